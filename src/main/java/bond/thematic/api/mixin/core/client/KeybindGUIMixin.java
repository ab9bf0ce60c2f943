/*
 * Before each key binding row of class_459 is drawn, replaces its label with the matching
 * ability's display text. This happens only when the binding's category is "category.thematic" and
 * the client player wears ThematicArmor. The armor's abilities are scanned in order, and the first
 * one whose key binding matches this row through method_1435 and whose text is non-empty is used.
 * The label field is reassigned in place, so a replaced label stays until another match replaces
 * it.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_459;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_459.class_462.class)
public abstract class KeybindGUIMixin {

    @Shadow @Mutable @Final private class_2561 field_2741;

    @Shadow @Final private class_304 field_2740;

    @Inject(method = "render", at = @At("HEAD"))
    public void onRender(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null) return;
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if (armor == null) return;

        if(field_2740.method_1423().equalsIgnoreCase("category.thematic")){
            boolean found = false;
            for (ThematicAbility Abilities : armor.getAbilities()) {
                if (Abilities != null && Abilities.getKeyBinding() != null && Abilities.getKeyBinding().getKeyBinding().method_1435(field_2740)) {
                    // The text shown depends on whether the ability is currently blocked for the
                    // player.
                    class_2561 abilityDisplay = Abilities.display(player, Abilities.isBlocked(player));
                    if (abilityDisplay != null && !abilityDisplay.getString().isEmpty()) {
                        this.field_2741 = abilityDisplay;
                        found = true;
                        break;
                    }
                }
            }
        }
    }

}

/*
 * Client-only hook that runs after the in-game HUD's render returns. It takes the player from
 * field_2035, finds their ThematicArmor and armor stack, and forwards them with the draw context
 * to RenderInGameHudCallback. It stops early when the player, armor or stack is missing, so
 * listeners only ever get non-null values. The shadowed fields provide the item renderer and the
 * two ints passed as scaled width and height, and method_1756 provides the text renderer.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
    /**
     * Shadowed fields bind to the target class's own fields by name and type, so both must match
     * for the mixin to apply.
     */
    @Shadow @Final private class_310 field_2035;
    @Shadow @Final private class_918 field_2024;
    @Shadow private int field_2011;
    @Shadow private int field_2029;

    @Shadow
    public abstract class_327 method_1756();

    /**
     * Runs after render's body, so listener drawing happens after the HUD's own drawing for that
     * frame.
     */
    @Inject(method = "render", at = @At("RETURN"))
    public void thematic$render(class_332 context, float tickDelta, CallbackInfo ci) {
        class_746 player = this.field_2035.field_1724;
        if (player == null) return;
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        if (armor == null || armorStack == null) return;

        // The matrices argument is context.method_51448(), so listeners get it together with the
        // context it came from.
        RenderInGameHudCallback.EVENT.invoker().interact(context, armor, armorStack, player, context.method_51448(), tickDelta,
                this.field_2011, this.field_2029, this.field_2024, this.method_1756());
    }
}

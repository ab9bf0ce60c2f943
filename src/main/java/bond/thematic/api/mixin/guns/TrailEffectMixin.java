/*
 * Recolors the trail effect to the local player's corps color while keeping the alpha the effect
 * passes in. The redirect replaces each VertexConsumer color call inside TrailEffect.render. It
 * resolves the corps type from the player's PowerChargeAbility, maps it to a fixed RGB triple and
 * forwards that with the original alpha. Without a player, ThematicArmor or the ability, trails
 * turn green.
 */
package bond.thematic.api.mixin.guns;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;

import com.vicmatskiv.pointblank.client.effect.TrailEffect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(value = TrailEffect.class, remap = false)
public class TrailEffectMixin {

    @Unique
    private CorpsType getPlayerCorpsType() {
        class_310 client = class_310.method_1551();
        // GREEN is the fallback for each missing piece, so the redirect always supplies a corps
        // color and the effect's own RGB is never used.
        if (client.field_1724 == null) return CorpsType.GREEN;

        ThematicArmor armor = ThematicHelper.getArmor(client.field_1724);
        // The ability is only looked up when ThematicArmor is worn.
        if (armor == null) return CorpsType.GREEN;

        ThematicAbility abilityInstance = ThematicHelper.getInstanceOf(client.field_1724, PowerChargeAbility.class);
        if (abilityInstance instanceof PowerChargeAbility powerCharge) {
            return powerCharge.getCorpsType();
        }
        return CorpsType.GREEN;
    }

    @Unique
    private float[] getCorpsColor(CorpsType corpsType) {
        // Fixed triples rather than the corps' own color value read by the muzzle flash layer, so
        // the two tints agree only where those values match.
        return switch (corpsType) {
            case RED -> new float[]{1.0f, 0.0f, 0.0f};
            case ORANGE -> new float[]{1.0f, 0.5f, 0.0f};
            case YELLOW -> new float[]{1.0f, 1.0f, 0.0f};
            case GREEN -> new float[]{0.0f, 1.0f, 0.0f};
            case BLUE -> new float[]{0.0f, 0.0f, 1.0f};
            case INDIGO -> new float[]{0.29f, 0.0f, 0.51f};
            case VIOLET -> new float[]{0.93f, 0.51f, 0.93f};
            case WHITE -> new float[]{1.0f, 1.0f, 1.0f}; // Biele (#FFFFFF)
            case BLACK -> new float[]{0.1f, 0.1f, 0.1f}; // Čierne (#1A1A1A)
        };
    }

    @Redirect(
            method = "render(Lcom/vicmatskiv/pointblank/client/effect/EffectRenderContext;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/render/VertexConsumer;color(FFFF)Lnet/minecraft/client/render/VertexConsumer;"
            )
    )
    private class_4588 redirectColor(class_4588 instance, float r, float g, float b, float a) {
        CorpsType corpsType = getPlayerCorpsType();
        float[] color = getCorpsColor(corpsType);
        // The lookup runs again for every redirected color call, and the r, g and b passed by the
        // effect are discarded.
        return instance.method_22915(color[0], color[1], color[2], a);
    }
}

/*
 * Pressed ability whose onActiveTick scatters particles around the player and clears SPEED_STUN
 * from the player. When the SPEED component reports a speed above 1.0, it also applies SPEED_STUN
 * for 24 ticks to each entity within a radius that grows with speed. The player is skipped, and so
 * is any entity for which this ability's id is active. The icon texture is fixed at construction.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class SpeedForceAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private final class_2960 texture;

    public SpeedForceAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        // The asset texture is used only when both assets() and its texture() are non-null;
        // otherwise the fixed thematic path is used.
        if(assets() != null && assets().texture() != null) texture = class_2960.method_12829(assets().texture()); else
            texture = class_2960.method_43902("thematic", "textures/gui/speed_force.png");
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ClientEnhancedReflexes.renderEvents(this); // just reuse it
    }

    private float getPlayerSpeed(class_1657 player) {
        // If reading the component throws, the method falls back to horizontal speed from
        // method_18798; for example, X 0.3 and Z 0.4 give 0.5.
        try {
            SpeedComponent speedComponent = EntityComponents.SPEED.get(player);
            return (float) speedComponent.getCurrentSpeed();
        } catch (Exception e) {
            class_243 velocity = player.method_18798();
            return (float)Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        }
    }

    private void spawnLightningEffects(class_1657 player) {
        if (player.method_37908() instanceof class_3218 world) {
            class_243 playerPos = player.method_19538();
            double range = this.range(player);

            for (int i = 0; i < 3; i++) {
                // Offsets fall within ±range/2 horizontally and 0 to 2 vertically, giving three
                // bursts of 5 particles per call.
                double offsetX = (world.field_9229.method_43058() - 0.5) * range;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * range;
                double offsetY = world.field_9229.method_43058() * 2;

                world.method_14199(
                        class_2398.field_29644,
                        playerPos.field_1352 + offsetX,
                        playerPos.field_1351 + offsetY,
                        playerPos.field_1350 + offsetZ,
                        5, 0.2, 0.2, 0.2, 0.1);
            }
        }
    }

    public class_2960 getIcon() {
        return texture;
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        spawnLightningEffects(player);
        SpeedComponent speedComponent = EntityComponents.SPEED.get(player);

        if(player.method_6059(ThematicStatusEffects.SPEED_STUN)) {
            // Removing the effect from the user first means the user is not left carrying
            // SPEED_STUN during the active tick.
            player.method_6016(ThematicStatusEffects.SPEED_STUN);
        }

        if(speedComponent.getCurrentSpeed() > 1.0) {
            // Get entities that will be affected based on current speed
            List<class_1309> targets = AbilityUtils.aoeTargets(player, (int) (this.range(player) * getPlayerSpeed(player)));

            for (class_1309 target : targets) {
                if (target == player) continue;
                // Targets for which isActive reports this ability's id are spared, so others using
                // it are not stunned.
                if(!AbilityUtils.isActive(target, this.getId())) {
                    // Applied for 24 ticks with 0, false, false and true, with the player passed
                    // as the source.
                    target.method_37222(new class_1293(
                            ThematicStatusEffects.SPEED_STUN,
                            24, // Duration in ticks
                            0,
                            false,
                            false,
                            true
                    ), player);
                }
            }
        }
    }
}

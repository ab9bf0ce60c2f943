/*
 * Runs each tick for a hold ability that builds and drains a stored "flame" counter. While the
 * ability is held the counter rises by one per tick, and once released it falls by one per tick
 * until it reaches zero. Every tick the counter also drives a circle particle effect around the
 * player, and on the side where method_37908().field_9236 is true the bar component shows its
 * value. Ticking continues only while the cooldown is positive or the ability is active, as
 * shouldTick decides.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class FlameOnAbility extends ThematicAbility implements ITickableAbility {
    public FlameOnAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.hasAbility(playerEntity, getId())) {
            // Read once and reused below, so the bar text and the particle count use the value
            // from before this tick's change.
            int flame = AbilityUtils.getInteger(playerEntity, "flame");
            if (AbilityUtils.isHeldDown(playerEntity, getId())) {
                AbilityUtils.storeInteger(playerEntity, "flame", flame + 1);
                if (playerEntity.method_37908().field_9236) {
                    BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                    barComponent.setText(class_2561.method_30163(flame + ""));
                    barComponent.setCurrentlySelectedBar(BarType.RED);
                }
            } else {
                // This guard keeps the counter from dropping below zero after release.
                if (flame > 0) {
                    AbilityUtils.storeInteger(playerEntity, "flame", flame - 1);
                }
            }
            // The particle count is four per flame point, so a counter of 5 gives 20.
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538().method_1031(0, 0, 0),
                    new CircleParticle(playerEntity.method_17682(), 1F, 4 * flame, ThematicParticleTypes.field_11240));
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

/*
 * A server-side press with no remaining cooldown marks the ability active for duration(player) and
 * spawns a ring of circle particles once at the player's position. On each tick while active,
 * every entity within range whose type is not ANGRY_BAT_ENTITY takes damage(player) and gets three
 * effects. Each effect lasts a quarter of duration(player), with the player given as source. After
 * the targets are handled, temporarilyActive runs. getEffectedStats reports UTILITY as 88.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TheAnswerAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public TheAnswerAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) <= 0) {


            if (playerEntity.method_37908().field_9236) {
                return;
            }
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            // The circle particle is given 4.0F, 12.0F, 256 and field_17431; this happens only on
            // the press, not on each tick.
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(),playerEntity.method_19538(), new CircleParticle(4.0F,12.0F,256, ThematicParticleTypes.field_17431));

        }

    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The superclass tick runs on every call, before the active check.
        super.tick(playerEntity,armorStack, tickCooldown);
        // While active, damage and debuff everything in range except angry bats
        if (AbilityUtils.isActive(playerEntity, getId())) {AbilityUtils.aoeTargets(playerEntity, range(playerEntity))
                .forEach(entity -> {
                    // Entities of type ANGRY_BAT_ENTITY are skipped entirely: no damage and no
                    // effects.
                    if(entity.method_5864() != ThematicEntities.ANGRY_BAT_ENTITY){
                        entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                        // The duration is divided with integers. Example: 80 gives 20 for each
                        // effect, while 3 gives 0; only field_5911 also uses amplifier(player).
                        entity.method_37222(new class_1293(ThematicStatusEffects.field_5911, duration(playerEntity)/4, amplifier(playerEntity)), playerEntity);
                        entity.method_37222(new class_1293(ThematicStatusEffects.STUN, duration(playerEntity)/4), playerEntity);
                        entity.method_37222(new class_1293(ThematicStatusEffects.QUESTIONING, duration(playerEntity)/4), playerEntity);
                    }
                });
            // Runs once per active tick, after all targets have been handled.
            temporarilyActive(playerEntity, this);}
    }
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        // A new map holding only UTILITY at 88 is built on each call.
        stats.put(Stats.UTILITY, 88);
        return stats;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks continue through both the active time and the cooldown that follows it.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

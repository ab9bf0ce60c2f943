/*
 * A press-activated bat swarm. onPress marks the ability active with the duration length when the
 * cooldown is zero or below. On each tick with field_9236 false while active, onTick spawns five
 * AngryBatEntity instances around the player and applies area damage with the effects listed here.
 * The counter read by getCooldown is counted down during the active phase. When it reaches zero,
 * setActive switches the ability to inactive with the cooldown length and the finisher runs.
 * Inactive ticks only decrement the counter.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAOEDamageAbility;
import bond.thematic.api.ability.IAOEFinisherAbility;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.AngryBatEntity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class BatswarmAbility extends ThematicAbility implements
        IPressableAbility,
        ITickableAbility,
        IAOEDamageAbility,
        IAOEFinisherAbility {

    public BatswarmAbility(String id) {
        super(id, IAbilityLike.AbilityType.PRESS);
        this.effectedStats.put(Stats.ATTACK, 20);
        this.effectedStats.put(Stats.DEFENSE, 5);
        this.effectedStats.put(Stats.UTILITY, 10);
        this.effectedStats.put(Stats.REGEN, 10);

    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // Activation passes the duration as the count with the active flag true; onTick then
        // counts that value down.
        if (!playerEntity.method_37908().field_9236 && this.getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
        }

    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // All spawning and damage stay behind this return, which also keeps the class_3218 cast
        // below from being reached when field_9236 is true.
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        if (AbilityUtils.isActive(playerEntity, this.getId())) {
            class_3218 serverWorld = (class_3218) playerEntity.method_37908();
            // Five bats are spawned on every active tick, so a duration of 40 ticks yields 200
            // bats in one activation.
            for (int i = 0; i < 5; i++) {
                spawnBat(serverWorld, playerEntity);
            }
            applyAOEDamageAndEffects(playerEntity);
            // At zero the ability is set inactive with the cooldown length before the finisher
            // runs; otherwise the active phase shortens by one tick.
            if (this.getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
                executeFinisher(playerEntity);
            } else {
                this.decrementCooldown(playerEntity);
            }

            return;
        }

        // Inactive ticks only count the cooldown down; shouldTick stops the calls once it reaches
        // zero and the ability is inactive.
        this.decrementCooldown(playerEntity);
    }

    public void spawnBat(class_3218 serverWorld, class_1657 playerEntity) {
        AngryBatEntity angryBatEntity = new AngryBatEntity(playerEntity.method_37908(), playerEntity);
        angryBatEntity.setOwner(playerEntity);
        // nextFloat is in [0, 1), so the first and third offsets fall in [-1, 1) and the middle
        // one in [1, 2); for example a draw of 0.25 gives a first offset of -0.5.
        angryBatEntity.method_30634(playerEntity.method_23317() + (Thematic.random.nextFloat() * 2 - 1), playerEntity.method_23318() + Thematic.random.nextFloat() + 1, playerEntity.method_23321() + (Thematic.random.nextFloat() * 2 - 1));
        serverWorld.method_8649(angryBatEntity);

    }


    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Holds for every entity for as long as this ability is in use.
        return true;
    }


    @Override
    public List<class_1293> getAOEStatusEffects(class_1657 player, class_1309 target) {
        return Arrays.asList(
                new class_1293(ThematicStatusEffects.STUN, 30),
                new class_1293(ThematicStatusEffects.field_38092, 25),
                new class_1293(ThematicStatusEffects.field_5909, 80)
        );
    }

    @Override
    public boolean shouldAffectTarget(class_1657 player, class_1309 target) {
        // The swarm's own bats are excluded by entity type so the area effect does not strike
        // them.
        return target.method_5864() != ThematicEntities.ANGRY_BAT_ENTITY;
    }

    @Override
    public CircleParticle getFinisherParticleData(class_1657 player) {
        return new CircleParticle(4f, 10f, 32, ThematicParticleTypes.SMOKE_PARTICLE);
    }

    @Override
    public List<class_1293> getFinisherStatusEffects(class_1657 player, class_1309 target) {
        return Arrays.asList(
                new class_1293(ThematicStatusEffects.STAGGER, 70),
                new class_1293(ThematicStatusEffects.field_5919, 70)
        );
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking runs while active or cooling down and never when field_9236 is true, matching
        // the early return in onTick.
        return (AbilityUtils.isActive(player, this.getId()) || this.getCooldown(player) > 0) && !player.method_37908().field_9236;
    }


    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Unlike shouldTick this ignores the active flag, but an activation always begins when the
        // counter is zero or below.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}

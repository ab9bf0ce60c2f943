/*
 * Pressed ability that acts on the server. It gives the clapper ThematicStatusEffects.field_5909,
 * plays an animation, and schedules two delayed steps. After 125 ms a particle shot fires. After
 * 750 ms, every entity that AbilityUtils.aoeTargets returns within range() is damaged and pushed.
 * The cooldown is set at press time and counted down in onTick.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ITwoHandedAnimation;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;

import org.jetbrains.annotations.NotNull;

public class ThunderClapAbility extends ThematicAbility implements ITwoHandedAnimation, IPressableAbility, ITickableAbility {

    public ThunderClapAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        // Calls to press go straight to onPress, so the base press is not run for this ability.
        onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (!player.method_37908().field_9236) {
            player.method_6092(new class_1293(ThematicStatusEffects.field_5909, 20, 100));
            AnimationManager.triggerAnimation(player, options().animation().orElse("thunderclap"));

            // Only the horizontal components of method_5720 are kept, and they are read at press
            // time. clapEffect adds 8 times each to the target's method_18798, so a component of
            // 0.5 becomes 4.0.
            double directionX = player.method_5720().field_1352;
            double directionZ = player.method_5720().field_1350;
            showParticle(player);
            clapEffect(player, directionX, directionZ);
            // The cooldown starts at the press, not when the delayed hit lands.
            setCooldown(player, cooldown(player));
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // There is no side check here; onPress performs it instead.
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    public void showParticle(class_1657 playerEntity) {
        scheduleTaskMilliseconds("particle", 125,
                (server) -> AbilityUtils.shootParticle(
                        playerEntity,
                        options().particleType().orElse(class_2398.field_38908),
                        10.0F,
                        0.0F,
                        1,
                        1.0F
                ));
    }

    public void clapEffect(class_1657 playerEntity, double directionX, double directionZ) {
        // play clap sound
        playSound(playerEntity, ThematicSounds.THUNDER_CLAP, 750);
        // Add taskScheduler to handle the delay
        scheduleTaskMilliseconds("aoe", 750,
                (server) -> {
                    // Targets are gathered when the task runs, so only entities in range at the
                    // 750 ms mark are hit. A damage source is built for each target from that
                    // target's method_48923, with the player passed to method_48802.
                    AbilityUtils.aoeTargets(playerEntity, range(playerEntity))
                            .forEach((e) -> {
                                e.method_5643(e.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                                e.method_18799(e.method_18798().method_1031(directionX * 8, 0, directionZ * 8));
                                e.field_6007 = true;
                                e.field_6037 = true;
                            });
                });
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // If the cooldown is still active, a task is running
        return (getCooldown(player) > 0 && !player.method_37908().field_9236);
    }

    @Override
    public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        // The cooldown only decreases when the caller passes tickCooldown as true.
        if (tickCooldown) decrementCooldown(player);
    }
}

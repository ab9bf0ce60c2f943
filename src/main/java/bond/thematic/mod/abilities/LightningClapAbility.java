/*
 * A delayed area strike. On press the player is held in place by a strong effect, and the
 * animation and thunder sound start. The cooldown starts right away, and a task is scheduled for
 * 750 ms later. When the task runs, every area target in range is damaged, given SHOCK and knocked
 * along the player's earlier look direction. The first five targets also get a
 * LightningStunEntity. onTick counts the cooldown down only when the tickCooldown flag is set.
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
import bond.thematic.mod.entity.living.LightningStunEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class LightningClapAbility extends ThematicAbility implements ITwoHandedAnimation, IPressableAbility, ITickableAbility {
    /**
     * This caps the bolts spawned, not the targets hit.
     */
    private static final int MAX_STRIKES = 5;

    public LightningClapAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (player.method_37908().field_9236 || getCooldown(player) > 0) return;

        // An amplifier of 100 for 20 ticks keeps the player in place during the wind-up.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5909, 20, 100));
        // "thunderclap" plays when no animation option is set.
        AnimationManager.triggerAnimation(player, options().animation().orElse("thunderclap"));
        playSound(player, ThematicSounds.THUNDER_CLAP, 750);

        // The direction is captured at press time, so turning during the 750 ms delay does not
        // change the knockback.
        class_243 look = player.method_5720();
        scheduleTaskMilliseconds("clap", 750, server -> {
            int strikes = 0;
            // The range and targets are read when the task runs, not at the press.
            for (class_1309 target : AbilityUtils.aoeTargets(player, range(player))) {
                target.method_5643(target.method_48923().method_48802(player), (float) damage(player));
                target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 40, 1));
                // The horizontal look is scaled by 4, with 0.3 added upward: a look of
                // (0.6,-0.2,0.8) adds (2.4, 0.3, 3.2).
                target.method_18799(target.method_18798().method_1031(look.field_1352 * 4, 0.3, look.field_1350 * 4));
                target.field_6007 = true;
                target.field_6037 = true;

                // The post-increment lets strikes 0 to 4 spawn bolts, so at most five. Later
                // targets are still damaged and knocked back.
                if (strikes++ < MAX_STRIKES) {
                    LightningStunEntity lightning = new LightningStunEntity(player.method_37908());
                    lightning.setOwner(player);
                    lightning.method_30634(target.method_23317(), target.method_23318(), target.method_23321());
                    player.method_37908().method_8649(lightning);
                }
            }
        });
        // The cooldown is set before the delayed task fires, so further presses during the wind-up
        // are refused.
        setCooldown(player, cooldown(player));
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // This check has no client test; onPress adds its own client and cooldown checks.
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) > 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (tickCooldown) decrementCooldown(player);
    }
}

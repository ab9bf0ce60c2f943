/*
 * Fills a meter from 0 to 100 while the ability is held and the player keeps looking at one
 * target, then fires applyFullMeterEffects and ends the hold. Progress and the tracked target's id
 * are stored per player through AbilityUtils, under keys the implementor supplies. onTick, which
 * the dispatcher runs every getTickInterval ticks while shouldTick allows, drives the whole cycle
 * in order: it drains the cooldown, drains the meter when released, checks the target, then fills.
 * Text hooks report each state to the player.
 */
package bond.thematic.api.ability;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMeteredAbility extends ITickableAbility, IAbilityLike {

    String getPercentageKey();

    String getTargetUuidKey();

    class_2561 getConditionFailedText();

    class_2561 getBarDisplayingText(String targetName);

    class_2561 getNewTargetText(String targetName);

    class_2561 getLostTargetText();

    class_2561 getNoTargetText();

    boolean isConditionMet(class_1657 player, class_1297 target);

    void applyFullMeterEffects(class_1657 player, class_1297 target);

    default int getPercentage(class_1657 player) {
        return AbilityUtils.getInteger(player, this.getPercentageKey());
    }

    default void setPercentage(class_1657 player, int percentage) {
        // Clamps to 0..100, so callers may add or subtract freely; 105 is stored as 100 and -3 as
        // 0.
        AbilityUtils.storeInteger(player, this.getPercentageKey(), Math.max(0, Math.min(100, percentage)));
    }

    default boolean isTargetLookingAtPlayer(class_1657 player, class_1297 target, double maxAngle) {
        class_243 toPlayer = player.method_33571().method_1020(target.method_33571()).method_1029();
        double dot = target.method_5720().method_1029().method_1026(toPlayer);
        // Compares the dot product of the two normalized vectors with cos(maxAngle). With maxAngle
        // 30, a dot of at least about 0.866 passes.
        return dot >= Math.cos(Math.toRadians(maxAngle));
    }

    @Nullable
    default class_1297 findLookedAtTarget(class_1657 player) {
        class_243 eyes = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        class_1297 best = null;
        // Starting bestDot at cos(10°), about 0.985, means only entities within roughly 10 degrees
        // of look can be chosen. Among those, the one closest to the centre of look wins.
        double bestDot = Math.cos(Math.toRadians(10.0));
        for (class_1309 entity : AbilityUtils.aoeTargets(player, this.range(player))) {
            if (!player.method_6057(entity)) continue;
            double dot = entity.method_33571().method_1020(eyes).method_1029().method_1026(look);
            if (dot > bestDot) {
                bestDot = dot;
                best = entity;
            }
        }
        return best;
    }

    @Override
    default void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (player.method_37908().field_9236) return;

        int interval = Math.max(1, this.getTickInterval(player));
        if (this.getCooldown(player) > 0) {
            // The cooldown is decremented once per elapsed tick, so it drains at the same rate
            // whatever the interval. With an interval of 4, each call removes 4.
            for (int i = 0; i < interval; i++) this.decrementCooldown(player);
            return;
        }

        if (!this.isHeldDown(player)) {
            // When the ability is released, the meter drains by interval per call, and
            // setPercentage keeps the result at or above 0.
            if (this.getPercentage(player) > 0) this.setPercentage(player, this.getPercentage(player) - interval);
            return;
        }

        String storedUuid = AbilityUtils.getString(player, this.getTargetUuidKey());
        class_1297 target = this.findLookedAtTarget(player);
        if (target == null) {
            // Losing a stored target while there is progress resets the meter and forgets the
            // target. Otherwise only the no-target text is shown, and any stored id is kept.
            if (storedUuid != null && this.getPercentage(player) > 0) {
                this.setPercentage(player, 0);
                AbilityUtils.remove(player, this.getTargetUuidKey());
                player.method_7353(this.getLostTargetText(), true);
            } else {
                player.method_7353(this.getNoTargetText(), true);
            }
            return;
        }

        String targetName = target.method_5477().getString();
        // A null storedUuid never equals the target's id, so the first target seen is stored and
        // announced as new. Switching to another target restarts the meter at 0, and this call
        // adds nothing.
        if (!target.method_5845().equals(storedUuid)) {
            AbilityUtils.storeUUID(player, this.getTargetUuidKey(), target.method_5845());
            this.setPercentage(player, 0);
            player.method_7353(this.getNewTargetText(targetName), true);
            return;
        }

        if (!this.isConditionMet(player, target)) {
            player.method_7353(this.getConditionFailedText(), true);
            return;
        }

        // Each call adds 100*interval/duration with integer division, at least 1, and duration is
        // clamped to at least 1. With interval 1 and duration 40, 100/40 rounds down to 2, so the
        // meter fills in 50 calls.
        int percentage = this.getPercentage(player) + Math.max(1, 100 * interval / Math.max(1, this.duration(player)));
        this.setPercentage(player, percentage);
        // The message shows the unclamped sum capped at 100, while the stored value has already
        // been clamped by setPercentage.
        player.method_7353(class_2561.method_43473().method_10852(this.getBarDisplayingText(targetName)).method_27693(" " + Math.min(100, percentage) + "%"), true);

        // The unclamped sum reaching or passing 100 fires the effects. Stopping the hold and
        // removing the target key mean that the next hold treats its target as new and starts
        // again from 0.
        if (percentage >= 100) {
            this.applyFullMeterEffects(player, target);
            this.stopHolding(player);
            AbilityUtils.remove(player, this.getTargetUuidKey());
        }
    }
}

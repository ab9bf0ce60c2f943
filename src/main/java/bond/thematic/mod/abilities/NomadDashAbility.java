/*
 * Target-seeking dash. onActivate clears the "hit" flag and applies a status effect for the
 * ability's duration. While active, onActiveTick runs on the server and steers the player toward
 * the current target each tick until they touch. On contact it spins, damages and confuses the
 * target, records the hit and schedules deactivation 15 ticks later. onDeactivate stops motion,
 * puts the ability on cooldown, clears the flag and removes the effect. Both canPress and
 * isBlocked require a target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ISpinTarget;
import bond.thematic.api.ability.IStatusEffectAbility;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * Dashes the player toward their target, damaging, confusing and spinning it on contact.
 */
public class NomadDashAbility extends ForceRunAbility implements ITemporarilyActiveAbility, IStatusEffectAbility, ISpinTarget {
    public NomadDashAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        if (player.method_37908().field_9236) {
            return;
        }

        var originalTarget = getTarget(player);

        // Once a hit is recorded, the remaining active ticks do nothing until the scheduled stop
        // fires, so a dash lands at most one hit.
        if (AbilityUtils.getBoolean(player, "hit")) {
            return;
        }

        if (originalTarget instanceof class_1309 target) {
            // A dead target ends the dash, and so does one farther than 1.5 times the range: with
            // range 10 the cutoff is 15 blocks.
            if (target.method_29504() || player.method_5739(target) > (range(player) * 1.5)) {
                onDeactivate(player, player.method_6118(class_1304.field_6174));
                return;
            }
            // Turns the player to face the target's eyes so that the view follows the dash.
            player.method_5702(target.method_5671().method_9219(), target.method_33571());

            // This is a unit vector from the player to the target, so scaling it by 1.8 gives the
            // same speed at any distance.
            class_243 direction = (target.method_19538().method_1020(player.method_19538())).method_1029();

            player.method_18799(direction.method_1021(1.8));
            player.method_5728(true);

            // Contact means the two entities are less than 0.75 blocks apart.
            if (player.method_5739(target) < 0.75) {
                spin(target, 99.99F, 30);
                target.method_5643(player.method_48923().method_48802(player), (float) damage(player));
                target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 90));
                AbilityUtils.storeBoolean(player, "hit", true);
                // Deactivation is deferred by 15 ticks rather than done now, and in the meantime
                // the "hit" flag keeps later ticks idle.
                scheduleTask("stopRunning", 15L, server -> onDeactivate(player, player.method_6118(class_1304.field_6174)));
            }
        } else {
            // A missing or non-living target also ends the dash at once.
            onDeactivate(player, player.method_6118(class_1304.field_6174));
        }
    }

    @Override
    public @NotNull List<class_1293> getStatusEffectsForSelf(@NotNull class_1657 player) {
        // The 20-tick effect at amplifier 2 is reported only while shouldTick holds for the worn
        // armor; otherwise the list is empty.
        if (shouldTick(player, ThematicHelper.getArmorStack(player))) {
            return List.of(new class_1293(class_1294.field_5904, 20, 2, false, false, true));
        }

        return List.of();
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        AbilityUtils.storeBoolean(player, "hit", false);
        player.method_6092(new class_1293(ThematicStatusEffects.field_5904, duration(player), 20, false, false, false));
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Zeroing the velocity and marking it changed stops the dash at once instead of letting
        // momentum carry the player on.
        player.method_18799(class_243.field_1353);
        player.field_6007 = true;
        player.field_6037 = true;
        // The ability goes inactive, with cooldown(player) passed as its length.
        setActive(player, cooldown(player), false);
        AbilityUtils.storeBoolean(player, "hit", false);
        if (player.method_6059(ThematicStatusEffects.field_5904)) {
            player.method_6016(ThematicStatusEffects.field_5904);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (getTarget(player) == null) {
            return false;
        }

        return getCooldown(player) <= 0;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Without a target the ability is blocked, whatever the superclass checks would say.
        if (getTarget(livingEntity) == null) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }
}

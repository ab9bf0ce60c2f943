/*
 * Builds on NomadDashAbility to chain dashes between nearby living targets. Activation sets six
 * charges, empties the hit list and locks onto the nearest target in range, or deactivates if
 * there is none. Each active server tick faces the current target and pushes the player toward it.
 * When their boxes meet, the target takes damage, spin, stagger and confusion, is added to the hit
 * list and costs one charge, and the next target is chosen. Targets not yet hit are preferred;
 * once every target in range has been hit, the list resets. Deactivation removes the charges, hit
 * list and target entries.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RapidOnslaughtAbility extends NomadDashAbility {

    public RapidOnslaughtAbility(@NotNull String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Nullable
    private class_1309 findNextTarget(class_1657 player) {
        // Candidates are the living entities that AbilityUtils.aoeTargets returns for this
        // ability's range.
        List<class_1309> allTargets = AbilityUtils.aoeTargets(player, this.range(player));
        List<UUID> hitList = getHitList(player);

        List<class_1309> potentialTargets = allTargets.stream()
                .filter(entity -> !hitList.contains(entity.method_5667()))
                .collect(Collectors.toList());

        // When every target in range has already been hit, the list resets so they can be hit
        // again. With two mobs and six charges, hits go A, B, then a reset, then A, B again. An
        // empty area still returns null.
        if (potentialTargets.isEmpty() && !allTargets.isEmpty()) {
            clearHitList(player);
            potentialTargets.addAll(allTargets);
        }

        // Picks the candidate closest to the player by distance.
        return potentialTargets.stream()
                .min(Comparator.comparingDouble(player::method_5739))
                .orElse(null);
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        super.onActivate(player, armorStack);
        // Charges and the hit list are reset before the first search, so hits from an earlier
        // activation never filter targets.
        setCharges(player, MAX_CHARGES);
        clearHitList(player);

        class_1309 initialTarget = findNextTarget(player);
        if (initialTarget != null) {
            setTarget(player, initialTarget);
        } else {
            // With no target in range the activation ends at once, which also removes the keys
            // just set.
            onDeactivate(player, armorStack);
        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        super.onDeactivate(player, armorStack);
        // super runs first, then these keys are removed so no charges, hits or target carry into
        // the next activation.
        AbilityUtils.remove(player, CHARGES_KEY);
        AbilityUtils.remove(player, HIT_LIST_KEY);
        AbilityUtils.remove(player, "target_uuid");
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Steering and hits are handled only on the server.
        if (player.method_37908().field_9236) return;

        // Stops when charges run out, including if they were never set.
        if (getCharges(player) <= 0) {
            onDeactivate(player, armorStack);
            return;
        }

        class_1297 currentTarget = getTarget(player);
        // Picks a new target if the current one is missing, dead, or more than 1.5 × range away;
        // with range 10, that means beyond 15 blocks.
        if (currentTarget == null || !currentTarget.method_5805() || player.method_5739(currentTarget) > this.range(player) * 1.5) {
            currentTarget = findNextTarget(player);
            // The instanceof test also fails for null, so finding no replacement ends the ability.
            if (!(currentTarget instanceof class_1309)) {
                onDeactivate(player, armorStack);
                return;
            }
            setTarget(player, (class_1309) currentTarget);
        }

        // Turns the player to look at the target's eye position.
        player.method_5702(currentTarget.method_5671().method_9219(), currentTarget.method_33571());
        // Unit vector between the two feet positions; scaled by 2.2, it becomes the player's
        // velocity for this tick.
        class_243 direction = currentTarget.method_19538().method_1020(player.method_19538()).method_1029();
        player.method_18799(direction.method_1021(2.2));
        player.method_5728(true);

        // A hit counts when the player's box meets the target's box grown by 0.5 on each side.
        if (player.method_5829().method_994(currentTarget.method_5829().method_1014(0.5))) {
            spin((class_1309)currentTarget, 99.99f, 30);
            // Damage comes from damage(player), using an attack source built from the player.
            currentTarget.method_5643(player.method_48923().method_48802(player), (float)this.damage(player));
            ((class_1309)currentTarget).method_6092(new class_1293(ThematicStatusEffects.STAGGER, 75, 0));
            ((class_1309)currentTarget).method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 70, 0));

            // The target is recorded before the next search, so it is skipped unless the whole
            // list resets.
            addHitEntity(player, currentTarget);
            decrementCharges(player);

            class_1309 nextTarget = findNextTarget(player);
            // The charge test comes after the decrement: after the sixth hit, charges are 0 and
            // the ability ends even if more targets remain.
            if (nextTarget != null && getCharges(player) > 0) {
                setTarget(player, nextTarget);
            } else {
                onDeactivate(player, armorStack);
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Needs a target in range right now; this search can also clear the stored hit list when
        // every target in range is already on it.
        return findNextTarget(player) != null && getCooldown(player) <= 0;
    }

    // Helper Methods for Storing Charges and Hit List
    private int getCharges(class_1657 player) {
        return AbilityUtils.getInteger(player, CHARGES_KEY);
    }

    private void setCharges(class_1657 player, int charges) {
        AbilityUtils.storeInteger(player, CHARGES_KEY, charges);
    }

    private void decrementCharges(class_1657 player) {
        // Read, subtract and store, with no lower bound; onActiveTick stops once the value is at
        // or below 0.
        setCharges(player, getCharges(player) - 1);
    }

    private List<UUID> getHitList(class_1657 player) {
        return AbilityUtils.getUuidList(player, HIT_LIST_KEY);
    }

    private void addHitEntity(class_1657 player, class_1297 entity) {
        // Copies the stored list into a new mutable list, adds to it, then stores the whole list
        // back.
        List<UUID> hitList = Lists.newArrayList(getHitList(player));
        hitList.add(entity.method_5667());
        AbilityUtils.storeUuidList(player, HIT_LIST_KEY, hitList);
    }

    private void clearHitList(class_1657 player) {
        AbilityUtils.storeUuidList(player, HIT_LIST_KEY, Lists.newArrayList());
    }

    /**
     * Number of hits one activation can land.
     */
    private static final int MAX_CHARGES = 6;
    private static final String CHARGES_KEY = "rapid_charges";
    private static final String HIT_LIST_KEY = "rapid_hit_list";
}

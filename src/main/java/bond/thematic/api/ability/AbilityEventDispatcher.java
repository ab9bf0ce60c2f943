/*
 * Routes press, hold-start, hold-stop and tick events for a player's armor stack to the matching
 * ability objects. An ability is looked up first on the armor that ThematicHelper.getArmor
 * returns, then in a shared global map filled by populateGlobalAbilityCaches, so ids held only by
 * that map resolve only after it is populated. Abilities implementing IPressableAbility,
 * IHoldableAbility or ITickableAbility get their own hooks. Others fall back to press,
 * AbilityUtils hold tracking or tick. Exceptions thrown by press and tick handlers are logged, so
 * one failing ability does not stop the caller.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public final class AbilityEventDispatcher {
    /**
     * Concurrent map from ability id to the first ability registered under that id.
     */
    private static final Map<String, ThematicAbility> GLOBAL_ABILITIES = new ConcurrentHashMap<>();

    private AbilityEventDispatcher() {
    }

    public static void populateGlobalAbilityCaches(List<ThematicAbility> abilities) {
        if (abilities == null) return;
        for (ThematicAbility ability : abilities) {
            // putIfAbsent keeps the first ability seen for an id, so a later duplicate is ignored
            // instead of replacing it. Null entries and a null list are skipped.
            if (ability != null) GLOBAL_ABILITIES.putIfAbsent(ability.getId(), ability);
        }
    }

    @Nullable
    private static ThematicAbility findAbility(class_1799 armorStack, String abilityId) {
        if (abilityId == null || abilityId.isEmpty()) return null;
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        ThematicAbility ability = armor != null ? armor.getAbility(abilityId) : null;
        // An ability defined on the armor itself takes precedence over a global one with the same
        // id.
        return ability != null ? ability : GLOBAL_ABILITIES.get(abilityId);
    }

    public static void dispatchPressEvent(class_1657 player, class_1799 armorStack, String abilityId) {
        if (player == null || armorStack == null || armorStack.method_7960()) return;
        ThematicAbility ability = findAbility(armorStack, abilityId);
        // A press is refused while the ability is blocked or while its remaining cooldown is above
        // zero.
        if (ability == null || ability.isBlocked(player) || ability.getCooldown(player) > 0) return;

        try {
            if (ability instanceof IPressableAbility pressable) {
                if (pressable.canPress(player, armorStack)) pressable.onPress(player, armorStack);
            } else {
                ability.press(player, armorStack);
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error dispatching press for ability {}", abilityId, e);
        }
    }

    public static void dispatchStartHoldEvent(class_1657 player, class_1799 armorStack, String abilityId) {
        if (player == null || armorStack == null || armorStack.method_7960()) return;
        ThematicAbility ability = findAbility(armorStack, abilityId);
        // Starting a hold checks only blocking, not cooldown.
        if (ability == null || ability.isBlocked(player)) return;

        if (ability instanceof IHoldableAbility holdable) {
            holdable.onHoldStart(player, armorStack);
        } else {
            AbilityUtils.startHoldingDown(player, ability.getId());
        }
    }

    public static void dispatchStopHoldEvent(class_1657 player, class_1799 armorStack, String abilityId) {
        // An empty stack is not rejected here. When no ability is found, the hold is still cleared
        // by the raw id, so it does not stay set.
        if (player == null || armorStack == null) return;
        ThematicAbility ability = findAbility(armorStack, abilityId);
        if (ability == null) {
            AbilityUtils.stopHolding(player, abilityId);
            return;
        }

        if (ability instanceof IHoldableAbility holdable) {
            holdable.onHoldStop(player, armorStack);
        } else {
            AbilityUtils.stopHolding(player, ability.getId());
        }
    }

    public static void dispatchTickEvent(class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        if (player == null || armorStack == null || armorStack.method_7960()) return;
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;

        // The loop runs over a copy, so an ability that changes the armor's list during its tick
        // does not disturb the iteration.
        for (ThematicAbility ability : new ArrayList<>(armor.getAbilities(player))) {
            if (ability == null) continue;
            try {
                // a tickable ability that should not tick now falls back to tick(): some (SwordBlitz, InventorySelect)
                // count their cooldown down there once inactive
                if (ability instanceof ITickableAbility tickable && tickable.shouldTick(player, armorStack)) {
                    // The interval is clamped to at least 1 so the modulo never divides by zero.
                    // With an interval of 5, onTick runs only when field_6012 is 0, 5, 10 and so
                    // on, and the other ticks call nothing for this ability.
                    int interval = Math.max(1, tickable.getTickInterval(player));
                    if (player.field_6012 % interval == 0) {
                        tickable.onTick(player, armorStack, tickCooldown);
                    }
                } else {
                    ability.tick(player, armorStack, tickCooldown);
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Error ticking ability {}", ability.getId(), e);
            }
        }
    }
}

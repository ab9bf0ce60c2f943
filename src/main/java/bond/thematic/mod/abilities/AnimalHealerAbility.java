/*
 * Periodically heals nearby entities of one entity type that pass a caller-supplied filter. On
 * each tick, if the player holds the ability, the cooldown has run out and the code is
 * server-side, it searches a box around the player, heals every matching living entity and
 * restarts the cooldown. The same range, heal amount and filter are also exposed through the
 * area-of-effect interface for callers that drive healing that way.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IAreaOfEffectAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;

public class AnimalHealerAbility<T extends class_1297> extends ThematicAbility implements ITickableAbility, IAreaOfEffectAbility {
    /**
     * Entity type used to narrow the world query before the predicate runs.
     */
    private final class_5575<class_1297, T> type;
    /**
     * Extra filter on candidates; it is shared by the world query and isValidTarget.
     */
    private final Predicate<? super T> predicate;

    public AnimalHealerAbility(String abilityId, class_5575<class_1297, T> type, Predicate<? super T> predicate) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
        this.type = type;
        this.predicate = predicate;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // true is passed instead of tickCooldown, so the base class always advances the cooldown,
        // even on ticks where healing is gated off below.
        super.tick(playerEntity, armorStack, true);
        // Healing needs the ability, a tick flagged for cooldown work, an expired cooldown and the
        // server world; any failing condition skips the whole pass.
        if (AbilityUtils.hasAbility(playerEntity, this.getId()) &&
                tickCooldown &&
                this.getCooldown(playerEntity) <= 0 &&
                !playerEntity.method_37908().method_8608()) {
            // The player's bounding box is grown by range on every side; for example, range 8
            // turns a 0.6-wide box into one 16.6 blocks wide.
            playerEntity.method_37908().method_18023(type, playerEntity.method_5829().method_1014(this.range(playerEntity)), predicate).forEach(entity -> {
                // Only living entities can heal, so any other matches are ignored.
                if (entity instanceof class_1309 livingEntity) {
                    livingEntity.method_6025(this.amplifier(playerEntity));
                }
            });
            // The cooldown restarts after every pass, even when nothing was found to heal.
            this.setCooldown(playerEntity, this.cooldown(playerEntity));
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return AbilityUtils.hasAbility(player, this.getId()) &&
                player.method_5805() &&
                !player.method_7325() &&
                !player.method_37908().method_8608();
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // At 20 ticks per second this asks to be ticked once a second.
        return 20;
    }

    @Override
    public double getAOERange(@NotNull class_1657 player) {
        return this.range(player);
    }

    @Override
    public void applyAOEEffect(@NotNull class_1657 player, @NotNull class_1309 target) {
        // Heals by the same amplifier-based amount as the tick-driven pass.
        target.method_6025(this.amplifier(player));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean isValidTarget(@NotNull class_1309 entity) {
        // The cast is unchecked; the entity is handed to the predicate as T, and the target must
        // also still be alive.
        return this.predicate.test((T) entity) && entity.method_5805();
    }
}

/*
 * Passive that rewards being surrounded. Every 10 ticks on the server it counts aoe targets within
 * CLOSE_RANGE. If there is at least one, it applies field_5910, with an amplifier that grows with
 * the count, and field_5907 at 0, both for 30 ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class CloseQuartersAbility extends ThematicAbility implements ITickableAbility {
    private static final double CLOSE_RANGE = 3.0;

    public CloseQuartersAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        int enemies = AbilityUtils.aoeTargets(playerEntity, CLOSE_RANGE).size();
        if (enemies <= 0) return;

        // One enemy gives amplifier 0, two give 1, and three or more are capped at 2.
        int amplifier = Math.min(enemies - 1, 2);
        // 30 ticks outlasts the 10-tick interval, so the effects stay up while enemies remain and
        // lapse about 20 ticks after the last one leaves.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, 30, amplifier, false, false, true));
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, 30, 0, false, false, true));
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && player.method_5805() && AbilityUtils.hasAbility(player, getId());
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 10;
    }
}

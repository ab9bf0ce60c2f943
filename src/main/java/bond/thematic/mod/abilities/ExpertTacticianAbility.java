package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * The ExpertTacticianAbility class represents an ability
 * that allows the player to apply buffs not only to themselves
 * but also to their teammates when activated.
 * The ability grants strength and resistance effects to both the player
 * and their teammates.
 * This ability is activated via a key press.
 */
public class ExpertTacticianAbility extends ThematicAbility implements IPressableAbility, ITeammates {

    /**
     * Constructs an ExpertTacticianAbility instance with the given ID.
     *
     * @param abilityId The unique identifier for the ability.
     */
    public ExpertTacticianAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // Only the server runs the press; the world cast below relies on this.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity);
        }
    }

    /**
     * Executes the primary action of the ability when pressed.
     * Applies buff effects to both the player and their teammates.
     * Also displays a particle effect around the player.
     *
     * @param playerEntity The player entity who pressed the key binding.
     */
    private void executePress(class_1657 playerEntity) {
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        // The cooldown is set before any buffs or particles, so a failure later still leaves it
        // running.
        setCooldown(playerEntity, cooldown(playerEntity));

        applyBuffs(playerEntity);

        class_3218 serverWorld = (class_3218) playerEntity.method_37908();

        for (int i = 0; i < 3; i++) {
            // The offsets lie in [-range/2, range/2). For example, a range of 8 spreads particles
            // up to 4 blocks each way, and the height offset lies in [0, 2).
            double offsetX = (Thematic.random.nextDouble() - 0.5) * range(playerEntity);
            double offsetZ = (Thematic.random.nextDouble() - 0.5) * range(playerEntity);
            double offsetY = Thematic.random.nextDouble() * 2.0;
            // Three bursts of 5 particles each, 15 in total.
            serverWorld.method_14199(
                    class_2398.field_11231,
                    playerEntity.method_19538().field_1352 + offsetX,
                    playerEntity.method_19538().field_1351 + offsetY,
                    playerEntity.method_19538().field_1350 + offsetZ,
                    5,
                    0.2, 0.2, 0.2,
                    0.1
            );
        }

        List<class_1309> teammates = getTeammates(playerEntity);

        for (class_1309 teammate : teammates) {
            // Only player teammates are buffed; other living teammates get nothing.
            if (teammate instanceof class_1657 teammatePlayer) {
                applyBuffs(teammatePlayer);
            }
        }
    }

    /**
     * Applies the buffs (Strength and Resistance) to the specified player.
     *
     * @param target The player entity to apply the buffs to.
     */
    private void applyBuffs(class_1657 target) {
        // Duration and amplifier come from the entity receiving the buff, so teammates get their
        // own values rather than the caster's.
        target.method_6092(new class_1293(ThematicStatusEffects.field_5910, duration(target), amplifier(target)));
        target.method_6092(new class_1293(class_1294.field_5907, duration(target), amplifier(target)));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

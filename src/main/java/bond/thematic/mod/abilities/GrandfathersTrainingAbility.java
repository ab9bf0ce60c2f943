/*
 * A press ability that, on press, resets its cooldown and gives the player three
 * ThematicStatusEffects entries, each wrapped in a class_1293 lasting duration(player). Per-tick
 * work goes to the UpgradedSmokeBombAbility parent, and getEffectedStats reports fixed stat
 * changes.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class GrandfathersTrainingAbility extends UpgradedSmokeBombAbility implements ITickableAbility, IPressableAbility {
    public GrandfathersTrainingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // onPress checks no cooldown itself; it only resets it to cooldown(player) before adding
        // the entries.
        this.setCooldown(player, this.cooldown(player));
        // The third class_1293 arguments are 10, 1 and 2 for the three entries, and each entry
        // reads duration(player) on its own.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5905, this.duration(player), 10));
        player.method_6092(new class_1293(ThematicStatusEffects.LIFE_STEAL, this.duration(player), 1));
        player.method_6092(new class_1293(ThematicStatusEffects.field_38092, this.duration(player), 2));
    }


    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Calls the parent's tick rather than onTick, so ticking does whatever
        // UpgradedSmokeBombAbility does.
        super.tick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // Each call builds a new map, so a caller that edits it does not change later results;
        // ATTACK maps to -10 and DEFENSE to 99.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, -10);
        stats.put(Stats.DEFENSE, 99);
        return stats;
    }

}

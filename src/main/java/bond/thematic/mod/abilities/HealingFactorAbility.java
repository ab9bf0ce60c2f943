/*
 * Press ability that, on the server only, applies a ThematicStatusEffects effect for the ability's
 * duration at its amplifier and then marks the ability active for its cooldown length. It also
 * reports a flat DEFENSE bonus of 30 through getEffectedStats.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class HealingFactorAbility extends ThematicAbility implements IPressableAbility {

    public HealingFactorAbility(String abilityName) {
        super(abilityName, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // press runs on both sides, but the effect and cooldown are applied only server-side.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The effect is granted only when no cooldown remains; otherwise the press does nothing
        // beyond the parent call.
        if (getCooldown(playerEntity) <= 0) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5924, duration(playerEntity), amplifier(playerEntity)));
            this.setActive(playerEntity, this.cooldown(playerEntity), false);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.DEFENSE, 30);
        return stats;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 itemStack) {
        // Presses are refused on the client and while any cooldown remains.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

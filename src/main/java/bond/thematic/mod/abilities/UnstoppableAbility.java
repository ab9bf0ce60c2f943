/*
 * Status-effect immunity ability that, while active, scatters lightning clouds around a player who
 * also has speed_mirage, and reports a SPEED stat of 99. onTick runs the inherited tick first,
 * then checks the active state and the cooldown counter. shouldTick keeps ticking only while the
 * ability is active or cooling down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.immunity.AllStatusEffectImmunity;

import java.util.HashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class UnstoppableAbility extends AllStatusEffectImmunity implements ITickableAbility {

    public UnstoppableAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // This fires on each tick whose cooldown value is a multiple of 10 (0, 10, 20, ...),
            // so a counter falling by one per tick gives one cloud every ten ticks.
            if (getCooldown(playerEntity) % 10 == 0 && AbilityUtils.hasAbility(playerEntity, "speed_mirage")) {
                spawnLightningEffects(playerEntity);
            }
        }
    }

    // Spawns a lightning cloud at a random offset in one of the four quadrants around the player
    public void spawnLightningEffects(class_1657 playerEntity) {
        // The quadrant sets the signs of the x and z offsets: 0 is (+,+), 1 is (−,−), 2 is (−,+)
        // and 3 is (+,−). Each x and z offset lies in [0, 10) and y lies in [0, 3). For example,
        // case 2 with floats 0.5, 0.2 and 0.3 gives (−5, 0.6, 3).
        int random = Thematic.random().nextInt(4);
        switch (random) {
            case 0 -> {
                LightningSlamAbility.spawnAOEDOTCloud(playerEntity,
                        new class_243((Thematic.random.nextFloat() * 10), (Thematic.random.nextFloat() * 3), (Thematic.random.nextFloat() * 10)), 0);
            }
            case 1 -> {
                LightningSlamAbility.spawnAOEDOTCloud(playerEntity,
                        new class_243(-(Thematic.random.nextFloat() * 10), (Thematic.random.nextFloat() * 3), -(Thematic.random.nextFloat() * 10)), 0);
            }
            case 2 -> {
                LightningSlamAbility.spawnAOEDOTCloud(playerEntity,
                        new class_243(-(Thematic.random.nextFloat() * 10), (Thematic.random.nextFloat() * 3), (Thematic.random.nextFloat() * 10)), 0);
            }
            case 3 -> {
                LightningSlamAbility.spawnAOEDOTCloud(playerEntity,
                        new class_243((Thematic.random.nextFloat() * 10), (Thematic.random.nextFloat() * 3), -(Thematic.random.nextFloat() * 10)), 0);
            }
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.SPEED, 99);
        return stats;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return (getCooldown(player) > 0 || AbilityUtils.isActive(player, getId()));
    }
}

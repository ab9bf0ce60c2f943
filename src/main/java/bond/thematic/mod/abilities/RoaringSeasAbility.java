/*
 * A press ability that, on the server, calls a world weather method to start a storm and marks
 * itself active for duration(player). While it is active, each tick call spawns two
 * LightningStunEntity strikes owned by the player at random horizontal offsets, then counts down.
 * When the counter reaches zero, it reverses the world call and switches to inactive with
 * cooldown(player) as the new counter, which later tick calls count down. The same counter read by
 * getCooldown serves as remaining active time during the active phase and as cooldown afterwards.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningStunEntity;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class RoaringSeasAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {


    public RoaringSeasAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!(playerEntity.method_37908() instanceof class_3218 world)) return;
        // canPress already checks this, but it is checked again after super.press so that a press
        // during cooldown changes nothing here.
        if (getCooldown(playerEntity) <= 0) {
            // Start a thunderstorm
            world.method_27910(0, Integer.MAX_VALUE, true, true);

            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Strikes come every 5 ticks while active; the cooldown countdown runs every 20.
        return AbilityUtils.isActive(player, getId()) ? 5 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (!(playerEntity.method_37908() instanceof class_3218 world)) return;
        if (AbilityUtils.isActive(playerEntity, getId())) {
            if (getCooldown(playerEntity) <= 0) {
                // The active time is used up, so the ability flips to inactive with the full
                // cooldown as its counter. The storm is then undone with the start call's first
                // two arguments swapped and both flags false.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                world.method_27910(Integer.MAX_VALUE, 0, false, false);
            } else {
                if (playerEntity.method_5809()) {
                    playerEntity.method_5646();
                }

                // The strike spread grows as the remaining duration shrinks
                int modifier = 600 - getCooldown(playerEntity);
                // Example: with 500 left, modifier is 100. With 600 or more left, it would be zero
                // or negative, so it is clamped to 1, which gives a zero offset.
                if (modifier <= 0) {
                    modifier = 1;
                }

                for (int i = 0; i < 2; i++) {
                    LightningStunEntity lightningEntity = new LightningStunEntity(playerEntity.method_37908());
                    lightningEntity.setOwner(playerEntity);
                    int randomX = Thematic.random.nextInt(modifier) - (modifier / 2);
                    int randomZ = Thematic.random.nextInt(modifier) - (modifier / 2);

                    // Offsets from nextInt(modifier) - modifier/2 are scaled down by ten. With
                    // modifier 100, the range -50..49 becomes -5..4, because integer division
                    // truncates toward zero.
                    randomX /=  10;
                    randomZ /= 10;

                    // Strikes keep the player's Y and are shifted only on X and Z.
                    lightningEntity.method_30634(playerEntity.method_23317() + randomX,
                            playerEntity.method_23318(),
                            playerEntity.method_23321() + randomZ);

                    world.method_8649(lightningEntity);
                }

                // Counts down the active time once per active tick call.
                decrementCooldown(playerEntity);
            }
        } else {
            // Outside the active phase only the cooldown counts down, and tickCooldown is not
            // consulted.
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call, so no caller shares another's copy.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 20);
        stats.put(Stats.COMBAT, 20);
        stats.put(Stats.DEFENSE, 80);
        stats.put(Stats.UTILITY, 40);
        stats.put(Stats.REGEN, 60);
        return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Always reports immunity, whatever the entity or state.
        return true;
    }
}

/*
 * Gives the player a short punching flurry. A press on the server activates the ability, using the
 * cooldown counter as the remaining active time. Each tick while active, the closest target within
 * 2 blocks is turned toward, a hand is swung and damage is dealt. When the counter reaches zero
 * during activity, the ability deactivates and the counter restarts at the full cooldown, which
 * then counts down. shouldTick keeps onTick running through both stages.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class FistFuryAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public FistFuryAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) {
            return; // Early exit if in invalid state
        }
        super.press(playerEntity, armorStack);

        if (playerEntity.method_37908() == null || playerEntity.method_37908().field_9236) {
            return; // Early exit if in client world or invalid state
        }
        if (getCooldown(playerEntity) <= 0) {
            // Activate the ability for its duration
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        if (playerEntity == null || armorStack == null || playerEntity.method_37908() == null) {
            return; // Early exit if in invalid state
        }

        if (playerEntity.method_37908().field_9236) {
            return; // Early exit if in client world
        }

        // Disable the ability if its cooldown is over.

        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        } else if (AbilityUtils.isActive(playerEntity, getId())) { // Execute punch flurry.

            // Select a nearby target, if any.
            class_1309 closest = AbilityUtils.selectTarget(playerEntity,2,2,2,false);

            if (closest != null) {

                // Aims at a random point 1.2 to 1.8 blocks below the target's eye position, so
                // punches land at varied heights.
                float y = Thematic.random().nextFloat(1.2f, 1.8f);
                if(closest.method_5671() != null) {
                    closest.method_33571();
                    playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0.0D, y, 0.0D));
                }

                // Falls back to the main hand when there is no active hand. The random branch
                // below then alternates between that hand and the off hand.
                class_1268 activeHand = playerEntity.method_6058() != null ? playerEntity.method_6058() : class_1268.field_5808;

                if (Thematic.random().nextBoolean()) {
                    playerEntity.method_23667(activeHand, true);
                } else {
                    playerEntity.method_23667(class_1268.field_5810, true);
                }

                // Deals a quarter of the player's attack value on every tick a target is found; an
                // attack of 8 gives 2 damage per tick.
                closest.method_5643(Objects.requireNonNull(playerEntity.method_48923()).method_48802(playerEntity), 0.25f * ThematicHelper.getAttack(playerEntity));
            }
        }
        // Counts down both the active time and, after deactivation, the cooldown.
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
    
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Keeps ticking while active or cooling down, so the flurry and the countdown continue
        // without further input.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

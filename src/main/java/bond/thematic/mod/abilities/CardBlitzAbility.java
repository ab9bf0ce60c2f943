/*
 * Pressable ability that pushes the player upward and, 125 ms later, throws a ring of CardEntity
 * projectiles evenly spread around the yaw the player had at press time. amplifier() sets how many
 * cards there are and damage() sets how much each one deals. The cooldown is set only inside the
 * scheduled task, after every card has been spawned. onPress calls the inherited press and, when
 * field_9236 is false, calls executePress, which calls the inherited press again before its own
 * checks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.CardEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public class CardBlitzAbility extends ThematicAbility implements IPressableAbility{

    public CardBlitzAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) { super.press(playerEntity, armorStack); if(!playerEntity.method_37908().field_9236) executePress(playerEntity, armorStack); }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // This guard makes executePress do nothing if it is reached while field_9236 is true.
        if(playerEntity.method_37908().field_9236) return;

        if(getCooldown(playerEntity) <= 0) {

            // numArrows is both the loop bound and the divisor for the yaw spacing; if amplifier
            // returns 0, no card is spawned but the cooldown is still set.
            final int numArrows = amplifier(playerEntity); // Number of arrows to be fired
            // Yaw, pitch and y are captured now, so the cards use the aim and height from before
            // the upward push rather than wherever the player is 125 ms later.
            final float baseYaw = playerEntity.method_36454();
            final float pitch = playerEntity.method_36455();
            final double y = playerEntity.method_23320();

            // This upward velocity of 1.25 and the two flags are applied right away, before the
            // delayed throw.
            playerEntity.method_18800(0, 1.25, 0);
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;

            scheduleTaskMilliseconds("card", 125, (server) -> {

                AbilityUtils.triggerAnimation(playerEntity, "throwing_card_right");

                for (int i = 0; i < numArrows; i++) {
                    CardEntity arrowEntity = new CardEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity));

                    // Spread the cards evenly around the player in yaw and vary the pitch slightly
                    float yawOffset = (float) (i * (360.0 / numArrows));
                    float currentYaw = baseYaw + yawOffset;

                    float randomPitchOffset = (Thematic.random().nextFloat() * 10F) - 5F; // Random offset between -5 and 5 degrees
                    float currentPitch = pitch + randomPitchOffset;

                    class_243 direction = class_243.method_1030(currentPitch, currentYaw);
                    arrowEntity.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.5F, 1.0F);

                    // Offset each card sideways relative to its own direction
                    class_243 offset = direction.method_1024((float) Math.toRadians(90)).method_1021(0.5);
                    // Placement takes two steps: method_23327 puts the card at the player's x and
                    // z and the captured y, then method_5814 adds the sideways offset and, on y,
                    // method_18381 of the player's method_18376().
                    arrowEntity.method_23327(playerEntity.method_23317(), y, playerEntity.method_23321());
                    arrowEntity.method_5814(arrowEntity.method_23317() + offset.field_1352, arrowEntity.method_23318() + offset.field_1351 + playerEntity.method_18381(playerEntity.method_18376()), arrowEntity.method_23321() + offset.field_1350);

                    // The damage is added on top of what method_7448 already returns, even though
                    // the same damage was also passed to the constructor.
                    arrowEntity.method_7438(arrowEntity.method_7448() + damage(playerEntity));
                    arrowEntity.field_7572 = class_1665.class_1666.field_7594;
                    playerEntity.method_37908().method_8649(arrowEntity);
                }

                // The cooldown starts only after the whole loop has finished, so it is set once
                // per throw, not once per card.
                setCooldown(playerEntity, cooldown(playerEntity));

            });

        }
    }



    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}

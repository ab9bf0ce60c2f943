/*
 * Fires an energy burst from a ring when the holder has a power charge ability with charge to
 * spend. The checks run in order: the ability is present, then on the server the corps-specific
 * charge object exists, then one unit of charge is consumed. Any failure returns a pass result and
 * nothing happens. On success the burst spawns at an estimated hand position and moves along the
 * look direction.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.item.ThematicWeaponEquippable;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.entity.living.BurstEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class LanternRing extends ThematicWeaponEquippable {

    public LanternRing(String weaponId, class_1792.class_1793 settings) {
        super( weaponId, settings );
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 handUsed) {
        // This check runs on both sides, so the client also passes early when the ability is
        // absent, matching the server.
        if (!ThematicHelper.hasInstance( player, PowerChargeAbility.class )) return class_1271.method_22430(player.method_5998(handUsed));

        if (!world.field_9236) { // Server-side logic: Power consumption and Entity spawning

            CorpsType corpsType = ThematicHelper.getCorpsType(player);
            PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(player, corpsType);

            // Power consumption logic (server-side)
            if (powerCharge == null) return class_1271.method_22430(player.method_5998(handUsed));

            // Charge is spent before the spawn, one unit per use.
            boolean hasEnoughCharge = powerCharge.consumeCharge(player, 1);
            if (!hasEnoughCharge) return class_1271.method_22430(player.method_5998(handUsed));

            // Entity spawning logic (server-side)
            double verticalOffsetFromEyes = -0.4;
            double horizontalForwardOffsetFromBodyCenter = 0.35;
            double horizontalSideOffsetFromBodyCenter = 0.4;

            class_1306 playersMainArm = player.method_6068();
            boolean isUsersActualRightHand;

            // Maps the hand onto a physical side. The main hand is the right one when the main arm
            // is right, and the off hand is the right one only when the main arm is left.
            if (handUsed == class_1268.field_5808) {
                isUsersActualRightHand = (playersMainArm == class_1306.field_6183);
            } else { // off hand
                isUsersActualRightHand = (playersMainArm == class_1306.field_6182);
            }

            double actualSideOffsetValue = isUsersActualRightHand ?
                    horizontalSideOffsetFromBodyCenter :
                    -horizontalSideOffsetFromBodyCenter;

            class_243 eyePos = player.method_33571();
            float bodyYawRad = (float) Math.toRadians(player.method_36454());

            // At yaw 0 the forward vector is (0,0,1), and crossing it with up (0,1,0) gives right
            // (-1,0,0). So a right-hand burst at that yaw starts at the eye position plus (-0.4,
            // -0.4, 0.35).
            class_243 bodyForwardDir = new class_243(-Math.sin(bodyYawRad), 0, Math.cos(bodyYawRad)).method_1029();
            class_243 bodyRightDir = bodyForwardDir.method_1036(new class_243(0, 1, 0)).method_1029();

            class_243 handPos = eyePos.method_1031(0, verticalOffsetFromEyes, 0);
            handPos = handPos.method_1019(bodyForwardDir.method_1021(horizontalForwardOffsetFromBodyCenter));
            handPos = handPos.method_1019(bodyRightDir.method_1021(actualSideOffsetValue));

            class_243 lookDirection = player.method_5720();
            BurstEntity burstEntity = new BurstEntity(world, player);

            // The speed scales the unit look vector, so looking level at yaw 0 gives a velocity of
            // (0, 0, 2.75) blocks per tick.
            burstEntity.method_5814(handPos.field_1352, handPos.field_1351, handPos.field_1350);
            float speed = 2.75f;
            burstEntity.method_18800(lookDirection.field_1352 * speed, lookDirection.field_1351 * speed, lookDirection.field_1350 * speed);
            world.method_8649(burstEntity);
        }

        // Client-side: Only play arm swing animation
        return class_1271.method_29237(player.method_5998(handUsed), world.method_8608());

    }
}

/*
 * A fishing bobber with its own entity type that stores luck and lure levels fixed at
 * construction. The world-only constructor zeroes both levels, while the player constructor
 * launches the bobber from the player's rotation with a slightly random speed.
 */
package bond.thematic.mod.entity;

import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class ConstructFishingBobberEntity extends class_1536 {
    private final int luckOfTheSeaLevel;
    private final int lureLevel;

    public ConstructFishingBobberEntity(class_1937 world) {
        super(ThematicEntities.CONSTRUCT_FISHING_BOBBER_TYPE, world);
        this.luckOfTheSeaLevel = 0;
        this.lureLevel = 0;
    }

    public ConstructFishingBobberEntity(class_1657 player, class_1937 world, int luckOfTheSeaLevel, int lureLevel) {
        super(ThematicEntities.CONSTRUCT_FISHING_BOBBER_TYPE, world);
        // Negative levels are clamped, so -2 is stored as 0.
        this.luckOfTheSeaLevel = Math.max(0, luckOfTheSeaLevel);
        this.lureLevel = Math.max(0, lureLevel);

        this.method_7432(player);

        float pitch = player.method_36455();
        float yaw = player.method_36454();

        // Launch the bobber from the player's eyes along the look direction
        float cosYaw = class_3532.method_15362(-yaw * ((float) Math.PI / 180F) - (float) Math.PI);
        float sinYaw = class_3532.method_15374(-yaw * ((float) Math.PI / 180F) - (float) Math.PI);
        float negCosPitch = -class_3532.method_15362(-pitch * ((float) Math.PI / 180F));
        float sinPitch = class_3532.method_15374(-pitch * ((float) Math.PI / 180F));

        // The start point sits 0.3 along the horizontal facing. With yaw 0, sinYaw is 0 and cosYaw
        // is -1, so Z grows by 0.3.
        double startX = player.method_23317() - (double) sinYaw * 0.3;
        double startY = player.method_23320();
        double startZ = player.method_23321() - (double) cosYaw * 0.3;

        this.method_5808(startX, startY, startZ, yaw, pitch);
        // The vertical part works out to -tan(pitch), so pitch 45 gives -1. The clamp to [-5, 5]
        // bounds it as the pitch nears straight up or down.
        class_243 velocity = new class_243(-sinYaw, class_3532.method_15363(-(sinPitch / negCosPitch), -5.0F, 5.0F), -cosYaw);

        double length = velocity.method_1033();
        class_5819 random = class_5819.method_43047();

        // Each axis gets its own factor of 0.6/length plus a random term near 0.5. For yaw 0 and
        // pitch 0 the vector is (0, 0, 1), so the result is about (0, 0, 1.1).
        velocity = velocity.method_18805(
                0.6 / length + random.method_43385(0.5, 0.0103365),
                0.6 / length + random.method_43385(0.5, 0.0103365),
                0.6 / length + random.method_43385(0.5, 0.0103365)
        );

        this.method_18799(velocity);
        // Yaw and pitch are recomputed from the velocity with atan2, and 57.2957… converts radians
        // to degrees.
        this.method_36456((float) (class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 57.2957763671875));
        this.method_36457((float) (class_3532.method_15349(velocity.field_1351, velocity.method_37267()) * 57.2957763671875));
        // These fields are set to the freshly computed yaw and pitch so both pairs match.
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }
}

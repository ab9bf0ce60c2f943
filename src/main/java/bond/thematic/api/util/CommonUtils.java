/*
 * Spaces points evenly on a horizontal circle around a position. summonAoE turns each point into a
 * ParticleEntity launched outward from the entity's method_33571 position, and the ring's radius
 * is scaled by the cosine of the entity's pitch.
 */
package bond.thematic.api.util;

import bond.thematic.mod.entity.living.ParticleEntity;

import java.util.ArrayList;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class CommonUtils {

    public static void summonAoE(class_1309 livingEntity, class_2394 particleEffect, int yOffset, int duration, float radius, boolean hasEffect, @Nullable Object effect, int effectTime) {
        class_1937 world = livingEntity.method_37908();
        double pitch = Math.toRadians(livingEntity.method_36455());

        class_243 spawnPos = livingEntity.method_33571().method_1031(0, yOffset, 0);

        // Ten points per unit of radius, truncated: radius 1.5 gives 15 points 24 degrees apart,
        // and any radius below 0.1 gives none, so nothing spawns.
        int particleCount = (int) (radius * 10);
        for (int i = 0; i < particleCount; i++) {
            double angle = i * (360.0 / particleCount); // Distribute particles in a circle
            double radianAngle = Math.toRadians(angle);

            // Adjust for pitch (vertical angle)
            double offsetX = radius * Math.cos(radianAngle) * Math.cos(pitch);
            // At pitch 0 the offsets keep the full radius; at 60 degrees the cosine is 0.5, which
            // halves them; near straight up or down they approach zero.
            double offsetZ = radius * Math.sin(radianAngle) * Math.cos(pitch);

            ParticleEntity superBreath = new ParticleEntity(livingEntity.method_37908(), livingEntity, particleEffect, 0.01f, 0, duration, new ArrayList<>());
            superBreath.method_33574(spawnPos);

            // Only a class_3218 world receives the entity. In any other world it is built and
            // given a velocity but never added.
            if (livingEntity.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_8649(superBreath);
            }
            // The velocity is the offset scaled by 0.025, so each particle moves radially outward;
            // radius 2 at pitch 0 gives a speed of 0.05.
            superBreath.method_18800(offsetX * 0.025f, 0, offsetZ * 0.025f);

        }
    }

    public static void summonAoEAtBlockPos(class_2338 blockPos, class_1937 world,
                                           class_2394 particleEffect, int yOffset, int duration,
                                           float radius, boolean hasEffect, @Nullable Object effect, int effectTime) {


        class_243 spawnPos = new class_243(blockPos.method_10263(),
                blockPos.method_10264() + yOffset,
                blockPos.method_10260());


        int particleCount = (int) (radius * 10);
        for (int i = 0; i < particleCount; i++) {
            double angle = i * (360.0 / particleCount); // Distribute particles in a circle
            double radianAngle = Math.toRadians(angle);

            // Offset position in the X and Z plane for the circle
            double offsetX = radius * Math.cos(radianAngle);
            double offsetZ = radius * Math.sin(radianAngle);
        }
    }
}

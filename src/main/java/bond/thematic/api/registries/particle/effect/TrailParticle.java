/*
 * Client particle that draws one flat quad between the previous and current positions carried by a
 * TrailParticleEffect, shrinking and fading as it ages. method_3070 only counts age. method_3074
 * rebuilds the quad each frame from the effect, the sprite chosen once by Factory, and the camera
 * position.
 */
package bond.thematic.api.registries.particle.effect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_5253;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class TrailParticle extends class_703 {
    private final TrailParticleEffect effect;
    private final class_1058 sprite;

    protected TrailParticle(class_638 world, double x, double y, double z, TrailParticleEffect effect, class_1058 sprite) {
        super(world, x, y, z);
        this.effect = effect;
        this.sprite = sprite;
        // The base lifetime of 8 is scaled by the multiplier and truncated, so 1.5 gives 12. A
        // multiplier of 0.1 gives 0, which is raised to the minimum of 1.
        this.method_3077(Math.max(1, (int) (8 * effect.getLifetimeMultiplier())));
    }

    @Override
    public void method_3070() {
        // super.method_3070 is not called, so none of its per-tick work runs here. The comparison
        // uses the count from before the increment, so with field_3847 at 8, method_3085 is called
        // on the ninth tick.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        }
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        class_243 start = this.effect.getPrevPos();
        class_243 direction = this.effect.getPos().method_1020(start);
        // When pos equals prevPos the direction is zero and falls under the threshold, so a trail
        // that hasn't moved draws nothing this frame.
        if (direction.method_1027() < 1.0E-6) return;

        // The gap multiplier sets how far along the direction the quad reaches: 1.0 ends at pos,
        // and 0.5 stops halfway.
        class_243 end = start.method_1019(direction.method_1021(this.effect.getGapMultiplier()));
        class_243 axis = direction.method_1029();
        class_243 side = axis.method_1036(new class_243(0, 1, 0));
        // When the direction is parallel to (0, 1, 0) the side vector vanishes, so (1, 0, 0) is
        // used instead.
        side = side.method_1027() < 1.0E-6 ? new class_243(1, 0, 0) : side.method_1029();
        // Only the first component of the effect's rotation is used, read as a roll in degrees
        // that turns side around the travel axis.
        double roll = Math.toRadians(this.effect.getRotation().field_1352);
        side = side.method_1021(Math.cos(roll)).method_1019(axis.method_1036(side).method_1021(Math.sin(roll)));

        // life falls from 1 toward 0 over the lifetime and can drop below 0 on the last partial
        // tick, which the Math.max calls clamp. With a lifetime multiplier of 1 (8 ticks), age 4
        // and tickDelta 0, life is 0.5 and the half-width is 0.025.
        float life = 1.0F - ((float) this.field_3866 + tickDelta) / (float) this.field_3847;
        double width = 0.05 * this.effect.getLifetimeMultiplier() * Math.max(life, 0.0F);
        side = side.method_1021(width);

        int color = this.effect.getColor();
        float red = class_5253.class_5254.method_27765(color) / 255.0F;
        float green = class_5253.class_5254.method_27766(color) / 255.0F;
        float blue = class_5253.class_5254.method_27767(color) / 255.0F;
        // The alpha is the colour's own alpha channel multiplied by life, so the trail fades as it
        // narrows.
        float alpha = class_5253.class_5254.method_27762(color) / 255.0F * Math.max(life, 0.0F);

        class_243 cameraPos = camera.method_19326();
        // Corners and UVs share one index order: the two start corners take minU and the two end
        // corners take maxU, so the texture runs along the trail.
        class_243[] corners = {start.method_1020(side), start.method_1019(side), end.method_1019(side), end.method_1020(side)};
        float[][] uvs = {{this.minU(), this.maxV()}, {this.minU(), this.minV()}, {this.maxU(), this.minV()}, {this.maxU(), this.maxV()}};
        for (int i = 0; i < corners.length; i++) {
            // Positions are made relative to camera.method_19326() before they are sent.
            class_243 corner = corners[i].method_1020(cameraPos);
            vertexConsumer.method_22912(corner.field_1352, corner.field_1351, corner.field_1350)
                    .method_22913(uvs[i][0], uvs[i][1])
                    .method_22915(red, green, blue, alpha)
                    .method_22916(0xF000F0);
            vertexConsumer.method_1344();
        }
    }

    /**
     * Without a sprite, the UV getters fall back to the full 0 to 1 range.
     */
    private float minU() {
        return this.sprite == null ? 0.0F : this.sprite.method_4594();
    }

    private float maxU() {
        return this.sprite == null ? 1.0F : this.sprite.method_4577();
    }

    private float minV() {
        return this.sprite == null ? 0.0F : this.sprite.method_4593();
    }

    private float maxV() {
        return this.sprite == null ? 1.0F : this.sprite.method_4575();
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public record Factory(class_4002 spriteProvider) implements class_707<TrailParticleEffect> {
        @Override
        public class_703 method_3090(TrailParticleEffect parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // The sprite is picked once here with the world's random and kept for the particle's
            // whole life.
            return new TrailParticle(world, x, y, z, parameters, this.spriteProvider.method_18139(world.method_8409()));
        }
    }
}

/*
 * Draws an owned ExplosiveGelEntity in three parts: a small textured quad, a dark line curving
 * from it to its owner's hand, and its GeckoLib model stretched along X. The render method builds
 * the quad inside a nested matrix push. It then works out the hand anchor in either a first-person
 * or a body-yaw-based way and samples a curve from the entity toward that anchor, one vertex per
 * sample. Both pushes are popped before the GeckoLib super render runs, so the model gets the
 * caller's stack, and preRender then adds the stretch. An entity whose method_24921 is null draws
 * nothing at all.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.ExplosiveGelEntity;
import bond.thematic.mod.entity.model.ExplosiveGelModel;

import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityExplosiveGelRenderer extends GeoEntityRenderer<ExplosiveGelEntity> {

	private static final class_2960 TEXTURE = class_2960.method_12829("textures/entity/fishing_hook.png");
	/**
	 * LAYER is built once from TEXTURE and reused for the quad every frame; method_3931 also
	 * returns TEXTURE.
	 */
	private static final class_1921 LAYER = class_1921.method_23576(TEXTURE);
	private static final double LINE_SCALE = 960.0D;

	public EntityExplosiveGelRenderer(class_5617.class_5618 renderManager) {
		super(renderManager, new ExplosiveGelModel());
	}

	/**
	 * Float division, so 8 of 16 gives 0.5 rather than integer 0; a max of zero would give
	 * Infinity or NaN, but the callers here pass 16.
	 */
	private static float percentage(int value, int max) {
		return (float) value / max;
	}

	/**
	 * Emits one opaque white corner; x and y are shifted by -0.5 so the unit square from (0,0) to
	 * (1,1) is centred on the current origin, and the normal given before normalMatrix is always
	 * (0, 1, 0).
	 */
	private static void vertex(class_4588 buffer, Matrix4f matrix, Matrix3f normalMatrix, int light, float x, int y, int u, int v) {
		buffer.method_22918(matrix, x - 0.5F, y - 0.5F, 0.0F)
				.method_1336(255, 255, 255, 255)
				.method_22913(u, v)
				.method_22922(class_4608.field_21444)
				.method_22916(light)
				.method_23763(normalMatrix, 0.0F, 1.0F, 0.0F)
				.method_1344();
	}

	/**
	 * Emits a single black vertex at fraction segmentStart. x and z grow linearly with the
	 * fraction, while y follows offsetY*(t*t + t)/2 + 0.25, which is 0.25 at t=0 and offsetY +
	 * 0.25 at t=1. For offsetY 2 and t 0.5 that is 2*0.75*0.5 + 0.25 = 1.0. The normal is the unit
	 * direction toward the point at segmentEnd.
	 */
	private static void renderFishingLine(float offsetX, float offsetY, float offsetZ, class_4588 buffer, Matrix4f matrix, Matrix3f normalMatrix, float segmentStart, float segmentEnd) {
		float startX = offsetX * segmentStart;
		float startY = offsetY * (segmentStart * segmentStart + segmentStart) * 0.5F + 0.25F;
		float startZ = offsetZ * segmentStart;
		float deltaX = offsetX * segmentEnd - startX;
		float deltaY = offsetY * (segmentEnd * segmentEnd + segmentEnd) * 0.5F + 0.25F - startY;
		float deltaZ = offsetZ * segmentEnd - startZ;
		float length = class_3532.method_15355(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
		deltaX /= length;
		deltaY /= length;
		deltaZ /= length;
		buffer.method_22918(matrix, startX, startY, startZ).method_1336(0, 0, 0, 255).method_23763(normalMatrix, deltaX, deltaY, deltaZ).method_1344();
	}

	@Override
	public void method_3936(
			ExplosiveGelEntity fishingBobberEntity,
			float entityYaw,
			float tickDelta,
			class_4587 matrixStack,
			class_4597 vertexConsumerProvider,
			int light
	) {
		class_1657 playerEntity = (class_1657) fishingBobberEntity.method_24921();
		if (playerEntity != null) {
			// Outer push, popped just before the super call so every transform below is undone
			// before the model is drawn.
			matrixStack.method_22903();
			try {
				// Inner push limited to the quad; the finally pop keeps the outer push balanced
				// even if drawing the quad throws.
				matrixStack.method_22903();
				matrixStack.method_22905(0.5F, 0.5F, 0.5F);
				matrixStack.method_22907(this.field_4676.method_24197());
				matrixStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
				class_4587.class_4665 entry = matrixStack.method_23760();
				Matrix4f matrix4f = entry.method_23761();
				Matrix3f matrix3f = entry.method_23762();
				class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(LAYER);
				// Corners run (0,0), (1,0), (1,1), (0,1) with v flipped against y, so the bottom
				// row of the quad takes v=1.
				vertex(vertexConsumer, matrix4f, matrix3f, light, 0.0F, 0, 0, 1);
				vertex(vertexConsumer, matrix4f, matrix3f, light, 1.0F, 0, 1, 1);
				vertex(vertexConsumer, matrix4f, matrix3f, light, 1.0F, 1, 1, 0);
				vertex(vertexConsumer, matrix4f, matrix3f, light, 0.0F, 1, 0, 0);
			} finally {
				matrixStack.method_22909();
			}

			// 1 when method_6068 equals class_1306.field_6183, else -1; it mirrors the sideways
			// hand offset in both branches below.
			int handSign = playerEntity.method_6068() == class_1306.field_6183 ? 1 : -1;
			float swingProgress = playerEntity.method_6055(tickDelta);
			float swingSin = class_3532.method_15374(class_3532.method_15355(swingProgress) * 3.1415927F);
			// Body yaw is blended from field_6220 and field_6283 by tickDelta and turned into
			// radians by the pi/180 factor, so 90 degrees becomes about 1.5708.
			float bodyYaw = class_3532.method_16439(tickDelta, playerEntity.field_6220, playerEntity.field_6283) * 0.017453292F;
			double sinYaw = class_3532.method_15374(bodyYaw);
			double cosYaw = class_3532.method_15362(bodyYaw);
			double sideOffset = handSign * 0.35;
			double forwardOffset = 0.8;
			double endX;
			double endY;
			double endZ;
			float handHeight;
			// The first branch is taken only when the rendered player is the client's own player
			// and the field_4692 test holds; every other case uses the body-yaw offsets.
			if ((this.field_4676.field_4692 == null || this.field_4676.field_4692.method_31044().method_31034()) && playerEntity == class_310.method_1551().field_1724) {
				// First person: anchor the line to the held item, corrected for the field of view
				double scale = 960.0D / ((Integer) this.field_4676.field_4692.method_41808().method_41753()).intValue();
				// A point handSign*0.35 sideways and -0.3 from field_4686's method_36425 is
				// scaled, then turned by method_1024 and method_1037 through angles that grow with
				// swingSin, so the anchor follows the arm swing.
				class_243 vec3d = this.field_4676.field_4686.method_36425().method_36427(handSign * 0.35F, -0.3F);
				vec3d = vec3d.method_1021(scale);
				vec3d = vec3d.method_1024(swingSin * 0.5F);
				vec3d = vec3d.method_1037(-swingSin * 0.7F);
				// The offset is added to the player's position blended by tickDelta between
				// field_6014/field_6036/field_5969 and the current coordinates.
				endX = class_3532.method_16436(tickDelta, playerEntity.field_6014, playerEntity.method_23317()) + vec3d.field_1352;
				endY = class_3532.method_16436(tickDelta, playerEntity.field_6036, playerEntity.method_23318()) + vec3d.field_1351;
				endZ = class_3532.method_16436(tickDelta, playerEntity.field_5969, playerEntity.method_23321()) + vec3d.field_1350;
				handHeight = playerEntity.method_5751();
			} else {
				// The anchor moves 0.35 toward the hand side and 0.8 forward using body yaw; at
				// yaw 0 (sin 0, cos 1) that is x - 0.35*handSign and z + 0.8.
				endX = class_3532.method_16436(tickDelta, playerEntity.field_6014, playerEntity.method_23317()) - cosYaw * sideOffset - sinYaw * 0.8;
				// Y is interpolated by hand from field_6036 plus method_5751, then lowered by
				// 0.45.
				endY = playerEntity.field_6036 + playerEntity.method_5751() + (playerEntity.method_23318() - playerEntity.field_6036) * tickDelta - 0.45;
				endZ = class_3532.method_16436(tickDelta, playerEntity.field_5969, playerEntity.method_23321()) - sinYaw * sideOffset + cosYaw * 0.8;
				// This -0.1875 is added to dy later whenever method_18276 is true.
				handHeight = playerEntity.method_18276() ? -0.1875F : 0.0F;
			}

			// Because bobberY carries +0.25 and renderFishingLine adds 0.25 back, the curve starts
			// 0.25 above the entity and ends exactly at endY + handHeight.
			double bobberX = class_3532.method_16436(tickDelta, fishingBobberEntity.field_6014, fishingBobberEntity.method_23317());
			double bobberY = class_3532.method_16436(tickDelta, fishingBobberEntity.field_6036, fishingBobberEntity.method_23318()) + 0.25;
			double bobberZ = class_3532.method_16436(tickDelta, fishingBobberEntity.field_5969, fishingBobberEntity.method_23321());
			float dx = (float) (endX - bobberX);
			float dy = (float) (endY - bobberY) + handHeight;
			float dz = (float) (endZ - bobberZ);
			// Line vertices go to a separate buffer from class_1921.method_34572 and use the outer
			// stack entry, so the quad's scale and rotations do not reach them.
			class_4588 vertexConsumer2 = vertexConsumerProvider.getBuffer(class_1921.method_34572());
			class_4587.class_4665 entry2 = matrixStack.method_23760();

			// Each call adds one vertex, so the buffer receives consecutive points of the curve
			// running from the entity toward the hand.
			for (int segment = 0; segment <= 16; segment++) {
				renderFishingLine(dx, dy, dz, vertexConsumer2, entry2.method_23761(), entry2.method_23762(), percentage(segment, 16), percentage(segment + 1, 16));
			}

			// Pops the outer push so the super call gets the stack as it was on entry.
			matrixStack.method_22909();
			super.method_3936(fishingBobberEntity, entityYaw, tickDelta, matrixStack, vertexConsumerProvider, light);
		}
	}

	@Override
	public class_2960 method_3931(ExplosiveGelEntity fishingBobberEntity) {
		return TEXTURE;
	}

	@Override
	public void preRender(class_4587 poseStack, ExplosiveGelEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		// Stretches the model 200 times along X after the base preRender, leaving Y and Z
		// unchanged.
		final float scale = 200F;
		poseStack.method_22905(scale, 1, 1);
	}
}

/*
 * Renders a GeckoLib bone tree into a vertex buffer by hand. Each bone's transform is pushed onto
 * the pose stack and its cubes are drawn quad by quad. Its children then recurse inside that
 * transform before it is popped. Positions and pivots are in sixteenths of a block. The caller's
 * colour, light and overlay go onto every vertex.
 */
package bond.thematic.api.util;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AzureHelper {

    public static void renderRecursively(class_4587 poseStack, GeoAnimatable animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
                                         boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Pushed here and popped at the end, so this bone's transform reaches its cubes and
        // descendants but not its siblings or the caller.
        poseStack.method_22903();
        prepMatrixForBone(poseStack, bone);

        // A hidden bone skips only its own cubes; its children still render unless
        // isHidingChildren is set.
        if (!bone.isHidden()) {
            for (GeoCube cube : bone.getCubes()) {
                // Each cube gets its own push so its pivot rotation does not leak into the next
                // cube or the children.
                poseStack.method_22903();
                renderCube(poseStack, cube, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                poseStack.method_22909();
            }
        }

        if (!bone.isHidingChildren()) {
            for (GeoBone child : bone.getChildBones()) {
                renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }

        poseStack.method_22909();
    }

    private static void prepMatrixForBone(class_4587 poseStack, GeoBone bone) {
        // Dividing by 16 turns model units into blocks, e.g. 8 becomes 0.5. Only the X position is
        // negated.
        poseStack.method_46416(-bone.getPosX() / 16.0F, bone.getPosY() / 16.0F, bone.getPosZ() / 16.0F);
        // Rotation and scale happen about the pivot: translate to it, rotate Z, then Y, then X,
        // scale, then translate back. Angles go straight to rotation(), so they must already be in
        // radians. Zero angles skip the multiply.
        poseStack.method_46416(bone.getPivotX() / 16.0F, bone.getPivotY() / 16.0F, bone.getPivotZ() / 16.0F);
        if (bone.getRotZ() != 0) poseStack.method_22907(class_7833.field_40718.rotation(bone.getRotZ()));
        if (bone.getRotY() != 0) poseStack.method_22907(class_7833.field_40716.rotation(bone.getRotY()));
        if (bone.getRotX() != 0) poseStack.method_22907(class_7833.field_40714.rotation(bone.getRotX()));
        poseStack.method_22905(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
        poseStack.method_46416(-bone.getPivotX() / 16.0F, -bone.getPivotY() / 16.0F, -bone.getPivotZ() / 16.0F);
    }

    private static void renderCube(class_4587 poseStack, GeoCube cube, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        class_243 pivot = cube.pivot();
        class_243 rotation = cube.rotation();
        // Same pivot pattern as the bone but with no scale. Here field_1352, field_1351 and
        // field_1350 serve as x, y and z.
        poseStack.method_46416((float) pivot.field_1352 / 16.0F, (float) pivot.field_1351 / 16.0F, (float) pivot.field_1350 / 16.0F);
        if (rotation.field_1350 != 0) poseStack.method_22907(class_7833.field_40718.rotation((float) rotation.field_1350));
        if (rotation.field_1351 != 0) poseStack.method_22907(class_7833.field_40716.rotation((float) rotation.field_1351));
        if (rotation.field_1352 != 0) poseStack.method_22907(class_7833.field_40714.rotation((float) rotation.field_1352));
        poseStack.method_46416(-(float) pivot.field_1352 / 16.0F, -(float) pivot.field_1351 / 16.0F, -(float) pivot.field_1350 / 16.0F);

        // Both matrices are read after the cube rotation; the position matrix is copied into a new
        // Matrix4f.
        Matrix3f normalMatrix = poseStack.method_23760().method_23762();
        Matrix4f positionMatrix = new Matrix4f(poseStack.method_23760().method_23761());

        for (GeoQuad quad : cube.quads()) {
            if (quad == null) continue;
            // JOML writes the result into its argument, so a fresh vector keeps the quad's stored
            // normal unchanged.
            Vector3f normal = normalMatrix.transform(new Vector3f(quad.normal()));
            // On flat cubes, negative normal components are made positive. Example: size (4, 0, 4)
            // passes the X and Z checks, so negative x and z become positive while a negative y
            // stays.
            if ((cube.size().field_1351 == 0 || cube.size().field_1350 == 0) && normal.x() < 0) normal.mul(-1, 1, 1);
            if ((cube.size().field_1352 == 0 || cube.size().field_1350 == 0) && normal.y() < 0) normal.mul(1, -1, 1);
            if ((cube.size().field_1352 == 0 || cube.size().field_1351 == 0) && normal.z() < 0) normal.mul(1, 1, -1);

            for (GeoVertex vertex : quad.vertices()) {
                Vector3f position = vertex.position();
                // w is 1 so the matrix translation applies to the point.
                Vector4f transformed = positionMatrix.transform(new Vector4f(position.x(), position.y(), position.z(), 1.0F));
                // Attributes are chained as position, colour, texture, overlay, light, normal.
                // method_1344 then ends the vertex, one entry per vertex.
                buffer.method_22912(transformed.x(), transformed.y(), transformed.z())
                        .method_22915(red, green, blue, alpha)
                        .method_22913(vertex.texU(), vertex.texV())
                        .method_22922(packedOverlay)
                        .method_22916(packedLight)
                        .method_22914(normal.x(), normal.y(), normal.z());
                buffer.method_1344();
            }
        }
    }
}

/*
 * Lengthens the camera's pull-back distance while the client player rides an
 * AbstractVehicleEntity, by rewriting the distance argument that update passes to clipToSpace.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.registries.keybind.ThematicKeybinds;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_4184.class)
public class CameraMixin {

    @Unique
    private final float CAMERA_SMOOTHNESS = 0.01f;
    @Unique
    private final float LOOK_SENSITIVITY = 0.5f;

    @Unique
    private float smoothYaw = 0.0f;
    @Unique
    private float smoothPitch = 0.0f;

    @Unique
    private float lastVehicleYaw = 0.0f;
    @Unique
    private float lastVehiclePitch = 0.0f;

    @Unique
    private boolean isInitialized = false;

    @ModifyArgs(method = "update(Lnet/minecraft/world/BlockView;Lnet/minecraft/entity/Entity;ZZF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/Camera;clipToSpace(D)D"))
    private void modifyThirdPersonDistance(Args args) {
        class_310 client = class_310.method_1551();
        // A null client or player leaves the argument unchanged.
        if (client == null) return;

        class_746 clientPlayerEntity = client.field_1724;
        if (clientPlayerEntity == null) return;

        if (clientPlayerEntity.method_5854() instanceof AbstractVehicleEntity thematicVehicle) {

            // This applies only while this camera's method_19333 returns true; otherwise the
            // vanilla distance passes through.
            if (!((class_4184) (Object) this).method_19333()) return;

            double originalX = (double) args.get(0);

            double zoomOutFactor = ThematicKeybinds.zoomMultiplier;

            // The distance is scaled first and the offset added after, so 4 with zoomMultiplier
            // 1.5 and cameraOffset 2 becomes 8. clipToSpace still receives this value and can
            // shorten it.
            args.set(0, (originalX * zoomOutFactor) + thematicVehicle.cameraOffset());
        }
    }
}

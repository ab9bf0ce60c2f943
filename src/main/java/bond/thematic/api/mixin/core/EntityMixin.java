/*
 * Injects at the head of three entity methods to fire events. The pose hook runs only for players,
 * and only when the new pose differs, passing the current pose as the old one before it is
 * replaced. The fall hook fires for living entities that land with a positive field_6017. The team
 * color hook lets a non-null listener color become the method's return value.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.callbacks.TeamColorCallback;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Inject(method = "setPose", at = @At("HEAD"))
    public void thematic$setPose(class_4050 pose, CallbackInfo ci) {
        // At HEAD, method_18376 still returns the pose being replaced, and an unchanged pose sends
        // no event.
        if ((Object) this instanceof class_1657 player && player.method_18376() != pose) {
            LivingEntityEvents.POSE_CHANGE.invoker().onPoseChange(player, player.method_18376(), pose);
        }
    }

    @Inject(method = "fall", at = @At("HEAD"))
    public void thematic$fall(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition, CallbackInfo ci) {
        // The event needs all three conditions: onGround true, a living entity, and field_6017
        // above zero, read before the fall method body runs.
        if (onGround && (Object) this instanceof class_1309 living && living.field_6017 > 0.0F) {
            FallCallback.EVENT.invoker().interact(living);
        }
    }

    @Inject(method = "getTeamColorValue", at = @At("HEAD"), cancellable = true)
    public void thematic$getTeamColorValue(CallbackInfoReturnable<Integer> cir) {
        Integer color = TeamColorCallback.EVENT.invoker().interact((class_1297) (Object) this);
        // A null color leaves getTeamColorValue to compute its own value; any non-null value
        // cancels it and is returned instead.
        if (color != null) {
            cir.setReturnValue(color);
        }
    }
}

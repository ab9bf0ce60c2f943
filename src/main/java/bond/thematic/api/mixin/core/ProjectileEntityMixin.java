/*
 * Intercepts projectile collisions at the start of onCollision. Only class_3966 hit results are
 * offered to ProjectileHitEventCallback, with the entity from method_17782. A true answer cancels
 * onCollision before its body runs, while every other kind of hit result proceeds untouched.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.ProjectileHitEventCallback;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1676.class)
public abstract class ProjectileEntityMixin {

    @Inject(method = "onCollision", at = @At("HEAD"), cancellable = true)
    public void thematic$onCollision(class_239 hitResult, CallbackInfo ci) {
        if (hitResult instanceof class_3966 entityHit
                && ProjectileHitEventCallback.EVENT.invoker().interact((class_1676) (Object) this, entityHit.method_17782())) {
            ci.cancel();
        }
    }
}

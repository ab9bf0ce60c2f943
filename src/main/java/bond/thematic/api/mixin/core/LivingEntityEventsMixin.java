/*
 * Hooks living-entity methods to fire this project's events and act on their answers. The damage
 * amount may be adjusted when Thematic.hasPointBlank() is true, and a true answer from
 * HitEntityCallback or DAMAGE cancels the call with false. A field_5814 answer cancels jump.
 * tickMovement and baseTick fire notifications on return. canBreatheInWater can be forced true for
 * armored players. The status effect hooks report applied and removed effects.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.BreatheUnderwaterCallback;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.JumpCallback;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.callbacks.MoveTickCallback;
import bond.thematic.api.callbacks.StatusEffectAppliedCallback;
import bond.thematic.api.callbacks.StatusEffectRemovedCallback;
import bond.thematic.api.compat.pointblank.PointBlankServerCompat;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityEventsMixin {

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void thematic$damage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 living = (class_1309) (Object) this;
        // Evaluation short-circuits: when HitEntityCallback returns true, DAMAGE listeners are not
        // called for this hit. The first argument is whatever source.method_5529() returns.
        if (HitEntityCallback.EVENT.invoker().interact(source.method_5529(), living, source, amount)
                || LivingEntityEvents.DAMAGE.invoker().onDamage(living, source, amount)) {
            // Setting a return value on this cancellable injection ends damage at once with false;
            // the rest of the method body does not run.
            cir.setReturnValue(false);
        }
    }

    /**
     * Replaces the amount parameter of damage with PointBlankServerCompat.adjustDamage(source,
     * amount) when Thematic.hasPointBlank() is true, and otherwise returns it unchanged.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
    public float thematic$gunDamage(float amount, class_1282 source, float originalAmount) {
        return Thematic.hasPointBlank() ? PointBlankServerCompat.adjustDamage(source, amount) : amount;
    }

    @Inject(method = "jump", at = @At("HEAD"), cancellable = true)
    public void thematic$jump(CallbackInfo ci) {
        // Only field_5814 cancels. Any other answer, including a result that is neither field_5811
        // nor field_5814, lets jump run.
        if (JumpCallback.EVENT.invoker().interact((class_1309) (Object) this) == class_1269.field_5814) {
            ci.cancel();
        }
    }

    /**
     * Runs at RETURN, so listeners see the entity as tickMovement left it.
     */
    @Inject(method = "tickMovement", at = @At("RETURN"))
    public void thematic$tickMovement(CallbackInfo ci) {
        MoveTickCallback.EVENT.invoker().interact((class_1309) (Object) this);
    }

    @Inject(method = "baseTick", at = @At("RETURN"))
    public void thematic$baseTick(CallbackInfo ci) {
        class_1309 living = (class_1309) (Object) this;
        class_1324 speed = living.method_5996(class_5134.field_23719);
        // A null attribute from method_5996 skips the terrain event for this tick.
        if (speed != null) {
            LivingEntityEvents.TERRAIN_SPEED.invoker().onTerrainSpeedCheck(living, living.method_23314(), speed);
        }
    }

    @Inject(method = "canBreatheInWater", at = @At("HEAD"), cancellable = true)
    public void thematic$canBreatheInWater(CallbackInfoReturnable<Boolean> cir) {
        // Only players are checked, and only when ThematicHelper.getArmor finds armor. Listeners
        // can force true but never false, and when all of them return false the original result
        // stands.
        if ((Object) this instanceof class_1657 player) {
            ThematicArmor armor = ThematicHelper.getArmor(player);
            if (armor != null && BreatheUnderwaterCallback.EVENT.invoker().interact(armor, player)) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "onStatusEffectApplied", at = @At("RETURN"))
    public void thematic$onStatusEffectApplied(class_1293 effect, class_1297 source, CallbackInfo ci) {
        // The boolean from the applied event is ignored here, and the hook cannot cancel anything.
        StatusEffectAppliedCallback.APPLIED_AFTER.invoker().interact((class_1309) (Object) this, effect, source);
    }

    @Inject(method = "removeStatusEffectInternal", at = @At("RETURN"))
    public void thematic$removeStatusEffectInternal(class_1291 type, CallbackInfoReturnable<class_1293> cir) {
        // A null return value means no effect instance was removed, so no event fires.
        if (cir.getReturnValue() != null) {
            StatusEffectRemovedCallback.REMOVED_AFTER.invoker().interact((class_1309) (Object) this, type);
        }
    }
}

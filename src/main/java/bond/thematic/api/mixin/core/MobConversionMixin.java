/*
 * Wraps convertTo in MobConversionCallback events. A before hook can veto the conversion. An after
 * hook fires just before the new mob is spawned. Two failure hooks sit on vanilla's first and
 * second return points. A mob that is already removed skips the veto, and the first-return hook is
 * the one that reports its failure. Vetoed conversions return early through the callback, so
 * neither return hook reports them.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.MobConversionCallback;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public class MobConversionMixin {

    @Inject(
            method = "convertTo",
            at = @At("HEAD"),
            cancellable = true
    )
    private <T extends class_1308> void thematic$onBeforeConversion(class_1299<T> entityType, boolean keepEquipment,
                                                                    CallbackInfoReturnable<@Nullable T> cir) {
        class_1308 thisMob = (class_1308) (Object) this;

        // A removed mob is never offered to veto listeners.
        if (thisMob.method_31481()) {
            return;
        }

        class_1269 result = MobConversionCallback.BEFORE_CONVERSION.invoker()
                .beforeConversion(thisMob, entityType, keepEquipment);

        // Only the field_5814 result vetoes, and it returns null at once. Any other result lets
        // vanilla continue.
        if (result == class_1269.field_5814) {
            cir.setReturnValue(null);
        }
    }

    /**
     * Runs just before spawnEntity. The second local of type T is the converted mob, which is not
     * yet in the world, so listeners can adjust it before it spawns.
     */
    @Inject(
            method = "convertTo",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/World;spawnEntity(Lnet/minecraft/entity/Entity;)Z"
            )
    )
    private <T extends class_1308> void thematic$onAfterConversion(class_1299<T> entityType, boolean keepEquipment,
                                                                   CallbackInfoReturnable<@Nullable T> cir,
                                                                   @Local(ordinal = 1) T convertedMob) {
        class_1308 thisMob = (class_1308) (Object) this;

        MobConversionCallback.AFTER_CONVERSION.invoker()
                .afterConversion(thisMob, convertedMob, entityType, keepEquipment);
    }

    /**
     * At the first return, a failure is reported only if the original mob is removed.
     */
    @Inject(
            method = "convertTo",
            at = @At(value = "RETURN", ordinal = 0)
    )
    private <T extends class_1308> void thematic$onConversionFailedRemoved(class_1299<T> entityType,
                                                                           boolean keepEquipment,
                                                                           CallbackInfoReturnable<@Nullable T> cir) {
        class_1308 thisMob = (class_1308) (Object) this;


        if (thisMob.method_31481()) {
            MobConversionCallback.CONVERSION_FAILED.invoker()
                    .conversionFailed(thisMob, entityType, keepEquipment, "Original mob is removed");
        }
    }

    /**
     * At the second return, a failure is reported only when no mob was created and the original is
     * not removed. This keeps the case apart from the removed-mob report.
     */
    @Inject(
            method = "convertTo",
            at = @At(value = "RETURN", ordinal = 1)
    )
    private <T extends class_1308> void thematic$onConversionFailedNullEntity(class_1299<T> entityType,
                                                                              boolean keepEquipment,
                                                                              CallbackInfoReturnable<@Nullable T> cir,
                                                                              @Local(ordinal = 1) T convertedMob) {
        class_1308 thisMob = (class_1308) (Object) this;


        if (convertedMob == null && !thisMob.method_31481()) {
            MobConversionCallback.CONVERSION_FAILED.invoker()
                    .conversionFailed(thisMob, entityType, keepEquipment, "Failed to create target entity");
        }
    }
}

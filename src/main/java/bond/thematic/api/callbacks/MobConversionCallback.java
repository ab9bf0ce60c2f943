/*
 * Holds three events around converting one mob into another entity type. BEFORE_CONVERSION asks
 * listeners in order and returns the first result that is not field_5811. It returns field_5811
 * when every listener passes or none is registered. AFTER_CONVERSION receives both the original
 * and the converted mob, while CONVERSION_FAILED receives the mob and a reason string. Both of
 * those notification events call every listener and return nothing.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

public final class MobConversionCallback {
    public static final Event<BeforeConversion> BEFORE_CONVERSION = EventFactory.createArrayBacked(BeforeConversion.class, listeners -> (mob, targetType, keepEquipment) -> {
        for (BeforeConversion listener : listeners) {
            class_1269 result = listener.beforeConversion(mob, targetType, keepEquipment);
            // Returning early skips later listeners, so the caller only ever sees one answer that
            // is not field_5811.
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    public static final Event<AfterConversion> AFTER_CONVERSION = EventFactory.createArrayBacked(AfterConversion.class, listeners -> (original, converted, targetType, keepEquipment) -> {
        for (AfterConversion listener : listeners) {
            listener.afterConversion(original, converted, targetType, keepEquipment);
        }
    });

    public static final Event<ConversionFailed> CONVERSION_FAILED = EventFactory.createArrayBacked(ConversionFailed.class, listeners -> (mob, targetType, keepEquipment, reason) -> {
        for (ConversionFailed listener : listeners) {
            listener.conversionFailed(mob, targetType, keepEquipment, reason);
        }
    });

    /**
     * A private constructor blocks instances; all access goes through the static events.
     */
    private MobConversionCallback() {
    }

    @FunctionalInterface
    public interface BeforeConversion {
        class_1269 beforeConversion(class_1308 mob, class_1299<?> targetType, boolean keepEquipment);
    }

    @FunctionalInterface
    public interface AfterConversion {
        void afterConversion(class_1308 original, class_1308 converted, class_1299<?> targetType, boolean keepEquipment);
    }

    /**
     * The invoker passes the reason string through unchanged and never reads it.
     */
    @FunctionalInterface
    public interface ConversionFailed {
        void conversionFailed(class_1308 mob, class_1299<?> targetType, boolean keepEquipment, String reason);
    }
}

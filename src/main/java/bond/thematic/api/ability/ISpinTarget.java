package bond.thematic.api.ability;

import net.minecraft.class_1309;
import net.minecraft.class_2183;
import net.minecraft.class_243;

/**
 * Interface for abilities that can make entities spin around their Y-axis
 * over a specified duration.
 */
public interface ISpinTarget {

    /**
     * Default duration in ticks for the spin effect.
     */
    int DEFAULT_SPIN_DURATION_TICKS = 30;

    /**
     * Default amount of spin in degrees.
     */
    float DEFAULT_SPIN_AMOUNT_DEGREES = 20.0f;

    /**
     * Makes the target entity spin around its Y-axis over 30 ticks,
     * turning 20 degrees per tick.
     *
     * @param target The entity that will spin
     */
    default void spin(class_1309 target) {
        spin(target, ISpinTarget.DEFAULT_SPIN_AMOUNT_DEGREES, ISpinTarget.DEFAULT_SPIN_DURATION_TICKS);
    }

    /**
     * Makes the target entity spin around its Y-axis,
     * turning the specified degrees per tick.
     * The spin duration is fixed by DEFAULT_SPIN_DURATION_TICKS.
     *
     * @param target The entity that will spin
     * @param degreesPerTick The amount of rotation in degrees per tick
     */
    default void spin(class_1309 target, float degreesPerTick) {
        spin(target, degreesPerTick, ISpinTarget.DEFAULT_SPIN_DURATION_TICKS);
    }

    /**
     * Makes the target entity spin around its Y-axis over a specified duration,
     * turning the specified degrees per tick.
     *
     * @param target The entity that will spin
     * @param spinAmountDegrees The amount of rotation in degrees per tick
     * @param spinDurationTicks The duration in ticks for the spin effect
     */
    default void spin(class_1309 target, float spinAmountDegrees, int spinDurationTicks) {
        // The spin is driven by ServerTimer, so nothing is scheduled when method_8608 is true.
        if (target.method_37908().method_8608()) {
            return;
        }

        // One key per target: while a spin runs, further calls return without changing it, so new
        // degrees or duration are ignored until it ends or is cancelled.
        String taskKey = "spin_effect_" + target.method_5845();

        // Prevent stacking multiple spin effects on the same entity
        if (ServerTimer.INSTANCE.isScheduled(taskKey)) {
            return;
        }

        // One-element array so the callback can carry the yaw from tick to tick. The defaults of
        // 20 degrees per tick over 30 ticks add up to 600 degrees.
        final float[] currentYawRadians = { (float) Math.toRadians(target.method_36454()) };
        final float yawIncrementRadians = (float) Math.toRadians(spinAmountDegrees);

        ServerTimer.INSTANCE.scheduleDuration(taskKey, 1L, spinDurationTicks, server -> {
            // Cancels the task as soon as the target is no longer alive (method_5805 false),
            // instead of turning it further.
            if (!target.method_5805()) {
                ServerTimer.INSTANCE.cancel(taskKey);
                return;
            }

            currentYawRadians[0] += yawIncrementRadians;

            // The facing is set by looking at a point one unit from the target in the new yaw
            // direction, not by writing the yaw directly.
            double lookX = target.method_23317() + (double) Math.cos(currentYawRadians[0]);
            double lookZ = target.method_23321() + (double) Math.sin(currentYawRadians[0]);
            double lookY = target.method_23320(); // Keep the look target level with the eyes

            class_243 targetLook = new class_243(lookX, lookY, lookZ);

            target.method_5702(class_2183.class_2184.field_9851, targetLook);
        });
    }

}

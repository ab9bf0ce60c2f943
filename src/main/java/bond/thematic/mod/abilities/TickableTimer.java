package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ServerTimer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for classes that can schedule timed tasks using ServerTimer.
 * This provides a clean, instance-based API for delayed execution and repeating tasks.
 * 
 * <p>Example usage in an ability:</p>
 * <pre>
 * public class MyAbility extends ThematicAbility implements ITickableAbility, TickableTimer {
 *     @Override
 *     public String getTimerIdentifier() {
 *         return getId();
 *     }
 *     
 *     @Override
 *     public void onPress(PlayerEntity player, ItemStack armor) {
 *         // Schedule a task after 5 seconds (100 ticks)
 *         scheduleTask("delayed_effect", 100, server -> {
 *             // This runs on the server after 5 seconds
 *             player.addStatusEffect(new StatusEffectInstance(StatusEffects.STRENGTH, 200, 1));
 *         });
 *         
 *         // Schedule a repeating task every 2 seconds (40 ticks)
 *         scheduleRepeatingTask("periodic_effect", 40, server -> {
 *             // This runs every 2 seconds
 *             player.addStatusEffect(new StatusEffectInstance(StatusEffects.REGENERATION, 60, 0));
 *         });
 *     }
 * }
 * </pre>
 */
public interface TickableTimer {
    
    /**
     * Gets the timer identifier for this object.
     * This should be a unique identifier (typically the ability ID) to namespace all tasks.
     * 
     * @return The timer identifier
     */
    @NotNull
    String getTimerIdentifier();
    
    /**
     * Schedules a one-time task to run after the specified number of ticks.
     * 
     * @param taskSuffix The suffix to append to the timer identifier (e.g., "delayed_effect")
     * @param ticks The number of server ticks to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleTask(@NotNull String taskSuffix, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        // The key is identifier + "_" + suffix, so identifier "claw" with suffix "out" gives
        // "claw_out". Scheduling the same suffix twice produces the same key, and ServerTimer
        // decides what happens to the earlier task.
        String taskKey = getTimerIdentifier() + "_" + taskSuffix;
        ServerTimer.INSTANCE.schedule(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a repeating task that runs at the specified interval.
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param ticks The interval between executions in server ticks
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingTask(@NotNull String taskSuffix, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        String taskKey = getTimerIdentifier() + "_" + taskSuffix;
        ServerTimer.INSTANCE.scheduleRepeating(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a one-time task with a subID. This allows multiple instances of the same task type.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix to append to the timer identifier
     * @param ticks The number of server ticks to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleSubTask(@NotNull String subId, @NotNull String taskSuffix, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        // Sub-task keys put the subId between the identifier and the suffix: "claw", "p1", "tick"
        // gives "claw_p1_tick". The parts are joined without escaping, so scheduleTask with suffix
        // "p1_tick" builds the same key, and both methods then address one task.
        String taskKey = getTimerIdentifier() + "_" + subId + "_" + taskSuffix;
        ServerTimer.INSTANCE.schedule(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a repeating task with a subID.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix to append to the timer identifier
     * @param ticks The interval between executions in server ticks
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingSubTask(@NotNull String subId, @NotNull String taskSuffix, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        // The key layout is the same as in scheduleSubTask, so a repeating and a one-time sub-task
        // with equal subId and suffix share one key.
        String taskKey = getTimerIdentifier() + "_" + subId + "_" + taskSuffix;
        ServerTimer.INSTANCE.scheduleRepeating(taskKey, ticks, callback);
    }
    
    /**
     * Cancels a scheduled task.
     * 
     * @param taskSuffix The suffix of the task to cancel
     * @return true if the task was found and removed
     */
    default boolean cancelTask(@NotNull String taskSuffix) {
        // This must build the key exactly as scheduleTask does. A task made by scheduleSubTask is
        // reached here only if taskSuffix is passed as subId + "_" + suffix.
        String taskKey = getTimerIdentifier() + "_" + taskSuffix;
        return ServerTimer.INSTANCE.cancel(taskKey);
    }
    
    /**
     * Cancels a scheduled task with a subID.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix of the task to cancel
     * @return true if the task was found and removed
     */
    default boolean cancelSubTask(@NotNull String subId, @NotNull String taskSuffix) {
        String taskKey = getTimerIdentifier() + "_" + subId + "_" + taskSuffix;
        return ServerTimer.INSTANCE.cancel(taskKey);
    }
    
    /**
     * Checks if a task is currently scheduled.
     * 
     * @param taskSuffix The suffix of the task to check
     * @return true if the task is scheduled and hasn't executed yet
     */
    default boolean isTaskScheduled(@NotNull String taskSuffix) {
        String taskKey = getTimerIdentifier() + "_" + taskSuffix;
        // This checks the key scheduleTask builds; sub-tasks need isSubTaskScheduled.
        return ServerTimer.INSTANCE.isScheduled(taskKey);
    }
    
    /**
     * Checks if a task with a subID is currently scheduled.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix of the task to check
     * @return true if the task is scheduled and hasn't executed yet
     */
    default boolean isSubTaskScheduled(@NotNull String subId, @NotNull String taskSuffix) {
        String taskKey = getTimerIdentifier() + "_" + subId + "_" + taskSuffix;
        return ServerTimer.INSTANCE.isScheduled(taskKey);
    }
    
    /**
     * Gets the remaining ticks until a scheduled task executes.
     * 
     * @param taskSuffix The suffix of the task to check
     * @return The remaining ticks
     */
    default long getTaskRemainingTicks(@NotNull String taskSuffix) {
        String taskKey = getTimerIdentifier() + "_" + taskSuffix;
        return ServerTimer.INSTANCE.getRemainingTicks(taskKey);
    }
    
    /**
     * Gets the remaining ticks until a scheduled subTask executes.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix of the task to check
     * @return The remaining ticks
     */
    default long getSubTaskRemainingTicks(@NotNull String subId, @NotNull String taskSuffix) {
        String taskKey = getTimerIdentifier() + "_" + subId + "_" + taskSuffix;
        return ServerTimer.INSTANCE.getRemainingTicks(taskKey);
    }
    
    // === UTILITY METHODS FOR COMMON COOLDOWN PATTERNS ===
    
    /**
     * Schedules a task after the specified number of seconds.
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param seconds The number of seconds to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleTaskSeconds(@NotNull String taskSuffix, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        // There are 20 ticks per second, and the cast truncates toward zero: 1.5 s gives 30 ticks,
        // while 0.04 s gives 0.8 and so 0. Unlike the millisecond variants there is no floor of 1,
        // so tiny, zero or negative values are passed on as 0 or below.
        scheduleTask(taskSuffix, (long)(seconds * 20.0), callback);
    }
    
    /**
     * Schedules a repeating task that runs every specified number of seconds.
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param seconds The interval between executions in seconds
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingTaskSeconds(@NotNull String taskSuffix, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        // The conversion is the same as in scheduleTaskSeconds: an interval of 0.25 s gives 5
        // ticks, and anything below 0.05 s gives 0.
        scheduleRepeatingTask(taskSuffix, (long)(seconds * 20.0), callback);
    }
    
    /**
     * Schedules a task with subID after the specified number of seconds.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix to append to the timer identifier
     * @param seconds The number of seconds to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleSubTaskSeconds(@NotNull String subId, @NotNull String taskSuffix, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        scheduleSubTask(subId, taskSuffix, (long)(seconds * 20.0), callback);
    }
    
    /**
     * Schedules a repeating task with subID that runs every specified number of seconds.
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix to append to the timer identifier
     * @param seconds The interval between executions in seconds
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingSubTaskSeconds(@NotNull String subId, @NotNull String taskSuffix, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        scheduleRepeatingSubTask(subId, taskSuffix, (long)(seconds * 20.0), callback);
    }
    
    /**
     * Schedules a task after the specified number of minutes.
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param minutes The number of minutes to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleTaskMinutes(@NotNull String taskSuffix, double minutes, @NotNull Consumer<MinecraftServer> callback) {
        // A minute is 1200 ticks, with truncation: 0.5 min gives 600 ticks, and 0.0001 min gives
        // 0.12 and so 0.
        scheduleTask(taskSuffix, (long)(minutes * 60.0 * 20.0), callback);
    }
    
    /**
     * Schedules a repeating task that runs every specified number of minutes.
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param minutes The interval between executions in minutes
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingTaskMinutes(@NotNull String taskSuffix, double minutes, @NotNull Consumer<MinecraftServer> callback) {
        scheduleRepeatingTask(taskSuffix, (long)(minutes * 60.0 * 20.0), callback);
    }
    
    /**
     * Schedules a task after the specified number of milliseconds.
     * Converts milliseconds to ticks (20 ticks per second, 1 tick = 50ms).
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param milliseconds The number of milliseconds to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleTaskMilliseconds(@NotNull String taskSuffix, long milliseconds, @NotNull Consumer<MinecraftServer> callback) {
        // Convert milliseconds to ticks: ticks = milliseconds / (1000 / 20) = milliseconds / 50
        long ticks = Math.max(1, milliseconds / 50); // Ensure at least 1 tick
        // ticks was floored by integer division before the clamp. 730 ms gives 14 ticks (700 ms)
        // and 120 ms gives 2. Anything under 100 ms, including zero and negative values, runs
        // after 1 tick.
        scheduleTask(taskSuffix, ticks, callback);
    }
    
    /**
     * Schedules a repeating task that runs every specified number of milliseconds.
     * Converts milliseconds to ticks (20 ticks per second, 1 tick = 50ms).
     * 
     * @param taskSuffix The suffix to append to the timer identifier
     * @param milliseconds The interval between executions in milliseconds
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingTaskMilliseconds(@NotNull String taskSuffix, long milliseconds, @NotNull Consumer<MinecraftServer> callback) {
        // Convert milliseconds to ticks: ticks = milliseconds / (1000 / 20) = milliseconds / 50
        long ticks = Math.max(1, milliseconds / 50); // Ensure at least 1 tick
        // This uses the same floor-then-clamp as the one-time version, so a 75 ms interval repeats
        // every tick (50 ms), not every 1.5 ticks.
        scheduleRepeatingTask(taskSuffix, ticks, callback);
    }
    
    /**
     * Schedules a task with subID after the specified number of milliseconds.
     * Converts milliseconds to ticks (20 ticks per second, 1 tick = 50ms).
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix to append to the timer identifier
     * @param milliseconds The number of milliseconds to wait before executing the task
     * @param callback The callback to execute on the server
     */
    default void scheduleSubTaskMilliseconds(@NotNull String subId, @NotNull String taskSuffix, long milliseconds, @NotNull Consumer<MinecraftServer> callback) {
        // Convert milliseconds to ticks: ticks = milliseconds / (1000 / 20) = milliseconds / 50
        long ticks = Math.max(1, milliseconds / 50); // Ensure at least 1 tick
        scheduleSubTask(subId, taskSuffix, ticks, callback);
    }
    
    /**
     * Schedules a repeating task with subID that runs every specified number of milliseconds.
     * Converts milliseconds to ticks (20 ticks per second, 1 tick = 50ms).
     * 
     * @param subId The sub-identifier for this specific task
     * @param taskSuffix The suffix to append to the timer identifier
     * @param milliseconds The interval between executions in milliseconds
     * @param callback The callback to execute on the server for each interval
     */
    default void scheduleRepeatingSubTaskMilliseconds(@NotNull String subId, @NotNull String taskSuffix, long milliseconds, @NotNull Consumer<MinecraftServer> callback) {
        // Convert milliseconds to ticks: ticks = milliseconds / (1000 / 20) = milliseconds / 50
        long ticks = Math.max(1, milliseconds / 50); // Ensure at least 1 tick
        scheduleRepeatingSubTask(subId, taskSuffix, ticks, callback);
    }
    
    // === BULK OPERATIONS ===
    
    /**
     * Cancels all tasks scheduled by this object.
     * Useful for cleanup when the ability/object is no longer needed.
     * 
     * @return The number of tasks that were cancelled
     */
    default int cancelAllTasks() {
        // The trailing "_" keeps identifier "claw" from matching keys of identifier "clawx". Keys
        // of an identifier such as "claw_x" still start with "claw_" and are cancelled too.
        // Sub-tasks of this object share the prefix and are included.
        String prefix = getTimerIdentifier() + "_";
        return ServerTimer.INSTANCE.cancelTasksWithPrefix(prefix);
    }
    
    /**
     * Cancels all subTasks with the specified subID.
     * 
     * @param subId The sub-identifier for the tasks to cancel
     * @return The number of tasks that were cancelled
     */
    default int cancelAllSubTasks(@NotNull String subId) {
        // The trailing "_" keeps subId "p1" from also cancelling the tasks of subId "p10".
        String prefix = getTimerIdentifier() + "_" + subId + "_";
        return ServerTimer.INSTANCE.cancelTasksWithPrefix(prefix);
    }
    
    /**
     * Gets all active task keys scheduled by this object.
     * Useful for debugging or management purposes.
     * 
     * @return A list of active task keys
     */
    default @NotNull List<String> getActiveTaskKeys() {
        // Returned entries are full keys including the identifier prefix, not the suffixes passed
        // when scheduling.
        String prefix = getTimerIdentifier() + "_";
        return ServerTimer.INSTANCE.getTaskKeysWithPrefix(prefix);
    }
}

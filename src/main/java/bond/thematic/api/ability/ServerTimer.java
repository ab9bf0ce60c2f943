package bond.thematic.api.ability;

import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

/**
 * Tick-based timer for server-side delayed, repeating and duration-based execution.
 * Runs on Fabric's end-of-server-tick event and removes tasks once they are completed.
 */
public class ServerTimer implements ServerTickEvents.EndTick {
    
    public static final ServerTimer INSTANCE = new ServerTimer();
    /**
     * Keyed by task key, so scheduling under a key that is already in use replaces that task and
     * restarts its countdown. The map is concurrent, so callbacks can schedule or cancel tasks
     * while onEndTick is iterating without a ConcurrentModificationException.
     */
    private final Map<String, TimerTask> activeTasks = new ConcurrentHashMap<>();
    
    /**
     * Register this timer with Fabric's server tick events.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(INSTANCE);
    }
    
    @Override
    public void onEndTick(@NotNull MinecraftServer server) {
        if (activeTasks.isEmpty()) return;
        
        // Process all tasks and remove completed ones
        activeTasks.entrySet().removeIf(entry -> {
            TimerTask task = entry.getValue();
            // Returning true removes the entry. Each call moves that task one tick closer to
            // firing.
            return task.tick(server);
        });
    }
    
    /**
     * Schedules a one-time delayed task to run after specified number of ticks.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param ticks Number of server ticks to wait (20 ticks = 1 second)
     * @param callback Code to execute after the delay
     */
    public void schedule(@NotNull String taskKey, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        // Sub-tick values from the seconds and minutes helpers truncate to 0 and are rejected
        // here. For example, 0.04 s × 20 = 0.8, which becomes 0 ticks and throws.
        if (ticks <= 0) {
            throw new IllegalArgumentException("Ticks must be positive");
        }
        
        activeTasks.put(taskKey, new TimerTask(ticks, callback, false));
    }
    
    /**
     * Schedules a repeating task that executes at regular intervals until cancelled.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param ticks Number of server ticks between each execution (20 ticks = 1 second)
     * @param callback Code to execute at each interval
     */
    public void scheduleRepeating(@NotNull String taskKey, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        if (ticks <= 0) {
            throw new IllegalArgumentException("Ticks must be positive");
        }
        
        activeTasks.put(taskKey, new TimerTask(ticks, callback, true));
    }
    
    /**
     * Schedules a task that executes at regular intervals for a specific total duration.
     * 
     * @param taskKey Unique identifier for this task
     * @param intervalTicks Ticks between each execution
     * @param totalDurationTicks Total time for the task to run
     * @param callback Code to execute at each interval
     */
    public void scheduleDuration(@NotNull String taskKey, long intervalTicks, long totalDurationTicks, @NotNull Consumer<MinecraftServer> callback) {
        if (intervalTicks <= 0 || totalDurationTicks <= 0) {
            throw new IllegalArgumentException("Interval and duration ticks must be positive");
        }
        
        // Interval longer than the total duration: run only once
        if (intervalTicks > totalDurationTicks) {
            // The single run comes after intervalTicks, not after totalDurationTicks. For example,
            // interval 40 and total 30 fire once, at tick 40.
            schedule(taskKey, intervalTicks, callback); // Just execute once
            return;
        }
        
        // Integer division drops any remainder. For example, interval 20 and total 50 give 2 runs,
        // at ticks 20 and 40, and nothing runs at tick 50.
        int executionCount = (int) (totalDurationTicks / intervalTicks);
        activeTasks.put(taskKey, new TimerTask(intervalTicks, executionCount, callback));
    }
    
    /**
     * Cancels a scheduled task.
     * 
     * @param taskKey The task key to cancel
     * @return true if task was found and cancelled
     */
    public boolean cancel(@NotNull String taskKey) {
        // Returns false when no task has this key, including one already removed after its last
        // run.
        return activeTasks.remove(taskKey) != null;
    }
    
    /**
     * Checks if a task is currently scheduled.
     * 
     * @param taskKey The task key to check
     * @return true if task exists
     */
    public boolean isScheduled(@NotNull String taskKey) {
        return activeTasks.containsKey(taskKey);
    }
    
    /**
     * Gets the remaining ticks for a scheduled task.
     * 
     * @param taskKey The task key to check
     * @return Remaining ticks, or -1 if task doesn't exist
     */
    public long getRemainingTicks(@NotNull String taskKey) {
        TimerTask task = activeTasks.get(taskKey);
        // For a live task the value is always between 1 and the interval, because a task that
        // fires either resets its countdown or is removed.
        return task != null ? task.getTicksUntilNextFire() : -1;
    }
    
    /**
     * Gets the total remaining ticks for a task (including all future executions).
     * 
     * @param taskKey The task key to check
     * @return Total remaining ticks, or -1 if task doesn't exist
     */
    public long getTotalRemainingTicks(@NotNull String taskKey) {
        TimerTask task = activeTasks.get(taskKey);
        // For an endlessly repeating task this is only the time until its next run.
        return task != null ? task.getTotalTicksRemaining() : -1;
    }
    
    /**
     * Cancels all scheduled tasks. Useful for cleanup.
     */
    public void cancelAll() {
        activeTasks.clear();
    }
    
    /**
     * Gets the number of currently active tasks.
     * Useful for debugging and monitoring.
     */
    public int getActiveTaskCount() {
        return activeTasks.size();
    }
    
    /**
     * Cancels all tasks with keys that start with the given prefix.
     * Useful for cleaning up all tasks from a specific source.
     * 
     * @param prefix The task key prefix to match
     * @return Number of tasks cancelled
     */
    public int cancelTasksWithPrefix(@NotNull String prefix) {
        // An empty prefix would match every key, so it cancels nothing and returns 0.
        // getTaskKeysWithPrefix("") instead returns every key.
        if (prefix.isEmpty()) return 0;
        
        // The result is the size difference. It is exact only if no other thread adds or removes
        // tasks in the meantime.
        int initialSize = activeTasks.size();
        activeTasks.keySet().removeIf(key -> key.startsWith(prefix));
        return initialSize - activeTasks.size();
    }
    
    /**
     * Gets all task keys that start with the given prefix.
     * Useful for debugging and monitoring specific types of tasks.
     * 
     * @param prefix The task key prefix to match
     * @return List of matching task keys
     */
    @NotNull
    public List<String> getTaskKeysWithPrefix(@NotNull String prefix) {
        // Returns a new list, so later scheduling or cancelling does not change it.
        return activeTasks.keySet().stream()
            .filter(key -> key.startsWith(prefix))
            .collect(Collectors.toList());
    }
    
    /**
     * Schedules a task with delay specified in milliseconds.
     * Converts to server ticks (at least one) and schedules a one-time execution.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param milliseconds Number of milliseconds to wait
     * @param callback Code to execute after the delay
     */
    public void scheduleMilliSeconds(@NotNull String taskKey, double milliseconds, @NotNull Consumer<MinecraftServer> callback) {
        // A tick is 50 ms, and the minimum is applied before truncation, so any delay below 100 ms
        // becomes 1 tick. For example, 30 ms gives 1 tick and 120 ms gives 2.4, which becomes 2
        // ticks. Zero or negative input also gives 1 tick, so unlike the other helpers this one
        // does not throw for them.
        long ticks = (long) Math.max(1, milliseconds / 50.0);
        schedule(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a task with delay specified in seconds.
     * Converts to server ticks and schedules a one-time execution.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param seconds Number of seconds to wait
     * @param callback Code to execute after the delay
     */
    public void scheduleSeconds(@NotNull String taskKey, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        // There is no minimum here. For example, 1.5 s gives 30 ticks, but anything under 0.05 s
        // gives 0 and throws.
        long ticks = (long) (seconds * 20.0);
        schedule(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a repeating task with interval specified in seconds.
     * Converts to server ticks and schedules a repeating execution.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param seconds Seconds between each execution
     * @param callback Code to execute at each interval
     */
    public void scheduleRepeatingSeconds(@NotNull String taskKey, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        // The interval is truncated to whole ticks. Anything under 0.05 s gives 0 and throws.
        long ticks = (long) (seconds * 20.0);
        scheduleRepeating(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a task that executes at regular intervals for a specific total duration.
     * 
     * @param taskKey Unique identifier for this task
     * @param intervalSeconds Seconds between each execution
     * @param totalDurationSeconds Total time for the task to run
     * @param callback Code to execute at each interval
     */
    public void scheduleDurationSeconds(@NotNull String taskKey, double intervalSeconds, double totalDurationSeconds, @NotNull Consumer<MinecraftServer> callback) {
        // Each value is truncated separately before dividing. For example, 0.5 s over 2.2 s gives
        // 10 and 44 ticks, which means 4 runs.
        long intervalTicks = (long) (intervalSeconds * 20.0);
        long totalDurationTicks = (long) (totalDurationSeconds * 20.0);
        scheduleDuration(taskKey, intervalTicks, totalDurationTicks, callback);
    }
    
    /**
     * Schedules a task with delay specified in minutes.
     * Converts to server ticks and schedules a one-time execution.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param minutes Number of minutes to wait
     * @param callback Code to execute after the delay
     */
    public void scheduleMinutes(@NotNull String taskKey, double minutes, @NotNull Consumer<MinecraftServer> callback) {
        // One minute is 1200 ticks. For example, 0.5 min gives 600 ticks.
        long ticks = (long) (minutes * 60.0 * 20.0);
        schedule(taskKey, ticks, callback);
    }
    
    /**
     * Schedules a repeating task with interval specified in minutes.
     * Converts to server ticks and schedules a repeating execution.
     * 
     * @param taskKey Unique identifier for this task (for cancellation/tracking)
     * @param minutes Minutes between each execution
     * @param callback Code to execute at each interval
     */
    public void scheduleRepeatingMinutes(@NotNull String taskKey, double minutes, @NotNull Consumer<MinecraftServer> callback) {
        long ticks = (long) (minutes * 60.0 * 20.0);
        scheduleRepeating(taskKey, ticks, callback);
    }
    
    /**
     * Internal class representing a timer task
     */
    private static class TimerTask {
        /**
         * Mutable countdown state. It is only touched from onEndTick and the getters.
         */
        private final Consumer<MinecraftServer> callback;
        private final long interval;
        private long ticksUntilNextFire;
        /**
         * Negative values other than -1 would never reach 0, so the task would never be removed.
         */
        private int remainingExecutions; // -1 = infinite, 0 = done, >0 = count remaining
        
        /**
         * Creates a repeating or one-time task
         */
        public TimerTask(long ticks, @NotNull Consumer<MinecraftServer> callback, boolean repeating) {
            this.interval = ticks;
            // The first run waits a full interval. Nothing runs immediately on scheduling.
            this.ticksUntilNextFire = ticks;
            this.callback = callback;
            this.remainingExecutions = repeating ? -1 : 1; // -1 = infinite, 1 = once
        }
        
        /**
         * Creates a duration-based task with specific number of executions
         */
        public TimerTask(long interval, int executionCount, @NotNull Consumer<MinecraftServer> callback) {
            this.interval = interval;
            this.ticksUntilNextFire = interval;
            this.callback = callback;
            // The clamp guarantees at least one run and keeps a bad count from becoming a task
            // that never finishes.
            this.remainingExecutions = Math.max(1, executionCount);
        }
        
        /**
         * Processes one tick for this task.
         * 
         * @param server The server instance
         * @return true if task is completed and should be removed
         */
        public boolean tick(@NotNull MinecraftServer server) {
            // The countdown is decremented before checking, so a task created with N ticks fires
            // on its Nth call.
            ticksUntilNextFire--;
            
            if (ticksUntilNextFire <= 0) {
                // Execute the callback
                try {
                    // Only Exception is caught, and the run still counts toward
                    // remainingExecutions. The message is logged at debug level, so it only
                    // appears when debug logging is enabled. An Error escapes onEndTick.
                    callback.accept(server);
                } catch (Exception e) {
                    // Log error but don't crash the server
                    Thematic.LOGGER.debug("Error executing timer task: {}", e.getMessage());
                }
                
                // Handle execution tracking
                if (remainingExecutions > 0) {
                    // -1 is never decremented, so repeating tasks never reach 0.
                    remainingExecutions--;
                }
                
                // Check if task is complete
                if (remainingExecutions == 0) {
                    return true; // Task completed, remove from activeTasks
                }
                
                // Reset for next execution
                ticksUntilNextFire = interval;
            }
            
            return false; // Task still active
        }
        
        public long getTicksUntilNextFire() {
            return ticksUntilNextFire;
        }
        
        public long getTotalTicksRemaining() {
            // For example, 3 runs left with interval 20 and 5 ticks until the next run give 2 × 20
            // + 5 = 45. A result of -1 (endless) also takes this branch.
            if (remainingExecutions <= 1) {
                return ticksUntilNextFire;
            }
            // Calculate total ticks for all remaining executions
            return (remainingExecutions - 1) * interval + ticksUntilNextFire;
        }
    }
}

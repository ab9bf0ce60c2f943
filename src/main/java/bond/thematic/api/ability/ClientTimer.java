/*
 * Runs delayed callbacks on the client once a given number of end-of-tick events have passed. The
 * single INSTANCE registers itself with END_CLIENT_TICK when the class is first loaded. Tasks are
 * keyed by string, so scheduling under a key already in use replaces the earlier task and restarts
 * its countdown.
 */
package bond.thematic.api.ability;

import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class ClientTimer implements ClientTickEvents.EndTick {

    public static final ClientTimer INSTANCE = new ClientTimer();
    private final Map<String, TimerTask> activeTasks = new ConcurrentHashMap<>();

    private ClientTimer() {
        ClientTickEvents.END_CLIENT_TICK.register(this);
    }

    @Override
    public void onEndTick(@NotNull class_310 client) {
        if (activeTasks.isEmpty()) return;
        // removeIf drops each task whose tick reports that it fired, so a callback runs once and
        // is then forgotten.
        activeTasks.entrySet().removeIf(entry -> entry.getValue().tick(client));
    }

    public void schedule(@NotNull String taskKey, long ticks, @NotNull Consumer<class_310> callback) {
        if (ticks <= 0) {
            throw new IllegalArgumentException("Ticks must be positive");
        }
        activeTasks.put(taskKey, new TimerTask(ticks, callback));
    }

    public boolean cancel(@NotNull String taskKey) {
        return activeTasks.remove(taskKey) != null;
    }

    private static class TimerTask {
        private final Consumer<class_310> callback;
        private long ticksLeft;

        private TimerTask(long ticks, Consumer<class_310> callback) {
            this.ticksLeft = ticks;
            this.callback = callback;
        }

        private boolean tick(class_310 client) {
            // The count is decremented before it is checked. A task scheduled with 3 ticks fires
            // on the third end tick, and one scheduled with 1 fires on the next one.
            if (--ticksLeft > 0) return false;
            try {
                callback.accept(client);
            } catch (Exception e) {
                // A failing callback is logged at debug level with only its message and is still
                // removed, so it is not retried.
                Thematic.LOGGER.debug("Error executing client timer task: {}", e.getMessage());
            }
            return true;
        }
    }
}

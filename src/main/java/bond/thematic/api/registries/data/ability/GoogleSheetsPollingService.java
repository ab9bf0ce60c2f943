/*
 * Asks an AbilityOptionsComponent to reloadFromLiveData on a fixed schedule, with each run handed
 * to the server thread through server.execute. start builds the scheduler and stop shuts it down,
 * so start must come first for stop to do anything.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.mod.Thematic;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import net.minecraft.server.MinecraftServer;

public class GoogleSheetsPollingService {
    private final AbilityOptionsComponent component;
    private final MinecraftServer server;
    private ScheduledExecutorService executor;

    public GoogleSheetsPollingService(AbilityOptionsComponent component, MinecraftServer server) {
        this.component = component;
        this.server = server;
    }

    public void start() {
        // The configured interval is floored at one minute, so 0 or a negative setting polls every
        // minute, and the first run waits one full interval.
        long interval = Math.max(1, Thematic.config.googleSheetsSyncIntervalMinutes());
        this.executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Thematic Google Sheets polling");
            // As a daemon thread it does not keep the JVM running if stop is never called.
            thread.setDaemon(true);
            return thread;
        });
        // The scheduled task only queues work; the reload itself runs on the server thread, apart
        // from game state changes made on the polling thread.
        this.executor.scheduleAtFixedRate(() -> this.server.execute(this.component::reloadFromLiveData), interval, interval, TimeUnit.MINUTES);
    }

    public void stop() {
        if (this.executor != null) {
            // shutdownNow cancels later runs and interrupts one in progress, and clearing the
            // field makes a second stop do nothing.
            this.executor.shutdownNow();
            this.executor = null;
        }
    }
}

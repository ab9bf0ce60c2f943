package bond.thematic.mod.block;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;
import bond.thematic.mod.block.entity.ThematicBlockEntities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5244;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class BlockWaveSpawner extends class_2237 {

    // Track last click for each player and position
    private static final Map<String, Long> LAST_CLICK_TIMES = new HashMap<>();
    /**
     * Wall-clock milliseconds, not ticks, so server lag does not stretch the window.
     */
    private static final long DOUBLE_CLICK_WINDOW = 500; // 500ms window for double-click

    // Track manual reset cooldowns to prevent spam
    private static final long RESET_COOLDOWN = 2000; // 2 seconds between manual resets
    /**
     * Keyed by position only, so one reset blocks every player at that spawner.
     */
    private static final Map<String, Long> LAST_RESET_TIMES = new HashMap<>();

    public BlockWaveSpawner(class_4970.class_2251 settings) {
        super(settings);
    }

    // Clean up old entries to prevent memory leaks
    public static void cleanupClickTracking() {
        // Nothing here calls this; entries leave the maps only here, after a double-click, or when
        // the block is removed.
        long currentTime = System.currentTimeMillis();
        LAST_CLICK_TIMES.entrySet().removeIf(entry -> currentTime - entry.getValue() > 60000); // 1 minute expiry
        LAST_RESET_TIMES.entrySet().removeIf(entry -> currentTime - entry.getValue() > 300000); // 5 minutes expiry for reset times
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityWaveSpawner(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Server and client get different tickers for the same block entity type.
        return !world.field_9236
                ? method_31618(type, ThematicBlockEntities.WAVE_SPAWNER_ENTITY, (w, s, p, be) -> BlockEntityWaveSpawner.serverTick(w, s, p, (BlockEntityWaveSpawner) be))
                : method_31618(type, ThematicBlockEntities.WAVE_SPAWNER_ENTITY, (w, s, p, be) -> BlockEntityWaveSpawner.clientTick(w, s, p, (BlockEntityWaveSpawner) be));
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
        super.method_9565(state, world, pos, tool, dropExperience);
        if(!dropExperience) return;
        // Three rolls give 15 to 43 experience, clustered near the middle (15 + 0..14 + 0..14).
        int xp = 15 + Thematic.random.nextInt(15) + Thematic.random.nextInt(15);
        this.method_9583(world, pos, xp);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only process on server side and only for main hand
        if (world.field_9236 || hand != class_1268.field_5808) {
            return class_1269.field_5812; // Prevent client/offhand spam
        }

        // Get the block entity
        class_2586 blockEntity = world.method_8321(pos);
        if (!(blockEntity instanceof BlockEntityWaveSpawner)) {
            return class_1269.field_5811;
        }

        BlockEntityWaveSpawner waveSpawner = (BlockEntityWaveSpawner) blockEntity;

        // Only allow resetting if it's active or in progress
        if (!waveSpawner.isActivated() && !waveSpawner.isWaveInProgress()) {
            return class_1269.field_5812;
        }

        // Create a unique key for this player+position combination
        String playerPosKey = player.method_5667().toString() + "_" + pos.toString();
        String posKey = pos.toString();
        long currentTime = System.currentTimeMillis();

        // Check reset cooldown to prevent spam
        Long lastReset = LAST_RESET_TIMES.get(posKey);
        // The cooldown is checked before the double-click, so clicks during it are not recorded
        // and cannot pair up afterwards.
        if (lastReset != null && currentTime - lastReset < RESET_COOLDOWN) {
            player.method_7353(class_2561.method_43470("Wave spawner is on reset cooldown. Please wait.")
                    .method_27692(class_124.field_1054), true);
            return class_1269.field_5812;
        }

        // Get the last click time for this player and position
        Long lastClickTime = LAST_CLICK_TIMES.get(playerPosKey);

        if (lastClickTime != null && (currentTime - lastClickTime) <= DOUBLE_CLICK_WINDOW) {
            // This is a double-click!

            // Perform the reset
            performSafeReset(waveSpawner, world, pos, player);

            // Set reset cooldown and clear click tracking
            LAST_RESET_TIMES.put(posKey, currentTime);
            // Removing the first click means a third quick click starts a new pair instead of
            // resetting again.
            LAST_CLICK_TIMES.remove(playerPosKey); // Clear after successful double-click

            return class_1269.field_5812;
        } else {
            // This is the first click (or outside the time window)
            LAST_CLICK_TIMES.put(playerPosKey, currentTime);
            player.method_7353(class_2561.method_43470("Right-click again quickly to reset the wave spawner")
                    .method_27692(class_124.field_1080), true);

            return class_1269.field_5812;
        }
    }

    private void performSafeReset(BlockEntityWaveSpawner waveSpawner, class_1937 world, class_2338 pos, class_1657 player) {
        if (!(world instanceof class_3218)) {
            return;
        }

        // Only operators, creative players, or spawners that have not started a wave may be reset
        if (!player.method_5687(2) && !player.method_7337() && waveSpawner.getCurrentWave() != 0) {
            player.method_7353(class_2561.method_43470("You don't have permission to reset this wave spawner during combat.")
                    .method_27692(class_124.field_1061), false);
            return;
        }

        Thematic.LOGGER.debug("Player {} manually reset wave spawner at {} (Wave {}/{})",
                player.method_5477().getString(), pos,
                waveSpawner.getCurrentWave() + 1, waveSpawner.getTotalWaves());

        waveSpawner.forceReset();

        // Send feedback to player
        player.method_7353(class_2561.method_43470("Wave spawner has been reset.")
                .method_27692(class_124.field_1060), false);

        // Play a sound effect
        ((class_3218) world).method_8396(null, pos, class_3417.field_19344,
                class_3419.field_15245, 1.0f, 1.0f);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Clean up tracking data when block is removed
        if (!state.method_27852(newState.method_26204())) {
            String posKey = pos.toString();
            LAST_RESET_TIMES.remove(posKey);
            // Also remove any click tracking for players at this position
            LAST_CLICK_TIMES.entrySet().removeIf(entry -> entry.getKey().endsWith("_" + posKey));
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        super.method_9568(stack, world, tooltip, options);

        // Add tooltip about manual reset
        tooltip.add(class_5244.field_39003);
        tooltip.add(class_2561.method_43470("Double right-click to reset active spawner")
                .method_27692(class_124.field_1065));

        // Show the spawned entity, or the default spawner description
        Optional<class_2561> optional = getEntityNameForTooltip(stack);
        // An unreadable or unregistered entity id falls back to the generic spawner description.
        if (optional.isPresent()) {
            tooltip.add(optional.get());
        } else {
            tooltip.add(class_5244.field_39003);
            tooltip.add(class_2561.method_43471("block.minecraft.spawner.desc1").method_27692(class_124.field_1080));
            tooltip.add(class_5244.method_48320().method_10852(class_2561.method_43471("block.minecraft.spawner.desc2").method_27692(class_124.field_1078)));
        }
    }

    private Optional<class_2561> getEntityNameForTooltip(class_1799 stack) {
        class_2487 nbtCompound = class_1747.method_38072(stack);
        // Type 10 is a compound tag; without SpawnData there is nothing to name.
        if (nbtCompound != null && nbtCompound.method_10573("SpawnData", 10)) {
            String string = nbtCompound.method_10562("SpawnData").method_10562("entity").method_10558("id");
            class_2960 identifier = class_2960.method_12829(string);
            if (identifier != null) {
                return class_7923.field_41177.method_17966(identifier).map((entityType) -> {
                    return class_2561.method_43471(entityType.method_5882()).method_27692(class_124.field_1080);
                });
            }
        }

        return Optional.empty();
    }
}

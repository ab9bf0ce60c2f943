package bond.thematic.api.registries.data.construct;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Records recently used construct ids, newest first, with no repeats after a use and at most 12
 * entries. Each entry's position becomes a cost multiplier: the more recent the use, the higher
 * the cost. The list is saved to NBT in order and synced on every recorded use.
 */
public class ConstructHistoryComponent implements AutoSyncedComponent {
    private static final int MAX_HISTORY_SIZE = 12;
    private static final float MAX_COST_MULTIPLIER = 3.2f;
    private static final float BASE_COST_INCREASE = 0.2f;

    private final LinkedList<String> recentConstructs = new LinkedList<>();
    private final class_1309 provider;

    public ConstructHistoryComponent(class_1309 playerEntity) {
        provider=playerEntity;
    }

    public static ConstructHistoryComponent get(class_1657 playerEntity) {
        return EntityComponents.CONSTRUCT_HISTORY.get(playerEntity);
    }

    public void recordConstructUse(String constructId) {
        // Move the construct to the front, most recent first
        recentConstructs.remove(constructId);
        recentConstructs.addFirst(constructId);

        // Drops the oldest entries until the cap holds.
        while (recentConstructs.size() > MAX_HISTORY_SIZE) {
            recentConstructs.removeLast();
        }

        EntityComponents.CONSTRUCT_HISTORY.sync(this.provider);
    }

    /**
     * The multiplier is 1 + 0.2 × (12 − index), capped at 3.2. Index 0 gives 3.4, which is capped
     * to 3.2. Index 1 also gives 3.2, index 5 gives 2.4 and index 11 gives 1.2. An id not in the
     * list gives 1.0.
     */
    public float getCostMultiplier(String constructId) {
        int index = recentConstructs.indexOf(constructId);

        if (index == -1) {
            return 1.0f;
        }

        float positionFactor = 1.0f - ((float) index / MAX_HISTORY_SIZE);
        float multiplier = 1.0f + BASE_COST_INCREASE * (MAX_HISTORY_SIZE - index);

        return Math.min(multiplier, MAX_COST_MULTIPLIER);
    }

    public List<String> getRecentConstructs() {
        return new ArrayList<>(recentConstructs);
    }

    /**
     * Returns null for ids not in history. For index 5, the multiplier 2.4 gives "+140% (recently
     * used)".
     */
    public String getCostIncreaseInfo(String constructId) {
        int index = recentConstructs.indexOf(constructId);
        if (index == -1) {
            return null;
        }

        float multiplier = getCostMultiplier(constructId);
        int percentIncrease = Math.round((multiplier - 1.0f) * 100);

        return "+" + percentIncrease + "% (recently used)";
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Clearing first makes the loaded list replace the current one, and the saved order
        // (newest first) is kept.
        recentConstructs.clear();
        // Type 9 is an NBT list of type 8 string elements. A missing key leaves the history empty.
        if (tag.method_10573("RecentConstructs", 9)) {
            class_2499 list = tag.method_10554("RecentConstructs", 8);
            for (int i = 0; i < list.size(); i++) {
                recentConstructs.add(list.method_10608(i));
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        class_2499 list = new class_2499();
        for (String constructId : recentConstructs) {
            list.add(class_2519.method_23256(constructId));
        }
        tag.method_10566("RecentConstructs", list);
    }
}

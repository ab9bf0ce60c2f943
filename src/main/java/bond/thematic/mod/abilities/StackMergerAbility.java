/*
 * A passive ability that runs only on the server and reacts to inventory change events. It acts
 * for players who have the ability and whose open screen handler is their own inventory handler.
 * At most once per second per player, it queues a task on the server thread. That task first tops
 * up partial stacks from later slots, then turns every full nine of each listed item into one
 * block item. Each step may tell the player on the action bar, with a 10% chance.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.InventoryChangeCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import bond.thematic.mod.item.SuitIngredients;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

public class StackMergerAbility extends ThematicAbility {
    /**
     * Wall-clock time of the last accepted run for each player object; entries are only added or
     * overwritten here.
     */
    private static final Map<class_1657, Long> lastProcessTimes = new ConcurrentHashMap<>();
    /**
     * If a run is accepted at 5000 ms, events arriving before 6000 ms are ignored.
     */
    private static final long COOLDOWN_MS = 1000; // 1 second cooldown

    public StackMergerAbility() {
        super("stack_merger", IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        InventoryChangeCallback.EVENT.register((player, stack, slot) -> {
            // Acts only when no other container screen is open.
            if (hasAbility(player) && player.field_7512 == player.field_7498) {
                processInventory(player);
            }
        });
    }

    private boolean hasAbility(class_1657 player) {
        return player != null && AbilityUtils.hasAbility(player, getId());
    }

    private void processInventory(class_1657 player) {
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastProcessTimes.get(player);

        if (lastTime != null && (currentTime - lastTime) < COOLDOWN_MS) {
            return; // Still on cooldown
        }

        // The timestamp is stored before the side check, so a call on the client side also uses up
        // the one-second window.
        lastProcessTimes.put(player, currentTime);

        if (!player.method_37908().field_9236) {
            // Runs the work on the server thread; requireNonNull throws if the player has no
            // server.
            Objects.requireNonNull(player.method_5682()).execute(() -> {
                mergeInventoryStacks(player);
                convertIngotsToBlocks(player);
            });
        }
    }

    private void mergeInventoryStacks(class_1657 player) {
        if (player == null || player.method_31548() == null) return;

        class_1661 inventory = player.method_31548();
        boolean changed = false;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            // Skips empty stacks and full stacks, since neither can take more items.
            if (stack.method_7960() || stack.method_7947() >= stack.method_7914()) continue;

            // Only later slots give items to earlier ones, so items pack toward low indices; with
            // a stack limit of 64, 40 in slot 0 and 30 in slot 5 become 64 and 6, because min(24,
            // 30) = 24.
            for (int j = i + 1; j < inventory.method_5439(); j++) {
                class_1799 otherStack = inventory.method_5438(j);
                // Stacks combine only when the item and its data both match.
                if (class_1799.method_31577(stack, otherStack)) {
                    int spaceLeft = stack.method_7914() - stack.method_7947();
                    int transferAmount = Math.min(spaceLeft, otherStack.method_7947());

                    if (transferAmount > 0) {
                        stack.method_7933(transferAmount);
                        otherStack.method_7934(transferAmount);
                        inventory.method_5447(i, stack);
                        // A donor stack that has been emptied is replaced with the empty stack.
                        inventory.method_5447(j, otherStack.method_7960() ? class_1799.field_8037 : otherStack);
                        changed = true;
                    }

                    // Stops scanning for donors once this stack is full.
                    if (stack.method_7947() >= stack.method_7914()) break;
                }
            }
        }

        // With a 10% chance, shows the message on the action bar rather than in chat.
        if (changed && Math.random() < 0.1) {
            player.method_7353(class_2561.method_43470("Your inventory stacks were merged."), true);
        }
    }

    private void convertIngotsToBlocks(class_1657 player) {
        if (player == null || player.method_31548() == null) return;

        Map<class_1792, class_1792> conversionMap = getIngotToBlockMap();
        boolean converted = false;

        for (Map.Entry<class_1792, class_1792> entry : conversionMap.entrySet()) {
            int totalIngots = countItems(player, entry.getKey());
            // Uses integer division, so 25 iron gives 2 blocks, removes 18, and leaves 7.
            int blocksToCreate = totalIngots / 9;

            if (blocksToCreate > 0) {
                // Ingots are removed first, then each block is inserted as a single stack; any
                // block that does not fit is dropped by the player.
                removeItems(player, entry.getKey(), blocksToCreate * 9);

                for (int i = 0; i < blocksToCreate; i++) {
                    class_1799 blockStack = new class_1799(entry.getValue());
                    if (!player.method_31548().method_7394(blockStack)) {
                        player.method_7328(blockStack, false);
                    }
                }

                converted = true;
            }
        }

        if (converted && Math.random() < 0.1) {
            player.method_7353(class_2561.method_43470("Your ingots were converted to blocks."), true);
        }
    }

    /**
     * Rebuilds the map on every call; it pairs each ingot-like item with its block item, including
     * the mod metals.
     */
    private Map<class_1792, class_1792> getIngotToBlockMap() {
        Map<class_1792, class_1792> map = new HashMap<>();
        map.put(class_1802.field_8620, class_1802.field_8773); // Iron
        map.put(class_1802.field_8695, class_1802.field_8494);  // Gold
        map.put(class_1802.field_27022, class_1802.field_27071); // Copper
        map.put(class_1802.field_22020, class_1802.field_22018); // Netherite
        map.put(class_1802.field_8477, class_1802.field_8603);  // Diamond
        map.put(class_1802.field_8687, class_1802.field_8733);  // Emerald
        map.put(class_1802.field_8725, class_1802.field_8793);  // Redstone
        map.put(class_1802.field_8759, class_1802.field_8055);  // Lapis
        map.put(class_1802.field_8713, class_1802.field_8797);  // Coal
        // Mod metals
        map.put(SuitIngredients.NTH_METAL, DecorationBlocks.NTH_METAL_BLOCK.getBlockItem());
        map.put(SuitIngredients.TITANIUM_INGOT, DecorationBlocks.TITANIUM_BLOCK.getBlockItem());
        map.put(SuitIngredients.VIBRANIUM, DecorationBlocks.VIBRANIUM_BLOCK.getBlockItem());
        return map;
    }

    private int countItems(class_1657 player, class_1792 item) {
        int count = 0;
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            // Matches on item type only, so named or tagged stacks are counted and consumed too.
            if (stack.method_7909() == item) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    private void removeItems(class_1657 player, class_1792 item, int count) {
        int remaining = count;
        class_1661 inventory = player.method_31548();
        // Scans from slot 0 upward and stops as soon as the requested count has been removed.
        for (int i = 0; i < inventory.method_5439() && remaining > 0; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() == item) {
                int toRemove = Math.min(remaining, stack.method_7947());
                stack.method_7934(toRemove);
                remaining -= toRemove;
                if (stack.method_7960()) {
                    inventory.method_5447(i, class_1799.field_8037);
                }
            }
        }
    }
}

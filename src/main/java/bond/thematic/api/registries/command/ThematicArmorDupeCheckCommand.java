/*
 * Implements a server command that scans the container blocks in a box around the calling player
 * for armor stacks carrying an ArmorUUID tag, or for stacks of one chosen item id, including
 * stacks stored inside shulker-box items in those containers. In armor mode, each container, and
 * each shulker stack within one, that holds tagged armor becomes a ChestLocation. These are
 * grouped by UUID, and only UUIDs seen in two or more locations are reported, with WIP groups
 * listed first. In item mode, matching stacks are collected per location and summed into a count
 * report. registerCommand builds the Brigadier tree and executeChestItemCheck validates input and
 * picks the mode. The scan, grouping and report helpers then run in that order and share only the
 * lists and map passed between them.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_151;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2480;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members and small nested value classes, with no instance state, so each call
 * works only on its arguments and the world it reads.
 */
public class ThematicArmorDupeCheckCommand {
    /**
     * Radius used when the command is run without a radius argument. At 128 the scan box is 257
     * blocks wide on the x and z axes, since it spans the player's coordinate plus or minus the
     * radius.
     */
    private static final int DEFAULT_SEARCH_RADIUS = 128;
    /**
     * Upper bound enforced twice: by the Brigadier integer argument range and again in
     * executeChestItemCheck, which guards callers that skip the parser. At 1024 the x–z footprint
     * is 2049 × 2049 columns.
     */
    private static final int MAX_SEARCH_RADIUS = 1024;

    /**
     * Builds "thematic search" with four runnable forms: bare (default radius, armor mode), with a
     * radius, "item <itemId>" (default radius, item mode) and "item <itemId> <radius>". Every
     * armor form passes a null item id with armorOnly true, and every item form passes an id with
     * armorOnly false.
     */
    public static void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("thematic")
                .then(class_2170.method_9247("search")
                    .requires(source -> source.method_9259(4)) // Requires OP level 4
                    .executes(context -> executeChestItemCheck(context.getSource(), DEFAULT_SEARCH_RADIUS, null, true)) // Armor-only search
                    .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, MAX_SEARCH_RADIUS))
                        .executes(context -> executeChestItemCheck(context.getSource(), 
                            IntegerArgumentType.getInteger(context, "radius"), null, true))) // Armor-only search with radius 
                    .then(class_2170.method_9247("item")
                        .then(class_2170.method_9244("itemId", class_2232.method_9441())
                            .suggests((context, builder) -> {
                                // Add suggestions for all valid ThematicArmor items
                                for (ThematicArmor armor : ArmorRegistry.getArmors()) {
                                    // Suggestions only offer the registry ids of armors in
                                    // ArmorRegistry; executeChestItemCheck separately rejects any
                                    // id the registry lacks.
                                    builder.suggest(class_7923.field_41178.method_10221(armor).toString());
                                }
                                return builder.buildFuture();
                            })
                            .executes(context -> executeChestItemCheck(context.getSource(), DEFAULT_SEARCH_RADIUS, 
                                class_2232.method_9443(context, "itemId").toString(), false)) // Item search
                            .then(class_2170.method_9244("radius", IntegerArgumentType.integer(1, MAX_SEARCH_RADIUS))
                                .executes(context -> executeChestItemCheck(context.getSource(), 
                                    IntegerArgumentType.getInteger(context, "radius"), class_2232.method_9443(context, "itemId").toString(), false)))) // Item search with radius
                    )
                )
        );
    }

    /**
     * Validates the radius and item id, then dispatches: item mode when an id is given and
     * armorOnly is false, otherwise the armor link analysis. Returns -1 when method_44023 yields
     * null, 0 after sending an error message, and 1 after sending a report, including a "nothing
     * found" report.
     */
    private static int executeChestItemCheck(class_2168 source, int searchRadius, @Nullable String specificItemId, boolean armorOnly) throws CommandSyntaxException {
        class_3222 player = source.method_44023();
        // The scan is centred on the player and reads the player's world, so a source without a
        // player cannot run it.
        if (player == null) return -1;

        if (searchRadius < 1 || searchRadius > MAX_SEARCH_RADIUS) {
            source.method_9226(() -> class_2561.method_43470("Invalid search radius. Must be between 1 and " + MAX_SEARCH_RADIUS + ".").method_27692(class_124.field_1061), false);
            return 0;
        }

        // Parse specific item ID if provided and validate it
        class_2960 specificItemIdentifier = null;
        // A null id means no filter. When an id is given, it must both parse and be present in
        // field_41178 before any scanning starts.
        if (specificItemId != null) {
            try {
                specificItemIdentifier = new class_2960(specificItemId);
                // Parsing can succeed for a well-formed id that the registry does not know, so
                // presence is checked separately and reported with its own message.
                if (!class_7923.field_41178.method_10250(specificItemIdentifier)) {
                    source.method_9226(() -> class_2561.method_43470("Unknown item ID: " + specificItemId).method_27692(class_124.field_1061), false);
                    return 0;
                }
            } catch (class_151 e) {
                // Format errors from the class_2960 constructor land here, before the registry
                // check could run.
                source.method_9226(() -> class_2561.method_43470("Invalid item ID format: " + specificItemId).method_27692(class_124.field_1061), false);
                return 0;
            }
        }

        // If specific item ID is provided and not explicitly searching for armor only, find items instead of chests
        if (specificItemIdentifier != null && !armorOnly) {
            // Item mode skips the UUID grouping entirely, so every matching stack is reported
            // whether or not it carries an ArmorUUID.
            List<ItemLocation> itemLocations = findNearbyItems(player, searchRadius, specificItemIdentifier);
            sendItemReport(source, itemLocations, searchRadius, specificItemIdentifier);
            return 1;
        }

        // Otherwise, do the chest linking analysis
        List<ChestLocation> chestLocations = findNearbyChests(player, searchRadius, specificItemIdentifier);

        // Grouping must follow the full scan, because a UUID counts as linked only once all of its
        // locations are known.
        Map<UUID, List<ChestLocation>> chestGroups = groupChestsByArmorUUID(chestLocations);
        sendChestLinkReport(source, chestGroups, searchRadius, specificItemIdentifier);
        
        return 1;
    }

    /**
     * Handles one stack from a scanned container. If it is a class_1747 whose method_7711 is a
     * class_2480, it loads the "BlockEntityTag" item list into a 27-slot list and collects armor
     * with an ArmorUUID. Matches from one such stack become a single new ChestLocation at the
     * outer container's position with context "Inside <name>", so one position can appear several
     * times in chestLocations. Stacks inside this shulker's contents are not opened further.
     */
    private static void checkItemForNestedInventories(class_1799 itemStack, class_2338 containerPos, List<ChestLocation> chestLocations, @Nullable class_2960 specificItemId) {
        // Check if this is a shulker box
        if (itemStack.method_7909() instanceof class_1747 && ((class_1747) itemStack.method_7909()).method_7711() instanceof class_2480) {
            
            // Get the shulker box's block entity data
            class_2487 blockEntityTag = itemStack.method_7941("BlockEntityTag");
            // A shulker stack with no stored block-entity data is treated as holding nothing.
            if (blockEntityTag == null) {
                return;
            }
            
            // Check if the shulker box has items
            if (blockEntityTag.method_10573("Items", 9)) { // 9 is the list tag type
                // Create a temporary inventory to load the items
                class_2371<class_1799> shulkerInventory = class_2371.method_10213(27, class_1799.field_8037);
                // The list is created with 27 slots, each set to field_8037, and method_5429 then
                // reads the "Items" list from the tag into it.
                class_1262.method_5429(blockEntityTag, shulkerInventory);
                
                // Get shulker box name for context
                String shulkerName = itemStack.method_7938() ? itemStack.method_7964().getString() : "Shulker Box";
                
                // Check all items in the shulker box
                List<ArmorInfo> armorInfos = new ArrayList<>();
                for (class_1799 shulkerItem : shulkerInventory) {
                    // Empty slots are skipped before the id comparison and the type check.
                    if (shulkerItem.method_7960()) continue;
                    
                    // If searching for specific item, check if this matches
                    if (specificItemId != null && !class_7923.field_41178.method_10221(shulkerItem.method_7909()).equals(specificItemId)) {
                        continue;
                    }
                    
                    // Check if this is a ThematicArmor with UUID
                    if (shulkerItem.method_7909() instanceof ThematicArmor armor) {
                        // The tag is only consulted for an "ArmorUUID" entry. Armor without one is
                        // ignored, so untagged armor never reaches the link report.
                        class_2487 nbt = shulkerItem.method_7948();
                        if (nbt.method_25928("ArmorUUID")) {
                            UUID armorUUID = nbt.method_25926("ArmorUUID");
                            String armorName = shulkerItem.method_7964().getString();
                            armorInfos.add(new ArmorInfo(armorUUID, armorName, armor.isWip()));
                        }
                    }
                }
                
                // Shulkers with no matching armor add nothing, so an entry exists only where
                // something was found.
                if (!armorInfos.isEmpty()) {
                    chestLocations.add(new ChestLocation(containerPos, armorInfos, "Inside " + shulkerName));
                }
            }
        }
    }

    /**
     * Collects ThematicArmor stacks in every slot of the inventory, optionally limited to one item
     * id, and keeps only those whose tag holds an ArmorUUID. Each matching stack gives one
     * ArmorInfo, so two stacks with the same UUID in one container give two.
     */
    private static List<ArmorInfo> findArmorInfos(class_1263 inventory, @Nullable class_2960 specificItemId) {
        List<ArmorInfo> armorInfos = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 itemStack = inventory.method_5438(i);
            // If searching for specific item, check if this matches
            if (itemStack.method_7909() instanceof ThematicArmor armor && (specificItemId == null || class_7923.field_41178.method_10221(itemStack.method_7909()).equals(specificItemId))) {
                // Same tag rule as the shulker path, so direct and nested armor are compared by
                // the same UUID.
                class_2487 nbt = itemStack.method_7948();
                if (nbt.method_25928("ArmorUUID")) {
                    UUID armorUUID = nbt.method_25926("ArmorUUID");
                    String armorName = itemStack.method_7964().getString();
                    armorInfos.add(new ArmorInfo(armorUUID, armorName, armor.isWip()));
                }
            }
        }
        return armorInfos;
    }

    private static void sendChestLinkReport(class_2168 source, Map<UUID, List<ChestLocation>> chestGroups, int searchRadius) {
        sendChestLinkReport(source, chestGroups, searchRadius, null);
    }

    private static List<ArmorInfo> findArmorInfos(class_1263 inventory) {
        return findArmorInfos(inventory, null);
    }

    /**
     * Maps each UUID to the ChestLocations whose armor carries it, adding a location once per
     * matching ArmorInfo. Example: chest A holds armor with UUID U directly, and a shulker inside
     * A also holds U. A's direct entry and its shulker entry both join U's list, giving size 2, so
     * U is reported even though only one block position is involved.
     */
    private static Map<UUID, List<ChestLocation>> groupChestsByArmorUUID(List<ChestLocation> chestLocations) {
        Map<UUID, List<ChestLocation>> chestGroups = new HashMap<>();
        
        // Group chests by their ArmorUUIDs
        for (ChestLocation chestLocation : chestLocations) {
            for (ArmorInfo armorInfo : chestLocation.armorInfos) {
                // computeIfAbsent creates the list the first time a UUID is seen, and later
                // ArmorInfos append to it.
                chestGroups.computeIfAbsent(armorInfo.uuid, k -> new ArrayList<>()).add(chestLocation);
            }
        }
        
        // Remove groups that have only one chest - we only want linked chests
        chestGroups.entrySet().removeIf(entry -> entry.getValue().size() < 2);
        
        // The returned map is a HashMap, so the order in which groups are printed is not fixed.
        return chestGroups;
    }

    /**
     * Prints either a single "nothing found" line or one message listing every surviving UUID
     * group. When any group contains a WIP record, those groups are printed first under their own
     * header and the rest under a second header. Otherwise all groups are printed in one run with
     * no section headers.
     */
    private static void sendChestLinkReport(class_2168 source, Map<UUID, List<ChestLocation>> chestGroups, int searchRadius, @Nullable class_2960 specificItemId) {
        if (chestGroups.isEmpty()) {
            class_5250 message = class_2561.method_43470("No linked chests with Thematic Armor found within " + searchRadius + " blocks");
            // The item suffix only appears when a non-null id reaches here, and from the
            // registered command the armor path always passes null.
            if (specificItemId != null) {
                message.method_10852(class_2561.method_43470(" for item: " + specificItemId))
                    .method_27692(class_124.field_1075);
            }
            source.method_9226(() -> message.method_27692(class_124.field_1060), false);
            return;
        }

        // Check if any armor is WIP
        boolean hasWipArmor = chestGroups.entrySet().stream().anyMatch(e -> {
            // A group counts as WIP if any record in any of its locations both carries the group's
            // UUID and is flagged WIP. Records for other UUIDs in the same container are ignored.
            for (ChestLocation chest : e.getValue()) {
                for (ArmorInfo info : chest.armorInfos) {
                    if (info.uuid.equals(e.getKey()) && info.wip) return true;
                }
            }
            return false;
        });

        // The header is built in pieces: the prefix, the optional item id, then the closing "):".
        class_5250 reportMessage = class_2561.method_43470("Linked Chests with Thematic Armor (Search Radius: " + searchRadius + " blocks");
        if (specificItemId != null) {
            reportMessage.method_10852(class_2561.method_43470(", Item: " + specificItemId))
                .method_27692(class_124.field_1075);
        }
        reportMessage.method_10852(class_2561.method_43470("):"))
            .method_27692(class_124.field_1080);
        
        // Add warning for WIP armor if any found
        if (hasWipArmor) {
            // The warning line and the WIP section below share the same condition, so both appear
            // together or not at all.
            reportMessage.method_27693("\n")
                .method_10852(class_2561.method_43470("⚠️ WIP ARMORS FOUND ⚠️")
                    .method_27695(class_124.field_1061, class_124.field_1067));
        }

        // Add WIP Armors section if any found
        if (hasWipArmor) {
            reportMessage.method_27693("\n")
                .method_10852(class_2561.method_43470("=== WIP ARMORS ===")
                    .method_27695(class_124.field_1061, class_124.field_1067));
                
            for (Map.Entry<UUID, List<ChestLocation>> entry : chestGroups.entrySet()) {
                // Recomputes, per group, the same WIP test as hasWipArmor, and also records the
                // first record with the group's UUID for the name line.
                boolean isWip = false;

                ArmorInfo firstArmorInfo = null;

                for (ChestLocation chest : entry.getValue()) {
                    for (ArmorInfo info : chest.armorInfos) {
                        if (info.uuid.equals(entry.getKey())) {
                            // firstArmorInfo is set by the first matching record in list order,
                            // before the WIP test runs, so the name shown comes from the earliest
                            // location in the group.
                            if(firstArmorInfo == null) firstArmorInfo = info;
                            if (info.wip) {
                                isWip = true;
                                // The break leaves only the inner loop; the isWip check after it
                                // ends the outer loop as well.
                                break;
                            }
                        }
                    }
                    if (isWip) break;
                }

                // Non-WIP groups are skipped here and printed in the second pass.
                if (!isWip) continue;
                appendArmorDetails(reportMessage, entry, firstArmorInfo);
            }

            // Add regular armors section header
            reportMessage.method_27693("\n")
                .method_10852(class_2561.method_43470("=== OTHER ARMORS ===")
                    .method_27692(class_124.field_1080));
        }
        
        // Show non-WIP armors (or all if no WIP armor found)
        for (Map.Entry<UUID, List<ChestLocation>> entry : chestGroups.entrySet()) {
            // Same scan as in the WIP section, repeated so this pass can run whether or not that
            // section was built.
            boolean isWip = false;

            ArmorInfo firstArmorInfo = null;

            for (ChestLocation chest : entry.getValue()) {
                for (ArmorInfo info : chest.armorInfos) {
                    if (info.uuid.equals(entry.getKey())) {
                        if(firstArmorInfo == null) firstArmorInfo = info;
                        if (info.wip) {
                            isWip = true;
                            break;
                        }
                    }
                }
                if (isWip) break;
            }

            // Skip WIP armors in this section since they were shown above
            if (hasWipArmor && isWip) continue;
            // When no group is WIP, hasWipArmor is false and the skip above never fires, so every
            // group lands here.
            appendArmorDetails(reportMessage, entry, firstArmorInfo);
        }

        // Send the complete report to the player
        source.method_9226(() -> reportMessage, false);
    }

    /**
     * Appends one group: a UUID line, a name line when firstArmorInfo has a name, then one line
     * per location with its block coordinates. A location is listed as many times as it occurs in
     * the group's list, so a container that matched twice is listed twice.
     */
    private static void appendArmorDetails(class_5250 reportMessage, Map.Entry<UUID, List<ChestLocation>> entry, ArmorInfo firstArmorInfo) {
        // Add the link information with color
        reportMessage.method_27693("\n")
            .method_10852(class_2561.method_43470("Armor UUID: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(entry.getKey().toString())
                    .method_27692(class_124.field_1061)));

        // Add armor name and WIP status if available
        if (firstArmorInfo != null && firstArmorInfo.name != null) {
            reportMessage.method_27693("\n")
                .method_10852(class_2561.method_43470("Armor Name: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(firstArmorInfo.name)
                        .method_27692(class_124.field_1075)));
            
            // The WIP tag reflects only firstArmorInfo, not every record in the group.
            if (firstArmorInfo.wip) {
                reportMessage.method_27693(" ")
                    .method_10852(class_2561.method_43470("[WIP]")
                        .method_27695(class_124.field_1061, class_124.field_1067));
            }
        }

        // Add each container's location with color
        for (ChestLocation chestLocation : entry.getValue()) {
            class_5250 locationText = class_2561.method_43470("  Container at: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("(" + 
                    chestLocation.pos.method_10263() + ", " + 
                    chestLocation.pos.method_10264() + ", " + 
                    chestLocation.pos.method_10260() + ")")
                    .method_27692(class_124.field_1054));
            
            // Add container context if it exists (for shulker boxes)
            if (chestLocation.containerContext != null) {
                // Context is null for armor found directly in a container and "Inside <name>" for
                // armor found in a shulker stack.
                locationText.method_10852(class_2561.method_43470(" - " + chestLocation.containerContext)
                    .method_27692(class_124.field_1065));
            }

            reportMessage.method_27693("\n").method_10852(locationText);
        }
    }

    /**
     * Visits every block position in a box of side 2·radius+1 on x and z around the player, with y
     * limited to the world's bounds, and checks each block entity that is a class_1263. Each
     * container yields at most one direct ChestLocation plus one per shulker stack holding
     * matching armor. Example: radius 128 with no height clamp gives 257 × 257 × 257 = 16,974,593
     * positions, all read before the command returns.
     */
    private static List<ChestLocation> findNearbyChests(class_3222 player, int searchRadius, @Nullable class_2960 specificItemId) {
        List<ChestLocation> chestLocations = new ArrayList<>();
        class_2338 playerPos = player.method_24515();
        class_1937 world = player.method_37908();

        // Calculate the block range around the player, clamped to the world height
        int minX = playerPos.method_10263() - searchRadius;
        // Math.max against method_31607 and Math.min against method_31600 keep y within the
        // world's range; x and z get no such clamp.
        int minY = Math.max(world.method_31607(), playerPos.method_10264() - searchRadius);
        int minZ = playerPos.method_10260() - searchRadius;
        int maxX = playerPos.method_10263() + searchRadius;
        int maxY = Math.min(world.method_31600(), playerPos.method_10264() + searchRadius);
        int maxZ = playerPos.method_10260() + searchRadius;

        // Scan in range
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    // Anything that is not a class_1263, including a null result, fails the
                    // instanceof test below and is skipped.
                    class_2586 blockEntity = world.method_8321(pos);
                    
                    // Check if this block entity is a chest, barrel, or similar container
                    if (blockEntity instanceof class_1263 inventory) {
                        // First check the container itself
                        List<ArmorInfo> armorInfos = findArmorInfos(inventory, specificItemId);
                        // Empty results are dropped, so only containers holding tagged armor
                        // become entries.
                        if (!armorInfos.isEmpty()) {
                            chestLocations.add(new ChestLocation(pos, armorInfos));
                        }
                        
                        // Then check for items that might contain nested inventories
                        for (int i = 0; i < inventory.method_5439(); i++) {
                            class_1799 itemStack = inventory.method_5438(i);
                            if (!itemStack.method_7960()) {
                                // Runs on each non-empty slot. Stacks that are not shulker boxes
                                // return without adding anything.
                                checkItemForNestedInventories(itemStack, pos, chestLocations, specificItemId);
                            }
                        }
                    }
                }
            }
        }

        return chestLocations;
    }

    private static List<ChestLocation> findNearbyChests(class_3222 player, int searchRadius) {
        return findNearbyChests(player, searchRadius, null);
    }

    /**
     * Returns one ItemInfo per non-empty slot whose registry id equals itemId, with its display
     * name, stack count and tag. Stacks of the same item in different slots stay separate entries
     * rather than being merged.
     */
    private static List<ItemInfo> findItemsById(class_1263 inventory, class_2960 itemId) {
        List<ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 itemStack = inventory.method_5438(i);
            if (!itemStack.method_7960() && class_7923.field_41178.method_10221(itemStack.method_7909()).equals(itemId)) {
                // Get item's name and quantity
                String itemName = itemStack.method_7964().getString();
                int count = itemStack.method_7947();
                
                // Get NBT data if it exists
                class_2487 nbt = itemStack.method_7985() ? itemStack.method_7969() : null;
                
                // Entries built here have a null containerContext, which marks items found
                // directly in the container.
                items.add(new ItemInfo(itemName, count, nbt));
            }
        }
        return items;
    }

    /**
     * Scans the same box as findNearbyChests, but collects stacks of one item id instead of tagged
     * armor. Each container yields one ItemLocation for its direct matches and one more per
     * shulker stack holding matches, all at the container's position. Example: a chest holding 5
     * matching items in a slot plus a shulker with 10 more gives two ItemLocations at the same
     * coordinates.
     */
    private static List<ItemLocation> findNearbyItems(class_3222 player, int searchRadius, class_2960 itemId) {
        List<ItemLocation> itemLocations = new ArrayList<>();
        class_2338 playerPos = player.method_24515();
        class_1937 world = player.method_37908();

        // Calculate the block range around the player, clamped to the world height
        int minX = playerPos.method_10263() - searchRadius;
        // Same y clamp as the armor scan; x and z span the full radius.
        int minY = Math.max(world.method_31607(), playerPos.method_10264() - searchRadius);
        int minZ = playerPos.method_10260() - searchRadius;
        int maxX = playerPos.method_10263() + searchRadius;
        int maxY = Math.min(world.method_31600(), playerPos.method_10264() + searchRadius);
        int maxZ = playerPos.method_10260() + searchRadius;

        // Scan in range
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2586 blockEntity = world.method_8321(pos);
                    
                    if (blockEntity instanceof class_1263 inventory) {
                        // Check the container itself
                        List<ItemInfo> items = findItemsById(inventory, itemId);
                        if (!items.isEmpty()) {
                            itemLocations.add(new ItemLocation(pos, items));
                        }

                        // Check for items in shulker boxes
                        for (int i = 0; i < inventory.method_5439(); i++) {
                            class_1799 itemStack = inventory.method_5438(i);
                            // Only non-empty class_1747 stacks whose method_7711 is a class_2480
                            // are opened; other stacks in the slot loop are passed over.
                            if (!itemStack.method_7960() && itemStack.method_7909() instanceof class_1747 && ((class_1747) itemStack.method_7909()).method_7711() instanceof class_2480) {
                                // Get the shulker box's block entity data
                                class_2487 blockEntityTag = itemStack.method_7941("BlockEntityTag");
                                // continue moves on to the next slot, so one shulker without
                                // block-entity data does not stop the rest.
                                if (blockEntityTag == null) continue;
                                
                                // Check if the shulker box has items
                                if (blockEntityTag.method_10573("Items", 9)) {
                                    // Create a temporary inventory to load the items
                                    class_2371<class_1799> shulkerInventory = class_2371.method_10213(27, class_1799.field_8037);
                                    // Loaded the same way as in checkItemForNestedInventories,
                                    // into a fresh 27-slot list per shulker.
                                    class_1262.method_5429(blockEntityTag, shulkerInventory);
                                    
                                    // Check all items in the shulker box
                                    List<ItemInfo> shulkerItems = new ArrayList<>();
                                    for (class_1799 shulkerItem : shulkerInventory) {
                                        if (!shulkerItem.method_7960() && class_7923.field_41178.method_10221(shulkerItem.method_7909()).equals(itemId)) {
                                            String itemName = shulkerItem.method_7964().getString();
                                            int count = shulkerItem.method_7947();
                                            // Every ItemInfo from this shulker carries "Inside"
                                            // plus the shulker's custom name, or "Shulker Box"
                                            // when it has none.
                                            shulkerItems.add(new ItemInfo(
                                                itemName,
                                                count,
                                                shulkerItem.method_7985() ? shulkerItem.method_7969() : null,
                                                "Inside " + (itemStack.method_7938() ? itemStack.method_7964().getString() : "Shulker Box")
                                            ));
                                        }
                                    }
                                    
                                    if (!shulkerItems.isEmpty()) {
                                        // All matches from one shulker share a single
                                        // ItemLocation, and a second shulker in the same container
                                        // produces another.
                                        itemLocations.add(new ItemLocation(pos, shulkerItems));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return itemLocations;
    }

    /**
     * Sends one message: a headline with the total count and the number of locations, then each
     * location's coordinates and subtotal, then a line per matching stack.
     */
    private static void sendItemReport(class_2168 source, List<ItemLocation> itemLocations, int searchRadius, class_2960 itemId) {
        if (itemLocations.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No " + itemId + " found within " + searchRadius + " blocks.")
                .method_27692(class_124.field_1054), false);
            return;
        }

        // Count total items found
        int totalCount = itemLocations.stream()
            .flatMap(loc -> loc.items.stream())
            .mapToInt(item -> item.count)
            .sum();

        // The "containers" number is itemLocations.size(), which counts location entries, not
        // distinct positions. Continuing the earlier example, 5 direct items plus 10 in a shulker
        // reads "Found 15 ... in 2 containers", both at the same coordinates.
        class_5250 reportMessage = class_2561.method_43470("Found " + totalCount + " " + itemId + " in "
                + itemLocations.size() + " containers (Search Radius: " + searchRadius + " blocks):")
            .method_27692(class_124.field_1060);

        // Add each container's items
        for (ItemLocation location : itemLocations) {
            // The subtotal sums only this entry's stacks, so direct and shulker matches in one
            // block show as separate subtotals, 5 and 10.
            int containerTotal = location.items.stream()
                .mapToInt(item -> item.count)
                .sum();

            class_5250 containerText = class_2561.method_43470("  Container at: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("(" + 
                    location.pos.method_10263() + ", " + 
                    location.pos.method_10264() + ", " + 
                    location.pos.method_10260() + ")")
                    .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" - " + containerTotal + " items")
                    .method_27692(class_124.field_1065));

            reportMessage.method_27693("\n").method_10852(containerText);

            // Add each item with count and context if present
            for (ItemInfo item : location.items) {
                class_5250 itemText = class_2561.method_43470("    • ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(item.count + "× " + item.name)
                        .method_27692(class_124.field_1068));

                // Context is present only for stacks that came from shulker boxes.
                if (item.containerContext != null) {
                    itemText.method_10852(class_2561.method_43470(" (" + item.containerContext + ")")
                        .method_27692(class_124.field_1065));
                }

                reportMessage.method_27693("\n").method_10852(itemText);
            }
        }

        source.method_9226(() -> reportMessage, false);
    }

    /**
     * One scan hit in item mode: a block position plus the matching stacks found either directly
     * in it or in one shulker stack there.
     */
    private static class ItemLocation {
        final class_2338 pos;
        final List<ItemInfo> items;

        ItemLocation(class_2338 pos, List<ItemInfo> items) {
            this.pos = pos;
            this.items = items;
        }
    }

    /**
     * One matching stack, captured at scan time as its name and count, plus its tag if it had one.
     */
    private static class ItemInfo {
        final String name;
        final int count;
        @Nullable
        final class_2487 nbt;
        /**
         * Null for stacks found directly in a container; otherwise "Inside ..." naming the
         * shulker.
         */
        final String containerContext;

        ItemInfo(String name, int count, @Nullable class_2487 nbt) {
            this(name, count, nbt, null);
        }

        ItemInfo(String name, int count, @Nullable class_2487 nbt, String containerContext) {
            this.name = name;
            this.count = count;
            this.nbt = nbt;
            this.containerContext = containerContext;
        }
    }

    /**
     * One scan hit in armor mode: a container position plus the tagged armor records found
     * directly in it or in one shulker stack there. The same position can back several
     * ChestLocations.
     */
    private static class ChestLocation {
        final class_2338 pos;

        /**
         * Can hold records for several UUIDs, and groupChestsByArmorUUID files this location under
         * each of them.
         */
        final List<ArmorInfo> armorInfos;

        final String containerContext;

        ChestLocation(class_2338 pos, List<ArmorInfo> armorInfos) {
            this(pos, armorInfos, null);
        }

        ChestLocation(class_2338 pos, List<ArmorInfo> armorInfos, String containerContext) {
            this.pos = pos;

            this.armorInfos = armorInfos;
            this.containerContext = containerContext;
        }
    }

    /**
     * Tagged armor record used to link locations: the UUID read from the stack, its display name,
     * and the armor's isWip flag at scan time.
     */
    private static class ArmorInfo {
        final UUID uuid;
        final String name;
        /**
         * Drives both the WIP section split and the [WIP] tag in the report.
         */
        private final boolean wip;

        ArmorInfo(UUID uuid, String name, boolean wip) {
            this.uuid = uuid;
            this.name = name;
            this.wip = wip;
        }
    }
}

package bond.thematic.api.util;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side debug utility to inspect ability data synchronization
 * Shows ability data for the player and the player in crosshairs
 * Uses reflection to access internal data fields for comprehensive debugging
 */
@Environment(EnvType.CLIENT)
public class AbilitySyncDebugRenderer {

    /**
     * Static, so one switch is shared across every world and player.
     */
    private static boolean debugEnabled = false;
    private static final int MAX_ENTRIES_PER_COLUMN = 15;
    private static final int COLUMN_WIDTH = 300;
    private static final int LINE_HEIGHT = 12;
    private static final int TARGET_OFFSET = 0;

    /**
     * Toggle debug display on/off
     */
    public static void toggleDebug() {
        debugEnabled = !debugEnabled;
    }

    /**
     * Check if debug is enabled
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Render ability data debug info for self and target player
     */
    public static void render(class_332 context, class_327 textRenderer, int screenWidth, int screenHeight) {
        // This returns before the matrix push, so push and pop stay balanced.
        if (!debugEnabled) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null) return;

        // Isolate matrix state while drawing
        context.method_51448().method_22903();

        // Render self player data (top left)
        class_1657 targetPlayer = getTargetPlayer(player);
        // Self is drawn at (10, 10). The bottom Y it returns places the target section 20 pixels
        // lower.
        int endY = renderPlayerAbilityData(context, textRenderer, player, "SELF", 10, 10, class_124.field_1060);

        // Render target player data below self
        if (targetPlayer != null) {
            renderPlayerAbilityData(context, textRenderer, targetPlayer,
                    "TARGET: " + targetPlayer.method_5477().getString(), 10, endY + 20, class_124.field_1054);
        } else {
            context.method_27535(textRenderer,
                    class_2561.method_43470("TARGET: No player in crosshairs").method_27692(class_124.field_1080),
                    10, endY + 20, 0xFFFFFF);
        }

        // Matches the push above. Every path that pushed reaches this line.
        context.method_51448().method_22909();
    }

    /**
     * Get the player the crosshair is targeting, if any
     */
    @Nullable
    private static class_1657 getTargetPlayer(class_746 player) {
        class_310 client = class_310.method_1551();

        // Only entity hits are considered, which is what makes the cast below valid.
        if (client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) client.field_1765; // Cast to the correct type
            class_1297 target = entityHit.method_17782();

            // The local player is excluded, so looking at yourself shows no target.
            if (target instanceof class_1657 && target != player) {
                return (class_1657) target;
            }
        }
        return null;
    }

    /**
     * Render ability data for a specific player and return the final Y position
     */
    private static int renderPlayerAbilityData(class_332 context, class_327 textRenderer,
                                               class_1657 player, String title, int startX, int startY, class_124 titleColor) {
        int currentX = startX;
        int currentY = startY;
        int entriesInColumn = 0;

        // Player title
        context.method_27535(textRenderer,
                class_2561.method_43470(title).method_27692(titleColor),
                currentX, currentY, 0xFFFFFF);
        // The title takes LINE_HEIGHT + 5 = 17 pixels.
        currentY += LINE_HEIGHT + 5;

        // Get thematic armor
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if (armor == null) {
            context.method_27535(textRenderer,
                    class_2561.method_43470("No Thematic Armor").method_27692(class_124.field_1061),
                    currentX, currentY, 0xFFFFFF);
            // Returns the bottom of this message line so the caller can place the next section
            // below it.
            return currentY + LINE_HEIGHT;
        }

        // Armor set name
        context.method_27535(textRenderer,
                class_2561.method_43470("Armor: " + armor.method_7848()).method_27692(class_124.field_1075),
                currentX, currentY, 0xFFFFFF);
        currentY += LINE_HEIGHT;
        // The armor line counts toward the first column's 15 entries, leaving room for 14 ability
        // lines there.
        entriesInColumn++;

        // Get ability data component
        AbilityDataComponent abilityData = EntityComponents.ABILITY_DATA.get(player);
        if (abilityData == null) {
            context.method_27535(textRenderer,
                    class_2561.method_43470("No Ability Data").method_27692(class_124.field_1061),
                    currentX, currentY, 0xFFFFFF);
            return currentY + LINE_HEIGHT;
        }

        // Get all ability data
        List<String> abilityInfo = collectAbilityInfo(abilityData);

        // maxY keeps the deepest point reached across all columns, because currentY resets on each
        // wrap.
        int maxY = currentY;
        for (String info : abilityInfo) {
            // Check if we need to move to next column
            if (entriesInColumn >= MAX_ENTRIES_PER_COLUMN) {
                currentX += COLUMN_WIDTH;
                // New columns start level with the armor line, at startY + 17.
                currentY = startY + LINE_HEIGHT + 5; // Reset Y position
                entriesInColumn = 0;
            }

            // The first matching marker wins: A:YES, then CD:, then H:YES. RAW lines contain none
            // of these markers and keep the default color.
            class_124 color = class_124.field_1068;
            if (info.contains("A:YES")) {
                color = class_124.field_1060;
            } else if (info.contains("CD:")) {
                color = class_124.field_1061;
            } else if (info.contains("H:YES")) {
                color = class_124.field_1054;
            }

            context.method_27535(textRenderer,
                    class_2561.method_43470(info).method_27692(color),
                    currentX, currentY, 0xFFFFFF);
            currentY += LINE_HEIGHT;
            entriesInColumn++;
            maxY = Math.max(maxY, currentY);
        }

        return maxY;
    }

    /**
     * Collect ability info using reflection to access real data
     */
    private static List<String> collectAbilityInfo(AbilityDataComponent abilityData) {
        List<String> info = new ArrayList<>();

        // Use reflection to read the synced data map
        Map<String, class_2520> allData = new HashMap<>();

        try {
            // Looks up the field by name on the runtime class only, not on superclasses. Renaming
            // or retyping syncedData there makes this fail.
            Field syncedDataField = abilityData.getClass().getDeclaredField("syncedData");
            syncedDataField.setAccessible(true);
            LinkedHashMap<String, class_2520> syncedData = (LinkedHashMap<String, class_2520>) syncedDataField.get(abilityData);
            // A null map or a wrong type throws here or in the cast above, and the catch below
            // turns that into an error line.
            allData.putAll(syncedData);
        } catch (Exception e) {
            // On failure the panel shows this single line and nothing else.
            info.add("ERROR: Could not access syncedData - " + e.getMessage());
            return info;
        }

        // Extract [ability] from [ability]Cooldown, [ability]IsActive, [ability]HeldDown
        // Also extract [ability] from [ability]_toggle (for toggle abilities)
        Map<String, Map<String, class_2520>> abilityDataMap = new HashMap<>();

        // HashMap iteration gives abilities in an unspecified display order.
        for (Map.Entry<String, class_2520> entry : allData.entrySet()) {
            String key = entry.getKey();
            class_2520 value = entry.getValue();

            // A key with none of the known suffixes forms its own group, and all of its fields
            // show NULL.
            String abilityId = key;

            // Only one suffix is stripped. For example, "dashCooldown" and "dashIsActive" both
            // group under "dash".
            if (key.endsWith("Cooldown")) {
                abilityId = key.substring(0, key.length() - "Cooldown".length());
            } else if (key.endsWith("IsActive")) {
                abilityId = key.substring(0, key.length() - "IsActive".length());
            } else if (key.endsWith("HeldDown")) {
                abilityId = key.substring(0, key.length() - "HeldDown".length());
            } else if (key.endsWith("_toggle")) {
                abilityId = key.substring(0, key.length() - "_toggle".length());
            }

            abilityDataMap.computeIfAbsent(abilityId, k -> new HashMap<>()).put(key, value);
        }

        // One line per ability:
        // [ability]: T:ON/OFF/NULL A:YES/NO/NULL H:YES/NO/NULL CD:[cooldown value]
        for (Map.Entry<String, Map<String, class_2520>> abilityEntry : abilityDataMap.entrySet()) {
            String abilityId = abilityEntry.getKey();
            Map<String, class_2520> data = abilityEntry.getValue();

            // Get actual data values
            class_2520 cooldownNbt = data.get(abilityId + "Cooldown");
            class_2520 activeNbt = data.get(abilityId + "IsActive");
            class_2520 heldNbt = data.get(abilityId + "HeldDown");
            class_2520 toggleNbt = data.get(abilityId + "_toggle");

            // Create formatted display string
            StringBuilder sb = new StringBuilder();
            sb.append(abilityId).append(": ");

            // Toggle state - requires _toggle suffix in IDs
            sb.append("T:"); // T for Toggle
            if (toggleNbt != null) {
                // Compares the tag's string form with "1b". A byte tag holding 1 prints that way,
                // while anything else, including an int 1 that prints as "1", reads as OFF.
                boolean isToggled = toggleNbt.toString().equals("1b");
                sb.append(isToggled ? "ON" : "OFF");
            } else {
                sb.append("NULL");
            }

            // isActive
            sb.append(" A:"); // A for Active
            if (activeNbt != null) {
                boolean isActive = activeNbt.toString().equals("1b");
                sb.append(isActive ? "YES" : "NO");
            } else {
                sb.append("NULL");
            }

            // heldDown
            sb.append(" H:"); // H for Held
            if (heldNbt != null) {
                boolean isHeld = heldNbt.toString().equals("1b");
                sb.append(isHeld ? "YES" : "NO");
            } else {
                sb.append("NULL");
            }

            // Cooldown - shown only when positive, raw text if not numeric
            if (cooldownNbt != null) {
                try {
                    // An int tag prints as plain digits and parses. Suffixed forms such as "20s"
                    // or "20L" throw and are shown raw. Zero or negative values add nothing.
                    int cooldown = Integer.parseInt(cooldownNbt.toString());
                    if (cooldown > 0) {
                        sb.append(" CD:").append(cooldown);
                    }
                } catch (NumberFormatException e) {
                    sb.append(" CD:").append(cooldownNbt.toString());
                }
            } else {
                sb.append(" CD:NULL");
            }

            info.add(sb.toString());

            // Debug: Add a second line with raw NBT values for verification
            StringBuilder rawData = new StringBuilder("  RAW: ");
            rawData.append("cd=").append(cooldownNbt != null ? cooldownNbt : "null").append(" ");
            rawData.append("act=").append(activeNbt != null ? activeNbt : "null").append(" ");
            rawData.append("held=").append(heldNbt != null ? heldNbt : "null").append(" ");
            rawData.append("tog=").append(toggleNbt != null ? toggleNbt : "null");
            info.add(rawData.toString());
        }

        return info;
    }
}

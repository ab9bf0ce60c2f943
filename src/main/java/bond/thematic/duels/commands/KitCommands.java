/*
 * Runs a chest-style menu flow, opened by the "kit" command, that lets a player browse armor
 * collections, pick a suit or one of its variants, and store that choice in the player's
 * selected-kit component. openKitGui pages the collections 28 at a time into the inner 4x7 cells
 * of a glass-bordered grid. A left click on a collection opens openCollectionGui. There, a suit
 * without alts is stored at once, and a suit with alts hands off to openAltSelectionGui. Each
 * screen closes itself before opening another, and every handler carries the kit-list page and
 * tier filter forward so back buttons land on the same page. Stat lore comes from the component
 * that getStatsComponent returns, and that method yields null when the component can't be reached.
 */
package bond.thematic.duels.commands;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.util.ItemStackHelper;
import bond.thematic.duels.data.GameStat;
import bond.thematic.duels.data.GameStatsComponent;
import bond.thematic.duels.data.PlayerComponents;
import bond.thematic.duels.data.ScoreboardComponents;
import bond.thematic.duels.data.SelectKitComponent;
import bond.thematic.mod.Thematic;

import com.mojang.brigadier.CommandDispatcher;

import eu.pb4.sgui.api.elements.GuiElement;
import eu.pb4.sgui.api.gui.SimpleGui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

public class KitCommands {

    /**
     * Registers the argument-less "kit" command. If the source's method_44023 lookup yields null,
     * it returns -1 and opens nothing; otherwise it opens the first page with no tier filter and
     * returns 1.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("kit")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    if (player == null) return -1;
                    openKitGui(player, 0);
                    return 1;
                })
        );
    }

    /**
     * Passes a tierFilter of -1. Any value that is not above zero turns off tier filtering, both
     * in the title here and in the suit filter of openCollectionGui.
     */
    public static void openKitGui(class_3222 player, int pageIndex) {
        openKitGui(player, pageIndex, -1);
    }

    /**
     * Builds one page of the kit selector. Only collections with at least one assigned armor are
     * listed. The page's window is cut from that list and laid out row by row. The paging arrows
     * are added only when they have somewhere to go, and the current-kit summary goes in slot 49.
     */
    public static void openKitGui(class_3222 player, int pageIndex, int tierFilter) {
        // 28 is the 4 rows by 7 columns left inside the glass ring of a 54-slot grid of rows of
        // nine, so one page exactly fills the interior.
        final int COLLECTIONS_PER_PAGE = 28;

        int startIndex = pageIndex * COLLECTIONS_PER_PAGE;
        List<Collection> allCollections = Thematic.getCollections().stream()
                .filter(KitCommands::isCollectionAssigned)
                .toList();

        // An out-of-range page falls back to page 0 so that subList can't throw. For example, page
        // 3 gives start 84, and with only 60 collections 84 >= 60 resets to 0. Page 0 is exempt,
        // so an empty list still yields an empty page with start 0 and end 0.
        if (startIndex >= allCollections.size() && startIndex > 0) {
            pageIndex = 0;
            startIndex = 0;
        }

        // Example: with 60 collections, page 2 gives start 56 and end min(84, 60) = 60, so the
        // last page shows 4 icons.
        int endIndex = Math.min(startIndex + COLLECTIONS_PER_PAGE, allCollections.size());
        List<Collection> pageCollections = allCollections.subList(startIndex, endIndex);

        var gui = new SimpleGui(class_3917.field_17327, player, false);
        String title = "Kit Selector - Page " + (pageIndex + 1);
        if (tierFilter > 0) {
            title += " (Tier " + tierFilter + ")";
        }
        gui.setTitle(class_2561.method_43470(title).method_27692(class_124.field_1074));
        // The glass is laid first so that the icons, arrows and summary set later replace it.
        // Slots 46, 49 and 52 are all on the bottom border row.
        fillRingWithGlass(gui);

        int collectedCount = 0;
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 7; c++) {
                if (collectedCount >= pageCollections.size()) break;
                // Maps row and column to the inner cells, skipping the border. r=0,c=0 gives slot
                // 10, and r=3,c=6 gives 4*9+7 = 43. The break only leaves the column loop, so once
                // the list runs out the remaining rows just break at once.
                int slotIndex = (1 + r) * 9 + (1 + c);

                Collection coll = pageCollections.get(collectedCount++);
                class_1799 icon = buildCollectionIcon(player, coll);

                // pageIndex can be reassigned by the clamp above, so it is not effectively final;
                // the lambda needs this copy.
                int finalPageIndex = pageIndex;
                // Only a left click acts. The selector is closed first, and the collection screen
                // gets the page and filter it should return to.
                GuiElement iconElement = new GuiElement(icon, (clickedSlot, clickType, actionType) -> {
                    if (clickType.isLeft) {
                        gui.close();
                        openCollectionGui(player, coll, finalPageIndex, tierFilter);
                    }
                });
                gui.setSlot(slotIndex, iconElement);
            }
        }

        // The next arrow appears only when collections remain past this page. Its handler does not
        // check the click type, so any click advances.
        if (endIndex < allCollections.size()) {
            class_1799 arrowStack = new class_1799(class_1802.field_8107);
            ItemStackHelper.setNameAndLore(
                    arrowStack,
                    class_2561.method_43470("Next Page").method_27692(class_124.field_1060),
                    class_2561.method_43470("Click to see more kits").method_27692(class_124.field_1080)
            );
            int finalPageIndex = pageIndex;
            gui.setSlot(52, new GuiElement(arrowStack, (clickedSlot, clickType, action) -> {
                gui.close();
                openKitGui(player, finalPageIndex + 1, tierFilter);
            }));
        }

        // The previous arrow appears only after the first page, so the index it passes back is
        // never below 0.
        if (pageIndex > 0) {
            class_1799 backArrow = new class_1799(class_1802.field_8107);
            ItemStackHelper.setNameAndLore(
                    backArrow,
                    class_2561.method_43470("Previous Page").method_27692(class_124.field_1061),
                    class_2561.method_43470("Return to the last page").method_27692(class_124.field_1080)
            );
            int finalPageIndex = pageIndex;
            int finalTierFilter = tierFilter;
            gui.setSlot(46, new GuiElement(backArrow, (clickedSlot, clickType, action) -> {
                gui.close();
                openKitGui(player, finalPageIndex - 1, finalTierFilter);
            }));
        }

        // Clicking the summary prints detailed stats to chat and leaves this screen open, because
        // unlike the other handlers it does not call close.
        class_1799 selectedKitStack = fetchSelectedKitStackWithStats(player);
        gui.setSlot(49, new GuiElement(selectedKitStack, (clickedSlot, clickType, action) -> {
            showCurrentKitStats(player);
        }));

        gui.open();
    }

    /**
     * Shows a collection's assigned suits in the same inner grid. Each suit either opens the
     * variant picker or is stored as the selected kit. When the filters leave nothing, the player
     * gets a red chat message and no new screen is opened.
     */
    private static void openCollectionGui(class_3222 player, Collection coll, int returnPageIndex, int tierFilter) {
        List<ThematicArmor> armors = coll.getIncludedArmors(false).stream()
                .filter(KitCommands::isArmorAssigned)
                .filter(armor -> tierFilter <= 0 || armor.getSuitTier() == tierFilter)
                .toList();

        if (armors.isEmpty()) {
            player.method_7353(class_2561.method_43470("No assigned armors in this collection matching the filter.")
                    .method_27692(class_124.field_1061), false);
            return;
        }

        var gui = new SimpleGui(class_3917.field_17327, player, false);
        // The title is the collection's translation key, built from its ID, with a literal suffix
        // appended.
        gui.setTitle(class_2561.method_43471("thematic.armor_collection." + coll.getID())
                .method_27693(" - Select a Suit"));

        fillRingWithGlass(gui);

        int armorIndex = 0;
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 7; c++) {
                if (armorIndex >= armors.size()) break;
                int slotIndex = (1 + r) * 9 + (1 + c);

                ThematicArmor armor = armors.get(armorIndex++);
                class_1799 armorStack = buildArmorStack(armor, player);

                GuiElement armorElem = new GuiElement(armorStack, (clickedSlot, clickType, action) -> {
                    if (clickType.isLeft) {
                        // A suit with alts opens the variant picker, which lists the suit itself
                        // as the first option. A suit without alts is stored straight away by
                        // identifier.
                        if (!armor.getAlts().isEmpty()) {
                            gui.close();
                            openAltSelectionGui(player, armor, returnPageIndex, tierFilter);
                        } else {
                            SelectKitComponent selectKitComp = PlayerComponents.SELECTED_KIT.get(player);
                            selectKitComp.setSelectedKit(armor.getIdentifier());
                            player.method_7353(
                                    class_2561.method_43470("Selected kit: ")
                                            .method_27692(class_124.field_1080)
                                            .method_10852(class_2561.method_43470(armor.getIdentifier().method_12832())
                                                    .method_27692(class_124.field_1076)),
                                    false
                            );
                            gui.close();
                            // After a direct selection the player returns to the same kit-selector
                            // page and filter, so the refreshed slot-49 summary shows the new
                            // choice.
                            openKitGui(player, returnPageIndex, tierFilter);
                        }
                    }
                });
                gui.setSlot(slotIndex, armorElem);
            }
        }

        class_1799 backArrow = new class_1799(class_1802.field_8107);
        ItemStackHelper.setNameAndLore(
                backArrow,
                class_2561.method_43470("Back").method_27692(class_124.field_1061),
                class_2561.method_43470("Return to Kit Selector").method_27692(class_124.field_1080)
        );
        // The back button reacts to any click type and restores the kit selector at the page and
        // filter that were passed in.
        gui.setSlot(49, new GuiElement(backArrow, (clickedSlot, clickType, action) -> {
            gui.close();
            openKitGui(player, returnPageIndex, tierFilter);
        }));

        gui.open();
    }

    private static void openAltSelectionGui(class_3222 player, ThematicArmor baseArmor, int returnPageIndex, int tierFilter) {
        // The variant picker always starts on its first page when entered from a suit.
        openAltSelectionGui(player, baseArmor, returnPageIndex, tierFilter, 0);
    }

    /**
     * Lists the base suit followed by its alts, paged 28 at a time with the same clamp as the kit
     * selector. Its arrows sit at the corner slots 53 and 45, not 52 and 46. Choosing any option
     * stores it and returns directly to the kit selector.
     */
    private static void openAltSelectionGui(class_3222 player, ThematicArmor baseArmor, int returnPageIndex, int tierFilter, int altPageIndex) {
        final int ALTS_PER_PAGE = 28;

        List<ThematicArmor> allArmorOptions = new ArrayList<>();
        // Putting the base suit at index 0 of the combined list lets it be chosen here too. Index
        // 0 is also how its icon gets a distinct name colour.
        allArmorOptions.add(baseArmor);
        allArmorOptions.addAll(baseArmor.getAlts());

        int startIndex = altPageIndex * ALTS_PER_PAGE;
        // Example: page 1 with 10 options gives start 28, and 28 >= 10 resets to page 0. Page 0
        // itself is never reset.
        if (startIndex >= allArmorOptions.size() && startIndex > 0) {
            altPageIndex = 0;
            startIndex = 0;
        }

        int endIndex = Math.min(startIndex + ALTS_PER_PAGE, allArmorOptions.size());
        List<ThematicArmor> armorOptions = allArmorOptions.subList(startIndex, endIndex);

        var gui = new SimpleGui(class_3917.field_17327, player, false);

        String title = "Select Variant: " + baseArmor.method_7848().getString();
        // The page number is shown only when the options spill past one page; for example, 29
        // options need two pages.
        if (allArmorOptions.size() > ALTS_PER_PAGE) {
            title += " - Page " + (altPageIndex + 1);
        }
        gui.setTitle(class_2561.method_43470(title));

        fillRingWithGlass(gui);

        int armorIndex = 0;
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 7; c++) {
                if (armorIndex >= armorOptions.size()) break;
                int slotIndex = (1 + r) * 9 + (1 + c);

                ThematicArmor armor = armorOptions.get(armorIndex++);
                // armorIndex has already been incremented, hence the -1. On page 1 (start 28), the
                // first cell gives 28+1-1 = 28, so only the first cell of page 0 is treated as the
                // base suit.
                int globalArmorIndex = startIndex + armorIndex - 1;
                class_1799 armorStack = buildAltArmorStack(armor, player, globalArmorIndex == 0);

                GuiElement armorElem = new GuiElement(armorStack, (clickedSlot, clickType, action) -> {
                    if (clickType.isLeft) {
                        // Whether it is the base or an alt, the chosen option's own identifier is
                        // stored, and the collection screen is skipped on the way back.
                        SelectKitComponent selectKitComp = PlayerComponents.SELECTED_KIT.get(player);
                        selectKitComp.setSelectedKit(armor.getIdentifier());

                        String displayName = armor.method_7848().getString();
                        player.method_7353(
                                class_2561.method_43470("Selected kit: ")
                                        .method_27692(class_124.field_1080)
                                        .method_10852(class_2561.method_43470(displayName)
                                                .method_27692(class_124.field_1076)),
                                false
                        );

                        gui.close();
                        openKitGui(player, returnPageIndex, tierFilter);
                    }
                });
                gui.setSlot(slotIndex, armorElem);
            }
        }

        // Captured after the clamp so that both arrows move relative to the page actually shown.
        final int finalAltPageIndex = altPageIndex;
        if (endIndex < allArmorOptions.size()) {
            class_1799 nextArrow = new class_1799(class_1802.field_8107);
            ItemStackHelper.setNameAndLore(
                    nextArrow,
                    class_2561.method_43470("Next Page").method_27692(class_124.field_1060),
                    class_2561.method_43470("Click to see more variants").method_27692(class_124.field_1080)
            );
            gui.setSlot(53, new GuiElement(nextArrow, (clickedSlot, clickType, action) -> {
                gui.close();
                openAltSelectionGui(player, baseArmor, returnPageIndex, tierFilter, finalAltPageIndex + 1);
            }));
        }

        if (altPageIndex > 0) {
            class_1799 prevArrow = new class_1799(class_1802.field_8107);
            ItemStackHelper.setNameAndLore(
                    prevArrow,
                    class_2561.method_43470("Previous Page").method_27692(class_124.field_1061),
                    class_2561.method_43470("Return to previous variants").method_27692(class_124.field_1080)
            );
            gui.setSlot(45, new GuiElement(prevArrow, (clickedSlot, clickType, action) -> {
                gui.close();
                openAltSelectionGui(player, baseArmor, returnPageIndex, tierFilter, finalAltPageIndex - 1);
            }));
        }

        class_1799 backArrow = new class_1799(class_1802.field_8107);
        ItemStackHelper.setNameAndLore(
                backArrow,
                class_2561.method_43470("Back to Suits").method_27692(class_124.field_1061),
                class_2561.method_43470("Return to suit selection").method_27692(class_124.field_1080)
        );
        // Back goes to the base suit's collection screen with the same filter. If
        // getCollectionType() returns null, it falls back to the kit-selector page.
        gui.setSlot(49, new GuiElement(backArrow, (clickedSlot, clickType, action) -> {
            gui.close();
            Collection collection = baseArmor.getCollectionType();
            if (collection != null) {
                openCollectionGui(player, collection, returnPageIndex, tierFilter);
            } else {
                openKitGui(player, returnPageIndex, tierFilter);
            }
        }));

        gui.open();
    }

    /**
     * A collection counts when any non-null member passes isArmorAssigned. A collection with none
     * is hidden from the kit selector altogether.
     */
    private static boolean isCollectionAssigned(Collection coll) {
        return coll.getIncludedArmors(false).stream()
                .filter(Objects::nonNull)
                .anyMatch(KitCommands::isArmorAssigned);
    }

    /**
     * An armor counts as assignable when it is non-null and isWip() is false. This one rule drives
     * the collection filter, the suit list and the collection icon.
     */
    private static boolean isArmorAssigned(ThematicArmor armor) {
        if (armor == null) return false;
        if (armor.isWip()) return false;
        armor.getIdentifier();
        return true;
    }

    /**
     * The collection icon is built from the collection's first assignable armor, named with the
     * collection's translation key. Its lore holds summed stats, when a stats component exists,
     * and then a list of the assignable armors. The fallback item for "no assignable armor" is not
     * reached from openKitGui, because those collections were already filtered out.
     */
    private static class_1799 buildCollectionIcon(class_1657 playerEntity, Collection coll) {
        ThematicArmor first = coll.getIncludedArmors(false).stream()
                .filter(KitCommands::isArmorAssigned)
                .findFirst()
                .orElse(null);

        if (first == null) {
            return new class_1799(class_1802.field_8077);
        }

        class_1799 stack = new class_1799(first);

        class_2561 displayName = class_2561.method_43471("thematic.armor_collection." + coll.getID())
                .method_27695(new class_124[]{class_124.field_1067, class_124.field_1076});

        List<class_2561> loreLines = new ArrayList<>();

        // The cast holds for every shown caller, since openKitGui passes a class_3222 here.
        GameStatsComponent statsComponent = getStatsComponent((class_3222) playerEntity);
        if (statsComponent != null) {
            GameStat playerStats = statsComponent.getPlayerStats((class_3222) playerEntity);

            // Totals are summed over the collection's assignable armors only; alts are not
            // included. Example: suits at 3 wins in 4 games and 1 win in 6 games give 4/10, shown
            // as 40.0%.
            int totalGames = 0;
            int totalWins = 0;
            int totalKills = 0;
            int totalDeaths = 0;

            List<ThematicArmor> armors = coll.getIncludedArmors(false).stream()
                    .filter(KitCommands::isArmorAssigned)
                    .toList();

            for (ThematicArmor item : armors) {
                GameStat.SuitStats suitStats = playerStats.getSuitStats(item.getIdentifier().method_12832());
                totalGames += suitStats.getGamesPlayed();
                totalWins += suitStats.getWins();
                totalKills += suitStats.getKills();
                totalDeaths += suitStats.getDeaths();
            }

            loreLines.add(class_2561.method_43470("Collection Stats:").method_27692(class_124.field_1080));

            if (totalGames > 0) {
                double winRate = (double) totalWins / totalGames;
                // With zero deaths the K/D falls back to the raw kill count, so 5 kills and 0
                // deaths show as 5.00 instead of a division by zero.
                double kdRatio = totalDeaths > 0 ? (double) totalKills / totalDeaths : totalKills;

                loreLines.add(class_2561.method_43470(" Games: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(totalGames)).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470(" Win Rate: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.1f%%", winRate * 100)).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470(" K/D: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.2f", kdRatio)).method_27692(class_124.field_1076)));
            } else {
                loreLines.add(class_2561.method_43470(" No duel data.").method_27692(class_124.field_1080));
            }
            // The blank line separates the stats from the armor list. The whole stats block, blank
            // line included, is left out when no stats component is found.
            loreLines.add(class_2561.method_43470(""));
        }

        loreLines.add(class_2561.method_43470("Armors in Collection:").method_27692(class_124.field_1080));

        coll.getIncludedArmors(false).stream()
                .filter(KitCommands::isArmorAssigned)
                .forEach(armor -> loreLines.add(class_2561.method_43470(" - ")
                        .method_10852(armor.method_7848())
                        .method_27692(class_124.field_1080)));

        ItemStackHelper.setNameAndLore(stack, displayName, loreLines);

        class_2487 nbt = stack.method_7948();
        nbt.method_10556("no_more_lore", true);

        return stack;
    }

    /**
     * Builds a suit icon for the collection screen. Per-suit stats appear only when that exact
     * identifier has played games, followed by a hint that depends on whether the suit has alts.
     */
    private static class_1799 buildArmorStack(ThematicArmor armor, class_3222 player) {
        if (armor == null) return class_1799.field_8037;

        class_1799 stack = armor.method_7854();
        List<class_2561> loreLines = new ArrayList<>();

        GameStatsComponent statsComponent = getStatsComponent(player);
        if (statsComponent != null) {
            // These stats are for this suit's identifier alone, unlike the variant screen, which
            // pools the base suit and its alts.
            GameStat.SuitStats suitStats = statsComponent.getPlayerStats(player).getSuitStats(armor.getIdentifier().method_12832());

            if (suitStats.getGamesPlayed() > 0) {
                loreLines.add(class_2561.method_43470("Armor Stats:").method_27692(class_124.field_1080));
                loreLines.add(class_2561.method_43470("- Games: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(suitStats.getGamesPlayed())).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470("- Win Rate: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.1f%%", suitStats.getWinRate() * 100)).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470("- K/D: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.2f", suitStats.getKillDeathRatio())).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470(""));
            }
        }

        // The alt count here matches what openAltSelectionGui will list minus one, because that
        // screen also includes the base suit.
        if (!armor.getAlts().isEmpty()) {
            loreLines.add(class_2561.method_43470("\u2726 Has " + armor.getAlts().size() + " alt suits(s)").method_27692(class_124.field_1054));
            loreLines.add(class_2561.method_43470("Click to view variants").method_27692(class_124.field_1054));
        } else {
            loreLines.add(class_2561.method_43470("Click to select this suit").method_27692(class_124.field_1054));
        }

        ItemStackHelper.setNameAndLore(
                stack,
                armor.method_7848().method_27661().method_27692(class_124.field_1070),
                loreLines
        );

        return stack;
    }

    /**
     * Builds a variant icon, with the base suit's name coloured differently from its alts. The
     * stats are pooled across the whole family, so every option on the screen shows the same
     * totals.
     */
    private static class_1799 buildAltArmorStack(ThematicArmor armor, class_3222 player, boolean isBaseArmor) {
        if (armor == null) return class_1799.field_8037;

        class_1799 stack = armor.method_7854();
        List<class_2561> loreLines = new ArrayList<>();

        GameStatsComponent statsComponent = getStatsComponent(player);

        class_2561 displayName;
        if (isBaseArmor) {
            displayName = armor.method_7848().method_27661().method_27692(class_124.field_1068);
        } else {
            displayName = armor.method_7848().method_27661().method_27692(class_124.field_1076);
        }

        if (statsComponent != null) {
            // Resolving an alt to its main armor first is what makes an alt and its base show
            // identical figures. For example, base 2 games plus alt 3 games shows 5 games on both
            // icons.
            ThematicArmor mainArmor = armor instanceof ThematicArmorAlt ?
                    ((ThematicArmorAlt) armor).getMainArmor() : armor;
            String mainArmorId = mainArmor.getIdentifier().method_12832();
            GameStat playerStats = statsComponent.getPlayerStats(player);
            GameStat.SuitStats mainSuitStats = playerStats.getSuitStats(mainArmorId);

            int totalGames = mainSuitStats.getGamesPlayed();
            int totalWins = mainSuitStats.getWins();
            int totalKills = mainSuitStats.getKills();
            int totalDeaths = mainSuitStats.getDeaths();

            for (ThematicArmorAlt altArmor : mainArmor.getAlts()) {
                GameStat.SuitStats altStats = playerStats.getSuitStats(altArmor.getIdentifier().method_12832());
                totalGames += altStats.getGamesPlayed();
                totalWins += altStats.getWins();
                totalKills += altStats.getKills();
                totalDeaths += altStats.getDeaths();
            }

            // The stats header and lines appear only when the family has played games. Otherwise
            // the lore is empty, with no selection hint.
            if (totalGames > 0) {
                double winRate = (double) totalWins / totalGames;
                double kdRatio = totalDeaths > 0 ? (double) totalKills / totalDeaths : totalKills;

                loreLines.add(class_2561.method_43470("Combined Suit Stats:").method_27692(class_124.field_1080));
                loreLines.add(class_2561.method_43470("- Games: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.valueOf(totalGames)).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470("- Win Rate: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.1f%%", winRate * 100)).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470("- K/D: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(String.format("%.2f", kdRatio)).method_27692(class_124.field_1076)));
                loreLines.add(class_2561.method_43470(""));
            }
        }

        ItemStackHelper.setNameAndLore(stack, displayName, loreLines);

        return stack;
    }

    /**
     * Chooses what slot 49 shows. It gives a placeholder when nothing is stored, a full summary
     * when the stored identifier resolves, and a "Kit Not Found" placeholder when it matches no
     * armor or alt in any collection.
     */
    private static class_1799 fetchSelectedKitStackWithStats(class_3222 player) {
        SelectKitComponent selectKitComp = PlayerComponents.SELECTED_KIT.get(player);
        class_2960 kitId = selectKitComp.getSelectedKit();

        if (kitId == null) {
            return ItemStackHelper.setNameAndLore(
                    new class_1799(class_1802.field_8077),
                    class_2561.method_43470("No Kit Selected").method_27692(class_124.field_1061),
                    class_2561.method_43470("Click a collection to begin!").method_27692(class_124.field_1080)
            );
        }

        ThematicArmor armor = findArmorById(kitId);
        if (armor != null) {
            return buildCurrentKitStack(armor, player);
        }

        return ItemStackHelper.setNameAndLore(
                new class_1799(class_1802.field_8077),
                class_2561.method_43470("Kit Not Found").method_27692(class_124.field_1061),
                class_2561.method_43470("Please select a new kit.").method_27692(class_124.field_1080)
        );
    }

    /**
     * Builds the summary lore: first the player's overall totals, then the family totals, pooled
     * like in buildAltArmorStack. The stats part sits in a try block; if reading fails, the lines
     * already added stay and "Stats error" follows, while the name and the click hint still
     * appear.
     */
    private static class_1799 buildCurrentKitStack(ThematicArmor armor, class_3222 player) {
        class_1799 stack = armor.method_7854();

        class_2561 displayName = class_2561.method_43470("Selected: ").method_27692(class_124.field_1080)
                .method_10852(armor.method_7848().method_27661().method_27692(class_124.field_1076));

        List<class_2561> loreLines = new ArrayList<>();

        try {
            GameStatsComponent statsComponent = getStatsComponent(player);

            if (statsComponent != null) {
                GameStat playerStats = statsComponent.getPlayerStats(player);

                loreLines.add(class_2561.method_43470("Overall Performance:").method_27692(class_124.field_1080));

                if (playerStats.getGamesPlayed() > 0) {
                    loreLines.add(class_2561.method_43470(" Total Games: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.valueOf(playerStats.getGamesPlayed())).method_27692(class_124.field_1076)));
                    loreLines.add(class_2561.method_43470(" Win Rate: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.format("%.1f%%", playerStats.getWinRate() * 100)).method_27692(class_124.field_1076)));
                    loreLines.add(class_2561.method_43470(" K/D: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.format("%.2f", playerStats.getKillDeathRatio())).method_27692(class_124.field_1076)));
                } else {
                    loreLines.add(class_2561.method_43470(" No duels played yet.").method_27692(class_124.field_1061));
                }

                loreLines.add(class_2561.method_43470(""));

                // An alt is resolved to its main armor so the family totals match what the variant
                // picker shows for the same suit.
                ThematicArmor mainArmor = armor instanceof ThematicArmorAlt ?
                        ((ThematicArmorAlt) armor).getMainArmor() : armor;
                String mainArmorId = mainArmor.getIdentifier().method_12832();
                GameStat.SuitStats mainSuitStats = playerStats.getSuitStats(mainArmorId);

                int totalGames = mainSuitStats.getGamesPlayed();
                int totalWins = mainSuitStats.getWins();
                int totalKills = mainSuitStats.getKills();
                int totalDeaths = mainSuitStats.getDeaths();

                for (ThematicArmorAlt altArmor : mainArmor.getAlts()) {
                    GameStat.SuitStats altStats = playerStats.getSuitStats(altArmor.getIdentifier().method_12832());
                    totalGames += altStats.getGamesPlayed();
                    totalWins += altStats.getWins();
                    totalKills += altStats.getKills();
                    totalDeaths += altStats.getDeaths();
                }

                // The family heading uses the main suit's display name, so a selected alt still
                // reports under its base suit's name.
                String suitFamilyName = mainArmor.method_7848().getString();
                if (totalGames > 0) {
                    double winRate = (double) totalWins / totalGames;
                    double kdRatio = totalDeaths > 0 ? (double) totalKills / totalDeaths : totalKills;

                    loreLines.add(class_2561.method_43470(suitFamilyName + " Family Stats:").method_27692(class_124.field_1080));
                    loreLines.add(class_2561.method_43470(" Games: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.valueOf(totalGames)).method_27692(class_124.field_1076)));
                    loreLines.add(class_2561.method_43470(" Win Rate: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.format("%.1f%%", winRate * 100)).method_27692(class_124.field_1076)));
                    loreLines.add(class_2561.method_43470(" K/D: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(String.format("%.2f", kdRatio)).method_27692(class_124.field_1076)));
                } else {
                    loreLines.add(class_2561.method_43470(suitFamilyName + " Family: No duels data yet.").method_27692(class_124.field_1061));
                }
            } else {
                loreLines.add(class_2561.method_43470("Stats unavailable").method_27692(class_124.field_1061));
            }
        } catch (Exception e) {
            loreLines.add(class_2561.method_43470("Stats error").method_27692(class_124.field_1061));
        }

        // This hint is added after the try block, so it appears even when stats failed or were
        // unavailable.
        loreLines.add(class_2561.method_43470("Click for detailed stats in chat").method_27692(class_124.field_1080));

        ItemStackHelper.setNameAndLore(stack, displayName, loreLines);
        return stack;
    }

    /**
     * Searches every collection in order, checking each base armor and then its alts, and returns
     * the first identifier match or null. Unlike the menus, it does not skip WIP armors, so a
     * stored WIP identifier still resolves.
     */
    private static ThematicArmor findArmorById(class_2960 kitId) {
        for (Collection coll : Thematic.getCollections()) {
            for (ThematicArmor armor : coll.getIncludedArmors(false)) {
                if (armor == null) continue;
                if (armor.getIdentifier().equals(kitId)) {
                    return armor;
                }
                for (ThematicArmorAlt alt : armor.getAlts()) {
                    if (alt.getIdentifier().equals(kitId)) {
                        return alt;
                    }
                }
            }
        }
        return null;
    }

    /**
     * One shared element with an empty click handler fills every border slot, so clicks on the
     * ring do nothing.
     */
    private static void fillRingWithGlass(SimpleGui gui) {
        GuiElement glassElem = new GuiElement(
                new class_1799(class_1802.field_8871),
                (clickedSlot, clickType, action) -> {
                }
        );

        // border slots: top and bottom rows, left and right columns
        for (int i = 0; i < gui.getSize(); i++) {
            // For 54 slots: i < 9 is slots 0–8, i > 44 is slots 45–53, i % 9 == 0 catches 0, 9, …,
            // 45, and (i + 1) % 9 == 0 catches 8, 17, …, 53. That leaves the 28 cells 10–16,
            // 19–25, 28–34 and 37–43.
            if (i < 9 || i > gui.getSize() - 10 || i % 9 == 0 || (i + 1) % 9 == 0) {
                gui.setSlot(i, glassElem);
            }
        }
    }

    /**
     * Prints the selected kit's stats to chat. First come the stats for its exact identifier (not
     * pooled with alts), then the player's overall totals. Stored-but-unresolved and unset
     * selections each get a single red line. Any exception adds "Error retrieving stats" after
     * whatever lines were already sent.
     */
    private static void showCurrentKitStats(class_3222 player) {
        SelectKitComponent selectKitComp = PlayerComponents.SELECTED_KIT.get(player);
        class_2960 kitId = selectKitComp.getSelectedKit();

        if (kitId == null) {
            player.method_7353(class_2561.method_43470("No kit selected").method_27692(class_124.field_1061), false);
            return;
        }

        ThematicArmor armor = findArmorById(kitId);
        if (armor == null) {
            player.method_7353(class_2561.method_43470("Kit not found").method_27692(class_124.field_1061), false);
            return;
        }

        try {
            GameStatsComponent statsComponent = getStatsComponent(player);

            if (statsComponent != null) {
                GameStat playerStats = statsComponent.getPlayerStats(player);
                GameStat.SuitStats suitStats = playerStats.getSuitStats(armor.getIdentifier().method_12832());

                player.method_7353(class_2561.method_43470("=== Kit Stats: ").method_27692(class_124.field_1076)
                        .method_10852(armor.method_7848())
                        .method_27693(" ==="), false);

                if (suitStats.getGamesPlayed() > 0) {
                    player.method_7353(class_2561.method_43470("Suit Performance:").method_27692(class_124.field_1080), false);
                    // The win-rate and K/D figures come from the SuitStats getters, not from the
                    // local division used in the icon builders, so their zero-game and zero-death
                    // handling is whatever those getters do.
                    player.method_7353(class_2561.method_43470(" Games: " + suitStats.getGamesPlayed() +
                                    " | Wins: " + suitStats.getWins() +
                                    " (" + String.format("%.1f%%", suitStats.getWinRate() * 100) + ")")
                            .method_27692(class_124.field_1076), false);
                    player.method_7353(class_2561.method_43470(" K/D: " + String.format("%.2f", suitStats.getKillDeathRatio()) +
                                    " (" + suitStats.getKills() + "K/" + suitStats.getDeaths() + "D)")
                            .method_27692(class_124.field_1076), false);
                } else {
                    player.method_7353(class_2561.method_43470("This Suit: No duels data yet")
                            .method_27692(class_124.field_1080), false);
                }

                player.method_7353(class_2561.method_43470(""), false);
                player.method_7353(class_2561.method_43470("Overall Performance:").method_27692(class_124.field_1080), false);

                player.method_7353(class_2561.method_43470(" Total Games: " + playerStats.getGamesPlayed() +
                                " | Total Wins: " + playerStats.getTotalWins() +
                                " (" + String.format("%.1f%%", playerStats.getWinRate() * 100) + ")")
                        .method_27692(class_124.field_1076), false);
                player.method_7353(class_2561.method_43470(" Total K/D: " + String.format("%.2f", playerStats.getKillDeathRatio()) +
                                " (" + playerStats.getTotalKills() + "K/" + playerStats.getTotalDeaths() + "D)")
                        .method_27692(class_124.field_1076), false);
            } else {
                player.method_7353(class_2561.method_43470("Stats system unavailable").method_27692(class_124.field_1061), false);
            }
        } catch (Exception e) {
            player.method_7353(class_2561.method_43470("Error retrieving stats").method_27692(class_124.field_1061), false);
        }
    }

    /**
     * Reads GAME_STATS from the object that method_3845 returns on the player's method_5682
     * result. It returns null when method_5682 is null or when anything throws. Every caller
     * checks for null and shows a fallback or leaves the stats out.
     */
    private static GameStatsComponent getStatsComponent(class_3222 player) {
        try {
            if (player.method_5682() == null) return null;
            return ScoreboardComponents.GAME_STATS.get(player.method_5682().method_3845());
        } catch (Exception e) {
            return null;
        }
    }
}

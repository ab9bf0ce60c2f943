/*
 * Builds and opens a six-row vote menu for one player at the start of a round.
 * openFightSelectionGui picks up to three distinct fights from the given list. It then fills the
 * menu in order: a glass border, the option icons, an info item, and filler in every slot still
 * empty, so later steps never overwrite earlier ones. buildFightIcon turns one fight into an item
 * whose lore lists both teams. A left click on an option stores that fight's index on the player's
 * fight-selection component and closes the menu.
 */
package bond.thematic.duels.herofight;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ItemStackHelper;
import bond.thematic.duels.data.FightSelectionComponent;
import bond.thematic.duels.data.PlayerComponents;

import eu.pb4.sgui.api.elements.GuiElement;
import eu.pb4.sgui.api.gui.SimpleGui;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

/**
 * GUI for selecting fight kits at the start of a round.
 */
public class FightSelectionGui {
    
    /**
     * Opens the fight selection GUI showing up to 3 random fight options.
     */
    public static void openFightSelectionGui(class_3222 player, List<FightSet> availableFights) {
        // With an empty list the player only gets a red message and no menu opens, which also
        // keeps nextInt below from being called with zero.
        if (availableFights.isEmpty()) {
            player.method_7353(class_2561.method_43470("No fights configured!").method_27692(class_124.field_1061), false);
            return;
        }
        
        // Pick 3 random fights
        Random random = new Random();
        List<FightSet> fightOptions = new ArrayList<>();
        List<FightSet> shuffled = new ArrayList<>(availableFights);
        
        // This samples without replacement by removing each pick from a copy, so options never
        // repeat; with 5 fights you get 3 distinct ones, and with 2 fights only 2 options appear.
        int optionCount = Math.min(3, shuffled.size());
        for (int i = 0; i < optionCount; i++) {
            int randomIndex = random.nextInt(shuffled.size());
            fightOptions.add(shuffled.remove(randomIndex));
        }
        
        SimpleGui gui = new SimpleGui(class_3917.field_17327, player, false);
        gui.setTitle(class_2561.method_43470("Choose Fight Matchup").method_27692(class_124.field_1067));
        
        // Fill the ring with glass panes
        fillRingWithGlass(gui);
        
        // Place the fight options in the third row (slots 21, 22, 23)
        for (int i = 0; i < fightOptions.size(); i++) {
            FightSet fightSet = fightOptions.get(i);
            // With 9 columns per row, slots 21 to 23 are row index 2, columns 3 to 5, which
            // centres the options inside the border.
            int slotIndex = 21 + i; // Third row slots
            
            class_1799 fightIcon = buildFightIcon(fightSet, i);
            
            final int fightIndex = i;
            // fightIndex is copied into a final local because the click lambda cannot capture the
            // changing loop variable i.
            GuiElement fightElement = new GuiElement(fightIcon, (clickedSlot, clickType, actionType) -> {
                if (clickType.isLeft) {
                    FightSelectionComponent component = PlayerComponents.FIGHT_SELECTION.get(player);
                    // The stored value is the fight's position in the full availableFights list,
                    // not its 0 to 2 option number. If the list holds equal entries, indexOf
                    // returns the first match.
                    component.setSelectedFight(availableFights.indexOf(fightSet));
                    player.method_7353(class_2561.method_43470("Voted for fight option " + (fightIndex + 1) + "!")
                            .method_27692(class_124.field_1060), false);
                    gui.close();
                }
            });
            
            gui.setSlot(slotIndex, fightElement);
        }
        
        // Add info item below the options
        class_1799 infoItem = new class_1799(class_1802.field_8529);
        ItemStackHelper.setNameAndLore(infoItem,
                class_2561.method_43470("Vote for a Fight!").method_27692(class_124.field_1054),
                class_2561.method_43470("Click on one of the three fight options above").method_27692(class_124.field_1080),
                class_2561.method_43470("The majority vote wins!").method_27692(class_124.field_1080)
        );
        // Slot 40 is row 4, column 4. Its click handler does nothing, so clicking the info item
        // has no effect.
        gui.setSlot(40, new GuiElement(infoItem, (slot, click, action) -> {})); // Center of the fifth row
        
        // Fill empty slots
        fillEmptySlots(gui);
        
        // The menu is opened only after every slot is set, so the player never sees a partly built
        // layout.
        gui.open();
    }
    
    /**
     * Build an icon representing a fight matchup.
     */
    private static class_1799 buildFightIcon(FightSet fightSet, int optionNumber) {
        // Use the first team 1 hero's armor as icon when available
        class_2960 team1FirstHero = fightSet.team1Heroes().isEmpty() ? null : 
                fightSet.team1Heroes().get(0);
        
        class_1799 icon;
        // The icon falls back to the same default item when team 1 is empty or its first hero has
        // no registered armor.
        if (team1FirstHero != null) {
            ThematicArmor armor = ArmorRegistry.getArmor(team1FirstHero.toString());
            if (armor != null) {
                icon = armor.method_7854();
            } else {
                icon = new class_1799(class_1802.field_8523);
            }
        } else {
            icon = new class_1799(class_1802.field_8523);
        }
        
        // Build lore showing both teams
        class_2561 name = class_2561.method_43470("Fight Option " + (optionNumber + 1))
                .method_27695(class_124.field_1067, class_124.field_1076);
        
        // The lore lists team 1 lines in one colour, then team 2 lines in another, each hero shown
        // by the path part of its identifier.
        List<class_2561> lore = new ArrayList<>();
        lore.add(class_2561.method_43470("Team 1:").method_27695(class_124.field_1078, class_124.field_1067));
        for (class_2960 heroId : fightSet.team1Heroes()) {
            ThematicArmor armor = ArmorRegistry.getArmor(heroId.toString());
            String heroName = armor != null ? heroId.method_12832() : heroId.method_12832();
            lore.add(class_2561.method_43470("  • " + heroName).method_27692(class_124.field_1078));
        }
        
        lore.add(class_2561.method_43470("Team 2:").method_27695(class_124.field_1061, class_124.field_1067));
        for (class_2960 heroId : fightSet.team2Heroes()) {
            ThematicArmor armor = ArmorRegistry.getArmor(heroId.toString());
            String heroName = armor != null ? heroId.method_12832() : heroId.method_12832();
            lore.add(class_2561.method_43470("  • " + heroName).method_27692(class_124.field_1061));
        }
        
        // An empty text line adds a blank spacer before the call to action.
        lore.add(class_2561.method_43470(""));
        lore.add(class_2561.method_43470("Click to vote!").method_27692(class_124.field_1054));
        
        ItemStackHelper.setNameAndLore(icon, name, lore);
        
        return icon;
    }
    
    private static void fillRingWithGlass(SimpleGui gui) {
        class_1799 glassStack = new class_1799(class_1802.field_8871);
        GuiElement glassElem = new GuiElement(glassStack, (slot, click, action) -> {});
        
        // Fill all slots in the ring
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 9; col++) {
                // Row-major index: for example, row 5, column 8 gives 5 × 9 + 8 = 53, the last of
                // the 54 slots.
                int slotIndex = row * 9 + col;
                
                // Fill edges and corners
                if (row == 0 || row == 5 || col == 0 || col == 8) {
                    gui.setSlot(slotIndex, glassElem);
                }
            }
        }
    }
    
    private static void fillEmptySlots(SimpleGui gui) {
        class_1799 fillerStack = new class_1799(class_1802.field_8157);
        GuiElement fillerElem = new GuiElement(fillerStack, (slot, click, action) -> {});
        
        for (int slotIndex = 0; slotIndex < 54; slotIndex++) {
            // Only slots still unset are filled. With three options and the info item, 24 of the
            // 28 inner slots get filler.
            if (gui.getSlot(slotIndex) == null) {
                gui.setSlot(slotIndex, fillerElem);
            }
        }
    }
}

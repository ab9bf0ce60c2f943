package bond.thematic.duels.herofight.active;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public record HerofightKit(class_1799... itemStacks) {

    /**
     * Picks a hero by player index modulo list size, so with 3 heroes players 0 and 3 get the same
     * hero. An empty list or an unregistered hero gives a kit with no items.
     */
    public static HerofightKit fromHeroList(List<class_2960> heroIds, int playerIndex) {
        if (heroIds.isEmpty()) {
            return new HerofightKit();
        }

        // Cycle through the hero list based on player index
        int heroIndex = playerIndex % heroIds.size();
        class_2960 heroId = heroIds.get(heroIndex);

        // Get the armor for this hero
        ThematicArmor armor = ArmorRegistry.getArmor(heroId.method_12832());
        if (armor != null) {
            // Kit holding the hero's armor item
            return new HerofightKit(armor.method_7854());
        }

        // Fallback to empty kit if hero armor not found
        return new HerofightKit();
    }

    /**
     * ThematicArmor items go into the class_1304.field_6174 slot and every other item is added to
     * the inventory, in kit order.
     */
    public void equipPlayer(class_3222 player) {
        player.method_31548().method_5448();

        for (class_1799 stack : this.itemStacks) {
            if (stack.method_7909() instanceof ThematicArmor) {
                player.method_5673(class_1304.field_6174, stack.method_7972());
            } else {
                player.method_31548().method_7394(stack.method_7972());
            }
        }
    }
}

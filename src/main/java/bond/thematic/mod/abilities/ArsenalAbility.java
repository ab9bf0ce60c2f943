/*
 * When the toggle turns on for a player, copies of every stack in the worn armor's guns() list are
 * renamed after the player and inserted into the inventory. An overlay message then names the
 * first one.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class ArsenalAbility extends ThematicAbility implements IToggleAbility {
    public ArsenalAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    public ArrayList<class_1799> getEquippables(class_1657 player) {
        ArrayList<class_1799> itemStacks = new ArrayList<>();
        ThematicArmor armor = ThematicHelper.getArmor(player);

        if (armor == null) {
            // No worn armor yields an empty list, so giveItem inserts nothing and no message is
            // sent.
            return itemStacks;
        }

        for (class_1799 stack : armor.guns()) {
            // Copies each stack so renaming and inserting never touch the armor's own list.
            itemStacks.add(stack.method_7972());
        }
        return (itemStacks);
    }

    public void giveItem(class_1657 playerEntity) {
        var text = playerEntity.method_5476();
        for (class_1799 stack : getEquippables(playerEntity)) {
            // The name reads as the player's display name, then "'s ", then the item's own name,
            // e.g. "<player>'s <item>", recolored with field_1080.
            stack.method_7977(text.method_27661().method_27693("'s ").method_10852(stack.method_7964()).method_27692(class_124.field_1080));
            playerEntity.method_31548().method_7394(stack);
        }
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        if(livingEntity instanceof class_1657 playerEntity) {
            giveItem(playerEntity);
            // tell the player what was equipped
            if (!getEquippables(playerEntity).isEmpty()) {
                // The list is rebuilt here, and the key is "thematic.equip." plus the first gun's
                // translation key.
                playerEntity.method_7353(class_2561.method_43471("thematic.equip." + getEquippables(playerEntity).get(0).method_7922()), true);
            }
        }
    }
}

/*
 * Gives the player copies of a configured item when the ability is pressed. itemStacks builds the
 * list from the options: the item comes from the option name looked up in the item registry, and
 * the stack size comes from the option level. onPress works only on the server and only with no
 * cooldown left. It puts a copy of each stack into the inventory, passes the copy to method_7328
 * when method_7394 returns false, and then starts the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class GiveItemAbility extends ThematicAbility implements IPressableAbility {

    public GiveItemAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so this ability is always built as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    public List<class_1799> itemStacks() {
        List<class_1799> itemStacks = new ArrayList<>();
        String name = options().name();
        // A null option name gives no id, and an id that fails to parse leaves the list empty.
        class_2960 itemId = name != null ? class_2960.method_12829(name) : null;
        if (itemId != null) {
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            // A lookup that resolves to field_8162 is skipped. The size is floored at 1: level 3
            // gives 3 items, and levels 0 or -2 give 1.
            if (item != null && item != class_1802.field_8162) itemStacks.add(new class_1799(item, Math.max(1, options().level())));
        }
        return itemStacks;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        List<class_1799> itemStacks = itemStacks();
        if (itemStacks.isEmpty()) return;

        for (class_1799 itemStack : itemStacks) {
            // onPress hands a copy to the inventory, so the stack in the built list is not the one
            // passed to method_7394 or method_7328.
            class_1799 copy = itemStack.method_7972();
            if (!playerEntity.method_31548().method_7394(copy)) {
                playerEntity.method_7328(copy, false);
            }
        }
        // Reached only when at least one stack was built, so a misconfigured name gives nothing
        // and starts no cooldown.
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

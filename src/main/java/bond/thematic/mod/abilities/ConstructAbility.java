/*
 * Registers an item-use callback that, on the server, opens a class_1707 menu of type
 * class_3917.field_17327 backed by a new ConstructInventory. It needs a player who satisfies
 * method_5715, holds a LanternRing in the used hand and has this ability.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.inventory.ConstructInventory;
import bond.thematic.mod.item.weapons.LanternRing;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_747;

public class ConstructAbility extends ThematicAbility {
    private static final class_2561 TITLE = class_2561.method_43471("thematic.constructs");

    public ConstructAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Any failed check returns method_22430 with the stack and opens nothing; the menu
            // path returns method_22427 instead.
            if (world.field_9236 || !player.method_5715() || !(stack.method_7909() instanceof LanternRing) || !AbilityUtils.hasAbility(player, getId())) {
                return class_1271.method_22430(stack);
            }

            // A new ConstructInventory is created for each opening.
            player.method_17355(new class_747((syncId, inventory, opener) ->
                    new class_1707(class_3917.field_17327, syncId, inventory, new ConstructInventory(), 6), TITLE));
            return class_1271.method_22427(stack);
        });
    }
}

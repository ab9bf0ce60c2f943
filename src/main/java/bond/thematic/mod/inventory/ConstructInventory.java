/*
 * 54-slot inventory whose contents are rebuilt from the player's LanternRing rather than stored.
 * Opening it through method_5435 records the player, and each refresh clears every slot. It then
 * re-adds one stack per construct the ring can still pay for, tagged with the construct ability's
 * options. Each removal path charges a removed construct's power cost to the ring and then
 * refreshes, so the offered set shrinks as power runs out. Until method_5435 has run, refreshes
 * and removal charges do nothing, and method_27070 refuses every stack.
 */
package bond.thematic.mod.inventory;

import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.ConstructAbility;
import bond.thematic.mod.item.Constructs;
import bond.thematic.mod.item.weapons.LanternRing;

import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class ConstructInventory extends class_1277 {

    /**
     * Stays null until method_5435 runs; refreshInventory and onItemRemoved both return early
     * while it is null.
     */
    private class_1657 player = null;

    public ConstructInventory() {
        super(54);
    }

    @Override
    public void method_5435(class_1657 player) {
        super.method_5435(player);
        this.player = player;
        // The player is stored before refreshing because refreshInventory bails out on a null
        // player.
        refreshInventory();
    }

    /**
     * Refills the inventory with every construct the ring still has enough power for.
     */
    public void refreshInventory() {
        if (player == null) {
            return;
        }

        // Cleared before the ring check, so a player without a LanternRing in the
        // class_1304.field_6173 slot sees an empty inventory rather than stale constructs.
        method_5448();

        if (!(player.method_6118(class_1304.field_6173).method_7909() instanceof LanternRing)) {
            return;
        }

        class_1799 ringStack = player.method_6118(class_1304.field_6173);

        // check if we have the construct ability
        if (AbilityUtils.hasAbility(player, "construct")) {
            // Relies on the ability registered as "construct" being a ConstructAbility; any other
            // type makes this cast throw ClassCastException.
            ConstructAbility construct = (ConstructAbility) ThematicHelper.getArmor(player).getAbility("construct");

            AbilityOptions options = construct.options();
            // Without options there is nothing to tag stacks with, so the inventory stays empty
            // after the clear above.
            if (options == null) {
                return;
            }

            for (ConstructItem constructItem : Constructs.constructsItems) {
                // Remaining power is method_7936 minus method_7919 and must strictly exceed the
                // cost: with 100 and 40, the remaining 60 admits a cost of 59 but not 60.
                if (ringStack.method_7936() - ringStack.method_7919() > constructItem.getPowerCost()) {
                    class_1799 stack = new class_1799(constructItem);
                    class_2487 compound = stack.method_7948();

                    // Every offered stack carries the ability's color under "color" and its name
                    // under "type", so all constructs share one look.
                    compound.method_10569("color", options.color());
                    compound.method_10582("type", options.name());

                    method_5491(stack);
                }
            }
        }
    }

    /**
     * Returns false for every stack, so contents are not accepted through this check.
     */
    public boolean method_27070(class_1799 stack) {
        return false;
    }


    @Override
    public class_1799 method_20631(class_1792 item, int count) {
        // The returned stack is built from the requested item and count before super runs, so it
        // reports the request and is charged in full even if fewer items were present.
        class_1799 removedStack = new class_1799(item, count);
        super.method_20631(item, count);
        onItemRemoved(removedStack);
        return removedStack;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 removedStack = super.method_5434(slot, amount);
        // Only a non-empty removal charges the ring and triggers a refresh.
        if (!removedStack.method_7960()) {
            onItemRemoved(removedStack);
        }
        return removedStack;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 removedStack = super.method_5441(slot);
        // As with the two-argument variant, an empty result neither charges the ring nor
        // refreshes.
        if (!removedStack.method_7960()) {
            onItemRemoved(removedStack);
        }
        return removedStack;
    }

    /**
     * Charges the ring held in class_1304.field_6173 by a removed ConstructItem's power cost
     * through method_7956, with a callback that calls method_20235 on that slot. It then rebuilds
     * the inventory; a removed non-construct stack only triggers the rebuild.
     */
    public void onItemRemoved(class_1799 removedStack) {
        if (player == null) {
            return;
        }

        // taking a construct out drains the ring by its power cost
        if (removedStack.method_7909() instanceof ConstructItem construct && player.method_6118(class_1304.field_6173).method_7909() instanceof LanternRing) {
            class_1799 ringStack = player.method_6118(class_1304.field_6173);
            ringStack.method_7956(construct.getPowerCost(), player, p -> p.method_20235(class_1304.field_6173));
        }

        // Runs after the charge, so the rebuilt set reflects the reduced remaining power; it
        // clears and repopulates every slot.
        refreshInventory();
    }
}

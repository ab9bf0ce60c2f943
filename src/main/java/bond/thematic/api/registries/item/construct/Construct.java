/*
 * Wraps a class_1935 to give a construct's registry id, display name and power cost.
 */
package bond.thematic.api.registries.item.construct;

import bond.thematic.api.registries.data.construct.ConstructHistoryComponent;

import net.minecraft.class_1657;
import net.minecraft.class_1935;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public record Construct(class_1935 itemConvertible) {
    private static final int DEFAULT_POWER_COST = 40;

    // The item's registry id ("thematic:construct_longsword"), the form the availability lists and their fallback hold
    public String getId() {
        return class_7923.field_41178.method_10221(this.itemConvertible.method_8389()).toString();
    }

    public String getName() {
        return this.itemConvertible.method_8389().method_7848().getString();
    }

    public int getPowerCost(@Nullable class_1657 player) {
        // Items that aren't a ConstructItem fall back to 40. With a player, the base is scaled by
        // that player's ConstructHistoryComponent multiplier for this id and rounded to the
        // nearest int. A base of 40 with a multiplier of 1.25 costs 50, and with 0.3125 it gives
        // 12.5, which rounds up to 13.
        int baseCost = this.itemConvertible.method_8389() instanceof ConstructItem constructItem ? constructItem.getPowerCost() : DEFAULT_POWER_COST;
        // Without a player there is no history to read, so the unscaled base is returned.
        if (player == null)
            return baseCost;

        return Math.round(baseCost * ConstructHistoryComponent.get(player).getCostMultiplier(getId()));
    }
}

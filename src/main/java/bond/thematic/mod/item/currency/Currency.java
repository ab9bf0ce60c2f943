/*
 * Registers the coin, wallet and loot box items when the class first loads. Coins stack to 64 and
 * the wallet to one.
 */
package bond.thematic.mod.item.currency;

import bond.thematic.api.registries.item.ItemLootBox;
import bond.thematic.api.registries.item.ItemRegistry;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;

public class Currency {
    public static final class_1792 COIN = ItemRegistry.registerItem(new class_1792(new FabricItemSettings().maxCount(64)), "coin");
    public static final ItemWallet WALLET = ItemRegistry.registerItem(new ItemWallet(new FabricItemSettings().maxCount(1)), "wallet");
    public static final ItemLootBox LOOT_BOX = ItemRegistry.registerItem(new ItemLootBox(), "loot_box");

    /**
     * The empty body only forces the class to load, which runs the registrations above.
     */
    public static void init() {
    }
}

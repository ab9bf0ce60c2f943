/*
 * Adds one extra pool to six vanilla chest tables through Fabric's loot-table modify event.
 * modifyLootTables should run once, since each call registers another listener.
 */
package bond.thematic.api.util;

import bond.thematic.mod.item.currency.Currency;

import java.util.Set;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_73;
import net.minecraft.class_77;

public class ThematicLootTableModifiers {
    private static final Set<class_2960> CHESTS = Set.of(
            new class_2960("minecraft", "chests/simple_dungeon"),
            new class_2960("minecraft", "chests/abandoned_mineshaft"),
            new class_2960("minecraft", "chests/ancient_city"),
            new class_2960("minecraft", "chests/stronghold_corridor"),
            new class_2960("minecraft", "chests/desert_pyramid"),
            new class_2960("minecraft", "chests/jungle_temple"));

    public static void modifyLootTables() {
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            // Tables that are not built in, such as datapack replacements, and ids outside CHESTS
            // are left unchanged.
            if (!source.isBuiltin() || !CHESTS.contains(id)) return;
            // One constant roll over a total weight of 8. The loot box has a 1 in 8 chance, the
            // coin 2 in 8, and the weight-5 class_73 entry 5 in 8.
            tableBuilder.method_336(class_55.method_347()
                    .method_352(class_44.method_32448(1.0F))
                    .method_351(class_77.method_411(Currency.LOOT_BOX).method_437(1))
                    .method_351(class_77.method_411(Currency.COIN).method_437(2))
                    .method_351(class_73.method_401().method_437(5)));
        });
    }
}

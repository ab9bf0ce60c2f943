/*
 * Creates three item groups: suits, equipment and blocks. Each group lists every registry item in
 * the thematic namespace that passes its filter. Each register call builds one group and registers
 * it under thematic:<name>.
 */
package bond.thematic.mod.group;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.gadgets.GadgetRegistry;
import bond.thematic.mod.item.currency.Currency;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemGroupRegistry {

    public static void init() {
        // Icons are suppliers, so firstItem is deferred until the group asks for its icon.
        register("suits", () -> new class_1799(firstItem(item -> item instanceof ThematicArmor)), item -> item instanceof ThematicArmor);
        // Equipment takes everything that is neither ThematicArmor nor class_1747, so every
        // thematic item lands in at least one group.
        register("equipment", () -> new class_1799(GadgetRegistry.BATARANG.getItem()), item -> !(item instanceof ThematicArmor) && !(item instanceof class_1747));
        register("blocks", () -> new class_1799(firstItem(item -> item instanceof class_1747)), item -> item instanceof class_1747);
    }

    private static void register(String name, Supplier<class_1799> icon, Predicate<class_1792> filter) {
        class_1761 group = FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.thematic." + name))
                .method_47320(icon)
                .method_47317((context, entries) -> {
                    // The entries callback scans the whole item registry each time it runs,
                    // keeping only thematic items that pass this group's filter.
                    for (class_1792 item : class_7923.field_41178) {
                        if (isThematic(item) && filter.test(item)) entries.method_45421(item);
                    }
                })
                .method_47324();
        class_2378.method_10230(class_7923.field_44687, class_2960.method_43902("thematic", name), group);
    }

    private static class_1792 firstItem(Predicate<class_1792> filter) {
        for (class_1792 item : class_7923.field_41178) {
            if (isThematic(item) && filter.test(item)) return item;
        }
        // Fallback icon item when no thematic item passes the filter.
        return Currency.WALLET;
    }

    private static boolean isThematic(class_1792 item) {
        // Compares only the namespace of the item's registry id, so any item under thematic counts
        // whatever its path.
        return class_7923.field_41178.method_10221(item).method_12836().equals("thematic");
    }
}

// Stand-in for Minecraft's HoneycombItem (class_5953): the waxed-to-unwaxed block table.
package net.minecraft;

import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import java.util.function.Supplier;

public class class_5953 extends class_1792 {
    /**
     * Empty, unlike Minecraft, which maps copper blocks to waxed forms.
     */
    public static final Supplier<BiMap<class_2248, class_2248>> field_29560 = Suppliers.memoize(ImmutableBiMap::of);
    public static final Supplier<BiMap<class_2248, class_2248>> field_29561 = Suppliers.memoize(() -> field_29560.get().inverse());

    public class_5953(class_1792.class_1793 settings) {
        super(settings);
    }
}

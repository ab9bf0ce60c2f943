// Stand-in for Minecraft's LootContextTypes (class_173): the loot context types the project names.
package net.minecraft;

import java.util.Set;

public class class_173 {
    public static final class_176 field_1179 = new class_176(Set.of(class_181.field_24424), Set.of(class_181.field_24424, class_181.field_1226));
}

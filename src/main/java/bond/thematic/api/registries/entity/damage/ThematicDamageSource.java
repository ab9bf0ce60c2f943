/*
 * Registry keys for the kryptonite and magic damage types in the thematic namespace, plus a helper
 * that builds a class_1282 from a key through the world's method_48963 with both a direct source
 * and an attacker entity.
 */
package bond.thematic.api.registries.entity.damage;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class ThematicDamageSource {
    public static final class_5321<class_8110> KRYPTONITE = key("kryptonite");
    public static final class_5321<class_8110> MAGIC = key("magic");

    private static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_43902("thematic", name));
    }

    public static class_1282 of(class_1937 world, class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        return world.method_48963().method_48797(key, source, attacker);
    }
}

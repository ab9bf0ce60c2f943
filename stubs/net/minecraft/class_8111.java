// Stand-in for Minecraft's DamageTypes (class_8111): keys of the vanilla damage types, their values and tag membership.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_8111 {
    /**
     * Minecraft's DamageTypes holds only keys; types and their tags load from data-pack
     * registries, not static maps as here.
     */
    static final Map<class_5321<class_8110>, class_8110> VALUES = new LinkedHashMap<>();
    static final Map<String, Set<String>> TAGS = new HashMap<>();
    static final class_5321<class_8110> IN_FIRE = of("in_fire", 0.1F);
    static final class_5321<class_8110> LIGHTNING_BOLT = of("lightning_bolt", 0.1F);
    static final class_5321<class_8110> ON_FIRE = of("on_fire", 0.0F);
    static final class_5321<class_8110> LAVA = of("lava", 0.1F);
    public static final class_5321<class_8110> field_42340 = of("in_wall", 0.0F);
    static final class_5321<class_8110> DROWN = of("drown", 0.0F);
    static final class_5321<class_8110> STARVE = of("starve", 0.0F);
    static final class_5321<class_8110> FALL = of("fall", 0.0F);
    public static final class_5321<class_8110> field_42346 = of("fly_into_wall", 0.0F);
    static final class_5321<class_8110> OUT_OF_WORLD = of("out_of_world", 0.0F);
    static final class_5321<class_8110> GENERIC = of("generic", 0.0F);
    static final class_5321<class_8110> MAGIC = of("magic", 0.0F);
    static final class_5321<class_8110> WITHER = of("wither", 0.0F);
    static final class_5321<class_8110> MOB_ATTACK = of("mob", 0.1F);
    static final class_5321<class_8110> PLAYER_ATTACK = of("player", 0.1F);
    static final class_5321<class_8110> ARROW = of("arrow", 0.1F);
    static final class_5321<class_8110> TRIDENT = of("trident", 0.1F);
    public static final class_5321<class_8110> field_42323 = of("mob_projectile", 0.1F);
    static final class_5321<class_8110> FIREBALL = of("fireball", 0.1F);
    static final class_5321<class_8110> THROWN = of("thrown", 0.1F);
    public static final class_5321<class_8110> field_42329 = of("indirect_magic", 0.0F);
    static final class_5321<class_8110> THORNS = of("thorns", 0.1F);
    static final class_5321<class_8110> EXPLOSION = of("explosion", 0.1F);
    static final class_5321<class_8110> PLAYER_EXPLOSION = of("player_explosion", 0.1F);
    static final class_5321<class_8110> GENERIC_KILL = of("generic_kill", 0.0F);

    static {
        // Tags hold only the types declared here; vanilla is_fire, for one, also includes
        // hot_floor.
        TAGS.put("is_fire", Set.of("in_fire", "on_fire", "lava", "fireball"));
        TAGS.put("is_fall", Set.of("fall"));
        TAGS.put("is_projectile", Set.of("arrow", "trident", "mob_projectile", "fireball", "thrown"));
        TAGS.put("is_explosion", Set.of("explosion", "player_explosion", "fireball"));
        TAGS.put("is_lightning", Set.of("lightning_bolt"));
        TAGS.put("is_drowning", Set.of("drown"));
        TAGS.put("witch_resistant_to", Set.of("magic", "indirect_magic", "thorns"));
        TAGS.put("bypasses_armor", Set.of("on_fire", "in_wall", "drown", "starve", "fall", "fly_into_wall", "out_of_world", "generic", "magic", "indirect_magic", "wither", "generic_kill"));
        TAGS.put("bypasses_invulnerability", Set.of("out_of_world", "generic_kill"));
        TAGS.put("bypasses_resistance", Set.of("out_of_world", "generic_kill"));
        TAGS.put("bypasses_effects", Set.of("starve"));
        // Empty here, though vanilla puts sonic_boom in this tag.
        TAGS.put("bypasses_enchantments", Set.of());
        TAGS.put("no_impact", Set.of("drown"));
        // Empty here; vanilla lists falling anvil, block and stalactite damage.
        TAGS.put("damages_helmet", Set.of());
        TAGS.put("avoids_guardian_thorns", Set.of("magic", "indirect_magic", "thorns", "explosion", "player_explosion"));
    }

    private static class_5321<class_8110> of(String id, float exhaustion) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_43902("minecraft", id));
        VALUES.put(key, new class_8110(id, exhaustion));
        return key;
    }
}

// Stand-in for Minecraft's DamageSources (class_8109): makes damage sources for the vanilla damage types.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8109 {
    private static final Map<class_5321<class_8110>, class_6880<class_8110>> ENTRIES = new HashMap<>();
    private static final Map<class_6880<class_8110>, class_5321<class_8110>> KEYS = new HashMap<>();

    public class_8109() {
    }

    /**
     * The registry manager is ignored; damage types come from the static table of class_8111 and
     * are shared by every instance.
     */
    public class_8109(class_5455 registryManager) {
    }

    static synchronized class_6880<class_8110> entry(class_5321<class_8110> key) {
        return ENTRIES.computeIfAbsent(key, k -> {
            class_8110 type = class_8111.VALUES.get(k);
            // An unknown key gets a fresh type with zero exhaustion, where Minecraft's registry
            // lookup throws for a missing key.
            class_6880<class_8110> entry = class_6880.method_40223(type != null ? type : new class_8110(k.method_29177().method_12832(), 0.0F));
            KEYS.put(entry, k);
            return entry;
        });
    }

    static synchronized class_5321<class_8110> keyOf(class_6880<class_8110> entry) {
        return KEYS.get(entry);
    }

    public class_1282 method_48795(class_5321<class_8110> key) {
        return new class_1282(entry(key));
    }

    public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) {
        return new class_1282(entry(key), attacker);
    }

    public class_1282 method_48797(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        return new class_1282(entry(key), source, attacker);
    }

    public class_1282 method_48794() {
        return this.method_48795(class_8111.IN_FIRE);
    }

    public class_1282 method_48813() {
        return this.method_48795(class_8111.ON_FIRE);
    }

    public class_1282 method_48817() {
        return this.method_48795(class_8111.LAVA);
    }

    public class_1282 method_48827() {
        return this.method_48795(class_8111.FALL);
    }

    public class_1282 method_48828() {
        return this.method_48795(class_8111.field_42346);
    }

    public class_1282 method_48830() {
        return this.method_48795(class_8111.GENERIC);
    }

    public class_1282 method_48831() {
        return this.method_48795(class_8111.MAGIC);
    }

    public class_1282 method_48832() {
        return this.method_48795(class_8111.WITHER);
    }

    public class_1282 method_48829() {
        return this.method_48795(class_8111.OUT_OF_WORLD);
    }

    public class_1282 method_51847() {
        return this.method_48795(class_8111.GENERIC_KILL);
    }

    public class_1282 method_48799(class_1297 source, class_1297 attacker) {
        return this.method_48797(class_8111.TRIDENT, source, attacker);
    }

    public class_1282 method_48800(class_1297 source, class_1309 attacker) {
        return this.method_48797(class_8111.field_42323, source, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return this.method_48796(class_8111.PLAYER_ATTACK, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return this.method_48796(class_8111.MOB_ATTACK, attacker);
    }

    public class_1282 method_48803(class_1665 source, class_1297 attacker) {
        return this.method_48797(class_8111.ARROW, source, attacker);
    }

    public class_1282 method_48811(class_1297 source, class_1297 attacker) {
        return this.method_48797(class_8111.THROWN, source, attacker);
    }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) {
        return this.method_48797(class_8111.field_42329, source, attacker);
    }

    public class_1282 method_48818(class_1297 attacker) {
        return this.method_48796(class_8111.THORNS, attacker);
    }

    /**
     * The explosion is ignored, so this always gives a plain explosion source; Minecraft takes
     * source and attacker from the explosion.
     */
    public class_1282 method_48807(class_1927 explosion) {
        return this.method_48808(null, null);
    }

    public class_1282 method_48808(class_1297 source, class_1297 attacker) {
        return this.method_48797(attacker != null && source != null ? class_8111.PLAYER_EXPLOSION : class_8111.EXPLOSION, source, attacker);
    }
}

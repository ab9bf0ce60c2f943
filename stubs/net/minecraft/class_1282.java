// Stand-in for Minecraft's DamageSource (class_1282): a damage type with its direct and causing entities.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;
    private final class_1297 source;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this(type, null, null, position);
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null, null);
    }

    public boolean method_48790() {
        return this.source != this.attacker;
    }

    public class_1297 method_5526() {
        return this.source;
    }

    public class_1297 method_5529() {
        return this.attacker;
    }

    public class_243 method_5510() {
        if (this.position != null) {
            return this.position;
        }
        return this.source != null ? this.source.method_19538() : null;
    }

    public String method_5525() {
        return this.type.comp_349().comp_1242();
    }

    public float method_5528() {
        return this.type.comp_349().comp_1244();
    }

    /**
     * Only the plain key is built; vanilla also uses the .item form for a named held weapon and
     * .player when a prime adversary exists.
     */
    public class_2561 method_5506(class_1309 killed) {
        String key = "death.attack." + this.method_5525();
        if (this.attacker == null && this.source == null) {
            return class_2561.method_43469(key, new Object[]{killed.method_5476()});
        }
        class_2561 name = this.attacker == null ? this.source.method_5476() : this.attacker.method_5476();
        return class_2561.method_43469(key, new Object[]{killed.method_5476(), name});
    }

    public boolean method_48789(class_6862<class_8110> tag) {
        class_5321<class_8110> key = class_8109.keyOf(this.type);
        // For minecraft tags, class_8111.TAGS decides when it lists the tag; vanilla asks the type
        // holder only.
        if (key != null && tag.comp_327().method_12836().equals("minecraft")) {
            Set<String> members = class_8111.TAGS.get(tag.comp_327().method_12832());
            if (members != null) {
                return members.contains(key.method_29177().method_12832());
            }
        }
        return this.type.method_40220(tag);
    }

    public boolean method_49708(class_5321<class_8110> key) {
        class_5321<class_8110> own = class_8109.keyOf(this.type);
        if (own != null) {
            return own == key || own.method_29177().equals(key.method_29177());
        }
        return this.type.method_40225(key);
    }

    public class_6880<class_8110> method_48793() {
        return this.type;
    }
}

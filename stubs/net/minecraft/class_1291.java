// Stand-in for Minecraft's StatusEffect (class_1291): category, colour, attribute modifiers and the vanilla per-tick effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();
    private final class_4081 category;
    private final int color;
    private String translationKey;
    String vanillaId;
    boolean instant;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public void method_5572(class_1309 entity, int amplifier) {
        if (this == class_1294.field_5924) {
            if (entity.method_6032() < entity.method_6063()) {
                entity.method_6025(1.0F);
            }
        } else if (this == class_1294.field_5899) {
            if (entity.method_6032() > 1.0F) {
                entity.method_5643(entity.method_48923().method_48831(), 1.0F);
            }
        } else if (this == class_1294.field_5920) {
            entity.method_5643(entity.method_48923().method_48831(), 1.0F);
        } else if (this == class_1294.field_5903 && entity instanceof class_1657 player) {
            player.method_7322(0.005F * (float) (amplifier + 1));
        } else if (this == class_1294.field_5922 && entity instanceof class_1657 player) {
            if (!entity.method_37908().method_8608()) {
                player.method_7344().method_7585(amplifier + 1, 1.0F);
            }
        }
    }

    public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) {
        this.method_5572(target, amplifier);
    }

    public boolean method_5552(int duration, int amplifier) {
        if (this == class_1294.field_5924) {
            int k = 50 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
        if (this == class_1294.field_5899) {
            int k = 25 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
        if (this == class_1294.field_5920) {
            int k = 40 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
        if (this == class_1294.field_5903) {
            return true;
        }
        return this.method_5561() && duration >= 1;
    }

    public boolean method_5561() {
        return this.instant;
    }

    /**
     * Without a registry id, the key falls back to the stored vanilla id or to a fixed
     * placeholder, and it is not cached. Minecraft always builds the key from the registry id,
     * using its own placeholder when there is none, and caches the result.
     */
    public String method_5567() {
        if (this.translationKey == null) {
            class_2960 id = class_7923.field_41174 == null ? null : class_7923.field_41174.method_10221(this);
            if (id != null) {
                this.translationKey = "effect." + id.method_12836() + "." + id.method_12832().replace('/', '.');
            } else if (this.vanillaId != null) {
                return "effect.minecraft." + this.vanillaId;
            } else {
                return "effect.unregistered";
            }
        }
        return this.translationKey;
    }

    public class_2561 method_5560() {
        return class_2561.method_43471(this.method_5567());
    }

    public class_4081 method_18792() {
        return this.category;
    }

    public int method_5556() {
        return this.color;
    }

    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        this.attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), this::method_5567, amount, operation));
        return this;
    }

    public Map<class_1320, class_1322> method_5565() {
        return this.attributeModifiers;
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> entry : this.attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(entry.getKey());
            if (instance != null) {
                instance.method_6202(entry.getValue());
            }
        }
        if (this == class_1294.field_5898) {
            entity.method_6073(Math.max(entity.method_6067() - (float) (4 * (amplifier + 1)), 0.0F));
        }
    }

    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> entry : this.attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(entry.getKey());
            if (instance != null) {
                class_1322 modifier = entry.getValue();
                instance.method_6202(modifier);
                instance.method_26837(new class_1322(modifier.method_6189(), this.method_5567() + " " + amplifier, this.method_5563(amplifier, modifier), modifier.method_6182()));
            }
        }
        if (this == class_1294.field_5898) {
            entity.method_6073(Math.max(entity.method_6067(), (float) (4 * (1 + amplifier))));
        }
    }

    public double method_5563(int amplifier, class_1322 modifier) {
        return modifier.method_6186() * (double) (amplifier + 1);
    }

    public boolean method_5573() {
        return this.category == class_4081.field_18271;
    }
}

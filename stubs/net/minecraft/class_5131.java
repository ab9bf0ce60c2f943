// Stand-in for Minecraft's AttributeContainer (class_5131): an entity's live attribute instances.
package net.minecraft;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_5131 {
    private final Map<class_1320, class_1324> custom = new LinkedHashMap<>();
    private final class_5132 fallback;

    public class_5131(class_5132 defaultAttributes) {
        this.fallback = defaultAttributes;
    }

    public class_1324 method_26842(class_1320 attribute) {
        // The change listener handed to each new instance does nothing, so no instance is marked
        // for syncing, unlike Minecraft's tracked set.
        return this.custom.computeIfAbsent(attribute, key -> this.fallback.method_26862(changed -> { }, key));
    }

    public boolean method_27306(class_1320 attribute) {
        return this.custom.get(attribute) != null || this.fallback.method_27310(attribute);
    }

    public double method_26852(class_1320 attribute) {
        class_1324 instance = this.custom.get(attribute);
        return instance != null ? instance.method_6194() : this.fallback.method_26864(attribute);
    }

    public double method_26863(class_1320 attribute) {
        class_1324 instance = this.custom.get(attribute);
        return instance != null ? instance.method_6201() : this.fallback.method_26863(attribute);
    }

    public void method_26847(Multimap<class_1320, class_1322> modifiers) {
        modifiers.asMap().forEach((attribute, list) -> {
            class_1324 instance = this.custom.get(attribute);
            if (instance != null) {
                list.forEach(instance::method_6202);
            }
        });
    }

    public void method_26854(Multimap<class_1320, class_1322> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            class_1324 instance = this.method_26842(attribute);
            if (instance != null) {
                instance.method_6202(modifier);
                instance.method_26835(modifier);
            }
        });
    }

    Collection<class_1324> instances() {
        return this.custom.values();
    }

    /**
     * Writes a compound keyed by each attribute's translation key, with numbered modifier entries;
     * Minecraft writes a list of entries named by registry id.
     */
    public class_2487 method_26850() {
        class_2487 nbt = new class_2487();
        for (class_1324 instance : this.custom.values()) {
            String key = instance.method_6198().method_26830();
            class_2487 entry = new class_2487();
            entry.method_10549("Base", instance.method_6201());
            class_2487 modifiers = new class_2487();
            int i = 0;
            for (class_1322 modifier : instance.persistentModifiers()) {
                modifiers.method_10566(Integer.toString(i++), modifier.method_26860());
            }
            entry.method_10566("Modifiers", modifiers);
            nbt.method_10566(key, entry);
        }
        return nbt;
    }

    public void method_26851(class_2487 nbt) {
        // Reads only the attributes listed in knownAttributes, where Minecraft looks each list
        // entry up in the attribute registry.
        for (class_1320 attribute : new java.util.ArrayList<>(knownAttributes())) {
            String key = attribute.method_26830();
            if (!nbt.method_10573(key, 10)) {
                continue;
            }
            class_1324 instance = this.method_26842(attribute);
            if (instance == null) {
                continue;
            }
            class_2487 entry = nbt.method_10562(key);
            instance.method_6192(entry.method_10574("Base"));
            class_2487 modifiers = entry.method_10562("Modifiers");
            for (String index : modifiers.method_10541()) {
                class_1322 modifier = class_1322.method_26859(modifiers.method_10562(index));
                if (modifier != null) {
                    UUID id = modifier.method_6189();
                    instance.method_6200(id);
                    instance.method_26837(modifier);
                }
            }
        }
    }

    private static Collection<class_1320> knownAttributes() {
        return java.util.List.of(class_5134.field_23716, class_5134.field_23717, class_5134.field_23718, class_5134.field_23719,
                class_5134.field_23720, class_5134.field_23721, class_5134.field_23722, class_5134.field_23723,
                class_5134.field_23724, class_5134.field_23725, class_5134.field_23726);
    }
}

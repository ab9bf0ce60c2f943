// Stand-in for Minecraft's EntityAttributeInstance (class_1324): an attribute's base value and modifiers, computed for real.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class class_1324 {
    private final class_1320 type;
    private final Map<class_1322.class_1323, Set<class_1322>> operationToModifiers = new EnumMap<>(class_1322.class_1323.class);
    private final Map<UUID, class_1322> idToModifiers = new LinkedHashMap<>();
    private final Set<class_1322> persistentModifiers = new HashSet<>();
    private double baseValue;
    private boolean dirty = true;
    private double value;
    private final Consumer<class_1324> updateCallback;

    public class_1324(class_1320 type, Consumer<class_1324> updateCallback) {
        this.type = type;
        this.updateCallback = updateCallback;
        this.baseValue = type.method_6169();
    }

    public class_1320 method_6198() {
        return this.type;
    }

    public double method_6201() {
        return this.baseValue;
    }

    public void method_6192(double baseValue) {
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            this.onUpdate();
        }
    }

    public Set<class_1322> method_6193(class_1322.class_1323 operation) {
        return this.operationToModifiers.computeIfAbsent(operation, key -> new HashSet<>());
    }

    public Set<class_1322> method_6195() {
        return Collections.unmodifiableSet(new HashSet<>(this.idToModifiers.values()));
    }

    public class_1322 method_6199(UUID uuid) {
        return this.idToModifiers.get(uuid);
    }

    public boolean method_6196(class_1322 modifier) {
        return this.idToModifiers.get(modifier.method_6189()) != null;
    }

    private void addModifier(class_1322 modifier) {
        class_1322 existing = this.idToModifiers.putIfAbsent(modifier.method_6189(), modifier);
        if (existing != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.method_6193(modifier.method_6182()).add(modifier);
        this.onUpdate();
    }

    public void method_26835(class_1322 modifier) {
        this.addModifier(modifier);
    }

    public void method_26837(class_1322 modifier) {
        this.addModifier(modifier);
        this.persistentModifiers.add(modifier);
    }

    public void method_6202(class_1322 modifier) {
        this.method_6193(modifier.method_6182()).remove(modifier);
        this.idToModifiers.remove(modifier.method_6189());
        this.persistentModifiers.remove(modifier);
        this.onUpdate();
    }

    public void method_6200(UUID uuid) {
        class_1322 modifier = this.method_6199(uuid);
        if (modifier != null) {
            this.method_6202(modifier);
        }
    }

    public boolean method_27304(UUID uuid) {
        class_1322 modifier = this.method_6199(uuid);
        if (modifier != null && this.persistentModifiers.contains(modifier)) {
            this.method_6202(modifier);
            return true;
        }
        return false;
    }

    public void method_6203() {
        for (class_1322 modifier : this.method_6195()) {
            this.method_6202(modifier);
        }
    }

    public double method_6194() {
        if (this.dirty) {
            this.value = this.computeValue();
            this.dirty = false;
        }
        return this.value;
    }

    private double computeValue() {
        double base = this.method_6201();
        for (class_1322 modifier : this.method_6193(class_1322.class_1323.field_6328)) {
            base += modifier.method_6186();
        }
        double result = base;
        for (class_1322 modifier : this.method_6193(class_1322.class_1323.field_6330)) {
            result += base * modifier.method_6186();
        }
        for (class_1322 modifier : this.method_6193(class_1322.class_1323.field_6331)) {
            result *= 1.0 + modifier.method_6186();
        }
        return this.type.method_6165(result);
    }

    protected void onUpdate() {
        this.dirty = true;
        this.updateCallback.accept(this);
    }

    public void method_26833(class_1324 other) {
        this.baseValue = other.baseValue;
        this.idToModifiers.clear();
        this.operationToModifiers.clear();
        this.persistentModifiers.clear();
        for (class_1322 modifier : other.idToModifiers.values()) {
            this.idToModifiers.put(modifier.method_6189(), modifier);
            this.method_6193(modifier.method_6182()).add(modifier);
        }
        this.persistentModifiers.addAll(other.persistentModifiers);
        this.onUpdate();
    }

    Collection<class_1322> persistentModifiers() {
        return this.persistentModifiers;
    }
}

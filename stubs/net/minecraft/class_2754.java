// Stand-in for Minecraft's EnumProperty (class_2754): a block-state property over enum constants.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;
    private final Map<String, T> byName = new HashMap<>();

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
        for (T value : values) {
            String key = value.method_15434();
            if (this.byName.containsKey(key)) {
                throw new IllegalArgumentException("Multiple values have the same name '" + key + "'");
            }
            this.byName.put(key, value);
        }
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    @Override
    public Collection<T> method_11898() {
        return this.values;
    }

    @Override
    public String method_11901(T value) {
        return value.method_15434();
    }

    @Override
    public Optional<T> method_11900(String name) {
        return Optional.ofNullable(this.byName.get(name));
    }
}

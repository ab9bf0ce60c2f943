// Stand-in for Minecraft's LootContextType (class_176): which parameters a loot context must and may have.
package net.minecraft;

import java.util.Set;

public class class_176 {
    private final Set<class_169<?>> required;
    private final Set<class_169<?>> allowed;

    public class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
        this.required = Set.copyOf(required);
        this.allowed = Set.copyOf(allowed);
    }

    public Set<class_169<?>> method_778() {
        return this.required;
    }

    public Set<class_169<?>> method_777() {
        return this.allowed;
    }
}

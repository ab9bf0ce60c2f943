/*
 * Ordered stages of damage from DEFAULT to DESTROYED, each with a lowercase property name.
 * getPrevious walks one stage back towards DEFAULT.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_3542;

public enum RepairState implements class_3542 {
    DEFAULT("default"),
    PARTIALLY_DAMAGED("partially_damaged"),
    DAMAGED("damaged"),
    DESTROYED("destroyed");

    private final String name;

    RepairState(String name) {
        this.name = name;
    }

    // One repair step back towards DEFAULT
    public RepairState getPrevious() {
        // This relies on declaration order, so DESTROYED (ordinal 3) gives DAMAGED, and DEFAULT
        // stays put instead of indexing -1; reordering the constants changes the repair chain.
        return this == DEFAULT ? DEFAULT : values()[this.ordinal() - 1];
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}

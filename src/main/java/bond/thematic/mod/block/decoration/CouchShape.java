/*
 * Couch shape values for a block state property. Each one is exposed through method_15434 as its
 * lowercase name.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_3542;

public enum CouchShape implements class_3542 {
    DEFAULT("default"),
    LEFT("left"),
    RIGHT("right"),
    MIDDLE("middle"),
    CORNER_LEFT("corner_left"),
    CORNER_RIGHT("corner_right"),
    OUTER_CORNER_LEFT("outer_corner_left"),
    OUTER_CORNER_RIGHT("outer_corner_right");

    private final String name;

    CouchShape(String name) {
        this.name = name;
    }

    /**
     * The string returned here is the property value, so each one must stay distinct and
     * lowercase.
     */
    @Override
    public String method_15434() {
        return this.name;
    }
}

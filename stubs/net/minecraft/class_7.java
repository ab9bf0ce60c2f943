// Stand-in for Minecraft's PathNodeType (class_7): the node kinds a mob can be given a penalty for.
package net.minecraft;

public enum class_7 {
    field_9(8.0F),
    field_3(16.0F),
    field_18(8.0F),
    field_14(-1.0F);

    private final float defaultPenalty;

    class_7(float defaultPenalty) {
        this.defaultPenalty = defaultPenalty;
    }

    public float method_11() {
        return this.defaultPenalty;
    }
}

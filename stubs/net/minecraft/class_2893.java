// Stand-in for Minecraft's GenerationStep (class_2893): the world-generation step a feature belongs to.
package net.minecraft;

public class class_2893 {
    public enum class_2895 {
        field_13176;
    }
}

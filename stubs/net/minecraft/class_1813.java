// Stand-in for Minecraft's MusicDiscItem (class_1813): a disc with its sound and comparator output.
package net.minecraft;

public class class_1813 extends class_1792 {
    private final int comparatorOutput;
    private final class_3414 sound;
    private final int lengthInTicks;

    public class_1813(int comparatorOutput, class_3414 sound, class_1792.class_1793 settings, int lengthInSeconds) {
        super(settings);
        this.comparatorOutput = comparatorOutput;
        this.sound = sound;
        // Unlike Minecraft, the disc is not recorded in a by-sound lookup.
        this.lengthInTicks = lengthInSeconds * 20;
    }

    public int method_8010() {
        return this.comparatorOutput;
    }

    public class_3414 method_8011() {
        return this.sound;
    }

    public int method_44503() {
        return this.lengthInTicks;
    }
}

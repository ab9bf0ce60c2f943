// Stand-in for Minecraft's ChunkHolder (class_3193): holds one loaded chunk.
package net.minecraft;

public class class_3193 {
    private final class_2818 chunk;

    public class_3193(class_2818 chunk) {
        this.chunk = chunk;
    }

    /**
     * Never null here, unlike the real holder, which gives null until the chunk is ready.
     */
    public class_2818 method_16144() {
        return chunk;
    }
}

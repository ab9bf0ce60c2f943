// Stand-in for Minecraft's MemoryModuleType (class_4140): a kind of brain memory.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public class class_4140<U> {
    public static final class_4140<class_1309> field_22355 = new class_4140<>(Optional.empty());
    private final Optional<Codec<U>> codec;

    public class_4140(Optional<Codec<U>> codec) {
        this.codec = codec;
    }

    public Optional<Codec<U>> method_24636() {
        return this.codec;
    }
}

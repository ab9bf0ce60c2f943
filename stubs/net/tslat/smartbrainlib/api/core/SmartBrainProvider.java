// Stand-in for SmartBrainLib's SmartBrainProvider: the brain profile that builds a SmartBrain for its owner.
package net.tslat.smartbrainlib.api.core;

import com.mojang.serialization.Dynamic;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

public class SmartBrainProvider<E extends class_1309 & SmartBrainOwner<E>> extends class_4095.class_5303<E> {
    private final E owner;

    public SmartBrainProvider(E owner) {
        this(owner, false, false);
    }

    /**
     * Ignores both flags, which SmartBrainLib uses for memory saving and task caching.
     */
    public SmartBrainProvider(E owner, boolean saveMemories, boolean taskCaching) {
        super(List.of(), List.of());
        this.owner = owner;
    }

    @Override
    public class_4095<E> method_28335(Dynamic<?> data) {
        return new SmartBrain<>(this.owner);
    }
}

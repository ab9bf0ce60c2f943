// Stand-in for Cardinal Components' AutoSyncedComponent: by default syncs its NBT to the client.
package dev.onyxstudios.cca.api.v3.component.sync;

import dev.onyxstudios.cca.api.v3.component.Component;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public interface AutoSyncedComponent extends Component {
    default boolean shouldSyncWith(class_3222 player) {
        return true;
    }

    default void writeSyncPacket(class_2540 buf, class_3222 recipient) {
        class_2487 tag = new class_2487();
        this.writeToNbt(tag);
        buf.method_10794(tag);
    }

    default void applySyncPacket(class_2540 buf) {
        class_2487 tag = buf.method_10798();
        if (tag != null) {
            this.readFromNbt(tag);
        }
    }
}

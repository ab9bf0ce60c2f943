/*
 * Tracks one lightning effect's fixed offset and a progress counter, advancing the wrapped
 * Lightning once per onUpdate call until the counter passes 4. writeNBT and readNBT store and
 * restore progress and the three offsets only; a restored instance gets a new Lightning built with
 * 1.0F, 1.0F.
 */
package bond.thematic.api.registries.armors.trail;

import java.lang.reflect.Field;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;

public class LightningData {
    public final Lightning lightning;
    private final double offsetX;
    private final double offsetY;
    private final double offsetZ;
    private int progress;

    public LightningData(Lightning lightning) {
        this(lightning, 0, 0, 0);
    }

    public LightningData(Lightning lightning, double x, double y, double z) {
        this.lightning = lightning;
        progress = 0;
        offsetX = x;
        offsetY = y;
        offsetZ = z;
    }

    public static LightningData readNBT(class_2487 compound) {
        // A null compound gives null rather than an empty instance.
        if (compound == null)
            return null;
        int progress = compound.method_10550("progress");
        double offsetX = compound.method_10574("offsetX");
        double offsetY = compound.method_10574("offsetY");
        double offsetZ = compound.method_10574("offsetZ");

        LightningData data = new LightningData(new Lightning(1.0F, 1.0F), offsetX, offsetY, offsetZ);
        try {
            // progress is not a constructor parameter, so it is set via reflection after
            // construction; any exception leaves it at 0.
            Field progressField = LightningData.class.getDeclaredField("progress");
            progressField.setAccessible(true);
            progressField.set(data, progress);
        } catch (Exception e) {
        }

        return data;
    }

    public class_243 getOffset() {
        return new class_243(offsetX, offsetY, offsetZ);
    }

    public boolean onUpdate(class_1657 player, class_1937 world) {
        if (lightning != null)
            lightning.onUpdate(world);

        // Pre-increment: starting from 0, calls one to four return true and the fifth returns
        // false, with the Lightning updated on every call, including the fifth.
        return (++progress <= 4);
    }

    public int getProgress() {
        return progress;
    }

    public class_2487 writeNBT(class_2487 compound) {
        // A null compound is replaced by a fresh one, so callers must use the returned compound.
        if (compound == null)
            compound = new class_2487();
        compound.method_10569("progress", progress);
        compound.method_10549("offsetX", offsetX);
        compound.method_10549("offsetY", offsetY);
        compound.method_10549("offsetZ", offsetZ);
        return compound;
    }
}

/*
 * Holds a tree of lightning segments, each with a length, scale, colour and three angles; onUpdate
 * rerolls the angles from the world's random source and then recurses into every child.
 */
package bond.thematic.api.registries.armors.trail;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_243;

public class Lightning {
    public final List<Lightning> children = new ArrayList<>();
    public class_243 lightningColor = new class_243(0.6, 0.8, 1.0);
    public float length;
    public float scale;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;

    public Lightning(float length, float scale) {
        this.length = length;
        this.scale = scale;
    }

    public void onUpdate(class_1937 world) {
        // A draw of 0.75 gives a tilt of (0.75 - 0.5) * 0.6 = 0.15 here, while the Y angle scales
        // the draw by 2π, so 0.75 becomes about 4.71.
        this.rotateAngleX = (world.field_9229.method_43057() - 0.5F) * 0.6F;
        this.rotateAngleY = world.field_9229.method_43057() * (float) Math.PI * 2.0F;
        this.rotateAngleZ = (world.field_9229.method_43057() - 0.5F) * 0.6F;
        // Children must form a tree, since each call recurses into every descendant with no depth
        // limit.
        for (Lightning child : this.children) {
            child.onUpdate(world);
        }
    }
}

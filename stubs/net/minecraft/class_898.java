// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the camera, options and rotation renderers read.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    public class_4184 field_4686;
    public final class_315 field_4692;
    private Quaternionf rotation = new Quaternionf();

    public class_898(class_315 gameOptions) {
        this.field_4692 = gameOptions;
    }

    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) {
        this.field_4686 = camera;
        this.rotation = camera.method_23767();
    }

    public Quaternionf method_24197() {
        return this.rotation;
    }
}

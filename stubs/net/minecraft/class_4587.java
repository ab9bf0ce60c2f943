// Stand-in for Minecraft's MatrixStack (class_4587): a real stack of joml position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.add(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        this.method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        this.stack.getLast().field_21327.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 entry = this.stack.getLast();
        entry.field_21327.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                entry.field_21328.scale(-1.0F);
            }
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        float norm = (float) (1.0 / Math.cbrt(ix * iy * iz));
        entry.field_21328.scale(norm * ix, norm * iy, norm * iz);
    }

    public void method_22907(Quaternionf quaternion) {
        class_4665 entry = this.stack.getLast();
        entry.field_21327.rotate(quaternion);
        entry.field_21328.rotate(quaternion);
    }

    public void method_49278(Quaternionf quaternion, float originX, float originY, float originZ) {
        class_4665 entry = this.stack.getLast();
        entry.field_21327.rotateAround(quaternion, originX, originY, originZ);
        entry.field_21328.rotate(quaternion);
    }

    public void method_22903() {
        class_4665 entry = this.stack.getLast();
        this.stack.addLast(new class_4665(new Matrix4f(entry.field_21327), new Matrix3f(entry.field_21328)));
    }

    public void method_22909() {
        this.stack.removeLast();
    }

    public class_4665 method_23760() {
        return this.stack.getLast();
    }

    public boolean method_22911() {
        return this.stack.size() == 1;
    }

    public static final class class_4665 {
        final Matrix4f field_21327;
        final Matrix3f field_21328;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.field_21327 = positionMatrix;
            this.field_21328 = normalMatrix;
        }

        public Matrix4f method_23761() {
            return this.field_21327;
        }

        public Matrix3f method_23762() {
            return this.field_21328;
        }
    }
}

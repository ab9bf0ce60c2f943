// Stand-in for Minecraft's VertexConsumer (class_4588): the vertex calls; positions go through the matrices, nothing is drawn.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_22917(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    void method_1344();

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this.method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default class_4588 method_22916(int uv) {
        return this.method_22921(uv & 0xFFFF, uv >> 16 & 0xFFFF);
    }

    default class_4588 method_22922(int uv) {
        return this.method_22917(uv & 0xFFFF, uv >> 16 & 0xFFFF);
    }

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f pos = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return this.method_22912(pos.x(), pos.y(), pos.z());
    }

    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        Vector3f normal = matrix.transform(new Vector3f(x, y, z));
        return this.method_22914(normal.x(), normal.y(), normal.z());
    }
}

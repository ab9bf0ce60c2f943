// Stand-in for Minecraft's ModelCuboidData (class_5604): one cuboid as written by a model part builder.
package net.minecraft;

public final class class_5604 {
    private final float offsetX;
    private final float offsetY;
    private final float offsetZ;
    private final float sizeX;
    private final float sizeY;
    private final float sizeZ;
    private final class_5605 dilation;
    final int textureU;
    final int textureV;
    final boolean mirror;

    class_5604(int textureU, int textureV, float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 dilation, boolean mirror) {
        this.textureU = textureU;
        this.textureV = textureV;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.dilation = dilation;
        this.mirror = mirror;
    }

    public class_630.class_628 method_32093(int textureWidth, int textureHeight) {
        // The texture size, texture offset and mirror flag are ignored here. Minecraft passes them
        // to the cuboid to build its UV-mapped faces.
        return new class_630.class_628(this.offsetX - this.dilation.radiusX, this.offsetY - this.dilation.radiusY, this.offsetZ - this.dilation.radiusZ,
                this.offsetX + this.sizeX + this.dilation.radiusX, this.offsetY + this.sizeY + this.dilation.radiusY, this.offsetZ + this.sizeZ + this.dilation.radiusZ);
    }
}

// Stand-in for Minecraft's DyeColor (class_1767): the sixteen dye colours with their colour values.
package net.minecraft;

public enum class_1767 implements class_3542 {
    field_7952(0, "white", 0xF9FFFE, 0xFFFFFF),
    field_7946(1, "orange", 0xF9801D, 0xFF681F),
    field_7958(2, "magenta", 0xC74EBD, 0xFF00FF),
    field_7951(3, "light_blue", 0x3AB3DA, 0x9AC0CD),
    field_7947(4, "yellow", 0xFED83D, 0xFFFF00),
    field_7961(5, "lime", 0x80C71F, 0xBFFF00),
    field_7954(6, "pink", 0xF38BAA, 0xFF69B4),
    field_7944(7, "gray", 0x474F52, 0x808080),
    field_7967(8, "light_gray", 0x9D9D97, 0xD3D3D3),
    field_7955(9, "cyan", 0x169C9C, 0x00FFFF),
    field_7945(10, "purple", 0x8932B8, 0xA020F0),
    field_7966(11, "blue", 0x3C44AA, 0x0000FF),
    field_7957(12, "brown", 0x835432, 0x8B4513),
    field_7942(13, "green", 0x5E7C16, 0x00FF00),
    field_7964(14, "red", 0xB02E26, 0xFF0000),
    field_7963(15, "black", 0x1D1D21, 0x000000);

    private final int id;
    private final String name;
    private final float[] colorComponents;
    private final int signColor;

    class_1767(int id, String name, int color, int signColor) {
        this.id = id;
        this.name = name;
        this.colorComponents = new float[] {(color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F};
        this.signColor = signColor;
    }

    public static class_1767 method_7791(int id) {
        return id >= 0 && id < values().length ? values()[id] : field_7952;
    }

    public int method_7789() {
        return id;
    }

    public float[] method_7787() {
        return colorComponents;
    }

    public int method_16357() {
        return signColor;
    }

    @Override
    public String method_15434() {
        return name;
    }
}

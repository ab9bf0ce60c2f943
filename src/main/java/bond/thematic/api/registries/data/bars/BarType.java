/*
 * Lists the selectable bars, each carrying a 0xRRGGBB colour such as 0xFFC300 for SPEED, read
 * through getColor.
 */
package bond.thematic.api.registries.data.bars;

public enum BarType {
    SPEED(0xFFC300),
    HEAT_VISION(0xFF4500),
    RED(0xFF0000),
    BLOOD_RED(0xB00000),
    BLUE(0x1E90FF),
    WILLPOWER_GREEN(0x00FF33),
    YELLOW(0xFFFF00),
    PURPLE(0x8A2BE2),
    PINK(0xFF69B4),
    ORANGE(0xFF8000),
    GRAY(0x404040),
    WHITE(0xFFFFFF);

    private final int color;

    BarType(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

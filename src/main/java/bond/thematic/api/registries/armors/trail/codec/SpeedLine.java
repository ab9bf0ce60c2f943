/*
 * Record describing speed-line styling, whose nested Color record packs its three floats into a
 * class_243 in red, green, blue order.
 */
package bond.thematic.api.registries.armors.trail.codec;

import net.minecraft.class_243;

public record SpeedLine(int density, float differ, SpeedLine.Color color, float opacity) {
    public record Color(float red, float green, float blue) {
        public class_243 asVed3d() {
            return new class_243(this.red, this.green, this.blue);
        }
    }
}

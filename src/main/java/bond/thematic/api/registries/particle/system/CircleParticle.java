/*
 * Ring settings of height, radius and density; the three-argument constructor supplies a fixed
 * default particle type.
 */
package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;
import net.minecraft.class_2398;

public record CircleParticle(float height, float radius, int density, class_2394 particleType) {
    public CircleParticle(float height, float radius, int density) {
        this(height, radius, density, class_2398.field_11211);
    }
}

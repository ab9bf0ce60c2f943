// Stand-in for GeckoLib's GeoQuad: four vertices and a normal.
package software.bernie.geckolib.cache.object;

import net.minecraft.class_2350;
import org.joml.Vector3f;

public record GeoQuad(GeoVertex[] vertices, Vector3f normal, class_2350 direction) {
}

/*
 * A tint provider that packs a hologram block entity's red, green and blue fields into one
 * 0xRRGGBB colour, and returns white when there is no hologram at the position.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityHologram;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_322;

public class HologramColorProvider implements class_322 {

    @Override
    public int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        if (world != null && pos != null && world.method_8321(pos) instanceof BlockEntityHologram hologram) {
            // For example, red 255, green 128 and blue 0 give 0xFF8000; each channel must be
            // 0–255, or its bits spill into the next channel.
            return (hologram.red << 16) | (hologram.green << 8) | hologram.blue;
        }
        // This white fallback also covers a null world or position, such as when there is no
        // placed block.
        return 0xFFFFFF;
    }
}

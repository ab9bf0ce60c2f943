/*
 * Tints hologram items by the dye colour stored in the stack's block state NBT, for tint layer 0
 * only. Other layers return white (0xFFFFFF), which leaves them untouched.
 */
package bond.thematic.mod.block.item;

import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_326;

public class HologramItemColorProvider implements class_326 {

    public int getColor(class_1799 stack, int tintIndex) {
        if (tintIndex == 0) {
            class_2487 nbt = stack.method_7969();
            if (nbt != null && nbt.method_10545("BlockStateTag")) {
                class_2487 blockStateTag = nbt.method_10562("BlockStateTag");
                if (blockStateTag.method_10545("color")) {
                    // The color entry is read as a string and parsed as a numeric dye id, so a
                    // non-numeric value throws NumberFormatException here.
                    int colorId = Integer.parseInt(blockStateTag.method_10558("color"));
                    class_1767 dyeColor = class_1767.method_7791(colorId);
                    float[] components = dyeColor.method_7787();
                    // Components from 0 to 1 are scaled to 0 to 255 and packed as 0xRRGGBB. For
                    // example, 1.0, 0.5 and 0 give 255, 128 and 0, which is 0xFF8000.
                    int red = Math.round(components[0] * 255);
                    int green = Math.round(components[1] * 255);
                    int blue = Math.round(components[2] * 255);
                    return (red << 16) | (green << 8) | blue;
                }
            }
            // Without a stored colour, layer 0 falls back to the colour of class_1767.field_7952.
            return class_1767.field_7952.method_16357();
        }
        return 0xFFFFFF;
    }
}

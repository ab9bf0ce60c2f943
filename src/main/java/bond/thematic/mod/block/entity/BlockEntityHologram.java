/*
 * Keeps an RGB colour and a remembered powered flag for a block, stored as "Red", "Green", "Blue"
 * and "LastPowered". setColor and setLastPowered each call method_5431 after changing a value, and
 * blendColor goes through setColor so it marks the same way. Reading restores the three channels
 * only when "Red" is present, so a compound without it keeps the current colour, 255,255,255 on a
 * new block.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class BlockEntityHologram extends class_2586 {
    /**
     * The fields are public and start at 255 each; setColor stores whatever it is given, with no
     * clamping to 0–255.
     */
    public int red = 255;
    public int green = 255;
    public int blue = 255;
    private boolean lastPowered = false;

    public BlockEntityHologram(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.HOLOGRAM_BLOCK_ENTITY, pos, state);
    }

    public int[] getColor() {
        return new int[]{red, green, blue};
    }

    public void setColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.method_5431();
    }

    // Mixes a dye into the current colour, the way dyeing leather averages colours
    public void blendColor(int red, int green, int blue) {
        // Each channel becomes the integer half of the two summed: 255 blended with 0 gives 127,
        // and blending 0 again gives 63.
        setColor((this.red + red) / 2, (this.green + green) / 2, (this.blue + blue) / 2);
    }

    public boolean isLastPowered() {
        return lastPowered;
    }

    public void setLastPowered(boolean lastPowered) {
        this.lastPowered = lastPowered;
        this.method_5431();
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("Red")) {
            red = nbt.method_10550("Red");
            green = nbt.method_10550("Green");
            blue = nbt.method_10550("Blue");
        }
        // The flag is read without the presence check that guards the colour channels.
        lastPowered = nbt.method_10577("LastPowered");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("Red", red);
        nbt.method_10569("Green", green);
        nbt.method_10569("Blue", blue);
        nbt.method_10556("LastPowered", lastPowered);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return this.method_38244();
    }
}

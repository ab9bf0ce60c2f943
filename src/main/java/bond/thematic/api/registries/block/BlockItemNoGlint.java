/*
 * A class_1747 subclass whose method_7886 override returns false for every stack, with
 * construction passed straight to the superclass.
 */
package bond.thematic.api.registries.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;

public class BlockItemNoGlint extends class_1747 {

    public BlockItemNoGlint(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }
}

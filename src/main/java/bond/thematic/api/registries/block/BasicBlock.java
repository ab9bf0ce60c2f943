/*
 * Registers a block through ThematicBlock whose anonymous subclass adds an experience drop sampled
 * from the given class_6019 whenever method_9565 runs with dropExperience set.
 */
package bond.thematic.api.registries.block;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_6019;

public class BasicBlock extends ThematicBlock {

    public BasicBlock(String name, class_4970.class_2251 settings, class_6019 experience) {
        super(name, new class_2248(settings) {
            @Override
            public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
                // The superclass call runs first so its handling is kept; the sampled amount
                // reaches method_9583 only when positive, so a draw of zero adds nothing.
                super.method_9565(state, world, pos, tool, dropExperience);
                if (dropExperience) {
                    int xp = experience.method_35008(world.method_8409());
                    if (xp > 0) this.method_9583(world, pos, xp);
                }
            }
        });
    }
}

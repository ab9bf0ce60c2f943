package bond.thematic.api.registries.item;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public interface IAttackUse {
    /**
     * Takes the same world, user and hand arguments as the method_7836 override in ItemTaser.
     */
    boolean attackUse(class_1937 world, class_1657 user, class_1268 hand);
}

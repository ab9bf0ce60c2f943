/*
 * Wolf variant of AnimalHealerAbility, passing the id "wolf_healer", a type filter for class_1493
 * and class_1309::method_5805 as the entity predicate.
 */
package bond.thematic.mod.abilities;

import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_5575;

public class WolfHealerAbility extends AnimalHealerAbility<class_1493> {

    public WolfHealerAbility() {
        super("wolf_healer", class_5575.method_31795(class_1493.class), class_1309::method_5805);
    }
}

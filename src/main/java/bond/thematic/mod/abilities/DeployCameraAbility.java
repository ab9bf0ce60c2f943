/*
 * When toggled on, equips one camera item through EquipItemAbility and, for players only, shows a
 * usage hint on the action bar (the second argument is true).
 */
package bond.thematic.mod.abilities;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

public class DeployCameraAbility extends EquipItemAbility {
    public DeployCameraAbility(String abilityId) {
        super(abilityId, new String[]{}, new String[]{"thematic:camera;1"});
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        if (livingEntity instanceof class_1657 playerEntity) {
            playerEntity.method_7353(class_2561.method_30163("Right click to use camera!"), true);
        }
    }
}

/*
 * Minimal class_897 renderer for LassoEntity: the constructor only passes the context up, and
 * method_3931 returns null.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.LassoEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class EntityLassoRenderer extends class_897<LassoEntity> {

    public EntityLassoRenderer(class_5617.class_5618 dispatcher) {
        super(dispatcher);
    }

    @Override
    public class_2960 method_3931(LassoEntity entity) {
        return null;
    }

}

package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Renderer for the thrown-lightning entity; uses the default entity
 *  rendering with the block atlas texture.
 */
@Environment(EnvType.CLIENT)
public class LightningThrownEntityRenderer extends class_897<LightningThrowEntity> {

    public LightningThrownEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * The texture does not depend on the entity: every instance returns the same
     * class_1059.field_5275.
     */
    @Override
    public class_2960 method_3931(LightningThrowEntity entity) {
        return class_1059.field_5275;
    }
}

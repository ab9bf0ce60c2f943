/*
 * Client-only renderer whose one override answers the texture query with the same constant for
 * every entity. All drawing is left to class_897.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.AngryBatEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Renderer for `AngryBatEntity`. Uses the vanilla bat texture.
 */
@Environment(EnvType.CLIENT)
public class AngryBatEntityRenderer extends class_897<AngryBatEntity> {
    private static final class_2960 TEXTURE = new class_2960("textures/entity/bat.png");

    public AngryBatEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(AngryBatEntity entity) { return TEXTURE; }
}

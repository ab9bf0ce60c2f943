/*
 * Client-only mob renderer that builds a class_591 from the class_5602.field_27577 layer, passing
 * false as the second argument and 0.5F to the parent. Every entity gets the same texture
 * regardless of its state.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.AngryPlayerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_927;

/** Draws the angry player with the player model and the default skin.
 */
@Environment(EnvType.CLIENT)
public class AngryPlayerRenderer extends class_927<AngryPlayerEntity, class_591<AngryPlayerEntity>> {
    private static final class_2960 TEXTURE = new class_2960("textures/entity/player/wide/steve.png");

    public AngryPlayerRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
    }

    @Override
    public class_2960 method_3931(AngryPlayerEntity entity) {
        return TEXTURE;
    }
}

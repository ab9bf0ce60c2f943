package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.ConstructFishingBobberEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Renderer for `ConstructFishingBobberEntity`. Uses the vanilla fishing hook texture.
 */
@Environment(EnvType.CLIENT)
public class ConstructFishingBobberEntityRenderer extends class_897<ConstructFishingBobberEntity> {
    /**
     * A path with no namespace resolves to the minecraft namespace, so this points at the vanilla
     * asset.
     */
    private static final class_2960 TEXTURE = new class_2960("textures/entity/fishing_hook.png");

    public ConstructFishingBobberEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(ConstructFishingBobberEntity entity) { return TEXTURE; }
}

/*
 * A block entity with no saved state of its own that only exposes a GeckoLib animatable instance
 * cache; registerControllers adds no controllers.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlockEntityJediHolocron extends class_2586 implements GeoBlockEntity {
    /**
     * Created once for each instance by GeckoLibUtil and returned unchanged on every request.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BlockEntityJediHolocron(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.JEDI_HOLOCRON_ENTITY, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}

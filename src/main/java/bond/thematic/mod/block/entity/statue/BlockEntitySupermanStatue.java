/*
 * An animatable statue block entity with no saved state, registered as SUPERMAN_STATUE.
 * registerControllers adds nothing, and the GeckoLib cache is created once in the field and
 * returned on each request. Being a class_2586 that implements GeoBlockEntity, it fits
 * StatueRenderer's type bounds.
 */
package bond.thematic.mod.block.entity.statue;

import bond.thematic.mod.block.entity.ThematicBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlockEntitySupermanStatue extends class_2586 implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BlockEntitySupermanStatue(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.SUPERMAN_STATUE, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}

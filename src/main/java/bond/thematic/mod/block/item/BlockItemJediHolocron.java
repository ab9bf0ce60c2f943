/*
 * Gives the holocron's item form a GeckoLib renderer built from the same "thematic" /
 * "jedi_holocron" defaulted block model used for the placed block. GeoItem.makeRenderer creates
 * the supplier from this item, createRenderer hands over a RenderProvider holding the
 * GeoItemRenderer, and getRenderProvider returns that supplier. No animation controllers are
 * registered.
 */
package bond.thematic.mod.block.item;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlockItemJediHolocron extends class_1747 implements GeoItem {
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    public BlockItemJediHolocron(class_2248 block, class_1792.class_1793 settings) { super(block, settings); }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // Kept in a field of the provider, so getCustomRenderer returns the same renderer
            // object on every call.
            private final GeoItemRenderer<BlockItemJediHolocron> renderer = new GeoItemRenderer<>(new DefaultedBlockGeoModel<>(class_2960.method_43902("thematic", "jedi_holocron")));
            @Override
            public class_756 getCustomRenderer() { return this.renderer; }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() { return this.renderProvider; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.animatableInstanceCache; }
}

/*
 * Plain item that GeckoLib draws from a model named by its itemId in the thematic namespace. The
 * renderProvider supplier comes from GeoItem.makeRenderer, which is fed by createRenderer handing
 * over a RenderProvider that owns one GeoItemRenderer. getRenderProvider exposes that supplier,
 * and getAnimatableInstanceCache exposes the per-item cache.
 */
package bond.thematic.api.registries.item;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicModeledItem extends class_1792 implements GeoItem {
    /**
     * This runs at field initialization, before the constructor body sets itemId, so it relies on
     * createRenderer, which reads itemId, not running until construction has finished.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private final String itemId;

    public ThematicModeledItem(String itemId, class_1792.class_1793 settings) {
        super(settings);
        this.itemId = itemId;
    }

    /**
     * No controllers are added, so this item has no animations to play.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // DefaultedItemGeoModel derives the model, texture and animation locations from
            // thematic:itemId; for example, itemId "staff" resolves to thematic:staff.
            private final GeoItemRenderer<ThematicModeledItem> renderer = new GeoItemRenderer<>(new DefaultedItemGeoModel<>(class_2960.method_43902("thematic", itemId)));

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderProvider;
    }
}

/*
 * Base item for the mod's weapons, which GeckoLib renders from a model keyed by modId and
 * weaponId. Every instance passes ItemRegistry.THEMATIC_SWORD_MATERIAL, 3 and -2.4F to class_1829,
 * so subclasses such as ThematicShield and ThematicWeaponEquippable share those values.
 * WeaponRegistry.registerWeapon builds the registry id from the same modId:weaponId pair, so the
 * registered name and the model lookup stay aligned.
 */
package bond.thematic.api.registries.item;

import com.google.common.collect.Multimap;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicWeapon extends class_1829 implements GeoItem {
    /**
     * This is built at field initialization, before weaponId is set, so it relies on
     * createRenderer, which reads weaponId, not running until construction finishes.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Instance field fixed to "thematic"; it forms the namespace of both the registry id and the
     * model id.
     */
    public final String modId = "thematic";
    public final String weaponId;
    protected Multimap<class_1320, class_1322> attributeModifiers;
    public boolean duelWield = false;
    public boolean isSweeping = false;

    public ThematicWeapon(String weaponId, class_1792.class_1793 settings) {
        super(ItemRegistry.THEMATIC_SWORD_MATERIAL, 3, -2.4F, settings);
        this.weaponId = weaponId;
    }

    /**
     * No animation controllers are registered, so the models stay static.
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
            // Each RenderProvider builds one renderer from thematic:weaponId; for example,
            // weaponId "katana" resolves to thematic:katana.
            private final GeoItemRenderer<ThematicWeapon> renderer = new GeoItemRenderer<>(new DefaultedItemGeoModel<>(class_2960.method_43902(modId, weaponId)));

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

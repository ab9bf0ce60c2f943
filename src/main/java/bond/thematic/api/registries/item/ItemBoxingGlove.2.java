package bond.thematic.api.registries.item;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.animations.BoxingGloveAnimation;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.client.BoxingGloveRenderer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5575;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemBoxingGlove extends class_1792 implements GeoItem {
    
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    
    public ItemBoxingGlove(class_1792.class_1793 settings) {
        super(settings);
        ItemRegistry.gadgets.add( this);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (!world.method_8608() && !itemStack.method_7948().method_10577("boxingGloveHit")) {
            long id = GeoItem.getOrAssignId(itemStack, (class_3218) world);
            triggerAnim(user, id, "BoxingGloveAnim", "attack");
            
            class_238 hit = user.method_5829().method_1009(4.0D, 4.0D, 4.0D);
            user.method_37908().method_18023(class_5575.method_31795(class_1309.class), hit, class_1309::method_5863)
                    .forEach(entity -> {
                        if (entity != user) {
                            entity.method_5643(entity.method_48923().method_48802(user), 22.0f);
                            entity.method_6092(new class_1293(ThematicStatusEffects.BLEED, 30, 10));
                            entity.method_6092(new class_1293(ThematicStatusEffects.STUN, Thematic.random.nextInt(2, 40), 10));
                            entity.method_18799(user.method_5720().method_18805(0.5, 1.25, 0.5));
                            entity.field_6007 = true;
                            entity.field_6037 = true;
                        }
                    });
            
            itemStack.method_7948().method_10556("boxingGloveHit", true);
            
            return class_1271.method_22430(itemStack);
        }
        return class_1271.method_22430(itemStack);
    }
    
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (world.field_9236) return;
        
        if(entity instanceof class_1657 playerEntity) {
            ThematicAbility boxingGlove = ThematicHelper.getAbility(playerEntity, "boxing_glove");
            if (AbilityUtils.isActive(playerEntity, "boxing_glove")) {
                if (!stack.method_7948().method_10577("boxingGloveHit")) {
                    return;
                }
                
                int ticks = stack.method_7948().method_10550("boxingGloveTicks");
                ++ticks;
                stack.method_7948().method_10569("boxingGloveTicks", ticks);
                
                if(ticks <= 20) {
                    return;
                }
                AbilityUtils.setActive(playerEntity, "boxing_glove", boxingGlove.cooldown(playerEntity), false);
            }
        }
        stack.method_7939(0);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(BoxingGloveAnimation.genericBoxingAnimation(this)
                .triggerableAnim("attack", BoxingGloveAnimation.SPRING_ATTACK)
                .triggerableAnim("idle", BoxingGloveAnimation.IDLE));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
    
    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            private final BoxingGloveRenderer renderer = new BoxingGloveRenderer(class_2960.method_43902("thematic", "boxing_glove"));
            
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

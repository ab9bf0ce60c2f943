/*
 * Makes a one-shot camera gadget. On the server, using it flashes nearby living entities the user
 * can hit: it spawns particles on them and gives them timed status effects. It then marks and
 * empties the held stack, and puts the deploy_camera ability on cooldown if the player has it. The
 * GeckoLib hooks supply an animation cache and a client renderer but register no animation
 * controllers. Building an instance also adds it to the shared gadgets list in ItemRegistry.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.client.CameraRenderer;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.DeployCameraAbility;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemCamera extends class_1792 implements GeoItem {
    
    /**
     * Distance in blocks by which the user's bounding box is grown on each axis to find targets.
     */
    private static final double FLASH_RANGE = 15D;
    /**
     * Effect length in ticks; at the standard 20 ticks per second, 140 ticks is seven seconds.
     */
    private static final int FLASH_DURATION = 140;
    
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    
    public ItemCamera(class_1792.class_1793 settings) {
        // The stack size is forced to 1 whatever the passed settings say, so the "cameraUsed" NBT
        // flag always belongs to a single camera.
        super(settings.method_7889(1));
        ItemRegistry.gadgets.add( this);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // Runs only on the server and only while the stack lacks a true "cameraUsed" flag; a
        // missing key reads as false, so a fresh camera fires once.
        if (!world.method_8608() && !itemStack.method_7948().method_10577("cameraUsed")) {
            class_3218 serverWorld = (class_3218) world;
            // The user's box grows by FLASH_RANGE on every side, so targets up to about 15 blocks
            // away in any direction are gathered.
            List<class_1309> entities = AbilityUtils.aoeTargets(serverWorld, user.method_5829().method_1014(FLASH_RANGE));
            
            serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14917, class_3419.field_15248, 1f, 1f);
            
            for (class_1309 entity : entities) {
                // Skips entities the user may not hit, and the user itself, which always lies
                // inside its own search box.
                if (!user.thematic$canHit(entity) || user == entity) continue;
                
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                        entity.method_37908(),
                        entity.method_19538(),
                        new CircleParticle(0.25f, 2f, 64, ThematicParticleTypes.field_11248));
                
                // Amplifier 1 means level II, and the user is passed as the source of the effect.
                entity.method_37222(new class_1293(ThematicStatusEffects.FLASHED, FLASH_DURATION, 1), user);
                // Players get only FLASHED; every other living entity also gets a second effect at
                // amplifier 3 for the same 140 ticks.
                if (!(entity instanceof class_1657)) {
                    entity.method_37222(new class_1293(ThematicStatusEffects.field_5909, FLASH_DURATION, 3), user);
                }
            }
            
            itemStack.method_7948().method_10556("cameraUsed", true);
            
            // When the player's "deploy_camera" ability is a DeployCameraAbility, it is set
            // inactive with its own cooldown value and its toggle-off handler runs.
            if (ThematicHelper.getAbility(user, "deploy_camera") instanceof DeployCameraAbility abilityDeployCamera) {
                abilityDeployCamera.setActive(user, abilityDeployCamera.cooldown(user), false);
                abilityDeployCamera.toggleOffEvent(user);
            } else { // ability missing, so just destroy the item
                Thematic.LOGGER.warn("AbilityDeployCamera not found for player {} when using ItemCamera!", user.method_5477().getString());
                itemStack.method_7939(0);
            }
            // The held stack is emptied in both branches, so every server-side use that passes the
            // flag check consumes the camera.
            itemStack.method_7939(0);
            
            // Returns a success result that carries the now-empty stack.
            return class_1271.method_29237(itemStack, false);
        }
        // Client calls and already-used stacks pass, leaving the stack unchanged.
        return class_1271.method_22430(itemStack);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // no animations to register
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
    
    @Override
    public void createRenderer(Consumer<Object> consumer) {
        // Each provider owns one CameraRenderer, created along with the provider and returned on
        // every getCustomRenderer call.
        consumer.accept(new RenderProvider() {
            private final CameraRenderer renderer = new CameraRenderer();
            
            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }
    
    @Override
    public Supplier<Object> getRenderProvider() {
        // Hands back the supplier that GeoItem.makeRenderer built when the field was initialised.
        return this.renderProvider;
    }
}

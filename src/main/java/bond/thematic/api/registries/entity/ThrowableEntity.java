/*
 * Projectile that hands its hits to an optional gadget: entity hits go to onEntityHit, block hits
 * to onBlockHit, and collisions to onCollision, each only when a gadget is present and the world's
 * field_9236 flag is false. method_7488 ignores hits on the method_24921 entity, emits a game
 * event for block hits, then calls the superclass before the gadget. It also registers one generic
 * GeckoLib controller.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

import javax.annotation.Nullable;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5712;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrowableEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Plain label for getID and setID that starts as "default"; nothing here checks its value.
     */
    private String id = "default";
    private class_1799 itemStack;
    /**
     * Stays null for entities built with the first two constructors, which turns off every gadget
     * callback below.
     */
    @Nullable
    private ThematicGadget gadget;

    public ThrowableEntity(class_1299<? extends ThrowableEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_7572 = class_1666.field_7592;
    }

    public ThrowableEntity(class_1299<? extends ThrowableEntity> entityType, class_1937 world, class_1309 shooter) {
        super(entityType, world);
        this.method_7432(shooter);
        this.field_7572 = class_1666.field_7592;
        this.method_7432(shooter);
    }

    public ThrowableEntity(class_1299<ThrowableEntity> entity, class_1937 world, class_1309 shooter, ThematicGadget gadget) {
        super(entity, world);
        this.gadget = gadget;
        this.method_7432(shooter);
        this.field_7572 = class_1666.field_7592;
    }

    public String getID() {
        return this.id;
    }

    public void setID(String id) {
        this.id = id;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // The owner check keeps the gadget from hearing about a hit on the method_24921 entity,
        // yet method_31472 below still runs for that hit.
        if(gadget != null && !method_37908().field_9236 && entityHitResult.method_17782() != method_24921()) {
            gadget.onEntityHit(this, method_24921(), entityHitResult);
        }
        this.method_31472();
    }

    public void setItem(class_1799 itemStack) {
        this.itemStack = itemStack;
    }


    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        if(gadget != null && !method_37908().field_9236) {
            gadget.onBlockHit(blockHitResult);
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            class_3966 entityHitResult = (class_3966) (Object) hitResult;
            // Never collide with the entity that threw it
            if (entityHitResult.method_17782().equals(method_24921())) {
                // Returning here skips both the superclass handling and onCollision, so a hit on
                // the thrower has no effect at all; with no owner, equals(null) is false and the
                // hit goes on as normal.
                return;
            }
        }
        else if(hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHitResult = (class_3965) hitResult;
            class_2338 blockPos = blockHitResult.method_17777();
            // Emits game event field_28162 at the struck block position, with a context built from
            // this entity and the block state found there.
            method_37908().method_43276(class_5712.field_28162, blockPos, class_5712.class_7397.method_43286(this, method_37908().method_8320(blockPos)));
        }
        // The superclass runs first, so gadget code always follows the default handling of the
        // same hit.
        super.method_7488(hitResult);
        if(gadget != null && !method_37908().field_9236) {
            gadget.onCollision(this, hitResult);
        }

    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericLivingController(this));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
            return animatableInstanceCache;
    }

    public class_1799 getItemStack() {
        return class_1799.field_8037;
    }
}

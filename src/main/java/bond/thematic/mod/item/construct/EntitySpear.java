/*
 * A thrown-weapon projectile built on the game's persistent projectile base and registered with
 * GeckoLib as an animatable. A throwing item creates it from an owner and the held stack, and it
 * keeps a copy of that stack as its item form. On each tick it removes itself once it has been
 * stuck for more than 40 ticks or has lived for more than 400. Entity hits skip its own owner and
 * any living victim that the owner's canHit check rejects. Subclasses keep all of this behaviour
 * and pass their own entity type through the protected constructors.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EntitySpear extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * It starts as the empty stack, so an instance built without an owner still returns a non-null
     * item form.
     */
    private class_1799 stack = class_1799.field_8037;

    protected EntitySpear(class_1299<? extends EntitySpear> entityType, class_1937 world) {
        super(entityType, world);
        // This is set in the base constructor, and every other constructor chains here, so each
        // instance gets the same pickup rule.
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public EntitySpear(class_1937 world) {
        this(ThematicEntities.SPEAR_ENTITY_TYPE, world);
    }

    public EntitySpear(class_1937 world, class_1309 owner, class_1799 stack) {
        this(ThematicEntities.SPEAR_ENTITY_TYPE, world, owner, stack);
    }

    protected EntitySpear(class_1299<? extends EntitySpear> entityType, class_1937 world, class_1309 owner, class_1799 stack) {
        this(entityType, world);
        this.method_7432(owner);
        // The projectile starts 0.1 below the owner's eye height, the same spot SpearItem sets
        // again after aiming.
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        // The stack is copied so that later changes to the thrower's stack, such as SpearItem
        // removing one item after the throw, do not alter what the projectile carries.
        this.stack = stack.method_7972();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // At 20 ticks per second, a spear stuck for over 2 seconds, or alive for over 20 seconds,
        // is removed, whichever comes first.
        if (this.field_7576 > 40 || this.field_6012 > 400) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        // A hit on the thrower is ignored outright. For a living owner and a living victim, the
        // mod's canHit check can also cancel the hit, and then the base hit handling never runs.
        if (target == this.method_24921()) return;
        if (this.method_24921() instanceof class_1309 owner && target instanceof class_1309 victim && !owner.thematic$canHit(victim)) return;
        super.method_7454(entityHitResult);
    }

    @Override
    protected class_1799 method_7445() {
        // A fresh copy is returned each time, so callers cannot change the stored stack.
        return this.stack.method_7972();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // No controllers are registered above, so this cache drives no animations.
        return this.animatableInstanceCache;
    }
}

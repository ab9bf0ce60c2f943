package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Explosive projectile with GeckoLib animations.
 * This class provides a base for projectiles that can explode after being thrown.
 */
public abstract class AbstractExplodeThrowableEntity extends class_1665 implements GeoEntity {

    // GeckoLib animation cache for controlling entity animations
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    // Who threw this entity, in case we need to know for any reason
    protected class_1309 shooter;

    // Set to 80 by default, so that any inheriting entities will explode after this time
    protected int explodeTime = 80;

    // Whether you want this entity to explode the moment it hits something (except the shooter)
    protected boolean explodeOnImpact = false;

    /**
     * The shooter is only stored here. The self-hit check and explosion credit use method_24921
     * instead.
     */
    protected AbstractExplodeThrowableEntity(class_1299<? extends AbstractExplodeThrowableEntity> entityType, class_1937 world, class_1309 shooter) {
        super(entityType, world);
        this.shooter = shooter;
        // Register for synced animation data
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Sets whether the entity should explode upon impact.
     *
     * @param explodeOnImpact If true, the entity will explode upon impact.
     */
    public void setExplodeOnImpact(boolean explodeOnImpact) {
        this.explodeOnImpact = explodeOnImpact;
    }

    @Override
    public void method_5773() {
        // Vanilla tick runs first; then the entity explodes once its age in ticks reaches
        // explodeTime, which defaults to 80 (four seconds).
        super.method_5773();
        // Explode once the entity has lived long enough
        if (this.field_6012 >= explodeTime) explode(this.method_37908(), this.method_24515());
    }

    /**
     * Extended onCollision method that automatically explodes when a target is hit, optionally with a special projectile.
     *
     * @param hitResult The hit result of the collision.
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        // The impact explosion applies only to non-entity hits and only after 15 ticks, so the
        // projectile cannot burst right at the thrower.
        if (explodeOnImpact && field_6012 > 15 && !hitResult.method_17783().equals(class_239.class_240.field_1331)) explode(this.method_37908(), this.method_24515());

        // Entity hits always explode, whatever explodeOnImpact is set to. Hitting the owner
        // returns early and skips vanilla hit handling too.
        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            class_3966 entityHitResult = (class_3966) hitResult;

            // Don't let yourself get hit
            if (entityHitResult.method_17782().equals(this.method_24921())) return;

            // Explode this object
            explode(this.method_37908(), this.method_24515());
        }

        // Still perform vanilla behaviour (e.g. collide with block)
        super.method_7488(hitResult);
    }

    /**
     * Most general variant of an explosion. Because different objects will want the explosion to behave
     * differently, this method should be overwritten if necessary. Otherwise, this creates an explosion with a size of 4 at the pos.
     *
     * @param world The world of the thrown object.
     * @param pos The position the object is at.
     */
    protected void explode(class_1937 world, class_2338 pos) {
        // perform an explosion with default values
        if (!world.field_9236) world.method_8537(this.method_24921(), pos.method_10263(), pos.method_10264(), pos.method_10260(), 4.0f, false, class_1937.class_7867.field_40888);

        // Set the entity to dead
        this.method_31472();
    }

    @Override
    protected boolean method_34713(class_1657 pe) {
        // The owner may also pick this up while it is in no-clip mode
        return super.method_34713(pe) || method_7441() && method_34714(pe) && pe.method_31548().method_7394(method_7445());
    }

    /**
     * Gets the stack to place into a pickable inventory. By default, returns the empty stack.
     *
     * @return The ItemStack that this entity should place into an inventory.
     */
    protected class_1799 method_7445() {
        // The default is empty, so picking this up gives nothing unless a subclass overrides it.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        // Renders at any camera distance.
        return true;
    }

    /**
     * Registers animation controllers for this entity. Using a generic idle animation controller by default.
     *
     * @param controllers The controller registrar to register controllers to.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }
}

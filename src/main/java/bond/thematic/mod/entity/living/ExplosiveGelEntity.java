/*
 * A gravity-free projectile that waits for its owner: on the server, each tick checks whether the
 * owning player is sneaking and, if so, explodes with strength 2.5 at the gel's position and
 * removes itself. Saving, loading and block hits pass straight to the superclass. The GeckoLib
 * animation cache is created per instance.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3965;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ExplosiveGelEntity extends class_1676 implements GeoEntity {


    public ExplosiveGelEntity(class_1937 world) {
        super(ThematicEntities.EXPLOSIVE_GEL_ENTITY, world);
        // Gravity is disabled in both constructors so the gel does not fall.
        this.method_5875(true);
    }

    public ExplosiveGelEntity(class_1309 livingEntity, class_1937 world) {
        super(ThematicEntities.EXPLOSIVE_GEL_ENTITY, world);
        this.method_5875(true);
    }

    @Override
    protected void method_5693() {

    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().method_8608() && this.method_24921() != null){
            // The owner is cast to a player, so the gel expects a player owner.
            class_1657 player = (class_1657) this.method_24921();
            // Detonate when the owner sneaks
            if (player.method_5715()){

                // The gel itself is passed as the source entity of the explosion.
                method_37908().method_8437(
                        this,
                        method_19538().field_1352, method_19538().field_1351, method_19538().field_1350,
                        2.5f,
                        class_1937.class_7867.field_40891
                );

                this.method_31472();
            }
        }
    }




    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
    }

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Registers no controllers, so this entity has no animations set up.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }
}

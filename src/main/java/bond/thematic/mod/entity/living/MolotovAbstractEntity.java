/*
 * A throwable that explodes where it lands, at a position chosen from the hit result. explode
 * removes this entity first. Only when method_24921 returns a living entity does it go on to spawn
 * a circle particle effect, play a sound, and set fire time, a flag and 20 damage on each nearby
 * living target that entity may hit, other than itself. The geckolib cache only serves the
 * animation interface, which registers no controllers.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MolotovAbstractEntity extends AbstractExplodeThrowableEntity implements GeoEntity {

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    protected class_1309 shooter;

    public MolotovAbstractEntity(class_1937 world) {
        super(ThematicEntities.MOLOTOV_ENTITY, world, null);
    }

    public MolotovAbstractEntity(class_1937 world, class_1309 shooter) {
        super(ThematicEntities.MOLOTOV_ENTITY, world, shooter);
        method_7432(shooter);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Only these two result types act; any other type leaves the entity as it is without
        // exploding.
        if (hitResult.method_17783().equals(class_239.class_240.field_1332))
            explode(this.method_37908(), this.method_24515());
        if (hitResult.method_17783().equals(class_239.class_240.field_1331))
            explode(this.method_37908(), ((class_3966) hitResult).method_17782().method_24515());
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        // method_34713 returns false for every player.
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {

        // Removal comes first, so when method_24921 is not living the entity is still gone and
        // nothing else happens.
        method_31472();
        if (method_24921() instanceof class_1309 livingEntity) {

            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(livingEntity.method_37908(), pos.method_46558(), new CircleParticle(2.0F, 15.0F, 64, ThematicParticleTypes.field_11240));

            // Targets come from a box built from this entity's method_5829 and 15.0, not from pos.
            // For an entity hit, the search area and the particle centre can therefore differ.
            final List<class_1309> entities = AbilityUtils.aoeTargets(world, method_5829().method_1014(15.0d));

            method_5783(class_3417.field_15081, 1f, 1f);
            for (class_1309 entity : entities) {
                // Skips targets the thrower may not hit and the thrower itself, so the throw never
                // burns or damages its own thrower.
                if (!livingEntity.thematic$canHit(entity) || livingEntity == entity) continue;

                // The 220 fire value and the 20f damage are the same for every remaining target,
                // whatever its place inside the box.
                entity.method_20803(220);

                entity.method_33572(true);
                entity.method_5643(livingEntity.method_48923().method_48812(livingEntity), 20f);
            }
        }
    }

}

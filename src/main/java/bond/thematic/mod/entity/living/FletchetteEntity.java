package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Arrow-style projectile that only affects living targets when thrown by a player.
 */
public class FletchetteEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    public FletchetteEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public FletchetteEntity(class_1937 world) {
        this(ThematicEntities.FLETCHETTE, world);
    }

    public FletchetteEntity(class_1937 world, class_1657 thrower) {
        this(ThematicEntities.FLETCHETTE, world);
        this.method_7432(thrower);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // A non-living target returns without discarding the entity, and the base arrow handling
        // is skipped.
        if (!(entityHitResult.method_17782() instanceof class_1309 victim)) return;
        // With no player owner, or on hitting the thrower, nothing happens and the fletchette is
        // kept.
        if (!(this.method_24921() instanceof class_1657 playerEntity) || victim == playerEntity) return;
        if (!playerEntity.thematic$canHit(victim)) return;

        // Deals twice the arrow's damage value, then adds a 45-tick effect at amplifier 2 and a
        // 120-tick bleed at amplifier 3.
        victim.method_5643(this.method_48923().method_48803(this, playerEntity), (float) this.method_7448() * 2.0F);
        victim.method_6092(new class_1293(ThematicStatusEffects.field_5909, 45, 2));
        victim.method_6092(new class_1293(ThematicStatusEffects.BLEED, 120, 3));
        this.method_31472();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Removed once it has been stuck in the ground for more than 100 ticks.
        if (this.field_7576 > 100) this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }
}

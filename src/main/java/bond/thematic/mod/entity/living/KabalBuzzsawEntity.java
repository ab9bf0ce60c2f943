/*
 * A projectile that damages living entities around it on every third value of field_6012 and
 * removes itself once that counter passes 80. Damage, reach, bleed duration and amplifier all come
 * from the "saw_throw" ability, evaluated against the living owner. Because method_7488 and
 * method_7450 are empty, collisions have no effect and the saw only hurts through the area pass.
 * Any entity actually damaged also gets BLEED. Its animation controller loops "animation.misc".
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KabalBuzzsawEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Compared with a strict greater-than, so removal happens at the first call where field_6012
     * is 81 or more.
     */
    private final int maxLifetime = 80;

    public KabalBuzzsawEntity(class_1937 world) {
        super(ThematicEntities.KABAL_BUZZSAW, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    public KabalBuzzsawEntity(class_1937 world, class_1309 shooter) {
        super(ThematicEntities.KABAL_BUZZSAW, world);
        this.method_7432(shooter);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }
    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
    @Override
    public void method_5773() {
        super.method_5773();
        // Damage runs before the lifetime check, so a call where field_6012 is 81 still damages
        // before removal.
        if (this.field_6012 % 3 == 0) {
            this.damageNearbyEntities();
        }
        if (this.field_6012 > maxLifetime) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
    }

    @Override
    protected void method_7450(class_1309 target) {
    }

    private void damageNearbyEntities() {
        if (this.method_37908().field_9236) return;

        class_1297 owner = this.method_24921();
        ThematicAbility sawAbility = AbilityRegistry.getAbility("saw_throw");

        // If "saw_throw" is not registered, the saw deals no damage at all.
        if (sawAbility == null) return;

        // An absent or non-living owner also means no damage, because every stat is computed from
        // the owner.
        if (owner instanceof class_1309 ownerLiving) {
            // The saw's own box is grown by the ability's range on every side; the owner is
            // skipped in the loop below.
            this.method_37908().method_8335(this, this.method_5829().method_1014(sawAbility.range(ownerLiving))).forEach(entity -> {
                if (entity instanceof class_1309 livingEntity && entity != owner) {
                    float damage = (float) sawAbility.damage(ownerLiving);

                    class_1282 damageSource = entity.method_48923().method_48830();
                    // Bleed is applied only when method_5643 reports success, so entities that
                    // take no damage get no bleed.
                    if (entity.method_5643(damageSource, damage)) {
                        class_1293 bleedEffect = new class_1293(ThematicStatusEffects.BLEED,
                                sawAbility.duration(ownerLiving),
                                sawAbility.amplifier(ownerLiving));

                        // The owner has already passed the instanceof test above, so this argument
                        // is always the owner.
                        livingEntity.method_37222(bleedEffect, owner instanceof class_1309 ? (class_1309) owner : null);
                    }
                }
            });
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> state.setAndContinue(RawAnimation.begin().thenLoop("animation.misc"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }
}

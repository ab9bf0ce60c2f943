/*
 * A thrown mace that holds the stack it was thrown with, writes and reads it under the "Mace" NBT
 * key, and returns a copy of it through method_7445. Each tick, method_5773 takes one of three
 * paths. It keeps the throwing animation while it has not dealt damage and method_7441 is false,
 * or while it has no owner. It drops itself and is removed once the owner is no longer alive.
 * Otherwise it steers back toward the owner's eyes until close enough for pickup. method_7454
 * deals 20 damage and sets dealtDamage, which switches on the return path.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.NthMace;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NthMaceEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts ticks spent steering back to the owner; it is only incremented here.
     */
    public int returnTimer;
    /**
     * Set by a hit or once field_7576 exceeds 4. Once true, the throwing path ends and method_5694
     * may allow pickup.
     */
    private boolean dealtDamage;
    private class_1799 itemStack;

    public NthMaceEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
        // Starts as field_8037 so that method_5652 has a stack to write even when no thrower stack
        // was given.
        this.itemStack = class_1799.field_8037;
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public NthMaceEntity(class_1937 world) {
        this(ThematicEntities.NTH_MACE, world);
    }

    public NthMaceEntity(@NotNull class_1937 world, @NotNull class_1309 shooter, @NotNull class_1799 stack) {
        super(ThematicEntities.NTH_MACE, shooter, world);
        this.itemStack = stack.method_7972();
        // If the stack's item is not an NthMace, the entity removes itself at once; it is still
        // registered for animation sync on the next line.
        if (!(stack.method_7909() instanceof NthMace)) this.method_31472();
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void method_5773() {
        // Once field_7576 exceeds 4, the mace counts as having dealt damage, which forces the
        // return path even without a hit.
        if (this.field_7576 > 4) this.dealtDamage = true;
        class_1297 owner = this.method_24921();

        // Precedence groups this as (!dealtDamage && !method_7441()) || owner == null, so a mace
        // with no owner stays on the throwing animation on every tick.
        if (!this.dealtDamage && !this.method_7441() || owner == null) {
            triggerAnim("mace_controller", "throwing");
        } else if (!this.isOwnerAlive()) {
            // Only the server side drops the stack, and only when field_7572 equals field_7593;
            // the entity is removed in either case.
            if (!this.method_37908().field_9236 && this.field_7572 == class_1665.class_1666.field_7593) {
                this.method_5699(this.method_7445(), 0.1F);
            }
            this.method_31472();

        } else {
            // Fly back towards the owner's eyes
            this.method_7433(true);
            class_243 vec3d = owner.method_33571();
            class_243 vec3d2 = this.method_19538();
            class_243 finalPos = vec3d.method_1020(vec3d2);
            // The offset's method_1027 value is compared with 1.0. An offset of (0.6, 0.6, 0.0)
            // gives 0.36 + 0.36 = 0.72, so the flight ends here.
            if (finalPos.method_1027() < 1.0D) {
                // A player owner that passes method_34714 gets a pickup attempt; any other owner
                // makes the mace vanish. If the pickup fails, the mace stays in place.
                if (this.method_34714(owner) && owner instanceof class_1657 player) this.method_5694(player);
                else this.method_31472();
            } else {
                triggerAnim("mace_controller", "idle");
                // The vertical step is the y offset times 0.015 times 4, which is 6% of the gap
                // per tick; an owner 10 above lifts it by 0.6.
                this.method_23327(this.method_23317(), this.method_23318() + finalPos.field_1351 * 0.015D * (double)4, this.method_23321());
                if (this.method_37908().field_9236) {
                    this.field_5971 = this.method_23318();
                }

                double d = 0.2D;
                // Velocity keeps 95% of its old value and adds the offset direction from
                // method_1029 scaled by d, so the pull toward the owner builds over several ticks
                // rather than snapping.
                this.method_18799(this.method_18798().method_1021(0.95D).method_1019(finalPos.method_1029().method_1021(d)));
                this.returnTimer++;
            }

        }

        // Called after the custom movement on every path, including the ones that just removed the
        // entity.
        super.method_5773();
    }

    @Override
    protected void method_7454(@NotNull class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();

        if (target == null) return;
        // The owner cannot be struck while field_6012 is below 5, so a fresh throw does not hit
        // its own thrower.
        if (owner != null && target.equals(owner) && this.field_6012 < 5) return;

        // When both sides are living and this check fails, the mace is removed with no damage,
        // sound or bounce.
        if (target instanceof class_1309 victimEntity && owner instanceof class_1309 attacker &&
                !victimEntity.thematic$canHit(attacker)) {
            this.method_31472();
            return;
        }

        // Without an owner, the mace itself stands in as the attacker in the damage source.
        class_1282 damageSource = this.method_48923().method_48799(this, owner == null ? this : owner);
        // Set before the damage call, so a hit that method_5643 rejects still sends the mace back.
        this.dealtDamage = true;
        class_3414 soundEvent = class_3417.field_15213;

        float damage = 20.0f;
        if (target.method_5643(damageSource, damage)) {

            if (this.method_37908() instanceof class_3218)
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(method_37908(), this.method_19538(), new CircleParticle(0.25F, 2.0F, 64, ThematicParticleTypes.SHOCK_PARTICLE));

            if (target instanceof class_1309 livingTarget) {
                if (owner instanceof class_1309 livingOwner) {
                    class_1890.method_8210(livingTarget, livingOwner);
                    class_1890.method_8213(livingOwner, livingTarget);
                }

                this.method_7450(livingTarget);
                // nextInt(8) == 1 matches one of eight values, so STUN for 35 is applied on about
                // one successful living hit in eight.
                if (Thematic.random.nextInt(8) == 1) livingTarget.method_6092(new class_1293(ThematicStatusEffects.STUN, 35, 0));
            }
        }

        // Scales velocity by -0.01 horizontally and -0.1 vertically, reversing and damping it into
        // a small rebound. This and the sound happen even when the damage call fails.
        this.method_18799(this.method_18798().method_18805(-0.01D, -0.1D, -0.01D));
        this.method_5783(soundEvent, 1.0F, 1.0F);
    }

    private boolean isOwnerAlive() {
        class_1297 entity = this.method_24921();
        if (entity != null && entity.method_5805()) {
            // A living owner counts as alive unless it is a class_3222 for which method_7325 is
            // true.
            return !(entity instanceof class_3222) || !entity.method_7325();
        } else {
            return false;
        }
    }

    @Override
    public void method_5694(@NotNull class_1657 player) {
        // All three conditions must hold. method_34713 is checked last, so its inventory call only
        // runs once the ownership and dealtDamage/method_7441 checks have passed.
        if ((this.method_34714(player) || this.method_24921() == null) && (this.dealtDamage || this.method_7441()) && this.method_34713(player)) {
            player.method_6103(this, 1);
            this.method_31472();
        }
    }

    @Override
    protected boolean method_34713(@NotNull class_1657 player) {
        return ((this.method_34714(player) || this.method_24921() == null)) && player.method_31548().method_7394(this.method_7445());
    }

    @Override
    protected class_1799 method_7445() {
        // A null itemStack falls back to a new class_1802.field_8600 stack instead of a copy.
        if (this.itemStack == null) return new class_1799(class_1802.field_8600);
        else return this.itemStack.method_7972();
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // If the key is absent, the current stack is kept; for a new entity that is field_8037.
        if (nbt.method_10545("Mace")) this.itemStack = class_1799.method_7915(nbt.method_10562("Mace"));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Written under "Mace" every time, matching the key method_5749 reads back.
        nbt.method_10566("Mace", this.itemStack.method_7953(new class_2487()));
    }

    @Override
    protected float method_7436() {
        return 0.99F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always continues, so what plays depends only on the "idle" and "throwing"
        // triggers fired from method_5773.
        controllers.add(new AnimationController<>(this, "mace_controller", event -> PlayState.CONTINUE)
                .triggerableAnim("idle", WeaponAnimations.MACE_IDLE)
                .triggerableAnim("throwing", WeaponAnimations.MACE_THROWING));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }


}

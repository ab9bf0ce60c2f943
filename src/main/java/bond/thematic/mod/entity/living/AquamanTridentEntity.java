/*
 * Defines a thrown trident projectile with GeckoLib animations that carries its own copy of the
 * stack it came from. Each tick it plays the throwing animation while in flight, or discards
 * itself once the owner is gone, or flies back toward the owner and hands the stack back on
 * arrival. Hitting an entity deals scaled damage, applies BLEED and an item cooldown, may spawn a
 * lightningEntity, and sets dealtDamage, which moves the tick into the return path. Pickup and
 * method_7445 both work through copies of tridentStack.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.AquamanTrident;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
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

public class AquamanTridentEntity extends class_1665 implements GeoEntity {

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Starts as field_8037, is replaced by the thrown stack's method_7972 result in the shooter
     * constructor, and is replaced again from the Trident tag on load.
     */
    private class_1799 tridentStack;

    /**
     * Counts ticks spent flying back toward the owner.
     */
    public int returnTimer;
    /**
     * Set by any entity hit that gets past the checks in method_7454, and also once field_7576
     * exceeds 4; after that the tick takes the return path.
     */
    private boolean dealtDamage;

    public AquamanTridentEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
        this.tridentStack = class_1799.field_8037;
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public AquamanTridentEntity(class_1937 world) {
        this(ThematicEntities.AQUAMAN_TRIDENT, world);
    }

    public AquamanTridentEntity(@NotNull class_1937 world, @NotNull class_1309 shooter, @NotNull class_1799 stack) {
        super(ThematicEntities.AQUAMAN_TRIDENT, shooter, world);
        this.tridentStack = stack.method_7972();
        // A stack whose item is not an AquamanTrident makes the entity call method_31472 right
        // away.
        if(!(stack.method_7909() instanceof AquamanTrident)) this.method_31472();
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void method_5773() {
        // This lets the trident start returning without a hit once field_7576 passes 4.
        if(this.field_7576 > 4) {
            this.dealtDamage = true;
        }

        class_1297 owner = method_24921();
        // Because && binds tighter than ||, the throwing branch runs when there is no owner, or
        // when neither dealtDamage nor method_7441 holds.
        if(!this.dealtDamage && !this.method_7441() || owner == null) {
            this.triggerAnim("trident_controller", "throwing");
        }else if(!isOwnerAlive()) {
            // When the owner is gone, a server-side trident with field_7572 equal to field_7593
            // first calls method_5699 with a stack copy and 0.1, and the trident is then discarded
            // in every case.
            if(!this.method_37908().field_9236 && this.field_7572 == class_1665.class_1666.field_7593) this.method_5699(this.method_7445(), 0.1F);
            this.method_31472();
        }else {
            // In the return path, the direction is the vector from the current position to
            // owner.method_33571().
            method_7433(true);
            class_243 targetPos = owner.method_33571();
            class_243 currentPos = this.method_19538();
            class_243 direction = targetPos.method_1020(currentPos);
            // Below the 1.0 threshold, a player owner who passes method_34713 gets method_6103 and
            // the trident is removed. A non-player owner just removes it, while a player owner who
            // fails method_34713 leaves it where it is.
            if(direction.method_1027() < 1.0D) {
                if(this.method_34714(owner) && owner instanceof class_1657 player) {
                    if(this.method_34713(player)) {
                        player.method_6103(this, 1);
                        this.method_31472();
                    }
                }else this.method_31472();
            }else {
                this.triggerAnim("trident_controller", "idle");
                // Y moves directly by 0.075 of the Y offset (0.015 times 5), so an owner 4 above
                // lifts it by 0.3 before velocity applies.
                this.method_23327(this.method_23317(), this.method_23318() + direction.field_1351 * 0.015D * 5.0D, this.method_23321());
                if(this.method_37908().field_9236) {
                    // On the client, field_5971 is given the same new Y as the direct move.
                    this.field_5971 = this.method_23318();
                }

                double speed = 0.25D;
                // Keeps 95% of the old velocity and adds 0.25 along the normalized direction: old
                // velocity (0, 0, 1) with the owner straight along +X gives (0.25, 0, 0.95).
                this.method_18799(this.method_18798().method_1021(0.95D).method_1019(direction.method_1029().method_1021(speed)));
                this.returnTimer++;
            }
        }

        // The parent tick runs last, so it sees the velocity and position set above.
        super.method_5773();
    }

    @Override
    protected void method_7454(@NotNull class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();
        // Hits with no target or no owner are ignored, and so are hits on the owner during the
        // first 5 ticks of field_6012. A hit whose owner is not a player calls method_31472
        // without dealing damage.
        if(target == null || owner == null || target.equals(owner) && this.field_6012 < 5) return;
        if(owner instanceof class_1657 playerOwner) {
            // When thematic$canHit is false for the owner, the whole hit is skipped and
            // dealtDamage stays unchanged.
            if(target instanceof class_1309 victimEntity && !victimEntity.thematic$canHit(playerOwner)) return;

            // Damage is 2.5 times the owner's DUELIST attack plus field_6012 divided by 10, with 6
            // more when the target or the owner passes method_5869. For attack 4 at field_6012 20,
            // that gives 10 + 2 = 12, or 18 with the extra.
            float damage = (float) (2.5 * ThematicHelper.getAttack(playerOwner, ThematicArmor.FIGHTING_TYPE.DUELIST)) + (float) this.field_6012 / 10;

            if(target.method_5869() || owner.method_5869()) damage += 6.0F;
            class_1282 damageSource = this.method_48923().method_48799(this, owner);

            // dealtDamage is set before method_5643 runs, so even a hit it rejects starts the
            // return.
            this.dealtDamage = true;
            class_3414 soundEvent = class_3417.field_15213;
            float soundPitchScale = 1.0F;

            // Only a hit that method_5643 accepts on a class_1309 gets BLEED (60, 6), the two
            // class_1890 calls and method_7450. It also gives the owner an 80 cooldown on the
            // AquamanTrident item.
            if(target.method_5643(damageSource, damage)) {
                if(target instanceof class_1309 livingTarget) {

                    livingTarget.method_6092(new class_1293(ThematicStatusEffects.BLEED, 60, 6));

                    class_1890.method_8210(livingTarget, owner);
                    class_1890.method_8213(playerOwner, livingTarget);
                    this.method_7450(livingTarget);

                    if(tridentStack.method_7909() instanceof AquamanTrident tridentItem) {
                        playerOwner.method_7357().method_7906(tridentItem, 80);
                    }
                }
            }

            // This runs in a server world whether or not the damage landed, and only where
            // method_8311 holds at the target's block. A spawned lightningEntity switches the
            // sound to field_14896 with 5.0.
            if(this.method_37908() instanceof class_3218 serverWorld) {
                class_2338 blockPos = target.method_24515();
                if(serverWorld.method_8311(blockPos)) {
                    class_1538 lightningEntity = class_1299.field_6112.method_5883(serverWorld);
                    if(lightningEntity != null) {
                        lightningEntity.method_29495(class_243.method_24955(blockPos));
                        // method_6961 receives the owner only when it is a class_3222, and null
                        // otherwise.
                        lightningEntity.method_6961(owner instanceof class_3222 ? (class_3222) owner : null);
                        serverWorld.method_8649(lightningEntity);

                        soundEvent = class_3417.field_14896;
                        soundPitchScale = 5.0F;
                    }
                }
            }

            // Scaling by -0.01, -0.1 and -0.01 reverses the velocity and nearly stops it after the
            // hit.
            this.method_18799(this.method_18798().method_18805(-0.01D, -0.1D, -0.01D));
            this.method_5783(soundEvent, soundPitchScale, 1.0F);
        }else this.method_31472();
    }

    /**
     * Returns false with no owner, an owner failing method_5805, or a class_3222 owner for which
     * method_7325 is true; any other live owner counts as alive.
     */
    private boolean isOwnerAlive() {
        class_1297 entity = this.method_24921();
        if(entity == null || !entity.method_5805()) return false;
        return !(entity instanceof class_3222) || !entity.method_7325();
    }

    @Override
    public void method_5694(@NotNull class_1657 player) {
        class_1297 owner = this.method_24921();
        // A player who fails method_34714 is ignored while an owner exists. Otherwise pickup needs
        // dealtDamage or method_7441 and a passing method_34713.
        if(!this.method_34714(player) && owner != null) return;

        if(this.dealtDamage || this.method_7441()){
            if(this.method_34713(player)) {
                player.method_6103(this, 1);
                this.method_31472();
            }
        }
    }

    @Override
    protected boolean method_34713(@NotNull class_1657 player) {
        // Passes for the owner, or for anyone when there is no owner, and then only if method_7394
        // accepts a fresh copy of the stack.
        return (this.method_34714(player) || this.method_24921() == null) && player.method_31548().method_7394(method_7445());
    }

    @Override
    protected @NotNull class_1799 method_7445() {
        // Returns a new copy on each call, so callers never hold tridentStack itself.
        return this.tridentStack.method_7972();
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Without a Trident tag, tridentStack keeps its current value.
        if (nbt.method_10545("Trident")) this.tridentStack = class_1799.method_7915(nbt.method_10562("Trident"));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Trident", this.tridentStack.method_7953(new class_2487()));
    }

    @Override
    public void registerControllers(@NotNull AnimatableManager.ControllerRegistrar controllers) {
        // The state function always continues; idle and throwing play only when the tick triggers
        // them by name.
        controllers.add(new AnimationController<>(this, "trident_controller", state -> PlayState.CONTINUE)
                .triggerableAnim("idle", WeaponAnimations.MACE_IDLE)
                .triggerableAnim("throwing", WeaponAnimations.MACE_THROWING)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }
}

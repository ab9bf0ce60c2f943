/*
 * Defines a GeckoLib-animated mob whose AI runs on SmartBrainLib. Each time method_5958 runs it
 * ticks the brain, and the brain draws on the sensors and on the core, idle and fight task groups
 * declared here. Fight behaviours start named animations through triggerAnim, and these resolve
 * only against the "sentinel" controller and the trigger keys registered in registerControllers.
 * The field_6012 counter gates the lifecycle: below 60 the spawn animation plays and method_6007
 * zeroes motion, and the movement tasks wait until it passes 95. Incoming amounts are scaled by
 * the attacker's main-hand item, and spawning adds rarity rolls and occasional extra copies.
 */
package bond.thematic.mod.entity.ai;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.ai.fight.ShootAttack;
import bond.thematic.mod.entity.ai.fight.SlamAttack;
import bond.thematic.mod.entity.ai.fight.TargetMissileAttack;
import bond.thematic.mod.entity.ai.move.FlyOrWalkTowardTarget;
import bond.thematic.mod.entity.ai.move.ObstructedFly;
import bond.thematic.mod.item.weapons.ThematicBowItem;
import bond.thematic.mod.sounds.ThematicSounds;

import com.vicmatskiv.pointblank.item.GunItem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2604;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4095;
import net.minecraft.class_4110;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.StrafeTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SentinelEntity extends class_1588 implements GeoEntity, SmartBrainOwner<SentinelEntity>, class_1603 {
    /**
     * Held on its last frame after playing, unlike FLY_ONCE, which plays once; they are registered
     * as the "shoot" and "fly" triggers.
     */
    public static final RawAnimation SHOOT = RawAnimation.begin().thenPlayAndHold("attack.shoot");
    public static final RawAnimation FLY_ONCE = RawAnimation.begin().thenPlay("move.fly");

    /**
     * One cache per instance, handed to GeckoLib through getAnimatableInstanceCache to hold
     * controller state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SentinelEntity(class_1937 world) {
        super(ThematicEntities.SENTINEL_ENTITY_TYPE, world);
        // The constructor takes only a world, so the entity type is always SENTINEL_ENTITY_TYPE,
        // and field_6194 starts at 20.
        this.field_6194 = 20;
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Starts from class_1308.method_26828 and overrides six attribute base values, for example 500
     * for field_23716 and 128 for field_23717.
     */
    public static class_5132.class_5133 createLivingAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23717, 128.00f)
                .method_26868(class_5134.field_23716, 500.0F)
                .method_26868(class_5134.field_23724, 10)
                .method_26868(class_5134.field_23719, 0.4F)
                .method_26868(class_5134.field_23718, 2.0F)
                .method_26868(class_5134.field_23721, 25.0F);
    }
    /**
     * Picks one looping state each frame, with a 5-tick transition: SPAWN while field_6012 is
     * below 60, then WALK when GeckoLib reports movement, otherwise IDLE.
     */
    public static AnimationController<SentinelEntity> sentinelController(SentinelEntity animatable) {
        return new AnimationController<>(animatable, "sentinel", 5, state -> {
            if (animatable.field_6012 < 60)
                return state.setAndContinue(DefaultAnimations.SPAWN);

            if (state.isMoving())
                return state.setAndContinue(DefaultAnimations.WALK);

            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    /**
     * Empty override; the behaviour of this class is driven through tickBrain in method_5958
     * instead.
     */
    @Override
    protected final void method_5959() {

    }

    @Override
    protected void method_5693() {
        super.method_5693();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // These trigger keys must match the second argument of every triggerAnim call in the fight
        // tasks, and "sentinel" must match the controller name given in sentinelController.
        controllers.add(sentinelController(this)
                .triggerableAnim("shoot", SHOOT)
                .triggerableAnim("slam", DefaultAnimations.ATTACK_SLAM)
                .triggerableAnim("stomp", DefaultAnimations.ATTACK_STOMP)
                .triggerableAnim("fly", FLY_ONCE)
                .triggerableAnim("beam", DefaultAnimations.ATTACK_CAST)
                .triggerableAnim("swing", DefaultAnimations.ATTACK_SWING));
    }

    /**
     * True only when the item in slot field_6174 of the given entity is a ThematicArmor; any other
     * item, including an empty stack, gives false.
     */
    public boolean shouldAggro(class_1309 entity) {
        return entity.method_6118(class_1304.field_6174).method_7909() instanceof ThematicArmor;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean method_5753() {
        // Unconditionally true for every instance.
        return true;
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // The brain ticks after the superclass work, so it sees state already updated by
        // super.method_5958 in the same tick.
        tickBrain(this);
    }

    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider builds the brain from getSensors and the three task-group methods
        // below.
        return new SmartBrainProvider<>(this);
    }

    @Override
    public List<ExtendedSensor<SentinelEntity>> getSensors() {
        // The living-entity sensor's predicate keeps only class_1657 instances, so no other kind
        // of entity passes through it.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<SentinelEntity>()
                        .setPredicate((target, sentinel) -> target instanceof class_1657)
        );
    }

    @Override
    public BrainActivityGroup<SentinelEntity> getIdleTasks() {
        // With no fight target, the first group tries to acquire or retaliate against a target,
        // and otherwise sets a player look target. The Idle pause lasts 30 to 59 ticks, because
        // the upper bound of nextInt is exclusive.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>()
                ),
                new FirstApplicableBehaviour<>(
                        new Idle<SentinelEntity>().runFor(entity -> Thematic.random.nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<SentinelEntity> getCoreTasks() {
        // Core tasks run in every activity. LookAtTarget won't start while getAnimData(BEAM) is
        // Boolean.TRUE, while null or false both allow it. Strafing and approaching wait until
        // field_6012 exceeds 95, past the 60 used by the spawn checks. ObstructedFly reacts after
        // 300 and then has a 500 cooldown.
        return BrainActivityGroup.coreTasks(
                new class_4110(40, 300),
                new LookAtTarget<>()
                        .startCondition(mobEntity -> !Boolean.TRUE.equals(((SentinelEntity) mobEntity).getAnimData(ThematicEntities.BEAM)))
                        .runFor(entity -> Thematic.random.nextInt(40, 300)),
                new StrafeTarget<>()
                        .startCondition(entity -> entity.field_6012 > 95),
                new FlyOrWalkTowardTarget<>()
                        .startCondition(entity -> entity.field_6012 > 95),
                new ObstructedFly()
                        .timeBeforeReacting(entity -> 300)
                        .cooldownFor(entity -> 500)
        );
    }

    @Override
    public BrainActivityGroup<SentinelEntity> getFightTasks() {
        // InvalidateAttackTarget runs first. FirstApplicableBehaviour then starts only the first
        // listed attack whose conditions and cooldowns allow it, so list order sets the priority:
        // missile, beam, slam, stomp, swing. Missile and beam each wait 400 after use, and slam
        // waits 100.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new FirstApplicableBehaviour<SentinelEntity>(
                        new TargetMissileAttack<>()
                                .whenStarting(mobEntity -> triggerAnim("sentinel", "shoot"))
                                .cooldownFor(mobEntity -> 400),
                        new ShootAttack<>(10)
                                .whenStarting(mobEntity -> triggerAnim("sentinel", "beam"))
                                .cooldownFor(mobEntity -> 400),
                        new SlamAttack<>()
                                .cooldownFor(mobEntity -> 100)
                                .whenStarting(mobEntity -> {
                                    // method_19540 is set true when the slam starts and false in
                                    // whenStopping, bracketing the attack; stomp and swing use the
                                    // same pairing.
                                    mobEntity.method_19540(true);
                                    triggerAnim("sentinel", "slam");
                                })
                                .whenStopping(mobEntity -> mobEntity.method_19540(false)),
                        new AnimatableMeleeAttack<SentinelEntity>(5)
                                .startCondition(mobEntity -> mobEntity.method_24828() && mobEntity.method_5968() != null && mobEntity.method_5968().method_24828())
                                .whenStarting(mobEntity -> {
                                    // Stomp is reached only when both this entity and its target
                                    // report method_24828 as true, and when missile, beam and slam
                                    // were all unavailable.
                                    mobEntity.method_19540(true);
                                    triggerAnim("sentinel", "stomp");
                                })
                                .whenStopping(mobEntity -> mobEntity.method_19540(false)),

                        new AnimatableMeleeAttack<SentinelEntity>(3)
                                .whenActivating(mobEntity -> {
                                    // The null check comes first because method_5968 may return
                                    // null. With a target whose method_5739 is below 16.0, the
                                    // target's method_5643 receives 15.0 with a source built by
                                    // method_48923().method_48812 from this entity. At 12.0 the
                                    // 15.0 is applied; at 16.0 nothing is.
                                    if (mobEntity.method_5968() != null && mobEntity.method_5968().method_5739(mobEntity) < 16.0f) {
                                        mobEntity.method_5968().method_5643(mobEntity.method_48923().method_48812(mobEntity), 15.0f);
                                    }
                                })
                                .whenStarting(mobEntity -> {
                                    mobEntity.method_19540(true);
                                    triggerAnim("sentinel", "swing");
                                })
                                .whenStopping(mobEntity -> mobEntity.method_19540(false))
                )
        );
    }

    /**
     * Empty, so method_7105 from class_1603 does nothing for this entity.
     */
    @Override
    public void method_7105(class_1309 target, float pullProgress) {

    }


    public void method_6007() {
        // While field_6012 is below 60, method_18800 sets velocity to zero and super.method_6007
        // is skipped, which holds the entity in place during the spawn animation window.
        if (this.field_6012 < 60) {
            this.method_18800(0, 0, 0);
            return;
        }
        super.method_6007();
    }

    @Override
    public boolean method_5863() {
        // The comparison is strictly greater than 60, so the result is still false when the
        // counter is exactly 60, even though the spawn animation stops at that value.
        return this.field_6012 > 60;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Checked after super on each call: whenever method_6059 reports STUN, method_6016 is
        // called with STUN.
        if (this.method_6059(ThematicStatusEffects.STUN))
            this.method_6016(ThematicStatusEffects.STUN);
    }

    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);

    }

    @Override
    public boolean method_49108() {
        // nextFloat lies in [0,1), so about 60 percent of calls return false here and the other 40
        // percent defer to super.
        if (Thematic.random().nextFloat() > 0.4f) {
            return false;
        }
        return super.method_49108();
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);

        // Plays after super.method_6078 at the position given by method_24515, with volume and
        // pitch 1.0.
        this.method_37908().method_8396(null, this.method_24515(), ThematicSounds.SENTINEL_DIE, class_3419.field_15251, 1.0f, 1.0f);
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {
        // hasPointBlank is tested before the GunItem instanceof, so that check runs only when it
        // returns true. A class_1657 source holding a GunItem in slot field_6173 has its amount
        // scaled by 0.001, so 20 becomes 0.02.
        if (damageSource.method_5526() != null && damageSource.method_5526() instanceof class_1657 playerEntity && Thematic.hasPointBlank() && playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem)
            return super.method_5643(damageSource, amount * 0.001f);

        // A ThematicBowItem in the same slot scales the amount by 0.25, so 20 becomes 5. Any other
        // source or item passes the amount through unchanged.
        if (damageSource.method_5526() != null && damageSource.method_5526() instanceof class_1657 playerEntity && playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof ThematicBowItem)
            return super.method_5643(damageSource, amount * 0.25F);

        return super.method_5643(damageSource, amount);
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
        // Runs only for field_16459 when the nextInt(100) roll is exactly 1, about a 1 in 100
        // chance.
        if (spawnReason.equals(class_3730.field_16459) && Thematic.random().nextInt(100) == 1) {
            // The bound is redrawn every iteration. i=0 always runs because nextInt(1,3) returns 1
            // or 2, and i=1 runs only when that redraw gives 2, so one or two copies appear.
            for (int i = 0; i < Thematic.random().nextInt(1, 3); i++) {
                SentinelEntity dupe = new SentinelEntity(world.method_8410());
                // Each copy takes this entity's coordinates and both rotation angles. It also gets
                // a class_1293 of field_5907 with a duration of 720000 (12*60*1000) and amplifier
                // 3.
                dupe.method_5641(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.method_36455());
                dupe.method_6092(new class_1293(ThematicStatusEffects.field_5907, 12 * 60 * 1000, 3, false, false));
                world.method_8649(dupe);
            }

        }

        // Play spawn sound
        this.method_37908().method_8396(null, this.method_24515(), ThematicSounds.SENTINEL_COOP, class_3419.field_15251, 1.0f, 1.0f);

        // Make sure to return the result of super.method_5943()
        return super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
    }


    @Override
    public boolean method_5957(class_4538 world) {
        return super.method_5957(world);
    }

    @Override
    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        // When super accepts a field_16459 spawn, nextInt(25) must equal 1 (about 1 in 25), or
        // false is returned. Other reasons, or a rejecting super, skip the roll and fall through
        // to super's result.
        if (super.method_5979(world, spawnReason) && spawnReason.equals(class_3730.field_16459)) {
            // Extra rarity check for natural spawns
            if (Thematic.random().nextInt(25) != 1) {
                return false;
            }
        }

        return super.method_5979(world, spawnReason);
    }

    @Override
    public boolean method_17326() {
        // Returns method_16914 directly.
        return this.method_16914();
    }
}

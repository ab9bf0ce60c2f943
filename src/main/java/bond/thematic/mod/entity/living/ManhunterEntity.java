/*
 * Defines an entity whose fighting is chosen by a SmartBrainLib brain and shown through GeckoLib
 * animation controllers. Each method_5958 call counts four cooldown fields down by one, clears
 * stale blocking, striking and throwing flags, then ticks the brain. In a fight the brain runs the
 * first applicable of block, throw, strike, slam and plain melee. Throw, strike and slam load
 * their cooldown when they start and read its falling value both to time the hit and to decide
 * when to stop. The flags are shared with the overrides of method_49108, method_5643 and
 * method_6121, and the cooldowns round-trip through NBT.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.ThematicBowItem;
import bond.thematic.mod.sounds.ThematicSounds;

import com.vicmatskiv.pointblank.item.GunItem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4095;
import net.minecraft.class_4110;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.StrafeTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements SmartBrainOwner with itself as the owner type, so the nested behaviours receive
 * ManhunterEntity instances and read and write its cooldown fields and flags directly.
 */
public class ManhunterEntity extends class_1588 implements GeoEntity, SmartBrainOwner<ManhunterEntity> {

    /**
     * Created once per instance and handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Cooldowns
    private static final int THROW_COOLDOWN = 300; // 15 seconds
    /**
     * Counted in method_5958 calls, each lowering the cooldown by one. StrikeBehaviour loads 400
     * on start and also uses the falling counter as its animation clock.
     */
    private static final int STRIKE_COOLDOWN = 400; // 20 seconds
    /**
     * SlamBehaviour loads 100 on start and lands its hit when the counter reaches 90.
     */
    private static final int SLAM_COOLDOWN = 100; // 5 seconds

    // Animation lengths
    private static final int STRIKE_DURATION = 25; // 1.25 seconds
    /**
     * ThrowBehaviour keeps running while throwAttackCooldown is above 300 - 21 = 279.
     * performThrowAttack fires when the counter equals 279 + 10 = 289.
     */
    private static final int THROW_DURATION = 21;

    // Strike range, slam animation length
    private static final double STRIKE_RANGE = 5.0;
    private static final int SLAM_DURATION = 21;

    // Damage
    private static final float STRIKE_DAMAGE = 20.0f;
    /**
     * Dealt by performThrowAttack before the target is pushed.
     */
    private static final float THROW_DAMAGE = 8.0f;
    /**
     * Added on top of the parent's hit in method_6121, only while isSlaming is set.
     */
    private static final float SLAM_DAMAGE = 12.0f;

    //Block
    private static final double RANGE_BLOCK_THRESHOLD = 8.0;
    /**
     * Exclusive upper bound of the distance band in which shouldBlock rolls its random block
     * chance.
     */
    private static final double MAX_BLOCK_RANGE = 32.0;
    /**
     * Box inflation for the projectile search in shouldBlock. Any class_1676 in that box not tied
     * to this entity by method_24921 makes shouldBlock true, even if it is not aimed here.
     */
    private static final int PROJECTILE_CHECK_RADIUS = 32;

    /**
     * Each counter drops by one per method_5958 call while positive, so zero or less means ready.
     * Throw, strike and slam set theirs to the full cooldown on start.
     */
    int throwAttackCooldown = 0;
    /**
     * BlockBehaviour starts only while this is at most zero. It is counted down and saved like the
     * other three.
     */
    int blockAttackCooldown = 0;
    int strikeAttackCooldown = 0;
    int slamAttackCooldown = 0;

    /**
     * Set by BlockBehaviour.start and cleared by its stop or by method_5958 once shouldBlock
     * returns false. While set, method_49108 returns false and method_5643 passes only 30% of the
     * amount on.
     */
    boolean isBlocking = false;
    boolean isStriking = false;
    boolean isThrowing = false;
    /**
     * Set by SlamBehaviour.start and read by method_6121 to add the slam effect, damage and sound.
     * SlamBehaviour.shouldKeepRunning also returns this flag.
     */
    boolean isSlaming = false;

    public ManhunterEntity(class_1937 world) {
        super(ThematicEntities.MANHUNTER_ENTITY_TYPE, world);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Starts from class_1308.method_26828 and overrides six attribute values. It returns the
     * builder itself, not a built container.
     */
    public static class_5132.class_5133 createManhunterAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23717, 64.0D)
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23724, 20.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23721, 30D);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericWalkIdleController(this));
        controllers.add(DefaultAnimations.genericDeathController(this));
        // The behaviours call triggerAnim with controller "Attack" and the names "throw", "block"
        // and "strike", so those strings must stay equal to the triggerableAnim keys registered
        // here.
        controllers.add(DefaultAnimations.genericAttackAnimation(this, DefaultAnimations.ATTACK_SLAM)
                .triggerableAnim("throw", DefaultAnimations.ATTACK_THROW)
                .triggerableAnim("block", DefaultAnimations.ATTACK_BLOCK)
                .triggerableAnim("strike", DefaultAnimations.ATTACK_STRIKE));
    }

    /**
     * The empty final body keeps the parent's version of this step from running for this entity or
     * any subclass.
     */
    @Override
    protected final void method_5959() {
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
                                 @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
        // Plays ESCAPE at the entity's block position, with volume and pitch 1, before the parent
        // handles the rest of this call.
        this.method_37908().method_8396(null,this.method_24515(), ThematicSounds.ESCAPE, class_3419.field_15251, 1f, 1f);
        return super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
    }

    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider builds the brain from this owner's getSensors and its core, idle and
        // fight task groups.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // Repeats ESCAPE whenever field_6012 is a multiple of 500, which includes a value of 0.
        if (field_6012 % 500 == 0){
            this.method_37908().method_8396(null,this.method_24515(), ThematicSounds.ESCAPE, class_3419.field_15251, 1f, 1f);
        }

        // UPDATE COOLDOWNS
        if (throwAttackCooldown > 0) throwAttackCooldown--;
        if (blockAttackCooldown > 0) blockAttackCooldown--;
        if (strikeAttackCooldown > 0) strikeAttackCooldown--;
        if (slamAttackCooldown > 0) slamAttackCooldown--;

        // Ends the block as soon as shouldBlock turns false, even before BlockBehaviour stops.
        // shouldBlock can roll a random chance, so a block can also end by a failed roll.
        if (isBlocking && !shouldBlock(this)) isBlocking = false;

        // isStriking survives only while it is set and the cooldown is above 400 - 25 = 375. For
        // example it stays at 380 and is cleared at 375.
        if (!isStriking || strikeAttackCooldown <= STRIKE_COOLDOWN - STRIKE_DURATION) isStriking = false;

        // Same window rule for the throw: the flag is kept while the cooldown is above 279.
        if (!isThrowing || throwAttackCooldown <= THROW_COOLDOWN - THROW_DURATION) isThrowing = false;

        // The brain runs after the decrements, so behaviours see the already lowered cooldowns on
        // this tick.
        tickBrain(this);
    }

    @Override
    public boolean method_5722(class_1297 other) {
        // Another ManhunterEntity always gives true here, and notTeammate and the target
        // predicates rely on that to skip them.
        if (other instanceof ManhunterEntity) return true;
        return super.method_5722(other);
    }

    /**
     * Passed to TargetOrRetaliate as its attackable predicate, so another ManhunterEntity is never
     * chosen as a target there.
     */
    public boolean notTeammate(class_1297 other){
        return !method_5722(other);
    }

    /**
     * The living-entity predicate reads as a class_1657 instance, or a class_1308 that is not a
     * ManhunterEntity, because && binds tighter than ||.
     */
    public List<ExtendedSensor<ManhunterEntity>> getSensors() {
        return ObjectArrayList.of(new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<ManhunterEntity>().setPredicate((target, entity) -> target instanceof class_1657 || target instanceof class_1308 && !(target instanceof ManhunterEntity)),
                new HurtBySensor<>());
    }

    /**
     * FirstApplicableBehaviour tries the target-or-retaliate step first and falls back to looking
     * at a player, then at a random spot. Idle runs for a random count from method_39332(30, 60).
     */
    public BrainActivityGroup<ManhunterEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(new FirstApplicableBehaviour<ManhunterEntity>(
                        new TargetOrRetaliate<ManhunterEntity>().attackablePredicate(this::notTeammate),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(new Idle<>()
                        .runFor(entity -> entity.method_6051().method_39332(30, 60))
                ));
    }


    /**
     * Core tasks follow the attack target: look at it for a random count from method_39332(40,
     * 300), strafe, set a walk target at speed modifier 1, then move to it.
     */
    public BrainActivityGroup<ManhunterEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new class_4110(40, 300),
                new LookAtTarget<ManhunterEntity>()
                        .runFor(entity -> entity.method_6051().method_39332(40, 300)),
                new StrafeTarget<>(),
                new SetWalkTargetToAttackTarget<>()
                        .speedMod((owner, target) -> 1f),
                new MoveToWalkTarget<>());
    }

    /**
     * InvalidateAttackTarget drops a target that is null, fails method_5805 or is a
     * ManhunterEntity. FirstApplicableBehaviour then gives strict priority: block, throw, strike,
     * slam, and melee only when none of the others can start.
     */
    public BrainActivityGroup<ManhunterEntity> getFightTasks() {
        // Throw needs a distance below 4.0 while slam allows up to 4.0, so a target at exactly 4.0
        // can only get the slam. The block's cooldownFor(120) is the behaviour's own delay,
        // separate from blockAttackCooldown.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>()
                        .invalidateIf((entity, target) -> target == null || !target.method_5805() || target instanceof ManhunterEntity),
                new FirstApplicableBehaviour<ManhunterEntity>(
                        //BLOCK
                        new BlockBehaviour<ManhunterEntity>()
                                .cooldownFor(entity -> 120)
                                .startCondition(this::shouldBlock),

                        // Throw attack
                        new ThrowBehaviour<ManhunterEntity>()
                                .cooldownFor(entity -> THROW_COOLDOWN)
                                .startCondition(entity -> entity.method_5968() != null && !(entity.method_5968() instanceof ManhunterEntity) && entity.method_5739(entity.method_5968()) < 4.0
                                        && entity.throwAttackCooldown <= 0),

                        //STRIKE
                        new StrikeBehaviour<ManhunterEntity>()
                                .cooldownFor(entity -> STRIKE_COOLDOWN)
                                .startCondition(this::hasMultipleTargetsNearby),

                        // Slam attack
                        new SlamBehaviour<ManhunterEntity>()
                                .cooldownFor(entity -> SLAM_COOLDOWN)
                                .startCondition(entity -> entity.method_5968() != null && entity.method_5739(entity.method_5968()) <= 4.0
                                        && entity.slamAttackCooldown <= 0),

                        // Melee attack
                        new AnimatableMeleeAttack<ManhunterEntity>(5)
                                .whenStarting(entity -> triggerAnim("Attack", "swing"))
                ));
    }

    /**
     * Three independent ways to return true: a random roll at mid range, a player target holding a
     * ranged item in either hand, or any projectile within the search box.
     */
    protected boolean shouldBlock(ManhunterEntity entity) {
        // A missing target, or one that is another ManhunterEntity, never causes a block.
        if (entity.method_5968() == null || entity.method_5968() instanceof ManhunterEntity) return false;

        class_1309 target = entity.method_5968();

        double distance = entity.method_5739(target);

        // Between 8 and 32 blocks away the block chance grows with distance, from 0.3 up to at most 0.8
        if (distance > RANGE_BLOCK_THRESHOLD && distance < MAX_BLOCK_RANGE) {
            // At distance 18 the chance is 0.3 + (10/20) * 0.5 = 0.55. From distance 28 up to 32
            // the min caps it at 0.8.
            float blockChance = (float) Math.min(0.8f, 0.3f + ((distance - RANGE_BLOCK_THRESHOLD) / 20f) * 0.5f);
            // A failed roll does not return false; it falls through to the weapon and projectile
            // checks.
            if (entity.method_6051().method_43057() < blockChance) return true;
        }

        // Only class_1657 targets have their held items checked.
        if (target instanceof class_1657 player) {
            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();

            if (isRangedWeapon(mainHand) || isRangedWeapon(offHand))return true;
        }

        // method_5958 calls shouldBlock on every tick while blocking, so this search and the
        // random roll repeat each tick.
        List<class_1676> projectiles = entity.method_37908().method_8390(
                class_1676.class,
                entity.method_5829().method_1014(PROJECTILE_CHECK_RADIUS),
                projectile -> projectile.method_24921() != entity
        );

        return !projectiles.isEmpty();
    }

    /**
     * Gating on strikeAttackCooldown here as well keeps StrikeBehaviour from starting while the
     * counter is still running.
     */
    private boolean hasMultipleTargetsNearby(ManhunterEntity entity) {
        if (entity.strikeAttackCooldown > 0 || entity.method_5968() == null) {
            return false;
        }

        // Find all entities in range
        class_238 searchBox = entity.method_5829().method_1014(STRIKE_RANGE);
        // Any living entity in the box counts, not just the current target. A target plus one
        // bystander already gives 2 and passes.
        List<class_1309> entities = entity.method_37908().method_8390(
                class_1309.class,
                searchBox,
                e -> e != entity && !(e instanceof ManhunterEntity)
                        && !e.method_7325() && class_1301.field_6156.test(e)
        );

        // 2+ targets
        return entities.size() >= 2;
    }

    /**
     * An empty stack returns false before its item is read.
     */
    private boolean isRangedWeapon(class_1799 stack) {
        if (stack.method_7960()) return false;

        class_1792 item = stack.method_7909();

        // The GunItem test runs only when Thematic.hasPointBlank() reports true.
        if (Thematic.hasPointBlank() && item instanceof GunItem) return true;
        if (item instanceof ThematicBowItem) return true;
        if (item instanceof class_1753) return true;
        if (item instanceof class_1764) return true;
        // A string from method_7876() counts when it contains bow, gun, crossbow or trident
        // anywhere, since the match is by substring and not by exact value.
        return item.method_7876() != null &&
                (item.method_7876().contains("bow") ||
                        item.method_7876().contains("gun") ||
                        item.method_7876().contains("crossbow") ||
                        item.method_7876().contains("trident"));
    }

    @Override
    public boolean method_49108() {
        // Returns false whenever isBlocking is set, whatever the parent would answer.
        return !isBlocking && super.method_49108();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The blocking branch returns before the gun check, so the 0.3 and 0.1 scalings are never
        // both applied. For example 10 becomes 3 here.
        if (isBlocking) {
            this.method_5783(class_3417.field_15150, 1.0f, 0.8f);
            return super.method_5643(source, amount * 0.3f);
        }
        // If method_5526 is a player whose field_6173 slot holds a GunItem and PointBlank is
        // present, the amount is cut to a tenth, for example 20 to 2.
        if (source.method_5526() != null && source.method_5526() instanceof class_1657 playerEntity
                && Thematic.hasPointBlank()
                && playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem)
                amount *= 0.1F;
        return super.method_5643(source, amount);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Returns false for another ManhunterEntity without calling the parent.
        if (target instanceof ManhunterEntity) return false;

        if (super.method_6121(target)) {
            if (target instanceof class_1309 livingTarget) {
                // The extras run only after the parent call returned true. field_6008 is zeroed
                // between the parent's hit and the extra SLAM_DAMAGE call, so that call sees it
                // reset.
                if (isSlaming) {
                    livingTarget.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    livingTarget.field_6008 = 0;
                    livingTarget.method_5643(this.method_48923().method_48812(this), SLAM_DAMAGE);
                    this.method_5783(class_3417.field_14649, 1.0f, 0.8f);
                }

                // Every successful hit on a living target adds 0.4 to its vertical velocity
                // component, slam or not.
                livingTarget.method_18799(livingTarget.method_18798().method_1031(0, 0.4D, 0));

                this.method_5723(this, target);
            }
            // The result follows the parent call; a non-living target still gets true but none of
            // the extras.
            return true;
        }
        return false;
    }

    /**
     * Called once by StrikeBehaviour.tick. The sound plays even when the box holds no targets, and
     * then nothing else happens.
     */
    void performStrikeAttack() {
        this.method_5783(class_3417.field_21076, 1.0f, 0.5f);

        // The box grows by STRIKE_RANGE on both horizontal axes and by 2.0 vertically. Its corners
        // lie farther than 5 blocks away, which the damage floor below covers.
        class_238 attackBox = this.method_5829().method_1009(STRIKE_RANGE, 2.0, STRIKE_RANGE);

        List<class_1309> targets = this.method_37908().method_8390(class_1309.class, attackBox,
                entity -> !(entity instanceof ManhunterEntity) && !entity.method_7325() && class_1301.field_6156.test(entity));

        for (class_1309 target : targets) {
            double distance = this.method_5858(target);
            // method_5858 is taken through sqrt before dividing. A target 3 blocks away gets 1 -
            // 3/5 = 0.4, so 20 * 0.4 = 8 damage.
            float damageMultiplier = (float) (1.0 - (Math.sqrt(distance) / STRIKE_RANGE));
            // The multiplier never drops below 0.2, so a target at 4.5 blocks (0.1), or one past 5
            // in a box corner (negative), still takes 20 * 0.2 = 4.
            float damage = STRIKE_DAMAGE * Math.max(0.2f, damageMultiplier);

            target.method_5643(this.method_48923().method_48812(this), damage);

            // Knock-back
            class_243 knockback = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.0);
            target.method_5762(knockback.field_1352, 0.5, knockback.field_1350);

            if (ThematicStatusEffects.SHOCK != null)
                target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 80, 0));

            // One LightningThrowEntity is spawned per hit target, all at this entity's position
            // raised by 0.5.
            LightningThrowEntity lightningThrownEntity = new LightningThrowEntity(this.method_37908(), this, 0.0F, 1.0F, 1.0F, 1.0F);
            lightningThrownEntity.method_5814(this.method_23317(), this.method_23318() + 0.5, this.method_23321());
            this.method_37908().method_8649(lightningThrownEntity);
        }
    }

    protected void performThrowAttack() {
        // Runs about ten counts after the throw starts, so the target and its distance under 4.0
        // are checked again here.
        if (this.method_5968() == null || this.method_5739(this.method_5968()) >= 4.0) return;

        class_1309 target = this.method_5968();
        if (target instanceof ManhunterEntity) return;

        target.method_5643(this.method_48923().method_48812(this), THROW_DAMAGE);

        // Yaw is turned from degrees to radians. With yaw 0 the direction is (0, 1) in x and z, so
        // the push becomes (0, 1.2, 1.8).
        float yaw = this.method_36454() * (float) (Math.PI / 180);
        double throwX = -class_3532.method_15374(yaw);
        double throwZ = class_3532.method_15362(yaw);

        // Normalize
        double length = Math.sqrt(throwX * throwX + throwZ * throwZ);
        if (length > 0) {
            throwX /= length;
            throwZ /= length;
        }

        double horizontalStrength = 1.8;
        double verticalStrength = 1.2;

        target.method_5762(throwX * horizontalStrength, verticalStrength, throwZ * horizontalStrength);
        target.field_6037 = true;
        target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 120, 0));

        this.method_5783(class_3417.field_14649, 1.0f, 1.2f);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the four cooldowns are saved; the four flags are not, so after loading they keep
        // their field defaults of false.
        nbt.method_10569("ThrowCooldown", throwAttackCooldown);
        nbt.method_10569("BlockCooldown", blockAttackCooldown);
        nbt.method_10569("StrikeCooldown", strikeAttackCooldown);
        nbt.method_10569("SlamCooldown", slamAttackCooldown);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);

        // A missing key leaves that field at its current value instead of resetting it.
        if (nbt.method_10545("ThrowCooldown")) throwAttackCooldown = nbt.method_10550("ThrowCooldown");
        if (nbt.method_10545("BlockCooldown")) blockAttackCooldown = nbt.method_10550("BlockCooldown");
        if (nbt.method_10545("StrikeCooldown")) strikeAttackCooldown = nbt.method_10550("StrikeCooldown");
        if (nbt.method_10545("SlamCooldown")) slamAttackCooldown = nbt.method_10550("SlamCooldown");
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Extends SetWalkTargetToAttackTarget, so while blocking the entity still walks toward its
     * target.
     */
    static class BlockBehaviour<E extends ManhunterEntity> extends SetWalkTargetToAttackTarget<E> {
        public BlockBehaviour() {
        }

        @Override
        protected boolean method_18919(class_3218 level, E entity) {
            // Adds the blockAttackCooldown gate to the parent's start checks.
            return super.method_18919(level, entity) && entity.blockAttackCooldown <= 0;
        }

        @Override
        protected void start(E entity) {
            super.start(entity);
            // Sets the flag that method_5643 and method_49108 read; method_5958 can clear it
            // before stop runs.
            entity.isBlocking = true;
            entity.triggerAnim("Attack", "block");
            entity.method_5783(class_3417.field_15150, 1.0f, 0.8f);
        }

        @Override
        protected void stop(E entity) {
            super.stop(entity);
            entity.isBlocking = false;
            entity.stopTriggeredAnimation("Attack", "block");
        }

        @Override
        protected boolean shouldKeepRunning(E entity) {
            // Keeps running only while shouldBlock still holds, which can re-roll its random
            // chance on each check.
            return super.shouldKeepRunning(entity) && entity.shouldBlock(entity);
        }

        @Override
        protected void tick(E entity) {
            super.tick(entity);

            if (entity.method_5968() != null) {
                // Keeps the head turned at the target, with 30 as both rotation limits, for as
                // long as the block runs.
                entity.method_5988().method_6226(entity.method_5968(), 30.0F, 30.0F);
            }
        }
    }

    /**
     * Times its hit from throwAttackCooldown rather than from its own run time.
     */
    static class ThrowBehaviour<E extends ManhunterEntity> extends SetWalkTargetToAttackTarget<E> {
        public ThrowBehaviour() {
        }

        @Override
        protected boolean method_18919(class_3218 level, E entity) {
            // Repeats the conditions from getFightTasks, so the behaviour refuses to start even if
            // it is built with another start condition.
            return super.method_18919(level, entity) &&
                    entity.method_5968() != null &&
                    !(entity.method_5968() instanceof ManhunterEntity) &&
                    entity.throwAttackCooldown <= 0 &&
                    entity.method_5739(entity.method_5968()) < 4.0;
        }

        @Override
        protected void start(E entity) {
            super.start(entity);
            entity.isThrowing = true;
            // Loading the cooldown on start both blocks a new throw for 300 counts and starts the
            // clock that shouldKeepRunning and tick read.
            entity.throwAttackCooldown = THROW_COOLDOWN;
            entity.triggerAnim("Attack", "throw");
            entity.method_5783(class_3417.field_21077, 1.0f, 1.2f);
        }

        @Override
        protected boolean shouldKeepRunning(E entity) {
            // Ignores the parent's keep-running check; only the counter window decides.
            return entity.throwAttackCooldown > THROW_COOLDOWN - THROW_DURATION;
        }

        @Override
        protected void stop(E entity) {
            super.stop(entity);
            entity.isThrowing = false;
        }

        @Override
        protected void tick(E entity) {
            super.tick(entity);

            // Fires once when the counter equals 289. If that exact value is skipped the throw
            // never lands.
            if (entity.throwAttackCooldown == THROW_COOLDOWN - THROW_DURATION + 10)
                entity.performThrowAttack();

            if (entity.method_5968() != null) {
                entity.method_5988().method_6226(entity.method_5968(), 30.0F, 30.0F);
            }
        }
    }

    /**
     * Started only when hasMultipleTargetsNearby holds, and timed from strikeAttackCooldown.
     */
    static class StrikeBehaviour<E extends ManhunterEntity> extends SetWalkTargetToAttackTarget<E> {
        public StrikeBehaviour() {
        }

        @Override
        protected boolean method_18919(class_3218 level, E entity) {
            return super.method_18919(level, entity) && entity.strikeAttackCooldown <= 0;
        }

        @Override
        protected void start(E entity) {
            super.start(entity);
            entity.isStriking = true;
            // Starts the 400-count cooldown that also serves as this behaviour's clock.
            entity.strikeAttackCooldown = STRIKE_COOLDOWN;
            entity.triggerAnim("Attack", "strike");
            entity.method_5783(class_3417.field_14959, 1.0f, 0.5f);
        }

        @Override
        protected boolean shouldKeepRunning(E entity) {
            return entity.strikeAttackCooldown > STRIKE_COOLDOWN - STRIKE_DURATION;
        }

        @Override
        protected void stop(E entity) {
            super.stop(entity);
            entity.isStriking = false;
        }

        @Override
        protected void tick(E entity) {
            super.tick(entity);

            // Fires performStrikeAttack once when the counter equals 375 + 5 = 380.
            if (entity.strikeAttackCooldown == STRIKE_COOLDOWN - STRIKE_DURATION + 5)
                entity.performStrikeAttack();

            if (entity.method_5968() != null)
                entity.method_5988().method_6226(entity.method_5968(), 30.0F, 30.0F);
        }
    }

    /**
     * The hit goes through method_6121 while isSlaming is set, so the slam effect, SLAM_DAMAGE and
     * sound are added there.
     */
    static class SlamBehaviour<E extends ManhunterEntity> extends SetWalkTargetToAttackTarget<E> {
        public SlamBehaviour() {
        }

        @Override
        protected boolean method_18919(class_3218 level, E entity) {
            return super.method_18919(level, entity) &&
                    entity.method_5968() != null &&
                    entity.method_5739(entity.method_5968()) <= 4.0 &&
                    entity.slamAttackCooldown <= 0;
        }

        @Override
        protected void start(E entity) {
            super.start(entity);
            entity.isSlaming = true;
            entity.slamAttackCooldown = SLAM_COOLDOWN;
            entity.triggerAnim("Attack", "slam");
            entity.method_5783(class_3417.field_14649, 1.0f, 1.0f);
        }

        @Override
        protected boolean shouldKeepRunning(E entity) {
            // Returns isSlaming, which only this class's stop clears.
            return entity.isSlaming;
        }

        @Override
        protected void stop(E entity) {
            super.stop(entity);
            // Clearing the flag here ends the slam extras in method_6121 for later melee hits.
            entity.isSlaming = false;
        }

        @Override
        protected void tick(E entity) {
            super.tick(entity);
            // At cooldown 90, ten counts after start, it swings the field_5808 hand and calls
            // method_6121 on the current target.
            if (entity.slamAttackCooldown == SLAM_COOLDOWN - 10) {
                entity.method_6104(class_1268.field_5808);
                if (entity.method_5968() != null) entity.method_6121(entity.method_5968());
            }

            if (entity.method_5968() != null) {
                // Keeps the head turned at the target, with 30 as both rotation limits, while the
                // slam runs.
                entity.method_5988().method_6226(entity.method_5968(), 30.0F, 30.0F);
            }
        }
    }
}

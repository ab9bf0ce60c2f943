/*
 * Runs a boss mob whose per-tick logic picks among five special attacks from the target's
 * distance, random rolls and per-attack cooldowns, while a SmartBrainLib brain handles targeting,
 * wandering and plain melee. method_5958 is the hub: it counts cooldowns down, advances any pounce
 * or tackle already under way, starts at most one new distance-based attack, may roar, switches
 * flight on or off, and finally ticks the brain. Pounce and tackle last several ticks, held in the
 * isPouncing/isTackling flags plus timers, and no new attack is chosen while either is active.
 * Throw and roar finish within one call, and the slam's damage runs as a queued server task. A
 * boss bar mirrors method_6032() / method_6063() for players added through method_5837, and the
 * cooldowns, timers and flags are kept in NBT.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.Constructs;

import com.vicmatskiv.pointblank.item.GunItem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Every cooldown and timer below counts calls of method_5958 and drops by one per call, so a value
 * of 20 lasts 20 calls.
 */
public class ArkilloEntityAbstract extends AbstractBaseHumanEntity {
    // Movement constants
    private static final float POUNCE_SPEED = 2.5f;
    /**
     * Scales the unit direction toward the tackle target on every tackle tick; POUNCE_SPEED scales
     * only the horizontal part of the pounce launch.
     */
    private static final float TACKLE_SPEED = 1.8f;

    // Attack Constants
    private static final double POUNCE_RANGE = 16.0;
    /**
     * The bands overlap: pounce covers 8 to 16 and tackle anything under 8. A target at 5 can get
     * a tackle or a slam, and the slam is reached only when the tackle branch is skipped.
     */
    private static final double TACKLE_RANGE = 8.0;
    /**
     * Serves as the slam's selection threshold, its horizontal box expansion, the radius of its
     * particle ring and the divisor of its damage falloff.
     */
    private static final double GROUND_SLAM_RANGE = 6.0;

    /**
     * Base damage values. The slam value is reduced by distance, and tackle collateral takes half
     * of TACKLE_DAMAGE, which is 6.0.
     */
    private static final float POUNCE_DAMAGE = 13.0f;
    private static final float TACKLE_DAMAGE = 12.0f;
    private static final float GROUND_SLAM_DAMAGE = 15.0f;
    /**
     * Upper limit of the throw band. The lower limit of 10 is written inline in method_5958.
     */
    private static final double CONSTRUCT_THROW_RANGE = 20.0;
    private static final float CONSTRUCT_THROW_DAMAGE = 10.0f;

    /**
     * Pool for performConstructThrow, which picks one of these 24 entries with a random index
     * below the array length.
     */
    private static final ConstructItem[] THROWABLE_CONSTRUCTS = {
            (ConstructItem) Constructs.BASEBALL_BAT,
            (ConstructItem) Constructs.BATON,
            (ConstructItem) Constructs.MACE,
            (ConstructItem) Constructs.GOLF_CLUB,
            (ConstructItem) Constructs.CROWBAR,
            (ConstructItem) Constructs.WRENCH,
            (ConstructItem) Constructs.CRICKET_BAT,
            (ConstructItem) Constructs.SUPPORT_BEAM,
            (ConstructItem) Constructs.FRYING_PAN,
            (ConstructItem) Constructs.BOXING_GLOVE,
            (ConstructItem) Constructs.SLEDGEHAMMER,
            (ConstructItem) Constructs.DUAL_SWORD,
            (ConstructItem) Constructs.SWORD,
            (ConstructItem) Constructs.BLADE,
            (ConstructItem) Constructs.SCYTHE,
            (ConstructItem) Constructs.SPEAR,
            (ConstructItem) Constructs.KATANA,
            (ConstructItem) Constructs.BUTCHER_KNIFE,
            (ConstructItem) Constructs.LONGSWORD,
            (ConstructItem) Constructs.SCISSORS,
            (ConstructItem) Constructs.FIRE_AXE,
            (ConstructItem) Constructs.BATTLE_AXE,
            (ConstructItem) Constructs.CHAINSAW,
            (ConstructItem) Constructs.TRIDENT
    };

    // Animation states
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("brute.walk");
    /**
     * One-shot clips played through the "Attack" controller under the trigger keys given in
     * registerControllers.
     */
    private static final RawAnimation POUNCE_ANIM = RawAnimation.begin().thenPlay("rampage");
    private static final RawAnimation THROW_ANIM = RawAnimation.begin().thenPlay("swipe");
    private static final RawAnimation TACKLE_ANIM = RawAnimation.begin().thenPlay("tackle");
    private static final RawAnimation GROUND_SLAM_ANIM = RawAnimation.begin().thenPlay("ground_pound");
    private static final RawAnimation ROAR_ANIM = RawAnimation.begin().thenPlay("roar");
    /**
     * thenPlayAndHold keeps the last frame showing for as long as the movement controller keeps
     * returning this clip.
     */
    private static final RawAnimation FLY_ANIM = RawAnimation.begin().thenPlayAndHold("super.flight.1hand");

    /**
     * Final, built once in the constructor. Its progress is rewritten on every method_5958 call.
     */
    private final class_3213 bossBar;

    /**
     * Either flag blocks ability selection in method_5958. The selection is an else-if chain, so
     * both can never start in the same call.
     */
    private boolean isPouncing = false;
    private boolean isTackling = false;
    /**
     * Set once when a pounce starts, only to aim the leap. Later pounce ticks never read it, and
     * it is not written to NBT.
     */
    private class_243 pounceTarget = null;
    /**
     * Live reference chased on every tackle tick. It is not saved, so a tackle restored from NBT
     * finds it null and ends on its first tick.
     */
    private class_1309 tackleTarget = null;

    /**
     * Zero means ready. Each ability sets its own value when it fires.
     */
    private int pounceCooldown = 0;
    private int tackleCooldown = 0;
    private int groundSlamCooldown = 0;
    private int roarCooldown = 0;
    /**
     * Limits how many ticks a pounce or tackle may stay active before it is ended.
     */
    private int pounceTimer = 0;
    private int tackleTimer = 0;
    private int constructThrowCooldown = 0;

    public ArkilloEntityAbstract(class_1937 world) {
        super(ThematicEntities.ARKILLO_ENTITY_TYPE, world);
        // Registers the class with GeckoLib's synced-animatable registry, which the triggerAnim
        // calls made on the server depend on.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
        // Uses method_5476() as the title with fixed color and style constants. method_5406(true)
        // returns the bar, which is why the result is cast back.
        this.bossBar = (class_3213) new class_3213(method_5476(), class_1259.class_1260.field_5782, class_1259.class_1261.field_5795).method_5406(true);
    }


    /**
     * Overrides seven attribute values on top of the shared base-human builder and returns the
     * builder.
     */
    public static class_5132.class_5133 createArkilloAttributes() {
        return AbstractBaseHumanEntity.createBaseHumanAttributes()
                .method_26868(class_5134.field_23716, 1000.0D)
                .method_26868(class_5134.field_23719, 0.2D)
                .method_26868(class_5134.field_23721, 15.0D)
                .method_26868(class_5134.field_23724, 25.0D)
                .method_26868(class_5134.field_23718, 0.5D)
                .method_26868(class_5134.field_23717, 64.0D)
                .method_26868(class_5134.field_23720, 0.6D);
    }

    /**
     * Two controllers: "movement" loops a base pose, and the attack controller only plays clips
     * when they are triggered by key.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Priority is flight, then walk, then idle. The flight clip needs isFlying true and
        // method_24828() false, and the transition length of 0 switches clips at once.
        controllers.add(new AnimationController<>(this, "movement", 0, state -> {
            if (isFlying() && !method_24828()) {
                return state.setAndContinue(FLY_ANIM);
            }
            if (state.isMoving()) {
                return state.setAndContinue(WALK);
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        }));
        // Every triggerAnim("Attack", key) call in this class relies on one of the keys registered
        // on this controller.
        controllers.add(DefaultAnimations.genericAttackAnimation(this, DefaultAnimations.ATTACK_SWING)
                .triggerableAnim("pounce", POUNCE_ANIM)
                .triggerableAnim("tackle", TACKLE_ANIM)
                .triggerableAnim("ground_slam", GROUND_SLAM_ANIM)
                .triggerableAnim("roar", ROAR_ANIM)
                .triggerableAnim("throw_construct", THROW_ANIM));
    }

    /**
     * The order matters: cooldowns are ticked first, then active abilities, then selection, then
     * flight, with the brain ticked last.
     */
    @Override
    protected void method_5958() {
        super.method_5958();
        // Float division, so the progress is a fraction: 500 of 1000 gives 0.5.
        bossBar.method_5408(method_6032() / method_6063());

        // Decrease all cooldowns
        if (pounceCooldown > 0) pounceCooldown--;
        // Each counter stops at 0, which keeps the == 0 readiness checks reachable.
        if (tackleCooldown > 0) tackleCooldown--;
        if (groundSlamCooldown > 0) groundSlamCooldown--;
        if (roarCooldown > 0) roarCooldown--;
        if (constructThrowCooldown > 0) constructThrowCooldown--;

        // Handle active abilities
        if (isPouncing) {
            // Runs before selection, so a pounce that lands this tick clears isPouncing and lets a
            // new attack be chosen in the same call.
            handlePounce();
        }
        if (isTackling) {
            handleTackle();
        }

        class_1309 currentTarget = this.method_5968();
        // Only one branch of the chain below fires per tick, tried in the order throw, pounce,
        // tackle, slam. For example, at distance 12 with the throw ready but its 40% roll failing,
        // the pounce is tried next.
        if (currentTarget != null && !isPouncing && !isTackling) {
            double distance = this.method_5739(currentTarget);
            // True only when the target stands more than 2 blocks higher: a target at y 70 against
            // y 67.5 gives 70 > 69.5.
            boolean targetIsHigher = currentTarget.method_23318() > this.method_23318() + 2.0;

            // Ability selection based on distance and situation
            if (distance >= 10.0 && distance <= CONSTRUCT_THROW_RANGE && constructThrowCooldown == 0
                    && this.method_6057(currentTarget) && this.method_6051().method_43057() < 0.4f) {
                // Throw construct at medium-long range with 40% chance
                performConstructThrow(currentTarget);
            } else if (distance >= TACKLE_RANGE && distance <= POUNCE_RANGE && pounceCooldown == 0
                    && this.method_6057(currentTarget)) {
                // Pounce at medium-long range
                initiatePounce(currentTarget);
            } else if (distance < TACKLE_RANGE && tackleCooldown == 0
                    && this.method_6051().method_43057() < 0.3f && !isFlying()) {
                // Tackle at close range with 30% chance
                initiateTackle(currentTarget);
            } else if (distance < GROUND_SLAM_RANGE && groundSlamCooldown == 0 && this.method_24828()) {
                // Ground slam when enemies are very close
                performGroundSlam();
            }

            // Roar for crowd control or when low health
            if (roarCooldown == 0 && (this.method_6032() < this.method_6063() * 0.5f ||
                    hasMultipleEnemiesNearby())) {
                // Sits outside the else-if chain, so a roar can fire in the same tick as another
                // attack.
                performRoar();
            }

            // Distance 8 with the target 3 blocks up gives true, while distance 4 never flies.
            // Once method_24828() is true, flight ends even if the target is still higher.
            boolean shouldBeFlying = distance > 5.0 && (!this.method_24828() || targetIsHigher);
            if (isFlying()) {
                if (!shouldBeFlying || this.method_24828()) {
                    setFlying(false);
                }
            } else {
                if (shouldBeFlying) {
                    setFlying(true);
                }
            }
        } else {
            // Reached when there is no target or a pounce or tackle is under way, so flight is
            // always dropped during those moves.
            if (isFlying()) {
                setFlying(false);
            }
        }

        // Still runs during a pounce or tackle, so brain movement and melee keep working next to
        // the scripted velocity.
        this.tickBrain(this);
    }

    /**
     * The cooldown and animation apply on both sides, but only the branch where field_9236 is
     * false spawns the projectile.
     */
    private void performConstructThrow(class_1309 target) {
        constructThrowCooldown = 120; // 6 second cooldown

        // Pick a random construct from the predefined array
        ConstructItem selectedConstruct = THROWABLE_CONSTRUCTS[
                this.method_6051().method_43048(THROWABLE_CONSTRUCTS.length)
                ];

        // Create the construct item stack
        class_1799 constructStack = new class_1799(selectedConstruct);
        // Tags the stack with the yellow corps color and a "fear" prefix before the stack is
        // handed to the thrown entity.
        constructStack.method_7948().method_10569("color", ThematicHelper.getCorpsColor(CorpsType.YELLOW));
        constructStack.method_7948().method_10582("prefix", "fear");

        // Trigger throw animation
        this.triggerAnim("Attack", "throw_construct");

        if (!this.method_37908().field_9236) {
            // Calculate throw direction
            class_243 throwDirection = target.method_33571().method_1020(this.method_33571()).method_1029();

            // Create thrown construct entity
            MobThrownConstructEntity thrownConstruct = new MobThrownConstructEntity(this.method_37908(), this, constructStack);

            // Set position and velocity
            class_243 spawnPos = this.method_33571().method_1019(throwDirection.method_1021(1.5));
            // Spawns 1.5 blocks from this entity's method_33571 point along the straight line to
            // the target.
            thrownConstruct.method_33574(spawnPos);

            // Add velocity with slight prediction of target movement
            class_243 targetVelocity = target.method_18798();
            // Uses half the spawn-to-target distance as a tick count for the lead. At 12 blocks
            // this gives 6, so a target moving 0.2 per tick on x is aimed 1.2 blocks ahead.
            double timeToTarget = spawnPos.method_1022(target.method_19538()) / 2.0;
            class_243 predictedPosition = target.method_19538().method_1019(targetVelocity.method_1021(timeToTarget));
            class_243 adjustedDirection = predictedPosition.method_1020(spawnPos).method_1029();

            // Re-aims at the predicted point and sets the speed to a fixed 2.5 per tick along that
            // direction.
            thrownConstruct.method_18799(adjustedDirection.method_1021(2.5));
            thrownConstruct.setMaxLifetime(700);

            // Spawn the construct
            this.method_37908().method_8649(thrownConstruct);

            // Add visual effect
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Burst of 8 particles spread 0.3 on each axis at the throw origin.
                serverWorld.method_14199(
                        CorpsType.YELLOW.getParticleType(),
                        spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350,
                        8, 0.3, 0.3, 0.3, 0.1
                );
            }
        }
    }

    /**
     * Sets the flags, the timer and the cooldown, launches the leap once, and leaves every later
     * tick to handlePounce.
     */
    private void initiatePounce(class_1309 target) {
        isPouncing = true;
        pounceTimer = 30; // 1.5 seconds to complete pounce
        pounceCooldown = 100; // 5 second cooldown
        pounceTarget = target.method_19538();

        // Trigger animation
        this.triggerAnim("Attack", "pounce");

        // Calculate pounce trajectory
        class_243 direction = pounceTarget.method_1020(this.method_19538()).method_1029();
        // Uses a 3D unit direction but keeps only its x and z parts, with a fixed vertical speed
        // of 0.8. A target 4 ahead on z and 3 higher gives (0, 0.6, 0.8), which launches at (0,
        // 0.8, 2.0).
        this.method_18800(direction.field_1352 * POUNCE_SPEED, 0.8f, direction.field_1350 * POUNCE_SPEED);
        this.field_6037 = true;

        // Play initial pounce sound
        this.method_5783(class_3417.field_14671, 1.5f, 0.8f);
    }

    /**
     * Called once per tick while isPouncing is true, and finishes the pounce through landPounce.
     */
    private void handlePounce() {
        // Decrements before the checks, so the pounce lasts at most 30 calls.
        pounceTimer--;

        // Spawn particles during pounce
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    CorpsType.YELLOW.getParticleType(),
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    3, 0.3, 0.3, 0.3, 0.05
            );
        }

        // Check for collision with targets
        class_238 pounceBox = this.method_5829().method_1014(1.5);
        // Looks 1.5 blocks beyond this entity's box on every side, and excludes itself, entities
        // failing method_5805 and other ArkilloEntityAbstract.
        List<class_1309> targets = this.method_37908().method_8390(
                class_1309.class,
                pounceBox,
                entity -> entity != this && entity.method_5805() && !(entity instanceof ArkilloEntityAbstract)
        );

        // Ends on the first of three conditions: any entity caught, method_24828() true, or the
        // timer reaching 0.
        if (!targets.isEmpty() || this.method_24828() || pounceTimer <= 0) {
            landPounce(targets);
        }
    }

    /**
     * An empty list still plays the landing sound and applies the self effect.
     */
    private void landPounce(List<class_1309> hitTargets) {
        isPouncing = false;

        // Landing effect
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    CorpsType.YELLOW.getParticleType(),
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    1, 0, 0, 0, 0.0
            );
        }

        // Apply damage and knockback to hit targets
        for (class_1309 target : hitTargets) {
            // Knockback and the effect apply only when method_5643 returns true for that target.
            if (target.method_5643(this.method_48923().method_48812(this), POUNCE_DAMAGE)) {
                // Apply knockback
                class_243 knockback = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.5);
                // Pushes 2.5 away horizontally from this entity with 0.5 upward, through
                // method_5762.
                target.method_5762(knockback.field_1352, 0.5, knockback.field_1350);

                // Apply status effect
                if (ThematicStatusEffects.field_5909 != null) {
                    // Applied only when the registry field is non-null, for 65 ticks at amplifier
                    // 20.
                    target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 65, 20));
                }
            }
        }

        // Landing sound and effects
        this.method_5783(class_3417.field_21076, 2.0f, 0.5f);
        // Always applied to this entity on landing, for 20 ticks at amplifier 1, whether or not
        // anything was hit.
        this.method_6092(new class_1293(class_1294.field_5909, 20, 1));
    }

    /**
     * Sets no velocity here. Motion starts on the next tick, when handleTackle first runs.
     */
    private void initiateTackle(class_1309 target) {
        isTackling = true;
        tackleTimer = 20; // 1 second tackle
        tackleCooldown = 60; // 3 second cooldown
        tackleTarget = target;

        // Trigger animation
        this.triggerAnim("Attack", "tackle");

        // Initial tackle sound
        this.method_5783(class_3417.field_14733, 1.0f, 1.2f);
    }

    /**
     * Steers toward tackleTarget every tick. Starting from 20, the timer allows 19 chasing ticks
     * before the check at 0 ends the tackle.
     */
    private void handleTackle() {
        tackleTimer--;

        // A null target, a target failing method_5805 or a spent timer all drop to the else branch
        // and end the tackle.
        if (tackleTarget != null && tackleTarget.method_5805() && tackleTimer > 0) {
            // Move towards target
            class_243 direction = tackleTarget.method_19538().method_1020(this.method_19538()).method_1029();
            // Replaces the velocity with one of magnitude 1.8 toward the target's position on
            // every tick, so the path bends to follow a moving target.
            this.method_18799(direction.method_1021(TACKLE_SPEED));
            this.field_6037 = true;

            // Face target
            this.method_5951(tackleTarget, 30.0f, 30.0f);

            // Check if hit
            if (this.method_5739(tackleTarget) < 2.0) {
                // Tried once the gap is under 2. The tackle ends right after this attempt, even
                // when the damage is refused.
                if (tackleTarget.method_5643(this.method_48923().method_48812(this), TACKLE_DAMAGE)) {
                    // Carry the target for a bit
                    class_243 carryVelocity = this.method_18798().method_1021(1.5);
                    // Carries the target at 1.5 times this entity's horizontal velocity with a
                    // fixed 0.5 upward: a charge of 1.8 along x gives 2.7.
                    tackleTarget.method_18800(carryVelocity.field_1352, 0.5, carryVelocity.field_1350);
                    tackleTarget.field_6037 = true;

                    // Apply debuff
                    tackleTarget.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                }
                isTackling = false;
            }

            // Check for collision with other entities during charge
            class_238 tackleBox = this.method_5829().method_1014(1.0);
            // Unlike the other scans, this filter does not exclude ArkilloEntityAbstract. It also
            // runs on the tick the main hit ends the tackle.
            List<class_1309> collateral = this.method_37908().method_8390(
                    class_1309.class,
                    tackleBox,
                    entity -> entity != this && entity != tackleTarget && entity.method_5805()
            );

            for (class_1309 target : collateral) {
                // Deals 6.0 to each bystander, and the knockback below applies whether or not
                // method_5643 accepted the damage.
                target.method_5643(this.method_48923().method_48812(this), TACKLE_DAMAGE * 0.5f);
                target.method_5762(direction.field_1352 * 0.5, 0.3, direction.field_1350 * 0.5);
            }
        } else {
            // Also clears the flag when the target has gone, so a stale reference never keeps a
            // tackle alive.
            isTackling = false;
        }
    }

    /**
     * Adds an upward 0.5 to the velocity at once and delays the damage through the server's task
     * queue, so the slam lands after this tick's work.
     */
    private void performGroundSlam() {
        groundSlamCooldown = 80; // 4 second cooldown

        // Trigger animation
        this.triggerAnim("Attack", "ground_slam");

        // Jump up
        this.method_5762(0, 0.5, 0);

        // Schedule the slam for server thread
        if (!this.method_37908().field_9236) {
            // Runs on the server executor later. The method_5805 check skips the slam if this
            // entity failed it in the meantime.
            this.method_37908().method_8503().execute(() -> {
                if (this.method_5805()) {
                    executeGroundSlam();
                }
            });
        }
    }

    /**
     * Fired from the queued task. Its particles only appear when the world is a class_3218.
     */
    private void executeGroundSlam() {
        this.method_5783(class_3417.field_21076, 2.0f, 0.3f);

        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Create shockwave particles
            for (int i = 0; i < 360; i += 20) {
                // Steps every 20 degrees, placing 18 particles on a circle of radius 6 at this
                // entity's height.
                double rad = Math.toRadians(i);
                double x = this.method_23317() + Math.cos(rad) * GROUND_SLAM_RANGE;
                double z = this.method_23321() + Math.sin(rad) * GROUND_SLAM_RANGE;
                serverWorld.method_14199(
                        CorpsType.YELLOW.getParticleType(),
                        x, this.method_23318(), z,
                        1, 0, 0, 0, 0
                );
            }
        }

        // Damage and knockback all entities in range
        class_238 slamBox = this.method_5829().method_1009(GROUND_SLAM_RANGE, 2.0, GROUND_SLAM_RANGE);
        // Grows the box 6 blocks horizontally and 2 vertically, and uses the same filter as the
        // pounce.
        List<class_1309> targets = this.method_37908().method_8390(
                class_1309.class,
                slamBox,
                entity -> entity != this && entity.method_5805() && !(entity instanceof ArkilloEntityAbstract)
        );

        for (class_1309 target : targets) {
            double distance = this.method_5739(target);
            // Linear falloff from full damage at distance 0: a target 1.5 away takes 15 × 0.75 =
            // 11.25, and one 3 away takes 7.5.
            float damageMultiplier = (float)(1.0 - (distance / GROUND_SLAM_RANGE));
            float damage = GROUND_SLAM_DAMAGE * damageMultiplier;

            if (target.method_5643(this.method_48923().method_48812(this), damage)) {
                class_243 knockback = target.method_19538().method_1020(this.method_19538()).method_1029();
                // Knockback of 1.5 along the horizontal parts of the unit direction away from this
                // entity, plus 0.8 upward, applied only on accepted damage.
                target.method_5762(knockback.field_1352 * 1.5, 0.8, knockback.field_1350 * 1.5);

                // Stun effect on close targets
                if (distance < 3.0 && ThematicStatusEffects.CONFUSION != null) {
                    // Only targets closer than 3 that accepted the hit get it, and only when the
                    // CONFUSION field is non-null.
                    target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 60, 0));
                }
            }
        }
    }

    /**
     * Reached only from method_5958 when a target exists, either below half of method_6063() or
     * with hasMultipleEnemiesNearby true.
     */
    private void performRoar() {
        roarCooldown = 200; // 10 second cooldown

        // Trigger animation
        this.triggerAnim("Attack", "roar");

        // Play roar sound
        this.method_5783(class_3417.field_14671, 3.0f, 0.5f);

        // Affect all nearby entities
        class_238 roarBox = this.method_5829().method_1014(16.0);
        // Scans 16 blocks beyond the box in every direction, excluding itself, entities failing
        // method_5805 and other ArkilloEntityAbstract.
        List<class_1309> targets = this.method_37908().method_8390(
                class_1309.class,
                roarBox,
                entity -> entity != this && entity.method_5805() && !(entity instanceof ArkilloEntityAbstract)
        );

        // Every match gets two 100-tick effects and a small push, with no damage roll to gate
        // them.
        for (class_1309 target : targets) {
            // Apply debuffs
            target.method_6092(new class_1293(class_1294.field_5909, 100, 1));
            target.method_6092(new class_1293(ThematicStatusEffects.field_5911, 100, 0));

            // Push away slightly
            class_243 pushDirection = target.method_19538().method_1020(this.method_19538()).method_1029();
            target.method_5762(pushDirection.field_1352 * 0.5, 0.2, pushDirection.field_1350 * 0.5);

            // If it's a player, give them a warning
            if (target instanceof class_1657 player) {
                // Only class_1657 targets get this extra 60-tick effect.
                player.method_6092(new class_1293(
                        class_1294.field_5916,
                        60, 0
                ));
            }
        }

        // Self buff after roar
        this.method_6092(new class_1293(class_1294.field_5910, 200, 1));
        // Two 200-tick effects on this entity, matching the 200-tick roar cooldown.
        this.method_6092(new class_1293(class_1294.field_5904, 200, 0));
    }

    /**
     * Counts class_1657 entities, plus class_1308 mobs whose method_5968() is this entity, within
     * 10 blocks of the box.
     */
    private boolean hasMultipleEnemiesNearby() {
        class_238 detectionBox = this.method_5829().method_1014(10.0);
        List<class_1309> enemies = this.method_37908().method_8390(
                class_1309.class,
                detectionBox,
                entity -> entity != this && entity.method_5805()
                        && !(entity instanceof ArkilloEntityAbstract)
                        && (entity instanceof class_1657 ||
                        (entity instanceof class_1308 mob && mob.method_5968() == this))
        );
        // Three or more such entities count as crowded, which can trigger a roar at any health.
        return enemies.size() >= 3;
    }

    /**
     * Keeps method_5875 in step with the flag, and while flying also resets field_6017 to 0 on
     * each call.
     */
    @Override
    protected void updateFlying() {
        if (isFlying()) {
            method_5875(true);
            this.field_6017 = 0.0f;
        } else {
            method_5875(false);
        }
    }

    @Override
    protected float getBlockBreakingSpeed(class_2680 block) {
        // Returns the same value for every block state.
        return 3.0f; // Fixed block breaking speed
    }

    /**
     * The factors multiply: flying and tackling together leave 0.35, so 20 becomes 7. A class_1657
     * source holding a GunItem in slot field_6173 multiplies by a further 0.075, giving 20 × 0.7 ×
     * 0.075 = 1.05 while flying.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Reduce damage while flying or tackling
        if (isFlying()) amount *= 0.7f;
        if (isTackling) amount *= 0.5f;
        if (source.method_5526() != null && source.method_5526() instanceof class_1657 playerEntity){
            // The GunItem check is reached only when Thematic.hasPointBlank() is true.
            if (Thematic.hasPointBlank() && playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem){
                amount *= 0.075f;
            }
        }
        return super.method_5643(source, amount);
    }

    /**
     * Feeds the brain nearby players, living entities limited to class_1657 or non-Arkillo
     * class_1308, and whatever last hurt it.
     */
    @Override
    public List<ExtendedSensor<AbstractBaseHumanEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<AbstractBaseHumanEntity>()
                        .setPredicate((target, entity) -> (target instanceof class_1657) ||
                                (target instanceof class_1308 && !(target instanceof ArkilloEntityAbstract))),
                new HurtBySensor<>()
        );
    }

    /**
     * The first behaviour group runs only the first applicable entry, with targeting ahead of the
     * two look options. The second picks either a wander within 20 horizontally and 10 vertically,
     * or an idle of 30 to 60 ticks.
     */
    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<AbstractBaseHumanEntity>(
                        new TargetOrRetaliate<>().attackablePredicate(entity -> !(entity instanceof ArkilloEntityAbstract)),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(20, 10).speedModifier(0.8f),
                        new Idle<AbstractBaseHumanEntity>().runFor(entity -> entity.method_6051().method_39332(30, 60))
                )
        );
    }

    /**
     * Always-on tasks: surfacing from fluids, looking at the target for 40 to 300 ticks, and
     * walking to whatever walk target is set.
     */
    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new FloatToSurfaceOfFluid<>(),
                new LookAtTarget<>().runFor(entity -> entity.method_6051().method_39332(40, 300)),
                new MoveToWalkTarget<>()
        );
    }

    /**
     * Drops null, failed or Arkillo targets, chases at 1.5 speed beyond 10 blocks and 1.0 within,
     * and melee swings after a delay of 10.
     */
    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<AbstractBaseHumanEntity>().invalidateIf((entity, target) ->
                        target == null || !target.method_5805() || target instanceof ArkilloEntityAbstract
                ),
                new SetWalkTargetToAttackTarget<AbstractBaseHumanEntity>().speedMod((entity, target) ->
                        entity.method_5739(target) > 10 ? 1.5f : 1.0f
                ),
                new AnimatableMeleeAttack<AbstractBaseHumanEntity>(10).whenStarting(entity ->
                        entity.triggerAnim("Attack", "swing")
                )
        );
    }

    /**
     * Writes both flags, all five cooldowns and both timers. pounceTarget and tackleTarget are not
     * stored.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsPouncing", isPouncing);
        nbt.method_10556("IsTackling", isTackling);
        nbt.method_10569("PounceCooldown", pounceCooldown);
        nbt.method_10569("TackleCooldown", tackleCooldown);
        nbt.method_10569("GroundSlamCooldown", groundSlamCooldown);
        nbt.method_10569("RoarCooldown", roarCooldown);
        nbt.method_10569("ConstructThrowCooldown", constructThrowCooldown);
        nbt.method_10569("PounceTimer", pounceTimer);
        nbt.method_10569("TackleTimer", tackleTimer);
    }

    /**
     * Restores the same keys that method_5652 writes. A restored pounce resumes through
     * handlePounce, which does not need pounceTarget.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        isPouncing = nbt.method_10577("IsPouncing");
        isTackling = nbt.method_10577("IsTackling");
        pounceCooldown = nbt.method_10550("PounceCooldown");
        tackleCooldown = nbt.method_10550("TackleCooldown");
        groundSlamCooldown = nbt.method_10550("GroundSlamCooldown");
        roarCooldown = nbt.method_10550("RoarCooldown");
        constructThrowCooldown = nbt.method_10550("ConstructThrowCooldown");
        pounceTimer = nbt.method_10550("PounceTimer");
        tackleTimer = nbt.method_10550("TackleTimer");
    }

    /**
     * Returns 2.5 for every pose and size, ignoring both arguments.
     */
    @Override
    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        return 2.5f;
    }

    /**
     * While the tackle flag is set this returns false without consulting the superclass.
     */
    @Override
    public boolean method_5810() {
        // Not pushable while tackling
        return !isTackling && super.method_5810();
    }

    /**
     * Reads the inherited isFlying field, which setFlying updates from method_5958.
     */
    public boolean isFlying(){
        return this.isFlying;
    }

    /**
     * Adds the player to the boss bar after the superclass handling, so it shows for them.
     */
    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        this.bossBar.method_14088(player);
    }

    /**
     * Removes the player from the boss bar, balancing the add in method_5837.
     */
    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

}

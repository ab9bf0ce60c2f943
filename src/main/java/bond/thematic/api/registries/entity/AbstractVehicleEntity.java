/*
 * Implements a rideable, animated vehicle entity that burns fuel, drives itself toward a summoning
 * player, carries that player as its rider and hits entities it runs into. Each tick, method_5773
 * handles any pending ejection, binds ability keys, steps the physics in updateVehiclePhysics,
 * applies collision damage, and then either reads the player's inputs and ticks the abilities or
 * steers toward the potential owner. Speed, fuel, owner and the accelerate, brake and autonomous
 * flags live in the tracked entries declared at the top, so animation code can read them as well.
 * callVehicleToPlayer searches for a free spot in front of a player, records that player as owner
 * and adds the vehicle to the world.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.GenericVehicleAbility;
import bond.thematic.mod.abilities.TickableTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5575;
import net.minecraft.class_8111;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AbstractVehicleEntity extends class_1429 implements GeoEntity, TickableTimer {
    public static final RawAnimation FORWARD = RawAnimation.begin().thenLoop("forward");
    public static final RawAnimation OPEN_DOOR = RawAnimation.begin().thenPlayAndHold("door_open");
    public static final RawAnimation CLOSE_DOOR = RawAnimation.begin().thenPlayAndHold("door_close");
    public static final RawAnimation BACKWARD = RawAnimation.begin().thenLoop("backward");
    /**
     * Holds the UUID of the player the vehicle drives toward; it is empty when there is no such
     * player. eject and lost-target handling clear it, and a mount also clears it.
     */
    public static final class_2940<Optional<UUID>> POTENTIAL_OWNER =
            class_2945.method_12791(AbstractVehicleEntity.class, class_2943.field_13313);
    /**
     * Holds the scalar forward speed. updateVehiclePhysics clamps it to the range 0 to
     * config.maxSpeed and turns it into a velocity along the current yaw.
     */
    public static final class_2940<Float> CURRENT_SPEED =
            class_2945.method_12791(AbstractVehicleEntity.class, class_2943.field_13320);
    public static final class_2940<Float> FUEL =
            class_2945.method_12791(AbstractVehicleEntity.class, class_2943.field_13320);
    public static final class_2940<Boolean> IS_ACCELERATING =
            class_2945.method_12791(AbstractVehicleEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> IS_BRAKING =
            class_2945.method_12791(AbstractVehicleEntity.class, class_2943.field_13323);
    /**
     * Once set, this makes updateVehiclePhysics accelerate every tick, whatever the rider's input.
     * Only setAutonomous writes it, and it writes true.
     */
    public static final class_2940<Boolean> AUTONOMOUS =
            class_2945.method_12791(AbstractVehicleEntity.class, class_2943.field_13323);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final List<AbstractVehicleAbility> abilities = new ArrayList<>();
    private final class_1299<? extends AbstractVehicleEntity> type;
    protected VehicleConfig config;
    // Navigation mechanics
    private int navigationUpdateTimer = 0;
    /**
     * Holds the yaw the vehicle turns toward. Player steering and navigation set it, and
     * updateVehiclePhysics approaches it at a limited rate per tick.
     */
    private float targetYaw = 0;
    // Physics-related fields
    private final class_243 moveDirection = class_243.field_1353;
    /**
     * Counts ticks down until an ejected player's vehicle is discarded. Zero means no ejection is
     * pending.
     */
    private int ejectTimer;
    private class_1657 ejectingPlayer = null;

    public AbstractVehicleEntity(class_1299<? extends AbstractVehicleEntity> type, class_1937 level) {
        this(type, level, VehicleConfig.defaults());
    }

    public AbstractVehicleEntity(class_1299<? extends AbstractVehicleEntity> type, class_1937 level, VehicleConfig config) {
        // config is assigned only after the super constructor returns. The tracked defaults
        // registered in method_5693 therefore use a literal 100 for fuel, and the configured
        // maximum is written over it on the next lines.
        super((class_1299<? extends class_1429>) type, level);
        this.type = type;
        this.config = config;
        this.field_5985 = true; // Make vehicle persistent
        this.field_6011.method_12778(FUEL, this.config.maxFuel); // Start with full fuel
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
        method_5875(false);
    }

    public static class_5132.class_5133 createVehicleAttributes(VehicleConfig config) {
        // Builds the attribute set from the living-entity defaults. Only the third attribute
        // depends on the config, taking maxHealth from it; the other values are fixed.
        return class_1309.method_26827()
                .method_26868(class_5134.field_23717, 16.0D)
                .method_26867(class_5134.field_23722)
                .method_26868(class_5134.field_23716, config.maxHealth)
                .method_26868(class_5134.field_23719, 0.3);
    }

    public static class_5132.class_5133 createVehicleAttributes() {
        return createVehicleAttributes(VehicleConfig.defaults());
    }

    public static <T extends GeoAnimatable> AnimationController<T> moveController(final T animatable) {
        // Plays FORWARD while the tracked speed is positive and BACKWARD otherwise, with the
        // playback rate scaled to 0.6 times the speed. At speed 0.5 the rate is 0.3, and at speed
        // 0 the rate is zero, so BACKWARD is selected but does not advance. Animatables that are
        // not vehicles fall back to IDLE.
        return new AnimationController<>(animatable, "Movement", 0, state -> {
            if (animatable instanceof AbstractVehicleEntity thematicVehicle) {
                // Handle movement animations
                state.setControllerSpeed(thematicVehicle.getSpeed() * 0.6f);
                if (thematicVehicle.getSpeed() > 0)
                    return state.setAndContinue(FORWARD);
                return state.setAndContinue(BACKWARD);
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    public static <T extends GeoAnimatable> AnimationController<T> doorController(final T animatable) {
        return new AnimationController<>(animatable, "Door", 0, state -> {
            if (animatable instanceof AbstractVehicleEntity thematicVehicle) {
                // Open the door when a player who may ride is nearby
                List<class_1657> potentialRiders = thematicVehicle.method_37908().method_8390(class_1657.class, thematicVehicle.method_5829()
                        .method_1014(thematicVehicle.config.mountingDistance / 2.0), thematicVehicle::canRide);

                if (!potentialRiders.isEmpty())
                    return state.setAndContinue(OPEN_DOOR);
                else {
                    if (thematicVehicle.method_42148())
                        return state.setAndContinue(CLOSE_DOOR);
                }
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    public static float trueSpeed(AbstractVehicleEntity vehicle) {
        // Multiplies the horizontal velocity length by a fixed factor. For example, a horizontal
        // velocity of 0.05 gives about 1.83.
        return (float) (vehicle.method_18798().method_37267() * 36.6285d);
    }

    /**
     * Whether the vehicle is moving horizontally faster than a small threshold.
     *
     * @return Is the vehicle moving?
     */
    public boolean isMoving() {
        final double horizontalSpeed = this.method_18798().method_37267() * 36.6285d;
        // Uses the same factor as trueSpeed, so the 1.1 threshold corresponds to a horizontal
        // velocity of about 0.03.
        return horizontalSpeed > 1.1f;
    }

    @Nullable
    public AbstractVehicleEntity create(class_1937 world) {
        // Builds a fresh instance from the stored entity type and resets it to default config. The
        // result is null when the factory returns null.
        AbstractVehicleEntity vehicle = getEntityType().method_5883(world);
        if (vehicle != null) {
            // Any standard initialization
            vehicle.setConfig(VehicleConfig.defaults());
        }
        return vehicle;
    }

    @Override
    protected void method_6050() {
        // Run the default handling, then pass the vehicle's effects on to the rider
        super.method_6050();

        // After the vehicle's own effects have been processed, each active effect instance is
        // offered to the living rider with this vehicle as source.
        class_1309 targetEntity = method_5642();
        if (targetEntity != null) {
            for (class_1293 instance : method_6026()) {
                targetEntity.method_26082(instance, this);
            }
        }
    }

    @Override
    public void method_5639(int seconds) {
        // Fire duration goes to the rider instead of the vehicle; the vehicle itself is never set
        // on fire here.
        class_1309 targetEntity = method_5642();
        if (targetEntity != null) {
            targetEntity.method_5639(seconds);
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        class_1309 targetEntity = method_5642();

        // Any living attacker also damages the rider, with the amount scaled by config.protection.
        // For example, protection 0.25 turns 8 damage into 2 on the rider, and the normal damage
        // to the vehicle still follows below.
        if (source.method_5529() instanceof class_1309 livingEntity) {
            if (targetEntity != null) {
                // Do resistance
                targetEntity.method_5643(source, amount * config.protection);
            }
        }

        if (source.method_5529() instanceof class_1309 attackingEntity) {
            // An empty-handed living attacker hitting a nearly still vehicle pulls the rider out
            // instead of damaging the vehicle. Horizontal velocity times 36 must be under 0.9,
            // which means a velocity below 0.025, and the source must pass both of the checks that
            // follow.
            if (targetEntity != null && attackingEntity.method_6047().method_7960()) {
                // If you are going close to 0 speed, no damage is allowed to be inflicted, but instead a open/close + knockback
                if (this.method_18798().method_37267() * 36 < 0.9 && !source.method_48790() && !source.method_49708(class_8111.field_42323)) {
                    // Calculate distance to player
                    double reachDistance = 7.0; // Adjust this or get from player's attributes
                    // This is a squared distance, so it is compared with reachDistance squared,
                    // which is 49.
                    double distanceSq = targetEntity.method_5858(attackingEntity);

                    if (distanceSq > reachDistance * reachDistance)
                        return super.method_5643(source, amount);

                    // The rider is dismounted and the door opens at once. The throw comes 250 ms
                    // later, and returning false means the vehicle takes no damage from this hit.
                    targetEntity.method_5848();
                    this.triggerAnim("Door", "open");
                    scheduleTaskMilliseconds("stop", 250L, (server) -> {
                        // The push points from the rider toward the attacker and adds 0.5 upward.
                        // For example, an attacker 2 blocks east gives +1.0 on X. Both velocity
                        // flags are set so the new velocity is applied.
                        double xDiff = attackingEntity.method_23317() - targetEntity.method_23317();
                        double zDiff = attackingEntity.method_23321() - targetEntity.method_23321();

                        double throwStrength = .5;
                        targetEntity.method_18799(targetEntity.method_18798().method_1031(xDiff * throwStrength, 0.5, zDiff * throwStrength));

                        targetEntity.field_6037 = true;
                        targetEntity.field_6007 = true;
                    });
                    return false;
                }
            }
        }

        return super.method_5643(source, amount);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // The player who passes canRide is mounted first, and the interaction is then still passed
        // to the default handling, whose result is returned.
        if (this.canRide(player))
            player.method_5873(this, true);

        return super.method_5992(player, hand);
    }

    @Override
    protected void method_5693() {
        super.method_5693();

        // The fuel default is a literal 100 here because the constructor writes config.maxFuel
        // over it once config is set.
        this.field_6011.method_12784(POTENTIAL_OWNER, Optional.empty());
        this.field_6011.method_12784(CURRENT_SPEED, 0.0f);
        this.field_6011.method_12784(FUEL, 100.0f);
        this.field_6011.method_12784(IS_ACCELERATING, false);
        this.field_6011.method_12784(IS_BRAKING, false);
        this.field_6011.method_12784(AUTONOMOUS, false);
    }

    public List<AbstractVehicleAbility> getAbilities() {
        return this.abilities;
    }

    /**
     * Null abilities are ignored. The list has no duplicate check, so adding the same ability
     * twice ticks it twice.
     */
    public void addAbility(AbstractVehicleAbility ability) {
        if (ability != null) {
            this.abilities.add(ability);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // ejectTimer is set by eject. When it reaches zero with an ejecting player recorded, the
        // vehicle is discarded if it is still alive, and the player's matching equip ability is
        // put inactive on its cooldown.
        if (ejectTimer > 0) {
            ejectTimer--;
            if (ejectTimer == 0 && ejectingPlayer != null) {
                // Remove the vehicle
                if (this.method_5805())
                    this.method_31472();

                ThematicAbility equipAbility = getEquipAbility(ejectingPlayer);

                if (equipAbility != null) {
                    equipAbility.setActive(ejectingPlayer, equipAbility.cooldown(ejectingPlayer), false);
                }

                ejectingPlayer = null;
            }
        }

        // Override keybinds so the moment you join, the keybinds are immediately set to their respective abilities (DRY!!!)
        if (this.method_5642() instanceof class_1657 playerRider) {
            // The position in the ability list picks the keybind: indices 0 to 5 become ability_0
            // to ability_5, then 6 is ultimate, 7 is equip_item and 8 is utility. Abilities past
            // index 8 keep whatever keybind they had. This runs on every tick while a player
            // rides.
            int abilityID = 0;

            for (AbstractVehicleAbility vehicleAbility : this.getAbilities()) {
                if (abilityID < 6) {
                    vehicleAbility.setKeybind("key.thematic.ability_" + abilityID);
                }
                else if (abilityID == 6) {
                    vehicleAbility.setKeybind("key.thematic.ultimate");
                }
                else if (abilityID == 7) {
                    vehicleAbility.setKeybind("key.thematic.equip_item");
                }
                else if (abilityID == 8) {
                    vehicleAbility.setKeybind("key.thematic.utility");
                }

                abilityID++;
            }
        }

        // Handle movement
        updateVehiclePhysics();

        // Check for collisions with entities and apply damage
        handleCollisionDamage();

        // Handle player control and abilities if rider is player
        class_1309 rider = this.method_5642();
        // Player inputs are read after updateVehiclePhysics has already run, so the flags and
        // target yaw they set take effect on the next tick. Without a player rider, the vehicle
        // tries to navigate to its potential owner.
        if (rider instanceof class_1657 playerRider) {
            updatePlayerControlledMovement(rider);
            for (AbstractVehicleAbility ability : this.abilities) {
                ability.tick(playerRider, this);
            }
        } else {
            navigateToTargetOwner();
        }
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // Fuel drops by fuelConsumptionRate on each call, whether or not anyone is riding. For
        // example, 100 fuel at a rate of 0.05 lasts 2000 calls.
        float fuel = field_6011.method_12789(FUEL);
        fuel -= this.config.fuelConsumptionRate;
        // A result at or below zero is not stored, so the tracked fuel stays at its last positive
        // value. With a player rider, that player is ejected with a one-second delay; with no
        // rider, nothing else happens.
        if (fuel <= 0) {
            if (this.method_5642() instanceof class_1657 player)
                eject(player, 1);
        } else {
            field_6011.method_12778(FUEL, fuel);
        }
    }

    public float getFuel() {
        return field_6011.method_12789(FUEL);
    }

    public void eject(class_1657 player, int delayTicks) {
        // The player is dismounted before being moved, so the teleport to 3 blocks above the
        // vehicle's position is not undone by riding.
        player.method_5848();

        // Calculate eject position (above vehicle center)
        class_243 playerPos = method_19538().method_1031(0, 3.0, 0);

        player.method_23327(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350);
        player.method_43391(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350);

        // The owner is cleared and the vehicle is marked autonomous, so it keeps accelerating with
        // no one inside until the timer discards it.
        setPotentialOwner(null);
        setAutonomous();
        ejectingPlayer = player;
        // delayTicks is converted at 20 ticks per unit, so eject(player, 1) gives 20 ticks.
        ejectTimer = delayTicks * 20;
    }

    // MOVEMENT BS
    private void handleCollisionDamage() {
        float currentSpeed = getSpeed();
        // Speeds below 0.2 deal no collision damage.
        if (currentSpeed < 0.2f) return; // Only damage if moving fast enough

        // Create collision box around vehicle
        class_238 collisionBox = method_5829()
                .method_1009(0.25, 0.25, 0.25);

        // Find entities in collision box
        method_37908().method_18023(class_5575.method_31795(class_1309.class), collisionBox, class_1297::method_5732)
                .forEach(target -> {
                    // Each living entity in the box that passes the filter is further checked by
                    // thematic$canHit against the current rider, which may be null.
                    if (target.thematic$canHit(method_5642())) {
                        // Apply damage based on speed
                        float damage = currentSpeed * config.collisionDamageMultiplier;
                        target.method_5643(target.method_48923().method_48830(), damage);

                        // Apply knockback
                        class_243 knockback = method_18798().method_1021(currentSpeed * config.knockbackMultiplier);
                        target.method_18799(target.method_18798().method_1031(knockback.field_1352, 0.2, knockback.field_1350));
                        target.field_6007 = true;
                        target.field_6037 = true;
                    }
                });
    }

    private void updateVehiclePhysics() {
        float currentSpeed = getSpeed();
        boolean isAccelerating = field_6011.method_12789(IS_ACCELERATING);
        boolean isBraking = field_6011.method_12789(IS_BRAKING);
        boolean autonomous = field_6011.method_12789(AUTONOMOUS);

        // Speed control
        if (autonomous) {
            currentSpeed += config.accelerationRate;
        } else if (isAccelerating) {
            currentSpeed += config.accelerationRate;
        } else if (isBraking) {
            currentSpeed -= config.brakingRate;
        } else {
            currentSpeed -= config.decelerationRate;
        }

        // Clamp speed
        currentSpeed = class_3532.method_15363(currentSpeed, 0, config.maxSpeed);
        setSpeed(currentSpeed);

        // Turning logic
        float yawDifference = class_3532.method_15393(targetYaw - method_36454());
        // The per-tick turn is capped by turningSensitivity when there is a rider and by
        // autoDriveTurnRate otherwise. It is never more than the remaining difference, so the
        // vehicle does not overshoot its target yaw.
        float turnAmount = Math.min(Math.abs(yawDifference),
                method_5642() != null ? config.turningSensitivity : config.autoDriveTurnRate);

        if (yawDifference > 0) {
            method_36456(method_36454() + turnAmount);
        } else if (yawDifference < 0) {
            method_36456(method_36454() - turnAmount);
        }

        // Update body rotation
        this.field_6241 = method_36454();

        // Apply movement
        double motionX = -Math.sin(Math.toRadians(method_36454())) * currentSpeed;
        double motionZ = Math.cos(Math.toRadians(method_36454())) * currentSpeed;
        // Vertical velocity is carried over from the previous tick, so falling accumulates across
        // ticks.
        double motionY = method_18798().field_1351;

        // Gravity and floating adjustments
        if (!method_24828() && !canFly() && !method_5740()) {
            double gravity = 0.08;
            if (method_6059(class_1294.field_5906)) {
                gravity = 0.01; // Reduced slow falling effect
            }
            motionY -= gravity;  // Direct subtraction instead of multiplication
        }
        motionY = Math.max(motionY, -3.92); // Terminal velocity


        // Apply all motion values at once
        method_18800(motionX, motionY, motionZ);
        method_5784(class_1313.field_6308, method_18798());

        // Friction handling
        if (field_5976 && currentSpeed > 0.2f) {
            method_18799(method_18798().method_18805(0.85, 1.0, 0.85));  // Y velocity is kept
            setSpeed(currentSpeed * 0.85f);
        }
    }

    private void updatePlayerControlledMovement(class_1309 rider) {
        if (rider instanceof class_1657 player) {
            // Only the sign of each input axis matters; its magnitude is ignored. Forward sets the
            // accelerate flag and backward sets the brake flag, and the flags are overwritten on
            // every call.
            boolean forward = player.field_6250 > 0;
            boolean backward = player.field_6250 < 0;
            boolean left = player.field_6212 < 0;
            boolean right = player.field_6212 > 0;

            field_6011.method_12778(IS_ACCELERATING, forward);
            field_6011.method_12778(IS_BRAKING, backward);

            // Turning
            if (left) {
                // Each held turn key moves the target one turningSensitivity step from the current
                // yaw, which matches the per-tick cap in updateVehiclePhysics. With no turn key
                // held, targetYaw is left alone, so the vehicle finishes any turn still pending.
                this.targetYaw = method_36454() + config.turningSensitivity;
            } else if (right) {
                this.targetYaw = method_36454() - config.turningSensitivity;
            }
        }
    }

    public float getSpeed() {
        return field_6011.method_12789(CURRENT_SPEED);
    }

    public void setSpeed(float speed) {
        field_6011.method_12778(CURRENT_SPEED, speed);
    }

    private void navigateToTargetOwner() {
        // Navigation only runs while the vehicle is unridden and has a potential owner.
        if (this.method_5642() != null || getPotentialOwner().isEmpty()) {
            return;
        }

        // Update navigation less frequently
        if (navigationUpdateTimer++ < config.navigationUpdateInterval) {
            return;
        }
        navigationUpdateTimer = 0;

        UUID targetUuid = getPotentialOwner().get();
        class_1297 targetEntity = findEntityByUUID(targetUuid);

        // If the owner is not found or is dead, the owner is cleared and acceleration stops. An
        // autonomous vehicle still accelerates anyway, because physics checks that flag first.
        if (targetEntity == null || !targetEntity.method_5805()) {
            setPotentialOwner(null);
            field_6011.method_12778(IS_ACCELERATING, false);
            return;
        }

        double distanceToTarget = this.method_5858(targetEntity);

        // If very close to target, try to mount them
        List<class_1309> entities = this.method_5770().method_8390(class_1309.class,
                this.method_5829().method_1009(config.mountingDistance, config.mountingDistance / 4.0, config.mountingDistance),
                this::isDrivingTarget);

        if (!entities.isEmpty()) {
            for (class_1309 livingEntity : entities) {
                livingEntity.method_5873(this, true);
                setPotentialOwner(null);
                field_6011.method_12778(IS_ACCELERATING, false);
                this.method_18800(0, 0, 0);
                this.field_6007 = true;
                this.field_6037 = true;
                return;
            }
        }

        // Calculate and move towards target
        class_243 targetPos = targetEntity.method_19538();
        class_243 selfPos = this.method_19538();

        // Always accelerate when navigating
        field_6011.method_12778(IS_ACCELERATING, true);

        // Calculate direction to target
        double deltaX = targetPos.field_1352 - selfPos.field_1352;
        double deltaZ = targetPos.field_1350 - selfPos.field_1350;

        // Update target yaw for smooth turning
        this.targetYaw = (float) Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90;

        // Adjust speed based on distance
        float desiredSpeed;
        // distanceToTarget is squared, so these thresholds mean more than 10 blocks for full speed
        // and more than 5 blocks for 70 percent; anything closer gets 40 percent.
        if (distanceToTarget > 100) {
            desiredSpeed = config.maxSpeed;
        } else if (distanceToTarget > 25) {
            desiredSpeed = config.maxSpeed * 0.7f;
        } else {
            desiredSpeed = config.maxSpeed * 0.4f;
        }

        // Smooth speed transition
        float currentSpeed = getSpeed();
        // Speed moves toward the desired value by at most one acceleration or braking step. This
        // result is the starting speed for the next physics step.
        if (currentSpeed < desiredSpeed) {
            setSpeed(Math.min(currentSpeed + config.accelerationRate, desiredSpeed));
        } else if (currentSpeed > desiredSpeed) {
            setSpeed(Math.max(currentSpeed - config.brakingRate, desiredSpeed));
        }
    }

    public boolean isDrivingTarget(class_1309 entity) {
        // The owner is looked up again on every call, and this predicate runs once for each
        // candidate entity in the mount search.
        if (getPotentialOwner().isPresent()) {
            UUID targetUuid = getPotentialOwner().get();
            class_1297 targetEntity = findEntityByUUID(targetUuid);
            if (targetEntity != null && targetEntity.method_5805()) {
                return targetEntity.equals(entity);
            }
        }

        return false;
    }

    /**
     * Finds an entity by its UUID in the current world.
     */
    private @javax.annotation.Nullable class_1297 findEntityByUUID(UUID uuid) {
        // Servers resolve the UUID through the world lookup. Otherwise only entities within a box
        // grown by 128 are scanned, and the first match is returned.
        if (method_37908() instanceof class_3218 serverWorld) {
            // On server side, we can use the world's entity lookup
            return serverWorld.method_14190(uuid);
        }
        // On client side, we need to search nearby entities
        // This is less efficient but necessary for client-side operations
        List<class_1297> nearbyEntities = method_37908().method_8390(class_1297.class,
                method_5829().method_1014(128), // Search within 128 blocks
                entity -> entity.method_5667().equals(uuid));
        return nearbyEntities.isEmpty() ? null : nearbyEntities.get(0);
    }

    public Optional<UUID> getPotentialOwner() {
        return field_6011.method_12789(POTENTIAL_OWNER);
    }

    public void setPotentialOwner(@javax.annotation.Nullable UUID uuid) {
        field_6011.method_12778(POTENTIAL_OWNER, Optional.ofNullable(uuid));
    }

    public boolean callVehicleToPlayer(class_1657 potentialController) {
        if (potentialController == null || potentialController.method_37908() == null) {
            Thematic.LOGGER.debug("Cannot call vehicle: player or world is null");
            return false;
        }

        class_243 playerPos = potentialController.method_19538();
        float playerYaw = potentialController.method_36454();

        // Try multiple positions in front of the player
        int maxAttempts = 10;
        // The search makes up to 10 distance levels of 10 attempts each, so at most 100
        // candidates. The distance drops by 2.5 per level with a floor of 5. For example, a
        // spawnDistance of 20 gives 20, 17.5, 15, 12.5, 10, 7.5 and then 5 for the remaining
        // levels.
        int attemptsPerDistance = 10;
        double baseDistance = this.config.spawnDistance;
        double distanceReductionStep = 2.5;

        Thematic.LOGGER.debug("Attempting to call vehicle to player at pos: {}", playerPos);
        boolean isFlying = canFly();
        Thematic.LOGGER.debug("Vehicle can fly: {}", isFlying);

        for (int distanceLevel = 0; distanceLevel < maxAttempts; distanceLevel++) {
            double currentSpawnDistance = Math.max(5.0, baseDistance - (distanceLevel * distanceReductionStep));
            Thematic.LOGGER.debug("Trying spawn distance: {}", currentSpawnDistance);

            for (int attempt = 0; attempt < attemptsPerDistance; attempt++) {
                // Random jitter spreads each attempt evenly within half of spawnDistanceVariation
                // on either side of the level's distance.
                double spawnDistance = currentSpawnDistance
                    + (this.field_5974.method_43058() * this.config.spawnDistanceVariation - this.config.spawnDistanceVariation / 2.0);

                double offsetX = -Math.sin(Math.toRadians(playerYaw)) * spawnDistance;
                double offsetZ = Math.cos(Math.toRadians(playerYaw)) * spawnDistance;

                class_243 spawnPos = playerPos.method_1031(offsetX, 0, offsetZ);
                // The casts truncate toward zero, so a negative coordinate such as -3.7 becomes -3
                // rather than -4.
                class_2338 blockPos = new class_2338((int) spawnPos.field_1352, (int) spawnPos.field_1351, (int) spawnPos.field_1350);

                Thematic.LOGGER.debug("Attempt #{} at distance {}: checking position {}",
                    (distanceLevel * attemptsPerDistance + attempt + 1), spawnDistance, blockPos);

                // Find appropriate height
                class_2338 validPos;
                if (isFlying) {
                    validPos = findFlyingPosition(potentialController.method_37908(), blockPos);
                } else {
                    validPos = findGroundPosition(potentialController.method_37908(), blockPos);
                }

                if (validPos == null) {
                    continue;
                }

                // Try to path to position
                if (!canPathToPosition(potentialController.method_37908(), validPos, potentialController)) {
                    continue;
                }

                Thematic.LOGGER.debug("Found valid spawn position at {}", validPos);

                // Success - spawn the vehicle
                this.method_23327(validPos.method_10263() + 0.5,
                    validPos.method_10264() + (isFlying ? 0.5 : 1.0),
                    validPos.method_10260() + 0.5);

                double deltaX = playerPos.field_1352 - this.method_23317();
                double deltaZ = playerPos.field_1350 - this.method_23321();
                // The vehicle turns to face the player using the same atan2 convention as
                // navigation. The owner is recorded and the speed zeroed before the vehicle is
                // added to the world.
                this.targetYaw = (float) Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90;
                this.method_36456(this.targetYaw);
                this.field_6241 = this.targetYaw;
                setPotentialOwner(potentialController.method_5667());
                this.setSpeed(0f);

                potentialController.method_37908().method_8649(this);
                return true;
            }

            Thematic.LOGGER.debug("Failed to find valid position at distance level {}. Reducing distance.", distanceLevel);
        }

        Thematic.LOGGER.debug("Failed to find any valid spawn position after all attempts");
        return false;
    }

    private @javax.annotation.Nullable class_2338 findFlyingPosition(class_1937 world, class_2338 startPos) {
        class_238 size = this.method_33332(); // Get entity dimensions
        // Height and width are rounded up to whole blocks, and the width is the larger of the two
        // horizontal extents.
        int entityHeight = (int) Math.ceil(size.method_17940());
        int entityWidth = (int) Math.ceil(Math.max(size.method_17939(), size.method_17941()));

        Thematic.LOGGER.debug("Finding flying position from {} for entity size: {}x{}", startPos, entityWidth, entityHeight);

        // Try a few heights for flying vehicles
        for (int yOffset : new int[] { 0, 3, -3, 6, -6 }) {
            class_2338 checkPos = startPos.method_10086(yOffset);
            Thematic.LOGGER.debug("Checking flying position at {}", checkPos);

            // Check if there's enough space
            class_238 requiredSpace = new class_238(
                checkPos.method_10263() - (entityWidth / 2.0),
                checkPos.method_10264(),
                checkPos.method_10260() - (entityWidth / 2.0),
                checkPos.method_10263() + (entityWidth / 2.0),
                checkPos.method_10264() + entityHeight,
                checkPos.method_10260() + (entityWidth / 2.0)
            );

            boolean spaceClear = isSpaceClear(world, requiredSpace);
            boolean noEntities = world.method_8335(null, requiredSpace).isEmpty();

            if (!spaceClear) {
                Thematic.LOGGER.debug("Flying space not clear of blocks at {}", checkPos);
                continue;
            }
            if (!noEntities) {
                Thematic.LOGGER.debug("Flying space has entities at {}", checkPos);
                continue;
            }

            Thematic.LOGGER.debug("Found valid flying space at {}", checkPos);
            return checkPos;
        }
        return null;
    }

    private @javax.annotation.Nullable class_2338 findGroundPosition(class_1937 world, class_2338 startPos) {
        class_238 size = this.method_33332();
        int entityHeight = (int) Math.ceil(size.method_17940());
        int entityWidth = (int) Math.ceil(Math.max(size.method_17939(), size.method_17941()));

        Thematic.LOGGER.debug("Finding ground position from {} for entity size: {}x{}", startPos, entityWidth, entityHeight);

        // Try downward from start position
        for (int y = 0; y < 3; y++) {
            class_2338 checkPos = startPos.method_10087(y);
            class_2680 state = world.method_8320(checkPos);

            if (state.method_51367() && world.method_22347(checkPos.method_10084())) {
                class_2338 spawnPos = checkPos.method_10084();
                Thematic.LOGGER.debug("Found potential ground at {}, checking space", spawnPos);

                // Check if there's enough space
                class_238 requiredSpace = new class_238(
                    spawnPos.method_10263() - (entityWidth / 2.0),
                    spawnPos.method_10264(),
                    spawnPos.method_10260() - (entityWidth / 2.0),
                    spawnPos.method_10263() + (entityWidth / 2.0),
                    spawnPos.method_10264() + entityHeight,
                    spawnPos.method_10260() + (entityWidth / 2.0)
                );

                boolean spaceClear = isSpaceClear(world, requiredSpace);
                boolean noEntities = world.method_8335(null, requiredSpace).isEmpty();

                if (!spaceClear) {
                    Thematic.LOGGER.debug("Space not clear of blocks at {}", spawnPos);
                    continue;
                }
                if (!noEntities) {
                    Thematic.LOGGER.debug("Space has entities at {}", spawnPos);
                    continue;
                }

                Thematic.LOGGER.debug("Found valid space at {}", spawnPos);
                return spawnPos;
            }
        }
        return null;
    }

    private boolean canPathToPosition(class_1937 world, class_2338 spawnPos, class_1309 controller) {
        // For flying entities, just check line of sight
        if (canFly()) {
            boolean hasLineOfSight = hasLineOfSight(world, spawnPos, controller);
            Thematic.LOGGER.debug("Flying entity line of sight check: {}", hasLineOfSight);
            return hasLineOfSight;
        }

        // For ground entities, check if there's a simple path
        double distance = Math.sqrt(spawnPos.method_10262(controller.method_24515()));
        if (distance < 40) {
            boolean potentialPath = hasLineOfSight(world, spawnPos, controller);
            Thematic.LOGGER.debug("Pathing heuristic: distance={}, line of sight={}", distance, potentialPath);
            return potentialPath;
        }

        Thematic.LOGGER.debug("Entity too far away for simple pathing: {}", distance);
        return false;
    }

    private boolean hasLineOfSight(class_1937 world, class_2338 start, class_1309 target) {
        if (world == null || start == null || target == null) return false;

        // The ray runs from the spawn block's center to the target's eye position and ignores the
        // target itself.
        class_243 startVec = new class_243(start.method_10263() + 0.5,
                start.method_10264() + 0.5,
                start.method_10260() + 0.5);
        class_243 targetVec = target.method_33571();

        class_3959 context = new class_3959(startVec, targetVec,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                target);

        try {
            class_3965 result = world.method_17742(context);
            // Sight counts as clear if the ray hits nothing, or if it hits within 2 blocks of the
            // eye position. Any exception during the raycast is logged and treated as no sight.
            return result.method_17783() == class_239.class_240.field_1333 ||
                    result.method_17784().method_1022(targetVec) < 2.0;
        } catch (Exception e) {
            Thematic.LOGGER.error("Error in line of sight check: {}", e.getMessage());
            return false;
        }
    }

    private boolean isSpaceClear(class_1937 world, class_238 box) {
        // Minimums are floored and maximums ceiled, with exclusive upper bounds. For example, a
        // box from 0.5 to 2.5 on X checks block columns 0, 1 and 2.
        int minX = class_3532.method_15357(box.field_1323);
        int minY = class_3532.method_15357(box.field_1322);
        int minZ = class_3532.method_15357(box.field_1321);
        int maxX = class_3532.method_15384(box.field_1320);
        int maxY = class_3532.method_15384(box.field_1325);
        int maxZ = class_3532.method_15384(box.field_1324);

        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    mutable.method_10103(x, y, z);
                    class_2680 state = world.method_8320(mutable);
                    // Air passes without a shape lookup. Any other state whose collision shape is
                    // not empty makes the space blocked.
                    if (!state.method_26215()) {
                        class_265 shape = state.method_26220(world, mutable);
                        if (!shape.method_1110()) {  // If shape has volume, space is not clear
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true if this entity can fly
     */
    public boolean canFly() {
        // Subclasses that return true get gravity skipped, flying spawn search and
        // line-of-sight-only path checks.
        return false;
    }

    protected void method_5712(class_2338 pos, class_2680 block) {
    }

    public boolean method_5810() {
        return false;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void method_6091(class_243 pos) {
        if (this.method_5805()) {
            if (this.method_5782() && this.method_5642() != null) {
                this.method_5724(0.0F, pos);
            } else {
                this.method_5724(0.0F, pos);
            }
        }
    }

    public boolean method_5787() {
        return true;
    }

    @javax.annotation.Nullable
    public class_1309 method_5642() {
        // Only the first passenger counts as the rider, and only when it is a living entity. A
        // non-living first passenger yields null.
        return this.method_31483() instanceof class_1309 entity ? entity : null;
    }

    public class_2561 getAbilityDisplayText(AbstractVehicleAbility ability) {
        // A null ability yields empty text. Blocked state is checked only for a player rider;
        // otherwise the display is built as not blocked.
        if (ability == null)
            return class_2561.method_43473();

        class_1309 rider = this.method_5642();

        if (rider instanceof class_1657 player) {
            boolean isBlocked = ability.isBlocked(player);

            return ability.display(this, isBlocked);
        }

        return ability.display(this, false);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(moveController(this));
        // The door controller exposes triggerable animations named "open" and "close"; the damage
        // handler triggers "open" by that name.
        controllers.add(doorController(this).triggerableAnim("open", OPEN_DOOR).triggerableAnim("close", CLOSE_DOOR));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Returns null, so this vehicle produces no offspring.
     */
    public class_1296 method_5613(class_3218 level, class_1296 partner) {
        return null;
    }

    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_5809() {
        return false;
    }

    public void method_33572(boolean onFire) {
        // The on-fire state goes to the rider, if there is one, rather than to the vehicle.
        class_1309 targetEntity = method_5642();

        if (targetEntity != null) {
            targetEntity.method_33572(onFire);
        }
    }

    public boolean canRide(class_1657 playerEntity) {
        // Riding is refused when method_42148 holds. Otherwise the player must have a
        // GenericVehicleAbility whose vehicle entity type is exactly this vehicle's type.
        if (method_42148())
            return false;

        return getEquipAbility(playerEntity) != null;
    }

    public ThematicAbility getEquipAbility(class_1657 rider) {
        // An instance of any other ability class, or one bound to a different vehicle type, yields
        // null.
        if (ThematicHelper.getInstanceOf(rider, GenericVehicleAbility.class) instanceof GenericVehicleAbility genericVehicleAbility
                && genericVehicleAbility.getVehicleEntityEntityType() == getEntityType()) {
            return genericVehicleAbility;
        }

        return null;
    }

    private class_1299<? extends AbstractVehicleEntity> getEntityType() {
        return this.type;
    }

    public void setAutonomous() {
        this.field_6011.method_12778(AUTONOMOUS, true);
    }

    public VehicleConfig getConfig() {
        return this.config;
    }

    /**
     * Private setter used by create to reset a new instance to default config.
     */
    private void setConfig(VehicleConfig config) {
        this.config = config;
    }

    public double cameraOffset() {
        return 0;
    }

    @Override
    public @NotNull String getTimerIdentifier() {
        // The identifier comes from the entity type alone, so all vehicles of one type produce the
        // same identifier.
        return this.getEntityType().toString();
    }
}

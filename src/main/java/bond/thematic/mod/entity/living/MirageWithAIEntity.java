/*
 * Runs a mirage mob tied to an owning entity, the method_24921 result that the code treats as its
 * owner. Each tick it calls method_5650 and stops if field_6012 passes 800, if that owner is not a
 * class_1309, or if the owner lacks an active SpeedMiragesAbility. Otherwise it picks targets,
 * runs a charge-and-strike routine, drifts sideways while the owner vibrates, and now and then
 * trades places with the owner. handleAggressiveCharging, chargeAtTarget, stopCharging and
 * method_6121 share chargeTimer, chargeTarget and isCharging, and must agree on when a charge
 * ends.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.SpeedMiragesAbility;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1371;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class MirageWithAIEntity extends MirageEntity {
    // Constants for charge attack
    private static final double CHARGE_SPEED = 2.8;
    /**
     * Always compared in squared form, so the charge zone ends at 12 * 12 = 144.
     */
    private static final double CHARGE_RANGE = 12.0;
    /**
     * Set when a charge starts; a new charge may begin once the timer is back down to 5, so at
     * least 10 decrements after the last start.
     */
    private static final int CHARGE_COOLDOWN = 15;
    
    /**
     * A value of 0 or 1 picks the drift direction in handleVibrationOffset; any other value means
     * no drift. It is stored under "Offset" in NBT.
     */
    private int offset;
    private int chargeTimer = 0;
    private class_1309 chargeTarget = null;
    private boolean isCharging = false;

    /**
     * Leaves offset at 0, so this mirage uses the first drift direction.
     */
    public MirageWithAIEntity(class_1937 world) {
        super(ThematicEntities.MIRAGE_AI, world);
        this.initializeAI();
    }

    public MirageWithAIEntity(class_1937 world, int offset) {
        super(ThematicEntities.MIRAGE_AI, world);
        this.offset = offset;
        this.initializeAI();
    }

    /**
     * The 5.5 on field_23721 is the base damage that method_6121 reads back for each melee hit.
     */
    public static class_5132.class_5133 createMirageAIAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 500.0)
                .method_26868(class_5134.field_23719, 3.0)
                .method_26868(class_5134.field_23721, 5.5)
                .method_26868(class_5134.field_23717, 64.0)
                .method_26868(class_5134.field_23724, 10.0);
    }

    private void initializeAI() {
        this.field_5960 = true;
        this.method_5875(true);
    }

    @Override
    protected void method_5959() {
        // Five goals go on field_6201 (priorities 1 to 5) and two on field_6185, where the custom
        // TargetGoal ranks below class_1399.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1371(this));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1309.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new TargetGoal<>(this, class_1309.class));
    }

    @Override
    public boolean method_5655() {
        // Returns true only while the owner is a class_1309 and SpeedMiragesAbility reports it
        // vibrating; in every other case it returns false.
        if (this.method_24921() instanceof class_1309 owner) 
            return SpeedMiragesAbility.isVibrating(owner);
        return false;
    }

    @Override
    public void method_5773() {
        // Each of these three checks ends the tick before any targeting or movement runs, so no
        // later step can see a missing owner.
        if (field_6012 > 800) {
            method_5650(class_1297.class_5529.field_27001);
            return;
        }

        if (!(method_24921() instanceof class_1309 owner)) {
            method_5650(class_1297.class_5529.field_27001);
            return;
        }

        if (!ThematicHelper.instanceActive(owner, SpeedMiragesAbility.class)) {
            method_5650(class_1297.class_5529.field_27001);
            return;
        }

        // Targeting and the underground check run only when field_9236 is false.
        if(!method_37908().field_9236) {
            ensureNotUnderground();
        }

        // Enhanced AI targeting
        if(!method_37908().field_9236) {
            class_1309 currentTarget = method_5968();
            // Keeps the current target unless it is null, fails method_5805, or fails
            // isValidTarget; a null result from the search leaves the old target in place.
            if (currentTarget == null || !currentTarget.method_5805() || !isValidTarget(currentTarget)) {
                class_1309 newTarget = findNearestHostileTarget(owner);
                if (newTarget != null) {
                    method_5980(newTarget);
                }
            }
        }

        // Enhanced charge attack system
        handleAggressiveCharging();

        // Runs once per instance: the owner's field_42108 is copied into overrideAnimator the
        // first time an owner is found.
        if (!init) {
            overrideAnimator = owner.field_42108;
            init = true;
        }

        handleVibrationOffset(owner);

        method_5670();

        if(!method_37908().field_9236) {
            // When the count i is above zero, a countdown of 20 * (30 - i) is armed; for i = 3
            // that is 540 ticks, after which method_6097 sets the count to 2.
            int i = method_6022();
            if(i > 0) {
                if(field_6218 <= 0) {
                    field_6218 = 20 * (30 - i);
                }
                field_6218--;
                if(field_6218 <= 0) {
                    method_6097(i-1);
                }
            }

            // Runs on every 20th value of field_6012.
            if(field_6012 % 20 == 0) {
                method_6066().method_5539();
            }
        }

        if(!method_31481())
            method_6007();

        // nextFloat() above 0.98 gives about a 2% chance per tick, and only while the owner is not
        // vibrating. The owner and mirage swap positions, and the owner gets a 30-tick effect at
        // amplifier 2.
        if(!SpeedMiragesAbility.isVibrating(owner) && Thematic.random().nextFloat() > 0.98F) {
            class_243 passengerPos = method_24921().method_19538();
            class_243 pos = this.method_19538();
            method_24921().method_20620(pos.field_1352, pos.field_1351, pos.field_1350);
            this.method_20620(passengerPos.field_1352, passengerPos.field_1351, passengerPos.field_1350);

            if (method_24921() instanceof class_1309 livingEntity) 
                livingEntity.method_6092(new class_1293(ThematicStatusEffects.field_5924, 30, 2, false, false, false));
        }

        // Close-range strike against anything within 2 on each axis, skipping the owner.
        class_1309 entity1 = AbilityUtils.selectTarget(this, 2.0, 2.0, 2.0, false);
        if(entity1 != null && AbilityUtils.canHit(this, entity1) && entity1 != method_24921()) {
            // The look point is 1.2 to 1.8 below entity1's method_33571 position, chosen at random
            // each hit.
            float height = Thematic.random().nextFloat(1.2F, 1.8F);

            if(entity1.method_5671() != null) {
                entity1.method_33571();
                method_5702(entity1.method_5671().method_9219(), entity1.method_33571().method_1023(0, height, 0));
            }

            // Swings either the current hand or field_5810 with equal chance. Falls back to
            // field_5808 when method_6058 is null.
            class_1268 hand = method_6058() != null ? method_6058() : class_1268.field_5808;
            if(Thematic.random().nextBoolean())
                method_23667(hand, true);
            else
                method_23667(class_1268.field_5810, true);

            // Damage is scaled from the owner, not from the mirage's own attributes: an owner
            // attack of 10 deals 1.0.
            entity1.method_5643(Objects.requireNonNull(method_48923()).method_48812((class_1309) method_24921()), 0.1f * ThematicHelper.getAttack((class_1309) method_24921()));
        }

        float f;
        // d and e are the horizontal movement since the stored previous position; g is its squared
        // length.
        double d = method_23317() - field_6014;
        double e = method_23321() - field_5969;
        float g = (float)(d * d + e * e);
        float h = field_6283;
        f = 0.0F;
        field_6217 = field_6233;
        float l = 0.0F;
        // Counts as moving only above 0.0025 squared, a step longer than 0.05. For a step of 0.3,
        // g = 0.09 and f = 0.9.
        if (g > 0.0025000002F) {
            l = 1.0F;
            f = (float)Math.sqrt(g) * 3.0F;
            // 57.295776 converts the method_15349 result to degrees; the 90 offset turns it into a
            // facing angle.
            float m = (float) class_3532.method_15349(e, d) * 57.295776F - 90.0F;
            float n = class_3532.method_15379(class_3532.method_15393(method_36454()) - m);
            // If the facing and the movement angle differ by between 95 and 265 degrees, the body
            // faces the opposite way, so the mirage reads as stepping backwards.
            h = 95.0F < n && n < 265.0F ? m - 180.0F : m;
        }

        // A positive field_6251 overrides the movement-based facing with method_36454.
        if (field_6251 > 0.0F) {
            h = method_36454();
        }

        if (!this.method_24828()) {
            l = 0.0F;
        }

        // Eases field_6233 30% of the way toward l each tick: from 0 toward 1 it goes 0.3, then
        // 0.51.
        field_6233 = field_6233 + (l - field_6233) * 0.3F;
        method_37908().method_16107().method_15396("headTurn");

        f = this.method_6031(h, f);

        method_37908().method_16107().method_15407();
        method_37908().method_16107().method_15396("rangeChecks");

        // Each pair of loops shifts the previous angle by 360 until the gap is in [-180, 180).
        // With a current angle of 170 and a previous one of -175, the previous angle becomes 185,
        // a gap of -15.
        while (this.method_36454() - this.field_5982 < -180.0F) {
            this.field_5982 -= 360.0F;
        }

        while (this.method_36454() - this.field_5982 >= 180.0F) {
            this.field_5982 += 360.0F;
        }

        while (this.field_6283 - this.field_6220 < -180.0F) {
            this.field_6220 -= 360.0F;
        }

        while (this.field_6283 - this.field_6220 >= 180.0F) {
            this.field_6220 += 360.0F;
        }

        while (this.method_36455() - this.field_6004 < -180.0F) {
            this.field_6004 -= 360.0F;
        }

        while (this.method_36455() - this.field_6004 >= 180.0F) {
            this.field_6004 += 360.0F;
        }

        while (this.field_6241 - this.field_6259 < -180.0F) {
            this.field_6259 -= 360.0F;
        }

        while (this.field_6241 - this.field_6259 >= 180.0F) {
            this.field_6259 += 360.0F;
        }

        method_37908().method_16107().method_15407();
        // Accumulates the value returned by method_6031, not the raw movement.
        field_6255 += f;
        if (this.method_6128()) {
            this.field_6239++;
        } else {
            this.field_6239 = 0;
        }

        if (this.method_6113()) {
            this.method_36457(0.0F);
        }
    }

    // Charge attacks at nearby targets
    private void handleAggressiveCharging() {
        // The whole charge routine runs only when field_9236 is false, and not at all while the
        // owner vibrates; the cooldown does not tick down in either case.
        if (method_37908().field_9236) return;
        
        // Never charge if the owner is vibrating
        if (SpeedMiragesAbility.isVibrating((class_1309) method_24921())) {
            return;
        }

        // Update charge cooldown
        if (chargeTimer > 0) {
            chargeTimer--;
        }

        // Handle ongoing charge
        if (isCharging && chargeTarget != null) {
            // A charge goes on only while the target passes method_5805 and stays within squared
            // range 144; otherwise velocity is cleared.
            if (chargeTarget.method_5805() && method_5858(chargeTarget) <= CHARGE_RANGE * CHARGE_RANGE) {
                chargeAtTarget(chargeTarget);
            } else {
                stopCharging();
            }
            // Returning here means no new target is looked for while a charge is under way.
            return;
        }

        // Start new charge if cooldown allows
        if (chargeTimer > 5) return;

        class_1309 nearbyTarget = findAggressiveTarget();
        if (nearbyTarget != null) {
            startCharging(nearbyTarget);
        }
    }

    private class_1309 findAggressiveTarget() {
        // Searches 12 by 6 by 12, then accepts only valid targets with squared distance above 9
        // and at most 144, that is, 3 to 12 away.
        class_1309 target = AbilityUtils.selectTarget(this, CHARGE_RANGE, 6.0, CHARGE_RANGE, false);
        return (target != null && isValidTarget(target) && 
                method_5858(target) > 9 && method_5858(target) <= CHARGE_RANGE * CHARGE_RANGE) ? target : null;
    }

    private void startCharging(class_1309 target) {
        this.chargeTarget = target;
        this.isCharging = true;
        // Cooldown starts at the beginning of the charge, not at its end.
        this.chargeTimer = CHARGE_COOLDOWN;
        this.method_5980(target);
    }

    private void ensureNotUnderground() {
        // oldY equals the current Y, so the min always picks oldY + 1. Each call lifts the mirage
        // one unit while the feet or head block reports method_51366, which may take several
        // ticks.
        double oldY = method_23318();
        
        // Move up if the block at the feet or the head is solid
        if (this.method_37908().method_8320(this.method_24515()).method_51366() || 
            this.method_37908().method_8320(this.method_24515().method_10084()).method_51366()) {
            this.method_5814(this.method_23317(), Math.min(this.method_23318() + 10, oldY + 1), this.method_23321());
        }
    }

    private void stopCharging() {
        this.isCharging = false;
        this.chargeTarget = null;
        // Zeroes all velocity so that the 2.8 charge speed does not carry on after the charge.
        this.method_18800(0, 0, 0);
    }

    /**
     * The direction is flattened and normalised before scaling, so horizontal speed is always 2.8
     * and vertical velocity is set to 0.
     */
    private void chargeAtTarget(class_1309 target) {
        class_243 targetPos = target.method_19538();
        class_243 myPos = this.method_19538();
        
        // Calculate direction toward target
        class_243 direction = new class_243(
            targetPos.field_1352 - myPos.field_1352,
            0, // Don't affect Y velocity
            targetPos.field_1350 - myPos.field_1350
        ).method_1029();

        // Apply charge velocity toward target
        class_243 chargeVelocity = direction.method_1021(CHARGE_SPEED);
        
        // Set the velocity
        this.method_18800(chargeVelocity.field_1352, 0, chargeVelocity.field_1350);
        
        // Look at target
        this.method_5702(class_2183.class_2184.field_9851, targetPos);
        
        // Attack once close enough
        if (method_5858(target) < 5) {
            // stopCharging runs first, so isCharging is already false when method_6121 computes
            // knockback on this path.
            stopCharging();
            this.method_6121(target);
        }
    }

    @Override
    public void method_6007() {
        this.method_6119();
        this.method_16827();
        if (this.method_5787()) {
            this.field_6210 = 0;
            this.method_43391(this.method_23317(), this.method_23318(), this.method_23321());
        }

        if (this.field_6210 > 0) {
            // Moves 1/field_6210 of the remaining way toward the stored position: with 3 steps
            // left, going from 0 toward 3 lands at 1.
            double d = this.method_23317() + (this.field_6224 - this.method_23317()) / this.field_6210;
            double e = this.method_23318() + (this.field_6245 - this.method_23318()) / this.field_6210;
            double f = this.method_23321() + (this.field_6263 - this.method_23321()) / this.field_6210;
            double g = class_3532.method_15338(this.field_6284 - this.method_36454());
            this.method_36456(this.method_36454() + (float) g / this.field_6210);
            this.method_36457(this.method_36455() + (float) (this.field_6221 - this.method_36455()) / this.field_6210);
            this.field_6210--;
            this.method_5814(d, e, f);
            this.method_5710(this.method_36454(), this.method_36455());
        } else if (!this.method_6034()) {
            // With no interpolation steps and method_6034 false, velocity decays by 2% per tick.
            this.method_18799(this.method_18798().method_1021(0.98));
        }

        if (this.field_6265 > 0) {
            // Eases field_6241 toward field_6242 over field_6265 steps in the same way.
            this.field_6241 += (float) class_3532.method_15338(this.field_6242 - this.field_6241) / this.field_6265;
            this.field_6265--;
        }

        class_243 vec3d = this.method_18798();
        double h = vec3d.field_1352;
        double i = 0.0;
        double j = vec3d.field_1350;
        // Horizontal components under 0.003 snap to zero, and the vertical component is always
        // replaced with 0.
        if (Math.abs(vec3d.field_1352) < 0.003) {
            h = 0.0;
        }
        if (Math.abs(vec3d.field_1350) < 0.003) {
            j = 0.0;
        }
        this.method_18800(h, i, j);

        this.method_37908().method_16107().method_15396("ai");
        // method_6062 clears the jump flag and both movement inputs; the goal step in method_6023
        // runs only when method_6034 is true.
        if (this.method_6062()) {
            this.field_6282 = false;
            this.field_6212 = 0.0F;
            this.field_6250 = 0.0F;
        } else if (this.method_6034()) {
            this.method_37908().method_16107().method_15396("newAi");
            this.method_6023();
            this.method_37908().method_16107().method_15407();
        }
        this.method_37908().method_16107().method_15407();

        this.method_37908().method_16107().method_15396("jump");
        // Prefers method_6010 for a fluid when in it above method_29241 or not on the ground;
        // otherwise it uses method_6043 when on the ground or shallow.
        if (this.field_6282 && this.method_29920()) {
            double k;
            if (this.method_5771()) {
                k = this.method_5861(class_3486.field_15518);
            } else {
                k = this.method_5861(class_3486.field_15517);
            }
            boolean bl = this.method_5799() && k > 0.0;
            double l = this.method_29241();
            if (bl && (!this.method_24828() || k > l)) {
                this.method_6010(class_3486.field_15517);
            } else if (this.method_5771() && (!this.method_24828() || k > l)) {
                this.method_6010(class_3486.field_15518);
            } else if (this.method_24828() || bl && k <= l) {
                this.method_6043();
            }
        }
        this.method_37908().method_16107().method_15407();

        // No travel while the owner is vibrating
        if (this.method_24921() instanceof class_1309 livingEntity && SpeedMiragesAbility.isVibrating(livingEntity)) {
            // Returning here skips method_6091 entirely, so a vibrating owner leaves the mirage in
            // place apart from the drift in handleVibrationOffset.
            return;
        }

        this.method_37908().method_16107().method_15396("travel");
        // Inputs shrink by 2% every call before method_6091, e.g. 1.0 becomes 0.98.
        this.field_6212 *= 0.98F;
        this.field_6250 *= 0.98F;
        class_243 vec3d2 = new class_243(this.field_6212, this.field_6227, this.field_6250);
        this.method_6091(vec3d2);
        this.method_37908().method_16107().method_15407();
    }

    @Override
    protected void method_5958() {
        super.method_5958();
    }

    /**
     * Tried in order: the entity from the owner's method_6065, then the owner's own target if the
     * owner is a class_1308, then a valid entity in a 15/8/15 box.
     */
    private class_1309 findNearestHostileTarget(class_1309 owner) {
        // First try whoever attacked the owner
        if (owner.method_6065() != null && owner.method_6065().method_5805() && isValidTarget(owner.method_6065())) {
            return owner.method_6065();
        }
            
        // Then try owner's target if it's a mob
        if (owner instanceof class_1308 mobOwner && mobOwner.method_5968() != null 
                && mobOwner.method_5968().method_5805() && isValidTarget(mobOwner.method_5968())) {
            return mobOwner.method_5968();
        }

        // Then a valid target close by
        class_1309 baseTarget = AbilityUtils.selectTarget(this, 15.0, 8.0, 15.0, false);
        // The wider 25/10/25 search result that follows is returned without the isValidTarget
        // check and may be null.
        if (baseTarget != null && isValidTarget(baseTarget)) {
            return baseTarget;
        }

        // Fall back to anything in a wider range
        return AbilityUtils.selectTarget(this, 25.0, 10.0, 25.0, false);
    }

    private void handleVibrationOffset(class_1309 owner) {
        boolean isVibrating = SpeedMiragesAbility.isVibrating(owner);
        
        // While vibrating, each tick moves the mirage 0.045 along X and the opposite along Z, so
        // over 20 ticks it drifts 0.9 on each axis.
        if (!method_37908().field_9236 && isVibrating) {
            float modifier = 0.045f;

            if (offset == 0) {
                this.method_5814(
                    this.method_23317() + modifier,
                    this.method_23318(),
                    this.method_23321() - modifier
                );
            } else if (offset == 1) {
                this.method_5814(
                    this.method_23317() - modifier,
                    this.method_23318(),
                    this.method_23321() + modifier
                );
            }
        }
    }

    /**
     * Rejects null, the owner, and any MirageEntity, which includes this class; everything else
     * passes if method_5805 is true.
     */
    boolean isValidTarget(class_1309 entity) {
        if (entity == null) return false;
        if (entity == method_24921()) return false; // Don't target owner
        if (entity instanceof MirageEntity || entity instanceof MirageWithAIEntity) return false; // Don't target mirages
        return entity.method_5805(); // Allow targeting any living entity
    }

    // Melee attack with extra knockback while charging
    @Override
    public boolean method_6121(class_1297 target) {
        // Uses the field_23721 attribute, 5.5 from createMirageAIAttributes, and applies knockback
        // only if method_5643 reports the hit landed.
        float damage = (float) method_26825(class_5134.field_23721);
        if (target.method_5643(method_48923().method_48812(this), damage)) {
            // Add knockback
            double d = target.method_23317() - this.method_23317();
            double e = target.method_23321() - this.method_23321();
            double f = Math.sqrt(d * d + e * e);
            if (f > 0.0) {
                float charge = isCharging ? 1.3f : 1.0f;
                // Knockback is 0.4 along the unit direction with 0.2 lift. A target at dx = 3, dz
                // = 4 gets (0.24, 0.2, 0.32), or (0.312, 0.2, 0.416) while charging.
                target.method_5762((d / f) * 0.4 * charge, 0.2, (e / f) * 0.4 * charge);
            }
            
            this.method_6104(class_1268.field_5808);
            
            if (isCharging) {
                stopCharging(); // End charge after landing a hit
            }
            return true;
        }
        return false;
    }

    // Write the offset to NBT
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Offset", offset);
    }

    // Read the offset from NBT
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Restores the drift direction saved by method_5652 under the same "Offset" key.
        offset = nbt.method_10550("Offset");
    }

    /**
     * Adds one condition to the inherited class_1400 check: the chosen field_6644 must not be the
     * mirage's owner.
     */
    static class TargetGoal<T extends class_1309> extends class_1400<T> {

        private final MirageEntity mirage;

        public TargetGoal(MirageEntity mirage, Class<T> targetEntityClass) {
            super(mirage, targetEntityClass, false);
            this.mirage = mirage;
        }

        @Override
        public boolean method_6264() {
            if (!super.method_6264()) {
                return false;
            }

            // Runs only after the parent check has succeeded and set field_6644.
            return this.mirage.method_24921() != this.field_6644;
        }
    }
}

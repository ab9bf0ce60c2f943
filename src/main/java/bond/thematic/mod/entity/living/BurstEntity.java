/*
 * Defines a projectile that deals a fixed damage to the first entity it hits and ends on entity or
 * block hits or after maxLifetime. Each tick, the method_8608 side draws a trail segment from the
 * previous method_33571 position to the current one. The colour comes from the owning player's
 * corps type. The previous-position fields are shifted once per tick after drawing, and the next
 * tick reads them back.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.effect.TrailParticleEffect;
import bond.thematic.api.util.ThematicColorHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

public class BurstEntity extends class_1665 {

	/**
	 * Public and mutable. It is passed unscaled to method_5643 on an entity hit.
	 */
	public float damage = 4.0F;
	/**
	 * Checked with >= on the side where method_8608 is false. With the default of 200, the burst
	 * ends on the tick field_6012 reaches 200.
	 */
	public int maxLifetime = 200;

	/**
	 * The method_33571 value from the previous tick, used as the trail segment's start. It is null
	 * until the owner constructor or the first tick sets it.
	 */
	private class_243 previousEyePos = null;
	private class_243 previousPreviousEyePos = null;

	public BurstEntity(class_1299<? extends BurstEntity> entityType, class_1937 world) {
		super(entityType, world);
		// Set once at construction; BeamEntity and BulletEntity instead apply it again every tick.
		this.method_5875(true);
	}

	public BurstEntity(class_1937 world) {
		this(ThematicEntities.BURST_ENTITY_ENTITY_TYPE, world);
	}

	public BurstEntity(class_1937 world, class_1309 owner) {
		this(ThematicEntities.BURST_ENTITY_ENTITY_TYPE, world);
		this.method_7432(owner);
		// Starts at the owner's x and z, 0.1 below the owner's method_23320 value.
		this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
		if (this.method_37908() != null) {
			this.previousEyePos = this.method_33571();
		}

	}

	@Override
	public void method_5773() {
		super.method_5773();

		// Stops the tick early once method_31481 reports true, so no trail is drawn and the
		// history is not updated.
		if (this.method_31481()) return;

		// A trail is drawn only on the method_8608 side and only for a class_1657 owner.
		if (this.method_37908().method_8608() && this.method_24921() instanceof class_1657 player) {
			final CorpsType corpsType = ThematicHelper.getCorpsType(player);
			final float value = 0.95F;

			final float scalar = 1.5F;
			final float lengthMultiplier = 1.0F;

			int trailColor = 0;

			// With no corps type the colour stays 0. Otherwise the corps colour gets an alpha
			// channel built from 0.95.
			if (corpsType != null)
				trailColor = ThematicColorHelper.withAlpha(ThematicColorHelper.channelFromFloat(value), corpsType.getColor().getColor());

			// Skipped while field_6012 is 0 or no earlier position exists, because a segment needs
			// two points.
			if (this.field_6012 > 0 && this.previousEyePos != null) {
				final class_243 currentEyePos = this.method_33571();

				// The rotation vectors keep x at 0. The current tick uses method_36454 and
				// method_36455, and the previous one uses field_5982 and field_6004.
				final class_243 currentRYP = new class_243(0, this.method_36454(), this.method_36455());
				final class_243 previousRYP = new class_243(0, this.field_5982, this.field_6004);

				final TrailParticleEffect effect = new TrailParticleEffect(ThematicParticleTypes.TRAIL_PARTICLE_EFFECT_PARTICLE_TYPE, trailColor, currentRYP, previousRYP, currentEyePos, this.previousEyePos, 0, scalar, lengthMultiplier);

				// A null field_1687 skips the spawn.
				if (class_310.method_1551().field_1687 != null)
					class_310.method_1551().field_1687.method_8406(effect, this.method_23317(), this.method_23318(), this.method_23321(), 0D, 0D, 0D);
			}
		}

		// Shifts the history one step, then stores this tick's position for the next tick's trail.
		if (this.previousEyePos != null) {
			this.previousPreviousEyePos = previousEyePos;
		}
		this.previousEyePos = this.method_33571();

		if (this.field_6012 == 0 && this.previousEyePos == null) {
			this.previousEyePos = this.method_33571();
		}

		if (!this.method_37908().method_8608() && this.field_6012 >= this.maxLifetime) {
			this.method_31472();
		}
	}

	@Override
	protected void method_7488(class_239 hitResult) {
		// Only hits whose type is not field_1331 reach the superclass handler; entity hits are
		// handled entirely below.
		if (hitResult.method_17783() != class_239.class_240.field_1331) super.method_7488(hitResult);
		if (this.method_31481()) return;

		if (!this.method_37908().method_8608()) {
			class_1297 owner = this.method_24921();

			if (hitResult.method_17783() == class_239.class_240.field_1331) {
				class_3966 entityHitResult = (class_3966) hitResult;

				class_1297 hitEntity = entityHitResult.method_17782();

				// Hitting the owner returns early, so no damage is dealt and the burst keeps
				// flying.
				if (hitEntity.equals(owner)) return;

				class_1282 damageSource;

				// A class_1309 owner gives method_48815(this, livingOwner). Any other owner, or
				// none, falls back to method_48831().
				if (owner instanceof class_1309 livingOwner) {
					damageSource = this.method_48923().method_48815(this, livingOwner);
				} else {
					damageSource = this.method_48923().method_48831();
				}

				hitEntity.method_5643(damageSource, this.damage);

				this.method_31472();
			} else if (hitResult.method_17783() == class_239.class_240.field_1332) {
				this.method_31472();
			}
		}
	}

	@Override
	protected boolean method_34713(final class_1657 player) {
		// Returns false for every player passed in.
		return false;
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		this.method_31472();
	}

	@Override
	protected class_3414 method_7440() {
		return class_3417.field_14891;
	}

	@Override
	protected class_1799 method_7445() {
		return class_1802.field_8162.method_7854();
	}
}

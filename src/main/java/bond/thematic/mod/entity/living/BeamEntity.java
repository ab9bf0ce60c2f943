/*
 * Defines a projectile that applies a list of AbilityEffect objects when it hits something, then
 * calls method_5768 or method_31472. The constructors set up the damage modifier, the effect list
 * and the ignoreDamagePunishment flag. method_7454 and method_24920 then walk the same list in
 * order. method_5773 calls method_31472 once field_6012 passes 50.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BeamEntity extends class_1665 implements GeoEntity {
	private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Passed to the four-argument AbilityEffect.effect call on living hits. Constructors that take
	 * no modifier set it to 0.125.
	 */
	float damageModifier;
	/**
	 * Starts empty, so a beam built without a list runs no effects on a hit.
	 */
	private List<AbilityEffect> effects = new ArrayList<>();

	/**
	 * Only the constructor that takes a class_1657 sets this; every other constructor leaves it
	 * false.
	 */
	private boolean ignoreDamagePunishment = false;

	public BeamEntity(final class_1299<? extends class_1665> entityType, final class_1937 world) {
		super(entityType, world);
		this.damageModifier = 0.125F;
	}

	public BeamEntity(final class_1937 world) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = 0.125F;
	}

	/**
	 * Records the shooter with method_7432 and sets field_7572 to class_1666.field_7592; the list
	 * constructor repeats the same setup.
	 */
	public BeamEntity(final class_1937 world, final class_1309 shooter, final float damageModifier) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = damageModifier;
		this.method_7432(shooter);
		this.field_7572 = class_1665.class_1666.field_7592;
	}

	public BeamEntity(final class_1937 world, final class_1309 shooter, final float damageModifier, final List<AbilityEffect> effects) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = damageModifier;
		// Stores the caller's list object itself, so later changes the caller makes to it show up
		// in the hit loops.
		this.effects = effects;
		this.method_7432(shooter);
		this.field_7572 = class_1665.class_1666.field_7592;
	}

	/**
	 * Delegates to the three-argument constructor, so shooter, modifier and field_7572 are already
	 * set before the flag.
	 */
	public BeamEntity(final class_1937 world, final class_1657 playerEntity, final float damageModifier, final boolean ignoreDamagePunishment) {
		this(world, playerEntity, damageModifier);
		this.ignoreDamagePunishment = ignoreDamagePunishment;
	}

	@Override
	protected void method_7454(final class_3966 entityHitResult) {
		// With no hit entity, method_5768 runs at once and the effect loop is skipped.
		if (entityHitResult.method_17782() == null) {
			this.method_5768();
			return;
		}

		// Each effect first gets the world and the target's method_24515 value. Two more calls
		// follow only when the target and the owner from method_24921 are both class_1309. A
		// non-living target or an owner of another type gets just the first call.
		for (final AbilityEffect abilityEffect : this.effects) {
			abilityEffect.effect(this.method_5770(), entityHitResult.method_17782().method_24515());
			if (entityHitResult.method_17782() instanceof final class_1309 livingEntity) {
				if (this.method_24921() instanceof final class_1309 owner) {
					abilityEffect.effect((class_1309) entityHitResult.method_17782(), owner);
					abilityEffect.effect(this, livingEntity, owner, this.damageModifier);
				}
			}
		}

		this.method_5768();
	}

	@Override
	public boolean method_5753() {
		return true;
	}

	@Override
	protected void method_24920(final class_3965 blockHitResult) {
		// Every effect sees the block hit and this beam, in list order, before method_31472 runs.
		for (final AbilityEffect abilityEffect : this.effects) {
			abilityEffect.effect(blockHitResult, this);
		}
		this.method_31472();
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Applied again on every tick, always after the superclass tick.
		this.method_5875(true);
		// With the limit of 50, method_31472 is first called on the tick where field_6012 reaches
		// 51.
		if (this.field_6012 > 50) {
			this.method_31472();
		}
	}

	@Override
	protected class_1799 method_7445() {
		return new class_1799(class_1802.field_8162);
	}

	/**
	 * Empty, so GeckoLib receives no animation controllers for this entity.
	 */
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.animatableInstanceCache;
	}

	@Override
	protected class_3414 method_7440() {
		return ThematicSounds.BEAM;
	}

	public boolean isIgnoreDamagePunishment() {
		return this.ignoreDamagePunishment;
	}
}

/*
 * Defines a projectile like BeamEntity that runs AbilityEffect objects on what it hits. It differs
 * in four ways: it copies the effect list into its own, it gates owner-based effects on the
 * owner's thematic$canHit check, and it emits a trail particle each tick. It also lasts until
 * field_6012 exceeds 250. Every constructor uses ThematicEntities.LASER_ENTITY. Any optional
 * particleType is stored at construction.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.RelativeParticleData;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BulletEntity extends class_1665 implements GeoEntity {
	private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

	private final float damageModifier;
	/**
	 * Final and filled by addAll, so the bullet holds its own list of the effects passed in. The
	 * world-only constructor leaves it empty.
	 */
	private final List<AbilityEffect> effects = new ArrayList<>();

	private final boolean ignoreDamagePunishment = false;

	/**
	 * Set only by the five-argument constructor; null in all others.
	 */
	private class_2394 particleType = null;

	public BulletEntity(final class_1937 world) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = 0.125F;
	}

	public BulletEntity(final class_1937 world, final class_1309 shooter, final float damageModifier) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = damageModifier;
		this.method_7432(shooter);
		this.field_7572 = class_1665.class_1666.field_7592;
	}

	public BulletEntity(final class_1937 world, final class_1309 shooter, final float damageModifier, final List<AbilityEffect> effects) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = damageModifier;
		this.effects.addAll(effects);
		this.method_7432(shooter);
		this.field_7572 = class_1665.class_1666.field_7592;
	}


	public BulletEntity(final class_1937 world, final class_1309 shooter, final float damageModifier, final List<AbilityEffect> effects, final class_2394 particleType) {
		super(ThematicEntities.LASER_ENTITY, world);
		this.damageModifier = damageModifier;
		// A null effects list is accepted here and leaves the bullet with no effects.
		if (effects != null)
			this.effects.addAll(effects);
		this.method_7432(shooter);
		this.field_7572 = class_1665.class_1666.field_7592;
		this.particleType = particleType;
	}

	@Override
	protected void method_7454(final class_3966 entityHitResult) {
		if (entityHitResult.method_17782() == null) {
			this.method_5768();
			return;
		}

		for (final AbilityEffect abilityEffect : this.effects) {
			abilityEffect.effect(this.method_5770(), entityHitResult.method_17782().method_24515());
			if (entityHitResult.method_17782() instanceof final class_1309 livingEntity) {
				// The owner's thematic$canHit check on the target gates the two owner-based calls.
				// The first call, with the world and the target's method_24515 value, still runs
				// for every effect.
				if (this.method_24921() instanceof final class_1309 owner && owner.thematic$canHit(livingEntity)) {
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
		for (final AbilityEffect abilityEffect : this.effects) {
			abilityEffect.effect(blockHitResult, this);
		}
		this.method_31472();
	}

	@Override
	public void method_5773() {
		super.method_5773();
		this.method_5875(true);

		class_1675.method_7484(this, 0.5F);

		// trail particle spawned one step behind the bullet, moving with it
		final class_243 spawnPos = new class_243(this.method_23317() - this.method_18798().field_1352, this.method_23318() - this.method_18798().field_1351 + 0.15, this.method_23321() - this.method_18798().field_1350);
		// The particle is given the bullet's current velocity as its own motion, so it moves in
		// step with the bullet.
		final RelativeParticleData particleData = new RelativeParticleData(class_2398.field_11205, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, this.method_18798().field_1352, this.method_18798().field_1351, this.method_18798().field_1350);
		// Spawned on every tick through RELATIVE_PLAYER_PARTICLE_SYSTEM, using the world from
		// method_37908.
		ThematicParticleSystems.RELATIVE_PLAYER_PARTICLE_SYSTEM.spawn(this.method_37908(), spawnPos, particleData);

		// The limit of 250 is five times BeamEntity's 50. method_31472 first runs on the tick
		// where field_6012 reaches 251.
		if (this.field_6012 > 250) {
			this.method_31472();
		}
	}

	@Override
	protected class_1799 method_7445() {
		return new class_1799(class_1802.field_8162);
	}

	public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.animatableInstanceCache;
	}

	@Override
	protected class_3414 method_7440() {
		return class_3417.field_15045;
	}

	/**
	 * Returns the literal false; the final field beside it is also fixed at false.
	 */
	public boolean isIgnoreDamagePunishment() {
		return false;
	}
}

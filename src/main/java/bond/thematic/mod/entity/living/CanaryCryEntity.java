/*
 * Defines a projectile that flies straight from its owner, checking for a hit every tick and
 * damping its velocity. On hitting a living target it deals the owner's canary_cry ability damage,
 * plus a bonus that grows with field_6012. A crippling variant also applies three status effects.
 * Any entity or block hit ends it, and so does field_6012 passing 240.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;


import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4970;

public class CanaryCryEntity extends class_1676 {
	/**
	 * Set only by the three-argument constructor.
	 */
	private boolean isCrippling = false;

	public CanaryCryEntity(final class_1299<? extends CanaryCryEntity> entityType, final class_1937 world) {
		super(entityType, world);
	}

	public CanaryCryEntity(final class_1937 world) {
		this(ThematicEntities.CANARY_CRY_ENTITY_ENTITY_TYPE, world);
	}

	public CanaryCryEntity(final class_1937 world, final class_1657 owner) {
		this(ThematicEntities.CANARY_CRY_ENTITY_ENTITY_TYPE, world);
		this.method_7432(owner);
		// start just in front of the shooter's body, slightly below eye height
		this.method_5814(owner.method_23317() - (owner.method_17681() + 1.0F) * 0.5D * class_3532.method_15374(owner.field_6283 * 0.017453292F), owner.method_23320() - 0.10000000149011612D, owner.method_23321() + (owner.method_17681() + 1.0F) * 0.5D * class_3532.method_15362(owner.field_6283 * 0.017453292F));
	}

	public CanaryCryEntity(final class_1937 world, final class_1657 owner, boolean isCrippling) {
		this(ThematicEntities.CANARY_CRY_ENTITY_ENTITY_TYPE, world);
		this.isCrippling = isCrippling;
		this.method_7432(owner);
		// Same placement as the two-argument constructor. The factor 0.017453292 converts
		// field_6283 from degrees to radians, and the offset is half of method_17681 plus 1. For a
		// width of 0.6 that gives 0.8 blocks, and y sits 0.1 below method_23320.
		this.method_5814(owner.method_23317() - (owner.method_17681() + 1.0F) * 0.5D * class_3532.method_15374(owner.field_6283 * 0.017453292F), owner.method_23320() - 0.10000000149011612D, owner.method_23321() + (owner.method_17681() + 1.0F) * 0.5D * class_3532.method_15362(owner.field_6283 * 0.017453292F));
	}

	public void method_5773() {
		super.method_5773();
		// method_31472 is called once field_6012 exceeds 240, but the rest of this tick still
		// runs.
		if (this.field_6012 > 240) {
			this.method_31472();
		}

		class_243 vec3d = this.method_18798();
		// The collision check uses the current velocity, and its result goes straight to
		// method_7488 before the entity moves.
		class_239 hitResult = class_1675.method_49997(this, this::method_26958);
		this.method_7488(hitResult);
		// The next position uses the velocity before damping, so the 0.99 scale and 0.06 drop only
		// affect the following tick. A velocity of (1, 0, 0) moves it 1 block now and leaves
		// (0.99, -0.06, 0) for next tick when method_5740 is false.
		double d = this.method_23317() + vec3d.field_1352;
		double e = this.method_23318() + vec3d.field_1351;
		double f = this.method_23321() + vec3d.field_1350;
		this.method_26962();
		float g = 0.99F;
		float h = 0.06F;
		// Calls method_31472 without moving if no block state in the bounding box passes
		// method_26215, or if method_5816 is true.
		if (this.method_37908().method_29546(this.method_5829()).noneMatch(class_4970.class_4971::method_26215)) {
			this.method_31472();
		} else if (this.method_5816()) {
			this.method_31472();
		} else {
			this.method_18799(vec3d.method_1021(0.99F));
			if (!this.method_5740()) {
				this.method_18799(this.method_18798().method_1031(0.0, -0.06F, 0.0));
			}

			this.method_5814(d, e, f);
		}


		if (this.method_37908().field_9236) {
			this.method_37908().method_8406(ThematicParticleTypes.CRY, this.method_23317(), this.method_23318(), this.method_23321(), 1.0 + d, e, f);
		}
	}

	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		class_1297 attacker = this.method_24921();
		// Damage and crippling need a class_1309 owner, a class_1309 target and the target's
		// thematic$canHit check against the owner. Otherwise only the super call and method_31472
		// run.
		if (attacker instanceof class_1309 livingEntity && entityHitResult.method_17782() instanceof class_1309 hit && hit.thematic$canHit(livingEntity)) {
			var ability = ThematicHelper.getAbility(livingEntity, "canary_cry");
			if (ability != null) {
				// The bonus grows with field_6012. Ability damage 6 at field_6012 40 gives 6 +
				// 0.25 × 40 = 16. Without a canary_cry ability no damage is dealt, but crippling
				// still applies.
				entityHitResult.method_17782().method_5643(this.method_48923().method_48800(this, livingEntity), (float) (ability.damage(livingEntity) + 0.25F * this.field_6012));
			}
			if (isCrippling) {
				// Durations are written as 20 times a count: 300, 80 and 60. Each effect gets a
				// third argument of 4.
				hit.method_6092(new class_1293(ThematicStatusEffects.BLEED, 20 * 15, 4));
				hit.method_6092(new class_1293(ThematicStatusEffects.STAGGER, 20 * 4, 4));
				hit.method_6092(new class_1293(ThematicStatusEffects.field_5919, 20 * 3, 4));
			}
		}
		this.method_31472();
	}

	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
		this.method_31472();
	}


	/**
	 * The empty body replaces the superclass version, so that code does not run here.
	 */
	protected void method_5693() {
	}
}

/*
 * Defines a short-lived projectile, owned by a player, that releases gas particles and applies
 * random status effects to living entities in its box. It persists only while its owner wears
 * armor and has the "smokescreen" ability active. Otherwise it is removed on the same tick, with a
 * small explosion when the owner is a player in armor. Nothing is saved to NBT, hitting an entity
 * does nothing, and hitting a block removes it on the server.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class SmokeScreenEntity extends class_1665 {

	private final Random random = new Random();

	public SmokeScreenEntity(class_1299<? extends SmokeScreenEntity> entityType, class_1937 world) {
		super(entityType, world);
	}

	public SmokeScreenEntity(class_1937 world) {
		this(ThematicEntities.SMOKE_SCREEN_ENTITY_ENTITY_TYPE, world);
	}

	public SmokeScreenEntity(class_1937 world, class_1657 playerEntity) {
		super(ThematicEntities.SMOKE_SCREEN_ENTITY_ENTITY_TYPE, world);
		this.method_7432(playerEntity);

		// The pickup rule is set only on the constructor that takes a player owner.
		this.field_7572 = class_1665.class_1666.field_7592;
	}


	@Override
	public void method_5773() {
		super.method_5773();

		// One particle is spawned every 20 ticks, offset by up to 0.25 on each axis and drifting
		// slowly upward.
		if (this.field_6012 % 20 == 0) {
			double sourceX = this.method_19538().field_1352;
			double sourceY = this.method_19538().field_1351;
			double sourceZ = this.method_19538().field_1350;
			double offsetRange = 0.5;
			double offsetX = (Thematic.random.nextDouble() - 0.5) * offsetRange;
			double offsetY = (Thematic.random.nextDouble() - 0.5) * offsetRange;
			double offsetZ = (Thematic.random.nextDouble() - 0.5) * offsetRange;

			this.method_37908().method_8406(ThematicParticleTypes.PURPLE_GAS, sourceX + offsetX, sourceY + offsetY, sourceZ + offsetZ, 0.0, 0.0125, 0.0);
		}

		// Only entities that are alive and whose boxes overlap this entity's box are considered.
		List<class_1309> entities = this.method_37908().method_8390(class_1309.class, this.method_5829(), class_1309::method_5805);
		// Effects are applied only while the owner is a player with the ability active, and only
		// to entities for which thematic$canHit allows the owner to hit them.
		if (this.method_24921() instanceof class_1657 playerOwner && AbilityUtils.isActive(playerOwner, "smokescreen")) {
			for (class_1309 living : entities) {
				if (this.method_24921() instanceof class_1309 attacking && living.thematic$canHit(attacking)) {
					// nextInt(30) == 1 is a 1-in-30 chance per tick. nextInt(10, 30) gives a
					// duration of 10 to 29 ticks, and an effect is never reapplied while the
					// entity still has it.
					if (Thematic.random.nextInt(30) == 1 && !living.method_6059(ThematicStatusEffects.field_5911)) {
						living.method_6092(new class_1293(ThematicStatusEffects.field_5911, Thematic.random.nextInt(10, 30), 99));
					}

					if (Thematic.random.nextInt(30) == 1 && !living.method_6059(ThematicStatusEffects.field_5919)) {
						living.method_6092(new class_1293(ThematicStatusEffects.field_5919, Thematic.random.nextInt(10, 30), 99));
					}

					// Stagger is the most likely effect at 1 in 10 per tick and lasts 20 to 49
					// ticks.
					if (Thematic.random.nextInt(10) == 1 && !living.method_6059(ThematicStatusEffects.STAGGER)) {
						living.method_6092(new class_1293(ThematicStatusEffects.STAGGER, Thematic.random.nextInt(20, 50), 80));
					}

					if (Thematic.random.nextInt(50) == 1 && !living.method_6059(ThematicStatusEffects.MOTION)) {
						living.method_6092(new class_1293(ThematicStatusEffects.MOTION, Thematic.random.nextInt(1, 5), 80));
					}

					if (Thematic.random.nextInt(60) == 1 && !living.method_6059(ThematicStatusEffects.field_5899)) {
						living.method_6092(new class_1293(ThematicStatusEffects.field_5899, Thematic.random.nextInt(10, 40), 20));
					}
				}
			}
		}

		if (this.method_24921() instanceof class_1657 playerEntity) {
			ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
			if (armor != null) {

				// An active ability is the only path that keeps the entity alive; every other path
				// reaches a removal below.
				if (AbilityUtils.isActive(playerEntity, "smokescreen")) {
					return;
				}
				// An owner wearing armor whose ability has ended gets a 0.15-power explosion at
				// this position before removal.
				this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), 0.15F, class_1937.class_7867.field_40888);
				this.method_31472();
			} else {
				this.method_31472();
			}

		}
		// Any entity whose owner is not a player is removed after its first tick.
		this.method_31472();

	}

	@Override
	public class_2487 method_5647(class_2487 nbt) {
		// Nothing is written or read, so after a reload the entity has no saved state.
		return nbt;
	}

	@Override
	public void method_5652(class_2487 nbt) {
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		// Block hits remove the entity on the server only; the client copy follows the server
		// removal.
		if (!this.method_37908().field_9236) {
			this.method_31472();
		}
	}

	@Override
	protected class_1799 method_7445() {
		return new class_1799(class_1802.field_8162);
	}

	@Override
	public class_3414 method_7440() {
		return null;
	}


}

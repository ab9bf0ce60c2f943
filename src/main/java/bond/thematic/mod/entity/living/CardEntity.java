/*
 * Defines a thrown card that damages the first living entity it hits, other than its stored owner.
 * On any hit type except field_1333 it creates an explosion on the non-field_9236 side, then calls
 * method_31472. Its picked-up item is a KINETIC_CARD stack.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3856;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class CardEntity extends class_1665 implements class_3856 {
	/**
	 * Kept apart from method_7432. Damage spares only this entity, while the explosion is
	 * attributed to method_24921. The world-only constructor leaves it null.
	 */
	private final class_1297 owner;
	private final float damage;

	public CardEntity(class_1937 world) {
		super(ThematicEntities.CARD_ENTITY, world);
		this.owner = null;
		this.damage = 0.0F;
		this.method_5710(120.0F, 180.0F);
	}

	public CardEntity(class_1937 world, class_1297 owner, float damage) {
		super(ThematicEntities.CARD_ENTITY, world);
		this.damage = damage;
		this.owner = owner;
		this.method_5710(120.0F, 180.0F);
	}

	@Override
	public boolean method_5809() {
		return false; // no fire
	}

	@Override
	public class_1799 method_7495() {
		return new class_1799(ThematicMiscItems.KINETIC_CARD);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		class_1297 hitEntity = entityHitResult.method_17782();
		// Compares by reference, so only this exact owner instance is spared. With a null owner,
		// every class_1309 target is damaged.
		if (hitEntity instanceof class_1309 living && living != this.owner) {
			// The damage source is built from the target itself through method_48812.
			living.method_5643(method_48923().method_48812(living), this.damage);
		}
	}

	@Override
	protected void method_7488(class_239 hitResult) {
		super.method_7488(hitResult);
		// Any hit type except field_1333 ends the card. The explosion happens only where
		// field_9236 is false, while method_31472 runs on both sides.
		if (hitResult.method_17783() != class_239.class_240.field_1333) {
			if (!this.method_37908().field_9236) {
				createExplosion();
			}
			this.method_31472();
		}
	}

	public void createExplosion() {
		// Power 0.75, centred on the card's current position and attributed to method_24921.
		method_37908().method_8537(method_24921(), method_23317(), method_23318(), method_23321(), 0.75F, false, class_1937.class_7867.field_40888);
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
	}

	@Override
	protected class_1799 method_7445() {
		return class_1799.field_8037;
	}

	@Override
	public void method_5773() {
		super.method_5773();
	}

	/**
	 * Fixed at 1.0 whatever the entity's state.
	 */
	public float getScale() {
		return 1.0F;
	}
}

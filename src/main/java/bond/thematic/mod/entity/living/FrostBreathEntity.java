/*
 * Gives the fire-breath projectile a frost variant: it swaps the trail particle, calls
 * method_31472 when it hits a block, and replaces the on-hit effect. Because affect checks for
 * field_5909 before it applies that effect, the first hit only applies field_5909, and a later hit
 * on a victim that still has it also adds FROZEN.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3965;

public class FrostBreathEntity extends FireBreathEntity {
    public FrostBreathEntity(class_1299<? extends FrostBreathEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public FrostBreathEntity(class_1937 world) {
        this(ThematicEntities.FROST_BREATH_ENTITY_ENTITY_TYPE, world);
    }

    public FrostBreathEntity(class_1937 world, class_1309 owner, float damage) {
        super(ThematicEntities.FROST_BREATH_ENTITY_ENTITY_TYPE, world, owner, damage);
    }

    @Override
    protected class_2394 trailParticle() {
        return class_2398.field_28013;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        this.method_31472();
    }

    @Override
    protected void affect(class_1309 owner, class_1309 victim) {
        victim.method_5646();
        // The check runs before field_5909 is applied below, so a freshly hit victim fails it. A
        // second hit inside the 60-tick window passes it.
        if (victim.method_6059(ThematicStatusEffects.field_5909)) {
            // FROZEN lasts 40 ticks at amplifier 1, with both boolean flags of class_1293 set
            // false.
            victim.method_6092(new class_1293(ThematicStatusEffects.FROZEN, 40, 1, false, false));
        }
        victim.method_6092(new class_1293(ThematicStatusEffects.field_5909, 60, 2));
        // The damage source is built from this projectile and the owner, and the amount is the
        // damage handed to the constructor.
        victim.method_5643(this.method_48923().method_48800(this, owner), this.damage);
    }
}

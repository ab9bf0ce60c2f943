/*
 * A beam projectile that, when a player's beam strikes a living entity, applies confusion and 4
 * damage, and is removed on any entity or block hit.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_8046;

public class DragonBeamEntity extends class_1665 implements class_8046 {
    public DragonBeamEntity(class_1937 world) {
        super(ThematicEntities.DRAGON_BEAM_ENTITY_TYPE, world);
    }

    public DragonBeamEntity(class_1657 player) {
        super(ThematicEntities.DRAGON_BEAM_ENTITY_TYPE, player.method_37908());
        super.method_7432(player);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (method_24921() instanceof class_1657 player && entityHitResult.method_17782() instanceof class_1309 living){
            // Confusion lasts 12 ticks at amplifier 2, with both boolean flags false.
            living.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 12, 2, false, false));
            entityHitResult.method_17782().method_5643(entityHitResult.method_17782().method_48923().method_48802(player), 4);
        }
        // Removal sits outside the check, so the beam is discarded even when the owner is not a
        // player or the entity hit is not living.
        method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        // Returns the empty stack constant.
        return class_1799.field_8037;
    }
}

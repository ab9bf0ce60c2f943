/*
 * A BeamEntity whose world-only constructor uses ThematicEntities.LARGER_LASER_ENTITY. It removes
 * itself once field_6012 passes 20, on both sides.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public class UnleashBeamEntity extends BeamEntity {
    public UnleashBeamEntity(class_1937 world) {
        super(ThematicEntities.LARGER_LASER_ENTITY, world);
    }

    public UnleashBeamEntity(class_1937 world, class_1309 shooter, float damage, List<AbilityEffect> effects) {
        super(world, shooter, damage, effects);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Checked after the parent tick, so the parent's handling still runs on the final tick.
        if (this.field_6012 > 20) {
            this.method_31472();
        }
    }
}

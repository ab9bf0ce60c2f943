/*
 * A larger BeamEntity registered under LARGE_LASER_ENTITY. The full constructor passes owner,
 * value and effects to BeamEntity and then sets damageModifier to 0.5f. The world-only constructor
 * leaves damageModifier as BeamEntity sets it.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

import software.bernie.geckolib.animatable.GeoEntity;

public class LargeBeamEntity extends BeamEntity implements GeoEntity {
    public LargeBeamEntity(class_1937 world) {
        super(ThematicEntities.LARGE_LASER_ENTITY, world);
    }

    public LargeBeamEntity(class_1937 world, class_1309 sentinel, float v, List<AbilityEffect> effects) {
        super(world, sentinel, v, effects);
        damageModifier = 0.5f;
    }
}

/*
 * Default hit check casts the implementing object to class_1309 and delegates to
 * AbilityUtils.canHit.
 */
package bond.thematic.api.transformers;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;

public interface CanHitInject {
    default boolean thematic$canHit(class_1309 other) {
        return AbilityUtils.canHit((class_1309) this, other);
    }
}

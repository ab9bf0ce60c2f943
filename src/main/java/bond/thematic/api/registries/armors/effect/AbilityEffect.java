/*
 * Base for ability effects, with four empty effect hooks: a world position, a target hit by an
 * attacker, a projectile hit carrying damage, and a block hit. Subclasses override only the hooks
 * they react to.
 */
package bond.thematic.api.registries.armors.effect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3965;

public abstract class AbilityEffect {

    public void effect(class_1937 world, class_2338 pos) {
    }

    public void effect(class_1309 target, class_1309 attacker) {
    }

    public void effect(class_1297 projectile, class_1309 target, class_1309 owner, float damage) {
    }

    public void effect(class_3965 blockHitResult, class_1297 source) {
    }
}

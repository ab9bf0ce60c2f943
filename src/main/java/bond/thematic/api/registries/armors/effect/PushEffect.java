/*
 * Pushes a target away from an attacker by passing a fixed strength and the attacker-minus-target
 * offsets from method_23317 and method_23321 to method_6005, then sets field_6037.
 */
package bond.thematic.api.registries.armors.effect;

import net.minecraft.class_1309;

public class PushEffect extends AbilityEffect {
    private final double strength;

    public PushEffect(double strength) {
        this.strength = strength;
    }

    public PushEffect() {
        this(1.5);
    }

    @Override
    public void effect(class_1309 target, class_1309 attacker) {
        target.method_6005(this.strength, attacker.method_23317() - target.method_23317(), attacker.method_23321() - target.method_23321());
        target.field_6037 = true;
    }
}

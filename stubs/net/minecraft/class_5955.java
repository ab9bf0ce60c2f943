// Stand-in for Minecraft's Oxidizable (class_5955): copper blocks and their oxidation steps.
package net.minecraft;

import java.util.Optional;

public interface class_5955 {
    class_5955.class_5811 method_33622();

    static Optional<class_2248> method_34734(class_2248 block) {
        // Only these four blocks step back here, while Minecraft's table also covers other copper
        // blocks.
        class_2248[] chain = {class_2246.field_27119, class_2246.field_27118, class_2246.field_27117, class_2246.field_27116};
        for (int i = 1; i < chain.length; i++) {
            if (chain[i] == block) {
                return Optional.of(chain[i - 1]);
            }
        }
        return Optional.empty();
    }

    static Optional<class_2680> method_34735(class_2680 state) {
        return method_34734(state.method_26204()).map(block -> block.method_34725(state));
    }

    enum class_5811 {
        field_28704,
        field_28705,
        field_28706,
        field_28707;
    }
}

/*
 * Contract for items that break more than the targeted block. Implementers return the extra
 * positions for a break and name their pattern type, which has one value, SQUARE_3X3.
 */
package bond.thematic.api.registries.item.construct.behavior;

import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface MultiBlockBreaker {
    Set<class_2338> getAdditionalBreakPositions(class_1937 world, class_2338 pos, class_2680 state, class_1657 player);

    MiningPatternType getMiningPatternType();

    enum MiningPatternType {
        SQUARE_3X3
    }
}

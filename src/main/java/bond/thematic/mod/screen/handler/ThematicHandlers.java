/*
 * Registers the suit bench screen handler type as thematic:suit_bench when the class loads. The
 * factory takes a sync id and the player inventory. init has an empty body and only forces that
 * load.
 */
package bond.thematic.mod.screen.handler;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ThematicHandlers {
    public static final class_3917<SuitBenchScreenHandler> SUIT_BENCH = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_43902("thematic", "suit_bench"), new class_3917<>(SuitBenchScreenHandler::new, class_7701.field_40182));

    public static void init() {
    }
}

/*
 * Binds the suit bench handler type to SuitBenchScreen on the client, so opening that handler
 * shows this screen. init must run before the handler is first opened.
 */
package bond.thematic.mod.screen;

import bond.thematic.mod.screen.handler.ThematicHandlers;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class ThematicScreens {
    public static void init() {
        class_3929.method_17542(ThematicHandlers.SUIT_BENCH, SuitBenchScreen::new);
    }
}

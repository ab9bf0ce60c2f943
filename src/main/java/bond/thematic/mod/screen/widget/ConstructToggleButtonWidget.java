/*
 * A toggle button widget that passes position, size and initial state straight to its parent and
 * adds no behavior.
 */
package bond.thematic.mod.screen.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_361;

@Environment(EnvType.CLIENT)
public class ConstructToggleButtonWidget extends class_361 {
    public ConstructToggleButtonWidget(int x, int y, int width, int height, boolean toggled) {
        super(x, y, width, height, toggled);
    }
}

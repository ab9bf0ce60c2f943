/*
 * Renders a Patchouli book page listing a suit's stats. The suit string is resolved through the
 * item registry, and anything that is not a ThematicArmor leaves the page blank. The armor's name
 * is drawn at the top, then each stat appears on its own line as a translated name, a colon and
 * its integer value. Rows start at y 16 and step down 11 pixels each.
 */
package bond.thematic.api.patchouli;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

import vazkii.patchouli.client.book.BookPage;

@Environment(EnvType.CLIENT)
public class SuitStatsPage extends BookPage {
    String suit;

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float pticks) {
        if (this.suit == null || !(class_7923.field_41178.method_10223(class_2960.method_12829(this.suit)) instanceof ThematicArmor armor)) return;
        class_310 client = class_310.method_1551();

        graphics.method_51433(client.field_1772, armor.method_7848().getString(), 4, 2, 0x000000, false);
        int y = 16;
        for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
            // A null stat key is skipped without using up a row, so the rows stay contiguous.
            if (entry.getKey() == null) continue;
            String line = class_2561.method_43471(entry.getKey().getName()).getString() + ": " + entry.getValue();
            graphics.method_51433(client.field_1772, line, 4, y, 0x000000, false);
            y += 11;
        }
    }
}

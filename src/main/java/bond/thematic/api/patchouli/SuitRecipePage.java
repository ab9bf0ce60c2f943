/*
 * Renders a Patchouli book page for one suit's crafting recipe. The suit string is parsed as an
 * identifier and resolved to an item through the item registry. The page then scans the SUIT_BENCH
 * recipes from the client's recipe manager and draws the first one whose return item matches. It
 * shows the result's name, up to ten ingredient slots in a five-wide grid with their overlays, and
 * the result item below them.
 */
package bond.thematic.api.patchouli;

import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.mod.Thematic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

import vazkii.patchouli.client.book.BookPage;

@Environment(EnvType.CLIENT)
public class SuitRecipePage extends BookPage {
    /**
     * Never assigned in this class, and a null value makes the page draw nothing.
     */
    String suit;

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float pticks) {
        class_310 client = class_310.method_1551();
        // Without a network handler there is no recipe manager to read, so the page stays blank.
        if (this.suit == null || client.method_1562() == null) return;
        class_1792 suitItem = class_7923.field_41178.method_10223(class_2960.method_12829(this.suit));

        for (SuitRecipe recipe : client.method_1562().method_2877().method_30027(Thematic.SUIT_BENCH)) {
            if (recipe.getReturnItem().method_7909() != suitItem) continue;

            graphics.method_51433(client.field_1772, recipe.getReturnItem().method_7964().getString(), 4, 2, 0x000000, false);
            for (int i = 0; i < 10; i++) {
                class_1799 ingredient = recipe.getBuyItem(i);
                if (ingredient.method_7960()) continue;
                // Example: slot 7 sits at column 2, row 1, so it is drawn at x = 13 + 36 = 49 and
                // y = 20 + 18 = 38.
                int x = 13 + (i % 5) * 18;
                int y = 20 + (i / 5) * 18;
                graphics.method_51427(ingredient, x, y);
                graphics.method_51431(client.field_1772, ingredient, x, y);
            }
            graphics.method_51427(recipe.getReturnItem(), 49, 64);
            // Only the first matching recipe is drawn, even if several produce the same suit.
            return;
        }
    }
}

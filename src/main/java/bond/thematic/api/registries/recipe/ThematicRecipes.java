/*
 * Registers the suit recipe serializer under Constants.SUIT_BENCH_RECIPES when the class loads.
 * JSON recipes are parsed through SuitRecipe.CODEC. The network form is a count, that many
 * requirement stacks, then the return stack. init() has no body, so calling it only forces the
 * class, and with it the registration, to load.
 */
package bond.thematic.api.registries.recipe;

import bond.thematic.mod.Constants;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ThematicRecipes {
    public static final class_1865<SuitRecipe> SUIT_RECIPE = class_2378.method_10230(class_7923.field_41189, Constants.SUIT_BENCH_RECIPES, new class_1865<SuitRecipe>() {
        @Override
        public SuitRecipe method_8121(class_2960 id, JsonObject json) {
            // The copy keeps the caller's JSON unchanged when the id is added. An id already
            // present in the file is kept.
            JsonObject copy = json.deepCopy();
            if (!copy.has("id")) copy.addProperty("id", id.toString());
            return SuitRecipe.CODEC.parse(JsonOps.INSTANCE, copy).getOrThrow(false, error -> { });
        }

        @Override
        public SuitRecipe method_8122(class_2960 id, class_2540 buf) {
            List<class_1799> ingredients = new ArrayList<>();
            // Reads mirror method_8124. For a written count of 3, three stacks become the
            // ingredients and the fourth stack read is the return item.
            int size = buf.method_10816();
            for (int i = 0; i < size; i++) {
                ingredients.add(buf.method_10819());
            }
            return new SuitRecipe(id, ingredients, buf.method_10819());
        }

        @Override
        public void method_8124(class_2540 buf, SuitRecipe recipe) {
            // The write order must match method_8122, or the reader takes the return item for an
            // ingredient.
            buf.method_10804(recipe.getRequirements().length);
            for (class_1799 stack : recipe.getRequirements()) {
                buf.method_10793(stack);
            }
            buf.method_10793(recipe.getReturnItem());
        }
    });

    public static void init() {
    }
}

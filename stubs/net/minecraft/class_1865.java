// Stand-in for Minecraft's RecipeSerializer (class_1865): reads and writes one kind of recipe.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    class_1865<class_3861> field_9042 = method_17724("smelting", new class_1865<class_3861>() {
        @Override
        public class_3861 method_8121(class_2960 id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            class_1856 input = class_1856.method_8102(json.get("ingredient"));
            class_1799 output;
            if (json.get("result").isJsonObject()) {
                JsonObject result = json.getAsJsonObject("result");
                output = new class_1799(class_1856.itemById(result.get("item").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
            } else {
                output = new class_1799(class_1856.itemById(json.get("result").getAsString()));
            }
            float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
            int cookTime = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200;
            return new class_3861(id, group, input, output, experience, cookTime);
        }

        @Override
        public class_3861 method_8122(class_2960 id, class_2540 buf) {
            throw new UnsupportedOperationException("Smelting recipes are not sent over the network here");
        }

        @Override
        public void method_8124(class_2540 buf, class_3861 recipe) {
            throw new UnsupportedOperationException("Smelting recipes are not sent over the network here");
        }
    });

    T method_8121(class_2960 id, JsonObject json);

    T method_8122(class_2960 id, class_2540 buf);

    void method_8124(class_2540 buf, T recipe);

    static <S extends class_1865<T>, T extends class_1860<?>> S method_17724(String id, S serializer) {
        return class_2378.method_10230(class_7923.field_41189, new class_2960(id), serializer);
    }
}

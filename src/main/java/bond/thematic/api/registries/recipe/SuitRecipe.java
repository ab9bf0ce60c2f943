/*
 * Describes a suit-bench recipe as ten required stacks in fixed positions plus one result. CODEC
 * reads and writes it, and toNbt writes it with keys buy0 to buy9 plus returnItem. method_8115
 * checks a SuitBenchScreenHandler slot by slot against the requirements; when the result is a
 * ThematicArmorAlt, it also requires the matching main armor in slot 11. Recipes are equal when
 * their result items match, and they sort by the result's name string.
 */
package bond.thematic.api.registries.recipe;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;

import org.jetbrains.annotations.NotNull;

public class SuitRecipe implements Comparable<SuitRecipe>, class_1860<SuitBenchScreenHandler> {
    /**
     * Decoding passes the ingredients list to the three-argument constructor, which pads or
     * truncates it to ten entries. Encoding writes the whole ten-entry array, padding included, so
     * a recipe decoded from three ingredients re-encodes with ten.
     */
    public static final Codec<SuitRecipe> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_2960.field_25139.fieldOf("id").forGetter(SuitRecipe::method_8114),
                    Codec.list(class_1799.field_24671).fieldOf("ingredients").forGetter(recipe -> List.of(recipe.requirements)),
                    class_1799.field_24671.fieldOf("result").forGetter(SuitRecipe::getReturnItem)
            ).apply(instance, SuitRecipe::new)
    );
    private final class_2960 identifier;
    /**
     * Always ten entries, and each index matches the handler slot it is checked against in
     * method_8115.
     */
    private final class_1799[] requirements;
    private final class_1799 returnItem;

    public SuitRecipe(class_2960 id, List<class_1799> itemStacks, class_1799 itemStack) {
        this.identifier = id;
        this.returnItem = itemStack;
        // Entries past the tenth are ignored, and short lists are padded: a three-stack list fills
        // indices 0 to 2 and sets 3 to 9 to class_1799.field_8037.
        requirements = new class_1799[10];
        for (int i = 0; i < 10; i++) {
            if (itemStacks.size() <= i) {
                requirements[i] = class_1799.field_8037;
            } else {
                requirements[i] = itemStacks.get(i);
            }
        }
    }

    public SuitRecipe() {
        // Placeholder recipe with identifier empty:empty and field_8037 as the result and in all
        // ten positions.
        this.identifier = class_2960.method_43902("empty", "empty");
        this.returnItem = class_1799.field_8037;
        this.requirements = new class_1799[10];
        for (int i = 0; i < 10; i++) {
            requirements[i] = class_1799.field_8037;
        }
    }

    /**
     * A negative index, or one of 10 or above, returns class_1799.field_8037 instead of throwing.
     */
    public class_1799 getBuyItem(int index) {
        if (index < 0 || index >= requirements.length) {
            return class_1799.field_8037;
        }
        return requirements[index];
    }

    public class_1799[] getRequirements() {
        return requirements;
    }

    public class_1799 getReturnItem() {
        return returnItem;
    }

    /**
     * Returns null when the result's item is not a ThematicArmor, so callers must check the
     * result.
     */
    public ThematicArmor getArmorItem() {
        if (returnItem.method_7909() instanceof ThematicArmor) {
            return (ThematicArmor) returnItem.method_7909();
        }
        return null;
    }

    public class_2487 toNbt() {
        class_2487 nbtCompound = new class_2487();

        for (int i = 0; i < 10; i++) {
            nbtCompound.method_10566("buy" + i, requirements[i].method_7953(new class_2487()));
        }

        nbtCompound.method_10566("returnItem", returnItem.method_7953(new class_2487()));

        return nbtCompound;
    }

    /**
     * The caller must pass exactly ten stacks in requirement order, or the length check fails.
     * Each pair is tested only with class_1799.method_7984; unlike method_8115, counts are not
     * compared.
     */
    public boolean matchesBuyItems(class_1799... itemStacks) {
        if (itemStacks.length != requirements.length) {
            return false;
        }

        for (int i = 0; i < itemStacks.length; i++) {
            if (!class_1799.method_7984(itemStacks[i], requirements[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "SuitRecipe{" +
                "requirements=" + Arrays.toString(requirements) +
                ", returnItem=" + returnItem +
                '}';
    }

    /**
     * Equality depends only on the result item, so recipes with different requirements or
     * identifiers but the same result item are equal and have the same hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuitRecipe that = (SuitRecipe) o;
        return Objects.equals(this.returnItem.method_7909(), that.returnItem.method_7909());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.returnItem.method_7909());
    }

    /**
     * Sorts by the result's display string using String.compareTo, so different items with
     * identical names compare as 0.
     */
    @Override
    public int compareTo(@NotNull SuitRecipe o) {
        return this.returnItem.method_7964().getString().compareTo(o.returnItem.method_7964().getString());
    }

    @Override
    public class_3956<?> method_17716() {
        return Thematic.SUIT_BENCH;
    }

    /**
     * Checks run in this order: the handler's method_5442 test fails at once, then the slot 11
     * rule, then slots 0 to 9. Slot 10 is never inspected.
     */
    @Override
    public boolean method_8115(SuitBenchScreenHandler inventory, class_1937 world) {
        if (inventory.method_5442()) {
            return false;
        }

        // For a ThematicArmorAlt result, slot 11 must hold exactly alt.getMainArmor(). A slot 11
        // stack for which method_7960 is true fails before the item is compared.
        if (getReturnItem().method_7909() instanceof ThematicArmorAlt alt) {
            if (inventory.method_5438(11).method_7960()) {
                return false;
            }
            if (inventory.method_5438(11).method_7909() != alt.getMainArmor()) {
                return false;
            }
        }
        // Each slot must pass method_7984 against its requirement and hold at least the required
        // count. For example, a requirement of 4 is met by 4 or more in that slot, but not by 3.
        for (int i = 0; i < requirements.length; i++) {
            if (!class_1799.method_7984(inventory.method_5438(i), requirements[i])) {
                return false;
            }
            if (inventory.method_5438(i).method_7947() < requirements[i].method_7947()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public class_1799 method_8116(SuitBenchScreenHandler inventory, class_5455 registryManager) {
        return returnItem;
    }

    @Override
    public boolean method_8113(int width, int height) {
        return false;
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return returnItem;
    }

    @Override
    public class_2960 method_8114() {
        return identifier;
    }

    @Override
    public class_1865<?> method_8119() {
        return ThematicRecipes.SUIT_RECIPE;
    }
}

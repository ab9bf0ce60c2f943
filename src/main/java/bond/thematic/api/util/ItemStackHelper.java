package bond.thematic.api.util;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public class ItemStackHelper {

    // Set the display name of the ItemStack
    public static class_1799 setDisplayName(class_1799 stack, class_2561 name) {
        // Applies class_124.field_1070 to a copy made by method_27661, then sets it as the stack's
        // name.
        stack.method_7977( name.method_27661().method_27692(class_124.field_1070));
        return stack;
    }

    // Add lore to the ItemStack (one or more lines)
    public static class_1799 addLore(class_1799 stack, class_2561... loreLines) {
        class_2487 displayTag = stack.method_7911("display");
        // Existing string lore is kept and new lines are appended, so calling this twice repeats
        // the lines.
        class_2499 loreList = displayTag.method_10554("Lore", 8); // 8 = string list

        for (class_2561 line : loreLines) {
            // Each line is stored as a serialized JSON text string.
            loreList.add(class_2519.method_23256(class_2561.class_2562.method_10867(line)));
        }

        // The list is written back so that a newly created list actually ends up in the display
        // tag.
        displayTag.method_10566("Lore", loreList);
        return stack;
    }

    // Add lore to the ItemStack (accepts a list of Text objects for multiline lore)
    public static class_1799 addLore(class_1799 stack, List<class_2561> loreLines) {
        class_2487 displayTag = stack.method_7911("display");
        class_2499 loreList = displayTag.method_10554("Lore", 8); // 8 = string list

        for (class_2561 line : loreLines) {
            loreList.add(class_2519.method_23256(class_2561.class_2562.method_10867(line)));
        }

        displayTag.method_10566("Lore", loreList);
        return stack;
    }

    // Set name and add lore in a fluent manner with multiple lines
    public static class_1799 setNameAndLore(class_1799 stack, class_2561 name, class_2561... loreLines) {
        // The name is set before the lore. Both change the passed stack itself and return it.
        setDisplayName(stack, name);
        addLore(stack, loreLines);
        return stack;
    }

    // Set name and add lore in a fluent manner with a list of multiline Text objects
    public static class_1799 setNameAndLore(class_1799 stack, class_2561 name, List<class_2561> loreLines) {
        setDisplayName(stack, name);
        addLore(stack, loreLines);
        return stack;
    }
}

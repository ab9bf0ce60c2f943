// Stand-in for Patchouli's PatchouliAPI: gives guide book stacks for a book id.
package vazkii.patchouli.api;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class PatchouliAPI {
    private static final IPatchouliAPI INSTANCE = new IPatchouliAPI() {
        private class_1792 guideBook;

        @Override
        public synchronized class_1799 getBookStack(class_2960 book) {
            // The guide book item is registered the first time a stack is asked for, whereas
            // Patchouli registers it at startup.
            if (this.guideBook == null)
                this.guideBook = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, new class_2960("patchouli", "guide_book"), new class_1792(new class_1792.class_1793().method_7889(1)));
            class_1799 stack = new class_1799(this.guideBook);
            stack.method_7948().method_10582("patchouli:book", book.toString());
            return stack;
        }
    };

    private PatchouliAPI() {
    }

    public static IPatchouliAPI get() {
        return INSTANCE;
    }

    public interface IPatchouliAPI {
        class_1799 getBookStack(class_2960 book);
    }
}

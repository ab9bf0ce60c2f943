// Stand-in for Minecraft's GameOptions (class_315): the vanilla key bindings, enabled resource packs, perspective and field of view.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Minecraft loads and saves these options from a file; here every value is a field default and
 * nothing is read or written.
 */
public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement");
    public final class_304 field_1867 = new class_304("key.sprint", 341, "key.categories.movement");
    public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    /**
     * Minecraft's full list also holds the hotbar, chat, drop and other keys, so code looping over
     * this array sees only these ten.
     */
    public final class_304[] field_1839 = new class_304[]{field_1886, field_1904, field_1894, field_1913, field_1881, field_1849, field_1903, field_1832, field_1867, field_1822};
    public List<String> field_1887 = new ArrayList<>(List.of("vanilla"));
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return this.perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public class_7172<Integer> method_41808() {
        return this.fov;
    }
}

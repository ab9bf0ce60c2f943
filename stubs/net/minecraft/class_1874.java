// Stand-in for Minecraft's AbstractCookingRecipe (class_1874): one input cooked into one output.
package net.minecraft;

public abstract class class_1874 implements class_1860<class_1263> {
    private final class_3956<?> type;
    private final class_2960 id;
    private final String group;
    private final class_1856 input;
    private final class_1799 output;
    private final float experience;
    private final int cookTime;

    public class_1874(class_3956<?> type, class_2960 id, String group, class_1856 input, class_1799 output, float experience, int cookTime) {
        this.type = type;
        this.id = id;
        this.group = group;
        this.input = input;
        this.output = output;
        this.experience = experience;
        this.cookTime = cookTime;
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 world) {
        return this.input.test(inventory.method_5438(0));
    }

    @Override
    public class_1799 method_8116(class_1263 inventory, class_5455 registryManager) {
        return this.output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return true;
    }

    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return this.output;
    }

    @Override
    public class_2960 method_8114() {
        return this.id;
    }

    @Override
    public class_3956<?> method_17716() {
        return this.type;
    }

    @Override
    public String method_8112() {
        return this.group;
    }

    public float method_8171() {
        return this.experience;
    }

    public int method_8167() {
        return this.cookTime;
    }
}

// Stand-in for Minecraft's BlockEntity (class_2586): data kept at a block position, saved to NBT.
package net.minecraft;

public abstract class class_2586 {
    protected final class_2591<?> field_11864;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_1937 method_10997() {
        return this.field_11863;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    public boolean method_11002() {
        return this.field_11863 != null;
    }

    public class_2338 method_11016() {
        return this.field_11867;
    }

    public class_2680 method_11010() {
        return this.cachedState;
    }

    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    public class_2591<?> method_11017() {
        return this.field_11864;
    }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        this.method_11007(nbt);
        return nbt;
    }

    public class_2487 method_16887() {
        return new class_2487();
    }

    public boolean method_11004(int type, int data) {
        return false;
    }

    public class_2596<?> method_38235() {
        return null;
    }

    /**
     * Does nothing in this stub; Minecraft's version, when a world is set, marks the position
     * changed in that world and updates nearby comparators.
     */
    public void method_5431() {
    }

    public boolean method_11015() {
        return this.field_11865;
    }

    public void method_11012() {
        this.field_11865 = true;
    }

    public void method_10996() {
        this.field_11865 = false;
    }
}

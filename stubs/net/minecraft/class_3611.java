// Stand-in for Minecraft's Fluid (class_3611): a fluid kind with its states; plain, no flowing.
package net.minecraft;

/**
 * Gives a fluid its state manager and default state, with none of Minecraft's flow behaviour.
 */
public abstract class class_3611 {
    protected final class_2689<class_3611, class_3610> field_17955;
    private class_3610 defaultState;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        this.method_15775(builder);
        this.field_17955 = builder.method_11668(class_3611::method_15785, class_3610::new);
        this.defaultState = this.field_17955.method_11664();
    }

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
    }

    public class_2689<class_3611, class_3610> method_15783() {
        return this.field_17955;
    }

    protected final void method_15781(class_3610 state) {
        this.defaultState = state;
    }

    public final class_3610 method_15785() {
        return this.defaultState;
    }

    public boolean method_15794() {
        return false;
    }

    public abstract int method_15789(class_4538 world);

    /**
     * Always gives air's default state, where Minecraft requires each fluid to supply its own
     * block state.
     */
    public class_2680 method_15790(class_3610 state) {
        return class_2246.field_10124.method_9564();
    }
}

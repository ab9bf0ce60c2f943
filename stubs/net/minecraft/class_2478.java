// Stand-in for Minecraft's AbstractSignBlock (class_2478): a sign of a wood type; no sign block entity here.
package net.minecraft;

public abstract class class_2478 extends class_2237 implements class_3737 {
    private final class_4719 type;

    protected class_2478(class_4970.class_2251 settings, class_4719 type) {
        super(settings);
        this.type = type;
    }

    public abstract float method_49814(class_2680 state);

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Gives null in this stub; Minecraft creates a sign block entity.
        return null;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }
}

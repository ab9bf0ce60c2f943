// Stand-in for Minecraft's BedBlock (class_2244): a coloured bed facing one way; nobody sleeps.
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    private final class_1767 color;

    public class_2244(class_1767 color, class_4970.class_2251 settings) {
        super(settings);
        this.color = color;
        this.method_9590(this.method_9564().method_11657(class_2741.field_12528, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only facing and occupied are registered, so this bed is a single block, unlike
        // Minecraft's, which also has a head or foot part.
        builder.method_11667(field_11177, class_2741.field_12528);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(field_11177, context.method_8042());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }
}

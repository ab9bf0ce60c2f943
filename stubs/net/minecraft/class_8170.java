// Stand-in for Minecraft's BrushableBlock (class_8170): a block that a brush uncovers, with its brushing sounds.
package net.minecraft;

public class class_8170 extends class_2237 {
    private final class_2248 baseBlock;
    private final class_3414 brushingSound;
    private final class_3414 brushingCompleteSound;

    public class_8170(class_2248 baseBlock, class_4970.class_2251 settings, class_3414 brushingSound, class_3414 brushingCompleteSound) {
        super(settings);
        this.baseBlock = baseBlock;
        this.brushingSound = brushingSound;
        this.brushingCompleteSound = brushingCompleteSound;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_8174(pos, state);
    }
}

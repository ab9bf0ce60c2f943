// Stand-in for Minecraft's LookAroundTask (class_4110): keeps a mob looking at its remembered target.
package net.minecraft;

import java.util.Map;

public class class_4110 extends class_4097<class_1308> {
    public class_4110(int minRunTime, int maxRunTime) {
        super(Map.of(class_4140.field_22355, true), minRunTime, maxRunTime);
    }

    @Override
    protected boolean method_18927(class_3218 world, class_1308 entity, long time) {
        // Minecraft also checks that the target is visible.
        return entity.method_18868().method_18896(class_4140.field_22355);
    }

    @Override
    protected void method_18924(class_3218 world, class_1308 entity, long time) {
        entity.method_18868().method_46873(class_4140.field_22355).ifPresent(target -> entity.method_5988().method_6226(target, 30.0F, 30.0F));
    }
}

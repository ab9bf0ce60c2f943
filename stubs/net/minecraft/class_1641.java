// Stand-in for Minecraft's ZombieVillagerEntity (class_1641): a zombie that keeps its villager data.
package net.minecraft;

public class class_1641 extends class_1588 implements class_3851 {
    /**
     * Fixed here; Minecraft's constructor picks a random profession.
     */
    private class_3850 villagerData = new class_3850(class_3854.field_17073, class_3852.field_17051, 1);

    public class_1641(class_1299<? extends class_1641> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_3850 method_7231() {
        return this.villagerData;
    }

    @Override
    public void method_7195(class_3850 villagerData) {
        this.villagerData = villagerData;
    }
}

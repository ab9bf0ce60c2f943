// Stand-in for Minecraft's VillagerEntity (class_1646): a villager with its type, profession and level.
package net.minecraft;

public class class_1646 extends class_1296 implements class_3851, class_1655 {
    private class_3850 villagerData;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        this(type, world, class_3854.field_17073);
    }

    public class_1646(class_1299<? extends class_1646> type, class_1937 world, class_3854 villagerType) {
        super(type, world);
        this.villagerData = new class_3850(villagerType, class_3852.field_17051, 1);
    }

    public static class_5132.class_5133 method_20234() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48.0);
    }

    @Override
    public class_3850 method_7231() {
        return this.villagerData;
    }

    @Override
    public void method_7195(class_3850 villagerData) {
        this.villagerData = villagerData;
    }

    @Override
    public class_1646 method_5613(class_3218 world, class_1296 entity) {
        // The child always takes this parent's type; Minecraft picks at random among the biome's
        // type, this parent's and the mate's.
        class_1646 child = new class_1646(class_1299.field_6077, world, this.villagerData.method_16919());
        child.method_7217(true);
        return child;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only VillagerData is saved; Minecraft also saves offers, gossip, experience and food
        // level.
        super.method_5652(nbt);
        class_2487 data = new class_2487();
        data.method_10582("type", this.villagerData.method_16919().method_16926());
        data.method_10582("profession", this.villagerData.method_16924().comp_818());
        data.method_10569("level", this.villagerData.method_16925());
        nbt.method_10566("VillagerData", data);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("VillagerData", 10)) {
            class_2487 data = nbt.method_10562("VillagerData");
            this.villagerData = new class_3850(new class_3854(data.method_10558("type")), new class_3852(data.method_10558("profession")), data.method_10550("level"));
        }
    }
}

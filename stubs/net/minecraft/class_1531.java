// Stand-in for Minecraft's ArmorStandEntity (class_1531): a living stand that holds equipment.
package net.minecraft;

import java.util.List;

/**
 * No damage handling of its own, so hits follow living-entity rules; in Minecraft two quick
 * punches break a stand.
 */
public class class_1531 extends class_1309 {
    private final class_1799[] heldItems = {class_1799.field_8037, class_1799.field_8037};
    private final class_1799[] armorItems = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private boolean marker;
    private boolean small;

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
        this.method_49477(0.0F);
    }

    public class_1531(class_1937 world, double x, double y, double z) {
        this(class_1299.field_6131, world);
        this.method_5814(x, y, z);
    }

    public boolean method_6912() {
        return this.marker;
    }

    public void method_6919(boolean marker) {
        this.marker = marker;
    }

    public boolean method_6914() {
        return this.small;
    }

    @Override
    public boolean method_6109() {
        return this.small;
    }

    @Override
    public Iterable<class_1799> method_5877() {
        return List.of(this.heldItems);
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return List.of(this.armorItems);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot.method_5925() == class_1304.class_1305.field_6177 ? this.heldItems[slot.method_5927()] : this.armorItems[slot.method_5927()];
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        this.method_37410(stack);
        if (slot.method_5925() == class_1304.class_1305.field_6177) {
            this.heldItems[slot.method_5927()] = stack;
        } else {
            this.armorItems[slot.method_5927()] = stack;
        }
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    @Override
    public boolean method_5732() {
        return !this.marker;
    }

    @Override
    public boolean method_5863() {
        return !this.marker && super.method_5863();
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public void method_6091(class_243 movementInput) {
        if (!this.marker) {
            super.method_6091(movementInput);
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only Marker and Small are saved; Minecraft also saves armor and hand items, Invisible,
        // ShowArms, NoBasePlate, DisabledSlots and Pose.
        super.method_5652(nbt);
        nbt.method_10556("Marker", this.marker);
        nbt.method_10556("Small", this.small);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.marker = nbt.method_10577("Marker");
        this.small = nbt.method_10577("Small");
    }
}

// Stand-in for Minecraft's EnderDragonPart (class_1508): a hit box of the dragon that passes damage to its owner.
package net.minecraft;

public class class_1508 extends class_1297 {
    public final class_1510 field_7007;
    public final String field_7006;
    private final class_4048 partDimensions;

    public class_1508(class_1510 owner, String name, float width, float height) {
        super(owner.method_5864(), owner.method_37908());
        this.partDimensions = class_4048.method_18384(width, height);
        this.method_18382();
        this.field_7007 = owner;
        this.field_7006 = name;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return this.partDimensions == null ? super.method_18377(pose) : this.partDimensions;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return !this.method_5679(source) && this.field_7007.method_6888(this, source, amount);
    }

    @Override
    public boolean method_5779(class_1297 entity) {
        return this == entity || this.field_7007 == entity;
    }
}

// Stand-in for Minecraft's EnderDragonEntity (class_1510): the dragon, with the parts that take its hits.
package net.minecraft;

public class class_1510 extends class_1308 {
    private final class_1508[] parts;

    public class_1510(class_1299<? extends class_1510> type, class_1937 world) {
        super(type, world);
        this.parts = new class_1508[]{
                new class_1508(this, "head", 1.0F, 1.0F),
                new class_1508(this, "neck", 3.0F, 3.0F),
                new class_1508(this, "body", 5.0F, 3.0F),
                new class_1508(this, "tail", 2.0F, 2.0F),
                new class_1508(this, "tail", 2.0F, 2.0F),
                new class_1508(this, "tail", 2.0F, 2.0F),
                new class_1508(this, "wing", 4.0F, 2.0F),
                new class_1508(this, "wing", 4.0F, 2.0F)};
        this.method_5875(true);
    }

    public class_1508[] method_5690() {
        return this.parts;
    }

    public boolean method_6888(class_1508 part, class_1282 source, float amount) {
        // No phase check here; Minecraft ignores hits while the dragon is dying and lets the
        // current phase scale the damage first.
        if (part != this.parts[0]) {
            amount = amount / 4.0F + Math.min(amount, 1.0F);
        }
        return amount >= 0.01F && this.method_5643(source, amount);
    }
}

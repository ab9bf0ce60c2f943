// Stand-in for Minecraft's FishingBobberEntity (class_1536): a bobber on a line that falls, floats and can hook entities.
package net.minecraft;

public class class_1536 extends class_1676 {
    private class_1297 hookedEntity;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_26957() {
        return this.hookedEntity;
    }

    public class_1657 method_6947() {
        class_1297 owner = this.method_24921();
        return owner instanceof class_1657 player ? player : null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1657 player = this.method_6947();
        // Holding a fishing rod is not required; Minecraft also discards the bobber when the
        // player holds no rod or is dead.
        if (player == null || player.method_31481() || this.method_5858(player) > 1024.0) {
            this.method_31472();
            return;
        }
        if (this.hookedEntity != null) {
            if (this.hookedEntity.method_31481()) {
                this.hookedEntity = null;
            } else {
                this.method_5814(this.hookedEntity.method_23317(), this.hookedEntity.method_23323(0.8), this.hookedEntity.method_23321());
                return;
            }
        }
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hit);
        }
        class_243 velocity = this.method_18798();
        if (this.method_5799()) {
            this.method_18799(new class_243(velocity.field_1352 * 0.9, Math.min(velocity.field_1351 + 0.01, 0.1), velocity.field_1350 * 0.9));
        } else if (!this.method_24828()) {
            this.method_18799(velocity.method_1031(0.0, -0.03, 0.0));
        }
        this.method_5784(class_1313.field_6308, this.method_18798());
        this.method_26962();
        this.method_18799(this.method_18798().method_1021(0.92));
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        if (!this.method_37908().method_8608()) {
            this.hookedEntity = entityHitResult.method_17782();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        this.method_18799(this.method_18798().method_1029().method_1021(blockHitResult.method_17784().method_1022(this.method_19538())));
    }

    public int method_6957(class_1799 usedItem) {
        class_1657 player = this.method_6947();
        if (this.method_37908().method_8608() || player == null) {
            return 0;
        }
        // Nothing can be caught here, so only a hooked entity (5) or ground contact (2) counts;
        // Minecraft gives a hooked item 3 and a caught fish 1.
        int damage = 0;
        if (this.hookedEntity != null) {
            class_243 pull = new class_243(player.method_23317() - this.method_23317(), player.method_23318() - this.method_23318(), player.method_23321() - this.method_23321()).method_1021(0.1);
            this.hookedEntity.method_18799(this.hookedEntity.method_18798().method_1019(pull));
            damage = 5;
        } else if (this.method_24828()) {
            damage = 2;
        }
        this.method_31472();
        return damage;
    }
}

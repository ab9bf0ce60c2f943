// Stand-in for Minecraft's IronGolemEntity (class_1439): a strong golem that fights whoever angers it.
package net.minecraft;

import java.util.UUID;

public class class_1439 extends class_1314 implements class_5354 {
    private int angerTime;
    private UUID angryAt;
    private boolean playerCreated;

    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
        this.method_49477(1.0F);
    }

    public static class_5132.class_5133 method_6994() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23721, 15.0);
    }

    @Override
    protected void method_5959() {
        // Only these goals are registered here. Minecraft's iron golem has more attack, movement
        // and targeting goals.
        this.field_6201.method_6277(1, new class_1371(this));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(2, new class_1399(this));
    }

    @Override
    public int method_29507() {
        return this.angerTime;
    }

    @Override
    public void method_29514(int angerTime) {
        this.angerTime = angerTime;
    }

    @Override
    public UUID method_29508() {
        return this.angryAt;
    }

    @Override
    public void method_29513(UUID angryAt) {
        this.angryAt = angryAt;
    }

    public boolean method_6496() {
        return this.playerCreated;
    }

    public void method_6499(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }

    @Override
    protected void method_5958() {
        // Minecraft's anger tick does not count down while the golem targets a player, and it
        // adopts the current target's UUID. This stub only counts down and re-targets.
        if (this.angerTime > 0) {
            this.angerTime--;
            if (this.method_5968() == null && this.angryAt != null && this.method_37908() instanceof class_3218 world) {
                class_1297 entity = world.method_14190(this.angryAt);
                if (entity instanceof class_1309 living && living.method_5805()) {
                    this.method_5980(living);
                }
            }
        } else if (this.angryAt != null) {
            this.method_29511();
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        float damage = (float) this.method_26825(class_5134.field_23721);
        float amount = (int) damage > 0 ? damage / 2.0F + (float) this.field_5974.method_43048((int) damage) : damage;
        boolean hit = target.method_5643(this.method_48923().method_48812(this), amount);
        if (hit) {
            // The upward push ignores the target's knockback resistance, which Minecraft scales it
            // by.
            target.method_18799(target.method_18798().method_1031(0.0, 0.4, 0.0));
            this.method_5723(this, target);
            this.method_6114(target);
        }
        return hit;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PlayerCreated", this.playerCreated);
        nbt.method_10569("AngerTime", this.angerTime);
        if (this.angryAt != null) {
            nbt.method_25927("AngryAt", this.angryAt);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.playerCreated = nbt.method_10577("PlayerCreated");
        this.angerTime = nbt.method_10550("AngerTime");
        this.angryAt = nbt.method_25928("AngryAt") ? nbt.method_25926("AngryAt") : null;
    }
}

/*
 * A lightning-style entity with its own owner field that removes itself as soon as the owner is
 * not living. On its first call it plays two sounds where method_8608 is true and emits a game
 * event elsewhere. ambientTick counts down each call, and while it is 0 or more, entities in a box
 * around the strike take damage and status effects. remainingActions, between 1 and 3, decides how
 * many times the countdown restarts before removal.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5712;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

public class LightningStunEntity extends class_1538 implements class_8046 {
    private class_1309 owner;
    private int ambientTick;
    /**
     * nextInt(3) + 1 gives 1, 2 or 3 restarts.
     */
    private int remainingActions;

    public LightningStunEntity(class_1937 world) {
        super(ThematicEntities.STUN_LIGHTNING, world);
        this.field_5985 = true;
        this.ambientTick = 2;
        this.field_7186 = Thematic.random.nextLong();
        this.remainingActions = Thematic.random.nextInt(3) + 1;
    }

    @Override
    @Nullable
    public class_1297 method_24921() {
        return this.owner;
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    @Override
    public void method_5773() {
        // This calls the parent's method_5670 and skips the parent's method_5773, so none of the
        // parent's method_5773 logic runs.
        super.method_5670();
        if (!(this.method_24921() instanceof class_1309)) {
            method_31472();
            return;
        }
        // ambientTick starts at 2 and restarts at 1, so the sounds and event happen only on the
        // very first call.
        if (this.ambientTick == 2) {
            if (this.method_37908().method_8608()) {
                this.method_37908().method_8486(this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14865, class_3419.field_15252, 10000.0F, 0.8F + Thematic.random.nextFloat() * 0.2F, false);
                this.method_37908().method_8486(this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14956, class_3419.field_15252, 2.0F, 0.5F + Thematic.random.nextFloat() * 0.2F, false);
            } else {
                this.method_32876(class_5712.field_28152);
            }
        }

        --this.ambientTick;
        // Trace from ambientTick 2: it becomes 1 and hits, then 0 and hits, then -1 with no hit,
        // and from there it either ends or waits to restart.
        if (this.ambientTick < 0) {
            if (this.remainingActions == 0) {
                this.method_31472();
            } else if (this.ambientTick < -Thematic.random.nextInt(10)) {
                --this.remainingActions;
                this.ambientTick = 1;
                // A fresh field_7186 value goes with each restart.
                this.field_7186 = Thematic.random.nextLong();
            }
        }

        if (this.ambientTick >= 0) {
            if (!(this.method_37908() instanceof class_3218)) {
                this.method_37908().method_8509(2);
            } else {
                // The box spans 3 blocks each way on x and z, and from 3 below to 9 above on y.
                // isTarget keeps only living entities the owner may hit.
                List<class_1297> list = this.method_37908().method_8333(this, new class_238(this.method_23317() - 3.0D, this.method_23318() - 3.0D, this.method_23321() - 3.0D, this.method_23317() + 3.0D, this.method_23318() + 6.0D + 3.0D, this.method_23321() + 3.0D), isTarget((class_1309) this.method_24921()));
                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 living && living.thematic$canHit((class_1309) this.method_24921())) {
                        living.method_5643(living.method_48923().method_48802((class_1657) this.owner), 1);
                        // Each hit applies 1 damage, SHOCK for 30 with amplifier 0, and field_5909
                        // for 20 with amplifier 20.
                        living.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 30, 0));
                        living.method_6092(new class_1293(ThematicStatusEffects.field_5909, 20, 20));
                    }
                }
            }
        }
    }

    /**
     * Non-living entities are always rejected; living ones pass only if thematic$canHit allows the
     * given attacker.
     */
    public Predicate<? super class_1297> isTarget(class_1309 attacker) {
        return entity -> {
            if (entity instanceof class_1309 livingEntity) {
                return livingEntity.thematic$canHit(attacker);
            }
            return false;
        };
    }
}

/*
 * Defines a non-interactive living entity that marks one point of a player's speed trail. It
 * copies its anchor player's hitbox size and computes jittered positions for the lightning from
 * saved offset factors. Each tick it advances a progress counter and removes itself once the
 * trail's fade time has passed or when no anchor exists. The anchor UUID, progress and the
 * lightning factors are written to NBT, and the factors are read back only when the anchor and its
 * trail can be resolved.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.trail.codec.LightningTrail;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Collections;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_4050;

public class SpeedLineEntity extends class_1309 {
    /**
     * This is the player the trail belongs to. Without it, the entity removes itself, and
     * getLightningPosVector cannot scale its offsets.
     */
    public class_1657 anchorEntity;
    public LightningTrail trail;
    /**
     * Holds the random offsets for the lightning. Its length is expected to be at least density *
     * 2 + 1, as in method_5651.
     */
    public float[] lightningFactor;
    public int progress;

    public SpeedLineEntity() {
        // Takes its world from the client singleton, so this constructor only works where a client
        // world exists.
        super(ThematicEntities.SPEED_LINE_ENTITY, class_310.method_1551().field_1687);
    }

    public SpeedLineEntity(class_1937 world) {
        super(ThematicEntities.SPEED_LINE_ENTITY, world);
    }

    protected class_238 method_33332() {
        return super.method_33332();
    }

    public class_238 method_24833(class_4050 pose) {
        if (anchorEntity != null) return anchorEntity.method_24833(pose);
        return super.method_24833(pose);
    }

    /**
     * Left empty so the entity never moves on its own.
     */
    public void method_6007() {

    }

    @Override
    public Iterable<class_1799> method_5661() {
        return Collections.singleton(class_1799.field_8037);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return class_1799.field_8037;
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {

    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    @Override
    public boolean method_49108() {
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_30949(class_1297 other) {
        return false;
    }

    public class_243 getLightningPosVector(int index) {
        if (lightningFactor != null) {
            // The scale is 1 when differ is 0.435 and the anchor width is 0.6. A wider anchor
            // spreads the lightning proportionally.
            float f = trail.speedLine.differ() / 0.435f * anchorEntity.method_17681() / 0.6F;

            // With density 2 the table has 5 entries. Index 1 then uses factor 1 for X and factor
            // 3 for Z, so each axis gets a different offset.
            return new class_243(
                    method_23317() + lightningFactor[index % lightningFactor.length] * f,
                    method_23318(),
                    method_23321() + lightningFactor[(index + trail.speedLine.density()) % lightningFactor.length] * f
            );
        } else {
            return method_19538();
        }
    }

    @Override

    public void method_5773() {
        super.method_5773();
        // Only the server looks up the trail. A client copy without a trail just stops at the next
        // check.
        if (trail == null && !method_37908().field_9236) {
            if (anchorEntity == null) {
                method_31472();
                return;
            }

            trail = ThematicHelper.trail(anchorEntity);
        }
        if (trail == null) return;
        int fade = trail.fade();
        // progress rises twice per tick. With fade 10, the checked values run 1, 3, 5, 7, 9, so
        // the entity is removed on the sixth tick, when the value reaches 11.
        if (++progress > fade) {
            method_31472();
            return;
        }

        progress++;

        if (anchorEntity == null) {
            method_31472();
        }

    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        // The anchor is resolved by UUID among the world's players. If that player is not present,
        // no trail or factors are loaded.
        anchorEntity = method_37908().method_18470(nbt.method_25926("player"));
        progress = nbt.method_10550("progress");
        if (anchorEntity == null) return;
        trail = ThematicHelper.trail(anchorEntity);
        if (trail == null) return;
        int length = trail.speedLine.density() * 2 + 1;
        // The array is only reallocated when it is missing or too short; a longer existing array
        // keeps its extra entries.
        if (lightningFactor == null || lightningFactor.length < length) {
            lightningFactor = new float[length];
        }
        for (int i = 0; i < length; i++) {
            // A missing "lightning" key reads as 0, which leaves no offset on that axis.
            lightningFactor[i] = nbt.method_10583("lightning" + i);
        }
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        super.method_5647(nbt);
        if (anchorEntity != null) {
            nbt.method_25927("player", anchorEntity.method_5667());
        }
        nbt.method_10569("progress", progress);
        // With no trail or speed line, no factors are written. Otherwise lightningFactor must hold
        // at least density * 2 + 1 entries.
        int length = trail != null && trail.speedLine != null ? trail.speedLine.density() * 2 + 1 : 0;
        for (int i = 0; i < length; i++) {
            nbt.method_10548("lightning" + i, lightningFactor[i]);
        }
        return nbt;
    }



}

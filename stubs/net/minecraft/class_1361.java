// Stand-in for Minecraft's LookAtEntityGoal (class_1361): now and then looks at a nearby entity of a class.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected class_1297 target;
    protected final float range;
    private int lookTime;
    protected final float chance;
    private final boolean lookForward;
    protected final Class<? extends class_1309> targetType;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02F);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this(mob, targetType, range, chance, false);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance, boolean lookForward) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
        this.lookForward = lookForward;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_6051().method_43057() >= this.chance) {
            return false;
        }
        if (this.mob.method_5968() != null) {
            this.target = this.mob.method_5968();
        } else {
            this.target = null;
            double best = Double.MAX_VALUE;
            class_238 box = this.mob.method_5829().method_1009(this.range, 3.0, this.range);
            // Candidates come from this box alone, filtered only for being alive and not
            // spectating. Minecraft also applies a target predicate limited to the look range.
            for (Object found : this.mob.method_37908().method_8390(this.targetType, box, entity -> true)) {
                class_1309 candidate = (class_1309) found;
                if (candidate == this.mob || !candidate.method_5805() || candidate.method_7325()) {
                    continue;
                }
                double distance = this.mob.method_5858(candidate);
                if (distance < best) {
                    best = distance;
                    this.target = candidate;
                }
            }
        }
        return this.target != null;
    }

    @Override
    public boolean method_6266() {
        if (!this.target.method_5805()) {
            return false;
        }
        if (this.mob.method_5858(this.target) > (double) (this.range * this.range)) {
            return false;
        }
        return this.lookTime > 0;
    }

    @Override
    public void method_6269() {
        this.lookTime = this.method_38847(40 + this.mob.method_6051().method_43048(40));
    }

    @Override
    public void method_6270() {
        this.target = null;
    }

    @Override
    public void method_6268() {
        if (this.target.method_5805()) {
            double y = this.lookForward ? this.mob.method_23320() : this.target.method_23320();
            this.mob.method_5988().method_20248(this.target.method_23317(), y, this.target.method_23321());
            this.lookTime--;
        }
    }
}

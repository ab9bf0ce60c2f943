// Stand-in for Minecraft's PotionEntity (class_1686): a thrown potion that splashes its effects on nearby living entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1686 extends class_3857 {
    public class_1686(class_1299<? extends class_1686> type, class_1937 world) {
        super(type, world);
    }

    public class_1686(class_1937 world, class_1309 owner) {
        super(class_1299.field_6045, owner, world);
    }

    @Override
    protected class_1792 method_16942() {
        class_2960 id = class_2960.method_43902("minecraft", "splash_potion");
        return class_7923.field_41178.method_10223(id);
    }

    @Override
    protected float method_7490() {
        return 0.05F;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (this.method_37908().method_8608()) {
            return;
        }
        // Only CustomPotionEffects are read; Minecraft also applies the stack's base potion and
        // handles water bottles, lingering potions and the splash world event.
        List<class_1293> effects = effectsOf(this.method_7495());
        if (!effects.isEmpty()) {
            this.applySplash(effects, hitResult.method_17783() == class_239.class_240.field_1331 ? ((class_3966) hitResult).method_17782() : null);
        }
        this.method_31472();
    }

    private static List<class_1293> effectsOf(class_1799 stack) {
        List<class_1293> effects = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10573("CustomPotionEffects", 9)) {
            class_2499 list = nbt.method_10554("CustomPotionEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                class_1293 effect = class_1293.method_5583(list.method_10602(i));
                if (effect != null) {
                    effects.add(effect);
                }
            }
        }
        return effects;
    }

    private void applySplash(List<class_1293> effects, class_1297 hitEntity) {
        class_238 box = this.method_5829().method_1009(4.0, 2.0, 4.0);
        class_1297 owner = this.method_24921();
        // Every living entity in the box is a target here; Minecraft skips those not affected by
        // splash potions.
        for (class_1309 target : this.method_37908().method_8390(class_1309.class, box, entity -> true)) {
            double distance = this.method_5858(target);
            if (distance >= 16.0) {
                continue;
            }
            double proximity = target == hitEntity ? 1.0 : 1.0 - Math.sqrt(distance) / 4.0;
            for (class_1293 effect : effects) {
                class_1291 type = effect.method_5579();
                if (type.method_5561()) {
                    type.method_5564(this, owner, target, effect.method_5578(), proximity);
                } else {
                    int duration = effect.method_48559() ? -1 : (int) (proximity * (double) effect.method_5584() + 0.5);
                    if (duration == -1 || duration > 20) {
                        target.method_37222(new class_1293(type, duration, effect.method_5578(), effect.method_5591(), effect.method_5581()), owner);
                    }
                }
            }
        }
    }
}

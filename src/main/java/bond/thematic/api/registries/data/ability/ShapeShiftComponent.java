/*
 * Holds an armor stack for a limited number of ticks, counting down on each server tick and
 * clearing the stack when the count reaches zero. createCapture starts the timer, isCaptured
 * reports whether one is running, and each start and expiry is synced.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class ShapeShiftComponent implements AutoSyncedComponent, ServerTickingComponent {
    private final class_1309 provider;
    private class_1799 capturedArmor = class_1799.field_8037;
    private int ticksLeft = 0;

    public ShapeShiftComponent(class_1309 provider) {
        this.provider = provider;
    }

    public void createCapture(class_1799 armor, int duration) {
        // A null or empty stack and a duration of zero or less are ignored, leaving any current
        // capture as it is; otherwise the result of method_7972 is kept.
        if (armor == null || armor.method_7960() || duration <= 0) return;
        this.capturedArmor = armor.method_7972();
        this.ticksLeft = duration;
        EntityComponents.SHAPE_SHIFT.sync(provider);
    }

    public boolean isCaptured() {
        return ticksLeft > 0 && !capturedArmor.method_7960();
    }

    public class_1799 getCapturedArmor() {
        return capturedArmor;
    }

    @Override
    public void serverTick() {
        // Decrements only while positive and syncs on the tick that reaches zero, so a duration of
        // 3 expires on the third tick; after that a count of zero stays put with no more syncs.
        if (ticksLeft > 0 && --ticksLeft == 0) {
            capturedArmor = class_1799.field_8037;
            EntityComponents.SHAPE_SHIFT.sync(provider);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        this.ticksLeft = tag.method_10550("TicksLeft");
        // A missing CapturedArmor key yields the empty stack, matching writeToNbt, which skips
        // that key when the stack is empty.
        this.capturedArmor = tag.method_10545("CapturedArmor") ? class_1799.method_7915(tag.method_10562("CapturedArmor")) : class_1799.field_8037;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10569("TicksLeft", ticksLeft);
        if (!capturedArmor.method_7960()) {
            tag.method_10566("CapturedArmor", capturedArmor.method_7953(new class_2487()));
        }
    }
}

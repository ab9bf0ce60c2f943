/*
 * Per-player bar state: the selected BarType, a text line, and per-bar suppliers for the current
 * value and a pair of bounds. Values and bounds are pulled from their suppliers each time they are
 * read. Only the selected bar goes to NBT, so suppliers and text must be set again after a load.
 */
package bond.thematic.api.registries.data.bars;

import dev.onyxstudios.cca.api.v3.component.Component;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

public class BarComponent implements Component {
    private final class_1657 provider;
    /**
     * One supplier per bar type; setting a bar again replaces its earlier supplier.
     */
    private final Map<BarType, Supplier<Integer>> values = new EnumMap<>(BarType.class);
    private final Map<BarType, Supplier<class_3545<Integer, Integer>>> bounds = new EnumMap<>(BarType.class);
    private BarType currentlySelectedBar = BarType.SPEED;
    private class_2561 text = class_2561.method_30163("");

    public BarComponent(class_1657 provider) {
        this.provider = provider;
    }

    public BarType getCurrentlySelectedBar() {
        return currentlySelectedBar;
    }

    public void setCurrentlySelectedBar(BarType bar) {
        // Null is ignored, so the selection is never null.
        if (bar != null) this.currentlySelectedBar = bar;
    }

    public void setBarValueSupplier(BarType bar, Supplier<Integer> value) {
        values.put(bar, value);
    }

    public void setBarBoundsSupplier(BarType bar, Supplier<class_3545<Integer, Integer>> bound) {
        bounds.put(bar, bound);
    }

    public int getBarValue(BarType bar) {
        Supplier<Integer> value = values.get(bar);
        // A bar with no value supplier reads as 0; a supplier returning null throws
        // NullPointerException on unboxing.
        return value == null ? 0 : value.get();
    }

    public class_3545<Integer, Integer> getBarBounds(BarType bar) {
        Supplier<class_3545<Integer, Integer>> bound = bounds.get(bar);
        // Without a bounds supplier a new (0, 100) pair is returned on each call.
        return bound == null ? new class_3545<>(0, 100) : bound.get();
    }

    public class_2561 getText() {
        return text;
    }

    public void setText(class_2561 text) {
        this.text = text;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // A missing key keeps the current selection, and a name that matches no constant falls
        // back to SPEED.
        if (tag.method_10545("SelectedBar")) {
            try {
                this.currentlySelectedBar = BarType.valueOf(tag.method_10558("SelectedBar"));
            } catch (IllegalArgumentException ignored) {
                this.currentlySelectedBar = BarType.SPEED;
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // Stored by constant name, so renaming a BarType makes older saves fall back to SPEED on
        // read.
        tag.method_10582("SelectedBar", currentlySelectedBar.name());
    }
}

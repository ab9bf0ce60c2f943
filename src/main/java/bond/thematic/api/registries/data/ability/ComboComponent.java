/*
 * Stores a player's combo count, clamping it at zero on set and syncing each change through
 * EntityComponents.COMBO.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class ComboComponent implements AutoSyncedComponent {
    private final class_1657 provider;
    private int combo = 0;

    public ComboComponent(class_1657 provider) {
        this.provider = provider;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        // setCombo(-3) stores 0, but readFromNbt does not clamp, so a negative value from a tag
        // survives a load.
        this.combo = Math.max(0, combo);
        // Syncs on every call, even when the value did not change.
        EntityComponents.COMBO.sync(this.provider);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        this.combo = tag.method_10550("Combo");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10569("Combo", combo);
    }
}

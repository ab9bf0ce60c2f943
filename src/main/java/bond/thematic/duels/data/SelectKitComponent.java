/*
 * Stores one player's chosen kit identifier, which is null until set, and saves it as its string
 * form under the selectedKit key.
 */
package bond.thematic.duels.data;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class SelectKitComponent implements AutoSyncedComponent {
    private final class_1657 player;

    private class_2960 selectedKit = null;

    public SelectKitComponent(class_1657 player) {
        this.player = player;
    }

    // Read from NBT
    @Override
    public void readFromNbt(class_2487 tag) {
        // Without the key, the field keeps its current value, so reading a tag with no kit does
        // not clear an earlier choice.
        if (tag.method_10545("selectedKit")) {
            this.selectedKit = new class_2960(tag.method_10558("selectedKit"));
        }
    }

    // Write to NBT
    @Override
    public void writeToNbt(class_2487 tag) {
        // A null kit writes nothing, which readFromNbt sees as a missing key.
        if (this.selectedKit != null) {
            tag.method_10582("selectedKit", this.selectedKit.toString());
        }
    }

    // Set the player's selected kit
    public void setSelectedKit(class_2960 selectedKit) {
        this.selectedKit = selectedKit;
    }

    // Get the player's selected kit
    public class_2960 getSelectedKit() {
        return this.selectedKit;
    }
}

/*
 * Stores the id of the starter armor a player chose, as one synced and saved string. An empty
 * string means no choice has been made, and setSelectedStarter stores null as empty so
 * hasSelectedStarter never sees null. getStarter looks the id up in ArmorRegistry on every call
 * instead of caching the armor.
 */
package bond.thematic.api.registries.data.player;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class StarterComponent implements AutoSyncedComponent {
    private final class_1657 provider;
    private String selectedStarter = "";

    public StarterComponent(class_1657 provider) {
        this.provider = provider;
    }

    public boolean hasSelectedStarter() {
        return !selectedStarter.isEmpty();
    }

    public void setSelectedStarter(String starter) {
        this.selectedStarter = starter == null ? "" : starter;
    }

    public ThematicArmor getStarter() {
        return ArmorRegistry.getArmor(selectedStarter);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        this.selectedStarter = tag.method_10558("SelectedStarter");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10582("SelectedStarter", selectedStarter);
    }
}

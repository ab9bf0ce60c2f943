/*
 * Keeps a set of favourite construct ids for each entity, syncs it whenever it changes outside
 * method_8608, and saves it as an NBT string list. LinkedHashSet keeps insertion order, so both
 * the saved list and iteration follow the order in which favourites were added.
 */
package bond.thematic.api.registries.data.construct;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public class ConstructFavoritesComponent implements AutoSyncedComponent {
    private final Set<String> favorites = new LinkedHashSet<>();
    private final class_1309 provider;

    public ConstructFavoritesComponent(class_1309 provider) {
        this.provider = provider;
    }

    public static ConstructFavoritesComponent get(class_1657 playerEntity) {
        return EntityComponents.CONSTRUCT_FAVORITES.get(playerEntity);
    }

    public boolean isFavorite(String constructId) {
        return favorites.contains(constructId);
    }

    public void toggleFavorite(String constructId) {
        // remove returns false when the id was absent, so one call flips membership: an absent id
        // is added and a present one removed.
        if (!favorites.remove(constructId)) {
            favorites.add(constructId);
        }
        // Syncs only when method_8608 on the entity's world returns false.
        if (!provider.method_37908().method_8608()) {
            EntityComponents.CONSTRUCT_FAVORITES.sync(provider);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        favorites.clear();
        // Tag type 8 is the NBT string type, which matches the entries that writeToNbt stores.
        class_2499 list = tag.method_10554("Favorites", 8);
        for (int i = 0; i < list.size(); i++) {
            favorites.add(list.method_10608(i));
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        class_2499 list = new class_2499();
        for (String constructId : favorites) {
            list.add(class_2519.method_23256(constructId));
        }
        tag.method_10566("Favorites", list);
    }
}

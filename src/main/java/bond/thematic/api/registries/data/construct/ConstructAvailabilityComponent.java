/*
 * Keeps the set of construct ids an entity may use, saves it to NBT and syncs it through the
 * entity component system. `updateList` rebuilds the set from the holder's `PowerChargeAbility`
 * options in three tiers: a non-empty explicit available set is taken as is, otherwise every
 * registered construct minus the excluded ones, and if that is still empty, two fixed fallback
 * ids. `getConstructs` hands out copies, so readers never hold the live set.
 */
package bond.thematic.api.registries.data.construct;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.item.construct.Construct;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.item.Constructs;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public class ConstructAvailabilityComponent implements AutoSyncedComponent {
    private final class_1309 provider;
    /**
     * Replaced with a new set by `updateList` rather than cleared, so copies handed out earlier
     * are unaffected.
     */
    private Set<String> availableConstructIds = new HashSet<>();

    public ConstructAvailabilityComponent(class_1309 provider) {
        this.provider = provider;
    }

    public static ConstructAvailabilityComponent get(class_1657 playerEntity) {
        return EntityComponents.CONSTRUCT_AVAILABILITY.get(playerEntity);
    }

    /**
     * After this, `getConstructs` returns an empty set until `updateList` runs again, because the
     * clear skips the fallback ids.
     */
    public void clearConstructLimitations() {
        availableConstructIds.clear();
        EntityComponents.CONSTRUCT_AVAILABILITY.sync(provider);
    }

    @Override
    public void writeToNbt(class_2487 nbt) {
        class_2499 constructList = new class_2499();
        for (String id : availableConstructIds) {
            constructList.add(class_2519.method_23256(id));
        }

        nbt.method_10566("availableConstructs", constructList);
    }

    @Override
    public void readFromNbt(class_2487 nbt) {
        if (nbt == null) return;

        availableConstructIds.clear();
        // Type 9 is an NBT list and type 8 a string element. If the key is missing or has another
        // type, the set is left empty.
        if (nbt.method_10573("availableConstructs", 9)) {
            class_2499 constructList = nbt.method_10554("availableConstructs", 8);
            for (int i = 0; i < constructList.size(); i++) {
                String id = constructList.method_10608(i);
                // Three-part dotted ids are stored as "second:third"; other ids are kept as they are
                String[] ids = id.split("\\.");
                // For example, "x.y.z" becomes "y:z", while "x.y" or "y:z" are added unchanged.
                if (ids.length == 3) availableConstructIds.add(ids[1] + ":" + ids[2]);
                else availableConstructIds.add(id);
            }
        }
    }

    /**
     * The set is replaced up front, so nothing from the old contents survives a rebuild. Each path
     * ends in a sync to the client.
     */
    public void updateList() {
        availableConstructIds = new HashSet<>();

        if (provider instanceof class_1657 player) {
            ThematicAbility ability = ThematicHelper.getInstanceOf(player, PowerChargeAbility.class);
            if (ability instanceof PowerChargeAbility powerCharge) {
                Set<String> availableConstructs = powerCharge.options().availableConstructs();
                Set<String> excludedConstructs = powerCharge.options().excludedConstructs();

                // An explicit available set wins outright, so the excluded set is not applied to
                // it and the fallback is never reached.
                if (availableConstructs != null && !availableConstructs.isEmpty()) {
                    this.availableConstructIds = new HashSet<>(availableConstructs);
                    EntityComponents.CONSTRUCT_AVAILABILITY.sync(provider);
                    return;
                }

                // When the registry list is null, the set stays empty and the fallback below fills
                // it.
                if (Constructs.constructs != null) {
                    for (Construct construct : Constructs.constructs) {
                        if (construct != null) {
                            this.availableConstructIds.add(construct.getId());
                        }
                    }

                    if (excludedConstructs != null && !excludedConstructs.isEmpty()) {
                        this.availableConstructIds.removeAll(excludedConstructs);
                    }
                }
            }
        }

        // Fallback constructs when nothing else is available
        if (availableConstructIds.isEmpty()) {
            availableConstructIds.add("pointblank:p90");
            availableConstructIds.add("thematic:construct_longsword");
        }

        EntityComponents.CONSTRUCT_AVAILABILITY.sync(provider);
    }


    public Set<String> getConstructs() {
        return new HashSet<>(availableConstructIds);
    }
}

/*
 * Base type for a named group of armors. Constructing one registers it with Thematic, and in the
 * client environment also with ThematicClient, so a subclass is registered as soon as it is
 * instantiated. getIncludedArmors scans the armor registry for armors whose collection is this
 * exact instance.
 */
package bond.thematic.api.registries.armors;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.ThematicClient;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public abstract class Collection {
    private final String id;

    public Collection(String id) {
        this.id = id;
        // Registration runs inside the base constructor, before any subclass field initializers,
        // so code reached through these registries must not read subclass fields yet.
        Thematic.addCollection(this);
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ThematicClient.addClientCollection(this);
        }
    }

    public String getID() {
        return this.id;
    }

    /**
     * The base only logs at debug level, and subclasses override this to add their own setup.
     */
    public void initServer() {
        Thematic.LOGGER.debug("Initializing collection {}", this.id);
    }

    public void initClient() {
        Thematic.LOGGER.debug("Initializing client collection {}", this.id);
    }

    /**
     * Membership is tested by reference identity. With includeAlts, each armor's alts follow
     * directly after it, in registry order.
     */
    public List<ThematicArmor> getIncludedArmors(boolean includeAlts) {
        List<ThematicArmor> armors = new ArrayList<>();
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            if (armor.getCollectionType() != this) continue;
            armors.add(armor);
            if (includeAlts) armors.addAll(armor.getAlts());
        }
        return armors;
    }
}

/*
 * Defines the "thunderbolts" armor collection. Server setup runs the base setup, then creates
 * abilities, entities, weapons and armors in that order, while client setup only defers to the
 * base class. Of those four steps, only the armor step registers anything with ArmorRegistry.
 */
package bond.thematic.mod.collections.thunderbolts;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.thunderbolts.armor.Sentry;
import bond.thematic.mod.collections.thunderbolts.armor.Taskmaster;

public class Thunderbolts extends Collection {
    public Thunderbolts() {
        super("thunderbolts");
    }

    public void createArmors() {

        // Plain ThematicArmor entries take just the collection and an id, while Taskmaster and
        // Sentry use their own subclasses.
        ArmorRegistry.registerArmor(new ThematicArmor(this, "winter_soldier"));
        ArmorRegistry.registerArmor(new Taskmaster(this, "taskmaster"));
        ArmorRegistry.registerArmor(new Sentry(this, "sentry"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "red_hulk"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "songbird"));

    }

    public void createWeapons() {

    }

    public void createEntities() {

    }

    public void createAbilities() {

    }

    @Override
    public void initServer() {
        super.initServer();

        createAbilities();
        createEntities();
        createWeapons();
        createArmors();
    }

    @Override
    public void initClient() {
        super.initClient();
    }
}

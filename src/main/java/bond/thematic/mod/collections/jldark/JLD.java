/*
 * Registers the justice_league_dark collection, whose only armor is a Spectre bound to this
 * collection, after the parent's server setup has run.
 */
package bond.thematic.mod.collections.jldark;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.mod.collections.jldark.armor.Spectre;

public class JLD extends Collection {
    public JLD() {
        super("justice_league_dark");
    }

    public void createArmors() {
        ArmorRegistry.registerArmor(new Spectre(this, "spectre"));
    }

    @Override
    public void initServer() {
        super.initServer();
        createArmors();
    }

    @Override
    public void initClient() {
        // Adds nothing to the parent's client setup; the override only calls super.
        super.initClient();
    }
}

/*
 * Armor that gives Erron Black a CapeSimulation cape with a normal and a shiny texture; unlike the
 * alt looks, it extends ThematicArmor directly.
 */
package bond.thematic.mod.collections.mortalkombat.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;

import net.minecraft.class_2960;

public class ErronBlack extends ThematicArmor {

    public ErronBlack(Collection collection, String guid) {
        super(collection, guid);
        // Uses the same four numbers as the BatmanRedson cape: 16, 1.3, 0.5 and 0.001.
        setCape(new Cape(16, 1.3F, 0.5F, 0.001F, class_2960.method_43902("thematic", "textures/cape/erron_black_cape.png"), class_2960.method_43902("thematic", "textures/cape/erron_black_cape_shiny.png"), new CapeSimulation()));
    }
}

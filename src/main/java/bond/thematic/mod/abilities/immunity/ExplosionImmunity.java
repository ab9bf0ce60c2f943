/*
 * An ability with no configurable options that reports two immunity entries for a living entity,
 * each taken from a value built by that entity's own method_48923 object.
 */
package bond.thematic.mod.abilities.immunity;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

public class ExplosionImmunity extends ThematicAbility {
    public ExplosionImmunity(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        // Nothing is set on the builder, so only its defaults apply.
        return new DefaultOptions.Builder().build();
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 living) {
        // A new list is built on every call.
        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();
        immunities.add(living.method_48923().method_48807(null).method_48793());
        // The entity is passed as both arguments, unlike the null used just above.
        immunities.add(living.method_48923().method_48808(living, living).method_48793());
        return immunities;
    }
}

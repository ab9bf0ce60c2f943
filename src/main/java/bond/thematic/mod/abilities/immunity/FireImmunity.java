/*
 * Each tick, a player in the method_5809 state who has this ability gets method_5646 called on
 * them. getImmunities lists three damage-type entries taken from the entity's method_48923
 * factory. The default options are empty, and serverEvents only runs the base registration.
 */
package bond.thematic.mod.abilities.immunity;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

public class FireImmunity extends ThematicAbility {
    public FireImmunity(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().build();
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // super.tick is not called here, so whatever the base tick does is skipped for this
        // ability.
        if (playerEntity.method_5809()) {
            if (AbilityUtils.hasAbility(playerEntity, getId())) {
                playerEntity.method_5646();
            }
        }
    }


    @Override
    public void serverEvents() {
        super.serverEvents();
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 living) {
        // Three entries come from method_48794, method_48813 and method_48817, each converted by
        // method_48793, and a fresh list is built on every call.
        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();
        immunities.add(living.method_48923().method_48794().method_48793());
        immunities.add(living.method_48923().method_48813().method_48793());
        immunities.add(living.method_48923().method_48817().method_48793());
        return immunities;
    }
}

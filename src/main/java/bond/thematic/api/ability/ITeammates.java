/*
 * Finds the players near a given player who wear armor from the same collection and are on the
 * same team. Each overload supplies one missing input and passes it on to the next: the server
 * world, the player's armor, a search box, then the nearby players that get filtered. An empty
 * list comes back on a client world or when the player wears no armor.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_270;
import net.minecraft.class_3218;
import net.minecraft.class_4051;

public interface ITeammates extends IAbilityLike {

    default List<class_1309> getTeammates(class_1657 playerEntity) {
        if (playerEntity.method_37908() instanceof class_3218 serverWorld) return getTeammates(playerEntity, serverWorld);

        return new ArrayList<>();
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, class_3218 serverWorld) {
        ThematicArmor playerArmor = ThematicHelper.getArmor(playerEntity);

        if (playerArmor != null) return getTeammates(playerEntity, serverWorld, playerArmor);

        return new ArrayList<>();
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, class_3218 serverWorld, ThematicArmor playerArmor) {
        // The search box is the player's bounding box grown by range(player) on every side.
        class_238 searchArea = playerEntity.method_5829().method_1014(range(playerEntity));
        return getTeammates(playerEntity, serverWorld, playerArmor, searchArea);
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, class_3218 serverWorld, ThematicArmor playerArmor, class_238 searchArea) {

        List<class_1657> nearbyPlayers = serverWorld.method_18464(class_4051.field_18092, playerEntity, searchArea);

        return getTeammates(playerEntity, playerArmor, nearbyPlayers);
    }

    /**
     * The result holds only players that passed both checks, in the order nearbyPlayers gave them.
     */
    default List<class_1309> getTeammates(class_1657 playerEntity, ThematicArmor playerArmor, List<class_1657> nearbyPlayers) {
        List<class_1309> teammates = new ArrayList<>();
        class_270 playerTeam = playerEntity.method_5781();

        for (class_1657 target : nearbyPlayers) {

            if (target.equals(playerEntity)) continue; // Ignore itself

            ThematicArmor targetArmor = ThematicHelper.getArmor(target);

            if (targetArmor == null) continue; // If target is armorless ignore him

            // Calculate if they are in the same collection and team
            boolean sameCollection = playerArmor.getCollection().equals(targetArmor.getCollection());
            // Objects.equals makes two players with no team count as the same team, so teamless
            // players from the same collection are teammates.
            boolean sameTeam = (Objects.equals(playerTeam, target.method_5781()));

            if (sameCollection && sameTeam) teammates.add(target);
        }

        return teammates;
    }


}

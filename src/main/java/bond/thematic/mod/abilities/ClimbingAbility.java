/*
 * Implements a passive climbing ability. shouldTick passes only when field_9236 is unset,
 * method_5805 is true, method_7325 is false, field_5976 is set, method_24828 is false and the
 * player has this ability. Each such tick sends an S2CClimbing carrying the player's method_5667
 * through the player's server handle and sets field_6017 to 0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CClimbing;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ClimbingAbility extends ThematicAbility implements ITickableAbility {

    public ClimbingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Checked first, so a subclass such as ClimbingAbilityB can cancel the whole tick, packet
        // included.
        if (isBlocked(playerEntity)) return;
        if (playerEntity instanceof class_3222 serverPlayer) {
            ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayer).send(new S2CClimbing(serverPlayer.method_5667()));
        }
        playerEntity.field_6017 = 0.0F;
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && player.method_5805() && !player.method_7325()
                && player.field_5976 && !player.method_24828() && AbilityUtils.hasAbility(player, getId());
    }
}

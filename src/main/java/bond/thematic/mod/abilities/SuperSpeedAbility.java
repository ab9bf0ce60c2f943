/*
 * Passive effect that runs every 2 ticks while the player is on the server, alive, not a spectator
 * and has the ability. While the speed component reports a mirage, onTick resets fall distance and
 * spawns a few particles around the player. Without a mirage it does nothing.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class SuperSpeedAbility extends ThematicAbility implements ITickableAbility {

    public SuperSpeedAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        SpeedComponent speedComponent = EntityComponents.SPEED.get(playerEntity);
        // Everything depends on the mirage state held by the SpeedComponent, which this class
        // reads but never changes.
        if (!speedComponent.hasMirage()) return;

        // Fall distance is reset every 2 ticks while the mirage is on, so no fall damage builds up
        // during it.
        playerEntity.field_6017 = 0.0F;
        if (playerEntity.method_37908() instanceof class_3218 serverWorld) {
            // Three particles are spawned 1 block above the feet, with a spread of 0.3, 0.6 and
            // 0.3 and a speed of 0.05.
            serverWorld.method_14199(class_2398.field_29644, playerEntity.method_23317(), playerEntity.method_23318() + 1.0, playerEntity.method_23321(), 3, 0.3, 0.6, 0.3, 0.05);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && player.method_5805() && !player.method_7325() && AbilityUtils.hasAbility(player, getId());
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 2;
    }
}

/*
 * Defines a passive-style ability that hooks into the shared tick loop but adds no behaviour of
 * its own. Each tick defers to the base class, and ticking is allowed only while the player is
 * alive and not a spectator.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class AcrobaticsAbility extends ThematicAbility implements ITickableAbility {

    public AcrobaticsAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The tickCooldown flag is passed through unchanged, so the base class decides whether the
        // cooldown advances this tick.
        super.tick(playerEntity, armorStack, tickCooldown);

    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Dead or spectating players are skipped, so the base tick and its cooldown handling pause
        // for them.
        return player.method_5805() && !player.method_7325();
    }
}

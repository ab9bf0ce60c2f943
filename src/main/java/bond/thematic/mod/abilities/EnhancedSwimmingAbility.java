package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * The EnhancedSwimmingAbility class represents an ability that allows the player
 * to swim faster by enhancing the player's velocity while swimming.
 * The ability is passive and activates continuously under certain conditions.
 */
public class EnhancedSwimmingAbility extends ThematicAbility implements ITickableAbility {

    /**
     * Constructs an EnhancedSwimmingAbility instance with the given ID.
     *
     * @param abilityId The unique identifier for the ability.
     */
    public EnhancedSwimmingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    /**
     * Called every tick.
     * Enhances the player's swimming speed based on the direction the player is facing
     * when the player is swimming under water.
     *
     * @param playerEntity The player entity using the ability.
     * @param armorStack   The ItemStack of the player's armor.
     * @param tickCooldown Whether the cooldown should tick.
     */
    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // The look vector is read only while this first check passes.
        if (playerEntity.method_5869()) {
            double lookY = playerEntity.method_5720().field_1351;
            double lookX = playerEntity.method_5720().field_1352;
            double lookZ = playerEntity.method_5720().field_1350;
            class_243 velocity = playerEntity.method_18798();

            // The boost needs both checks to pass on the same tick.
            if (playerEntity.method_5624() && playerEntity.method_5869()) {
                // For example, a speed of 1.0 gives 0.15 per tick along the horizontal look axes
                // and 0.45 along the vertical one. The boost is added to the current velocity
                // every tick, so it builds up.
                double multiplier = ThematicHelper.getSpeed(playerEntity) * 0.15;
                playerEntity.method_18800(velocity.field_1352 + lookX * multiplier, velocity.field_1351 + lookY * multiplier * 3.0,
                        velocity.field_1350 + lookZ * multiplier);
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Both entry points give the same result, because onTick only delegates to tick.
        tick(player, armorStack, tickCooldown);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The conditions are checked inside tick, so ticking is never skipped here.
        return true;
    }
}

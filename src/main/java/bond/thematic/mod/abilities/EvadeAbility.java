package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * The EvadeAbility class represents an ability that allows the player to perform an evasive dash.
 * It causes the player to gain temporary resistance and move in a direction quickly for evasion.
 */
public class EvadeAbility extends ThematicAbility implements IPressableAbility {

    /**
     * Constructs an EvadeAbility instance.
     *
     * @param abilityId The unique identifier for this ability.
     * @param type Ignored; the ability is always a press ability.
     */
    public EvadeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    /**
     * Handles the press action for the ability.
     * This method is triggered when the player presses a key associated with this ability.
     * It executes the dash logic if the player is not on the client side.
     *
     * @param playerEntity The player entity using the ability.
     * @param armorStack The stack of armor the player is wearing (which could affect abilities).
     */
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    /**
     * Executes the press action by applying various changes to the player's state.
     * This includes:
     * - Adding resistance for 20 ticks.
     * - Pushing the player away from the horizontal direction they are looking.
     * - Starting the ability's cooldown.
     *
     * @param playerEntity The player entity using the ability.
     * @param armorStack The stack of armor the player is wearing.
     */
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        double directionX = playerEntity.method_5720().field_1352;
        double directionZ = playerEntity.method_5720().field_1350;

        // The resistance effect lasts 20 ticks with amplifier 99.
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, 20, 99), null);

        // The push goes opposite to the horizontal look, 7 times its components. For example,
        // looking along +X lowers X velocity by 7. Looking straight up or down gives almost no
        // push, because the look Y is never used.
        playerEntity.method_18799(playerEntity.method_18798().method_1023(directionX * 7, 0, directionZ * 7));
        // Both flags mark the velocity as changed so the push set on the server reaches the
        // client.
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;

        // The cooldown starts only after the push has been applied.
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

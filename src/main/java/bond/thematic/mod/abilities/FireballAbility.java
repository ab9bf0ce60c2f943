/*
 * Shoots a fireball in the player's look direction when the ability is pressed and off cooldown.
 * The cooldown is set on the side that handles the press, and the projectile is only created in
 * the server world.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class FireballAbility extends ThematicAbility implements IPressableAbility {

    public FireballAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }



    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) <= 0) {
            // Sets the cooldown before the client/server check, so both sides record it and block
            // repeat presses.
            setCooldown(playerEntity, cooldown(playerEntity));

            if (!playerEntity.method_37908().method_8608()) {
                class_1674 fireball = new class_1674(playerEntity.method_37908(), playerEntity, playerEntity.method_5720().field_1352, playerEntity.method_5720().field_1351, playerEntity.method_5720().field_1350, getLevel());
                // Places the fireball 0.125 below eye height and one block along the look vector,
                // which spawns it in front of the player rather than inside them.
                fireball.method_33574(playerEntity.method_33571().method_1023(0.0F, 0.125F, 0.0F).method_1019(playerEntity.method_5720().method_1021(1.0F)));
                playerEntity.method_37908().method_8649(fireball);
            }

        }
    }
}

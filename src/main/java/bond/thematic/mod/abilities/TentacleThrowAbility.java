/*
 * A server-side press with no cooldown ray-casts 18.0 from the player's view. Unless the result
 * type is field_1333, it spawns a new TentacleEntity at the hit point, oriented with the player's
 * method_36454 and method_36455 values. It then starts the throw animation on tentacle_controller
 * and adds cooldown(player) to the cooldown. canPress refuses while the cooldown is positive or
 * field_9236 is true.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.TentacleEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;

public class TentacleThrowAbility extends ThematicAbility implements IPressableAbility {
    public TentacleThrowAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) {
            return;
        }

        // The entity is built before the ray cast, so on a field_1333 result it is dropped without
        // ever being added to the world.
        TentacleEntity tentacleEntity = new TentacleEntity(playerEntity.method_37908(), playerEntity);
        class_239 hitResult = playerEntity.method_5745(18.0, 1f, false);
        // A field_1333 result ends the press with no spawn and no cooldown, so the player can
        // press again at once.
        if (hitResult.method_17783() == class_239.class_240.field_1333) {
            return;
        }
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            // Set the position to where the player is looking
            tentacleEntity.method_5641(hitResult.method_17784().field_1352, hitResult.method_17784().field_1351,
                    hitResult.method_17784().field_1350, playerEntity.method_36454(), playerEntity.method_36455());
        }
        // The entity is added to the world only after its position is set, so it appears at the
        // hit point.
        playerEntity.method_37908().method_8649(tentacleEntity);

        // The animation is triggered after the entity is added to the world.
        tentacleEntity.triggerAnim("tentacle_controller", "throw");

       if(!hitResult.method_17783().equals(class_239.class_240.field_1333)) {
            // The cooldown is added to rather than set, using cooldown(player), and only after a
            // spawn.
            incrementCooldown(playerEntity,cooldown(playerEntity));
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

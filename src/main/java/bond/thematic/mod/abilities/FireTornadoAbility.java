/*
 * Spawns a fire tornado entity owned by the player on a key press, launched in the direction the
 * player faces. The cooldown is set before spawning, so a press during cooldown does nothing.
 * Presses are only acted on in the server world.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.FireTornadoEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class FireTornadoAbility extends ThematicAbility implements IPressableAbility {

    public FireTornadoAbility(String id) {
        super(id, IAbilityLike.AbilityType.PRESS);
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

        if (playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) <= 0) {

            // Sets the cooldown by ability id before spawning, so canPress rejects further presses
            // until it runs out.
            AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());

            FireTornadoEntity tornado = new FireTornadoEntity(playerEntity.method_37908());
            tornado.method_7432(playerEntity);
            tornado.method_5641(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), playerEntity.method_36454(), playerEntity.method_36455());
            // Uses the player's pitch and yaw with speed 2.5 and divergence 2.0, so the tornado's
            // path is slightly randomized.
            tornado.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5F, 2.0F);

            playerEntity.method_37908().method_8649(tornado);
        }

    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

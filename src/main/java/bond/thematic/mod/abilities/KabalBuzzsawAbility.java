/*
 * Press ability that launches a KabalBuzzsawEntity from above the player's feet along their
 * facing, then marks the ability active for its cooldown. onPress passes control to executePress
 * only when the world's field_9236 flag is false. executePress also bails out on a null player or
 * world, on method_8608, during the cooldown, or while the ability is already active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.KabalBuzzsawEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;

public class KabalBuzzsawAbility extends ThematicAbility implements IPressableAbility {

    public KabalBuzzsawAbility(String identifier) {
        super(identifier, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Guards the world calls below, since executePress returns rather than throwing on a null
        // player or world.
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().method_8608())
            return;

        if (this.getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, this.getId()))
            return;

        spawnBuzzsaw(playerEntity);
        // Being set after the spawn, the active state makes the isActive check above reject
        // further presses until it clears.
        this.setActive(playerEntity, this.cooldown(playerEntity), false);
    }

    private void spawnBuzzsaw(class_1657 playerEntity) {
        KabalBuzzsawEntity buzzsaw = new KabalBuzzsawEntity(playerEntity.method_37908(), playerEntity);

        // The entity is first placed at the player's coordinates and then moved so that its Y is
        // raised by method_18381 of the player's method_18376 value.
        buzzsaw.method_23327(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321());
        buzzsaw.method_5814(
                playerEntity.method_23317(),
                playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()),
                playerEntity.method_23321());

        // 1.45f is this projectile's launch factor, compared with 2.5f for the thrown card in
        // KineticCard.
        buzzsaw.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0f, 1.45f, 0f);
        buzzsaw.field_7572 = class_1665.class_1666.field_7592;
        buzzsaw.method_7432(playerEntity);

        playerEntity.method_37908().method_8649(buzzsaw);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Unlike executePress, this doesn't test isActive, so a press can pass here and still be
        // dropped there.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

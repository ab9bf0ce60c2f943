/*
 * Fires a stream of lightning projectiles while the ability is temporarily active. On each fourth
 * cooldown count, onActiveTick spawns a LightningThrowEntity from one hand, alternating hands. The
 * shot follows the player's aim with a random spread and moves at speed 3.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public class LightningBarrageAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    /**
     * This is the full width of the spread, so each angle varies by up to 3 degrees either way.
     */
    private static final float SPREAD_DEGREES = 6.0F;

    public LightningBarrageAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        if (getCooldown(playerEntity) % 4 != 0) return;

        // Multiples of 8 fire from the right and other multiples of 4 from the left: 16 is right,
        // 12 is left.
        boolean rightHand = getCooldown(playerEntity) % 8 == 0;
        class_243 handPos = calculateHandPosition(playerEntity, rightHand);
        // When no hand position can be found, the shot starts at eye height.
        if (handPos == null) handPos = playerEntity.method_33571();

        // (r - 0.5) * 6 falls in [-3, 3), and is drawn separately for yaw and for pitch.
        float yaw = playerEntity.method_36454() + (Thematic.random.nextFloat() - 0.5F) * SPREAD_DEGREES;
        float pitch = playerEntity.method_36455() + (Thematic.random.nextFloat() - 0.5F) * SPREAD_DEGREES;
        class_243 direction = class_243.method_1030(pitch, yaw);
        float speed = 3.0F;

        LightningThrowEntity lightning = new LightningThrowEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity), 1.0F, 1.0F, 1.0F);
        lightning.method_5814(handPos.field_1352, handPos.field_1351, handPos.field_1350);
        lightning.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);
        playerEntity.method_37908().method_8649(lightning);
        // The swing uses the hand that fired.
        playerEntity.method_23667(rightHand ? class_1268.field_5808 : class_1268.field_5810, true);
    }
}

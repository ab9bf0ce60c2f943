/*
 * Performs a passive airborne strike. It fires on a tick where the player has the passive, no
 * cooldown is left, slot field_6173 holds a non-empty stack, method_24828 is false and a downward
 * ray hits between 4 and 5 units below. It then plays the swipe animation, starts the cooldown and
 * sets the x_swing flag. The next fall event seen by the listener from serverEvents consumes that
 * flag, damaging and lifting targets in range.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;

import org.jetbrains.annotations.NotNull;

public class XSwingAbility extends ThematicAbility implements ITickableAbility {

    public XSwingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    /**
     * Casts a ray from the player's position straight down 256 units, passing the player as the
     * context entity.
     */
    private static double getDistanceToGround(class_1657 player) {
        var world = player.method_37908();
        var startPos = player.method_19538();
        var endPos = new class_243(startPos.field_1352, startPos.field_1351 - 256, startPos.field_1350);
        var context = new class_3959(
                startPos,
                endPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        );

        var hitResult = world.method_17742(context);
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            // This is the vertical gap between the start and the hit point, e.g. 70.0 - 65.5 =
            // 4.5, which falls inside the 4 to 5 window.
            return startPos.field_1351 - hitResult.method_17784().field_1351;
        }
        // No hit within 256 units gives Double.MAX_VALUE, which always fails the upper bound of 5.
        return Double.MAX_VALUE;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // The conditions short-circuit left to right, so the ray is cast only after the cheaper
        // checks pass, and then twice, once per bound; both bounds are inclusive.
        if (ThematicHelper.hasPassive(playerEntity, getId()) && getCooldown(playerEntity) <= 0 && !playerEntity.method_6118(class_1304.field_6173).method_7960() && !playerEntity.method_24828() && getDistanceToGround(playerEntity) >= 4 && getDistanceToGround(playerEntity) <= 5) {
            AbilityUtils.triggerAnimation(playerEntity, "swipe");
            setCooldown(playerEntity, cooldown(playerEntity));
            // The flag stays set until a fall event reads it, independent of the cooldown.
            AbilityUtils.storeBoolean(playerEntity, "x_swing", true);
        }
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        FallCallback.EVENT.register((entity) ->
        {
            if (entity instanceof class_3222 playerEntity) {
                if (AbilityUtils.getBoolean(playerEntity, "x_swing")) {
                    // The flag is cleared before anything else, so one trigger yields one strike
                    // even if more fall events follow.
                    AbilityUtils.storeBoolean(playerEntity, "x_swing", false);
                    // AOE
                    AbilityUtils.aoeTargets(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity)).forEach((target) ->
                    {
                        target.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                        target.method_18799(target.method_18798().method_1031(0, 0.75, 0));
                        target.field_6007 = true;
                        playerEntity.field_6037 = true;
                    });
                    playerEntity.method_7263();
                }
            }
        });
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

/*
 * Launches the wearer forward when pressed while method_24828 and method_5624 both hold, then
 * strikes one living entity in front of them shortly after. onPress hands off to executePress,
 * which rechecks the world and both movement conditions and then starts the cooldown and a lunge
 * animation. It schedules two delayed tasks: one stops the animation after 1000 ms, and the other
 * deals damage after 175 ms. isBlocked reports the same two conditions, so the ability counts as
 * blocked whenever either fails.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;

import org.jetbrains.annotations.NotNull;

public class FeralLungeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public FeralLungeAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;

        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;
        if (!playerEntity.method_24828()) return;
        if (!playerEntity.method_5624()) return;
        if (getCooldown(playerEntity) <= 0) {
            // The cooldown is set first, so a repeated press during the leap finds it above zero
            // and does nothing.
            setCooldown(playerEntity, cooldown(playerEntity));

            AbilityUtils.triggerAnimation(playerEntity, "lunge");
            scheduleTaskMilliseconds("lunge_animation_cleanup", 1000L, minecraftServer -> {
                AbilityUtils.stopAnimation(playerEntity, "lunge");
            });

            double directionX = playerEntity.method_5720().field_1352;
            double directionZ = playerEntity.method_5720().field_1350;
            // Adds the look vector's x and z, each scaled by 1.25, plus a fixed 0.8 upward to the
            // current velocity. For example, looking along x 0.6 and z 0.8 adds (0.75, 0.8, 1.0).
            playerEntity.method_18799(playerEntity.method_18798().method_1031(directionX * 1.25, 0.8, directionZ * 1.25));
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;
            // Hit the first living entity in front of the player shortly after the leap
            scheduleTaskMilliseconds("lunge_damage", 175, minecraftServer -> {
                // The look vector is read again when the task runs, so the strike follows where
                // the wearer faces 175 ms after the press. The box is a cube of half-width range
                // centred on the wearer, shifted by look times range. With a range of 2 and a look
                // straight along +x, it spans x from the wearer's x to x plus 4.
                double range = (float) range(playerEntity);
                double directionX1 = playerEntity.method_5720().field_1352;
                double directionY = playerEntity.method_5720().field_1351;
                double directionZ1 = playerEntity.method_5720().field_1350;
                class_238 attackBox = new class_238(playerEntity.method_23317() - range, playerEntity.method_23318() - range, playerEntity.method_23321() - range, playerEntity.method_23317() + range, playerEntity.method_23318() + range, playerEntity.method_23321() + range)
                        .method_989(directionX1 * range, directionY * range, directionZ1 * range);
                List<class_1297> targets = playerEntity.method_37908().method_8333(playerEntity, attackBox, entity -> entity instanceof class_1309);
                // The list is not sorted, so only the entity the query lists first is damaged,
                // which need not be the nearest.
                if (!targets.isEmpty()) {
                    class_1297 target = targets.get(0);
                    target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                }
            });
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if (!livingEntity.method_24828()) return true;
        if (!livingEntity.method_5624()) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

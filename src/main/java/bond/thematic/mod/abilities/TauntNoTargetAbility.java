/*
 * A server-side press that isBlocked allows, with no remaining cooldown, marks the ability active
 * for duration(player). It also gives the player field_5907 at amplifier 4 and field_5910 at
 * amplifier 3. Each active server tick applies the force look step to every living entity within
 * range(player), not to one stored target. When the cooldown has run out while the ability is
 * still active, the tick calls setActive with cooldown(player) and false, then returns.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TauntNoTargetAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public TauntNoTargetAbility(String abilityId, IAbilityLike.AbilityType type) {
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

        // isBlocked is not overridden in this class, so the ThematicAbility version decides here.
        if (playerEntity.method_37908().field_9236 || isBlocked(playerEntity)) {
            return;
        }

        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, duration(playerEntity), 4));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, duration(playerEntity), 3));
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // Returns right after the switch, so decrementCooldown and the look step are skipped on
        // that tick.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        }
        //force look
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // The target list is fetched again on each active tick, so entities entering or
            // leaving range are picked up as they move.
            List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            for (class_1309 target : entityList) {
                // Skips null entries and the player itself.
                if (target == null || target == playerEntity) {
                    continue;
                }
                if (target instanceof class_1314 pathAwareEntity) {
                    pathAwareEntity.method_5951(playerEntity, 180f, 180f);
                }
                target.method_5702(playerEntity.method_5671().method_9219(), playerEntity.method_19538());
            }
        }
        // Runs on every server tick that passes the checks above, whether the ability is active or
        // not.
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks continue through both the active time and the cooldown that follows it.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

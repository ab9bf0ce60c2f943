/*
 * While active on the server, each tick picks one living entity in range and makes the player face
 * it and attack it. A server-side press with no cooldown marks the ability active for
 * duration(...) ticks. onTick then counts that counter down through decrementCooldown. Once
 * getCooldown reaches zero while the flag is still set, it switches the flag off with a
 * cooldown(...) count. The client side returns at once in onTick, so all targeting and counting
 * happen on the server.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class CrowdControlAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public CrowdControlAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Only activate on logical server
        if (!playerEntity.method_37908().field_9236) {
            this.executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Only activate on logical server
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        if(getCooldown(playerEntity) <= 0)
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Don't tick for client side
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // Reaching zero while still flagged active ends the active window; the early return skips
        // both the attack and the decrement on this tick.
        if(AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        } else if(AbilityUtils.isActive(playerEntity, getId())) {
            List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            class_1309 target = null;
            // With several targets one is chosen uniformly, e.g. three targets give nextInt(3) in
            // 0..2; an empty list leaves target null and nothing is attacked.
            if(entityList.size() > 1)
                target = entityList.get(Thematic.random.nextInt(entityList.size()));
            else if(entityList.size() == 1)
                target = entityList.get(0);
            if(target != null){
                // The player turns toward the target's position using the target's own anchor,
                // swings the active hand and attacks, once for every tick the ability is active.
                playerEntity.method_5702(target.method_5671().method_9219(), target.method_19538());
                playerEntity.method_23667(playerEntity.method_6058(), true);
                playerEntity.method_7324(target);
            }
        }

        // Runs on every server tick except the one that ends the active window, so it counts down
        // both the active time and the cooldown.
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
    
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Only tick when on cooldown or active
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

/*
 * On press, moves the player onto the first entity in range they can see, then stuns, disables and
 * damages it. The ability then stays active for the cooldown length. While it is active, the
 * player's hits add a status effect to their targets, and each tick has a small chance to hurt the
 * player. localEvents registers GiftUtil events for this id, and shouldTick keeps onTick running
 * while the cooldown or the active state lasts.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.GiftUtil;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.jetbrains.annotations.NotNull;

public class GotchaAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public GotchaAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void localEvents() {
        GiftUtil.registerEvents(getId());
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            if (attacker == null) return false;
            if (source == null) return false;
            if (target == null) return false;
            // Hits from the source returned by method_48830 are skipped; the callback returns
            // false on every path, including after adding the effect.
            if (source == attacker.method_48923().method_48830()) return false;
            if (attacker instanceof class_1657 playerEntity) {
                if (AbilityUtils.isActive(playerEntity, getId())) {
                    target.method_6092(new class_1293(ThematicStatusEffects.field_38092, this.duration(playerEntity), 1));
                    return false;
                }
            }
            return false;
        });
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity,armorStack);
        }
    }
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity,armorStack);
        if (!playerEntity.method_37908().field_9236 && this.getCooldown(playerEntity) <= 0) {
            // Candidates come from a box that spans range on all three axes.
            List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity), this.range(playerEntity), this.range(playerEntity));
            class_1309 target = null;
            boolean validTarget = false;
            int targetCount = 0;
            // Pick the first target in range that the player can see
            while (!validTarget) {
                // Running past the end of the list clears target and calls decrementCooldown
                // instead of acting; with three entities, none visible, the checks at 0, 1 and 2
                // lead here.
                if (entityList.size() <= targetCount) {
                    target = null;
                    decrementCooldown(playerEntity);
                    break;
                }
                target = entityList.get(targetCount);
                if (playerEntity.method_6057(target)) {
                    validTarget = true;
                }
                targetCount++;
            }
            if (target != null) {
                class_2338 targetPos = target.method_24515();
                // Centers the player over the target's block, 1.25 above its y; a target at block
                // 10, 64, -3 puts the player at 10.5, 65.25, -2.5.
                playerEntity.method_20620(targetPos.method_10263() + 0.5, targetPos.method_10264() + 1.25F, targetPos.method_10260() + 0.5);
                target.method_5639(3);
                target.method_6092(new class_1293(ThematicStatusEffects.STUN, this.duration(playerEntity), 1));
                // DISABLE lasts a fixed 30 ticks at the ability level, while STUN uses the scaled
                // duration.
                target.method_6092(new class_1293(ThematicStatusEffects.DISABLE, 30, this.getLevel()));
                target.method_5643(playerEntity.method_48923().method_48802(playerEntity), ((float) this.damage(playerEntity)));
                // Marks the ability active for the cooldown length, which lets the hit listener
                // and onTick act until it ends.
                AbilityUtils.setActive(playerEntity, getId(), this.cooldown(playerEntity), false);

            }

            }
        }
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        this.temporarilyActive(playerEntity,this);
        // nextInt(100) above 90 means 91 to 99, so about 9 ticks in 100 cost the player 1 damage
        // while the ability is active.
        if (AbilityUtils.isActive(playerEntity,getId()) && this.random().nextInt(100) > 90) {
            playerEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), 1);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 20);
        return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Holders are always stun-immune, whether or not the ability is active.
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues after the active state ends, as long as the cooldown is still running.
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player,getId());
    }
}

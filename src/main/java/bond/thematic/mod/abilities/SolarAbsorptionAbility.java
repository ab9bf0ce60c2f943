/*
 * Runs a press-activated ability that is gated by its cooldown and, once active, heals the holder
 * over time. onPress marks the ability active for duration(player). While it is active, onTick
 * runs every 5 ticks, heals part of the missing health, and counts the cooldown down until it
 * reaches zero; it then marks the ability inactive with cooldown(player). While inactive, onTick
 * runs every 20 ticks, and the cooldown only drops when the world check method_8530 passes and
 * method_22339 at the player's position is at least 8.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeadAbilityActiveRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class SolarAbsorptionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public SolarAbsorptionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        // The layer is keyed by getId(), so it follows this ability's own id.
        return new HeadAbilityActiveRenderer<>(armorRenderer, getId());
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // Both onPress and onTick do nothing when method_8608 is true.
        if (playerEntity.method_37908().method_8608()) return;

        // This repeats the rule in canPress, so a press with cooldown left changes nothing.
        if (!(getCooldown(playerEntity) <= 0)) {
            return;
        }

        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while the ability is active or cooling down. Otherwise it only starts
        // when method_8530 and method_8311 both hold for the player's block position and
        // field_9236 is false.
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0 || (player.method_37908().method_8530() && player.method_37908().method_8311(player.method_24515()) && !player.method_37908().field_9236);
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Active state polls four times as often; for example, 20 game ticks give 4 active calls
        // but only 1 idle call.
        return AbilityUtils.isActive(player, getId()) ? 5 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().method_8608()) return;

        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Each active tick clears the "flight" cooldown, so it stays at 0 for as long as the
            // ability is active.
            AbilityUtils.setCooldown(playerEntity, 0, "flight");
            float maxHealth = playerEntity.method_6063();
            float missingHealth = maxHealth - playerEntity.method_6032();
            // Heals a fraction of the gap; with a max of 20, health of 12 and an amplifier of 4,
            // each call heals 2.
            playerEntity.method_6025(missingHealth / amplifier(playerEntity));
            if (!(getCooldown(playerEntity) <= 0)) {
                if (tickCooldown) {
                    decrementCooldown(playerEntity);
                }
            } else {
                // Once the cooldown has reached zero, the active phase ends and the cooldown
                // restarts at cooldown(player).
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            }
            return;
        }

        // Cooldown only recovers in bright daylight
        if (!playerEntity.method_37908().method_8530()) {
            return;
        }
        // A reading of 7 or below stops recovery; 8 or above lets it continue.
        if (playerEntity.method_37908().method_22339(playerEntity.method_24515()) < 8) {
            return;
        }

        if (tickCooldown) {
            decrementCooldown(playerEntity);
        }

    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on every call, so callers can change it without touching later
        // results.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 15);
        stats.put(Stats.DEFENSE, 15);
        stats.put(Stats.UTILITY, 30);
        stats.put(Stats.REGEN, 12);            return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Returns true for every entity.
        return true;
    }
}

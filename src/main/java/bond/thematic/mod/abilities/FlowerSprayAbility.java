/*
 * Sprays particles from the player. On every tick the ability is held, a new ParticleSprayEntity
 * is spawned above the player's position and launched along their pitch and yaw, with no cooldown
 * applied here. shouldTick lets the tick run while the cooldown is positive or the ability is
 * active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.ParticleSprayEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("deprecation")
public class FlowerSprayAbility extends ThematicAbility implements ITickableAbility {
    public FlowerSprayAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            ParticleSprayEntity flowerSprayEntity = new ParticleSprayEntity(playerEntity.method_37908(), playerEntity, 2F);
            // The spawn sits 1.05 above the position when method_5715 is true and 1.25 otherwise,
            // so the spray starts lower in that state.
            flowerSprayEntity.method_33574(new class_243(playerEntity.method_19538().method_10216(),
                    playerEntity.method_19538().method_10214() + (playerEntity.method_5715() ? 1.05 : 1.25), playerEntity.method_19538().method_10215()));
            flowerSprayEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 1.0F, 2.0F, 4.0F);
            playerEntity.method_37908().method_8649(flowerSprayEntity);
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

/*
 * A press on the server while off cooldown marks the ability active, using its duration as the
 * stored counter. Each server tick first checks whether that counter has reached 0 while active;
 * if so, it switches to inactive and restarts the counter with the cooldown. Otherwise, while
 * active, on ticks where the counter is divisible by 7 it turns the player to face the target,
 * plays an animation, deals a quarter of the player's attack, and spawns particles. The counter is
 * decremented afterwards. The ability is blocked unless a bo staff is in the main hand and a
 * target exists.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.collections.batfamily.Batfamily;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;

import org.jetbrains.annotations.NotNull;

/**
 * Allows the user to repeatedly strike the closest nearby target with the bo staff while active.
 */
public class StaffFuryAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public StaffFuryAbility(String abilityId) {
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
        if (getCooldown(playerEntity) > 0) return;

        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) return;

        // When the counter expires while active, the active phase ends and the same counter begins
        // counting down the cooldown.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        }

        if (AbilityUtils.isActive(playerEntity, getId())) {
            // If each decrement lowers the counter by one, a duration of 70 strikes at 70, 63, …,
            // 7, which is ten strikes; 0 is handled by the branch above.
            if (AbilityUtils.getCooldown(playerEntity, getId()) % 7 == 0) {
                class_1297 closest = getTarget(playerEntity);
                if (closest != null) {
                    // A random drop of 1.2 to 1.8 below the target's eye height aims the player's
                    // look at the body.
                    float y = random().nextFloat(1.2f, 1.8f);
                    playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0, y, 0));
                    AbilityUtils.triggerAnimation(playerEntity, "staff_fury");
                    // Damage is 0.25 × attack, so an attack of 8 deals 2.
                    closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), 0.25f * ThematicHelper.getAttack(playerEntity));
                    ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                            new CircleParticle(1, 4, 1, class_2398.field_11227));
                }
            }
        }
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked unless the item in the main hand is the bo staff.
        if (!livingEntity.method_6118(class_1304.field_6173).method_7909().equals(Batfamily.BO_STAFF)) return true;
        if (getTarget(livingEntity) == null) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Keeps ticking while either the cooldown is counting down or the ability is active.
        return (getCooldown(player) > 0 || AbilityUtils.isActive(player, getId()));
    }
}

/*
 * Implements a held ability that sends projectiles back. The hit callback registered in
 * serverEvents redirects a projectile along the holding player's look and returns true. onTick
 * counts held ticks in a per-player integer stored under heldKey and ends the hold when the count
 * reaches the duration. Every way a hold ends clears the count and starts the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class BraceletReflectAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public BraceletReflectAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    private String heldKey() {
        return getId() + "HeldTicks";
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        ProjectileHitEventCallback.EVENT.register((projectile, entity) -> {
            // Returns false without touching the projectile when the target is not a class_1657,
            // when field_9236 is set, or when this ability is not held down.
            if (!(entity instanceof class_1657 playerEntity) || playerEntity.method_37908().field_9236) return false;
            if (!AbilityUtils.isHeldDown(playerEntity, getId())) return false;

            // Keeps the larger of the projectile's method_1033 and 1.0. A projectile at 0.4 leaves
            // at 1.0, and one at 3.0 keeps 3.0.
            double speed = Math.max(projectile.method_18798().method_1033(), 1.0);
            class_243 look = playerEntity.method_5720();
            projectile.method_18799(look.method_1021(speed));
            projectile.method_7432(playerEntity);
            projectile.field_6007 = true;
            projectile.field_6037 = true;
            return true;
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        int heldTicks = AbilityUtils.getInteger(playerEntity, heldKey());
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // With duration 40, ticks store 1 up to 39; on the next held tick 39 + 1 reaches 40
            // and the hold stops. That gives 40 held ticks from a count of 0.
            if (heldTicks + 1 >= duration(playerEntity)) {
                AbilityUtils.stopHolding(playerEntity, getId());
                AbilityUtils.storeInteger(playerEntity, heldKey(), 0);
                setCooldown(playerEntity, cooldown(playerEntity));
            } else {
                AbilityUtils.storeInteger(playerEntity, heldKey(), heldTicks + 1);
            }
        } else if (heldTicks > 0) {
            AbilityUtils.storeInteger(playerEntity, heldKey(), 0);
            setCooldown(playerEntity, cooldown(playerEntity));
        } else {
            // The cooldown only counts down when idle, never during a hold.
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The leftover count keeps ticking alive for one more call, so an early release is seen
        // and handled.
        return !player.method_37908().field_9236
                && (AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0 || AbilityUtils.getInteger(player, heldKey()) > 0);
    }
}

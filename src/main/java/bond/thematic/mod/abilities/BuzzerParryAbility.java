/*
 * Implements a hold-to-parry ability. While it is held, onTick reapplies a one-tick MOTION effect
 * and counts held ticks, ending the hold at the duration. The damage callback registered in
 * serverEvents answers a qualifying hit on a holding player: it damages the attacker, applies
 * SHOCK and STUN and shows particles. Then it ends the hold with the cooldown. Each end of a hold
 * clears the stored count and sets the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class BuzzerParryAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public BuzzerParryAbility(String abilityId) {
        // The type is fixed to HOLD here instead of being a constructor parameter.
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    private String heldKey() {
        return getId() + "HeldTicks";
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        PlayerDamageCallback.EVENT.register((armor, armorStack, playerEntity, source, amount) -> {
            // Sources whose method_5526 is a class_1676 never trigger the parry, and neither does
            // anything when field_9236 is set.
            if (playerEntity.method_37908().field_9236 || source.method_5526() instanceof class_1676) return;
            // The attacker comes from method_5529 and must be a class_1309; with none, or with the
            // ability not held, the hit is ignored.
            if (!(source.method_5529() instanceof class_1309 attacker) || !AbilityUtils.isHeldDown(playerEntity, getId())) return;

            // The parry damage uses the damage option, credited through the holder's own damage
            // source; the incoming amount plays no part.
            attacker.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            attacker.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 60, 1, false, false));
            attacker.method_6092(new class_1293(ThematicStatusEffects.STUN, 40, 0, false, false));
            if (playerEntity.method_37908() instanceof class_3218 serverWorld) {
                // Sixteen particles at the attacker's x and z, with y raised by half of
                // method_17682.
                serverWorld.method_14199(ThematicParticleTypes.SHOCK_PARTICLE, attacker.method_23317(), attacker.method_23318() + attacker.method_17682() / 2, attacker.method_23321(), 16, 0.3, 0.5, 0.3, 0.1);
            }

            // Clearing both the hold and the count here means the next onTick sees neither and
            // goes straight to decrementCooldown, instead of setting the cooldown a second time.
            AbilityUtils.stopHolding(playerEntity, getId());
            AbilityUtils.storeInteger(playerEntity, heldKey(), 0);
            setCooldown(playerEntity, cooldown(playerEntity));
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        int heldTicks = AbilityUtils.getInteger(playerEntity, heldKey());
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // A one-tick duration renewed every held tick, so the effect lapses almost at once
            // after the hold ends.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.MOTION, 1, 1, false, false));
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
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236
                && (AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0 || AbilityUtils.getInteger(player, heldKey()) > 0);
    }
}

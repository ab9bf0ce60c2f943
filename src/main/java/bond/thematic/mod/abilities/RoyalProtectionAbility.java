/*
 * A hold-to-guard ability. On each server tick that the key is held, it refreshes a one-tick
 * MOTION effect on the player, keeps the ability active and counts held ticks in the stored
 * integer "royal_protection". A damage callback counters a living attacker once that count reaches
 * 3 and the hit is not filtered out as a class_1676 source. The counter applies MOTION, FLASHED
 * and STUN effects plus damage(player) damage to the attacker. Letting go resets the count and
 * starts the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class RoyalProtectionAbility extends ThematicAbility implements ITickableAbility {
    public RoyalProtectionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // Counter non-projectile attackers once the guard has been held for at least 3 ticks
        PlayerDamageCallback.EVENT.register((armor, armorStack, playerEntity, source, amount) -> {
            // Hits whose method_5526 entity is a class_1676 are ignored; the attacker checked
            // below comes from method_5529 instead.
            if (playerEntity.method_37908().method_8608() || source.method_5526() instanceof class_1676) return;
            class_1297 sourceEntity = source.method_5529();
            // A count of 3 means the guard has been held for at least three consecutive tick calls
            // since it last reset, because onTick runs every tick and resets the count on release.
            if (sourceEntity instanceof class_1309 attacker
                    && (AbilityUtils.isHeldDown(playerEntity, getId())
                        && AbilityUtils.getInteger(playerEntity, "royal_protection") >= 3)) {
                attacker.method_6092(new class_1293(ThematicStatusEffects.MOTION, 20, 1, false, false));
                attacker.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 30, 1, false, false));
                attacker.method_6092(new class_1293(ThematicStatusEffects.STUN, 56, 1, false, false));
                // Counter damage is damage(player), dealt with a source built from the player.
                attacker.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));

                AbilityUtils.storeInteger(playerEntity, "royal_protection", 0);
                // The ability goes inactive with duration(player) as its counter, not
                // cooldown(player). The count restarts from 0, so a new hold must build up again.
                AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), false);
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, 30, 30));
            }
        });
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking stops entirely while the counter is positive, so onTick only does work when the
        // ability is ready.
        return getCooldown(player) <= 0;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Runs every tick, so the stored count equals the number of ticks held.
        return 1;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // This is called before the cooldown check, so the base class tick runs on every call.
        super.tick(playerEntity, armorStack, tickCooldown);

        if (getCooldown(playerEntity) > 0)
            return;

        if (playerEntity.method_37908().field_9236) return;
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // A 1-tick effect reapplied each tick lasts only while the key stays down.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.MOTION, 1, 1,
                    false, false));
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            AbilityUtils.storeInteger(playerEntity, "royal_protection", AbilityUtils.getInteger(playerEntity, "royal_protection") + 1);
        } else {
            // Any tick without the key down, including ticks before a hold starts, sets the
            // cooldown counter and clears the held count.
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            AbilityUtils.storeInteger(playerEntity, "royal_protection", 0);
        }
    }

}

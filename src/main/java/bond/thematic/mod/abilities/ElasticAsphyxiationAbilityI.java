/*
 * Timed grab that wraps the closest target's empty head slot in an item tagged with the player's
 * UUID and keeps the player pinned to that target. Activation stores the target under WRAPPED_KEY.
 * Each active tick looks the target up again, moves the player onto it and, on every twentieth
 * count, damages it and applies two effects. The effect ends through onDeactivate as soon as the
 * stored entity is no longer a living entity wearing the FANTASTIC_ULT item. Movement is blocked
 * the whole time the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class ElasticAsphyxiationAbilityI extends ThematicAbility implements ITemporarilyActiveAbility {
    /**
     * This key is shared by onActivate, which stores the target, and onActiveTick, which reads it
     * back; the two must match.
     */
    private static final String WRAPPED_KEY = "asphyxiatedEntity";

    public ElasticAsphyxiationAbilityI(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        // A missing target or an occupied head slot ends the activation at once, with a quarter
        // cooldown, for example 80 becoming 20.
        if (target == null || !target.method_6118(class_1304.field_6169).method_7960()) {
            setActive(playerEntity, cooldown(playerEntity) / 4, false);
            return;
        }

        class_1799 wrap = new class_1799(ThematicMiscItems.FANTASTIC_ULT);
        // The player's UUID is written under "uuid" in the item's NBT, so the item records who
        // applied the wrap.
        wrap.method_7948().method_25927("uuid", playerEntity.method_5667());
        wrap.method_7978(class_1893.field_9113, 1);
        target.method_5673(class_1304.field_6169, wrap);
        // Without this stored link, the first active tick finds no entity and deactivates straight
        // away.
        AbilityUtils.storeEntity(playerEntity, WRAPPED_KEY, target);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1297 wrapped = AbilityUtils.getEntity(playerEntity, WRAPPED_KEY, playerEntity.method_37908());
        // This check fails if the entity is gone, is not a living entity, or has had the wrap item
        // removed or replaced in its head slot; any of these ends the hold.
        if (!(wrapped instanceof class_1309 target) || target.method_6118(class_1304.field_6169).method_7909() != ThematicMiscItems.FANTASTIC_ULT) {
            onDeactivate(playerEntity, armorStack);
            return;
        }

        // The player is moved to the target's feet coordinates. Velocity and fall distance are
        // zeroed each tick, so riding the target does not build up fall damage.
        playerEntity.method_20620(target.method_23317(), target.method_23318(), target.method_23321());
        playerEntity.method_18799(class_243.field_1353);
        playerEntity.field_6017 = 0.0F;
        // The counter read by getCooldown triggers the hit whenever it is a multiple of 20,
        // including 0. For example, counts 60, 40 and 20 each deal one hit.
        if (getCooldown(playerEntity) % 20 == 0) {
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            // Amplifier 3 is level 4. Both effects last 40 ticks, which is twice the 20-count
            // spacing between hits.
            target.method_37222(new class_1293(ThematicStatusEffects.field_5909, 40, 3), playerEntity);
            target.method_37222(new class_1293(ThematicStatusEffects.field_5919, 40, 0), playerEntity);
        }
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        // Deactivation charges the full cooldown whatever the reason for ending.
        setActive(playerEntity, cooldown(playerEntity), false);
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // While active, movement is blocked whatever the parent decides.
        return AbilityUtils.isActive(livingEntity, getId()) || super.blockMovement(livingEntity);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

/*
 * Removes every status effect whose type fails the method_5573 check from the player while the
 * ability applies, and reports stun immunity for any entity. As a PRESS ability, a press opens an
 * active window of duration(...) once the cooldown has run out, and ticks clear effects only
 * during that window. As a PASSIVE ability, effects are cleared on every tick in which the player
 * has the ability. The default options set a cooldown of 34 and a duration of 6.
 */
package bond.thematic.mod.abilities.immunity;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class AllStatusEffectImmunity extends ThematicAbility {
    public AllStatusEffectImmunity(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The window is opened only when the world's field_9236 flag is false and only for the
        // PRESS type, so a PASSIVE instance never starts a window here.
        if (!playerEntity.method_37908().field_9236 && getType().equals(IAbilityLike.AbilityType.PRESS)) {
            if (getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            }
        }
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Any type other than PRESS or PASSIVE clears nothing.
        if (getType().equals(IAbilityLike.AbilityType.PRESS)) {
            if (AbilityUtils.isActive(playerEntity, getId())) {
                removeNegativeStatusEffects(playerEntity);
            }
        }
        else if (getType().equals(IAbilityLike.AbilityType.PASSIVE)) {
            if ( AbilityUtils.hasAbility(playerEntity, getId())) {
                removeNegativeStatusEffects(playerEntity);
            }
        }
        // PRESS instances hand the rest of the tick to temporarilyActive instead of the base tick,
        // while every other type runs the base tick.
        if (getType().equals(IAbilityLike.AbilityType.PRESS)) {
            temporarilyActive(playerEntity, this);
        }
        else {
            super.tick(playerEntity, armorStack, tickCooldown);
        }
    }

    public void removeNegativeStatusEffects(class_1309 livingEntity) {
        // Keys are collected first and removed in a second loop, so the map from method_6088 is
        // not changed while its entries are being iterated.
        List<class_1291> toRemove = new ArrayList<>();
        for (Map.Entry<class_1291, class_1293> status : livingEntity.method_6088().entrySet()) {
            if (!status.getKey().method_5573()) {
                toRemove.add(status.getKey());
            }
        }

        for (class_1291 effect : toRemove) {
            livingEntity.method_6016(effect);
        }
    }

    @Override
    public @Nullable DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder()
                .cooldown(34)
                .duration(6)
                .build();
    }
}

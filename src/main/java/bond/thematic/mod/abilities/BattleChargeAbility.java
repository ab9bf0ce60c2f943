/*
 * A ground-only charge. A press with field_9236 false proceeds only when the player passes
 * method_24828 and has no cooldown left. It then plays a sound at the player's position and hands
 * ChargeEffect.effect the id, cooldown, range, damage and fixed tuning numbers. isBlocked also
 * reports the ability blocked for any entity failing method_24828. Ticks do nothing but decrement
 * the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

public class BattleChargeAbility  extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public BattleChargeAbility(String id, IAbilityLike.AbilityType abilityType) {
        super(id, abilityType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // A press in the air returns before any cooldown is set, so the charge can be pressed
        // again once the player lands.
        if (!playerEntity.method_24828()) {
            return;
        }

        if (this.getCooldown(playerEntity) <= 0) {
            playerEntity.method_37908().method_8465(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), (class_6880) class_3417.field_17266, class_3419.field_15248, 25F, 1F, 0L);
            // Range is passed as both the first and the third float, and .5f * 13f evaluates to
            // 6.5 for both of those arguments.
            ChargeEffect.effect(playerEntity, this.getId(), this.cooldown(playerEntity), (float) this.range(playerEntity), .15F, (float) this.range(playerEntity), .5f * 13f, 1f, .5f * 13f, (float) this.damage(playerEntity));
        }
    }


    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Airborne entities are blocked outright; grounded ones fall back to the parent's rules.
        if (!livingEntity.method_24828()) {
            return true;
        }
        return super.isBlocked(livingEntity);
    }


    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking stops as soon as the cooldown reaches zero, and never happens when field_9236 is
        // true.
        return this.getCooldown(player) > 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        // The cooldown only falls on ticks where the caller passes tickCooldown as true, so the
        // caller sets its pace.
        if (tickCooldown) {
            this.decrementCooldown(player);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}

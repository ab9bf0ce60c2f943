/*
 * Presses are handled on the server only. Nothing happens, and no cooldown starts, when a cooldown
 * is pending or options() returns null. On a hit the full cooldown is set before the damage and
 * effects are applied.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IApplyStatusEffects;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/*
 * Punches the selected target: the player turns toward it, swings, deals damage
 * and applies status effects. A miss only costs a quarter of the cooldown.
 */
public class PunchAbility extends ThematicAbility implements IApplyStatusEffects, IPressableAbility {

    public PunchAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /*
     * Use the IPressableAbility#onPress method
     */
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // Repeats the canPress conditions, because onPress reaches this method without checking
        // them.
        if(getCooldown(playerEntity) > 0 || playerEntity.method_37908().field_9236) return;
        if(options() == null) return;
        // Uses range for all three extents of the selection; closest is null when no entity
        // qualifies.
        class_1309 closest = AbilityUtils.selectTarget(playerEntity, this.range(playerEntity), this.range(playerEntity), this.range(playerEntity), false);
        if (closest != null) {
            AbilityUtils.setActive(playerEntity, getId(), this.cooldown(playerEntity), false);

            // The aim point falls between 1.2 and 1.8 blocks below the target's eyes and varies
            // with each punch.
            float y = random().nextFloat(1.2F, 1.8F);
            playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0, y, 0));
            // The true argument marks the swing as sent from the server side.
            playerEntity.method_23667(playerEntity.method_6058(), true);

            closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
            // apply comes from IApplyStatusEffects and receives this ability as its second
            // argument.
            this.apply(closest, this);
        } else {
            // A miss sets a quarter of the cooldown, truncated toward zero: 40 gives 10 and 30
            // gives 7.
            AbilityUtils.setActive(playerEntity, getId(), (int) (this.cooldown(playerEntity) * .25F), false);
            playerEntity.method_23667(playerEntity.method_6058(), true);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

/*
 * Pressed melee-style strike on the selected target within range. It damages the target as a
 * player attack, applies every effect in statusEffects through apply, and adds BLEED for the
 * ability's duration. It turns the player to the target's eyes and sets the full cooldown. With no
 * target, the player still swings but only a quarter cooldown is charged.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IApplyStatusEffects;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;

public class CrippleAbility extends ThematicAbility implements IPressableAbility, IApplyStatusEffects {

    public CrippleAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
        // These two effects are what apply(target, this) hands out on a hit; BLEED is added
        // separately, so it is not part of this list.
        this.statusEffects.add(ThematicStatusEffects.CRIPPLE);
        this.statusEffects.add(ThematicStatusEffects.field_5909);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        class_1309 target = AbilityUtils.selectTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        // The swing happens before the null check, so a miss still shows the arm swing.
        playerEntity.method_23667(playerEntity.method_6058(), true);
        if (target == null) {
            // A miss by integer division: a cooldown of 60 becomes 15.
            setCooldown(playerEntity, cooldown(playerEntity) / 4);
            return;
        }

        playerEntity.method_5702(class_2183.class_2184.field_9851, target.method_33571());
        // Damage is the ability's damage value cast to float, credited to the player as the
        // attacker.
        target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
        this.apply(target, this);
        // BLEED is at amplifier 0 and uses the same duration option as the ability.
        target.method_6092(new class_1293(ThematicStatusEffects.BLEED, duration(playerEntity), 0));
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

/*
 * Delivers a single-target strike on press. On the server, with no cooldown pending, the target
 * from getTarget receives the DISABLE effect and the ability damage, and then the cooldown starts.
 * Nothing happens unless that target is a living entity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class PressurePointsAbility extends ThematicAbility implements IPressableAbility {

    public PressurePointsAbility(String abilityId, IAbilityLike.AbilityType type) {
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
        // Nothing happens, and no cooldown starts, unless this runs on the server with the counter
        // at zero or below.
        if(!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            class_1297 target = getTarget(playerEntity);
            // A null or non-living target falls through, so a miss costs no cooldown.
            if(target instanceof class_1309 livingEntity) {
                // The effect lasts duration(player) ticks and uses the ability level as its
                // amplifier.
                livingEntity.method_6092(new class_1293(ThematicStatusEffects.DISABLE, this.duration(playerEntity), this.getLevel()));
                livingEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
                AbilityUtils.setActive(playerEntity, getId(), this.cooldown(playerEntity), false);
            }
        }
    }

}

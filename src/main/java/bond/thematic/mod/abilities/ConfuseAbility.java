/*
 * Pressable area ability. A press calls applyAOE, and its result picks the cooldown. This class
 * supplies getAOERange, which reads the range option, and applyAOEEffect, which applies CONFUSION
 * and field_5916 for the duration and shows particles on each target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IAreaOfEffectAbility;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class ConfuseAbility extends ThematicAbility implements IPressableAbility, IAreaOfEffectAbility {

    public ConfuseAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        // A press that reaches no one costs a quarter of the cooldown. With cooldown 100 a miss
        // sets 25, and integer division makes cooldown 3 give 0.
        if (applyAOE(playerEntity) > 0) {
            setCooldown(playerEntity, cooldown(playerEntity));
        } else {
            setCooldown(playerEntity, cooldown(playerEntity) / 4);
        }
    }

    @Override
    public double getAOERange(@NotNull class_1657 player) {
        return range(player);
    }

    @Override
    public void applyAOEEffect(@NotNull class_1657 player, @NotNull class_1309 target) {
        target.method_37222(new class_1293(ThematicStatusEffects.CONFUSION, duration(player), amplifier(player)), player);
        // field_5916 always uses amplifier 0, while CONFUSION follows the ability's amplifier.
        target.method_37222(new class_1293(ThematicStatusEffects.field_5916, duration(player), 0), player);
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11215, target.method_23317(), target.method_23320(), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.1);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

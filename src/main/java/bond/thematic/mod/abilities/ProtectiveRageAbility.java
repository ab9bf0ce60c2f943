/*
 * A press ability built on the status-effect filter base. It adds three effects to the inherited
 * statusEffects list, raises ATTACK by 30, and performs a ground pound when pressed on the server.
 * isBlocked adds a movement condition ahead of the base check.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ProtectiveRageAbility extends StatusEffectFilterAbility implements IPressStatusEffect {
    public ProtectiveRageAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        // Adds the three effects to the inherited statusEffects list during construction.
        statusEffects.add(ThematicStatusEffects.field_5904);
        statusEffects.add(ThematicStatusEffects.field_5907);
        statusEffects.add(ThematicStatusEffects.DEADLY);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 30);
        return stats;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // The base press runs first, and this class's server-side work follows.
        super.onPress(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    @Override
    public void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.executePress(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            // Passes the name from getAnimation, along with 1.75 and "ground_pound", to the shared
            // ground pound routine.
            GroundPoundAbility.groundPound(playerEntity, getAnimation(), 1.75F, "ground_pound");
        }
    }

    /**
     * Overriding this changes the animation passed to the ground pound.
     */
    public String getAnimation() {
        return "groundpound";
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // On the ground or while sprinting, the base filter decides; in any other state, such as
        // airborne without sprinting, this always returns true.
        if(livingEntity.method_24828() || livingEntity.method_5624()) return super.isBlocked(livingEntity);
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Presses are accepted only on the server with no cooldown left.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

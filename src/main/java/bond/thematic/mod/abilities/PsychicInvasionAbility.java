/*
 * A press ability that afflicts every target around the player. On the server it bursts particles,
 * gives each area target two status effects for duration(player) ticks, and then starts the
 * cooldown through setActive. canPress permits a press only on the server with no cooldown left.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class PsychicInvasionAbility extends ThematicAbility implements IPressableAbility {

    public PsychicInvasionAbility(String abilityId, IAbilityLike.AbilityType type) {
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
        if(playerEntity.method_37908().field_9236) return;
        // Spawns 20 particles one block above the player's feet, spread by range horizontally and
        // 0.5 vertically, at speed 0.1.
        if(playerEntity.method_37908() instanceof class_3218 serverWorld) serverWorld.method_14199(class_2398.field_11214, playerEntity.method_23317(), playerEntity.method_23318() + 1, playerEntity.method_23321(), 20, this.range(playerEntity), 0.5, this.range(playerEntity), 0.1);
        // Targets come from a radius query of range(player), and the list may be empty.
        List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity));
        for (class_1309 target : entityList) {
            // Amplifier 6 means effect level 7; the second effect uses amplifier 1, which is level
            // 2.
            target.method_6092(new class_1293(ThematicStatusEffects.INVADED, this.duration(playerEntity), 6));
            target.method_6092(new class_1293(ThematicStatusEffects.field_38092, this.duration(playerEntity), 1));
        }
        // Runs on every server press, whether or not any target was affected.
        AbilityUtils.setActive(playerEntity, getId(), this.cooldown(playerEntity), false);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

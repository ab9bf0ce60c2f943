/*
 * Implements a delayed area blast. A press plays a sound, gives the player field_5907 at amplifier
 * 4 for the delay plus 20 ticks, and schedules supermanArrives ARRIVAL_DELAY_TICKS later. The
 * cooldown starts at press time, not when the blast lands. When the task runs, each aoe target
 * within range is damaged, pushed away and stunned.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class CallSupermanAbility extends ThematicAbility implements IPressableAbility {
    /**
     * Ticks between the press and the scheduled blast; the self effect lasts this plus 20, so 50
     * ticks.
     */
    private static final int ARRIVAL_DELAY_TICKS = 30;

    public CallSupermanAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        playSound(playerEntity, ThematicSounds.LOIS_SCREAM);
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, ARRIVAL_DELAY_TICKS + 20, 4, false, false, true));
        // The task name includes the player's method_5845, so each player's pending blast has its
        // own name.
        scheduleTask("arrival_" + playerEntity.method_5845(), ARRIVAL_DELAY_TICKS, server -> supermanArrives(playerEntity));
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    private void supermanArrives(class_1657 playerEntity) {
        // The state can change during the delay, so the blast is skipped unless method_5805 is
        // true and the world is a class_3218.
        if (!playerEntity.method_5805() || !(playerEntity.method_37908() instanceof class_3218 serverWorld)) return;

        serverWorld.method_14199(class_2398.field_11236, playerEntity.method_23317(), playerEntity.method_23318() + 1.0, playerEntity.method_23321(), 3, 0.5, 0.5, 0.5, 0.0);
        // Range, damage and duration are read when the blast lands, not when the button was
        // pressed.
        for (class_1309 target : AbilityUtils.aoeTargets(playerEntity, range(playerEntity))) {
            // Normalised direction from player to target; the push adds 2.0 of it sideways and 1.2
            // upward.
            class_243 away = target.method_19538().method_1020(playerEntity.method_19538()).method_1029();
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            target.method_18799(target.method_18798().method_1031(away.field_1352 * 2.0, 1.2, away.field_1350 * 2.0));
            target.field_6007 = true;
            target.field_6037 = true;
            target.method_6092(new class_1293(ThematicStatusEffects.STUN, duration(playerEntity), 0));
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

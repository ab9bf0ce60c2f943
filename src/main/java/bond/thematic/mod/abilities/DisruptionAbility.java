/*
 * On press, on the server and off cooldown, confuses every entity in range, and for each target
 * player wearing a suit, puts up to three randomly chosen suit abilities onto a counter. If nobody
 * is in range, only a sound plays.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;

public class DisruptionAbility extends ThematicAbility implements IPressableAbility {
    public DisruptionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            if (targets.isEmpty()) {
                // No cooldown is set on this path, so the press can be retried at once.
                playSound(playerEntity, class_3417.field_14959, 10, 0.5f, 1f);
                return;
            }
            for (class_1309 target : targets) {
                target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, duration(playerEntity)));
                playSound(target, class_3417.field_21077, 10, 0.5f, 1f);
                if (target instanceof class_1657 targetPlayer) {
                    ThematicArmor suit = ThematicHelper.getArmor(targetPlayer);
                    if (suit != null) {
                        // The shuffle works on a copy, not on the list returned by getAbilities.
                        List<ThematicAbility> abilities = new ArrayList<>(suit.getAbilities());
                        Collections.shuffle(abilities);
                        int abilitiesToDisrupt = 3;
                        // Takes the first min(3, size) abilities after shuffling; for example, a
                        // suit with 2 abilities loses both, and one with 7 loses 3 at random.
                        for (int i = 0; i < Math.min(abilitiesToDisrupt, abilities.size()); i++) {
                            ThematicAbility ability = abilities.get(i);
                            if (ability != null) {
                                // Each picked ability gets the disruptor's duration as its counter
                                // value, flagged inactive.
                                AbilityUtils.setActive(targetPlayer, ability.getId(), duration(playerEntity), false);
                            }
                        }
                    }
                }
                // Inside the loop, so it runs once per target, each time with the same cooldown
                // value.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            }
        }
    }
}

/*
 * A targeted bite on press. With no cooldown and field_9236 false, it selects a class_1309 within
 * range on all three range arguments. It turns the player toward a point below that target, deals
 * damage, gives the target CRIPPLE and gives the player field_5924 for a quarter of the duration.
 * A press that finds no target still starts a cooldown, but only a quarter of the normal length.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class BiteAbility extends ThematicAbility implements IPressableAbility {

    public BiteAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }


    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236) {
            class_1309 closest = AbilityUtils.selectTarget(playerEntity, this.range(playerEntity), this.range(playerEntity), this.range(playerEntity), false);
            if (closest != null) {
                // The full cooldown is only spent once a target has actually been selected.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                // y is drawn from [1.2, 1.8) and passed as the middle offset to method_1023 on the
                // target's method_33571 position, so for example 1.5 aims 1.5 below it on that
                // axis.
                float y = random().nextFloat(1.2f, 1.8f);
                playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0, y, 0));
                closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                closest.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, duration(playerEntity), amplifier(playerEntity), false, false, true));
                // Integer division: a duration of 30 gives the player field_5924 for 7.
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5924, duration(playerEntity) / 4, amplifier(playerEntity), false, false, true));
            } else {
                // The cast truncates the quarter cooldown, so a cooldown of 100 becomes 25 and 30
                // becomes 7.
                AbilityUtils.setActive(playerEntity, getId(), (int) (cooldown(playerEntity) * 0.25f), false);
            }

        }
    }


    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

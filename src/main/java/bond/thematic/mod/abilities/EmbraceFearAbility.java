/*
 * Pressed ability that marks the closest target in range. It puts an EMBRACE_FEAR_ITEM, enchanted
 * with class_1893.field_9113 at level 1, into the target's empty head slot. It then applies
 * YELLOW_FLASHED and the class_1293 effect ThematicStatusEffects.field_5911 for the ability's
 * duration, credited to the player. It runs only on the server with no cooldown, and charges the
 * full cooldown on success or a quarter on a miss.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;

public class EmbraceFearAbility extends ThematicAbility implements IPressableAbility {

    public EmbraceFearAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The parent press handling has already run by this point, even when this guard returns.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        // A target already wearing anything on its head, including items placed by other
        // abilities, counts as a miss. A miss by integer division charges a quarter cooldown, for
        // example 100 becoming 25.
        if (target == null || !target.method_6118(class_1304.field_6169).method_7960()) {
            setCooldown(playerEntity, cooldown(playerEntity) / 4);
            return;
        }

        class_1799 fear = new class_1799(ThematicMiscItems.EMBRACE_FEAR_ITEM);
        fear.method_7978(class_1893.field_9113, 1);
        target.method_5673(class_1304.field_6169, fear);
        // Both effects share the same duration. Only the second uses the amplifier option;
        // YELLOW_FLASHED is fixed at 0.
        target.method_37222(new class_1293(ThematicStatusEffects.YELLOW_FLASHED, duration(playerEntity), 0), playerEntity);
        target.method_37222(new class_1293(ThematicStatusEffects.field_5911, duration(playerEntity), amplifier(playerEntity)), playerEntity);
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

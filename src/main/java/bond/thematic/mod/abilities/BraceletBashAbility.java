/*
 * Implements a pressable dash. On a press with no cooldown running, it pushes the player along
 * their flat look direction and hits aoe targets that lie roughly ahead. It staggers those targets
 * and knocks them the same way, then starts the cooldown whether or not anything was hit.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public class BraceletBashAbility extends ThematicAbility implements IPressableAbility {

    public BraceletBashAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().cooldown(20).duration(2).range(3.0).damage(6.0).build();
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // super.press runs before this check, so it runs even when the dash itself is refused.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        // Zeroing the y part before normalising keeps the dash horizontal, so looking up or down
        // does not change its height.
        class_243 look = new class_243(playerEntity.method_5720().field_1352, 0.0, playerEntity.method_5720().field_1350).method_1029();
        playerEntity.method_18799(playerEntity.method_18798().method_1031(look.field_1352 * 1.2, 0.1, look.field_1350 * 1.2));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;
        playerEntity.method_23667(playerEntity.method_6058(), true);

        for (class_1309 target : AbilityUtils.aoeTargets(playerEntity, range(playerEntity))) {
            class_243 toTarget = target.method_19538().method_1020(playerEntity.method_19538());
            // This is the dot product of two unit vectors. Below 0.3 means the target is more than
            // about 73 degrees off the look, so targets beside or behind are skipped. toTarget
            // keeps its y while look is flat, so a target well above or below also scores lower.
            if (toTarget.method_1029().method_1026(look) < 0.3) continue;
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, duration(playerEntity), 0), playerEntity);
            // Targets are pushed harder than the player (1.5 against 1.2) and also get an upward
            // 0.4.
            target.method_18799(target.method_18798().method_1031(look.field_1352 * 1.5, 0.4, look.field_1350 * 1.5));
            target.field_6007 = true;
            target.field_6037 = true;
        }
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

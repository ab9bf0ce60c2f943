/*
 * Performs a delayed area strike that needs an AquamanTrident in slot field_6173. A press on the
 * side where method_37908().field_9236 is false triggers the "from_the_deep" animation, starts the
 * cooldown at once and schedules the hit for 800 ms later. When the task runs, it spawns a
 * LightningThrowEntity, then damages, debuffs and knocks back every target within 4.0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import bond.thematic.mod.item.weapons.AquamanTrident;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class FromTheDeepAbility extends ThematicAbility implements IPressableAbility {
    public FromTheDeepAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Returns true for every entity, with no condition.
        return true;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (isBlocked(playerEntity)) return;
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        AbilityUtils.triggerAnimation(playerEntity, "from_the_deep");
        // The look direction is read when the task runs, not at press time, so turning during the
        // 800 ms changes the knockback direction.
        scheduleTaskMilliseconds("aoe", 800L, server -> {
            double directionX = playerEntity.method_5720().field_1352;
            double directionZ = playerEntity.method_5720().field_1350;
            LightningThrowEntity lightningThrownEntity = new LightningThrowEntity(playerEntity.method_37908(), playerEntity,
                    (float) damage(playerEntity) / 4 , 1.0f, 1.0f, 1.0f);
            lightningThrownEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0f, 0.01f, 0.0f);
            lightningThrownEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23318() + 0.5, playerEntity.method_23321());
            playerEntity.method_37908().method_8649(lightningThrownEntity);
            AbilityUtils.aoeTargets(playerEntity, 4.0).forEach(entity -> {
                entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                entity.method_6092(new class_1293(ThematicStatusEffects.BLEED, 70, 1));
                entity.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 10, 1));
                // Knockback adds 5 × the horizontal look components, so looking straight along X
                // pushes targets 5 on X and none vertically.
                entity.method_18799(entity.method_18798().method_1031(directionX * 5, 0, directionZ * 5));
                entity.field_6007 = true;
                entity.field_6037 = true;
            });
        });
        // This runs at press time, before the scheduled hit, so another press is refused while the
        // cooldown is positive, including during the delay.
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // The ability is blocked unless the item in slot field_6173 is an AquamanTrident.
        // executePress checks this first.
        return !(livingEntity.method_6118(class_1304.field_6173).method_7909() instanceof AquamanTrident);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

/*
 * A press on the server side with no remaining cooldown plays the tackle animation and calls
 * setActive with cooldown(player) and false. It then pushes the player along the look vector. A
 * task keyed aoe runs 190 ms later: it plays a sound at the player's position, and for each target
 * within range it deals damage(player), calls method_18800 with zeros and applies two effects
 * lasting duration(player). canPress refuses while the cooldown is positive or field_9236 is true.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;

public class TackleAbility extends ThematicAbility implements IPressableAbility {

    public TackleAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }


    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // executePress runs only when the world's field_9236 is false.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) <= 0) {
            if (!playerEntity.method_37908().field_9236) {
                AbilityUtils.triggerAnimation(playerEntity, "tackle");
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                double directionX = playerEntity.method_5720().field_1352;
                double directionZ = playerEntity.method_5720().field_1350;
                double directionY = playerEntity.method_5720().field_1351;

                // Horizontal parts are scaled by 1.85 and the vertical part by 2.25. Example: a
                // look vector of (1, 0, 0) adds 1.85 to x velocity, and (0, 1, 0) adds 2.25 to y.
                playerEntity.method_18799(playerEntity.method_18798().method_1031(directionX * 1.85f, directionY * 2.25, directionZ * 1.85f));
                playerEntity.field_6007 = true;
                playerEntity.field_6037 = true;
                // The lambda captures playerEntity, so the position, range and damage come from
                // the player's state when the task runs, 190 ms after the press.
                scheduleTaskMilliseconds("aoe", 190L,
                        server -> {
                            playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.field_21076, class_3419.field_15248, 1.0F, 1.0F);


                            AbilityUtils.aoeTargets(playerEntity, range(playerEntity))
                                    .forEach(entity -> {
                                        entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                                        entity.method_18800(0.0, 0.0, 0.0);
                                        // field_5909 uses amplifier 99 and field_5919 amplifier 1,
                                        // both lasting duration(player).
                                        entity.method_6092(new class_1293(ThematicStatusEffects.field_5909, duration(playerEntity), 99));
                                        entity.method_6092(new class_1293(ThematicStatusEffects.field_5919, duration(playerEntity), 1));
                                        entity.field_6007 = true;
                                        entity.field_6037 = true;
                                    });
                        }
                );
            }
        }

    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Both checks must pass: no remaining cooldown, and field_9236 false.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

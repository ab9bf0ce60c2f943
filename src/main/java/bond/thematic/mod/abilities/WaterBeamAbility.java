/*
 * Fires a water beam from the player's eyes. The beam carries three effects, in order: generic,
 * distinguish and water. It reuses the parent hand-beam behaviour and only changes the texture and
 * the beam built in createLaser.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;

public class WaterBeamAbility extends HandBeamAbility {

    public WaterBeamAbility(String abilityId) {
        super(abilityId);
        AbilityAssets assets = new AbilityAssets();
        assets.setTexture("textures/armor/water_beam");
        setAssets(assets);
    }

    @Override
    public void createLaser(class_1657 playerEntity) {

        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.DISTINGUISH_EFFECT);
        effects.add(AbilityEffects.WATER_EFFECT);

        // Beam strength is (attack / 99 + 0.1) times the current cooldown value. For example,
        // attack 99 and cooldown 20 give (1 + 0.1) × 20 = 22, and a cooldown of 0 gives 0.
        BeamEntity laser = new BeamEntity(playerEntity.method_37908(),
                playerEntity,
                (ThematicHelper.getAttack(playerEntity)/99f + .1f) * getCooldown(playerEntity),
                effects);
        // The beam starts at the player's eye position.
        laser.method_33574(playerEntity.method_33571());
        // Aims along the player's pitch and yaw, with no roll, speed 100 and no divergence.
        laser.method_24919(
                playerEntity,
                playerEntity.method_36455(),
                playerEntity.method_36454(),
                0.0F,
                100.0f,
                0.0F);

        playerEntity.method_37908().method_8649(laser);
    }
}

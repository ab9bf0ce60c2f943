/*
 * Variant of HeatVisionAbility that sets its own ice beam texture and model at construction. It
 * fires a BeamEntity that carries the frozen and generic effects in place of the parent's laser.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;

public class IceVisionAbility extends HeatVisionAbility {
    public IceVisionAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);

        AbilityAssets assets = new AbilityAssets();
        assets.setTexture("textures/abilities/ice_beam.png");
        assets.setModel("geo/armor/ice_beam.geo.json");

        this.setAssets(assets);
    }

    @Override
    public void createLaser(class_1657 playerEntity) {
        // The effects list is rebuilt for each shot, so each beam gets its own list.
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.FROZEN_EFFECT);
        effects.add(AbilityEffects.GENERIC_EFFECT);

        // The third constructor argument is (attack / 99 + 0.125) times the current cooldown. For
        // example, attack 33 with cooldown 20 gives (0.333 + 0.125) * 20 ≈ 9.17, and a cooldown of
        // 0 makes it 0.
        BeamEntity laser = new BeamEntity(playerEntity.method_37908(), playerEntity,
                ((ThematicHelper.getAttack(playerEntity) / 99f) + 0.125f) * this.getCooldown(playerEntity), effects);

        laser.method_33574(playerEntity.method_33571());

        // The beam starts at the player's method_33571 position and takes the player's two
        // rotation values and the 100f factor before it is added to the world.
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0f, 100f, 0F);
        playerEntity.method_37908().method_8649(laser);
    }
}

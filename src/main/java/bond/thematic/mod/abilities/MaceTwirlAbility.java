/*
 * Makes the player twirl an NthMace. A press on the server, with the counter at zero, plays the
 * "twirl" animation, spawns a ring of shock particles, applies SHOCK to hittable entities in
 * circles of radius 8 around the player, and then marks the ability active with 60. While the
 * ability stays active, each server tick deals 2.5 damage to hittable entities within radius 8.
 * Ticking runs through the parent's tick, then temporarilyActive, then that damage pass.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.item.weapons.NthMace;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;

public class MaceTwirlAbility extends ThematicAbility implements IPressableAbility, ITickableAbility
{
    public MaceTwirlAbility(String abilityId, IAbilityLike.AbilityType type)
    {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack)
    {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack)
    {
        super.press(playerEntity, armorStack);
        // The cooldown is checked before the side check, so a press during cooldown exits before
        // any weapon lookup.
        if(getCooldown(playerEntity) > 0)
            return;

        if (playerEntity.method_37908().field_9236)
            return;

        // The weapon comes from the inventory's method_7391, while isBlocked reads the entity's
        // method_6047.
        class_1799 weapon = playerEntity.method_31548().method_7391();
        if(weapon != null && weapon.method_7909() instanceof NthMace mace)
        {
            // The cast to class_3218 depends on the field_9236 check above having passed.
            mace.triggerAnim(playerEntity, GeoItem.getOrAssignId(weapon, (class_3218) playerEntity.method_37908()),
                    "Mace", "twirl");

            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn
                    (playerEntity.method_37908(), playerEntity.method_19538(),
                            new CircleParticle(0.25f, 6.0f, 256, ThematicParticleTypes.SHOCK_PARTICLE));

            // The loop runs for i = -3, -2, -1, 0, 1, 2, so six circles of radius 8 are stacked
            // from three below the player's position to two above it.
            for (int i = -3; i < 3; i++)
                GadgetUtil.effectCircle(playerEntity.method_37908(), playerEntity.method_19538().method_1031(0, i, 0), 8)
                        .forEach(entity ->{
                            if(entity.thematic$canHit(playerEntity))
                                entity.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 20, 0));
                        });

            // The active length here is a fixed 60 rather than duration(player).
            AbilityUtils.setActive(playerEntity, getId(), 60, true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown)
    {
        super.tick(playerEntity, armorStack, tickCooldown);

        // temporarilyActive runs before the isActive check below, so if it changes the active
        // state on this tick, the damage pass already sees the change.
        temporarilyActive(playerEntity, this);

        if (playerEntity.method_37908().field_9236)
            return;

        if(AbilityUtils.isActive(playerEntity, getId()))
        {
            // While active, this damage repeats every server tick, 2.5 per hit, with a source
            // built from the player through method_48923().method_48802.
            GadgetUtil.effectCircle(playerEntity.method_37908(), playerEntity.method_19538(), 8)
                    .forEach(entity ->{
                        if(entity.thematic$canHit(playerEntity))
                            entity.method_5643(entity.method_48923().method_48802(playerEntity), 2.5f);
                    });
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity)
    {
        class_1799 weapon = livingEntity.method_6047();
        if(weapon != null && weapon.method_7909() instanceof NthMace mace)
            return super.isBlocked(livingEntity);
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack)
    {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack)
    {
        // Ticks continue while the counter is positive or the ability is active, so the per-tick
        // damage keeps running.
        return getCooldown(player) > 0|| AbilityUtils.isActive(player, getId());
    }
}

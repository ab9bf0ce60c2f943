/*
 * On the server, a press that finds the ability off cooldown restarts the cooldown, draws a
 * particle ring at the player, and gives a status effect to every other entity returned by the
 * area search within the ability's range that lacks it. On the client a press only runs the parent
 * press handling. canPress turns down presses while cooling down or on the client.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class UpgradedSmokeBombAbility extends ThematicAbility implements IPressStatusEffect, IPressableAbility {


    /**
     * The type argument is ignored, so the ability is always registered as PRESS.
     */
    public UpgradedSmokeBombAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // Parent press handling runs on both sides before the server-only work.
        super.press(playerEntity,armorStack);
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }
    void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Repeats the client check so a call that bypasses onPress still does nothing on the
        // client.
        if(playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) <= 0) {
            // The cooldown restarts before any effect is applied, so a second press in the same
            // tick sees it running and does nothing.
            setCooldown(playerEntity,cooldown(playerEntity));
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(),playerEntity.method_19538(),new CircleParticle(1.25f,6,250, ThematicParticleTypes.field_17431));
            AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach((target) -> {
                // Skips the user, and targets that already carry the effect keep their current
                // instance rather than having it refreshed.
                if(target != playerEntity && !target.method_6059(ThematicStatusEffects.field_38092)) {
                    // The effect lasts duration(player) ticks at amplifier 1, is not ambient,
                    // hides particles and shows its icon.
                    target.method_6092(new class_1293(ThematicStatusEffects.field_38092, duration(playerEntity),1,false,false,true));
                }
            });
            // Passes the ability itself to the onPress overload that takes an ability, not to the
            // armor-stack onPress above, so this does not recurse.
            onPress(playerEntity,this);
        }
    }

    /**
     * Claims stun immunity for any entity, with no condition.
     */
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {return true;}

    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0&& !player.method_37908().field_9236;
    }
}

/*
 * A press on the server, made off cooldown with a bo staff in the main hand, immediately stores
 * the ability with its cooldown and the inactive flag. It then plays the staff's spin animation
 * and the player's "staff_rush" animation. Three delayed tasks follow: a forward charge at 210 ms,
 * area damage at 300 ms, and a particle ring at 500 ms.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.registries.item.BoStaffWeapon;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.collections.batfamily.Batfamily;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Allows the user to spin the bo staff and charge forwards in order to hit nearby entities.
 */
public class StaffRushAbility extends ThematicAbility implements IPressableAbility {
    public StaffRushAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; the ability is always built as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(playerEntity.method_37908().field_9236) return;
        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if(getCooldown(playerEntity) > 0) return;
        if(playerEntity.method_37908().field_9236) return;
        if(isBlocked(playerEntity)) return;
        // Stores the cooldown with the inactive flag, the same call StaffFuryAbility uses to end
        // its active phase.
        AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
        class_1799 weapon = playerEntity.method_6118(class_1304.field_6173);

        if(weapon.method_7909() instanceof BoStaffWeapon boStaffWeapon) {
            // The cast to a server world is reached only after the client check above.
            boStaffWeapon.triggerAnim(playerEntity, GeoItem.getOrAssignId(weapon, (class_3218) playerEntity.method_37908()), "BoStaff", "spin");
            AbilityUtils.triggerAnimation(playerEntity, "staff_rush");
        }

        // The tasks capture the player, and range, damage and cooldown are read again when each
        // task runs.
        this.scheduleTaskMilliseconds("charge", 210L, (server) -> {
            ChargeEffect.effect(playerEntity, getId(), cooldown(playerEntity), (float) range(playerEntity), 0.15f,
                            (float) range(playerEntity), 6.5f, 1f, 6.5f,
                    (float) damage(playerEntity));
        });
        this.scheduleTaskMilliseconds("damage", 300L, (server) -> {
            List<class_1309> entities = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

            for(class_1309 entity : entities) {
                // Damages only entities that thematic$canHit allows for this player.
                if(playerEntity.thematic$canHit(entity)) {
                    entity.method_5643(playerEntity.method_48923().method_48812(playerEntity), (float) damage(playerEntity));
                }
            }

        });
        this.scheduleTaskMilliseconds("particle", 500L, (server) -> {
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                    new CircleParticle(1, 3.5f, 2, class_2398.field_11227));
        });

    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked unless the item in the main hand is the bo staff.
        if(!livingEntity.method_6118(class_1304.field_6173).method_7909().equals(Batfamily.BO_STAFF)) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

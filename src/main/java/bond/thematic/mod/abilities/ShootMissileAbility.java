/*
 * Fires a homing explosive missile. A server-side press plays the shoot animation, adds cooldown
 * at once, and schedules `createMissile` 380 ms later. `isBlocked` is true exactly when the player
 * has no target, so `canPress` also needs one. The missile carries the explosive effect and the
 * ability's damage, and it follows whatever living target is stored when it spawns.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.living.MissileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ShootMissileAbility extends ThematicAbility implements IPressableAbility {


    public ShootMissileAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Only blocked if no target
        return !this.hasTarget(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !this.isBlocked(player);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if(this.getCooldown(playerEntity) > 0) return;

        if(!playerEntity.method_37908().field_9236) {
            // Because the cooldown below starts now rather than when the missile appears, a second
            // press during the 380 ms wait is already refused.
            scheduleTaskMilliseconds("particle", 380, server -> createMissile(playerEntity));
            AnimationManager.triggerSplitAnimation(playerEntity, "shoot_missile_fp", "shoot_missile", null);
            this.incrementCooldown(playerEntity, this.cooldown(playerEntity));
        }
    }

    /**
     * The target is read when this runs, not when the key was pressed, so a target that changed
     * during the delay is the one followed.
     */
    public void createMissile(class_1657 playerEntity) {

        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.EXPLOSIVE_EFFECT);

        MissileEntity missile = new MissileEntity(playerEntity.method_37908(), playerEntity, (float) this.damage(playerEntity), effects);

        // A null or non-living target fails this check and the missile flies unguided.
        if(this.getTarget(playerEntity) instanceof class_1309 target) {
            missile.setTarget(target);
        }

        // The spawn point is offset by one block on each world axis, not relative to where the
        // player faces.
        missile.method_33574(playerEntity.method_19538().method_1031(1f, 1f, 1f));
        // Aimed along the player's pitch and yaw at speed 2.5 with no spread.
        missile.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5F, 0.0F);
        playerEntity.method_37908().method_8649(missile);
    }
}

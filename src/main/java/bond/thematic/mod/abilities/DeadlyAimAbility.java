/*
 * Locks the player's aim onto a target while a ThematicBowItem is held, or a GunItem when the
 * PointBlank integration is present. A server-side press with no cooldown marks the ability active
 * for duration(...) ticks. While active, each tick turns the player toward the target unless
 * isBlocked finds a bow target out of range. isBlocked reads its target from the TARGET entity
 * component. shouldTick and getTickInterval run the ability every tick while active and every
 * tenth tick while only cooling down. They stop it on the client and whenever no suitable weapon
 * is held.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;

import org.jetbrains.annotations.NotNull;

public class DeadlyAimAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public DeadlyAimAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; this ability is always created as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if(playerEntity.method_37908().field_9236)
            return;

        if(getCooldown(playerEntity) <= 0)
            AbilityUtils.setActive(playerEntity, this.getId(), duration(playerEntity) /* Duration */, true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown){
        // The base tick runs before the side and block checks, so it also runs on the client and
        // while the target is out of range.
        super.tick(playerEntity, armorStack, tickCooldown);
        if(playerEntity.method_37908().field_9236)
            return;

        // A blocked tick returns before temporarilyActive, so the ability is not kept temporarily
        // active while a bow target is beyond range.
        if(isBlocked(playerEntity))
            return;

        if(AbilityUtils.isActive(playerEntity, this.getId())){
            class_1297 target = this.getTarget(playerEntity);
            // The aim point is 1.25 blocks above the target's position, e.g. a target at y 64
            // gives an aim point at y 65.25.
            if(target != null) {
                // Look at the target from eye level
                playerEntity.method_5702(class_2183.class_2184.field_9851, target.method_19538().method_1031(0, 1.25, 0));
            }
        }

        this.temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Besides the server-side check and two player state checks, Thematic.hasPointBlank() is
        // tested before the GunItem check so that check runs only when the integration is present;
        // the last group keeps ticking through both the active window and the cooldown.
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325() &&
                ((player.method_6047().method_7909() instanceof ThematicBowItem || Thematic.hasPointBlank() && (Object) player.method_6047().method_7909() instanceof GunItem) &&
                ( AbilityUtils.isActive(player, this.getId()) || this.getCooldown(player) > 0));
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // A 1-tick interval while active lets the view follow the target every tick; otherwise the
        // ability ticks every 10 ticks.
        return AbilityUtils.isActive(player, this.getId()) ? 1 : 10;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Get target
        class_1297 target = EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908());

        // With no stored target, the ability is never reported as blocked.
        if(target == null)
            return false;

        // Guns are never blocked by range
        if(!(livingEntity.method_6047().method_7909() instanceof ThematicBowItem) && Thematic.hasPointBlank() && (Object) livingEntity.method_6047().method_7909() instanceof GunItem)
            return false;

        // Now check if target is within range
        float distance = livingEntity.method_5739(target);
        // Bows are blocked only when the distance is strictly greater than range, e.g. with range
        // 30 a distance of 31.5 blocks aiming, while exactly 30 still aims.
        float maxDistance = (float)range(livingEntity);
        if (distance > maxDistance) return true;

        return false;
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

}

/*
 * Extends a reach-stretching ability from ToggleBoneAbility with the two bone arrays swapped. A
 * server press with a zero counter, while not blocked, activates it for duration(player) and puts
 * the player's "shapeshift" ability into its inactive, cooldown state. Each active server tick
 * sets REACH and BLOCK_REACH to 1.75 and decrements the counter. At zero, the ability switches to
 * inactive with cooldown(player). Inactive ticks set the target scales back to their default base
 * and keep counting down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class MalleabilityAbility extends ToggleBoneAbility implements ITickableAbility
{
    public MalleabilityAbility(String abilityId, IAbilityLike.AbilityType type, String[] activeBones, String[] disabledBones)
    {
        super(abilityId, type, activeBones, disabledBones);
    }

    @Override
    public String[] getActiveBones()
    {
        // The arrays given to the constructor are swapped: the active set returns the
        // disabledBones field, and getDisabledBones returns activeBones.
        return disabledBones;
    }

    @Override
    public String[] getDisabledBones()
    {
        return activeBones;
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
        // isBlocked is part of this check, so an active "elastic_onslaught" stops activation.
        if(!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0 && !isBlocked(playerEntity))
        {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            // The lookup is by the string id "shapeshift". The instanceof check skips the call
            // when no ShapeShiftAbility is found.
            ThematicAbility shapeShift = ThematicHelper.getAbility(playerEntity, "shapeshift");
            if(shapeShift instanceof ShapeShiftAbility abilityShapeShift)
                abilityShapeShift.setActive(playerEntity, abilityShapeShift.cooldown(playerEntity), false);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown)
    {
        if (playerEntity.method_37908().field_9236)
            return;

        if(AbilityUtils.isActive(playerEntity, getId()))
        {
            // The scale is set again on every active tick, not only once at activation.
            ScaleTypes.REACH.getScaleData(playerEntity).setScale(1.75f);
            ScaleTypes.BLOCK_REACH.getScaleData(playerEntity).setScale(1.75f);
            if (getCooldown(playerEntity) <= 0)
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            else decrementCooldown(playerEntity);
        }
        else
        {
            // The inactive branch uses setTargetScale toward the default base rather than
            // setScale. It runs on every inactive tick that shouldTick allows.
            ScaleTypes.REACH.getScaleData(playerEntity).setTargetScale(ScaleTypes.REACH.getDefaultBaseScale());
            ScaleTypes.BLOCK_REACH.getScaleData(playerEntity).setTargetScale(ScaleTypes.BLOCK_REACH.getDefaultBaseScale());
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity)
    {
        // Blocked while "elastic_onslaught" is active on the entity; otherwise the parent's rule
        // decides.
        if(AbilityUtils.isActive(livingEntity, "elastic_onslaught"))
            return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack)
    {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack)
    {
        return getCooldown(player) > 0|| AbilityUtils.isActive(player, getId());
    }
}

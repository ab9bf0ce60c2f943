/*
 * Adds class_1893.field_9118 at level 10 to an NthMace held by the player while the ability is
 * active, and removes it again once the ability is inactive. onPress hands off to executePress,
 * which sets the ability active for duration(player) when the counter read by getCooldown is at
 * zero. After that, onTick runs temporarilyActive every tick that shouldTick allows. While the
 * ability is active, that counter is decremented each tick. When it reaches zero, the ability is
 * set inactive with cooldown(player) passed in, and the same counter keeps counting down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.NthMace;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;

import org.jetbrains.annotations.NotNull;

public class MaceOverchargeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility
{
    public MaceOverchargeAbility(String abilityId, IAbilityLike.AbilityType type)
    {
        super(abilityId, type);
    }

    @Override
    public void temporarilyActive(class_1657 playerEntity, ThematicAbility ability)
    {
        // Only the server side edits the stack and the counter, so a client tick returns before
        // doing anything.
        if (playerEntity.method_37908().field_9236)
            return;

        if (AbilityUtils.isActive(playerEntity, ability.getId()))
        {
            if (playerEntity.method_6047().method_7909() instanceof NthMace)
            {
                class_1799 itemStack = playerEntity.method_6047();
                // Without this method_7942 check, method_7978 would be called again on every
                // active tick.
                if (!itemStack.method_7942())
                {
                    itemStack.method_7978(class_1893.field_9118, 10);
                    playerEntity.method_31548().method_5431();
                }
            }
            // The counter does double duty here: it is decremented while the ability is active,
            // and reaching zero is what switches the ability to inactive with cooldown(player).
            if (ability.getCooldown(playerEntity) <= 0)
                AbilityUtils.setActive(playerEntity, ability.getId(), cooldown(playerEntity), false);
            else
                ability.decrementCooldown(playerEntity);
        }
        else
        {
            if (playerEntity.method_6047().method_7909() instanceof NthMace)
            {
                class_1799 itemStack = playerEntity.method_6047();
                // Removing the "Enchantments" key drops every entry on the stack. The guard allows
                // it only when there is a single entry and it reads 10, which matches the level
                // added in the active branch. A mace that carries other entries keeps them all.
                if (itemStack.method_7921().size() == 1 && class_1890.method_8225(class_1893.field_9118, itemStack) == 10)
                    itemStack.method_7948().method_10551("Enchantments");
                // This call runs on every inactive tick with a mace in hand, even when nothing was
                // removed.
                playerEntity.method_31548().method_5431();
            }
            // Inactive ticks keep counting the cooldown down until shouldTick stops returning
            // true.
            ability.decrementCooldown(playerEntity);
        }
    }

    @Override
    public void localEvents()
    {
        super.localEvents();
    }

    @Override
    public void serverEvents()
    {
        super.serverEvents();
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
        // A press does nothing while the counter is above zero, so a press during the active time
        // or the cooldown is ignored.
        if (!playerEntity.method_37908().field_9236  && getCooldown(playerEntity) <= 0)
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown)
    {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats()
    {
        // A new map is built on each call: ATTACK 99 and SPEED 20.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 99); // Strong attack
        stats.put(Stats.SPEED, 20);  // MODERATE Speed
        return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity)
    {
        // Returns true for every entity, whether or not the ability is active.
        return true;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity)
    {
        // Blocked outright unless the method_6047 stack holds an NthMace; with a mace, the result
        // comes from the parent's rule.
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
        // Ticking continues while the counter is above zero or the ability is active, which covers
        // both the active phase and the cooldown.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

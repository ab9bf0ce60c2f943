/*
 * Performs a delayed blast around the player. The constructor registers each instance as a damage
 * listener, and onDamage reports true while the ability is active on the entity. A press on a
 * server world with the counter at zero works in a fixed order. First it collects area targets
 * within range(player). Then it gives the player MOTION and field_5907, triggers "kaboom_revive"
 * and sets the ability active for duration(player). After 500 ms it calls method_8437 at the
 * player's position with 5.0f, damages each collected target by damage(player) and gives it
 * CRIPPLE.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class MaximumEffortAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, IPressableAbility, ITickableAbility
{
    public MaximumEffortAbility(String abilityId)
    {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // Registration happens in the constructor, so every instance created becomes a damage
        // listener.
        EventBus.registerDamageListener(this);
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

        // The side check is done by world type here, so only a class_3218 world continues.
        if(!(playerEntity.method_37908() instanceof class_3218))
            return;

        if (getCooldown(playerEntity) <= 0)
        {
            // Targets are fixed at press time. An entity that enters range during the 500 ms delay
            // is not hit, while one that has left range is still hit.
            List<class_1309> livingEntities = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.MOTION, duration(playerEntity)));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, duration(playerEntity), 5));
            AbilityUtils.triggerAnimation(playerEntity, "kaboom_revive");
            setActive(playerEntity, duration(playerEntity), true);
            // Delayed explosion that damages the targets gathered at press time
            scheduleTaskMilliseconds("explode_kaboom", 500, server ->{
                // The position is read when the task runs, so the blast follows the player's
                // movement during the delay.
                playerEntity.method_37908().method_8437(playerEntity, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 5.0f, class_1937.class_7867.field_40890);

                for(class_1309 entity : livingEntities)
                {
                    entity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                    // Integer division: a duration of 45 gives CRIPPLE a length of 22.
                    entity.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, duration(playerEntity) / 2));
                }
            });
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown)
    {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount)
    {
        // The result is whether this ability is active on the damaged entity, for any source and
        // amount.
        return AbilityUtils.isActive(entity, getId());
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

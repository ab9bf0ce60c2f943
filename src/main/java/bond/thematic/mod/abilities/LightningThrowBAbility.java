/*
 * Fires the same twelve-shot burst as LightningThrowAbility, with fewer conditions. isBlocked
 * always returns false, so the inherited canPress (!isBlocked) is true for any player, whatever
 * the SpeedComponent says. onPress runs only for the PRESS type and when field_9236 is false.
 * Unlike the parent it leaves velocity and animation alone and calls method_6104 with field_5808
 * before the sound, burst, hand swing and cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningThrowBAbility extends LightningThrowAbility
{
    public LightningThrowBAbility (@NotNull String abilityId, IAbilityLike.AbilityType abilityType)
    {
        super(abilityId, abilityType);
    }
    
    @Override
    public boolean isBlocked (@Nullable class_1309 livingEntity)
    {
        // This also removes the parent's null check, so canPress and any other caller see false
        // even for null.
        return false;
    }
    
    @Override
    public void onPress (@NotNull class_1657 player, @NotNull class_1799 armorStack)
    {
        // Any other ability type makes a press do nothing at all, including setting no cooldown.
        if (getType() != IAbilityLike.AbilityType.PRESS)
            return;
        
        class_1937 world = player.method_37908();
        if (world == null || world.field_9236)
            return;
        player.method_6104(class_1268.field_5808);
        
        world.method_43128(
            null,
            player.method_23317(),
            player.method_23318(),
            player.method_23321(),
            class_3417.field_14865,
            class_3419.field_15248,
            0.8f,
            1.5f + Thematic.random.nextFloat() * 0.5f
        );
        
        createTightBurstPattern(player, 1.0f);
        
        class_1268 handToSwing = determineHandToSwing(player);
        if (handToSwing != null)
            player.method_23667(handToSwing, true);
        
        setCooldown(player, cooldown(player));
    }
}

/*
 * Throws lightning. press checks for nulls and hands off to onPress, which returns at once when
 * field_9236 is set. Otherwise it zeroes the caster's horizontal velocity, plays an animation and
 * a sound, and calls createTightBurstPattern, which fires twelve LightningThrowEntity shots
 * through calculateSpreadDirection and createLightningProjectile. It then damages one nearby
 * target, swings a hand and sets the full cooldown. isBlocked ties use to the SpeedComponent's
 * current speed, and blockMovement reads the cooldown to hold the caster still for a few ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningThrowAbility extends ThematicAbility implements IPressableAbility
{
    // Constructor and initialization
    public LightningThrowAbility (@NotNull String abilityId, IAbilityLike.AbilityType abilityType)
    {
        super(abilityId, abilityType);
    }
    
    // Core ability mechanics
    public void createTightBurstPattern (@NotNull class_1657 playerEntity, float modifier)
    {
        final int projectileCount = 12;
        // Each spread is (nextFloat - 0.5) * 8, so both offsets fall in [-4, 4) degrees around the
        // view direction.
        final float maxSpread = 8.0f;
        
        class_243 handPos = calculateHandPosition(playerEntity, true);
        // calculateHandPosition can return null, so the shots then start from method_33571
        // instead.
        if (handPos == null)
            handPos = playerEntity.method_33571();
        
        for (int i = 0; i < projectileCount; i++)
        {
            float horizontalSpread = (Thematic.random.nextFloat() - 0.5f) * maxSpread;
            float verticalSpread = (Thematic.random.nextFloat() - 0.5f) * maxSpread;
            
            class_243 direction = calculateSpreadDirection(playerEntity, horizontalSpread, verticalSpread);
            
            if (direction != null)
                createLightningProjectile(playerEntity, handPos, direction, 3.0f + Thematic.random.nextFloat() * 0.3f);
        }
        
        // Only the first nearby target is hit
        List<class_1309> nearbyEntities = AbilityUtils.aoeTargets(playerEntity, 4.0, 4.0, 4.0);
        // The break after the first non-null entry means at most one entity takes damage and the
        // effect, in the order aoeTargets returns them. Damage is damage(playerEntity) * modifier,
        // so 6 with a modifier of 1.0 deals 6.
        for (class_1309 entity : nearbyEntities)
        {
            if (entity == null)
                continue;
            
            entity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity) * modifier);
            entity.method_37222(new class_1293(ThematicStatusEffects.field_5909, 30, amplifier(playerEntity)), playerEntity);
            
            break;
        }
    }
    
    @Nullable
    class_243 calculateSpreadDirection (@Nullable class_1657 playerEntity, float horizontalSpreadDegrees, float verticalSpreadDegrees)
    {
        if (playerEntity == null)
            return null;
        
        float playerYaw = playerEntity.method_36454();
        float playerPitch = playerEntity.method_36455();
        
        float newYaw = playerYaw + horizontalSpreadDegrees;
        float newPitch = playerPitch + verticalSpreadDegrees;
        
        float yawRad = (float) Math.toRadians(-newYaw);
        float pitchRad = (float) Math.toRadians(-newPitch);
        
        float horizontalLength = (float) Math.cos(pitchRad);
        double x = Math.sin(yawRad) * horizontalLength;
        double y = Math.sin(pitchRad);
        double z = Math.cos(yawRad) * horizontalLength;
        
        return new class_243(x, y, z).method_1029();
    }
    
    /**
     * Skips null arguments and any world that is not a class_3218. Velocity is direction * speed,
     * so (0, 0, 1) at 3.1 becomes (0, 0, 3.1).
     */
    void createLightningProjectile (@Nullable class_1657 playerEntity, @Nullable class_243 position, @Nullable class_243 direction, float speed)
    {
        if (playerEntity == null || position == null || direction == null)
            return;
        
        class_1937 world = playerEntity.method_37908();
        if (!(world instanceof class_3218))
            return;
        
        LightningThrowEntity lightningEntity = new LightningThrowEntity(world, playerEntity, (float) damage(playerEntity), 1.0f, 1.0f, 1.0f);
        lightningEntity.method_5814(position.field_1352, position.field_1351, position.field_1350);
        lightningEntity.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);
        world.method_8649(lightningEntity);
    }
    
    @Override
    public boolean isBlocked (@Nullable class_1309 livingEntity)
    {
        if (livingEntity == null)
            return true;
        
        // A null entity counts as blocked, and so does a current speed below 1.0.
        SpeedComponent speedComponent = EntityComponents.SPEED.get(livingEntity);
        return speedComponent.getCurrentSpeed() < 1.0;
    }
    
    // Press interface implementation
    @Override
    public void press (@Nullable class_1657 playerEntity, @Nullable class_1799 itemStack)
    {
        if (playerEntity == null || itemStack == null)
            return;
        
        // canPress is not checked here, so callers of press must gate on it themselves.
        onPress(playerEntity, itemStack);
    }
    
    // Stop movement when ability is used
    @Override
    public void onPress (@NotNull class_1657 player, @NotNull class_1799 armorStack)
    {
        class_1937 world = player.method_37908();
        if (world == null || world.field_9236)
            return;
        class_243 currentVelocity = player.method_18798();
        if (currentVelocity != null)
        {
            // Only x and z are zeroed, so the caster keeps falling or rising while throwing.
            // Setting field_6037 afterwards goes with the velocity change.
            player.method_18800(0, currentVelocity.field_1351, 0);
            player.field_6037 = true;
        }
        
        AbilityUtils.triggerAnimation(player, "lightning_throw");
        
        world.method_43128(
            null,
            player.method_23317(),
            player.method_23318(),
            player.method_23321(),
            class_3417.field_14865,
            class_3419.field_15248,
            0.8f,
            1.5f + Thematic.random.nextFloat() * 0.5f);
        
        createTightBurstPattern(player, 1.0f);
        
        class_1268 handToSwing = determineHandToSwing(player);
        if (handToSwing != null)
            player.method_23667(handToSwing, true);
        
        // Sets the full cooldown. blockMovement measures from this value.
        setCooldown(player, cooldown(player));
    }
    
    @Override
    public boolean canPress (@NotNull class_1657 player, @NotNull class_1799 armorStack)
    {
        return !isBlocked(player);
    }
    
    @Nullable
    class_1268 determineHandToSwing (@Nullable class_1657 playerEntity)
    {
        if (playerEntity == null)
            return null;
        
        if (playerEntity.method_6115())
        {
            class_1268 activeHand = playerEntity.method_6058();
            if (activeHand != null)
                return activeHand;
        }
        
        class_1306 mainArm = playerEntity.method_6068();
        if (mainArm == null)
            return class_1268.field_5808;
        
        return mainArm == class_1306.field_6183 ? class_1268.field_5808 : class_1268.field_5810;
    }
    
    @Override
    public boolean blockMovement (class_1309 livingEntity)
    {
        // Only for the PRESS type. Right after setCooldown(20), the values 20, 19 and 18 satisfy
        // cooldown - 3 < value and block movement, but 17 does not.
        if (getCooldown(livingEntity) > cooldown(livingEntity) - 3 && getType() == IAbilityLike.AbilityType.PRESS)
            return true;
        
        return super.blockMovement(livingEntity);
    }
    
}

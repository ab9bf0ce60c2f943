/*
 * Pressing on the server with no cooldown left marks the ability active for duration(...) ticks
 * and starts the cry animation. While the ability is active, each onTick keeps it flagged
 * temporarily active and fires a new CanaryCryEntity along the player's facing. Every 32nd tick it
 * also replays the animation, or the sound on the client. The active flag stored through
 * AbilityUtils is the state that links press and tick. blockMovement reads that same flag to hold
 * the wearer still for the whole active window, and ticking continues only while the flag is set
 * or a cooldown remains.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class CripplingCanaryCryAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public CripplingCanaryCryAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // The same client check is repeated inside executePress, so that method stays server-only
        // even if it is reached another way.
        if (!playerEntity.method_37908().field_9236) {
            this.executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Only activate on logical server
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        
        // Check cooldown
        if (getCooldown(playerEntity) > 0) {
            return;
        }
        
        // Set active for duration
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        
        // The animation starts on the activation tick itself; later repeats come from the 32-tick
        // check in onTick.
        playAnimationAndSound(playerEntity);
    }
    
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        
        // Only process if ability is active
        if (AbilityUtils.isActive(playerEntity, getId())) {
            this.temporarilyActive(playerEntity, this);
            
            // Refresh the animation and sound every 32 ticks
            if (playerEntity.field_6012 % 32 == 0) {
                playAnimationAndSound(playerEntity);
            }
            
            // One projectile is spawned per onTick call while active, on top of the periodic
            // animation refresh.
            this.effect(playerEntity);
        }
    }

    public void effect(class_1657 playerEntity) {
        if(!playerEntity.method_37908().field_9236){
            var canaryCry = new CanaryCryEntity(playerEntity.method_37908(), playerEntity, true);
            // The projectile is aimed from the player's two rotation angles, with 3.5 as the speed
            // argument and zero for the other two.
            canaryCry.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0F, 3.5F, 0F);
            playerEntity.method_37908().method_8649(canaryCry);
        }
    }

    private void playAnimationAndSound(class_1657 playerEntity) {
        // On the server only the animation is triggered; the client branch plays CANARY_CRY at the
        // player's block position at volume 0.5 and pitch 1.0.
        if(!playerEntity.method_37908().field_9236){
            AbilityUtils.triggerAnimation(playerEntity, "crippling_canary_cry");
        }else {
            class_3414 soundEvent = ThematicSounds.CANARY_CRY;
            playerEntity.method_37908().method_8396(playerEntity, playerEntity.method_24515(), soundEvent, class_3419.field_15248, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        if (AbilityUtils.isActive(livingEntity, this.getId())) return true;
        return super.blockMovement(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Presses are accepted only on the server with no cooldown remaining, which matches the
        // checks in executePress.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
    
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Only tick when on cooldown or active
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

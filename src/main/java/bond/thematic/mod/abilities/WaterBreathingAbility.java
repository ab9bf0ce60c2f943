/*
 * Lets holders of this ability breathe underwater through the breathe-underwater callback. While
 * they are submerged, it also reapplies a status effect from the server tick.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.BreatheUnderwaterCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class WaterBreathingAbility extends ThematicAbility implements ITickableAbility {
    public WaterBreathingAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    public void serverEvents() {
        // The callback answers true only for players who have this ability.
        BreatheUnderwaterCallback.EVENT.register((armor, player) -> AbilityUtils.hasAbility(player, getId()));
    }
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack,boolean tickCooldown) {
        // Parent tick handling runs on both sides before the server-only check.
        super.tick(playerEntity,armorStack,tickCooldown);
        if(playerEntity.method_37908().field_9236) return;
        if(AbilityUtils.hasAbility(playerEntity,this.getId()))
            if(playerEntity.method_5869()) {
                // The 40-tick effect is renewed on every submerged tick, so it lapses about two
                // seconds after the player surfaces. It uses amplifier 3, is not ambient and hides
                // particles.
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5917, 40,3,false,false));
            }
    }
    @Override
    public boolean shouldTick(class_1657 player,class_1799 armorStack) {
        // Ticking continues while a cooldown runs down or while the ability is active.
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player,getId());
    }
}

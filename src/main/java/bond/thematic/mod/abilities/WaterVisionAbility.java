/*
 * Gives underwater sight while the player is submerged, by reapplying a 300-tick status effect on
 * each tick. On leaving the water, the effect is removed unless the player also has a
 * "night_vision" ability. Holders also get a client-side underwater-visibility callback. Ticking
 * runs on both sides, because onTick has no side check.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.UnderwaterVisibilityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class WaterVisionAbility extends ThematicAbility implements ITickableAbility {

    public WaterVisionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if(!playerEntity.method_5869()) {
            // The "night_vision" ability is looked up so that leaving the water does not strip an
            // effect that ability supplies.
            ThematicAbility ability = ThematicHelper.getAbility(playerEntity, "night_vision");
            if (ability == null) {
                playerEntity.method_6016(ThematicStatusEffects.field_5927);
            }
            return;
        }
        // Amplifier 0, not ambient, with particles and icon hidden. It is renewed every submerged
        // tick, so it never runs out underwater.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5927, 300, 0, false, false, false));
    }

    @Override
    public void localEvents() {
        // The callback answers true only for players who have this ability.
        UnderwaterVisibilityCallback.EVENT.register((player) -> AbilityUtils.hasAbility(player, this.getId()));
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks only while the player has the ability, so the effect is not removed by this class
        // once the ability is gone.
        return AbilityUtils.hasAbility(player, this.getId());
    }
}

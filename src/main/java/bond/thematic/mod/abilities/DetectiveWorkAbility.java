/*
 * A toggle ability that, while active, refreshes a hidden 40-tick status effect on the player
 * every tick, so the effect lapses within two seconds of switching off. Ticking runs only on the
 * server, for living non-spectator players, while the ability is active or cooling down.
 * Client-side behaviour is registered through ClientDetectiveWork in localEvents, and getIcon
 * supplies the GUI texture.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class DetectiveWorkAbility extends ThematicAbility implements ITickableAbility {
    public DetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; this ability is always a toggle.
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity,@NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Reapplied every tick with duration 40, so the effect never runs out while active;
            // amplifier 0, with ambient, particles and icon all off.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_38092,40, 0, false, false, false));
        }
    }
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0) && !player.method_37908().method_8608() && player.method_5805() && !player.method_7325();
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 1;
    }

    @Override
    public void localEvents() {
        ClientDetectiveWork.localEvents(this);
    }

    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/detective_work.png");
    }
}

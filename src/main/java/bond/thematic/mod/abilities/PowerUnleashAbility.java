/*
 * Implements a pressed beam ability tied to a corps type. A press on the server starts an active
 * timer and an animation, and each later tick spends that timer and fires beam entities forward
 * inside a fixed window. executePress refuses while a cooldown is pending. Once active, onTick
 * treats the value from getCooldown as the active ticks still left, decrements it, and moves to
 * the cooldown phase through setActive when it reaches zero. The render layer and the client
 * events are both keyed by the ability id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ITwoHandedAnimation;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.ability.effect.client.HeatVisionUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.UnleashBeamRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.UnleashBeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class PowerUnleashAbility extends ThematicAbility implements ITwoHandedAnimation, IPressableAbility, ITickableAbility {

    /**
     * 0.5 seconds is 10 ticks at Minecraft's 20 ticks per second, the same as the window start
     * computed in onTick (80 × 0.125).
     */
    public static final float BEAM_SPAWN_DELAY_SECONDS = 0.5f;
    /**
     * 4 seconds is 80 ticks, the same length as the beam window in onTick.
     */
    public static final float BEAM_SPAWN_DURATION_SECONDS = 4f;

    private final CorpsType corpsType;

    public PowerUnleashAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to GREEN here too, so direct construction behaves like
        // createForCorps; the id passed in is kept as given.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Creates a PowerUnleashAbility for the specified corps.
     * The ability ID is corps-specific; a null corps falls back to GREEN.
     */
    public static PowerUnleashAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) corpsType = CorpsType.GREEN;
        String abilityId = corpsType.createAbilityId("unleash");
        return new PowerUnleashAbility(abilityId, corpsType);
    }
    
    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new UnleashBeamRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void localEvents() {
        HeatVisionUtil.registerPowerUnleashAbilityEvents(getId());
    }  

    /*
     * Use the IPressableAbility#onPress method
     */
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // Check if this ability is already on cooldown
        if (AbilityUtils.getCooldown(playerEntity, getId()) > 0) {
            return; // Prevent re-activation while on cooldown
        }

        // Arms the active phase for duration(player) ticks, which onTick then counts down.
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        AbilityUtils.triggerAnimation(playerEntity, "unleash");
    }

    /*
     * Use the ITickableAbility#tick method
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        if (playerEntity == null || playerEntity.method_37908() == null) {
            return;
        }

        // Not active: let the regular cooldown tick down
        if(!AbilityUtils.isActive(playerEntity, getId())) {
            super.tick(playerEntity, armorStack, true);
            return;
        }

        // While active, the shared counter holds the active ticks still left, read before this
        // tick's decrement.
        int remainingActiveTicks = getCooldown(playerEntity);
        if (remainingActiveTicks <= 0) {
            // The active time is used up: the counter is re-armed with the cooldown length and the
            // active flag is cleared, so later ticks take the inactive branch above.
            setActive(playerEntity, cooldown(playerEntity), false);
            return;
        }

        this.decrementCooldown(playerEntity);

        float totalAbilityDurationTicks = duration(playerEntity);
        // Example: with a duration of 100 ticks and 95 remaining, elapsed is 5 and no beam fires;
        // with 50 remaining, elapsed is 50 and one beam fires.
        float elapsedTicks = totalAbilityDurationTicks - remainingActiveTicks;
        float beamAnimationTicks = 80f;

        // The window runs from 10 elapsed ticks up to 90, not including 90, so at most 80 beams
        // spawn, one per tick.
        float spawnStartEffectAtElapsedTicks = beamAnimationTicks * 0.125F;
        float spawnDurationTicks = beamAnimationTicks;
        float spawnEndEffectAtElapsedTicks = spawnStartEffectAtElapsedTicks + spawnDurationTicks;

        // The counter was already decremented, so ticks outside the window still move the phase
        // forward without spawning.
        if (elapsedTicks < spawnStartEffectAtElapsedTicks || elapsedTicks >= spawnEndEffectAtElapsedTicks) {
            return;
        }

        // A fresh list is built on every tick that fires a beam.
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.EXPLOSIVE_EFFECT);
        effects.add(AbilityEffects.STAGGER_EFFECT);

        float damage = (float) damage(playerEntity);

        UnleashBeamEntity beam = new UnleashBeamEntity(playerEntity.method_37908(), playerEntity, damage, effects);
        // The beam spawns at the player's position, raised by a quarter of the eye height for the
        // current pose.
        beam.method_5814(playerEntity.method_23317(), playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()) / 4F, playerEntity.method_23321());

        class_243 forward = class_243.method_1030(0, playerEntity.method_36454()); // Horizontal only
        // Scales the unit yaw vector to a speed of 3 blocks per tick.
        beam.method_18799(forward.method_1021(3));

        playerEntity.method_37908().method_8649(beam);
        // Snaps the body yaw to the head yaw on each tick that fires.
        playerEntity.method_5636(playerEntity.field_6241);
    }

    /*
     * Use the IPressableAbility#canPress method
     */
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // A press is allowed only on the server and only when the counter is zero or below. The
        // counter holds the remaining active ticks while active, so a press during the beam is
        // also refused.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    /*
     * Override shouldTick to only tick when ability is on cooldown or active
     * This prevents calls every tick when inactive
     */
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Only tick if ability is on cooldown (recharging) or currently active (in use)
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IBeamProjectileAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.ability.effect.client.CorpBeamUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.WillpowerBeamRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Corps-Specific Constant Beam Ability.
 * 
 * A continuous beam that consumes corp charge while held.
 * 
 * Features:
 * - Hold to fire continuous beam
 * - Consumes corps-specific charge per tick
 * - Damage scales with attack
 */
public class PowerIBeamAbility extends ThematicAbility implements IBeamProjectileAbility, ITickableAbility {

    /**
     * Cost per firing tick. isBlocked lets a beam start with 2 stored, but consumeCharge needs 3
     * to leave at least 1. So at exactly 2 the first tick stops the hold and sets the cooldown to
     * 30. Ignoring regen, a 2000 ring fires for 999 ticks and ends at 2.
     */
    private static final int BEAM_COST_PER_TICK = 2;

    private final CorpsType corpsType;

    public PowerIBeamAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Factory method for corps-specific constant beams.
     * 
     * @param corpsType The corps type
     * @return New PowerIBeamAbility instance
     */
    public static PowerIBeamAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null)
            corpsType = CorpsType.GREEN;
        String abilityId = corpsType.createAbilityId("beam");
        return new PowerIBeamAbility(abilityId, corpsType);
    }

    @Override
    public void localEvents() {
        CorpBeamUtil.registerEvents(getId());
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new WillpowerBeamRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null)
            return;

        // Cap the cooldown when not held
        if (!isHeldDown(playerEntity) && getCooldown(playerEntity) > 30) {
            // A cooldown built up while holding is cut to 30 on release, and this tick does no
            // further countdown.
            setCooldown(playerEntity, 30);
            return;
        }

        // Standard cooldown logic when not held
        if (!isHeldDown(playerEntity)) {
            // On release only the standard cooldown tick runs, and no charge is spent.
            super.tick(playerEntity, armorStack, true);
            return;
        }

        // Block beam if the ability is blocked
        if (isBlocked(playerEntity))
            return;

        // Get power charge ability
        PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(playerEntity, corpsType);
        if (powerCharge == null)
            return;

        // Check if beam is active
        boolean isBeamActive = AbilityUtils.isHeldDown(playerEntity, getId());

        if (isBeamActive) {
            // Try to consume charge
            boolean hasEnoughCharge = powerCharge.consumeCharge(playerEntity, BEAM_COST_PER_TICK);

            if (hasEnoughCharge) {
                // Create and update beam
                createBeam(playerEntity);

                // Firing the beam increases the cooldown
                incrementCooldown(playerEntity, 3);
            } else {
                // Out of charge, stop
                stopHolding(playerEntity);
                // Still apply cooldown even if charge runs out
                setCooldown(playerEntity, 30);
            }
        }
    }

    @Nullable
    @Override
    public class_1297 createProjectileEntity(@NotNull class_1657 player, float damage) {
        if (player.method_37908() == null)
            return null;

        // A new list is built for each call, holding only GENERIC_EFFECT.
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);

        return new BeamEntity(player.method_37908(), player, damage, effects);
    }

    @Override
    public float getProjectileVelocity(@NotNull class_1657 player) {
        return 100.0F;
    }

    @Override
    public int getCostPerTick(@NotNull class_1657 player) {
        // Same constant that onTick spends, so both views of the cost agree.
        return BEAM_COST_PER_TICK;
    }

    @Override
    public float calculateDamage(@NotNull class_1657 player) {
        // Base damage from physical attack
        return (ThematicHelper.getAttack(player) / 99.0f + 0.1f) * 5.0f;
    }

    /**
     * Create beam entity in world
     * 
     * @param playerEntity The player
     */
    private void createBeam(class_1657 playerEntity) {
        if (playerEntity == null || playerEntity.method_37908() == null)
            return;

        // Calculate damage
        float damage = calculateDamage(playerEntity);

        // Spawn projectile using interface method
        spawnProjectile(playerEntity, damage);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if (livingEntity == null)
            return true;

        if (livingEntity instanceof class_1657 playerEntity) {
            // Check for enough charge to start
            PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(playerEntity, corpsType);
            if (powerCharge == null)
                return true;

            // Starting only needs the cost itself, while consumption needs one more; see
            // BEAM_COST_PER_TICK.
            if (powerCharge.getCharge(playerEntity) < BEAM_COST_PER_TICK) {
                return true;
            }
        }

        return super.isBlocked(livingEntity);
    }

    public CorpsType getCorpsType() {
        return corpsType;
    }

    @Override
    public int cooldown(class_1309 livingEntity) {
        return 1000;
    }

    /**
     * Ticking stops once the cooldown is 0 and the ability is inactive, so the 30 cap only runs
     * while one of them holds.
     */
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Only tick if on cooldown or active
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

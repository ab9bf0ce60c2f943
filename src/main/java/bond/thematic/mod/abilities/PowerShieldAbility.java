/*
 * Runs a shield fuelled by charge. A server-side press, made off cooldown with an empty head slot,
 * pays BASE_DRAIN to the corps' PowerChargeAbility on the same armor and marks this ability
 * active. While it is active, onTick pays BASE_DRAIN / 20 each tick, refreshes field_5907 on the
 * player and nearby team members, and applies the corps' effect to area targets. It switches
 * itself off once the charge runs out or a payment fails. isBlocked uses a stricter charge test
 * than the press does, and onDamage reports a 30% chance on damage to a player whose shield is
 * active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.ability.effect.client.CorpShieldUtil;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.CorpShieldRenderLayer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * A corps shield ability that, once pressed, stays active while it drains the corps' power charge.
 */
public class PowerShieldAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, IPressableAbility, ITickableAbility {
    /**
     * This is the activation cost and also the source of the drain: integer division gives 120 /
     * 20 = 6 charge per tick, so each second of upkeep (20 ticks) costs another 120.
     */
    private static final int BASE_DRAIN = 120;
    private final CorpsType corpsType;

    public PowerShieldAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
        // Every instance that is constructed joins the damage bus, so onDamage sees damage to all
        // entities and has to filter by its own active state.
        EventBus.registerDamageListener(this);
    }

    public static PowerShieldAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        String abilityId = corpsType.createAbilityId("shield");
        return new PowerShieldAbility(abilityId, corpsType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Check if ability is on cooldown
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        // Require an empty head slot
        if (!playerEntity.method_6118(class_1304.field_6169).method_7960()) {
            return;
        }

        // Get the charge ability for the corps type
        PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);
        if (powerCharge == null) {
            return;
        }

        // Try to consume initial charge
        boolean hasEnoughCharge = powerCharge.consumeCharge(playerEntity, BASE_DRAIN);
        // When the payment fails nothing is set, and nothing else in this method starts a
        // cooldown.
        if (hasEnoughCharge) {
            // Set the ability as active
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void localEvents() {
        super.localEvents();
        // Registers the client-side shield handling under the same id and corps that the render
        // layer below uses.
        CorpShieldUtil.registerEvents(getId(), corpsType);
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new CorpShieldRenderLayer<>(armorRenderer, getId(), corpsType);
    }

    /**
     * Gets the charge ability associated with this shield's corps type
     *
     * @param playerEntity The player whose charge ability to get
     * @return The power charge ability, or null if not found
     */
    private PowerChargeAbility getPowerChargeAbility(class_1657 playerEntity) {
        if (playerEntity == null) return null;

        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (armor == null) return null;

        // Get the corps-specific charge ability ID
        String chargeAbilityId = corpsType.createAbilityId("charge");
        // The lookup id is built the same way as this ability's own id, so a shield only finds a
        // charge ability of its own corps on the worn armor.
        ThematicAbility ability = armor.getAbility(chargeAbilityId);

        if (ability instanceof PowerChargeAbility) {
            return (PowerChargeAbility) ability;
        }

        return null;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Only drain charge and apply effects if the ability is active
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // The lookup runs again every tick, so removing the armor or its charge ability turns
            // the shield off on the next tick, before any drain or effect.
            PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);

            // If no charge ability found or totally out of charge, disable shield
            if (powerCharge == null || powerCharge.getCharge(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, getId(), 0, false);
                return;
            }

            // Drain charge per tick
            if (!powerCharge.consumeCharge(playerEntity, BASE_DRAIN / 20)) {
                // If we couldn't consume charge, disable shield
                AbilityUtils.setActive(playerEntity, getId(), 0, false);
                return;
            }

            // Add protection to the player
            playerEntity.method_6092(new class_1293(
                    ThematicStatusEffects.field_5907,
                    50, // 2.5 seconds
                    amplifier(playerEntity)
            ));

            // Share shield with nearby teammates
            ThematicHelper.teamMembers(playerEntity, (float) range(playerEntity))
                    .forEach(teammate -> {
                        // The player already got the effect above, so the player is skipped here
                        // even if teamMembers returns them.
                        if (teammate != playerEntity) {
                            teammate.method_6092(new class_1293(
                                    ThematicStatusEffects.field_5907,
                                    50, // 2.5 seconds
                                    amplifier(playerEntity)
                            ));
                        }
                    });

            // Apply corps-specific effects to nearby entities
            AbilityUtils.aoeTargets(playerEntity, range(playerEntity))
                    .forEach(target -> applyCorpsShieldEffects(playerEntity, target));
        }

        // This runs on every tick, active or not, because shouldTick always returns true.
        temporarilyActive(playerEntity, this);
    }

    /**
     * Apply corps-specific effects to targets within shield range
     */
    private void applyCorpsShieldEffects(class_1657 player, class_1309 target) {
        // The player is excluded, and so is any target for which player.method_5722 returns true,
        // before the corps switch runs.
        if (target == player) return;
        if (player.method_5722(target)) return;

        // This runs once per target per active tick, so the chances add up: at 20 ticks a second,
        // a 10% roll gives RED about 2 hits of 2.0 damage per second on each target. YELLOW rolls
        // field_5909 (40 ticks, amplifier 1) at the same rate. GREEN tries 2.0 damage on every
        // tick with no roll, and other corps do nothing.
        switch (corpsType) {
            case RED:
                if (Thematic.random().nextFloat() < 0.1f) { // Occasional damage
                    target.method_5643(player.method_48923().method_48831(), 2.0f);
                }
                break;

            case YELLOW:
                if (Thematic.random().nextFloat() < 0.1f) {
                    target.method_6092(new class_1293(
                            class_1294.field_5909, 40, 1));
                }
                break;

            case GREEN:
                target.method_5643(player.method_48923().method_48831(), 2.0f);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocks on a null entity or a filled head slot; for players, it also blocks on a running
        // cooldown or low charge before deferring to the base rule.
        if (livingEntity == null) return true;

        if (!livingEntity.method_6118(class_1304.field_6169).method_7960()) {
            return true;
        }

        if (livingEntity instanceof class_1657 playerEntity) {
            if (getCooldown(playerEntity) > 0) {
                return true;
            }

            PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);
            // The charge must be above BASE_DRAIN: a charge of exactly 120 is blocked, while 121
            // passes this test.
            if (powerCharge == null || powerCharge.getCharge(playerEntity) <= BASE_DRAIN) {
                return true;
            }
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return true;
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        if (entity instanceof class_1657 player) {
            // Non-players always get false. A player with the shield active gets true on about 30%
            // of damage events, decided by a fresh random roll each time.
            return AbilityUtils.isActive(player, getId()) && Thematic.random().nextFloat() < 0.3f;
        }
        return false;
    }
}

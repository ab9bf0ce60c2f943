/*
 * Gives flight as a toggle, or with a PASSIVE type while method_24828 is false and method_5624 is
 * true, and ties it to several global hooks. A server tick loop steers players whose flight counts
 * as active and who are in method_6128, pulling their velocity toward their look direction scaled
 * by their speed. The ability callback sets field_7478 and the fly speed on each refresh, slowing
 * flight under GROUNDED and turning it off under FROZEN or SPEED_STUN. Hits whose method_5529 is a
 * class_1309 apply or lengthen GROUNDED, and the fall-flying hook refuses grounded players.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.AbilityCallback;
import bond.thematic.api.callbacks.FallFlyingCallback;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

public class FlightAbility extends ThematicAbility implements IToggleAbility, LivingEntityEvents.DamageCallback {
    public FlightAbility(String ability) {
        super(ability, IAbilityLike.AbilityType.TOGGLE);
        EventBus.registerDamageListener(this);
    }

    public boolean modifiedActive(class_1657 playerEntity) {
        // Operator precedence groups this as (TOGGLE and active) or (PASSIVE, method_24828 false,
        // method_5624 true and ability owned). No other type ever counts as active.
        return getType().equals(IAbilityLike.AbilityType.TOGGLE) && AbilityUtils.isActive(playerEntity, getId()) ||
                (getType().equals(IAbilityLike.AbilityType.PASSIVE) && !playerEntity.method_24828() && playerEntity.method_5624() && AbilityUtils.hasAbility(playerEntity, getId()));
    }

    @Override
    public void serverEvents() {
        ServerTickEvents.END_SERVER_TICK.register((server) -> server.method_3760().method_14571().forEach(playerEntity -> {
            if (ThematicHelper.getArmor(playerEntity) == null) return;
            if (modifiedActive(playerEntity)) {
                if (playerEntity.method_6128()) {
                    double speedModifier = ThematicHelper.getSpeed(playerEntity) / 2.0;
                    speedModifier *= 2;
                    // Dividing getSpeed by 2 and doubling it gives getSpeed back, which is then
                    // clamped to 0.5–14; a speed of 1 gives a modifier of 1.
                    if (speedModifier < 0.5) speedModifier = 0.5f;
                    if (speedModifier > 14) speedModifier = 14f;
                    class_243 lookVec = playerEntity.method_5720();
                    double stiffness = 0.4;
                    double targetScale = 1.5;
                    double lateral = 0.1;
                    stiffness *= speedModifier;
                    targetScale *= speedModifier;
                    lateral *= speedModifier;
                    class_243 velocity = playerEntity.method_18798();
                    // Each axis becomes v + lateral·look + stiffness·(look·targetScale − v). With
                    // modifier 1 that is 0.6·v + 0.7·look, so the velocity relaxes toward the look
                    // vector instead of snapping to it.
                    playerEntity.method_18799(velocity.method_1031(lateral * lookVec.field_1352 + (stiffness * ((lookVec.field_1352 * targetScale) - velocity.field_1352)),
                            lateral * lookVec.field_1351 + (stiffness * ((lookVec.field_1351 * targetScale) - velocity.field_1351)),
                            lateral * lookVec.field_1350 + (stiffness * ((lookVec.field_1350 * targetScale) - velocity.field_1350))));
                    playerEntity.field_6007 = true;
                    playerEntity.field_6037 = true;
                }
            }
        }));
        AbilityCallback.ABILITY_CALLBACK_EVENT.register((playerEntity, abilities) -> {
            // Owning the ability sets field_7478. Otherwise the field is cleared and the fly speed
            // set to 0.05, though the branch below overwrites that speed again when neither
            // method_7337 nor method_7325 holds.
            if (AbilityUtils.hasAbility(playerEntity, getId())) {
                abilities.field_7478 = true;
            } else {
                abilities.field_7478 = false;
                abilities.method_7248(0.05F);
            }

            // Status effects apply only when neither method_7337 nor method_7325 holds. In the
            // other case field_7478 is forced on whether or not the ability is owned.
            if (!playerEntity.method_7337() && !playerEntity.method_7325()) {
                if (playerEntity.method_6059(ThematicStatusEffects.GROUNDED)) {
                    class_1293 statusEffectInstance = playerEntity.method_6112(ThematicStatusEffects.GROUNDED);
                    if (statusEffectInstance == null) return abilities;
                    float flySpeed = getFlySpeed(statusEffectInstance);
                    abilities.method_7248(flySpeed);
                } else {
                    abilities.method_7248(0.075F);
                }
                // FROZEN and SPEED_STUN override the flags set above by clearing field_7478, while
                // the fly speed chosen above is kept.
                if (playerEntity.method_6059(ThematicStatusEffects.FROZEN)) {
                    abilities.field_7478 = false;
                    return abilities;
                }
                if (playerEntity.method_6059(ThematicStatusEffects.SPEED_STUN)) {
                    abilities.field_7478 = false;
                    return abilities;
                }
                return abilities;
            } else {
                abilities.field_7478 = true;
                return abilities;
            }
        });
        FallFlyingCallback.EVENT.register(this::handleFallFlying);
    }

    /**
     * Maps the GROUNDED effect's remaining duration to a fly speed. Durations at or below 30 give
     * 0.075, those at or above 150 give 0.025, and values in between are linear. For 90, progress
     * is (90 − 30) / 120 = 0.5 and speed is 0.075 − 0.05 × 0.5 = 0.05. The result is rounded
     * half-up to four decimals through a BigDecimal of the float's decimal string.
     */
    private static float getFlySpeed(class_1293 statusEffectInstance) {
        final float MAX_SPEED = 0.075F;
        final float MIN_SPEED = 0.025F;
        final int START_DURATION = 30;
        final int END_DURATION = 150;
        int duration = statusEffectInstance.method_5584();
        float clampedDuration = Math.max(START_DURATION, Math.min(END_DURATION, duration));
        float durationRange = END_DURATION - START_DURATION;
        float progress = (clampedDuration - START_DURATION) / durationRange;
        float speedRange = MAX_SPEED - MIN_SPEED;
        float dynamicFlySpeed = MAX_SPEED - speedRange * progress;
        BigDecimal bd = new BigDecimal(Float.toString(dynamicFlySpeed));
        bd = bd.setScale(4, RoundingMode.HALF_UP);
        return bd.floatValue();
    }

    /**
     * Returns true only for a player who owns the ability, has flight active and lacks GROUNDED.
     * In that case, while method_6128 holds, it applies the same steering as the tick loop at a
     * fixed modifier of 1. A grounded player is sent the grounded message and gets false.
     */
    private boolean handleFallFlying(class_1309 living) {
        if (living instanceof class_1657 player) {
            if (AbilityUtils.hasAbility(player, getId())) {
                if (modifiedActive(player)) {
                    if (living.method_6059(ThematicStatusEffects.GROUNDED) && living instanceof class_1657 playerEntity) {
                        playerEntity.method_7353(class_2561.method_43471("effect.thematic.grounded.message"), true);
                        return false;
                    }

                    if (player.method_6128()) {
                        class_243 lookVec = player.method_5720();
                        double stiffness = 0.4;
                        double targetScale = 1.5;
                        double lateral = 0.1;
                        class_243 velocity = player.method_18798();
                        player.method_18799(velocity.method_1031(lateral * lookVec.field_1352 + (stiffness * ((lookVec.field_1352 * targetScale) - velocity.field_1352)),
                                lateral * lookVec.field_1351 + (stiffness * ((lookVec.field_1351 * targetScale) - velocity.field_1351)),
                                lateral * lookVec.field_1350 + (stiffness * ((lookVec.field_1350 * targetScale) - velocity.field_1350))));
                        player.field_6007 = true;
                        player.field_6037 = true;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 living) {
        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();
        immunities.add(living.method_48923().method_48828().method_48793());
        return immunities;
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
    }

    @Override
    public boolean onDamage(class_1309 victim, class_1282 source, float amount) {
        if (victim instanceof class_1657 playerEntity) {
            // For sources tagged field_42250 or field_42255, the result is whether the player owns
            // the ability. Every other path returns false.
            if (source.method_48789(class_8103.field_42250) || source.method_48789(class_8103.field_42255)) {
                return AbilityUtils.hasAbility(playerEntity, getId());
            } else if (source.method_5529() instanceof class_1309) {
                if (AbilityUtils.hasAbility(playerEntity, getId())) {
                    int duration = 40;
                    if (playerEntity.method_6059(ThematicStatusEffects.GROUNDED)) {
                        class_1293 statusEffectInstance = playerEntity.method_6112(ThematicStatusEffects.GROUNDED);
                        if (statusEffectInstance != null) {
                            // A repeat hit while grounded extends the effect: 100 remaining
                            // becomes 130, 290 remaining is capped at 300, and a first hit gives
                            // 40. The old instance is removed first so the new one takes its
                            // place.
                            duration = Math.min(300, statusEffectInstance.method_5584() + 30);
                            playerEntity.method_6016(ThematicStatusEffects.GROUNDED);
                        }
                    }
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.GROUNDED, duration, 0, false, false, true));
                }
            }
        }
        return false;
    }
}

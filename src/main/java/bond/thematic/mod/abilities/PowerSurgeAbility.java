package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.effect.PushEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Corps-specific Surge ability
 *
 * GREEN: GREEN_FLASHED effect
 * YELLOW: YELLOW_FLASHED effect
 */
public class PowerSurgeAbility extends ThematicAbility implements IPressableAbility {

    private final CorpsType corpsType;

    /**
     * Constructor with CorpsType
     */
    public PowerSurgeAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to GREEN, matching createForCorps.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Default constructor - defaults to GREEN
     */
    public PowerSurgeAbility(String abilityId) {
        this(abilityId, CorpsType.GREEN);
    }

    /**
     * Factory method to create the correct PowerSurgeAbility for a corps
     * @param corpsType The corps type of the armor
     * @return PowerSurgeAbility with correct ID and corps type
     */
    public static PowerSurgeAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        String abilityId = corpsType.createAbilityId("surge");
        return new PowerSurgeAbility(abilityId, corpsType);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        press(playerEntity, armorStack);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // A press is accepted only on the server and only when off cooldown.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {

        if(playerEntity == null || armorStack == null || playerEntity.method_37908() == null) return;

        if(getCooldown(playerEntity) > 0) return;

        // Runs only with an empty offhand. The battery therefore never displaces a held item, and
        // the stack restored after the delay is that empty one.
        if(!playerEntity.method_6118(class_1304.field_6171).method_7960()) return;

        // Verify PowerChargeAbility is equipped and dependency is met
        PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);
        if(powerCharge == null) {
            return;
        }

        // The cooldown is spent before the 400 ms delay, so a second press during the wind-up is
        // stopped by the check above. A missing charge ability returns earlier without spending
        // it.
        setCooldown(playerEntity, cooldown(playerEntity));
        class_1799 originalOffhand = playerEntity.method_6079();

        // Show the corps battery item in the offhand while channeling
        class_1799 batteryStack = corpsType.getBlockItem() != null ? corpsType.getBlockItem().method_7854() : null;
        if (batteryStack != null) {
            batteryStack.method_7978(class_1893.field_9113, 9);
            playerEntity.method_5673(class_1304.field_6171, batteryStack);
        }

        AnimationManager.triggerAnimation(playerEntity, "brightest.day");

        // Schedule the actual surge effect after 0.4 seconds (8 ticks)
        scheduleTaskMilliseconds("surge", 400L, (server) -> {
            // Remove the battery item wherever it ended up, then restore original offhand
            if (batteryStack != null) {
                // Setting the count to zero empties this same stack object, so the battery
                // vanishes even if it was moved out of the offhand during the delay.
                batteryStack.method_7939(0);
            }
            playerEntity.method_5673(class_1304.field_6171, originalOffhand);

            // Trigger the actual surge effect
            float radius = (float) range(playerEntity);
            // Range is read when the surge fires, not when the key is pressed.
            triggerSurge(playerEntity, radius);
        });
    }

    /**
     * Get the corps-specific PowerChargeAbility from the player's armor
     */
    private PowerChargeAbility getPowerChargeAbility(class_1657 playerEntity) {
        if (playerEntity == null) {
            return null;
        }

        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (armor == null) {
            return null;
        }

        // Get the corps-specific charge ability from the armor
        String chargeAbilityId = corpsType.createAbilityId("charge");

        ThematicAbility ability = armor.getAbility(chargeAbilityId);

        if (ability instanceof PowerChargeAbility) {
            return (PowerChargeAbility) ability;
        }

        return null;
    }

    /**
     * Trigger the surge effect - grants a protective effect and a corps-specific shockwave
     */
    private void triggerSurge(@NotNull class_1657 playerEntity, float radius) {
        class_1937 world = playerEntity.method_37908();
        class_243 playerPos = playerEntity.method_19538();

        // 1. Grant the protective status effect
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, duration(playerEntity), 99), null);

        // 2. Particle System effect
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            CircleParticle particle = new CircleParticle(3.0f, radius, 100, corpsType.getParticleType());
            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(world, playerPos, particle);
        }

        // Surge sound
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14917, class_3419.field_15248, 1.0f, 0.8f + Thematic.random.nextFloat() * 0.4f);

        // 3. Shockwave logic (ability range)
        class_238 impactBox = playerEntity.method_5829().method_1014(radius);
        // The caster is never in the list, and canHit filters everyone else.
        List<class_1309> affectedEntities = world.method_8390(class_1309.class, impactBox,
                entity -> entity != playerEntity && AbilityUtils.canHit(playerEntity, entity));

        for (class_1309 target : affectedEntities) {
            // A target standing exactly on the caster's position gets a zero direction and so no
            // horizontal push.
            class_243 knockbackDirection = target.method_19538().method_1020(playerPos).method_1029();
            // Force falls off linearly and is clamped at zero, because the corners of the box lie
            // beyond the radius. For example, radius 8 and distance 2 give 1.5 × 0.75 = 1.125. A
            // distance of 8 or more gives 0, leaving only the fixed upward lift.
            double distance = target.method_19538().method_1022(playerPos);

            // Calculate force based on distance (closer = more force)
            double knockbackStrength = 1.5 * Math.max(0.0, 1.0 - (distance / radius));

            target.method_5762(
                knockbackDirection.field_1352 * knockbackStrength,
                0.5, // Always knock up a bit
                knockbackDirection.field_1350 * knockbackStrength
            );
            // Flags the changed velocity so it is sent to the client.
            target.field_6037 = true;

            // 4. Push, damage and corps-specific effects
            applyCorpsEffects(playerEntity, target);
        }

        // 5. Give satisfying feedback to player
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.RECHARGE, duration(playerEntity), 2, false, false, true));
    }

    /**
     * Apply corps-specific effects to target
     */
    private void applyCorpsEffects(@NotNull class_1657 attacker, @NotNull class_1309 target) {
        // All corps get the push effect
        PushEffect pushEffect = new PushEffect();
        pushEffect.effect(attacker, target);

        // The damage source is built from the caster, so the hit is credited to them, and it lands
        // after the push.
        target.method_5643(target.method_48923().method_48802(attacker), (float)damage(attacker));

        // Corps-specific effects
        if (corpsType.equals(CorpsType.GREEN)) {
            // Green: GREEN_FLASHED effect
            target.method_37222(new class_1293(ThematicStatusEffects.GREEN_FLASHED, duration(attacker), 1, false, false), attacker);
        }

        // Corps other than GREEN and YELLOW get only the push and the damage.
        if (corpsType.equals(CorpsType.YELLOW)) {
            // Yellow: YELLOW_FLASHED effect
            target.method_37222(new class_1293(ThematicStatusEffects.YELLOW_FLASHED, duration(attacker), 1, false, false), attacker);
        }
    }
}

package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A mace construct that deals bonus and area damage scaled by the wielder's fall distance.
 */
public class MaceItem extends BluntConstructItem {

    /**
     * The bonus grows linearly above this floor. A 7-block fall gives (7 - 2) * 4.5 = 22.5, and
     * any fall of 12 or more gives (12 - 2) * 4.5 = 45.
     */
    private static final float MINIMUM_FALL_DISTANCE = 2.0F;
    private static final float MAXIMUM_FALL_DISTANCE = 12.0F;
    private static final float DAMAGE_BONUS_PER_BLOCK = 4.5F;
    private static final float MAX_DAMAGE_BONUS = 80.0F;
    private static final float AOE_RADIUS = 3.0F;
    /**
     * With the 45 ceiling from a 12-block fall, each nearby entity takes at most 45 * 0.7 = 31.5.
     */
    private static final float AOE_DAMAGE_FACTOR = 0.7F; // % of primary damage
    private static final int EXTENDED_COOLDOWN = 80; // 4 seconds
    private static final int EXTRA_DURABILITY_DAMAGE = 3;

    public MaceItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    /**
     * Only players get the fall-distance smash; any other attacker falls back to the inherited hit
     * behavior.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (!(attacker instanceof class_1657 playerEntity)) {
            return super.method_7873(stack, target, attacker);
        }

        class_1937 world = attacker.method_37908();
        // This is read once, before the reset further down, so the whole smash uses the fall
        // distance from before the hit.
        float fallDistance = playerEntity.field_6017;
        boolean isHighDamageAttack = false;

        // Gliding players cannot perform the attack
        boolean isGliding = playerEntity.method_6128();
        // Returning false here also skips the inherited hit behavior, so a gliding player's swing
        // does nothing extra.
        if (isGliding) return false;

        // Apply bonus damage based on fall distance
        if (fallDistance >= MINIMUM_FALL_DISTANCE) {
            isHighDamageAttack = true;

            // Cap the fall distance for damage calculation
            float cappedFallDistance = Math.min(fallDistance, MAXIMUM_FALL_DISTANCE);

            // Calculate damage bonus
            float bonusDamage = Math.min((cappedFallDistance - MINIMUM_FALL_DISTANCE) * DAMAGE_BONUS_PER_BLOCK, MAX_DAMAGE_BONUS);

            // Apply primary damage to main target
            target.field_6008 = 0;
            // The primary bonus hit runs on both sides; everything in the block below runs on the
            // server only.
            target.method_5643(target.method_48923().method_48802(playerEntity), bonusDamage);

            // Area damage and effects only on the server
            if (!world.field_9236) {
                // Apply AOE damage
                List<class_1309> nearbyEntities = AbilityUtils.aoeTargets(playerEntity, AOE_RADIUS);
                for (class_1309 nearbyEntity : nearbyEntities) {
                    float aoeDamage = bonusDamage * AOE_DAMAGE_FACTOR;
                    // The damage source is built from the main target but attributed to the
                    // player, and every nearby entity takes the same scaled amount.
                    nearbyEntity.method_5643(target.method_48923().method_48802(playerEntity), aoeDamage);
                }

                // Impact sound
                world.method_8396(null, target.method_24515(), class_3417.field_14833, class_3419.field_15248, 1F, 1.5F);

                // Particle effect
                if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
                    DomeParticleData domeData = DomeParticleData.burstOnly(this.getCorpsColor(playerEntity).getParticleType(), 3.0f, 25);
                    ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, target.method_19538(), domeData);
                }

                // Damage the item with extra wear for high-impact hits
                stack.method_7956(EXTRA_DURABILITY_DAMAGE, playerEntity, e -> e.method_20235(class_1304.field_6173));

                // Apply stagger effect to target
                target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, 60, 1), attacker);

                // Reset fall distance to prevent double damage
                playerEntity.field_6017 = 0.0f;

                // Add cooldown only when actually landing a high-damage hit
                playerEntity.method_7357().method_7906(this, EXTENDED_COOLDOWN);
            }
        }

        // A smash reports true without running the inherited hit behavior; ordinary hits defer to
        // it.
        return isHighDamageAttack || super.method_7873(stack, target, attacker);
    }
}

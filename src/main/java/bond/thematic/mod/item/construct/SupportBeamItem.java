/*
 * Gives a player a timed support mode on right-click that buffs nearby players and changes what
 * their melee hits do. method_7836 starts the mode on the server side, storing an end tick and a
 * later cooldown tick per player UUID in two maps. The maps live on the item instance, so every
 * stack of this item shares them. method_7873 and method_7888 read the same end tick to pick the
 * hit effect, to draw a particle ring every 20 ticks while the item is held, and to announce the
 * end. Buffs go out once, at activation, through applyTeamBuffs.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * Support Beam - Supports teammates with buffs
 */
public class SupportBeamItem extends BluntConstructItem {
    /**
     * Durations are world ticks; the cooldown message divides by 20 to turn them into seconds.
     */
    private static final int SUPPORT_DURATION = 200; // 10 seconds
    /**
     * Counted from the end of the support window, not from activation: activating at tick 1000
     * keeps the mode until 1200 and blocks reuse until 1600.
     */
    private static final int SUPPORT_COOLDOWN = 400; // 20 second cooldown
    /**
     * Half-width of the axis-aligned box that applyTeamBuffs searches, so the area is a 10 by 10
     * by 10 cube centred on the user, not a sphere.
     */
    private static final float SUPPORT_RADIUS = 5.0f;
    private static final float DEFENSIVE_STANCE_REDUCTION = 0.3f;
    private static final UUID SUPPORT_STRENGTH_UUID = UUID.randomUUID();
    private static final UUID SUPPORT_DEFENSE_UUID = UUID.randomUUID();
    
    /**
     * Per-player tick at which support mode stops; the mode counts as active while world time is
     * strictly below it, and reactivation overwrites the entry.
     */
    private final Map<UUID, Long> supportModeEnd = new HashMap<>();
    /**
     * Per-player tick before which a new activation is refused, always written together with the
     * end tick.
     */
    private final Map<UUID, Long> supportModeCooldown = new HashMap<>();
    
    public SupportBeamItem(FabricItemSettings settings, class_2960 id, int cost, int durability, 
                          float baseDamage, float attackSpeed, float knockback) {
        super(settings, id, cost, durability, baseDamage, attackSpeed, knockback);
    }
    
    /**
     * Checks run in order: cooldown, then active mode, then activation. Because the cooldown tick
     * is always later than the end tick written with it, a player still inside the window gets the
     * cooldown message.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Get the item stack
        class_1799 stack = user.method_5998(hand);
        
        // Get current time
        long currentTime = world.method_8510();
        UUID playerId = user.method_5667();
        
        // Check if on cooldown
        if (supportModeCooldown.containsKey(playerId) && currentTime < supportModeCooldown.get(playerId)) {
            if (!world.field_9236) {
                // Example: a cooldown until tick 1600 checked at tick 1300 leaves 300 ticks, shown
                // as 15.0 seconds.
                long remainingTicks = supportModeCooldown.get(playerId) - currentTime;
                float remainingSeconds = remainingTicks / 20.0f;
                user.method_7353(
                    class_2561.method_43470(String.format("Support mode on cooldown (%.1f seconds remaining)", remainingSeconds))
                        .method_27692(class_124.field_1061), 
                    true
                );
            }
            return class_1271.method_22431(stack);
        }
        
        // Check if already in support mode
        if (supportModeEnd.containsKey(playerId) && currentTime < supportModeEnd.get(playerId)) {
            if (!world.field_9236) {
                user.method_7353(
                    class_2561.method_43470("Support mode already active")
                        .method_27692(class_124.field_1054), 
                    true
                );
            }
            return class_1271.method_22430(stack);
        }
        
        // Activate support mode
        if (!world.field_9236) {
            // Set support mode end time and start cooldown
            supportModeEnd.put(playerId, currentTime + SUPPORT_DURATION);
            // Buffs are handed out only here, for SUPPORT_DURATION, and are not refreshed, so
            // players who enter the radius later in the window get nothing.
            applyTeamBuffs(world, user);
            supportModeCooldown.put(playerId, currentTime + SUPPORT_DURATION + SUPPORT_COOLDOWN);
            
            // Add visual effects and sound
            user.method_6092(new class_1293(class_1294.field_5907, SUPPORT_DURATION, 1));
            world.method_8396(null, user.method_24515(), class_3417.field_14785, 
                           class_3419.field_15248, 0.8f, 1.0f);
            user.method_7353(
                class_2561.method_43470("Support mode activated! Team buffs applied.")
                    .method_27692(class_124.field_1060), 
                false
            );
        }
        
        // Returned on both sides, even though the maps change only where field_9236 is false.
        return class_1271.method_22427(stack);
    }
    
    /**
     * Player attackers get the support-mode or random effect, 1 durability and a short item
     * cooldown, and the method returns true without calling super; any other attacker goes
     * straight to super.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player) {
            class_1937 world = attacker.method_37908();
            long currentTime = world.method_8510();
            UUID playerId = player.method_5667();
            
            // Check if support mode is active
            boolean inSupportMode = supportModeEnd.containsKey(playerId) && 
                                  currentTime < supportModeEnd.get(playerId);
            
            if (inSupportMode) {
                // In support mode - enhanced effects
                if (!world.field_9236 && ThematicStatusEffects.STAGGER != null) {
                    // Apply Stagger effect
                    target.method_37222(
                        new class_1293(ThematicStatusEffects.STAGGER, 120, 0),
                        attacker
                    );
                    
                    // Add sound effect
                    world.method_8396(
                        null,
                        target.method_24515(),
                        class_3417.field_14833,
                        class_3419.field_15248,
                        0.5f,
                        1.2f
                    );
                }
            } else {
                // Regular attack - random effects
                if (Thematic.random.nextFloat() < 0.3f) { // 30% chance
                    // Strength is half again the inherited knockback, so knockback 2 gives 3. This
                    // call sits outside the field_9236 check and runs on both sides.
                    applyExtraKnockback(target, attacker, knockback * 1.5f);
                    
                    if (!world.field_9236) {
                        // Apply a debuff effect
                        target.method_37222(
                            new class_1293(class_1294.field_5901, 100, 1),
                            attacker
                        );
                        
                        world.method_8396(
                            null,
                            target.method_24515(),
                            class_3417.field_14959,
                            class_3419.field_15248,
                            0.8f,
                            0.9f
                        );
                    }
                }
            }
        
            // Apply durability cost
            stack.method_7956(1, attacker, e -> e.method_20235(class_1304.field_6173));
            
            // Apply cooldown based on attack speed
            player.method_7357().method_7906(this, (int)(20.0 / (4.0 + attackSpeed)));
            return true;
        }
        
        return super.method_7873(stack, target, attacker);
    }
    
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        
        if (entity instanceof class_1657 player) {
            UUID playerId = player.method_5667();
            long currentTime = world.method_8510();
            
            // Check if support mode is active
            boolean inSupportMode = supportModeEnd.containsKey(playerId) && 
                                    currentTime < supportModeEnd.get(playerId);
            
            // Update support particles if in support mode
            if (inSupportMode && !world.field_9236 && world.method_8510() % 20 == 0 && selected) {
                spawnSupportParticles(player);
            }
            
            // Check if support mode has ended
            if (supportModeEnd.containsKey(playerId) && supportModeEnd.get(playerId) == currentTime && !world.field_9236) {
                player.method_7353(
                    class_2561.method_43470("Support mode ended")
                        .method_27692(class_124.field_1054), 
                    true
                );
            }
        }
    }
    
    /**
     * Targets every player in the cube except the user for whom method_5722 is true or
     * thematic$canHit is false. Each gets two amplifier-0 effects for SUPPORT_DURATION, a sound at
     * their position and a message naming the user.
     */
    private void applyTeamBuffs(class_1937 world, class_1657 player) {
        // Repeats the caller's field_9236 guard, so the method does nothing on the other side.
        if (world.field_9236) return;
        
        List<class_1657> nearbyPlayers = world.method_8390(
            class_1657.class,
            new class_238(
                player.method_23317() - SUPPORT_RADIUS, player.method_23318() - SUPPORT_RADIUS, player.method_23321() - SUPPORT_RADIUS,
                player.method_23317() + SUPPORT_RADIUS, player.method_23318() + SUPPORT_RADIUS, player.method_23321() + SUPPORT_RADIUS
            ),
            target -> target != player && 
                     (player.method_5722(target) || !player.thematic$canHit(target))
        );
        
        for (class_1657 ally : nearbyPlayers) {
            // Apply buffs
            ally.method_6092(new class_1293(class_1294.field_5910, SUPPORT_DURATION, 0));
            ally.method_6092(new class_1293(class_1294.field_5924, SUPPORT_DURATION, 0));
            
            // Add visual feedback
            world.method_8396(
                null,
                ally.method_24515(),
                class_3417.field_14627,
                class_3419.field_15248,
                0.5f,
                1.0f
            );
            
            ally.method_7353(
                class_2561.method_43470("Received team buffs from " + player.method_5477().getString() + "'s Support Beam!")
                    .method_27692(class_124.field_1060),
                true
            );
        }
    }
    
    /**
     * Places 12 particles 30 degrees apart on a circle of radius 1 around the player, 0.1 above
     * the feet; for i = 3 the angle is pi/2, which puts the particle 1 block along +z.
     */
    private void spawnSupportParticles(class_1657 player) {
        class_1937 world = player.method_37908();
        
        for (int i = 0; i < 12; i++) {
            double angle = i * Math.PI * 2 / 12;
            double radius = 1.0;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            
            ((class_3218) world).method_14199(
                class_2398.field_28479,
                x, player.method_23318() + 0.1, z,
                0, 0.0, 0.05, 0.0, 1.0
            );
        }
    }
    
    /**
     * Pushes the target horizontally away from the attacker, using a unit vector on the x and z
     * plane, and adds a small fixed upward component.
     */
    private void applyExtraKnockback(class_1309 target, class_1309 attacker, float strength) {
        double xDiff = target.method_23317() - attacker.method_23317();
        double zDiff = target.method_23321() - attacker.method_23321();
        double dist = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
        
        // When both entities share the same x and z, dist is zero and the push is skipped, which
        // avoids dividing by zero.
        if (dist > 0.0) {
            xDiff /= dist;
            zDiff /= dist;
            // Example: a target 3 blocks east and 4 blocks south gives dist 5 and unit (0.6, 0.8);
            // strength 3 then adds velocity (0.9, 0.1, 1.2).
            target.method_5762(xDiff * strength * 0.5, 0.1, zDiff * strength * 0.5);
            // Set after changing velocity, next to the method_5762 call.
            target.field_6037 = true;
        }
    }
    
    @Override
    public class_3414 getSoundEvent() {
        // Same sound the random debuff hit plays in method_7873.
        return class_3417.field_14959;
    }
}

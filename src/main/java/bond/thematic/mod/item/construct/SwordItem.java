/*
 * Gives a sword a right-click dash that also opens a short parry stance, kept in the stack's NBT
 * under ParryMode, ParryEndTime and CurrentWorldTime. method_7836 sets a 120-tick item cooldown,
 * opens a 20-tick stance and calls performDashStrike. That method ray-casts ten blocks ahead and
 * then either damages an entity and teleports next to it, stops short of a block, or moves the
 * full distance. The next hit during the stance, in method_7873, deals bonus damage and clears the
 * flag. method_7888 refreshes CurrentWorldTime and closes the stance while the sword is selected,
 * and the three item-bar overrides read those tags to draw the stance's progress.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.DuelWield;
import bond.thematic.api.registries.item.construct.BladeConstructItem;

import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Sword Item - A sword construct with a dash strike and parry stance
 */
public class SwordItem extends BladeConstructItem implements DuelWield {
    /**
     * Ticks of item cooldown, set when a dash starts and checked at the top of method_7836.
     */
    private static final int DASH_COOLDOWN = 120; // 6 seconds
    /**
     * Used both as the ray reach and as the trail length: the trail loop takes DASH_DISTANCE * 2 =
     * 20 half-block steps, which is 10 blocks.
     */
    private static final float DASH_DISTANCE = 10.0f;
    private static final float DASH_DAMAGE = 12.0f;
    /**
     * Stance length in ticks, and also the denominator of the item-bar progress in method_31569.
     */
    private static final int PARRY_WINDOW = 20; // 1 second
    /**
     * Bonus damage during the stance is attackDamage times this, dealt as a separate hit.
     */
    private static final float PARRY_DAMAGE_MULTIPLIER = 2.0f;
    /**
     * Used only for the 15% status roll on ordinary hits.
     */
    private static final Random random = new Random();
    
    public SwordItem(FabricItemSettings settings, class_2960 id, int cost, int durability, 
                    float baseDamage, float attackSpeed, float knockback) {
        super(settings, id, cost, durability, baseDamage, attackSpeed, knockback);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Get the item stack
        class_1799 stack = user.method_5998(hand);
        
        // While the cooldown runs, a sound plays only where field_9236 is true, and both sides
        // fail without touching the stance.
        if (user.method_7357().method_7904(this)) {
            if (world.field_9236) {
                user.method_5783(class_3417.field_14914, 0.5f, 1.2f);
            }
            return class_1271.method_22431(stack);
        }
        
        // Check if in parry mode
        boolean isParryMode = stack.method_7948().method_10577("ParryMode");
        
        if (isParryMode) {
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("Already in Parry Stance"), true);
            }
            return class_1271.method_22431(stack);
        }
        
        if (!world.field_9236) {
            // The cooldown is set before the dash, so it applies whether the dash hits, stops or
            // misses.
            user.method_7357().method_7906(this, DASH_COOLDOWN);
            // Set parry mode
            user.method_19538();
            stack.method_7948().method_10556("ParryMode", true);
            // Example: a dash at tick 1000 opens the stance until 1020. CurrentWorldTime starts at
            // 1000, so the bar starts empty.
            stack.method_7948().method_10544("ParryEndTime", world.method_8510() + PARRY_WINDOW);
            stack.method_7948().method_10544("CurrentWorldTime", world.method_8510());
            
            // Perform the dash
            boolean hit = performDashStrike(world, user, stack);
            
            // Add a message
            if (!hit) {
                // performDashStrike returns true only for a living-entity hit. Every other outcome
                // sends this message, and in the block case it follows that method's own obstacle
                // message.
                user.method_7353(class_2561.method_43470("Dash Strike!"), true);
            }
        }
        
        // Sound effect
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                         class_3417.field_14706, class_3419.field_15248, 1.0f, 1.2f);
        
        return class_1271.method_22427(stack);
    }
    
    /**
     * Returns true only when the ray finds a class_1309. Durability is spent and the trail drawn
     * before the outcome is known.
     */
    private boolean performDashStrike(class_1937 world, class_1657 player, class_1799 stack) {
        // Get player direction vector
        class_243 lookVec = player.method_5828(1.0F);
        class_243 dashVec = lookVec.method_1021(DASH_DISTANCE);
        
        // Raycast to find targets/obstacles
        class_239 hitResult = player.method_5745(DASH_DISTANCE, 0.0F, false);
        class_243 eyePos = player.method_5836(1.0F);
        // The entity search runs from the eye along the same segment, inside the player's box
        // stretched by the dash and grown by 1. It skips entities where method_7325 is true or
        // method_5863 is false. The last argument is the block hit's method_1025 distance from the
        // eye, so an entity only replaces the block result inside that range.
        class_3966 entityRay = class_1675.method_18075(player, eyePos, eyePos.method_1019(dashVec),
                player.method_5829().method_18804(dashVec).method_1014(1.0),
                e -> !e.method_7325() && e.method_5863(), hitResult.method_17784().method_1025(eyePos));
        if (entityRay != null) {
            hitResult = entityRay;
        }
        // The miss destination is measured from the feet, while both rays start at the eye.
        class_243 targetPos = player.method_19538().method_1019(dashVec);
        
        // Apply durability cost
        stack.method_7956(4, player, e -> e.method_20235(class_1304.field_6173));
        
        // Create dash trail
        if (world instanceof class_3218 serverWorld) {
            // Steps half a block along the dash, starting 1 block above the feet.
            class_243 step = dashVec.method_1029().method_1021(0.5);
            class_243 currentPos = player.method_19538().method_1031(0, 1.0, 0);
            
            for (int i = 0; i < DASH_DISTANCE * 2; i++) {
                currentPos = currentPos.method_1019(step);
                // Every third step (i = 0, 3, ... 18) adds one extra particle, seven in all over
                // 20 steps.
                if (i % 3 == 0) {
                    serverWorld.method_14199(class_2398.field_11227,
                                          currentPos.field_1352, currentPos.field_1351, currentPos.field_1350,
                                          1, 0, 0, 0, 0);
                }
                serverWorld.method_14199(class_2398.field_11204,
                                      currentPos.field_1352, currentPos.field_1351, currentPos.field_1350,
                                      1, 0.1, 0.1, 0.1, 0.05);
            }
        }
        
        // Handle hit/miss
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) (Object) hitResult;
            if (entityHit.method_17782() instanceof class_1309 target) {
                // Deal damage
                target.method_5643(player.method_48923().method_48802(player), DASH_DAMAGE);
                
                // Apply a debuff effect
                target.method_6092(new class_1293(class_1294.field_5911, 60, 0));
                
                // Move player to target position
                class_243 hitPos = entityHit.method_17784();
                // Example: feet at (0, 64, 0) and a hit at (6, 64, 0) give direction (1, 0, 0),
                // and the player lands at (4.5, 64, 0), 1.5 blocks short.
                class_243 direction = hitPos.method_1020(player.method_19538()).method_1029();
                class_243 newPos = hitPos.method_1020(direction.method_1021(1.5));
                player.method_20620(newPos.field_1352, newPos.field_1351, newPos.field_1350);
                
                // Apply additional durability cost
                stack.method_7956(2, player, e -> e.method_20236(player.method_6058()));
                
                player.method_7353(class_2561.method_43470("Dash Strike hit!"), true);
                return true;
            }
            // A non-living entity hit leaves the player in place and deals no damage.
            return false;
        } else if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            // Move player to just before the block
            class_243 hitPos = blockHit.method_17784();
            class_243 direction = hitPos.method_1020(player.method_19538()).method_1029();
            // Stops 1 block short of the block hit point, along the line from the feet to it.
            class_243 newPos = hitPos.method_1020(direction.method_1021(1.0));
            player.method_20620(newPos.field_1352, newPos.field_1351, newPos.field_1350);
            
            player.method_7353(class_2561.method_43470("Dash Strike stopped at obstacle"), true);
            return false;
        } else {
            // Move player to max dash distance
            player.method_20620(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
            return false;
        }
    }
    
    /**
     * During the stance, extra damage of attackDamage * 2 (12 for attackDamage 6) is dealt before
     * super's normal hit, with particles, a sound and a message. Otherwise a 15% roll adds a
     * 40-tick effect.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player) {
            // Check if in parry mode for bonus damage
            boolean isParryMode = stack.method_7948().method_10577("ParryMode");
            
            if (isParryMode) {
                // Bonus damage when in parry mode
                float extraDamage = attackDamage * PARRY_DAMAGE_MULTIPLIER;
                target.method_5643(player.method_48923().method_48802(player), extraDamage);
                
                // Visual effect for counter attack
                if (target.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11205,
                                          target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                                          20, 0.3, 0.3, 0.3, 0.2);
                    
                    serverWorld.method_14199(class_2398.field_11236,
                                          target.method_23317(), target.method_23318() + 0.5, target.method_23321(),
                                          1, 0, 0, 0, 0);
                }
                
                // Play sound
                target.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                                            class_3417.field_15016, class_3419.field_15248, 1.0F, 0.8F);
                
                player.method_7353(class_2561.method_43470("Counter Attack!"), true);
                
                // Reset parry mode
                stack.method_7948().method_10556("ParryMode", false);
            } else {
                // Small chance to apply a status effect
                if (random.nextFloat() < 0.15f) {
                    target.method_37222(new class_1293(class_1294.field_5909, 40, 0), attacker);
                    
                    // Visual effect
                    if (target.method_37908() instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(class_2398.field_11209,
                                              target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                                              5, 0.1, 0.1, 0.1, 0.2);
                    }
                }
            }
        }
        
        // Apply durability reduction
        stack.method_7956(1, attacker, e -> e.method_20235(class_1304.field_6173));
        
        return super.method_7873(stack, target, attacker);
    }
    
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        
        // The stance only advances here while the sword is selected. Unselected, ParryMode stays
        // set, so the next hit after reselecting can still count as a counter.
        if (!world.field_9236 && selected && entity instanceof class_1657 player) {
            // Check if parry mode should end
            boolean isParryMode = stack.method_7948().method_10577("ParryMode");
            
            if (isParryMode) {
                long parryEndTime = stack.method_7948().method_10537("ParryEndTime");
                // World time is copied into NBT every tick because the bar methods receive only
                // the stack, not the world.
                stack.method_7948().method_10544("CurrentWorldTime", world.method_8510());
                // Uses >= so expiry still happens if the exact end tick was skipped.
                if (world.method_8510() >= parryEndTime) {
                    stack.method_7948().method_10556("ParryMode", false);
                    player.method_7353(class_2561.method_43470("Parry Stance ended"), true);
                } else if (world instanceof class_3218 serverWorld && world.method_8510() % 5 == 0) {
                    // Visual indicator during parry window
                    serverWorld.method_14199(class_2398.field_11207,
                                          player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                                          1, 0.2, 0.2, 0.2, 0.02);
                }
            }
        }
    }
    
    @Override
    public boolean method_31567(class_1799 stack) {
        // Show the item bar when in parry mode
        boolean isParryMode = stack.method_7948().method_10577("ParryMode");
        // The bar stays visible for the whole stance even when super would hide it.
        return isParryMode || super.method_31567(stack);
    }
    
    @Override
    public int method_31571(class_1799 stack) {
        // Change bar color when in parry mode
        boolean isParryMode = stack.method_7948().method_10577("ParryMode");
        
        if (isParryMode) {
            // A fixed colour from class_3532.method_15353 with the arguments 0.0, 0.5 and 1.0
            // replaces the normal one during the stance.
            return class_3532.method_15353(0.0f, 0.5f, 1.0f);
        }
        
        return super.method_31571(stack);
    }
    
    @Override
    public int method_31569(class_1799 stack) {
        // Show parry window as item bar
        boolean isParryMode = stack.method_7948().method_10577("ParryMode");
        
        if (isParryMode) {
            long parryEndTime = stack.method_7948().method_10537("ParryEndTime");
            long currentTime = stack.method_7948().method_10537("CurrentWorldTime");
            // The start tick is recovered from the end tick because only ParryEndTime and
            // CurrentWorldTime are stored.
            long startTime = parryEndTime - PARRY_WINDOW;
            
            float progress = (float)(currentTime - startTime) / PARRY_WINDOW;
            // Example: start 1000, end 1020, current 1010 gives progress 0.5 and 13 * 0.5 = 6.5,
            // which rounds to 7. The range is 0 to 13 across the window.
            return Math.round(13.0f * progress);
        }
        
        return super.method_31569(stack);
    }
    
    @Override
    public class_3414 getSoundEvent() {
        // Same sound the dash plays in method_7836.
        return class_3417.field_14706;
    }
}

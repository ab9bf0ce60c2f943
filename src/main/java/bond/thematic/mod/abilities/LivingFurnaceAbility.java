/*
 * Passive ability that, on each server tick when the cooldown has run out, smelts one item from
 * the player's inventory. tick runs the parent's tick, checks the side, the ability and the
 * cooldown, and then calls smeltOneItem. That scans the slots in order and converts the first
 * eligible item that has a smelting recipe with a non-empty result. Only on success is the
 * cooldown reset to cooldown(player) and showSmeltingEffects run, which adds particles, sounds and
 * an extra one-tick cut to the cooldown while method_5809 is true.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3861;
import net.minecraft.class_3956;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LivingFurnaceAbility extends ThematicAbility
{
    private static final int DEFAULT_SMELT_COOLDOWN = 3; // Ticks between smelting
    /**
     * A shared static set, filled once in the static block and checked by item type during the
     * slot scan.
     */
    private static final Set<class_1792> FILTERED_ITEMS = new HashSet<>();
    static {
        // Items that are never smelted
        FILTERED_ITEMS.add(class_1802.field_20391);
        FILTERED_ITEMS.add(class_1802.field_28866);
        FILTERED_ITEMS.add(class_1802.field_20412);
        FILTERED_ITEMS.add(class_1802.field_29025);
    }

    public LivingFurnaceAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
    
    @Override
    public void tick(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;

        // Runs before the side and ability checks, so the parent's tick, with tickCooldown,
        // happens on both sides and for players without this ability.
        super.tick(playerEntity, armorStack, tickCooldown);

        class_1937 world = playerEntity.method_37908();
        if (world == null || world.field_9236) return;

        if (!AbilityUtils.hasAbility(playerEntity, getId())) return;

        int cooldown = getCooldown(playerEntity);
        if (cooldown > 0) return;
        
        // The cooldown is set before the effects, because showSmeltingEffects reads and lowers
        // that fresh value.
        if (smeltOneItem(playerEntity)) {
            setCooldown(playerEntity, cooldown(playerEntity));
            showSmeltingEffects(playerEntity);
        }
    }
    
    private boolean smeltOneItem(@NotNull class_1657 player) {
        class_1937 world = player.method_37908();
        // Recipe lookup needs a class_3218 (through method_8503().method_3772()), so any other
        // world smelts nothing.
        if (!(world instanceof class_3218 serverWorld)) return false;
        
        class_1863 recipeManager = serverWorld.method_8503().method_3772();
        
        // Slots are visited from 0 upward and the method returns after the first success, so lower
        // slots are smelted first and at most one item goes per call.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            
            // Skip empty stacks, excluded tags, filtered items or named stacks
            if (stack.method_7960() || 
                stack.method_31573(class_3489.field_23212) || 
                stack.method_31573(class_3489.field_42616) || 
                FILTERED_ITEMS.contains(stack.method_7909()) ||
                stack.method_7938()) {
                continue;
            }
            
            // Try to find a smelting recipe for this item
            class_1277 inventory = new class_1277(stack);
            Optional<class_3861> smeltingRecipe = 
                recipeManager.method_8132(class_3956.field_17546, inventory, world);
            
            if (smeltingRecipe.isPresent()) {
                // Get the result item
                class_1799 output = smeltingRecipe.get().method_8110(world.method_30349());
                
                // A recipe with an empty result is passed over and the scan goes on to the next
                // slot.
                if (!output.method_7960()) {
                    // Consume one item from the stack
                    stack.method_7934(1);
                    
                    // Add the smelted item to player's inventory
                    if (!player.method_31548().method_7394(output.method_7972())) {
                        // If inventory is full, drop the item
                        player.method_7328(output.method_7972(), false);
                    }
                    
                    // Give XP from the smelting recipe
                    float experience = smeltingRecipe.get().method_8171();
                    if (experience > 0) {
                        // Rounds up, so any positive experience gives at least 1: 0.1 gives 1, and
                        // 1.2 gives 2.
                        int expAmount = (int) Math.ceil(experience);
                        player.method_7255(expAmount);
                    }
                    
                    // Play smelting sound
                    world.method_43128(
                        null,
                        player.method_23317(),
                        player.method_23318(),
                        player.method_23321(),
                        class_3417.field_15006,
                        class_3419.field_15248,
                        0.3f,
                        1.0f + (random().nextFloat() * 0.2f - 0.1f)
                    );
                    
                    // Send message to client (30% chance, not every time)
                    if (random().nextFloat() < 0.3f) {
                        player.method_7353(class_2561.method_30163("You feel the heat within you melt an item..."), true);
                    }
                    
                    return true; // Successfully smelted one item
                }
            }
        }
        
        return false; // Couldn't find anything to smelt
    }
    
    private void showSmeltingEffects(@NotNull class_1657 player) {
        class_1937 world = player.method_37908();
        // Runs after a successful smelt only, so these effects happen at most once per cooldown
        // cycle.
        if (world.field_9236) return;
        
        // Occasional small eruption around the player
        if (ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM != null) {
            class_243 playerPos = player.method_19538().method_1031(0, 1.0, 0);
            
            // 30% chance of a circle of field_11240 particles one block above the player's
            // position.
            if (random().nextFloat() < 0.3f) {
                CircleParticle fireData = new CircleParticle(
                    0.5f,
                    3.0f,
                    1,
                    class_2398.field_11240
                );
                
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, playerPos, fireData);
            }
        }

        // More active effects while the player is on fire
        if (player.method_5809()) {
            // Add occasional furnace sounds
            if (random().nextFloat() < 0.1f) {
                world.method_43128(
                    null,
                    player.method_23317(),
                    player.method_23318(),
                    player.method_23321(),
                    class_3417.field_14993,
                    class_3419.field_15248,
                    0.4f,
                    1.0f
                );
            }
            
            // Faster cooldown while on fire
            int currentCooldown = getCooldown(player);
            if (currentCooldown > 0) {
                setCooldown(player, Math.max(0, currentCooldown - 1));
            }

            // Occasional fire eruption
            if (ThematicParticleSystems.TORNADO_PARTICLE_SYSTEM != null && random().nextFloat() < 0.2f) {
                class_243 playerPos = player.method_19538().method_1031(0, 0.5, 0);
                CircleParticle tornadoData = new CircleParticle(
                    0.6f,
                    7.0f,
                    1,
                    class_2398.field_11240
                );

                ThematicParticleSystems.TORNADO_PARTICLE_SYSTEM.spawn(world, playerPos, tornadoData);
            }
        }
    }
}

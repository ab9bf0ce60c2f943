package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
    forcerun on fly logic
 */
public class GroupDisarmAbility extends ForceRunAbility {

    /**
     * This fixed radius sets the initial target list; range(playerEntity) is not read for it.
     */
    private static final double MAX_RADIUS = 20.0; // Variable radius for AOE
    /**
     * Entries are stored per player as TARGET_LIST_KEY_i, with the length under
     * TARGET_LIST_KEY_count.
     */
    private static final String TARGET_LIST_KEY = "targetList";
    private static final String CURRENT_TARGET_INDEX_KEY = "currentTargetIndex";
    /**
     * Bit i is set once target i is hit, so each listed target is disarmed at most once per
     * activation. Only indices 0 to 31 fit.
     */
    private static final String DISARMED_ENTITIES_KEY = "disarmedEntities";
    private static final String LAST_TARGET_SWITCH_KEY = "lastTargetSwitch";
    private static final double COLLISION_RADIUS = 4.5; // Collision detection radius
    private static final int TARGET_SWITCH_INTERVAL = 300; // Switch target every 300 ticks (15 seconds)
    
    public GroupDisarmAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) return;
        super.press(playerEntity, armorStack);
        
        class_1937 world = playerEntity.method_37908();
        // super.press runs on both sides; activation and targeting state happen only on the
        // server.
        if (world == null || world.field_9236) return;
        
        // State is rebuilt only when the cooldown is spent, so a press during cooldown keeps the
        // previous target list.
        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            
            // Initialize persistent targeting state
            initializeTargetingState(playerEntity);
        }
    }
    
    /**
     * Initializes the targeting state when the ability is first activated.
     * Creates a persistent list of all potential targets in the area.
     */
    private void initializeTargetingState(@NotNull class_1309 playerEntity) {
        // Get initial list of targets in area
        List<class_1309> targets = findTargetsInArea(playerEntity);
        
        // Store target list
        storeTargetList(playerEntity, targets);
        
        // Initialize targeting state using AbilityUtils
        AbilityUtils.storeInteger(playerEntity, CURRENT_TARGET_INDEX_KEY, 0);
        AbilityUtils.storeInteger(playerEntity, DISARMED_ENTITIES_KEY, 0); // Bitmask for disarmed entities
        // The first switch comes 300 ticks after activation unless index 0 is null or removed
        // earlier.
        AbilityUtils.storeInteger(playerEntity, LAST_TARGET_SWITCH_KEY, playerEntity.field_6012); // Track when we last switched targets
        
        // Force player to run
        playerEntity.method_6092(new class_1293(class_1294.field_5904, duration(playerEntity), 3, false, false));
    }
    
    /**
     * Finds all valid targets in the area of effect.
     */
    @NotNull
    private List<class_1309> findTargetsInArea(@NotNull class_1309 playerEntity) {
        List<class_1309> allTargets = AbilityUtils.aoeTargets(playerEntity, MAX_RADIUS);
        List<class_1309> validTargets = new ArrayList<>();
        
        for (class_1309 target : allTargets) {
            if (target == null || target == playerEntity) continue;
            
            // Only target LivingEntity instances that are potential threats
            if (!AbilityUtils.canHit(playerEntity, target)) continue;
            
            validTargets.add(target);
        }
        
        return validTargets;
    }
    
    /**
     * Stores the list of target IDs using AbilityUtils.
     */
    private void storeTargetList(@NotNull class_1309 playerEntity, @NotNull List<class_1309> targets) {
        // List positions are the indices used by the disarm bitmask and the current-target index.
        for (int i = 0; i < targets.size(); i++) {
            class_1309 target = targets.get(i);
            if (target != null) {
                AbilityUtils.storeInteger(playerEntity, TARGET_LIST_KEY + "_" + i, target.method_5628());
            }
        }
        // The count includes null entries, so positions stay aligned when the list is read back.
        AbilityUtils.storeInteger(playerEntity, TARGET_LIST_KEY + "_count", targets.size());
    }
    
    /**
     * Retrieves the stored target list using AbilityUtils.
     */
    @NotNull
    private List<class_1309> getStoredTargetList(@NotNull class_1309 playerEntity) {
        List<class_1309> targets = new ArrayList<>();
        
        // Missing or removed entities become null placeholders instead of being dropped, so
        // position i always matches bit i and the stored index.
        int count = AbilityUtils.getInteger(playerEntity, TARGET_LIST_KEY + "_count");
        class_1937 world = playerEntity.method_37908();
        if (world == null) return targets;
        
        for (int i = 0; i < count; i++) {
            int entityId = AbilityUtils.getInteger(playerEntity, TARGET_LIST_KEY + "_" + i);
            // An id of 0 is treated as an empty slot.
            if (entityId != 0) {
                class_1297 entity = world.method_8469(entityId);
                if (entity instanceof class_1309 livingEntity && !entity.method_31481()) {
                    targets.add(livingEntity);
                } else {
                    targets.add(null);
                }
            } else {
                targets.add(null);
            }
        }
        
        return targets;
    }

    @Override
    public void tick(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;

        // Targeting and collision run only while active and only on the server. temporarilyActive
        // runs every tick on both sides.
        if (AbilityUtils.isActive(playerEntity, this.getId())) {
            class_1937 world = playerEntity.method_37908();
            if (world == null) return;
            
            if (!world.field_9236) {
                // Process persistent targeting and collision detection
                processTargeting(playerEntity);
                processCollisionDetection(playerEntity);
            }
        }
        temporarilyActive(playerEntity,this);
    }
    
    /**
     * Processes the persistent targeting system.
     * Switches to the next target every 15 seconds and applies targeting effect.
     */
    private void processTargeting(@NotNull class_1309 playerEntity) {
        List<class_1309> targets = getStoredTargetList(playerEntity);
        
        // With no targets, the index and timer stay untouched.
        if (targets.isEmpty()) return;
        
        int currentTargetIndex = AbilityUtils.getInteger(playerEntity, CURRENT_TARGET_INDEX_KEY);
        int lastSwitchTime = AbilityUtils.getInteger(playerEntity, LAST_TARGET_SWITCH_KEY);
        int currentTime = playerEntity.field_6012;
        
        // Check if it's time to switch targets (every 300 ticks)
        boolean shouldSwitchTarget = false;
        
        // Time-based switching
        if (currentTime - lastSwitchTime >= TARGET_SWITCH_INTERVAL) {
            shouldSwitchTarget = true;
        }
        // Safety check for array bounds
        else if (currentTargetIndex >= targets.size()) {
            shouldSwitchTarget = true;
        }
        
        // Additional safety check for null or removed entities
        else if (currentTargetIndex < targets.size()) {
            class_1309 currentTarget = targets.get(currentTargetIndex);
            if (currentTarget == null || currentTarget.method_31481()) {
                shouldSwitchTarget = true;
            }
        }
        
        if (shouldSwitchTarget) {
            // The index wraps after the last entry: with 3 targets, 2 becomes 0, and an
            // out-of-range 5 also becomes 0. If the next entry is null, the null check advances
            // again on the following tick.
            currentTargetIndex = (currentTargetIndex + 1) % targets.size();
            AbilityUtils.storeInteger(playerEntity, CURRENT_TARGET_INDEX_KEY, currentTargetIndex);
            AbilityUtils.storeInteger(playerEntity, LAST_TARGET_SWITCH_KEY, currentTime);
        }
        
        // Always rotate towards the current target (not just on switch)
        if (currentTargetIndex < targets.size()) {
            class_1309 currentTarget = targets.get(currentTargetIndex);
            if (currentTarget != null && !currentTarget.method_31481()) {
                rotatePlayerTowardsTarget(playerEntity, currentTarget);
            }
        }
    }
    
    /**
     * Rotates the player towards the specified target.
     */
    private void rotatePlayerTowardsTarget(@NotNull class_1309 playerEntity, @NotNull class_1309 target) {
        // Add safety checks to prevent crashes
        if (target.method_31481() || !playerEntity.thematic$canHit(target)) {
            return;
        }
        
        class_243 targetPos = target.method_33571();
        // Use the player's lookAt method to rotate towards the target
        playerEntity.method_5702(class_2183.class_2184.field_9851, targetPos);
    }
    
    /**
     * Processes collision detection for targets.
     * Applies damage and effects on sword collision.
     */
    private void processCollisionDetection(@NotNull class_1309 playerEntity) {
        // The list is read again here, so removed entities show up as null within the same tick.
        List<class_1309> targets = getStoredTargetList(playerEntity);
        class_243 playerPos = playerEntity.method_19538();
        
        for (int i = 0; i < targets.size(); i++) {
            class_1309 target = targets.get(i);
            if (target == null || target.method_31481()) continue;
            
            // Check collision using a larger radius to account for sword reach
            double distance = playerPos.method_1022(target.method_19538());
            // Any listed target within 4.5 of the player is hit, not only the current one.
            if (distance <= COLLISION_RADIUS && !hasBeenDisarmed(playerEntity, i)) {
                // Apply disarm effects
                disarmTarget(playerEntity, target, i);
                
                // Create visual effect at collision point
                createImpactEffects(playerEntity, target);
            }
        }
    }
    
    /**
     * Checks if an entity has been disarmed using a bitmask in AbilityUtils.
     */
    private boolean hasBeenDisarmed(@NotNull class_1309 playerEntity, int targetIndex) {
        // Only 32 bits fit in the stored int; indices 32 and above always read as not disarmed.
        if (targetIndex >= 32) return false; // Safety check for bitmask
        
        int disarmedMask = AbilityUtils.getInteger(playerEntity, DISARMED_ENTITIES_KEY);
        // Example: index 3 tests 1 << 3 = 8.
        return (disarmedMask & (1 << targetIndex)) != 0;
    }
    
    /**
     * Marks an entity as disarmed using a bitmask in AbilityUtils.
     */
    private void markAsDisarmed(@NotNull class_1309 playerEntity, int targetIndex) {
        // Indices 32 and above are not recorded.
        if (targetIndex >= 32) return; // Safety check for bitmask
        
        int disarmedMask = AbilityUtils.getInteger(playerEntity, DISARMED_ENTITIES_KEY);
        disarmedMask |= (1 << targetIndex);
        AbilityUtils.storeInteger(playerEntity, DISARMED_ENTITIES_KEY, disarmedMask);
    }
    
    /**
     * Applies disarm effects to the target.
     */
    private void disarmTarget(@NotNull class_1309 playerEntity, @NotNull class_1309 target, int targetIndex) {
        // Add safety checks to prevent crashes
        if (target.method_31481() || !playerEntity.thematic$canHit(target)) {
            return;
        }
        
        // Mark as disarmed
        markAsDisarmed(playerEntity, targetIndex);
        
        // Apply damage
        target.method_5643(playerEntity.method_48923().method_48812(playerEntity), (float) this.damage(playerEntity));
        
        // Trigger main hand swing when sword collides
        playerEntity.method_23667(class_1268.field_5808, true);
        
        // Apply the disarm debuff
        target.method_6092(new class_1293(
                class_1294.field_5911, 
                this.duration(playerEntity), 
                this.amplifier(playerEntity), 
                false, false));
        
        // Deactivate the other ability by finding and calling setActive directly
        ThematicArmor thematicArmor = ThematicHelper.getArmor(target);
        // A target without thematic armor still takes the damage and debuff, but skips the keybind
        // scan and the sound.
        if (thematicArmor == null) return;
        
        for (ThematicAbility ability : thematicArmor.getAbilities()) {
            if (ability == null || ability.getKeybind() == null) continue;
            // Every ability with this keybind, compared case-insensitively, is set inactive for
            // this ability's duration.
            if (ability.getKeybind().equalsIgnoreCase("key.thematic.equip_item")) {
                // Call setActive directly on the ability - this will trigger the disableForced logic
                ability.setActive(target, this.duration(playerEntity), false);
            }
        }

        playerEntity.method_37908().method_43128(null,
                target.method_23317(), target.method_23318(),
                target.method_23321(),
                class_3417.field_15239,
                class_3419.field_15248,
                1.0f, 1.2f);
    }
    
    /**
     * Creates visual impact effects at the collision point.
     */
    private void createImpactEffects(@NotNull class_1309 playerEntity, @NotNull class_1309 target) {
        class_1937 world = playerEntity.method_37908();
        if (world == null) return;
        
        // Create particle effects at the impact point
        for (int i = 0; i < 8; i++) {
            // For each random r, the x and z offsets are (r - 0.5) * 0.8, and the y offset is (r -
            // 0.5) * 0.5 around half of method_17682.
            world.method_8406(class_2398.field_11209,
                    target.method_23317() + (world.field_9229.method_43058() - 0.5) * 0.8,
                    target.method_23318() + target.method_17682() * 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5,
                    target.method_23321() + (world.field_9229.method_43058() - 0.5) * 0.8,
                    (world.field_9229.method_43058() - 0.5) * 0.2,
                    world.field_9229.method_43058() * 0.1,
                    (world.field_9229.method_43058() - 0.5) * 0.2);
        }
        
        // Play impact sound
        world.method_43128(null,
                target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15016,
                class_3419.field_15248,
                0.8f, 1.5f);
    }
    
    @Override
    public @Nullable DefaultOptions getDefaultData() {
        // The defaults are cooldown 40, damage 6, range 20, duration 3 and amplifier 1. Duration
        // also sets the active window, both effects and the equip_item lockout.
        return new DefaultOptions.Builder()
                .cooldown(40)
                .damage(6.0)
                .range(20.0)
                .duration(3)
                .amplifier(1)
                .build();
    }
}

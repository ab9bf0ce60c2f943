package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4050;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * VillagerWhispererAbility allows players to create baby villagers by rapidly toggling sneak state.
 * This ability:
 * <ul>
 * <li>Requires toggling sneak 5 times, each toggle within 30 ticks of the previous one</li>
 * <li>Finds the closest valid adult villager within 7 blocks</li>
 * <li>Creates a baby villager with the same villager data at the midpoint between player and villager</li>
 * <li>Consumes payment items from the player's inventory, if the player has any</li>
 * </ul>
 * 
 * Visual feedback includes particle effects during toggling and hearts when successful.
 */
public class VillagerWhispererAbility extends ThematicAbility {
    // Ability configuration constants
    private static final int DEFAULT_COOLDOWN = 2400; // 2 minutes in ticks
    /**
     * The search box is the player's bounding box grown by this amount on every side, so it is a
     * box, not a sphere.
     */
    private static final double DEFAULT_RANGE = 7.0; // Blocks to search for villagers
    private static final int REQUIRED_SNEAK_TOGGLES = 5; // Number of rapid toggles needed
    /**
     * Example: toggles at ticks 100, 120 and 160 give counts 1, 2 and then 1 again, because 40 >
     * 30.
     */
    private static final int MAX_TOGGLE_TIME = 30; // Maximum ticks between eligible toggles

    // NBT data keys for tracking player state
    private static final String TOGGLE_COUNTER_KEY = "villagerWhispererToggleCounter";
    /**
     * Stored through storeInteger, so the world tick is cast to int before saving.
     */
    private static final String LAST_TOGGLE_TIME_KEY = "villagerWhispererLastToggleTime";

    /**
     * Creates a new VillagerWhispererAbility.
     * 
     * @param abilityId The unique identifier for this ability
     */
    public VillagerWhispererAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    /**
     * Registers server-side event handlers for this ability.
     * Sets up the pose change event listener to detect sneak toggles.
     */
    @Override
    public void serverEvents() {
        // Pose changes both into and out of the field_18081 pose count as a toggle. One press and
        // release of sneak adds two.
        super.serverEvents();

        // Register event listener for pose changes which includes sneaking
        EventBus.registerPoseChangeListener((player, oldPose, newPose) -> {
            // Only process for players with this ability on the server side
            if (AbilityUtils.hasAbility(player, getId()) && !player.method_37908().field_9236) {
                // Only care about sneak toggling (pose changes to/from SNEAKING)
                if (newPose == class_4050.field_18081 || oldPose == class_4050.field_18081) {
                    handleSneakToggle(player, player.method_37908());
                }
            }
        });
    }

    /**
     * Handles a sneak toggle event, tracking the sequence and creating a baby villager
     * if the player performs 5 rapid toggles.
     * 
     * @param player The player toggling sneak
     * @param world The world where this is happening
     */
    private void handleSneakToggle(class_1657 player, class_1937 world) {
        // Check if ability is on cooldown
        if (getCooldown(player) > 0) {
            // Toggles during cooldown are dropped without updating the counter or time, so a
            // sequence can only start after the cooldown ends.
            return; // Still on cooldown
        }

        long currentTick = world.method_8510();
        long lastToggleTime = AbilityUtils.getInteger(player, LAST_TOGGLE_TIME_KEY);
        int toggleCount = AbilityUtils.getInteger(player, TOGGLE_COUNTER_KEY);

        // Restart the sequence if too much time has passed since the previous toggle
        if (currentTick - lastToggleTime > MAX_TOGGLE_TIME && toggleCount > 0) {
            toggleCount = 1;
        } else {
            toggleCount++;
        }

        // Update tracking data
        AbilityUtils.storeInteger(player, TOGGLE_COUNTER_KEY, toggleCount);
        AbilityUtils.storeInteger(player, LAST_TOGGLE_TIME_KEY, (int) currentTick);

        // Show particle effects for toggle progress
        if (toggleCount == 1 || toggleCount == 3 || toggleCount == REQUIRED_SNEAK_TOGGLES) {
            showToggleParticles(world, player, toggleCount);
        }

        // The counter resets to 0 even when no villager is found, so a failed attempt needs a full
        // new sequence.
        if (toggleCount >= REQUIRED_SNEAK_TOGGLES) {
            // Try to create baby villager
            tryCreateBabyVillager(player);

            // Reset counter
            AbilityUtils.storeInteger(player, TOGGLE_COUNTER_KEY, 0);
        }
    }

    /**
     * Shows particle effects based on the current toggle progress.
     * The effect gets more intense with each toggle.
     * 
     * @param world The world to spawn particles in
     * @param player The player using the ability
     * @param toggleCount Current number of toggles
     */
    private void showToggleParticles(class_1937 world, class_1657 player, int toggleCount) {
        if (ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM != null) {
            class_243 playerPos = player.method_19538().method_1031(0, 1.0, 0);
            
            // Scale particle effect based on toggle progress
            float progress = toggleCount / (float)REQUIRED_SNEAK_TOGGLES;
            // With 5 required toggles the effect shows at counts 1, 3 and 5: radius 0.4, 0.6 and
            // 0.8; density 2, 4 and 6 after int truncation.
            float radius = 0.3f + progress * 0.5f; // Grows from 0.3 to 0.8
            int density = (int)(2 + progress * 4); // Increases from 2 to 6
            
            CircleParticle circleData = new CircleParticle(
                    radius,
                    density,
                    1,
                    class_2398.field_17741
            );
            
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                    world,
                    playerPos,
                    circleData
            );
        }
    }

    /**
     * Attempts to create a baby villager if there's a valid adult villager nearby.
     * 
     * @param player The player using the ability
     */
    private void tryCreateBabyVillager(class_1657 player) {
        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        // Find closest valid villager within range
        class_1646 closestVillager = getClosestVillager(player);

        // The cooldown is set only when a villager was found, so a failed attempt can be retried
        // at once.
        if (closestVillager != null) {
            createBabyVillager(player, closestVillager);
            
            // Set cooldown after successful creation
            setCooldown(player, cooldown(player));
        } else {
            player.method_7353(class_2561.method_43470("You need an adult villager nearby to create a baby!")
                    .method_27692(class_124.field_1061), true);
        }
    }
    
    /**
     * Finds the closest valid adult villager within range that can have a baby.
     * 
     * @param player The player using the ability
     * @return The closest valid villager, or null if none found
     */
    @Nullable
    private class_1646 getClosestVillager(@NotNull class_1657 player) {
        // Only living entities for which method_6109 is false are kept. Nothing here checks
        // whether the villager is willing, has food, or how many babies it has had.
        class_238 searchBox = player.method_5829().method_1014(DEFAULT_RANGE);
        List<class_1646> villagers = player.method_37908().method_18023(
                class_5575.method_31795(class_1646.class),
                searchBox,
                villager -> villager != null && villager.method_5805() && !villager.method_6109()
        );

        if (villagers.isEmpty()) {
            return null;
        }
        
        // Sort by distance and get the closest
        villagers.sort(Comparator.comparingDouble(villager -> villager.method_5858(player)));
        return villagers.get(0);
    }

    /**
     * Creates a baby villager between the player and the adult villager.
     * Consumes payment items from the player's inventory, if present.
     * 
     * @param player The player creating the baby
     * @param villager The adult villager to use as a parent
     */
    private void createBabyVillager(@NotNull class_1657 player, class_1646 villager) {
        // Spawning needs a class_3218 world; any other world gives no baby, effects, payment or
        // message.
        if (!(player.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // The spawn point is the average of the two positions. Example: villager at (10, 64, 0)
        // and player at (0, 64, 4) gives (5, 64, 2).
        class_243 midpoint = villager.method_19538().method_1019(player.method_19538()).method_1021(0.5);

        // Create and configure baby villager
        class_1646 babyVillager = new class_1646(class_1299.field_6077, serverWorld, 
                villager.method_7231().method_16919());
        // The baby gets the parent's villager data both in the constructor and again through
        // method_7195.
        babyVillager.method_7217(true);
        babyVillager.method_5808(midpoint.method_10216(), midpoint.method_10214(), midpoint.method_10215(), 0, 0);
        babyVillager.method_7195(villager.method_7231());

        // Add baby to world
        serverWorld.method_8649(babyVillager);

        // Show hearts particles
        showHeartsAboveEntity(serverWorld, villager);
        showHeartsAboveEntity(serverWorld, player);

        // Show birth particles
        showBirthEffect(serverWorld, midpoint);

        // Play sound effect
        serverWorld.method_43128(null, midpoint.method_10216(), midpoint.method_10214(), midpoint.method_10215(),
                class_3417.field_15175, class_3419.field_15254, 1.0f, 1.5f);
        
        // Consume payment items if the player has any
        if (player.method_31548().method_7379(new class_1799(class_1802.field_8229))) {
            // Takes 2 items from the first slot holding field_8229 only. If that slot holds fewer,
            // it ends with what method_7934 leaves, and other slots are not touched.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_7909() == class_1802.field_8229) {
                    stack.method_7934(2);
                    break;
                }
            }
        }

        // Notify player
        player.method_7353(class_2561.method_43470("A baby villager has been born!")
                .method_27692(class_124.field_1065), false);
    }

    /**
     * Shows particles when a baby villager is born.
     * 
     * @param world The world to spawn particles in
     * @param position The position to spawn particles at
     */
    private void showBirthEffect(class_3218 world, class_243 position) {
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            CircleParticle burstData = new CircleParticle(
                    2.0f,
                    15,
                    2,
                    class_2398.field_11211
            );
            
            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(
                    world,
                    position,
                    burstData
            );
        }
    }

    /**
     * Shows hearts above an entity.
     * 
     * @param world The world to spawn particles in
     * @param entity The entity to show hearts above
     */
    private void showHeartsAboveEntity(class_3218 world, class_1297 entity) {
        if (ThematicParticleSystems.HEART_PARTICLE_SYSTEM != null) {
            // Hearts start 0.5 above the entity's method_17682 value. Each gets a random offset in
            // [-0.25, 0.25) on x and z and [0, 0.5) upward.
            class_243 entityPos = entity.method_19538().method_1031(0, entity.method_17682() + 0.5, 0);
            
            // Create 5 hearts float above the entity
            for (int i = 0; i < 5; i++) {
                class_243 offset = new class_243(
                        (random().nextFloat() - 0.5) * 0.5,
                        random().nextFloat() * 0.5,
                        (random().nextFloat() - 0.5) * 0.5
                );
                
                ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(
                        world,
                        entityPos.method_1019(offset),
                        new HeartParticle()
                );
            }
        }
    }
}

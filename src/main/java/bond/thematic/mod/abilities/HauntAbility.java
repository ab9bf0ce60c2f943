package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;

/**
 * Press ability that only starts on the server, and only when targets are in range(player). While
 * active, it repeats teleport strikes and area soul steals on fixed tick intervals.
 */
public class HauntAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    // NBT keys for tracking ability state
    private static final String TELEPORT_TIMER_KEY = "teleportTimer";
    private static final String SOUL_STEAL_TIMER_KEY = "soulStealTimer";
    private static final String TELEPORT_COUNT_KEY = "teleportCount";

    // Timing constants
    private static final int TELEPORT_INTERVAL = 12; // Teleport attack every 12 ticks
    private static final int SOUL_STEAL_INTERVAL = 12; // Soul steal every 12 ticks
    private static final int MAX_TELEPORTS = 12; // Maximum 12 teleport attacks during haunt

    // Ability ranges
    private static final double TELEPORT_RANGE = 12.0; // Teleport attack range
    private static final double SOUL_STEAL_RANGE = 6.0; // Soul stealing range

    public HauntAbility(String abilityName, IAbilityLike.AbilityType abilityType) {
        super(abilityName, abilityType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // All gameplay effects run only on the server side.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            // Get all nearby targets
            List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

            // Only activate if there are enemies to haunt
            if (!entityList.isEmpty()) {
                // Initialize ability state
                AbilityUtils.storeInteger(playerEntity, TELEPORT_TIMER_KEY, 0);
                AbilityUtils.storeInteger(playerEntity, SOUL_STEAL_TIMER_KEY, 0);
                AbilityUtils.storeInteger(playerEntity, TELEPORT_COUNT_KEY, 0);

                // Set ability as active
                AbilityUtils.setActive(playerEntity, this.getId(), duration(playerEntity), true);

                // Apply haunt effects
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, duration(playerEntity), 0));
                // Amplifier 1 is the second effect level.
                playerEntity.method_6092(new class_1293(class_1294.field_5904, duration(playerEntity), 1));

                // Initial teleport attack
                performTeleportStrike(playerEntity);

                // Initial sound effects
                playerEntity.method_5783(class_3417.field_14879, 1.0f, 0.7f); // Ominous pitch
                playerEntity.method_5783(class_3417.field_14813, 1.0f, 1.5f);
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean slotChanged) {
        // When inactive, the inherited tick runs instead of the haunt logic.
        if (!AbilityUtils.isActive(playerEntity, this.getId())) {
            super.tick(playerEntity, armorStack, slotChanged);
            return;
        }

        class_1937 world = playerEntity.method_37908();
        // Clients only draw ambient particles. Timers and counters advance only on the server.
        if (world.field_9236) {
            spawnHauntParticles(playerEntity);
            return;
        }

        // Get current timers and counters
        int teleportTimer = AbilityUtils.getInteger(playerEntity, TELEPORT_TIMER_KEY);
        int soulStealTimer = AbilityUtils.getInteger(playerEntity, SOUL_STEAL_TIMER_KEY);
        int teleportCount = AbilityUtils.getInteger(playerEntity, TELEPORT_COUNT_KEY);

        // Increment timers
        teleportTimer++;
        soulStealTimer++;

        // Update timers
        AbilityUtils.storeInteger(playerEntity, TELEPORT_TIMER_KEY, teleportTimer);
        AbilityUtils.storeInteger(playerEntity, SOUL_STEAL_TIMER_KEY, soulStealTimer);

        // Trigger soul steal
        if (soulStealTimer >= SOUL_STEAL_INTERVAL) {
            performSoulSteal(playerEntity);
            AbilityUtils.storeInteger(playerEntity, SOUL_STEAL_TIMER_KEY, 0);
        }

        // Trigger teleport strike
        if (teleportTimer >= TELEPORT_INTERVAL && teleportCount < MAX_TELEPORTS) {
            performTeleportStrike(playerEntity);
            AbilityUtils.storeInteger(playerEntity, TELEPORT_TIMER_KEY, 0);
            AbilityUtils.storeInteger(playerEntity, TELEPORT_COUNT_KEY, teleportCount + 1);
        }

        temporarilyActive(playerEntity, this);
    }

    /**
     * Teleports the player next to a random enemy and drains it
     */
    private void performTeleportStrike(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, TELEPORT_RANGE);

        if (!targets.isEmpty()) {
            // Choose random target for teleportation
            class_1309 target = targets.get(Thematic.random.nextInt(targets.size()));

            // Calculate teleport position at a random point around the target
            class_243 targetPos = target.method_19538();
            // The angle is uniform around the target, the horizontal distance is 2 to 4 blocks,
            // and the height is 0 to 2 blocks above the target's feet.
            double angle = world.method_8409().method_43058() * 2 * Math.PI;
            double distance = 2.0 + world.method_8409().method_43058() * 2.0; // 2-4 blocks away

            double teleportX = targetPos.field_1352 + Math.cos(angle) * distance;
            double teleportZ = targetPos.field_1350 + Math.sin(angle) * distance;
            double teleportY = targetPos.field_1351 + world.method_8409().method_43058() * 2.0;

            // Keep the destination above the bottom of the world
            teleportY = Math.max(teleportY, world.method_31607() + 1);

            // Create teleport particle effect at origin
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_23114,
                        playerEntity.method_23317(), playerEntity.method_23318() + 1.0, playerEntity.method_23321(),
                        15, 0.5, 0.5, 0.5, 0.3);
            }

            // Teleport player
            playerEntity.method_20620(teleportX, teleportY, teleportZ);

            // Create particle effect at destination
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_23114,
                        teleportX, teleportY + 1.0, teleportZ,
                        20, 0.8, 0.8, 0.8, 0.4);

                // Add some smoke particles for dramatic effect
                serverWorld.method_14199(class_2398.field_11237,
                        teleportX, teleportY, teleportZ,
                        8, 1.0, 0.5, 1.0, 0.1);
            }

            // Drain the target
            performSoulDrain(playerEntity, target);

            // Play teleport sound
            playerEntity.method_5783(class_3417.field_14879, 0.8f, 1.2f);
        }
    }

    /**
     * Steals souls from nearby enemies, dealing damage and healing the player
     */
    private void performSoulSteal(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        List<class_1309> nearbyEnemies = AbilityUtils.aoeTargets(playerEntity, SOUL_STEAL_RANGE);

        if (!nearbyEnemies.isEmpty()) {
            float totalSoulsPower = 0f;

            for (class_1309 enemy : nearbyEnemies) {
                // Deal damage to enemy
                float soulDamage = (float) (damage(playerEntity) * 0.6); // Moderate soul damage
                // Each enemy takes 0.6 × damage from a source built without the player.
                enemy.method_5643(playerEntity.method_48923().method_48831(), soulDamage);

                // For example, damage 10 against 3 enemies gives 6 each and a total of 18.
                totalSoulsPower += soulDamage;

                // Weaken the enemy
                enemy.method_6092(new class_1293(class_1294.field_5911, 40, 0));

                // Create soul transfer particles
                spawnSoulTransferParticles(world, enemy.method_19538(), playerEntity.method_19538());
            }

            // Heal player based on souls collected
            float healAmount = totalSoulsPower * 0.005f; // 0.5% of damage dealt
            // With a total of 18, the heal is only 0.09.
            playerEntity.method_6025(healAmount);

            // Add empowering effects based on power gained
            if (totalSoulsPower > 5.0f) {
                playerEntity.method_6092(new class_1293(class_1294.field_5910, 60, 0));
            }
            if (totalSoulsPower > 10.0f) {
                playerEntity.method_6092(new class_1293(class_1294.field_5924, 40, 0));
            }

            // Play soul stealing sound
            playerEntity.method_5783(class_3417.field_14729, 0.6f, 1.8f);
        }
    }

    /**
     * Damages a specific target, applies effects and heals the player a little
     */
    private void performSoulDrain(class_1657 playerEntity, class_1309 primaryTarget) {
        class_1937 world = playerEntity.method_37908();

        // Deal damage
        float drainDamage = (float) damage(playerEntity);
        // Unlike soul steal, this damage uses a source built from the player.
        primaryTarget.method_5643(playerEntity.method_48923().method_48802(playerEntity), drainDamage);

        // Apply ominous effects
        primaryTarget.method_6092(new class_1293(class_1294.field_5909, 80, 1));
        primaryTarget.method_6092(new class_1293(class_1294.field_5911, 80, 1));

        // Heal player for a portion of damage dealt
        playerEntity.method_6025(drainDamage * 0.02f);

        // Create soul drain particles
        if (world instanceof class_3218 serverWorld) {
            // Particles around target
            serverWorld.method_14199(class_2398.field_23114,
                    primaryTarget.method_23317(), primaryTarget.method_23318() + primaryTarget.method_17682() / 2.0f, primaryTarget.method_23321(),
                    12, 1.0, 1.0, 1.0, 0.3);

            // Particles flowing from target to player
            class_243 targetPos = primaryTarget.method_19538().method_1031(0, primaryTarget.method_17682() / 2.0f, 0);
            class_243 playerPos = playerEntity.method_19538().method_1031(0, playerEntity.method_17682() / 2.0f, 0);
            class_243 direction = playerPos.method_1020(targetPos).method_1029();

            for (int i = 0; i < 7; i++) {
                double progress = i / 15.0;
                class_243 particlePos = targetPos.method_1019(direction.method_1021(progress * targetPos.method_1022(playerPos)));
                serverWorld.method_14199(class_2398.field_23114,
                        particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                        1, 0.1, 0.1, 0.1, 0.05);
            }
        }

        // Play drain sound
        playerEntity.method_5783(class_3417.field_14974, 1.0f, 0.8f);

        // Swing animation
        playerEntity.method_23667(playerEntity.method_6058(), true);
    }

    /**
     * Creates particle trail for soul transfer effect
     */
    private void spawnSoulTransferParticles(class_1937 world, class_243 fromPos, class_243 toPos) {
        if (world instanceof class_3218 serverWorld) {
            class_243 direction = toPos.method_1020(fromPos).method_1029();
            double distance = fromPos.method_1022(toPos);

            // Eight particles are placed at random points along the enemy-to-player line, raised
            // 0.5 blocks.
            for (int i = 0; i < 8; i++) {
                double progress = world.method_8409().method_43058();
                class_243 particlePos = fromPos.method_1019(direction.method_1021(progress * distance));

                serverWorld.method_14199(class_2398.field_23114,
                        particlePos.field_1352, particlePos.field_1351 + 0.5, particlePos.field_1350,
                        1, 0.2, 0.2, 0.2, 0.1);
            }
        }
    }

    /**
     * Spawns ongoing ambient haunt particles around the player
     */
    private void spawnHauntParticles(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();

        // Ambient soul particles around player
        for (int i = 0; i < 8; i++) {
            // The horizontal spread is ±1.5 blocks and the height is 0 to 3 blocks. Particles
            // drift upward at 0.08.
            double offsetX = (world.method_8409().method_43058() - 0.5) * 3.0;
            double offsetY = world.method_8409().method_43058() * 3.0;
            double offsetZ = (world.method_8409().method_43058() - 0.5) * 3.0;

            world.method_8406(class_2398.field_23114,
                    playerEntity.method_23317() + offsetX,
                    playerEntity.method_23318() + offsetY,
                    playerEntity.method_23321() + offsetZ,
                    0, 0.08, 0);
        }

        // Occasional smoke for extra spookiness
        if (world.method_8409().method_43057() < 0.4f) {
            double offsetX = (world.method_8409().method_43058() - 0.5) * 2.0;
            double offsetY = world.method_8409().method_43058() * 2.0;
            double offsetZ = (world.method_8409().method_43058() - 0.5) * 2.0;

            world.method_8406(class_2398.field_11237,
                    playerEntity.method_23317() + offsetX,
                    playerEntity.method_23318() + offsetY,
                    playerEntity.method_23321() + offsetZ,
                    0, 0.03, 0);
        }
    }


    // Standard ability methods

    @Override
    public boolean canPress(class_1657 player, class_1799 itemStack) {
        // The press is accepted only on the server and only when off cooldown.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 itemStack) {
        // Ticking continues while on cooldown or while the haunt is active.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}

package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An ability that summons iron golems for the player.
 * Scales with ability level. Golems defend the player when it is attacked.
 */
public class SummonGolemAbility extends ThematicAbility {

    private static final int DEFAULT_COOLDOWN = 120;

    /**
     * Combined with calculateGolemCount, level 1 gives 1 golem and level 4 gives 4. A level of 0
     * or below gives a count of 0 or less, so no positions are produced and press charges nothing.
     */
    private static final int BASE_GOLEM_COUNT = 1; // Starting count at level 1
    /**
     * Holds int entity ids joined by commas, such as "812,813", not UUIDs.
     */
    private static final String GOLEM_UUIDS_KEY = "ironLegionGolemIds";

    public SummonGolemAbility(String abilityName) {
        super(abilityName, IAbilityLike.AbilityType.PRESS);
    }



    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        // Null-safe entry point. Everything below runs on the server side only.
        if(playerEntity == null || armorStack == null) return;
        class_1937 world = playerEntity.method_37908();
        if (world == null || world.field_9236) return;

        // Check cooldown
        if(getCooldown(playerEntity) > 0) return;

        // Calculate golem count based on ability level
        int golemCount = calculateGolemCount(getLevel());

        // Summon golems
        List<Integer> summonedGolemIds = summonGolems(playerEntity, golemCount);
        // Cooldown, effects and storing the ids happen only if at least one golem spawned. When
        // every spot is blocked, the press costs nothing.
        if (!summonedGolemIds.isEmpty()) {
            // Set cooldown only if successful
            setCooldown(playerEntity, cooldown(playerEntity));

            // Show effect
            showSummonEffect(world, playerEntity);

            // Play sound
            world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14833, class_3419.field_15248, 1.0f, 0.8f);

            // Store golem entity IDs in player data
            storeGolemIds(playerEntity, summonedGolemIds);
        }
    }

    @Override
    public void tick(@NotNull class_1657 playerEntity, @Nullable class_1799 armorStack, boolean isMainArmor) {
        // Don't process on client
        if (playerEntity.method_37908() == null || playerEntity.method_37908().field_9236) return;

        // Players without the ability skip both cooldown processing and golem targeting.
        if (!AbilityUtils.hasAbility(playerEntity, getId())) return;

        // Process cooldown
        super.tick(playerEntity, armorStack, isMainArmor);

        // Ensure golems are targeting correctly
        updateGolemTargeting(playerEntity);
    }

    /**
     * Updates golem targeting to ensure they defend their owner.
     * If the player is attacked by something, golems should target that thing.
     */
    private void updateGolemTargeting(class_1657 player) {
        // Runs on every server tick the ability is held, and resolves each stored id again each
        // time.
        class_1937 world = player.method_37908();
        List<class_1439> golems = getPlayerGolems(player);

        if (golems.isEmpty()) return;

        // Check if player was attacked by something
        if (player.method_6117() > 0 &&
                player.method_6066() != null) {

            // Only if attacker is alive and was attacking recently
            int timeSinceLastAttack = player.method_6066().method_5546();
            // Only attacks within 300 of the method_5546 count are answered. Older ones leave the
            // golems alone.
            if (timeSinceLastAttack > 300) return;

            class_1309 lastAttacker = player.method_6065();
            // A missing or dead attacker ends this pass with no changes.
            if (lastAttacker == null || !lastAttacker.method_5805()) return;

            // Set all available golems to target this attacker
            for (class_1439 golem : golems) {
                // Only target if golem doesn't already have a living target
                if (golem.method_5968() == null || !golem.method_5968().method_5805()) {
                    // Golems that already have a living target keep it. Only idle ones switch, and
                    // the sound plays once for each golem that switches.
                    golem.method_5980(lastAttacker);

                    // Set anger in golem for better targeting
                    golem.method_29513(lastAttacker.method_5667());
                    // The attacker's uuid is set together with the 300 value so the golem stays on
                    // this target.
                    golem.method_29514(300);

                    // Sound cue for defense
                    world.method_43128(null, golem.method_23317(), golem.method_23318(), golem.method_23321(),
                            class_3417.field_14959, class_3419.field_15251, 0.5f, 0.8f);
                }
            }
        }

    }

    /**
     * Gets all golems owned by this player.
     */
    private List<class_1439> getPlayerGolems(class_1657 player) {
        // Ids are looked up in the player's current world. Any that no longer resolve to a
        // class_1439 are dropped silently, so the result can be shorter than the stored list.
        List<class_1439> result = new ArrayList<>();
        class_1937 world = player.method_37908();

        // Get stored entity IDs
        String golemUuidsString = AbilityUtils.getString(player, GOLEM_UUIDS_KEY);
        if (golemUuidsString == null || golemUuidsString.isEmpty()) return result;

        String[] uuidStrings = golemUuidsString.split(",");
        for (String uuidString : uuidStrings) {
            try {
                int uuid = Integer.parseInt(uuidString);
                class_1297 entity = world.method_8469(uuid);

                if (entity instanceof class_1439 golem) {
                    result.add(golem);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }

        return result;
    }

    /**
     * Stores golem IDs in the player's ability data.
     */
    private void storeGolemIds(class_1657 player, List<Integer> golemIds) {
        // An empty list leaves the previously stored value untouched.
        if (golemIds.isEmpty()) return;

        // Builds "id1,id2" with no trailing comma, the format that getPlayerGolems splits.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < golemIds.size(); i++) {
            if (i > 0) builder.append(",");
            builder.append(golemIds.get(i).toString());
        }

        // Store in player's ability data
        AbilityUtils.storeUUID(player, GOLEM_UUIDS_KEY, builder.toString());
    }

    /**
     * Calculates number of golems based on ability level.
     */
    private int calculateGolemCount(int level) {
        // Base count + 1 per level
        return BASE_GOLEM_COUNT + (level - 1);
    }

    /**
     * Summons golems for the player.
     * @param player The player summoning the golems
     * @param count Number of golems to summon
     * @return List of summoned golem IDs
     */
    private List<Integer> summonGolems(class_1657 player, int count) {
        List<Integer> summonedGolemIds = new ArrayList<>();
        class_1937 world = player.method_37908();

        // A non-server world yields an empty list, so press sets no cooldown.
        if (!(world instanceof class_3218 serverWorld)) return summonedGolemIds;

        // Get positions for golems
        List<class_2338> positions = getGolemPositions(player, count);

        // Summon golems at each position
        for (class_2338 pos : positions) {
            class_1439 golem = class_1299.field_6147.method_5883(serverWorld);
            // A null from creation is skipped. Ids are recorded only for golems whose spawn call
            // returned true.
            if (golem != null) {
                // Set position and properties
                golem.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                golem.method_5665(class_2561.method_43470(player.method_5477().getString() + "'s Iron Golem"));

                // Spawn in world
                if (serverWorld.method_8649(golem)) {
                    summonedGolemIds.add(golem.method_5628());
                }
            }
        }

        return summonedGolemIds;
    }

    /**
     * Gets positions for golem summoning around the player.
     */
    private List<class_2338> getGolemPositions(class_1657 player, int count) {
        List<class_2338> positions = new ArrayList<>();
        class_1937 world = player.method_37908();
        class_2338 playerPos = player.method_24515();

        // Calculate positions in a circle around the player
        double radius = 2.0; // 2 blocks away from player
        // Spreads count spots evenly at radius 2. Count 4 gives offsets (2,0), (0,2), (-2,0) and
        // (0,-2); count 3 gives (2,0), (-1,2) and (-1,-2). Only integer offsets exist, so large
        // counts can round several angles onto the same spot.
        double angleStep = 2 * Math.PI / count;

        for (int i = 0; i < count; i++) {
            double angle = i * angleStep;

            // Calculate offset
            int xOffset = (int)Math.round(radius * Math.cos(angle));
            int zOffset = (int)Math.round(radius * Math.sin(angle));

            // Initial position
            class_2338 basePos = playerPos.method_10069(xOffset, 0, zOffset);

            // Find a valid position near this spot
            class_2338 golemPos = findValidPosition(world, basePos);
            // A spot with no valid position within 3 blocks is dropped, so fewer golems than count
            // may spawn.
            if (golemPos != null) {
                positions.add(golemPos);
            }
        }

        return positions;
    }

    /**
     * Finds a valid position to spawn a golem near the given position.
     */
    @Nullable
    private class_2338 findValidPosition(class_1937 world, class_2338 basePos) {
        // First check if base position is valid
        if (isValidPosition(world, basePos)) {
            // Search order is base, then the method_10086 offsets 1 to 3, then the method_10087
            // offsets 1 to 3. The first match wins.
            return basePos;
        }

        // Try a few heights above
        for (int y = 1; y <= 3; y++) {
            class_2338 pos = basePos.method_10086(y);
            if (isValidPosition(world, pos)) {
                return pos;
            }
        }

        // Try a few heights below
        for (int y = 1; y <= 3; y++) {
            class_2338 pos = basePos.method_10087(y);
            if (isValidPosition(world, pos)) {
                return pos;
            }
        }

        // Couldn't find valid position
        return null;
    }

    /**
     * Checks if a position is valid for golem spawning.
     */
    private boolean isValidPosition(class_1937 world, class_2338 pos) {
        // Golem needs 2 spaces for vertical clearance
        return world.method_8320(pos).method_26215() &&
                world.method_8320(pos.method_10084()).method_26215() &&
                !world.method_8320(pos.method_10074()).method_26215(); // Need solid ground
    }

    /**
     * Shows a visual effect when golems are summoned.
     */
    private void showSummonEffect(class_1937 world, class_1657 player) {
        // Particles are spawned only through a class_3218 world.
        if (!(world instanceof class_3218 serverWorld)) return;

        // The system can be null when it is not registered; the effect is then skipped.
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            // Spawn at player's position
            class_243 particlePos = player.method_19538().method_1031(0, 1.0, 0);

            // Create data and spawn
            CircleParticle burstData = new CircleParticle(4.0f, 30.0f, 2, class_2398.field_11205);
            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(serverWorld, particlePos, burstData);
        }
    }
}

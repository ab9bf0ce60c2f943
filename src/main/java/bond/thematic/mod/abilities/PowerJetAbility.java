package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.ConstructJetEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Corps-Specific Jet Strike Ability.
 * 
 * Summons a squadron of 3 jets that target an entity in front of the user.
 */
public class PowerJetAbility extends ThematicAbility implements IPressableAbility {

    // Constants for V-formation
    private static final double FORMATION_SPAWN_DISTANCE_FORWARD = -5.0; // Offset along look direction (negative is behind)
    private static final double FORMATION_WING_SPREAD = 6.5; // Distance between jets
    private static final double FORMATION_WING_STAGGER_BACK = 2.25; // How much wings are behind the center
    private static final double FORMATION_SPAWN_HEIGHT_OFFSET = 4.0; // 4 blocks above player eyes

    private final CorpsType corpsType;

    /**
     * Constructor for corps-specific jet strike ability.
     * 
     * @param abilityId Unique identifier
     * @param corpsType The corps type
     */
    public PowerJetAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        // Default to GREEN when null
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Factory method to create corps-specific jet abilities.
     * 
     * @param corpsType The corps type (can be null, defaults to GREEN)
     * @return New PowerJetAbility instance
     */
    public static PowerJetAbility createForCorps(CorpsType corpsType) {
        // Null-safety: default to GREEN corps if null
        CorpsType resolvedCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        String abilityId = resolvedCorpsType.createAbilityId("jet");

        return new PowerJetAbility(abilityId, resolvedCorpsType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // press has already run above; only the spawning path is limited to the side where
        // field_9236 is false.
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Don't fire if on cooldown or already active
        if (getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, getId()))
            return;

        // Get target entity from looking direction
        class_1309 target = null;
        // The result of getTarget is used only if it is a class_1309.
        class_1297 targetedEntity = getTarget(playerEntity);
        if (targetedEntity instanceof class_1309) {
            target = (class_1309) targetedEntity;
        }

        // A missing or non-class_1309 target, or one failing method_5805, aborts before any
        // cooldown is set, so a miss costs nothing.
        if (target == null || !target.method_5805()) {
            return; // Cannot fire jets without a target
        }

        class_1937 world = playerEntity.method_37908();

        // Calculate world positions for a classic V-formation
        class_243 playerLook = playerEntity.method_5720();
        class_243 playerEyePos = playerEntity.method_33571();
        // For a vertical look this vector collapses toward zero, which the 1.0E-5 check catches.
        class_243 playerRight = playerLook.method_1036(new class_243(0, 1, 0)).method_1029();
        if (playerRight.method_1027() < 1.0E-5) {
            // Fallback for when playerLook is straight up/down
            playerRight = class_243.method_1030(0.0f, playerEntity.method_36454() + 90.0f).method_1029();
        }

        // With the current constants the lead jet sits FORMATION_SPAWN_DISTANCE_FORWARD (-5.0)
        // along the look and 4.0 above the eyes.
        class_243 baseSpawnPoint = playerEyePos
                .method_1019(playerLook.method_1021(FORMATION_SPAWN_DISTANCE_FORWARD))
                .method_1031(0, FORMATION_SPAWN_HEIGHT_OFFSET, 0);

        // Center lead jet (jet 1)
        spawnJet(world, playerEntity, target, baseSpawnPoint, 0, corpsType);

        // Left wing (jet 2)
        class_243 jet2Pos = baseSpawnPoint.method_1020(playerRight.method_1021(FORMATION_WING_SPREAD))
                .method_1019(playerLook.method_1021(-FORMATION_WING_STAGGER_BACK));
        // Jets 2 and 3 differ only in the sign of the playerRight offset. Both add
        // -FORMATION_WING_STAGGER_BACK, so the wings sit 7.25 back against the lead's 5.0.
        spawnJet(world, playerEntity, target, jet2Pos, 1, corpsType);

        // Right wing (jet 3)
        class_243 jet3Pos = baseSpawnPoint.method_1019(playerRight.method_1021(FORMATION_WING_SPREAD))
                .method_1019(playerLook.method_1021(-FORMATION_WING_STAGGER_BACK));
        // Slot numbers 0 to 2 follow spawn order: lead, left, right.
        spawnJet(world, playerEntity, target, jet3Pos, 2, corpsType);

        // Apply cooldown
        setActive(playerEntity, cooldown(playerEntity), false);
    }

    /**
     * Spawn a single jet entity of the formation.
     */
    private void spawnJet(class_1937 world, class_1657 owner, class_1309 target, class_243 spawnPos, int formationSlot,
            CorpsType type) {
        // Only spawn on server side
        if (world.field_9236)
            return;

        // Reached only when field_9236 is false, whatever the caller checked.
        ConstructJetEntity jet = new ConstructJetEntity(world, owner, target, formationSlot, type);
        jet.method_33574(spawnPos);

        // Give initial velocity towards target for a good start
        class_243 initialFlyDir = target.method_19538().method_1020(spawnPos).method_1029().method_1021(0.5);
        // The start velocity is 0.5 toward the target, measured from this jet's own spawnPos, so
        // each wing aims from its slot.
        jet.method_18799(initialFlyDir);

        world.method_8649(jet);
    }

    @Override
    public boolean requiresTarget() {
        return true; // Requires a target entity to lock on to
    }

    /**
     * Unlike executePress, this does not check isActive.
     */
    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Only on the server and when off cooldown
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

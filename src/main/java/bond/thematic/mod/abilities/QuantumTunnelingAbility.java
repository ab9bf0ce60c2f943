/*
 * Lets a player press to become intangible for a set duration, storing all per-player state
 * through AbilityUtils. A server-side press with no cooldown marks the ability active and records
 * a solid block just below the player. Server ticks then run while it is active, while a
 * deactivation flag is pending, or while cooldown remains. Each active tick checks the player's
 * slightly enlarged box against six block IDs; a hit ends the activation and raises a flag, so the
 * next inactive tick clears the stored ground coordinates. The constructor subscribes the instance
 * to EventBus, and onDamage answers true for as long as the player is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.util.AbilityUtils;

import java.util.Arrays;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumTunnelingAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, IPressableAbility, ITickableAbility {

    public QuantumTunnelingAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        // Each instance that is constructed adds itself as a damage listener, so every instance
        // receives damage events.
        EventBus.registerDamageListener(this);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Same as cooldown <= 0, so a negative cooldown also allows a press.
        return !(this.getCooldown(player) > 0);
    }

    @Override
    public void onPress(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        // Null arguments return before super.press, so such a call is not counted as a press.
        if (playerEntity == null || armorStack == null) return;

        super.press(playerEntity, armorStack);

        // SERVERSIDE ONLY
        if (!playerEntity.method_37908().method_8608()) {
            // Cooldown is checked again at press time; if time remains, nothing is set, although
            // super.press above has already run.
            if (this.getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
                // Use a direct boolean flag for first activation
                AbilityUtils.storeBoolean(playerEntity, "intangibilityJustActivated", true);
                // Fills the ground coordinates at once, so getGroundBlock has a value before the
                // first tick.
                updateGroundBlock(playerEntity);
            }
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // The pending deactivation flag keeps ticks running after the ability ends, so the
        // clean-up branch in onTick still gets a tick; field_9236 limits ticking to the server
        // side.
        return (AbilityUtils.isActive(player, this.getId()) || 
                AbilityUtils.getBoolean(player, "intangibilityJustDeactivated") || 
                this.getCooldown(player) > 0) && 
               !player.method_37908().field_9236;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Ticks every tick while active so restricted blocks are noticed quickly, and every 20
        // ticks otherwise, for cooldown only.
        return AbilityUtils.isActive(player, this.getId()) ? 1 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        // A null armor stack skips the whole tick, cooldown handling included.
        if (playerEntity == null || armorStack == null) return;
        
        class_1937 world = playerEntity.method_37908();
        if (world == null) return;

        boolean isCurrentlyActive = AbilityUtils.isActive(playerEntity, this.getId());
        boolean wasJustActivated = AbilityUtils.getBoolean(playerEntity, "intangibilityJustActivated");
        boolean wasJustDeactivated = AbilityUtils.getBoolean(playerEntity, "intangibilityJustDeactivated");

        // Clear the flags after use
        if (isCurrentlyActive && wasJustActivated) {
            AbilityUtils.storeBoolean(playerEntity, "intangibilityJustActivated", false);
        }
        // The flag is consumed on the first inactive tick, and the stored ground block is reset to
        // the all-zero value that getGroundBlock reads as none.
        if (!isCurrentlyActive && wasJustDeactivated) {
            AbilityUtils.storeBoolean(playerEntity, "intangibilityJustDeactivated", false);
            clearStoredData(playerEntity);
        }

        if (isCurrentlyActive) {
            // On contact the ability ends and this tick returns early, skipping the ground update
            // and the cooldown step below.
            if (isCollidingWithRestrictedBlocks(playerEntity)) {
                if (!world.field_9236) {
                    // Called with false and the cooldown length, where the press path passes true
                    // and the duration.
                    setActive(playerEntity, cooldown(playerEntity), false);
                    // Set a flag to indicate the ability was just deactivated
                    AbilityUtils.storeBoolean(playerEntity, "intangibilityJustDeactivated", true);
                }
                return;
            }

            // Refreshed every active tick so the stored block follows the player; when the scan
            // finds nothing, the previous coordinates stay.
            updateGroundBlock(playerEntity);
        }

        if (tickCooldown) {
            this.temporarilyActive(playerEntity, this);
        }
    }

    private void clearStoredData(@NotNull class_1657 playerEntity) {
        // Zeroing all three parts is the "no block" value that getGroundBlock checks for.
        AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "X", 0);
        AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "Y", 0);
        AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "Z", 0);
    }

    private void updateGroundBlock(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        if (world == null) return;

        class_2338 playerPos = playerEntity.method_24515();
        class_2338 groundPos = null;

        // Scans three heights, from the feet downward: a player at y=64 tests 64, 63 and 62 in the
        // same column and keeps the first non-air block that passes method_26212.
        for (int y = playerPos.method_10264(); y >= playerPos.method_10264() - 2; y--) {
            class_2338 checkPos = new class_2338(playerPos.method_10263(), y, playerPos.method_10260());
            if (!world.method_8320(checkPos).method_26215() && world.method_8320(checkPos).method_26212(world, checkPos)) {
                groundPos = checkPos;
                break;
            }
        }

        // When no block qualifies, nothing is written and older coordinates remain stored.
        if (groundPos != null) {
            AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "X", groundPos.method_10263());
            AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "Y", groundPos.method_10264());
            AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "Z", groundPos.method_10260());
        }
    }

    @Nullable
    public class_2338 getGroundBlock(@NotNull class_1309 playerEntity) {
        int x = AbilityUtils.getInteger(playerEntity, GROUND_BLOCK_KEY + "X");
        int y = AbilityUtils.getInteger(playerEntity, GROUND_BLOCK_KEY + "Y");
        int z = AbilityUtils.getInteger(playerEntity, GROUND_BLOCK_KEY + "Z");

        // All three parts being zero means none is stored, so a real block at 0,0,0 also returns
        // null.
        if (x == 0 && y == 0 && z == 0) return null;

        return new class_2338(x, y, z);
    }

    private boolean isCollidingWithRestrictedBlocks(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        if (world == null) return false;

        String[] restrictedBlocks = {
                "minecraft:bedrock",
                "minecraft:barrier",
                "minecraft:structure_void",
                "minecraft:command_block",
                "minecraft:chain_command_block",
                "minecraft:repeating_command_block"
        };

        // The box grows by 0.1 on every side, so blocks merely touching the player also count.
        class_238 playerBox = playerEntity.method_5829().method_1014(0.1);
        return world.method_29546(playerBox).anyMatch(state -> {
            // Each block state's registry ID, such as "minecraft:bedrock", is compared as a string
            // against the list above.
            String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
            return Arrays.asList(restrictedBlocks).contains(blockId);
        });
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        // Returns true exactly while the ability is active; what the listener chain does with that
        // result is decided by EventBus.
        return AbilityUtils.isActive(entity, getId());
    }

    /**
     * Base key; the X, Y and Z suffixes form the three stored coordinate keys.
     */
    private static final String GROUND_BLOCK_KEY = "intangibilityGroundBlock";
    private static final String JUST_ACTIVATED_KEY = "intangibilityJustActivated";
    private static final String JUST_DEACTIVATED_KEY = "intangibilityJustDeactivated";
    public static final double MAX_GROUND_DISTANCE = 2.0;
    
}

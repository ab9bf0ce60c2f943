/*
 * Makes a player pass through blocks while the "quantum_tunneling" or "intangibility" ability is
 * active, unless a slightly enlarged hitbox touches a block on the restricted list. Each tick
 * starts by working out that state and storing it in clipping through setClipping, which also
 * writes field_5960. Right after tick writes that field itself, the flag is applied again. The
 * other injections read clipping to skip pose changes, entity pushing, swimming start and
 * sneak-edge adjustment. Quantum tunneling alone pins the player to the top of the ability's
 * ground block, removes vertical velocity during travel and cancels jumps. A separate hook skips
 * the water submersion update when the SPEED component reports a mirage.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.QuantumTunnelingAbility;

import java.util.Arrays;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4050;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityIntangibilityMixin {

    /**
     * Per-player flag that every other injection reads; updateIntangibilityState rewrites it at
     * the head of each tick.
     */
    @Unique private boolean clipping = false;
    @Unique private boolean intersectionChecked = true;

    @Shadow public abstract boolean method_7325();

    @Unique
    public boolean isClipping() {
        return this.clipping;
    }

    @Unique
    public void setClipping(boolean clipping) {
        this.clipping = clipping;
        this.intersectionChecked = !clipping;
        class_1657 player = (class_1657) (Object) this;
        // When method_7325 is true, field_5960 is left alone, so this path does not change that
        // player's field.
        if (!player.method_7325()) {
            player.field_5960 = clipping;
        }
    }

    /**
     * Updates the intangibility state, keeping restricted blocks (e.g. bedrock) solid.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    public void updateIntangibilityState(CallbackInfo ci) {
        class_1657 playerEntity = (class_1657) (Object) this;

        // Check for any source of intangibility:
        // 1. quantum_tunneling ability
        // 2. intangibility ability
        boolean isQuantumTunneling = AbilityUtils.isActive(playerEntity, "quantum_tunneling");
        boolean isFullIntangibility = AbilityUtils.isActive(playerEntity, "intangibility");
        // Either ability is enough, and both may be active at once.
        boolean shouldBeIntangible = isQuantumTunneling || isFullIntangibility;

        if (shouldBeIntangible) {
            // Inflate box for detection
            class_238 box = playerEntity.method_5829().method_1014(0.1);
            String[] restrictedBlocks = getRestrictedBlocks();

            // If we are touching a restricted block, disable intangibility.
            boolean isCollidingWithRestrictedBlocks = playerEntity.method_37908()
                    .method_29546(box)
                    .anyMatch(state -> Arrays.asList(restrictedBlocks)
                            .contains(class_7923.field_41175.method_10221(state.method_26204()).toString()));

            if (isCollidingWithRestrictedBlocks) {
                shouldBeIntangible = false;
            }
        }

        // Runs on every tick, not only while an ability is active, so clipping drops to false on
        // the first tick after both abilities end.
        this.setClipping(shouldBeIntangible);
    }

    /**
     * Re-applies no-clip after the tick writes it and handles per-ability movement.
     */
    @Inject(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/entity/player/PlayerEntity;noClip:Z", shift = At.Shift.AFTER))
    private void applyIntangibilityEffects(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // The tick body assigns field_5960 itself. This hook runs just after that write, so
        // setting it to true here keeps the player passing through blocks for the rest of the
        // tick, and field_6017 is reset to zero.
        if (this.isClipping() && !player.method_7325()) {
            player.field_5960 = true;
            player.field_6017 = 0f;

            // IDENTIFY SOURCE OF INTANGIBILITY
            boolean isQuantumTunneling = AbilityUtils.isActive(player, "quantum_tunneling");
            boolean isFullIntangibility = AbilityUtils.isActive(player, "intangibility");

            // Full intangibility takes priority, so ground forcing applies only when tunneling is
            // the sole source.
            if (isFullIntangibility) {
                // Full intangibility: not treated as on ground
                player.method_24830(false);
            } else if (isQuantumTunneling) {
                // Quantum Tunneling: Force to ground
                handleQuantumTunnelingGroundForcing(player);
            }
        }
    }

    @Inject(method = "updatePose", at = @At("HEAD"), cancellable = true)
    private void preventPoseChangeWhenIntangible(CallbackInfo ci) {
        if (this.isClipping()) {
            class_1657 player = (class_1657) (Object) this;
            // Holds the pose at class_4050.field_18076 and cancels the normal update, so the
            // surroundings cannot change the pose while clipping.
            player.method_18380(class_4050.field_18076);
            ci.cancel();
        }
    }

    @Inject(method = "collideWithEntity", at = @At("HEAD"), cancellable = true)
    private void preventEntityCollisionWhenIntangible(class_1297 entity, CallbackInfo ci) {
        if (this.isClipping()) {
            // Cancelling here means no push is exchanged with other entities.
            ci.cancel();
        }
    }

    @Inject(method = "onSwimmingStart", at = @At("HEAD"), cancellable = true)
    private void preventSwimmingWhenIntangible(CallbackInfo ci) {
        if (this.isClipping()) {
            ci.cancel();
        }
    }

    @Inject(method = "adjustMovementForSneaking", at = @At("HEAD"), cancellable = true)
    private void overrideSneakingMovement(class_243 movement, class_1313 type, CallbackInfoReturnable<class_243> cir) {
        if (this.isClipping()) {
            // Returning the input unchanged skips the sneak adjustment that would keep the player
            // from stepping off edges.
            cir.setReturnValue(movement);
        }
    }

    /**
     * Quantum Tunneling specific ground forcing
     */
    @Unique
    private void handleQuantumTunnelingGroundForcing(class_1309 player) {
        // Get the player's current ability instance to access ground block
        ThematicAbility ability = ThematicHelper.getAbility(player, "quantum_tunneling");
        // Nothing changes unless the registered ability is a QuantumTunnelingAbility and it
        // reports a ground block.
        if (ability instanceof QuantumTunnelingAbility tunnelingAbility) {
            class_2338 groundBlock = tunnelingAbility.getGroundBlock(player);
            if (groundBlock != null) {
                // The walking surface is the block's top face. For a ground block at y 63 that
                // gives 64.0: a player at 64.05 is left alone, while one at 63.5 is snapped to
                // 64.0.
                double groundSurfaceY = groundBlock.method_10264() + 1.0;
                double playerY = player.method_23318();

                // Capture horizontal velocity before any modifications
                class_243 currentVelocity = player.method_18798();

                // Only correct position if significantly off
                double tolerance = 0.1;
                if (Math.abs(playerY - groundSurfaceY) > tolerance) {
                    player.method_5814(
                            player.method_23317(),
                            groundSurfaceY,
                            player.method_23321()
                    );
                }

                // The velocity read above is taken before the position snap, and its horizontal
                // parts are written back afterwards.
                player.method_24830(true);      // Mark as on ground
                player.field_6017 = 0f;

                // Preserve horizontal velocity, zero out vertical
                player.method_18800(currentVelocity.field_1352, 0.0, currentVelocity.field_1350);

                // Mark velocity as changed
                player.field_6037 = true;
            }
        }
    }

    /**
     * Movement override for Quantum Tunneling ground forcing
     */
    @Inject(method = "travel", at = @At("HEAD"))
    private void forceGroundMovementForQuantumTunneling(class_243 movementInput, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Unlike the tick hooks, this does not read clipping. Vertical motion is removed even on
        // ticks when a restricted block has turned clipping off.
        boolean isQuantumTunneling = AbilityUtils.isActive(player, "quantum_tunneling");
        boolean isFullIntangibility = AbilityUtils.isActive(player, "intangibility");

        // Only apply for Quantum Tunneling (not full intangibility)
        if (isQuantumTunneling && !isFullIntangibility && !player.method_7325()) {
            class_243 currentVelocity = player.method_18798();

            // Remove any vertical velocity while preserving horizontal
            if (currentVelocity.field_1351 != 0) {
                player.method_18800(currentVelocity.field_1352, 0.0, currentVelocity.field_1350);
                player.field_6037 = true;
            }
        }
    }

    /**
     * Jump prevention for Quantum Tunneling.
     */
    @Inject(method = "jump", at = @At("HEAD"), cancellable = true)
    private void preventJumpingDuringQuantumTunneling(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        boolean isQuantumTunneling = AbilityUtils.isActive(player, "quantum_tunneling");
        boolean isFullIntangibility = AbilityUtils.isActive(player, "intangibility");

        // Players without the ability return here untouched. Otherwise a jump is cancelled only
        // while tunneling is active without full intangibility.
        if (!AbilityUtils.hasAbility(player, "quantum_tunneling")) {
            // If the player doesn't have quantum tunneling, don't worry about it.
            return;
        }
        // Only cancel jumping for Quantum Tunneling, actively running (not full intangibility)
        if (isQuantumTunneling && !isFullIntangibility) {
            ci.cancel();
        }
    }
    @Inject(method = "updateWaterSubmersionState", at = @At("HEAD"), cancellable = true)
    private void submergeWater(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        // A mirage forces false and skips the rest of the submersion update, whatever the clipping
        // state.
        if (EntityComponents.SPEED.get(player).hasMirage()) {
            cir.setReturnValue(false);
        }
    }


    @Unique
    private String[] getRestrictedBlocks() {
        // Uses the configured list when config exists and the call returns normally. Any exception
        // falls through to the built-in list.
        if (Thematic.config != null) {
            try {
                return Thematic.config.intangibilityBlocks();
            } catch (Exception ignore) {}
        }
        // Entries are matched against the full namespaced id string, so each one needs its
        // namespace, as in "minecraft:bedrock".
        return new String[]{
                "minecraft:bedrock",
                "minecraft:barrier",
                "minecraft:structure_void",
                "minecraft:command_block",
                "minecraft:chain_command_block",
                "minecraft:repeating_command_block",
                "minecraft:structure_block"
        };
    }

}

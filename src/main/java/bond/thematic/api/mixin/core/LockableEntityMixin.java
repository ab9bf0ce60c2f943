/*
 * Turns a container holding a LightningShard into a timed trap. When a server-side player opens or
 * closes it, a 6-second countdown keyed by the block position is started. When the countdown
 * fires, every shard is removed; if any were found, the block is broken with drops and
 * LightningSlamAbility's cloud is spawned at its center. Opening and closing share the same key,
 * so each interaction replaces the pending countdown, and the trap fires 6 seconds after the last
 * one. The countdown captures the interacting player and world, and the player is passed to the
 * cloud.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.item.LightningShard;
import bond.thematic.mod.abilities.LightningSlamAbility;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5561.class)
public abstract class LockableEntityMixin {

    @Inject(method = "openContainer", at = @At("TAIL"))
    public void onContainerOpen(class_1657 player, class_1937 world, class_2338 pos, class_2680 state, CallbackInfo ci) {

        // Only the server schedules the trap. Players for whom method_7325 is true are ignored.
        if (world.method_8608()) return;

        if (player.method_7325()) return;

        if (world.method_8321(pos) instanceof class_1263 inventory) {
            // negShard only acts as a found flag; the first shard ends the scan.
            class_1799 negShard = null;

            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_7909() instanceof LightningShard lightningShard) {
                    negShard = inventory.method_5438(i);
                    break;
                }
            }

            if (negShard != null) {
                // Cancelling before scheduling makes a repeat interaction restart the 6 seconds
                // instead of adding a second countdown.
                ServerTimer.INSTANCE.cancel("lightning_shard_" + pos.method_23854());
                ServerTimer.INSTANCE.scheduleSeconds("lightning_shard_" + pos.method_23854(), 6.0, (server) -> {
                    // The block entity is read again when the timer fires. If it is no longer an
                    // inventory, nothing happens, and shards added during the countdown are
                    // removed too.
                    if (world.method_8321(pos) instanceof class_1263 checkInventory) {
                        boolean hasLightningShard = false;

                        for (int i = 0; i < checkInventory.method_5439(); i++) {
                            class_1799 stack = checkInventory.method_5438(i);
                            if (stack.method_7909() instanceof LightningShard) {
                                hasLightningShard = true;
                                // Every shard slot is emptied, not only the first one found.
                                checkInventory.method_5447(i, class_1799.field_8037);
                            }
                        }

                        if (hasLightningShard) {
                            if (world instanceof class_3218 serverWorld) {
                                // On open, the cloud is spawned only in a class_3218 world, and
                                // before the block is broken.
                                LightningSlamAbility.spawnAOEDOTCloud(player, pos.method_46558(), new class_243(0, 0, 0), 0.1F);
                            }
                            world.method_22352(pos, true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same trap as on open, started when the container closes.
     */
    @Inject(method = "closeContainer", at = @At("TAIL"))
    public void onContainerClose(class_1657 player, class_1937 world, class_2338 pos, class_2680 state, CallbackInfo ci) {

        if (world.method_8608()) return;

        if (player.method_7325()) return;

        if (world.method_8321(pos) instanceof class_1263 inventory) {
            class_1799 negShard = null;

            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_7909() instanceof LightningShard lightningShard) {
                    negShard = inventory.method_5438(i);
                    break;
                }
            }

            if (negShard != null) {
                ServerTimer.INSTANCE.cancel("lightning_shard_" + pos.method_23854());
                ServerTimer.INSTANCE.scheduleSeconds("lightning_shard_" + pos.method_23854(), 6.0, (server) -> {
                    if (world.method_8321(pos) instanceof class_1263 checkInventory) {
                        boolean hasLightningShard = false;

                        for (int i = 0; i < checkInventory.method_5439(); i++) {
                            class_1799 stack = checkInventory.method_5438(i);
                            if (stack.method_7909() instanceof LightningShard) {
                                hasLightningShard = true;
                                checkInventory.method_5447(i, class_1799.field_8037);
                            }
                        }

                        if (hasLightningShard) {
                            // On close, the block breaks before the cloud spawns, and the cloud
                            // does not check the world type.
                            world.method_22352(pos, true);
                            LightningSlamAbility.spawnAOEDOTCloud(player, pos.method_46558(), new class_243(0, 0, 0), 0.1F);
                        }
                    }
                });
            }
        }
    }
}

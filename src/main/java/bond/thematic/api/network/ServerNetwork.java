/*
 * Registers the server-side handlers for every client-to-server packet on THEMATIC_NETWORK, each
 * receiving the decoded packet plus an access object that supplies the sending player and the
 * server runtime. The handlers check their input, then read or change per-player components, a
 * power dampener block entity, ability state, or the player's velocity and items. Work that hands
 * out items or fires ability events is usually queued on the runtime through method_40000 rather
 * than run inside the handler. The ability packet decides between vehicle abilities and suit
 * abilities and passes presses to handleVehiclePress or handleAbilityPress, while the climbing
 * packet relies on getClimbingVector. No packet is handled until init() has registered the
 * handlers.
 */
package bond.thematic.api.network;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.network.packet.C2SClimbingMovement;
import bond.thematic.api.network.packet.C2SConstructPacket;
import bond.thematic.api.network.packet.C2SJoinPacket;
import bond.thematic.api.network.packet.C2SSelectBench;
import bond.thematic.api.network.packet.C2SSpeedComponent;
import bond.thematic.api.network.packet.C2SStarterSelect;
import bond.thematic.api.network.packet.C2SSuitMorph;
import bond.thematic.api.network.packet.C2SSwingPacket;
import bond.thematic.api.network.packet.C2SToggleFavorite;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.SuitBenchComponent;
import bond.thematic.api.registries.data.UserDataStorage;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.data.construct.ConstructFavoritesComponent;
import bond.thematic.api.registries.data.construct.ConstructHistoryComponent;
import bond.thematic.api.registries.data.player.StarterComponent;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.ClimbingAbility;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.abilities.ShapeShiftAbility;
import bond.thematic.mod.block.entity.BlockEntityPowerDampener;
import bond.thematic.mod.item.Constructs;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import io.wispforest.owo.network.ServerAccess;

import java.net.SocketAddress;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Network handler for Thematic server-side operations.
 * 
 * <p>This class handles all server-side network packet processing for the Thematic mod,
 * including ability management, component synchronization, suit operations, and
 * client-server communication.</p>
 */
public class ServerNetwork {

    /**
     * Initializes all server-side network packet handlers.
     * 
     * <p>This method registers handlers for all client-to-server packets used by
     * the Thematic mod. All handlers are registered with the OwoNetChannel server-bound
     * network system for proper packet routing and processing.</p>
     * 
     * <p>Registered packet handlers include:</p>
     * <ul>
     *   <li>Ability management (add, remove, update)</li>
     *   <li>Component synchronization (speed, favorites)</li>
     *   <li>Suit operations (construction, morphing, selection)</li>
     *   <li>Player actions (swing, climbing, join)</li>
     * </ul>
     */
    public static void init() {
        // Register ability management packets
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(AddAbilityPacket.class, (message, access) -> {
            // Each of the three dampener handlers looks up the block entity at the packet's
            // position in the sender's own world; if there is no BlockEntityPowerDampener there,
            // including when the position is empty, the packet does nothing.
            var world = access.player().method_37908();
            var entity = world.method_8321(message.blockPos);
            if (entity instanceof BlockEntityPowerDampener dampener) {
                // The change is applied only when player.method_5687(4) returns true; otherwise
                // the packet is dropped without any reply to the client.
                if (access.player().method_5687(4))
                    dampener.addBlockedAbility(message.ability);
            }
        });

        // Mirrors the add handler with the same lookup and method_5687(4) gate, passing the
        // packet's ability string to removeBlockedAbility.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(RemoveAbilityPacket.class, (message, access) -> {
            var world = access.player().method_37908();
            var entity = world.method_8321(message.blockPos);
            if (entity instanceof BlockEntityPowerDampener dampener) {
                if (access.player().method_5687(4))
                    dampener.removeBlockedAbility(message.ability);
            }
        });

        // The range int from the packet goes to setRange unchanged, so any limits on its value are
        // left to setRange.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(UpdateRangePacket.class, (message, access) -> {
            var world = access.player().method_37908();
            var entity = world.method_8321(message.blockPos);
            if (entity instanceof BlockEntityPowerDampener dampener) {
                if (access.player().method_5687(4))
                    dampener.setRange(message.range);
            }
        });

        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(UpdatePoweredPacket.class, (message, access) -> {
        });

        // Register component management packets
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SToggleFavorite.class, (packet, access) -> {
            // An empty favorite id returns before the component is touched; any other id goes
            // straight to toggleFavorite, so two identical packets lead to two calls.
            if (packet.favoriteID().isEmpty()) return;
            var favoritesComponent = ConstructFavoritesComponent.get(access.player());
            favoritesComponent.toggleFavorite(packet.favoriteID());
        });

        // Records a session for the joining client, combining what the packet reports with the
        // address taken from the server-side connection.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SJoinPacket.class, (packet, access) -> {
            var player = access.player();
            if (player != null) {
                // Get the IP address from the player's connection
                String ipAddress = "unknown";
                // The connection field and its method_48107() result are both checked, and the
                // result is checked again once fetched; if any of them is null, ipAddress stays
                // "unknown".
                if (player.field_13987 != null && player.field_13987.method_48107() != null) {
                    SocketAddress socketAddress = player.field_13987.method_48107();
                    if (socketAddress != null) {
                        ipAddress = socketAddress.toString();
                        // Clean up the IP address format
                        if (ipAddress.startsWith("/")) {
                            ipAddress = ipAddress.substring(1);
                        }
                        // A string of the form "/host:port" ends up as "host": the leading slash
                        // was stripped above, and from here on everything from the first colon is
                        // cut away.
                        if (ipAddress.contains(":")) {
                            ipAddress = ipAddress.substring(0, ipAddress.indexOf(':'));
                        }
                    }
                }
                
                // The uuid and username come from the packet rather than from the connected
                // player, and singletonList wraps the whole mods value as the only element of a
                // one-item list.
                UserDataStorage.addUserSession(
                    packet.uuid(), 
                    packet.username(), 
                    packet.systemInfo(), 
                    packet.resources(), 
                    Collections.singletonList(packet.mods()),
                    ipAddress
                );
            }
        });

        // Register starter selection packet
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SStarterSelect.class, (packet, access) -> {
            // A starter can be chosen once: when hasSelectedStarter() is already true, every later
            // packet only gets the "already selected" message.
            var player = access.player();
            StarterComponent starterComponent = EntityComponents.STARTERS.get(player);
            if (!starterComponent.hasSelectedStarter()) {
                starterComponent.setSelectedStarter(packet.starter());
                // The sync follows setSelectedStarter directly, so the client learns of the choice
                // even when getStarter() below returns null.
                EntityComponents.STARTERS.sync(player);

                // When getStarter() is null, the choice stays stored and synced, but no item is
                // given and nothing is announced.
                var suit = starterComponent.getStarter();
                if(suit != null) {
                    var helmet = suit.method_7854().method_7972();
                    // The helmet goes to at most one of three places, in order: the field_6174
                    // slot when that slot's stack reports method_7960(), otherwise the inventory
                    // through method_7394, and when that returns false it is passed to method_7328
                    // with false.
                    if(player.method_6118(class_1304.field_6174).method_7960())
                        player.method_5673(class_1304.field_6174, helmet.method_7972());
                    else if(!player.method_31548().method_7394(helmet.method_7972()))
                            player.method_7328(helmet.method_7972(), false);
                    // Every player in the runtime's method_3760().method_14571() list gets the
                    // announcement, the sender included.
                    access.runtime().method_3760().method_14571().forEach(plr -> {
                        // A fresh catmeowmeow is built for each recipient from the sender's
                        // method_5476(), so each message holds the three appended parts only once.
                        class_5250 catmeowmeow = player.method_5476().method_27661();
                        catmeowmeow.method_10852(class_2561.method_43470(" has selected "));
                        catmeowmeow.method_10852(helmet.method_7964());
                        catmeowmeow.method_10852(class_2561.method_43470(" as their starter!"));
                        plr.method_43496(catmeowmeow);
                    });
                }
            } else {
                // Sent only to the sender, with the flag false, and nothing else changes.
                player.method_7353(class_2561.method_43470("You've already selected a starter!"), false);
            }
        });

        // Register thematic construct creation packet
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SConstructPacket.class, (packet, context) -> {
            // Any missing packet, context, player or stack ends the handler with a warning before
            // power or items are touched.
            if (packet == null || context == null || context.player() == null || packet.itemStack() == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SConstructPacket handler");
                return;
            }
            
            // Everything below runs in one try, so any exception is logged and the packet is
            // dropped instead of reaching the network layer.
            try {
                var player = context.player();
                var construct = packet.itemStack();
                
                // Validate that the construct is valid
                if (!construct.method_7948().method_10545("color")) {
                    // A construct without the "color" key is rejected before any power check, so
                    // no charge is taken.
                    Thematic.LOGGER.warn("Received invalid construct item from player {}", player.method_5477().getString());
                    return;
                }
                
                // Check for abilities that bypass ring requirements
                boolean hasNoRingRequirement = AbilityUtils.hasAbility(player, "no_ring_requirement");
                // Either ability makes creation free, but only no_ring_requirement also tags the
                // item.
                boolean hasUnlimitedPower = AbilityUtils.hasAbility(player, "unlimited_power");
                
                // Add bypass tag to the construct if applicable
                if (hasNoRingRequirement) {
                    // Add a tag to the construct to mark it as created without consuming power
                    var nbt = construct.method_7948();
                    // The tag is written into the construct's own compound and stored back through
                    // method_7980 before the item is handed out, so the stack the player receives
                    // carries ThematicComponentType set to "no_ring_requirement".
                    nbt.method_10582("ThematicComponentType", "no_ring_requirement");
                    construct.method_7980(nbt);
                }
                
                // Handle different ability-based behaviors
                if (hasNoRingRequirement || hasUnlimitedPower) {
                    // Player has an ability that allows free construct creation
                    Runnable giveConstruct = () -> {
                        // Add the construct to the player's inventory
                        boolean added = player.method_31548().method_7394(construct);
                        // When method_7394 returns false the stack is passed to method_7328 with
                        // true instead, so it goes to the inventory or to method_7328, never both.
                        if (!added) {
                            // If inventory is full, drop the item at player's feet
                            player.method_7328(construct, true);
                        }
                        
                        // Record the construct creation in history if applicable
                        var historyComponent = ConstructHistoryComponent.get(player);
                        // History is recorded only when Constructs.getName gives a non-null id,
                        // and it is recorded whether the item went into the inventory or was
                        // dropped.
                        String constructId = Constructs.getName(construct);
                        if (constructId != null) {
                            historyComponent.recordConstructUse(constructId);
                        }
                    };
                    
                    // Queue the task to give the construct
                    if (context.runtime() != null) {
                        // giveConstruct is queued on the runtime rather than run here; with a null
                        // runtime the free path gives nothing.
                        context.runtime().method_40000(giveConstruct);
                    }
                } else {
                    // Regular power consumption logic
                    var powerChargeAbility = ThematicHelper.getInstanceOf(player, PowerChargeAbility.class);
                    // A player with no PowerChargeAbility instance cannot create constructs on the
                    // paid path, and the packet is ignored without a message.
                    if (!(powerChargeAbility instanceof PowerChargeAbility power))
                        return;
                    
                    // The cost is read from the packet as sent, not worked out here.
                    int powerCost = packet.powerCost();
                    // Example: a charge of 30 against a cost of 50 returns with nothing consumed,
                    // while a charge of 50 against a cost of 50 continues to consumeCharge.
                    int currentCharge = power.getCharge(player);
                    
                    // Check if player has enough power for the construct creation
                    if (currentCharge < powerCost) {
                        // Player is out of battery, construct creation failed
                        return;
                    }
                    
                    // Consume the power from the player's battery
                    if (power.consumeCharge(player, powerCost)) {
                        // Power consumption successful, give the construct to the player
                        Runnable giveConstruct = () -> {
                            // Add the construct to the player's inventory
                            boolean added = player.method_31548().method_7394(construct);
                            // Same delivery as on the free path: inventory first, then method_7328
                            // with true.
                            if (!added) {
                                // If inventory is full, drop the item at player's feet
                                player.method_7328(construct, true);
                            }
                            
                            // Record the construct creation in history if applicable
                            var historyComponent = ConstructHistoryComponent.get(player);
                            // The history step is the same as on the free path and only runs for a
                            // non-null construct id.
                            String constructId = Constructs.getName(construct);
                            if (constructId != null) {
                                historyComponent.recordConstructUse(constructId);
                            }
                        };
                        
                        // Queue the task to give the construct
                        if (context.runtime() != null) {
                            // The charge has already been taken by consumeCharge when this is
                            // queued, and the item arrives later from the runtime's queue.
                            context.runtime().method_40000(giveConstruct);
                        }
                    } else {
                        // A false result from consumeCharge only logs a warning: the player gets
                        // no message and no item.
                        Thematic.LOGGER.warn("Failed to consume power for construct creation");
                    }
                }
            } catch (Exception e) {
                // Log error but don't crash
                Thematic.LOGGER.error("Error processing construct creation", e);
            }
        });

        // Routes a press or release of one or more ability ids either to the vehicle the player is
        // riding or to the abilities of the player's suit.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SAbility.class, (packet, access) -> {
            if (packet == null || access == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SAbility handler");
                return;
            }

            var player = access.player();
            if (player == null) return;
            
            // true means the key was pressed and false means it was released; only a release of a
            // HOLD ability does anything on the release path.
            var isPressed = packet.isPressed();
            var abilityIds = packet.abilities();
            // A null list becomes empty, so both loops below run zero times and the packet has no
            // effect.
            if (abilityIds == null) {
                abilityIds = Collections.emptyList();
            }
            
            // When the player rides an AbstractVehicleEntity, only that vehicle's abilities are
            // searched, and suit abilities are never reached for this packet.
            var vehicle = player.method_5854();
            if (vehicle instanceof AbstractVehicleEntity thematicVehicle) {
                for (var id : abilityIds) {
                    if (id == null || id.isEmpty()) continue;
                    for (var ability : thematicVehicle.getAbilities()) {
                        if (ability == null) continue;
                        if (!id.equals(ability.getId()))
                            continue;
                        // On the vehicle path a stunned player is skipped for every ability, with
                        // no immunity check.
                        if (ThematicHelper.isStunned(player)) {
                            continue;
                        }
                        try {
                            if (isPressed) {
                                handleVehiclePress(player, thematicVehicle, ability, access);
                            } else {
                                // Releasing a non-HOLD vehicle ability does nothing except end the
                                // search through the break below.
                                if (ability.getType() == AbstractVehicleAbility.AbilityType.HOLD) {
                                    // Execute on the server thread to ensure thread safety
                                    CompletableFuture.runAsync(() -> {
                                        try {
                                            // The release is first handed to CompletableFuture's
                                            // async pool, which only queues stopHolding onto the
                                            // runtime, so the stop itself runs from the runtime's
                                            // queue; the inner try catches only failures while
                                            // queuing.
                                            if (access.runtime() != null) {
                                                access.runtime().method_40000(() -> AbstractVehicleAbility.stopHolding(player, ability.getId()));
                                            }
                                        } catch (Exception e) {
                                            Thematic.LOGGER.error("Error stopping ability hold", e);
                                        }
                                    });
                                }
                            }
                            // After the first ability matching the id is handled, the rest of the
                            // list is not searched for that id; if handling throws, the break is
                            // skipped and the search continues with any later ability that has the
                            // same id.
                            break;
                        } catch (Exception e) {
                            Thematic.LOGGER.error("Error processing ability: " + id, e);
                        }
                    }
                }
            } else {
                // On the suit path, a missing or method_7960() armor stack makes the whole packet
                // a no-op.
                var stack = ThematicHelper.getArmorStack(player);
                if (stack == null || stack.method_7960()) return;
                
                // The stack must also resolve to a ThematicArmor through getArmor, otherwise
                // nothing happens.
                var thematic = ThematicHelper.getArmor(stack);
                if (thematic == null) return;
                
                for (var id : abilityIds) {
                    if (id == null || id.isEmpty()) continue;
                    for (var ability : thematic.getAbilities()) {
                        if (ability == null) continue;
                        if (!id.equals(ability.getId()))
                            continue;
                        // A stunned player can still use an ability whose stunImmunity(player)
                        // returns true; others are skipped, and the search goes on to the next
                        // ability.
                        if (ThematicHelper.isStunned(player) && !ability.stunImmunity(player)) {
                            continue;
                        }
                        try {
                            if (isPressed) {
                                // handleAbilityPress receives the same armor stack found above,
                                // and it is passed on to the dispatcher events.
                                handleAbilityPress(player, stack, ability, access);
                            } else {
                                if (ability.getType() == IAbilityLike.AbilityType.HOLD) {
                                    // Execute on the server thread to ensure thread safety
                                    CompletableFuture.runAsync(() -> {
                                        try {
                                            if (access.runtime() != null) {
                                                // The stack and id captured here are the ones given
                                                // to dispatchStopHoldEvent, matching the
                                                // dispatchStartHoldEvent call in handleAbilityPress.
                                                access.runtime().method_40000(() -> AbilityEventDispatcher.dispatchStopHoldEvent(player, stack, ability.getId()));
                                            }
                                        } catch (Exception e) {
                                            Thematic.LOGGER.error("Error stopping ability hold", e);
                                        }
                                    });
                                }
                            }
                            // Same single-match rule as on the vehicle path: one handled ability
                            // per id unless handling throws.
                            break;
                        } catch (Exception e) {
                            Thematic.LOGGER.error("Error processing ability: " + id, e);
                        }
                    }
                }
            }
        });

        // Register speed component packet
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SSpeedComponent.class, (packet, access) -> {
            if (packet == null || access == null || access.player() == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SSpeedComponent handler");
                return;
            }
            
            // The packet amount goes to modify, then the component is synced; if modify throws,
            // the sync is skipped and the error is logged.
            SpeedComponent speedComponent = EntityComponents.SPEED.get(access.player());
            try {
                // Modify the speed amount based on the packet data
                speedComponent.modify(packet.amount());
                // Sync the component changes to the client
                EntityComponents.SPEED.sync(access.player());
            } catch (Exception e) {
                Thematic.LOGGER.error("Error modifying speed component", e);
            }
        });

        // Pushes the player upward while climbing, but only when the player has an unblocked
        // ClimbingAbility instance.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SClimbingMovement.class, (packet, access) -> {
            if (packet == null || access == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SClimbingMovement handler");
                return;
            }

            var player = access.player();
            if (player == null) return;
            
            try {
                var instance = ThematicHelper.getInstanceOf(player, ClimbingAbility.class);
                // A player with no ClimbingAbility instance, or whose instance reports isBlocked,
                // is left unchanged.
                if (!(instance instanceof ClimbingAbility climbing))
                    return;
                if (climbing.isBlocked(player))
                    return;
                
                // The current velocity feeds getClimbingVector, and a null result from it leaves
                // the velocity as it was.
                class_243 vec3d = player.method_18798();
                if (vec3d != null) {
                    class_243 climbingVec = getClimbingVector(player, vec3d);
                    if (climbingVec != null) {
                        player.method_18799(climbingVec);
                        // field_6007 and field_6037 are set only when a new vector has actually
                        // been applied.
                        player.field_6007 = true;
                        player.field_6037 = true;
                    }
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Error processing climbing movement", e);
            }
        });

        // Stores the player's choice of suit or alt in the bench component while the player has
        // the suit bench screen open.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SSelectBench.class, (packet, access) -> {
            if (packet == null || access == null || access.player() == null || packet.index() == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SSelectBench handler");
                return;
            }

            var player = access.player();
            // Packets that arrive while field_7512 is not a SuitBenchScreenHandler are ignored
            // without a log entry.
            if (player.field_7512 instanceof SuitBenchScreenHandler) {
                try {
                    // Check if component key is initialized
                    if (EntityComponents.SUIT_COMPONENT_COMPONENT_KEY == null) {
                        Thematic.LOGGER.warn("SUIT_COMPONENT_COMPONENT_KEY is null");
                        return;
                    }
                    
                    SuitBenchComponent suitComponent = EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.get(player);
                    if (suitComponent != null) {
                        // isAlt decides which selection the index sets, and the index is passed on
                        // without a range check here.
                        if (packet.isAlt()) {
                            suitComponent.setSelectedAlt(packet.index());
                        } else {
                            suitComponent.setSelectedSuit(packet.index());
                        }
                    }
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error selecting suit in bench", e);
                }
            }
        });

        // Passes the client's hand swing on to SwingHandCallback listeners together with the
        // player's suit.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SSwingPacket.class, (packet, access) -> {
            if (packet == null || access == null || access.player() == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SSwingPacket handler");
                return;
            }

            try {
                var streak = ThematicHelper.getArmor(access.player());
                var stack = ThematicHelper.getArmorStack(access.player());
                
                // The callback fires only when the event exists and both the armor and its stack
                // were found, and it gets the hand reported by the packet.
                if (SwingHandCallback.EVENT != null && streak != null && stack != null) {
                    SwingHandCallback.EVENT.invoker().interact(streak, stack, access.player(), packet.getHand());
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Error processing swing packet", e);
            }
        });

        // Starts a shapeshift into the item sent by the client, for players whose "shapeshift"
        // ability is a ShapeShiftAbility.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(C2SSuitMorph.class, (packet, access) -> {
            if (packet == null || access == null || access.player() == null || packet.itemStack() == null) {
                Thematic.LOGGER.warn("Received null parameters in C2SSuitMorph handler");
                return;
            }

            try {
                var player = access.player();
                var instance = ThematicHelper.getAbility(player, "shapeshift");
                // Any other instance, including none, ends the handler without changing anything.
                if (!(instance instanceof ShapeShiftAbility abilityShapeShift))
                    return;
                
                // Check if component key is initialized
                if (EntityComponents.SHAPE_SHIFT == null) {
                    Thematic.LOGGER.warn("SHAPE_SHIFT component is null");
                    return;
                }
                
                var component = EntityComponents.SHAPE_SHIFT.get(player);
                if (component != null) {
                    // duration(player) is read once, so createCapture and setActive receive the
                    // same length.
                    var duration = abilityShapeShift.duration(player);
                    component.createCapture(packet.itemStack(), duration);
                    abilityShapeShift.setActive(player, duration, true);
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Error processing shape shift", e);
            }
        });

    }

    /**
     * Records for simple data transfer objects
     */
    public record AddAbilityPacket(class_2338 blockPos, String ability) {}
    /**
     * Carries the same fields as AddAbilityPacket; the ability string is handed to
     * removeBlockedAbility.
     */
    public record RemoveAbilityPacket(class_2338 blockPos, String ability) {}
    /**
     * The range is copied unchanged into the dampener by the UpdateRangePacket handler.
     */
    public record UpdateRangePacket(class_2338 blockPos, int range) {}
    public record UpdatePoweredPacket(class_2338 blockPos, boolean powered) {}

    /**
     * Handles the press event for a Thematic ability.
     * 
     * <p>This method processes ability activation, toggling, and execution based on
     * the ability type. It includes comprehensive error handling and validation.</p>
     * 
     * @param player the player entity triggering the ability
     * @param stack the armor stack containing the suit
     * @param ability the ability to be pressed
     * @param access the server access for thread operations
     */
    private static void handleAbilityPress(@NotNull class_1657 player, @NotNull class_1799 stack, 
                                          @NotNull ThematicAbility ability, @NotNull ServerAccess access) {
        // Callers in this class already pass non-null values, so these checks throw a
        // NullPointerException with a message at once; inside the C2SAbility handler that
        // exception is caught and logged.
        Objects.requireNonNull(player, "Player entity cannot be null");
        Objects.requireNonNull(stack, "Armor stack cannot be null");
        Objects.requireNonNull(ability, "Ability cannot be null");
        Objects.requireNonNull(access, "Server access cannot be null");
        
        // The server-disabled check comes before the type switch, so a disabled ability of any
        // type, passive included, only gets the message, sent with the flag true.
        if (ability.serverDisabled(player)) {
            player.method_7353(class_2561.method_43470("That ability is disabled by the server!"), true);
            return;
        }
        
        // TOGGLE runs directly in this call, while HOLD and PRESS are queued on the runtime
        // through method_40000.
        switch (ability.getType()) {
            case TOGGLE:
                try {
                    // Example: if the ability is active, setActive gets cooldown(player) and false
                    // and toggleOffEvent fires; if it is inactive with getCooldown 0, setActive
                    // gets duration(player) and true and toggleOnEvent fires; if it is inactive
                    // with getCooldown 5, nothing happens and no message is sent.
                    var toggled = AbilityUtils.isActive(player, ability.getId());
                    if (toggled) {
                        AbilityUtils.setActive(player, ability.getId(), ability.cooldown(player), false);
                        ability.toggleOffEvent(player);
                    } else {
                        if (ability.getCooldown(player) <= 0) {
                            AbilityUtils.setActive(player, ability.getId(), ability.duration(player), true);
                            ability.toggleOnEvent(player);
                        }
                    }
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error toggling ability: " + ability.getId(), e);
                }
                break;
            case HOLD:
                // Execute on the server thread to ensure thread safety
                if (access.runtime() != null) {
                    try {
                        // With a null runtime the press is dropped; the try catches only failures
                        // while queuing, not exceptions thrown later by dispatchStartHoldEvent,
                        // and the matching stop comes from the release branch of the C2SAbility
                        // handler.
                        access.runtime().method_40000(() -> AbilityEventDispatcher.dispatchStartHoldEvent(player, stack, ability.getId()));
                    } catch (Exception e) {
                        Thematic.LOGGER.error("Error starting ability hold: " + ability.getId(), e);
                    }
                }
                break;
            case PRESS:
                // Execute on the server thread to ensure thread safety
                if (access.runtime() != null) {
                    try {
                        // Queued in the same way as HOLD, with the armor stack captured for
                        // dispatchPressEvent.
                        access.runtime().method_40000(() -> AbilityEventDispatcher.dispatchPressEvent(player, stack, ability.getId()));
                    } catch (Exception e) {
                        Thematic.LOGGER.error("Error pressing ability: " + ability.getId(), e);
                    }
                }
                break;
            case PASSIVE:
                // Passive abilities don't need to handle button presses
                Thematic.LOGGER.debug("Received press for passive ability: " + ability.getId());
                break;
        }
    }

    /**
     * Handles the press event for a vehicle ability.
     * 
     * <p>This method processes vehicle ability activation, toggling, and execution
     * based on the ability type. It includes comprehensive error handling and validation.</p>
     * 
     * @param player the player entity triggering the ability
     * @param vehicle the Thematic vehicle entity
     * @param ability the vehicle ability to be pressed
     * @param access the server access for thread operations
     */
    private static void handleVehiclePress(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle, 
                                         @NotNull AbstractVehicleAbility ability, @NotNull ServerAccess access) {
        Objects.requireNonNull(player, "Player entity cannot be null");
        Objects.requireNonNull(vehicle, "Vehicle cannot be null");
        Objects.requireNonNull(ability, "Ability cannot be null");
        Objects.requireNonNull(access, "Server access cannot be null");
        
        switch (ability.getType()) {
            case TOGGLE:
                try {
                    // Active state and remaining cooldown are read from the vehicle, while the
                    // cooldown and duration passed to setActive come from ability.cooldown(player)
                    // and ability.duration(player).
                    var toggled = AbstractVehicleAbility.isActive(vehicle, ability.getId());
                    if (toggled) {
                        AbstractVehicleAbility.setActive(vehicle, ability.getId(), ability.cooldown(player), false);
                        ability.toggleOffEvent(player, vehicle);
                    } else {
                        // An inactive toggle with cooldown left does nothing and sends no message.
                        if (ability.getCooldown(vehicle) <= 0) {
                            AbstractVehicleAbility.setActive(vehicle, ability.getId(), ability.duration(player), true);
                            ability.toggleOnEvent(player, vehicle);
                        }
                    }
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error toggling ability: " + ability.getId(), e);
                }
                break;
            case HOLD:
                // Execute on the server thread to ensure thread safety
                if (access.runtime() != null) {
                    try {
                        // Only the player and the id are passed to startHoldingDown, not the
                        // vehicle, matching the stopHolding call on release.
                        access.runtime().method_40000(() -> AbstractVehicleAbility.startHoldingDown(player, ability.getId()));
                    } catch (Exception e) {
                        Thematic.LOGGER.error("Error starting ability hold: " + ability.getId(), e);
                    }
                }
                break;
            case PRESS:
                // Execute on the server thread to ensure thread safety
                if (access.runtime() != null) {
                    try {
                        // The press receives both the rider and the vehicle, and it runs only when
                        // a runtime is present.
                        access.runtime().method_40000(() ->
                                ability.press(player, vehicle));
                    } catch (Exception e) {
                        Thematic.LOGGER.error("Error pressing ability: " + ability.getId(), e);
                    }
                }
                break;
            case PASSIVE:
                // Passive abilities don't need to handle button presses
                Thematic.LOGGER.debug("Received press for passive ability: " + ability.getId());
                break;
        }
    }

    /**
     * Calculates the climbing vector for ClimbingAbility.
     * 
     * <p>This method computes the upward movement vector for climbing abilities
     * from the player's current velocity and movement speed.</p>
     * 
     * @param player the player performing the climbing action
     * @param vec3d the current velocity vector
     * @return the modified climbing vector, the unchanged velocity if calculation fails,
     *         or null if an argument is null
     */
    @Nullable
    private static class_243 getClimbingVector(@Nullable class_3222 player, @Nullable class_243 vec3d) {
        // A null argument returns null, which the climbing handler treats as "leave the velocity
        // unchanged".
        if (player == null || vec3d == null) {
            return null;
        }
        
        try {
            float speed = player.method_6029();
            double factor = 0.49;
            // Example: with method_6029() at 0.1, verticalSpeed is about 0.049, so a velocity of
            // (0.2, -0.08, 0) becomes about (0.2, -0.031, 0).
            double verticalSpeed = speed * factor;

            // Only Y changes, so the horizontal motion is kept and the upward push is added to
            // whatever vertical velocity is already there.
            class_243 climbingVec = new class_243(vec3d.field_1352, vec3d.field_1351 + verticalSpeed, vec3d.field_1350);
            return climbingVec;
        } catch (Exception e) {
            Thematic.LOGGER.error("Error calculating climbing vector", e);
            // On failure the unchanged velocity comes back, so the caller still calls method_18799
            // with it and still sets both flags.
            return vec3d;
        }
    }
}

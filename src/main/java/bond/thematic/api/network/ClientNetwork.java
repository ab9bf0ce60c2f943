package bond.thematic.api.network;

import bond.thematic.api.network.packet.C2SClimbingMovement;
import bond.thematic.api.network.packet.C2SJoinPacket;
import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.api.network.packet.S2CChooseStarter;
import bond.thematic.api.network.packet.S2CClimbing;
import bond.thematic.api.network.packet.S2CHeatVisionParticle;
import bond.thematic.api.network.packet.S2CHideBone;
import bond.thematic.api.network.packet.S2CJoinServer;
import bond.thematic.api.network.packet.S2CPlayerAttribute;
import bond.thematic.api.network.packet.S2CRequestReload;
import bond.thematic.api.network.packet.S2CStatGamerulePacket;
import bond.thematic.api.network.packet.S2CSyncArmorsPacket;
import bond.thematic.api.network.packet.S2CSyncDampenerDataPacket;
import bond.thematic.api.network.packet.S2CUpdateStats;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.player.StarterComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.BoneHidingSystem;
import bond.thematic.mod.block.PowerDampenerData;
import bond.thematic.mod.screen.WelcomeScreen;

import com.vicmatskiv.pointblank.client.ClientEventHandler;
import com.vicmatskiv.pointblank.item.GunItem;

import io.wispforest.owo.network.ClientAccess;

import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2481;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_642;
import net.minecraft.class_703;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vazkii.patchouli.client.book.gui.GuiBook;

/**
 * Attaches the client-side handlers for the clientbound packets that
 * ThematicNetwork.registerPackets registers as deferred, plus the raw armor-sync receiver and a
 * join hook.
 */
public class ClientNetwork {

    public static void init() {
        // Without the channel nothing can be attached, so init logs and returns, leaving every
        // handler below unregistered, instead of throwing.
        if (ThematicNetwork.THEMATIC_NETWORK == null) {
            Thematic.LOGGER.error("Cannot initialize client networking: THEMATIC_NETWORK is null");
            return;
        }
        
        // The id is resolved in the receiving player's world; an id that is not loaded there, or
        // that belongs to a non-living entity, is ignored.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CHideBone.class, (message, access) -> {
            int entityID = message.entityID();
            class_1297 modifiedEntity = access.player().method_37908().method_8469(entityID);
            if (modifiedEntity instanceof class_1309 living) {
                BoneHidingSystem.INSTANCE.hideBonesTemporary(living, message.bones(), message.ticks());
            }

        });

        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CAnimPacket.class, AnimationPacketHandler::handlePacket);
        
        // Only the local player is handled, and only while starters are enabled in config.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CChooseStarter.class, (message, access) -> {
            class_310 client = class_310.method_1551();
            if (client == null) return;

            if (client.field_1724 == null || access.player() != client.field_1724 || !Thematic.config.startersEnabled()) {
                return;
            }

            // The component is read before the sync call, and the queued task below reads it
            // later.
            StarterComponent starterComponent = EntityComponents.STARTERS.get(client.field_1724);
            EntityComponents.STARTERS.sync(client.field_1724);

            // Screen changes are queued through method_20493 rather than made directly in the
            // handler.
            client.method_20493(() -> {
                // When b() is true the welcome screen opens regardless. Otherwise it opens only if
                // no starter is selected and neither a welcome screen nor a Patchouli book is
                // already open, so an open book is not replaced and the screen is not stacked on
                // itself.
                if (message.b() ) {
                    client.method_1507(new WelcomeScreen());
                } else {
                    if(!starterComponent.hasSelectedStarter() && (!(client.field_1755 instanceof WelcomeScreen)) && (!(client.field_1755 instanceof GuiBook))){
                        client.method_1507(new WelcomeScreen());
                    }
                }
            });
        });
        
        // Leaves the current world, puts up a new multiplayer screen, then connects. The connect
        // call is given whatever screen was just set, so the screen must be set first.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CJoinServer.class, (message, access) -> {
            if (message == null || access == null || access.runtime() == null) {
                Thematic.LOGGER.warn("Received null parameters in S2CJoinServer handler");
                return;
            }

            String serverIP = message.serverIP();
            if (serverIP == null || serverIP.isEmpty()) {
                Thematic.LOGGER.warn("Received empty or null server IP");
                return;
            }

            // "Thematic Server" is only a label; the address string is what gets parsed below.
            class_642 serverInfo = new class_642("Thematic Server", serverIP, false);

            if (access.player() != null && access.player().method_37908() != null) {
                access.player().method_37908().method_8525();
            }

            access.runtime().method_18099();
            class_437 multiplayerScreen = new class_500(new class_442());
            access.runtime().method_1507(multiplayerScreen);

            // If the address cannot be parsed, the client stays on the multiplayer screen without
            // connecting.
            class_639 serverAddress = class_639.method_2950(serverInfo.field_3761);
            if (serverAddress != null) {
                class_412.method_36877(
                        access.runtime().field_1755,
                        access.runtime(),
                        serverAddress,
                        serverInfo,
                        false
                );
            }
        });
        
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CPlayerAttribute.class, (message, access) -> {
            if (message == null || message.armorStack() == null || message.compound() == null) {
                Thematic.LOGGER.warn("Received null parameters in S2CPlayerAttribute handler");
                return;
            }

            message.armorStack().method_7980(message.compound());
        });

        // The packet supplies only the position; the block state and the small upward velocity of
        // 0.01 are fixed here. Errors while spawning are logged and dropped.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CHeatVisionParticle.class, (message, access) -> {
            if (message == null || access == null || access.runtime() == null 
                    || access.runtime().field_1713 == null || message.blockPos() == null) {
                Thematic.LOGGER.warn("Received null parameters in S2CHeatVisionParticle handler");
                return;
            }

            class_2394 effect = new class_2388(
                    class_2398.field_11217,
                    class_2246.field_10272.method_9564()
            );

            try {
                class_703 particle = access.runtime().field_1713.method_3056(
                        effect,
                        message.blockPos().x,
                        message.blockPos().y,
                        message.blockPos().z,
                        0, 0.01, 0
                );
                
                if (particle != null) {
                    // 20 is passed through method_3077 on every particle spawned here.
                    particle.method_3077(20);
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to spawn heat vision particle", e);
            }
        });
        
        // The client world is searched by entity id first. If nothing is found, the player is
        // looked up by UUID through the server from method_1576, when one exists. UUID.fromString
        // throws on a malformed string, and nothing here catches it.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CUpdateStats.class, (message, access) -> {
            class_746 player = access.player();
            if (player == null || player.method_37908() == null) return;

            class_1297 modifiedEntity = player.method_37908().method_8469(message.entityId());
            if (modifiedEntity == null) {
                class_1132 server = access.runtime().method_1576();
                if (server != null) {
                    modifiedEntity = server.method_3760().method_14602(UUID.fromString(message.playerUUID()));
                }
            }
            if (modifiedEntity instanceof class_1309 livingEntity) {
                ThematicHelper.applyStatModifiers(livingEntity);
            }
        });
        
        // Overwrites either the minimum or the maximum of a registered stat, chosen by minimum().
        // The field changes on the registry's Stat object, so every later read of that stat sees
        // it.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CStatGamerulePacket.class, (message, access) -> {
            if (message == null || access == null || message.identifier() == null || message.identifier().isEmpty()) {
                Thematic.LOGGER.warn("Received null parameters in S2CStatGamerulePacket handler");
                return;
            }

            // A malformed identifier yields null here, and the packet is dropped with a warning.
            class_2960 id = class_2960.method_12829(message.identifier());
            if (id == null) {
                Thematic.LOGGER.warn("Invalid identifier format: {}", message.identifier());
                return;
            }

            Stat stat = StatRegistry.getStat(id);

            if (stat == null) {
                Thematic.LOGGER.warn("Unknown stat: {}", id);
                return;
            }

            if (message.minimum()) {
                stat.minimum = message.value();
            } else {
                stat.maximum = message.value();
            }

        });
        
        // Armor sync uses a raw Fabric receiver on SYNC_ARMORS, not the owo channel. A failure is
        // logged, and the handlers after it are still registered.
        try {
            ClientPlayNetworking.registerGlobalReceiver(ThematicNetwork.SYNC_ARMORS, new S2CSyncArmorsPacket());
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to register armor sync packet handler", e);
        }
        
        // The stack in the message is only checked for being non-empty. The reload uses the
        // player's own main-hand stack, and only when it holds a GunItem.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CRequestReload.class, (message, access) -> {
            if (message == null || access == null || access.player() == null || message.gunStack() == null || message.gunStack().method_7960()) {
                Thematic.LOGGER.warn("Received null parameters in S2CRequestReload handler");
                return;
            }

            try {
                class_1799 mainHandStack = access.player().method_6118(class_1304.field_6173);
                if (mainHandStack == null || mainHandStack.method_7960()) {
                    return;
                }

                class_1792 item = mainHandStack.method_7909();
                if (item instanceof GunItem gunItem) {
                    ((class_304) ClientEventHandler.RELOAD_KEY.get()).method_23481(true);
                    gunItem.tryReload(access.player(), mainHandStack);
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Error processing reload request", e);
            }
        });
        
        // Only players found in the client world as class_746 are handled. Those for which
        // method_24828 is true are skipped, so climbing is only re-evaluated otherwise.
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CClimbing.class, (message, access) -> {
            if (message == null || access == null || message.uuid() == null) {
                Thematic.LOGGER.warn("Received null parameters in S2CClimbing handler");
                return;
            }

            class_746 clientPlayer = getPlayerByUUID(access, message.uuid());
            
            if (clientPlayer == null || clientPlayer.method_24828()) {
                return;
            }
            
            processClimbing(clientPlayer);
        });
        
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CSyncDampenerDataPacket.class, 
                (message, access) -> {
                    PowerDampenerData.handleSync(message);
        });

        // On every join, this sends the player UUID and name, a system string, the field_1887
        // entries and all loaded mod ids, each list comma-joined. The system string has the form
        // "os: Linux 6.1\nprocessor: amd64 x8".
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SJoinPacket(
                client.field_1724.method_5667().toString(), client.field_1724.method_5477().getString(),
                "os: " + System.getProperty("os.name") + " " + System.getProperty("os.version")
                        + "\nprocessor: " + System.getProperty("os.arch") + " x" + Runtime.getRuntime().availableProcessors(),
                String.join(",", client.field_1690.field_1887),
                FabricLoader.getInstance().getAllMods().stream().map(mod -> mod.getMetadata().getId()).collect(Collectors.joining(",")))));
    }
    
    /**
     * Traces 1.25 blocks from the player. When it hits a block for which method_26212 holds and
     * jump input is held, the server is told, "climbing" is set to field_21027 and the player is
     * turned to the wall. Every other outcome sets field_21026.
     */
    private static void processClimbing(@NotNull class_746 clientPlayer) {
        Objects.requireNonNull(clientPlayer, "Client player cannot be null");
        
        final boolean isJumping = clientPlayer.field_3913.field_3904;
        class_1937 world = clientPlayer.method_37908();
        
        if (world == null) return;
        
        class_239 hitResult = clientPlayer.method_5745(1.25D, 0.0F, false);

        if (hitResult != null && hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHitResult = (class_3965) hitResult;
            
            class_2338 blockPos = blockHitResult.method_17777();
            if (blockPos == null) {
                setNotClimbing(clientPlayer);
                return;
            }
            
            class_2680 state = world.method_8320(blockPos);
            if (state == null) {
                setNotClimbing(clientPlayer);
                return;
            }
            
            boolean isSolidBlock = state.method_26212(world, blockPos);
            
            // The server message is sent only when the channel exists. The local flag and rotation
            // change either way.
            if (isSolidBlock && isJumping) {
                if (ThematicNetwork.THEMATIC_NETWORK != null && ThematicNetwork.THEMATIC_NETWORK.clientHandle() != null) {
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SClimbingMovement());
                }
                
                AbilityDataComponent abilityData = AbilityUtils.data(clientPlayer);
                if (abilityData != null) {
                    abilityData.set("climbing", class_2481.field_21027);
                }
                
                // Turn the player to face the wall being climbed
                class_2350 facing = blockHitResult.method_17780().method_10153();
                float yaw = facing.method_10144();
                float pitch = 0.0F;

                clientPlayer.method_36456(yaw);
                clientPlayer.method_36457(pitch);

                clientPlayer.field_5982 = yaw;
                clientPlayer.field_6004 = pitch;
            } else {
                setNotClimbing(clientPlayer);
            }
        } else {
            setNotClimbing(clientPlayer);
        }
    }
    
    /**
     * A null player is a no-op.
     */
    private static void setNotClimbing(@Nullable class_746 clientPlayer) {
        if (clientPlayer == null) {
            return;
        }
        
        AbilityDataComponent abilityData = AbilityUtils.data(clientPlayer);
        if (abilityData != null) {
            abilityData.set("climbing", class_2481.field_21026);
        }
    }
    
    /**
     * Returns null when the access, runtime, world or UUID is missing, or when the UUID belongs to
     * a player that is not a class_746.
     */
    @Nullable
    public static class_746 getPlayerByUUID(@Nullable ClientAccess access, @Nullable UUID uuid) {
        if (access == null || access.runtime() == null || access.runtime().field_1687 == null || uuid == null) {
            return null;
        }
        
        class_1657 player = access.runtime().field_1687.method_18470(uuid);
        return (player instanceof class_746) ? (class_746) player : null;
    }
}

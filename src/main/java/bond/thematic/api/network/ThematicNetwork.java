package bond.thematic.api.network;

import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.api.network.packet.S2CChooseStarter;
import bond.thematic.api.network.packet.S2CClimbing;
import bond.thematic.api.network.packet.S2CHeatVisionParticle;
import bond.thematic.api.network.packet.S2CHideBone;
import bond.thematic.api.network.packet.S2CJoinServer;
import bond.thematic.api.network.packet.S2CPlayerAttribute;
import bond.thematic.api.network.packet.S2CRequestReload;
import bond.thematic.api.network.packet.S2CStatGamerulePacket;
import bond.thematic.api.network.packet.S2CSyncDampenerDataPacket;
import bond.thematic.api.network.packet.S2CUpdateStats;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Constants;
import bond.thematic.mod.Thematic;

import io.wispforest.owo.network.OwoNetChannel;
import io.wispforest.owo.particles.systems.ParticleSystemController;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class ThematicNetwork {

    private static final String MOD_ID = "thematic";

    public static final OwoNetChannel THEMATIC_NETWORK = OwoNetChannel.create(class_2960.method_43902("thematic", "main"));
    
    public static final ParticleSystemController ABILITY_PARTICLES = createParticleController();
    
    private static ParticleSystemController createParticleController() {
        try {
            return new ParticleSystemController(createIdentifier("ability_particles"));
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to create ability particles controller", e);
            return null;
        }
    }

    public static final class_2960 SYNC_ARMORS = createIdentifier("update_armors");
    
    @NotNull
    private static class_2960 createIdentifier(@NotNull String path) {
        if (MOD_ID == null || MOD_ID.isEmpty()) {
            throw new IllegalStateException("Mod ID is null or empty");
        }
        
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Identifier path cannot be null or empty");
        }
        
        return class_2960.method_43902(MOD_ID, path);
    }

    public static void initServer() {
        try {
            registerPackets();
            ServerNetwork.init();
            Thematic.LOGGER.debug("Server networking initialized successfully");
            
            ServerPlayNetworking.registerGlobalReceiver(Constants.FALL_DISTANCE, (server, player, handler, buf, responseSender) -> {
                float fallDistance = buf.readFloat();
                server.execute(() -> {
                    if (AbilityUtils.hasAbility(player, "acrobatics")) {
                        player.field_6017 = fallDistance;
                    }
                });
            });
            
            ServerPlayNetworking.registerGlobalReceiver(Constants.WALL_JUMP, (server, player, handler, buf, responseSender) -> {
                boolean didWallJump = buf.readBoolean();
                server.execute(() -> {
                    if (didWallJump) {
                        player.method_7322(0.8f);
                    }
                });
            });
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to initialize server networking", e);
        }
    }
    
    private static void registerPackets() {
        safeRegisterPacket(S2CAnimPacket.class, "anim packet");
        safeRegisterPacket(S2CHideBone.class, "hide bones");
        safeRegisterPacket(S2CChooseStarter.class, "choose starter");
        safeRegisterPacket(S2CClimbing.class, "climbing");
        safeRegisterPacket(S2CHeatVisionParticle.class, "heat vision particle");
        safeRegisterPacket(S2CJoinServer.class, "join server");
        safeRegisterPacket(S2CPlayerAttribute.class, "player attribute");
        safeRegisterPacket(S2CRequestReload.class, "reqeust reload");
        safeRegisterPacket(S2CStatGamerulePacket.class, "stat gamerules");
        safeRegisterPacket(S2CSyncDampenerDataPacket.class, "sync dampener");
        safeRegisterPacket(S2CUpdateStats.class, "update stats");
    }
    
    private static <R extends Record> void safeRegisterPacket(Class<R> packetClass, String packetName) {
        try {
            THEMATIC_NETWORK.registerClientboundDeferred(packetClass);
            Thematic.LOGGER.debug("Registered {} packet", packetName);
        } catch (Exception e) {
            Thematic.LOGGER.debug("Failed to register {} packet", packetName, e);
        }
    }

    public static void initClient() {
        try {
            ClientNetwork.init();
            Thematic.LOGGER.debug("Client networking initialized successfully");
        } catch (Exception e) {
            Thematic.LOGGER.debug("Failed to initialize client networking", e);
        }
    }
}

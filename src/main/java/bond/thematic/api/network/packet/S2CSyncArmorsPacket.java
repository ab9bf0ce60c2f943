/*
 * Handles a client play-channel payload holding a sequence of armor entries, each an identifier
 * string, an alt flag and an ArmorCodec, read until the buffer has no readable bytes. Parsing
 * happens directly in receive, while each registry update is queued with client.execute. A queued
 * task looks up the alt or regular ArmorRegistry entry, leaves entries whose codec has a parent
 * unchanged, and otherwise calls ArmorRegistry.loadArmorCodec.
 */
package bond.thematic.api.network.packet;

import bond.thematic.api.registries.armors.armor.ArmorCodec;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.network.ResourceByteBuf;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.jetbrains.annotations.NotNull;

public class S2CSyncArmorsPacket implements ClientPlayNetworking.PlayChannelHandler {


    @Override
    public void receive(@NotNull class_310 client, @NotNull class_634 handler, @NotNull class_2540 buf, @NotNull PacketSender responseSender) {
        if (client == null || handler == null || buf == null || responseSender == null) {
            Thematic.LOGGER.error("Received null parameters in S2CSyncArmorsPacket");
            return;
        }

        // Wraps the raw buffer so readCodec can decode ArmorCodec.CODEC values from it.
        final ResourceByteBuf resourceByteBuf = new ResourceByteBuf(buf);
        
        try {
            // Reads continue until the buffer is drained. Any read exception ends the whole loop
            // in the outer catch, while tasks already handed to client.execute for earlier entries
            // stay queued.
            while (resourceByteBuf.isReadable()) {

                final String identifier = resourceByteBuf.method_19772();
                if (identifier == null || identifier.isEmpty()) {
                    Thematic.LOGGER.warn("Received empty or null armor identifier");
                    continue;
                }

                final boolean isAlt = resourceByteBuf.readBoolean();

                ArmorCodec armorCodec = resourceByteBuf.readCodec(ArmorCodec.CODEC);
                if (armorCodec == null) {
                    Thematic.LOGGER.warn("Received null armor codec for " + identifier);
                    continue;
                }

                final ArmorCodec syncedCodec = armorCodec;
                client.execute(() -> {
                    try {
                        // isAlt selects getAlt or getArmor. An identifier with no entry is only
                        // logged at debug level, so nothing is created for it.
                        ThematicArmor thematicArmor = isAlt ? ArmorRegistry.getAlt(identifier) : ArmorRegistry.getArmor(identifier);
                        if (thematicArmor != null) {

                            // Inherited entries are not reloaded from the synced codec.
                            if (syncedCodec.hasParent()) {
                                Thematic.LOGGER.debug("Skipping sync for inherited armor: {} (has parent: {})", 
                                    identifier, syncedCodec.parent());
                                return;
                            }
                            
                            ArmorRegistry.loadArmorCodec(syncedCodec, thematicArmor, isAlt);
                            return;
                        }

                        Thematic.LOGGER.debug("No existing armor found for " + identifier + (isAlt ? " (alt)" : ""));
                    } catch (Exception exception) {
                        // Errors inside a queued task are caught here, apart from read errors, so
                        // a failed load for one entry does not affect the tasks for the others.
                        Thematic.LOGGER.error("Failed to receive suit data", exception);
                    }
                });
            }
        } catch (Exception exception) {
            Thematic.LOGGER.error("Failed to receive suit data", exception);
        }
    }
}

/*
 * Defines four tracked-data handlers for collection types used by entities and registers them in a
 * static block, so they enter the registry once the class loads. Each handler pairs a
 * CustomPacketByteBuf writer with its matching reader, so both must agree on the byte layout.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.armors.trail.LightningData;
import bond.thematic.api.registries.network.CustomPacketByteBuf;
import bond.thematic.mod.entity.living.SpeedLineEntity;

import java.util.LinkedList;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2540;
import net.minecraft.class_2941;
import net.minecraft.class_2943;
import net.minecraft.class_2960;

public class ThematicDataHandlerRegistry {

    public static final class_2941<LinkedList<SpeedLineEntity>> SPEED_LINES = class_2941.method_43242((buf, value) -> {
        CustomPacketByteBuf.writeSpeedLines((class_2540) buf, value);
    }, CustomPacketByteBuf::readSpeedLines);

    public static final class_2941<LinkedList<LightningData>> LIGHTNING_DATA = class_2941.method_43242((buf, value) -> {
        CustomPacketByteBuf.writeLightningData((class_2540) buf, value);
    }, CustomPacketByteBuf::readLightningData);

    public static final class_2941<ConcurrentHashMap<class_2960, Integer>> STATS = class_2941.method_43242((buf, value) -> {
        CustomPacketByteBuf.writeStats((class_2540) buf, value);
    }, CustomPacketByteBuf::readStats);

    public static final class_2941<TreeMap<String, Integer>> SORTED_INTEGER = class_2941.method_43242((buf, value) -> {
        CustomPacketByteBuf.writeOrdered((class_2540) buf, value);
    }, CustomPacketByteBuf::readOrdered);

    static {
        // Registration order sets each handler's id, so it must be identical on client and server.
        class_2943.method_12720(SPEED_LINES);
        class_2943.method_12720(LIGHTNING_DATA);
        class_2943.method_12720(STATS);
        class_2943.method_12720(SORTED_INTEGER);
    }
}

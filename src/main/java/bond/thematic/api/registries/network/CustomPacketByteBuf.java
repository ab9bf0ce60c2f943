/*
 * Static helpers write lists and maps to a class_2540 and read them back. Speed line and lightning
 * lists travel as an int count followed by one compound holding element0, element1 and so on. Stat
 * maps travel as a count followed by key and int pairs. Each read method must consume the same
 * fields in the same order as its write method.
 */
package bond.thematic.api.registries.network;

import bond.thematic.api.registries.armors.trail.LightningData;
import bond.thematic.mod.entity.living.SpeedLineEntity;

import io.netty.buffer.ByteBuf;

import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class CustomPacketByteBuf extends class_2540 {

    public CustomPacketByteBuf(ByteBuf parent) {
        super(parent);
    }

    /**
     * The count is written before the compound, and readSpeedLines relies on that order.
     */
    public static void writeSpeedLines(class_2540 packetByteBuf, LinkedList<SpeedLineEntity> list) {
        packetByteBuf.writeInt(list.size()); // Write the size of the list
        class_2487 compound = new class_2487();

        int offset = 0;
        for (SpeedLineEntity element : list) {
            class_2487 elementNBT = element.method_5647(new class_2487());
            // Keys are numbered from 0 in list order; e.g. a three-item list yields element0 to
            // element2.
            compound.method_10566("element" + offset++, elementNBT);
        }
        packetByteBuf.method_10794(compound);
    }

    public static LinkedList<SpeedLineEntity> readSpeedLines(class_2540 packetByteBuf) {
        LinkedList<SpeedLineEntity> list = new LinkedList<>();
        int size = packetByteBuf.readInt();
        class_2487 compound = packetByteBuf.method_10798();
        // Clamps the count to the number of keys in the compound, or to 0 when no compound was
        // read; e.g. a count of 5 with 3 keys reads 3 elements.
        size = Math.min(size, compound == null ? 0 : compound.method_10546());
        for (int i = 0; i < size; i++) {
            // Each entity is created empty and then filled from its compound through method_5651.
            SpeedLineEntity speedLine = new SpeedLineEntity();
            speedLine.method_5651(compound.method_10562("element" + i));
            list.add(speedLine);
        }
        return list;
    }

    public static void writeLightningData(class_2540 packetByteBuf, LinkedList<LightningData> list) {
        packetByteBuf.writeInt(list.size());
        class_2487 compound = new class_2487();

        int offset = 0;
        for (LightningData element : list) {
            class_2487 elementNBT = element.writeNBT(new class_2487());
            compound.method_10566("element" + offset++, elementNBT);
        }
        packetByteBuf.method_10794(compound);
    }

    public static LinkedList<LightningData> readLightningData(class_2540 packetByteBuf) {
        LinkedList<LightningData> list = new LinkedList<>();
        int size = packetByteBuf.readInt();
        class_2487 compound = packetByteBuf.method_10798();
        // Uses the same clamp as readSpeedLines, so a shorter compound limits how many entries are
        // read.
        size = Math.min(size, compound == null ? 0 : compound.method_10546());
        for (int i = 0; i < size; i++) {
            LightningData lightningData = new LightningData(null, 0.0, 0.0, 0.0);
            lightningData = LightningData.readNBT(compound.method_10562("element" + i));
            list.add(lightningData);
        }
        return list;
    }

    public static void writeStats(class_2540 packetByteBuf, ConcurrentHashMap<class_2960, Integer> stats) {
        // Entries go out in the map's iteration order, and the reader puts them into a map, so
        // their order does not matter.
        packetByteBuf.writeInt(stats.size());
        for (Map.Entry<class_2960, Integer> entry : stats.entrySet()) {
            packetByteBuf.method_10812(entry.getKey());
            packetByteBuf.writeInt(entry.getValue());
        }
    }

    public static ConcurrentHashMap<class_2960, Integer> readStats(class_2540 packetByteBuf) {
        ConcurrentHashMap<class_2960, Integer> stats = new ConcurrentHashMap<>();
        int size = packetByteBuf.readInt();
        for (int i = 0; i < size; i++) {
            class_2960 statIdentifier = packetByteBuf.method_10810();
            int value = packetByteBuf.readInt();
            // The int is read before this check, so a null key still leaves the buffer aligned for
            // the next pair.
            if (statIdentifier != null) {
                stats.put(statIdentifier, value);
            }
        }
        return stats;
    }

    public static void writeOrdered(class_2540 packetByteBuf, TreeMap<String, Integer> stats) {
        packetByteBuf.writeInt(stats.size());
        // A TreeMap iterates keys in sorted order, so entries are written sorted by key.
        for (Map.Entry<String, Integer> entry : stats.entrySet()) {
            packetByteBuf.method_10814(entry.getKey());
            packetByteBuf.writeInt(entry.getValue());
        }
    }

    public static TreeMap<String, Integer> readOrdered(class_2540 packetByteBuf) {
        TreeMap<String, Integer> stats = new TreeMap<>();
        int size = packetByteBuf.readInt();
        for (int i = 0; i < size; i++) {
            String statIdentifier = packetByteBuf.method_19772();
            int value = packetByteBuf.readInt();
            if (statIdentifier != null) {
                stats.put(statIdentifier, value);
            }
        }
        return stats;
    }
}

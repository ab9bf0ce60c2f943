/*
 * Client-to-server payload pairing an identifier named index with an alt flag.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_2960;

public record C2SSelectBench(class_2960 index, boolean isAlt) {}

/*
 * Server-to-client payload carrying a single item stack named gunStack.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_1799;

public record S2CRequestReload(class_1799 gunStack) {}

/*
 * Server-to-client payload pairing an armor item stack with a class_2487 compound.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public record S2CPlayerAttribute(class_1799 armorStack, class_2487 compound) {}

/*
 * Client-to-server payload carrying a pressed flag and a list of ability strings.
 */
package bond.thematic.api.network.packet;

import java.util.List;

public record C2SAbility(boolean isPressed, List<String> abilities) {}

/*
 * Asks listeners for a color override: the first non-null Integer ends the loop and is returned.
 * Null means no listener claimed it, and EntityMixin then lets getTeamColorValue run normally.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;

public interface TeamColorCallback {
    Event<TeamColorCallback> EVENT = EventFactory.createArrayBacked(TeamColorCallback.class, listeners -> entity -> {
        for (TeamColorCallback listener : listeners) {
            Integer color = listener.interact(entity);
            if (color != null) {
                return color;
            }
        }
        return null;
    });

    Integer interact(class_1297 entity);
}

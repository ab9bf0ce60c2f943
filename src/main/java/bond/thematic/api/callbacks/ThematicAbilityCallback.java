/*
 * Declares two separate events, one for toggling an ability on and one for toggling it off, built
 * by the same factory so both behave alike. Every listener gets the entity and the ability in
 * order, and no result is returned. Because each field calls create on its own, a listener
 * registered on one event never fires for the other.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.ability.ThematicAbility;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface ThematicAbilityCallback {
    Event<ThematicAbilityCallback> ABILITY_TOGGLE_ON_EVENT = create();
    Event<ThematicAbilityCallback> ABILITY_TOGGLE_OFF_EVENT = create();

    private static Event<ThematicAbilityCallback> create() {
        return EventFactory.createArrayBacked(ThematicAbilityCallback.class, listeners -> (entity, ability) -> {
            for (ThematicAbilityCallback listener : listeners) {
                listener.interact(entity, ability);
            }
        });
    }

    void interact(class_1309 entity, ThematicAbility ability);
}

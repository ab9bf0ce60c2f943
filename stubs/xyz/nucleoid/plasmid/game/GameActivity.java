// Stand-in for plasmid's GameActivity: one stage of a game space and the listeners it registered.
package xyz.nucleoid.plasmid.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xyz.nucleoid.stimuli.event.StimulusEvent;

public final class GameActivity {
    private final GameSpace gameSpace;
    private final Map<StimulusEvent<?>, List<Object>> listeners = new HashMap<>();

    public GameActivity(GameSpace gameSpace) {
        this.gameSpace = gameSpace;
    }

    public GameSpace getGameSpace() {
        return this.gameSpace;
    }

    public <T> void listen(StimulusEvent<T> event, T listener) {
        this.listeners.computeIfAbsent(event, e -> new ArrayList<>()).add(listener);
    }

    public <T> List<T> getListeners(StimulusEvent<T> event) {
        List<T> result = new ArrayList<>();
        for (Object listener : this.listeners.getOrDefault(event, List.of())) {
            result.add(event.getListenerType().cast(listener));
        }
        return result;
    }
}

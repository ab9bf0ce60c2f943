// Stand-in for plasmid's GameActivityEvents: an activity is enabled, ticked each server tick, and destroyed when the game closes.
package xyz.nucleoid.plasmid.game.event;

import xyz.nucleoid.plasmid.game.GameCloseReason;
import xyz.nucleoid.stimuli.event.StimulusEvent;

public final class GameActivityEvents {
    public static final StimulusEvent<Enable> ENABLE = StimulusEvent.create(Enable.class);
    public static final StimulusEvent<Tick> TICK = StimulusEvent.create(Tick.class);
    public static final StimulusEvent<Destroy> DESTROY = StimulusEvent.create(Destroy.class);

    private GameActivityEvents() {
    }

    public interface Enable {
        void onEnable();
    }

    public interface Tick {
        void onTick();
    }

    public interface Destroy {
        void onDestroy(GameCloseReason reason);
    }
}

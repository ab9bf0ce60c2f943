// Stand-in for stimuli's PlayerDeathEvent: a player in a game is about to die; FAIL cancels the death.
package xyz.nucleoid.stimuli.event.player;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_3222;
import xyz.nucleoid.stimuli.event.StimulusEvent;

public interface PlayerDeathEvent {
    StimulusEvent<PlayerDeathEvent> EVENT = StimulusEvent.create(PlayerDeathEvent.class);

    class_1269 onDeath(class_3222 player, class_1282 source);
}

// Stand-in for stimuli's PlayerDamageEvent: a player in a game is about to take damage; FAIL cancels it.
package xyz.nucleoid.stimuli.event.player;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_3222;
import xyz.nucleoid.stimuli.event.StimulusEvent;

public interface PlayerDamageEvent {
    StimulusEvent<PlayerDamageEvent> EVENT = StimulusEvent.create(PlayerDamageEvent.class);

    class_1269 onDamage(class_3222 player, class_1282 source, float amount);
}

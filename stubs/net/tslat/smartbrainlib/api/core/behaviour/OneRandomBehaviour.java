// Stand-in for SmartBrainLib's OneRandomBehaviour: starts one child behaviour picked at random among those that can start.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public class OneRandomBehaviour<E extends class_1309> extends GroupBehaviour<E> {
    @SafeVarargs
    public OneRandomBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> extendedBehaviours) {
        List<ExtendedBehaviour<? super E>> shuffled = new ArrayList<>(extendedBehaviours);
        // Children get equal chances here; SmartBrainLib's version can weight them.
        Collections.shuffle(shuffled);
        for (ExtendedBehaviour<? super E> behaviour : shuffled) {
            if (behaviour.method_18922(level, entity, gameTime))
                return behaviour;
        }
        return null;
    }
}

// Stand-in for SmartBrainLib's FirstApplicableBehaviour: starts the first child behaviour that can start.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public class FirstApplicableBehaviour<E extends class_1309> extends GroupBehaviour<E> {
    @SafeVarargs
    public FirstApplicableBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> extendedBehaviours) {
        for (ExtendedBehaviour<? super E> behaviour : extendedBehaviours) {
            if (behaviour.method_18922(level, entity, gameTime))
                return behaviour;
        }
        return null;
    }
}

// Stand-in for GeckoLib's GeoBlockEntity: an animated block entity whose data and triggers go to its own manager.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.SerializableDataTicket;

public interface GeoBlockEntity extends GeoAnimatable {
    default <D> D getAnimData(SerializableDataTicket<D> dataTicket) {
        return getAnimatableInstanceCache().getManagerForId(0).getData(dataTicket);
    }

    default <D> void setAnimData(SerializableDataTicket<D> dataTicket, D data) {
        getAnimatableInstanceCache().getManagerForId(0).setData(dataTicket, data);
    }

    /**
     * Records the trigger and runs it on this side at once, where GeckoLib sends a trigger made on
     * the server to clients by packet.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().recordTriggeredAnimation(0, controllerName, animName);
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).stopTriggeredAnimation(controllerName, animName);
    }
}

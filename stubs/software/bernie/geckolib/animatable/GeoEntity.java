// Stand-in for GeckoLib's GeoEntity: an animated entity whose data and triggers go to its own manager.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.SerializableDataTicket;

public interface GeoEntity extends GeoAnimatable {
    default <D> D getAnimData(SerializableDataTicket<D> dataTicket) {
        return getAnimatableInstanceCache().getManagerForId(geoInstanceId()).getData(dataTicket);
    }

    default <D> void setAnimData(SerializableDataTicket<D> dataTicket, D data) {
        getAnimatableInstanceCache().getManagerForId(geoInstanceId()).setData(dataTicket, data);
    }

    /**
     * Records the trigger and runs it locally, where GeckoLib sends a server-side trigger to
     * clients tracking the entity by packet.
     */
    default void triggerAnim(String controllerName, String animName) {
        long id = geoInstanceId();
        getAnimatableInstanceCache().recordTriggeredAnimation(id, controllerName, animName);
        getAnimatableInstanceCache().getManagerForId(id).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(geoInstanceId()).stopTriggeredAnimation(controllerName, animName);
    }

    @Override
    default double getTick(Object entity) {
        return entity instanceof class_1297 e ? e.field_6012 : 0;
    }

    private long geoInstanceId() {
        return this instanceof class_1297 entity ? entity.method_5628() : 0;
    }
}

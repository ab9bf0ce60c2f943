// Stand-in for GeckoLib's GeckoLibUtil: makes instance caches and keeps the registered data tickets and synced animatables.
package software.bernie.geckolib.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.InstancedAnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.network.SerializableDataTicket;

public final class GeckoLibUtil {
    private static final Map<String, SerializableDataTicket<?>> DATA_TICKETS = new LinkedHashMap<>();
    private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new LinkedHashMap<>();
    private static final AtomicLong ITEM_IDS = new AtomicLong();

    private GeckoLibUtil() {
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return createInstanceCache(animatable, animatable instanceof SingletonGeoAnimatable);
    }

    /**
     * The one-argument overload picks a singleton cache only for SingletonGeoAnimatable. GeckoLib
     * first honours animatableCacheOverride, then gives instanced caches to entities and block
     * entities.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable, boolean singletonObject) {
        return singletonObject ? new SingletonAnimatableInstanceCache(animatable) : new InstancedAnimatableInstanceCache(animatable);
    }

    public static synchronized <D> SerializableDataTicket<D> addDataTicket(SerializableDataTicket<D> dataTicket) {
        DATA_TICKETS.put(dataTicket.id(), dataTicket);
        return dataTicket;
    }

    public static synchronized SerializableDataTicket<?> getDataTicket(String id) {
        return DATA_TICKETS.get(id);
    }

    public static synchronized void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.putIfAbsent(animatable.getClass().getName(), animatable);
    }

    public static synchronized GeoAnimatable getSyncedAnimatable(String id) {
        return SYNCED_ANIMATABLES.get(id);
    }

    public static long nextItemId() {
        return ITEM_IDS.incrementAndGet();
    }
}

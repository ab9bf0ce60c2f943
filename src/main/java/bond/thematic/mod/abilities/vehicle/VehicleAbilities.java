/*
 * Keeps one static registry of vehicle abilities keyed by id. init fills it with six instances,
 * and getAbility looks an ability up by its id string, returning null for any id that was never
 * registered.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.entity.AbstractVehicleAbility;

import java.util.HashMap;
import java.util.Map;

public class VehicleAbilities {
    /**
     * A shared map with no synchronization; registering a second ability under an existing id
     * replaces the first.
     */
    private static final Map<String, AbstractVehicleAbility> ABILITIES = new HashMap<>();

    public static void registerAbility(AbstractVehicleAbility ab) {
       // An ability that is null, or whose id is null, is skipped without any signal.
       if (ab != null && ab.getId() != null) {
           ABILITIES.put(ab.getId(), ab);
       }
    }

    public static AbstractVehicleAbility getAbility(String id) {
        return ABILITIES.get(id);
    }

    public static void init() {
        registerAbility(new EjectAbility("eject"));
        registerAbility(new CannonFireAbility("cannon_shoot"));
        registerAbility(new ShootGunsAbility("gun_shoot"));
        registerAbility(new CannonUpAbility("cannon_down"));
        registerAbility(new CannonDownAbility("cannon_up"));
        registerAbility(new CollideAbility("collide"));
    }
}

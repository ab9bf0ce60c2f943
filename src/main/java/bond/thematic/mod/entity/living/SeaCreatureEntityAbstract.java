/*
 * Defines a rideable entity of the registered sea-creature type that runs its parent's full update
 * only while method_5869 holds, and places each passenger 0.375 below its own middle coordinate.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractFlyingVehicleEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class SeaCreatureEntityAbstract extends AbstractFlyingVehicleEntity {

    public SeaCreatureEntityAbstract(class_1937 world) {
        super(ThematicEntities.SEA_CREATURE_ENTITY, world);
    }

    @Override
    public void method_5773() {
        // When method_5869 is false, only method_5670 runs, so the rest of the parent's per-tick
        // update is skipped.
        if (this.method_5869()) {
            super.method_5773();
        } else {
            this.method_5670();
        }
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        super.method_5865(passenger, positionUpdater);
        // Runs after the parent's positioning and passes this entity's coordinates with the middle
        // one lowered by 0.375, so at 64.0 the passenger goes to 63.625.
        positionUpdater.accept(passenger, this.method_23317(), this.method_23318() - 0.375, this.method_23321());
    }
}

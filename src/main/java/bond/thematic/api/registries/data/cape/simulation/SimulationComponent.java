/*
 * Runs a cape or glider simulation for an entity on the server every tick and syncs it to clients.
 * serverTick picks the glider when provider.method_6128() is true and the armor has one, and
 * otherwise picks the cape. It recreates the simulation when that choice changes, feeds in the
 * entity's movement since the last tick, steps the simulation and syncs it. NBT holds a Glider
 * flag and the simulation state, so the reading side first builds the matching subclass and then
 * loads the state into it.
 */
package bond.thematic.api.registries.data.cape.simulation;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.util.ThematicHelper;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2487;

public class SimulationComponent implements AutoSyncedComponent, ServerTickingComponent {
    private final class_1309 provider;
    private Cape cape = null;
    private Simulation simulation = null;
    /**
     * Position from the previous tick; while it is null no movement is applied, so a fresh
     * simulation gets no jump.
     */
    private class_243 lastPos = null;

    public SimulationComponent(class_1309 provider) {
        this.provider = provider;
    }

    public Simulation getSimulation() {
        return simulation;
    }

    @Override
    public void serverTick() {
        ThematicArmor armor = ThematicHelper.getArmor(provider);
        Cape current = armor == null ? null : provider.method_6128() && armor.getGlider() != null ? armor.getGlider() : armor.getCape();
        if (current == null) {
            // Syncs only when there was something to clear, not on every tick without a cape.
            if (simulation != null) {
                cape = null;
                simulation = null;
                lastPos = null;
                EntityComponents.SIMULATION.sync(provider);
            }
            return;
        }
        // Compares by identity, so a different Cape instance starts a fresh simulation and resets
        // lastPos.
        if (current != cape || simulation == null) {
            cape = current;
            simulation = current.createSimulation();
            lastPos = null;
        }
        // Called every tick, but init rebuilds only when the segment count differs, so changes to
        // getSegments take effect.
        simulation.init(cape.getSegments());

        class_243 pos = provider.method_19538();
        if (lastPos != null) {
            // Scales movement into simulation units, where each stick is 1 long: with 9 segments
            // and a length of 2 the factor is (9 - 1) / 2 = 4, so a move of 0.5 becomes 2.
            class_243 delta = pos.method_1020(lastPos).method_1021((cape.getSegments() - 1) / cape.getLength());
            // Rotates the horizontal delta by field_6283 into body axes, with forward along (-sin,
            // cos) and sideways along (cos, sin).
            double yaw = Math.toRadians(provider.field_6283);
            double sin = Math.sin(yaw);
            double cos = Math.cos(yaw);
            float forward = (float) (-delta.field_1352 * sin + delta.field_1350 * cos);
            float sideways = (float) (delta.field_1352 * cos + delta.field_1350 * sin);
            // CapeSimulation reads only the y and z of this vector, so the sideways part has no
            // effect there.
            simulation.applyMovement(new Vector3(sideways, (float) delta.field_1351, forward));
        }
        lastPos = pos;
        simulation.simulate();
        EntityComponents.SIMULATION.sync(provider);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // A missing tag clears the simulation, which matches writeToNbt writing nothing when there
        // is none.
        if (!tag.method_10545("Simulation")) {
            simulation = null;
            return;
        }
        boolean glider = tag.method_10577("Glider");
        // Keeps the existing instance unless its type disagrees with the Glider flag.
        if (simulation == null || (simulation instanceof GliderSimulation) != glider) {
            simulation = glider ? new GliderSimulation() : new CapeSimulation();
        }
        simulation.readSimulation(tag.method_10562("Simulation"));
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        if (simulation != null) {
            tag.method_10556("Glider", simulation instanceof GliderSimulation);
            simulation.writeSimulation(tag, "Simulation");
        }
    }
}

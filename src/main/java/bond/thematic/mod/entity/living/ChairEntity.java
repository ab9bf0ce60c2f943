package bond.thematic.mod.entity.living;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

public class ChairEntity extends class_1297 {
    public ChairEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Nothing is tracked or saved, so a chair carries no state across reloads.
     */
    @Override
    protected void method_5693() {
        // No synchronized data needed
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // No additional save data needed
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // No additional save data needed
    }

    @Override
    protected void method_5793(class_1297 passenger) {
        super.method_5793(passenger);
        // Only player passengers are moved; others get just the parent behaviour.
        if (passenger instanceof class_1657 player) {
            class_2338 chairPos = method_24515();
            class_2338 dismountPos = new class_2338(chairPos.method_10263(), chairPos.method_10264() + 1, chairPos.method_10260());
            // Move the chair up one block
            this.method_5814(chairPos.method_10263(), chairPos.method_10264() + 1, chairPos.method_10260());
            // Place the player on top of the chair's block
            player.method_5814(dismountPos.method_10263() + 0.5, dismountPos.method_10264(), dismountPos.method_10260() + 0.5);
            // The player is already centred on the block above the chair (x + 0.5, z + 0.5) before
            // the chair goes through method_5768.
            method_5768();
        }
    }
}

/*
 * Moves a player into the SPEED_FORCE dimension while they have the SPEED_FORCE effect and back
 * out when it ends. serverTick compares the effect with the inSpeedForce flag. On entry it records
 * the current world key and position, sets the flag and teleports to the same coordinates in the
 * target world. On exit it teleports back to the recorded spot and clears all three fields. The
 * flag and return point are saved to NBT, so a player who was inside when saved can still be
 * returned after a reload.
 */
package bond.thematic.api.registries.data.player;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.block.decoration.BlockFlashExperiment;
import bond.thematic.mod.dimension.ThematicDimensions;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class SpeedForceDimensionManager implements AutoSyncedComponent, ServerTickingComponent {
    private final class_1657 player;
    private boolean inSpeedForce = false;
    private class_5321<class_1937> returnWorld = null;
    private class_243 returnPos = null;

    public SpeedForceDimensionManager(class_1657 player) {
        this.player = player;
    }

    /**
     * Returns false for any entity that is not a class_1657 and otherwise reads that player's
     * component.
     */
    public static boolean isInSpeedForce(class_1309 livingEntity) {
        return livingEntity instanceof class_1657 player && EntityComponents.SPEED_FORCE_MANAGER.get(player).isInSpeedForce();
    }

    public boolean isInSpeedForce() {
        return inSpeedForce;
    }

    @Override
    public void serverTick() {
        // Only class_3222 instances are handled, since the teleport call method_14251 is made on
        // that type.
        if (!(player instanceof class_3222 serverPlayer)) return;
        boolean hasEffect = player.method_6059(ThematicStatusEffects.SPEED_FORCE);
        // Entry also requires BlockFlashExperiment.someoneIsInSpeedForce to return false for this
        // world and player.
        if (hasEffect && !inSpeedForce && !BlockFlashExperiment.someoneIsInSpeedForce(player.method_37908(), player, true)) {
            class_3218 speedForce = serverPlayer.method_5682().method_3847(ThematicDimensions.SPEED_FORCE);
            // If the dimension lookup returns null nothing changes, and the check repeats on the
            // next tick.
            if (speedForce == null) return;
            returnWorld = player.method_37908().method_27983();
            returnPos = player.method_19538();
            // The flag is set before teleporting, so later ticks take neither branch while the
            // effect lasts.
            inSpeedForce = true;
            serverPlayer.method_14251(speedForce, returnPos.field_1352, returnPos.field_1351, returnPos.field_1350, player.method_36454(), player.method_36455());
            EntityComponents.SPEED_FORCE_MANAGER.sync(player);
        } else if (!hasEffect && inSpeedForce) {
            // Uses method_30002 when no return world was stored or it no longer resolves, and the
            // current position when returnPos is null.
            class_3218 world = returnWorld == null ? null : serverPlayer.method_5682().method_3847(returnWorld);
            if (world == null) world = serverPlayer.method_5682().method_30002();
            class_243 pos = returnPos == null ? player.method_19538() : returnPos;
            inSpeedForce = false;
            returnWorld = null;
            returnPos = null;
            serverPlayer.method_14251(world, pos.field_1352, pos.field_1351, pos.field_1350, player.method_36454(), player.method_36455());
            EntityComponents.SPEED_FORCE_MANAGER.sync(player);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        this.inSpeedForce = tag.method_10577("InSpeedForce");
        // Absent keys leave the fields null, matching writeToNbt, which omits them when null; only
        // the presence of ReturnX decides whether Y and Z are read.
        this.returnWorld = tag.method_10545("ReturnWorld") ? class_5321.method_29179(class_7924.field_41223, new class_2960(tag.method_10558("ReturnWorld"))) : null;
        this.returnPos = tag.method_10545("ReturnX") ? new class_243(tag.method_10574("ReturnX"), tag.method_10574("ReturnY"), tag.method_10574("ReturnZ")) : null;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10556("InSpeedForce", inSpeedForce);
        if (returnWorld != null) tag.method_10582("ReturnWorld", returnWorld.method_29177().toString());
        if (returnPos != null) {
            tag.method_10549("ReturnX", returnPos.field_1352);
            tag.method_10549("ReturnY", returnPos.field_1351);
            tag.method_10549("ReturnZ", returnPos.field_1350);
        }
    }
}

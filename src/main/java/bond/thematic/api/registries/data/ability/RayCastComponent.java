/*
 * Records the block position and face that a player's look ray last hit, syncing them from the
 * side where method_8608 is false, and offers a static helper for entity ray tests. rayCastBlock
 * overwrites both fields on every call and clears them together on a miss. NBT keeps the position
 * as X/Y/Z ints and the face as its enum ordinal.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class RayCastComponent implements AutoSyncedComponent {
    private final class_1657 provider;
    private class_2338 blockPos = null;
    private class_2350 hitSide = null;

    public RayCastComponent(class_1657 provider) {
        this.provider = provider;
    }

    public static class_3966 raycastEntities(class_1297 entity, class_243 start, class_243 end, double maxDistance) {
        // The search box is the entity's box stretched by the start-to-end vector and grown by 1.0
        // on every side, so entities close to the ray's path are candidates.
        class_238 box = entity.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        // A candidate must give false from method_7325 and true from method_5863, and the distance
        // limit goes in squared, so maxDistance 8 becomes 64.
        return class_1675.method_18075(entity, start, end, box, target -> !target.method_7325() && target.method_5863(), maxDistance * maxDistance);
    }

    public void rayCastBlock(class_1657 player, double range) {
        // Only range varies here; the 1.0F and false arguments are fixed.
        class_239 hit = player.method_5745(range, 1.0F, false);
        // Only a class_3965 of type field_1332 counts; any other result clears both fields.
        if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) {
            this.blockPos = blockHit.method_17777();
            this.hitSide = blockHit.method_17780();
        } else {
            this.blockPos = null;
            this.hitSide = null;
        }
        // Calls where method_8608 is true update local fields only.
        if (!provider.method_37908().method_8608()) {
            EntityComponents.RAYCAST.sync(provider);
        }
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    public class_2350 getHitSide() {
        return hitSide;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        this.blockPos = tag.method_10545("X") ? new class_2338(tag.method_10550("X"), tag.method_10550("Y"), tag.method_10550("Z")) : null;
        // The face is stored by ordinal, so reordering class_2350 constants would change what
        // saved values mean, and an ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        this.hitSide = tag.method_10545("Side") ? class_2350.values()[tag.method_10550("Side")] : null;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // Position and face are written independently, though rayCastBlock always sets or clears
        // them together.
        if (blockPos != null) {
            tag.method_10569("X", blockPos.method_10263());
            tag.method_10569("Y", blockPos.method_10264());
            tag.method_10569("Z", blockPos.method_10260());
        }
        if (hitSide != null) tag.method_10569("Side", hitSide.ordinal());
    }
}

// Stand-in for SmartBrainLib's MoveToWalkTarget: starts navigation toward a remembered walk target entity and forgets the target once it is reached.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import java.util.Optional;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MoveToWalkTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity) && BrainUtils.hasMemory(entity, BrainUtils.WALK_TARGET);
    }

    @Override
    protected void start(E entity) {
        Optional<BrainUtils.WalkTarget> walkTarget = BrainUtils.getMemory(entity, BrainUtils.WALK_TARGET);
        // Only an entity target starts navigation here, so a position target gets no path, whereas
        // SmartBrainLib paths to either kind.
        if (walkTarget.isPresent() && walkTarget.get().target() instanceof class_1297 target && entity.method_5942() != null)
            entity.method_5942().method_6335(target, walkTarget.get().speed());
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        Optional<BrainUtils.WalkTarget> walkTarget = BrainUtils.getMemory(entity, BrainUtils.WALK_TARGET);
        return walkTarget.isPresent() && !hasReached(entity, walkTarget.get()) && entity.method_5942() != null && entity.method_5942().method_23966();
    }

    @Override
    protected void stop(E entity) {
        Optional<BrainUtils.WalkTarget> walkTarget = BrainUtils.getMemory(entity, BrainUtils.WALK_TARGET);
        if (walkTarget.isPresent() && hasReached(entity, walkTarget.get()))
            BrainUtils.clearMemory(entity, BrainUtils.WALK_TARGET);
        if (entity.method_5942() != null)
            entity.method_5942().method_6340();
    }

    private static boolean hasReached(class_1308 entity, BrainUtils.WalkTarget walkTarget) {
        double reach = walkTarget.closeEnoughDistance() + 1;
        if (walkTarget.target() instanceof class_1297 target)
            return entity.method_5858(target) <= reach * reach;
        if (walkTarget.target() instanceof class_243 pos)
            return entity.method_5707(pos) <= reach * reach;
        return true;
    }
}

/*
 * Arrow that fills space with blocks around where it strikes, on the server only. onBlockHit and
 * onEntityHit each run the base handling first, then call createPowder if a grief check passes.
 * createPowder lays three stacked discs of one block type centred on the position and rechecks the
 * grief rule for each block. The disc radius grows from 1 to 2 when the owner has the double_arrow
 * ability active.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class RiotArrow extends ThematicArrow {
    public RiotArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        this.damage = 30f;
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        super.onBlockHit(blockHitResult);
        // Client-side worlds and ownerless arrows stop here, because createPowder needs a server
        // world and an owner.
        if (arrowEntity.method_37908().field_9236 || arrowEntity.method_24921() == null) return;

        class_1297 entity = arrowEntity.method_24921();
        if (arrowEntity.method_24921() instanceof class_1657) {
            if (ThematicHelper.canGrief((class_1657) entity, arrowEntity.method_24515(), false)) {
                this.createPowder((class_3218) arrowEntity.method_37908(), arrowEntity.method_24515());
            }
        }
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 entity, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, entity, entityHitResult)) return false;

        if (arrowEntity.method_37908().field_9236) return true;

        // The grief check here is made against the entity that was hit, at that entity's block
        // position.
        if (entity instanceof class_1657) {
            if (ThematicHelper.canGrief((class_1657) entity, entityHitResult.method_17782().method_24515(), false)) {
                this.createPowder((class_3218) arrowEntity.method_37908(), entityHitResult.method_17782().method_24515());
            }
        }

        return true;
    }

    public void createPowder(class_3218 serverWorld, class_2338 blockPos) {
        // The owner is cast to a living entity and to a server player, so this must run on the
        // server with a player owner.
        boolean doubleArrow = AbilityUtils.isActive((class_1309) arrowEntity.method_24921(), "double_arrow");
        {
            class_3222 player = (class_3222) arrowEntity.method_24921();
            // The discs are centred on the block's centre, then 1 and 2 blocks higher; for a block
            // at y=64 that is heights 64.5, 65.5 and 66.5.
            GadgetUtil.applyCircle(blockPos.method_46558(), doubleArrow ? 2 : 1).forEach(pos -> {
                // Each position is checked on its own, so protected blocks inside a disc are left
                // unchanged.
                if (ThematicHelper.canGrief(player, pos, false)) {
                    serverWorld.method_8501(pos, class_2246.field_10529.method_9564());
                }
            });
            GadgetUtil.applyCircle(blockPos.method_46558().method_1031(0, 1, 0), doubleArrow ? 2 : 1).forEach(pos -> {
                if (ThematicHelper.canGrief(player, pos, false)) {
                    serverWorld.method_8501(pos, class_2246.field_10529.method_9564());
                }
            });
            GadgetUtil.applyCircle(blockPos.method_46558().method_1031(0, 2, 0), doubleArrow ? 2 : 1).forEach(pos -> {
                if (ThematicHelper.canGrief(player, pos, false)) {
                    serverWorld.method_8501(pos, class_2246.field_10529.method_9564());
                }
            });
        }

    }
}

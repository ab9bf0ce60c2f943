/*
 * Handles a server-side collision with a block or entity by freezing nearby targets, showing a
 * ring of particles and, for player-owned arrows, laying icy blocks of random depth on open floor
 * within a 3-block radius. Misses, client worlds, and arrows with no arrowEntity or owner are
 * ignored. The arrow entity is discarded after any collision whose owner is living.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.block.decoration.BlockIcy;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2680;

public class CryonicArrow extends ThematicArrow {
    public CryonicArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        // Block placement and effects happen only on the server; the client copy returns here.
        if (entity.method_37908().field_9236) return;
        if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;
        if(arrowEntity == null) return;
        // The owner serves as the attacker for the hit check below, so an arrow with no owner
        // freezes nothing and is not discarded here.
        if(arrowEntity.method_24921() == null) return;

        if(arrowEntity.method_24921() instanceof class_1309 livingAttacker) {
            if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
                GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 3).forEach(target -> {
                    // Targets the owner cannot hit under the thematic$canHit rule are skipped.
                    // FROZEN lasts 200 ticks (10 seconds) at amplifier 4, with both the ambient
                    // and particle flags off.
                    if (livingAttacker.thematic$canHit(target)) {
                        target.method_6092(new class_1293(ThematicStatusEffects.FROZEN, 200, 4, false, false));
                    }
                });

                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(1.25f, 3f, 32, class_2398.field_28013));

                // Each position in the radius-3 circle is checked. Ice goes only on air blocks
                // whose block below is not air, and only when the owning player may place the item
                // there.
                GadgetUtil.applyCircle(hitResult.method_17784(), 3).forEach(block -> {
                    // The owner is read from the entity passed in rather than from arrowEntity, so
                    // a non-throwable entity places no ice.
                    if(entity instanceof ThrowableEntity throwableEntity) {
                        class_1297 owner = throwableEntity.method_24921();
                        if (owner instanceof class_1657 player) {
                            if (entity.method_37908().method_8320(block).method_26204() == class_2246.field_10124 &&
                                    entity.method_37908().method_8320(block.method_10087(1)).method_26204() != class_2246.field_10124 &&
                                    player.method_7343(block, player.method_5735(), getItem().method_7854())) {
                                entity.method_37908().method_8501(block, BlockRegistry.ICY_BLOCK.method_9564());
                                class_2680 blockState = entity.method_37908().method_8320(block);
                                // The state is read back before LAYERS is set, so the layer change
                                // is applied only if the block really became icy. nextInt(4) + 1
                                // gives 1 to 4 layers; for example, nextInt returning 2 makes 3
                                // layers.
                                if (blockState.method_26204() == BlockRegistry.ICY_BLOCK) {
                                    entity.method_37908().method_8501(block, blockState.method_11657(BlockIcy.LAYERS, this.random.nextInt(4) + 1));
                                }
                            }
                        }
                    }
                });
            }

            entity.method_31472();
        }
    }
}

/*
 * Performs a ranged missile attack for a mob with a brain. The parent gets a delay of 20, and
 * attackRadius is set to 256. When the delayed action fires, it plays the BEAM sound. If the brain
 * holds memory field_22355, it reads that entity, passes it with the attacker to
 * class_4215.method_19554, and spawns a PlasmaBallEntity built with that entity as its target.
 */
package bond.thematic.mod.entity.ai.fight;

import bond.thematic.mod.entity.living.PlasmaBallEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1603;
import net.minecraft.class_2338;
import net.minecraft.class_3419;
import net.minecraft.class_4140;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableRangedAttack;

import org.jetbrains.annotations.Nullable;

public class TargetMissileAttack<E extends class_1309 & class_1603> extends AnimatableRangedAttack<E> {

    @Nullable
    protected class_1309 target = null;

    public TargetMissileAttack() {
        super(20);
        attackRadius(256);
    }
    @Override
    protected void doDelayedAction(E entity) {
        super.doDelayedAction(entity);
        entity.method_37908().method_8396(null, entity.method_24515(), ThematicSounds.BEAM, class_3419.field_15251, 1,1);
        // The method_18896 check gates the lookup; requireNonNull followed by get relies on the
        // stored value being present whenever method_18896 is true.
        if (entity.method_18868() != null && entity.method_18868().method_18896(class_4140.field_22355)) {

            class_1309 target =  Objects.requireNonNull( entity.method_18868().method_46873(class_4140.field_22355)).get();
            class_4215.method_19554(entity, target);
            spawnMissile(entity, target);
        }
    }

    /**
     * Builds the plasma ball with the target, sets the owner through method_7432, and places it at
     * a fixed offset from the owner's block: plus 2.5 on X, plus 4.5 on Y and plus 0.5 on Z. The
     * offset follows the world axes, not the owner's facing, so at block 10, 64, -3 it appears at
     * 12.5, 68.5, -2.5. The ball takes the owner's method_36454 and method_36455 angles and is
     * then added to the world.
     */
    public void spawnMissile(E owner, class_1309 target) {
        PlasmaBallEntity PEPlasmaBall = new PlasmaBallEntity(owner.method_37908(), target);
        PEPlasmaBall.method_7432(owner);
        class_2338 blockPos = owner.method_24515();
        double spawnX = blockPos.method_10263() +2.5;
        double spawnY = blockPos.method_10264() + 4.5;
        double spawnZ = blockPos.method_10260() + 0.5;

        PEPlasmaBall.method_5808(spawnX, spawnY, spawnZ, owner.method_36454(), owner.method_36455());

        owner.method_37908().method_8649(PEPlasmaBall);
    }
}

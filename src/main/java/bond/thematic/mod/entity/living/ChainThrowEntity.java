/*
 * A thrown chain that, on striking a living entity the owning player is allowed to hit, deals 4
 * damage and remembers that entity. While the get_over_here ability is not active on the owner,
 * each tick pulls the remembered entity toward the owner. Once it is within 2 blocks, or the chain
 * is older than 15 ticks, the chain is removed and the entity takes 12 more damage.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3966;
import net.minecraft.class_8046;

public class ChainThrowEntity extends class_1665 implements class_8046 {
    /**
     * Stays null until a hit passes the canHit check, and onPull does nothing while it is null.
     */
    private class_1309 targetEntity = null;

    public ChainThrowEntity(class_1309 player) {
        super(ThematicEntities.CHAIN_THROWN_ENTITY_TYPE, player.method_37908());
        super.method_7432(player);
    }

    public ChainThrowEntity(class_1937 world) {
        super(ThematicEntities.CHAIN_THROWN_ENTITY_TYPE, world);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (method_24921() instanceof class_1657 player && entityHitResult.method_17782() instanceof class_1309 living) {
            if (living.thematic$canHit(player)){
                entityHitResult.method_17782().method_5643(entityHitResult.method_17782().method_48923().method_48802(player), 4);
                targetEntity = living;
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Pulling runs only while the ability is inactive, so nothing is pulled while
        // get_over_here is active.
        if (method_24921() instanceof class_1309 living && !AbilityUtils.isActive(living, "get_over_here")){
            onPull();
        }
    }

    public void setAge(int age){
        this.field_6012 = age;
    }

    public void onPull(){
        if (targetEntity != null){
            // Unit vector from the chain toward the owner, scaled to 0.5 and added to the target's
            // velocity on every tick.
            class_243 pullDirection = method_24921().method_19538().method_1020(method_19538()).method_1029().method_1021(0.5);
            targetEntity.method_5762(pullDirection.field_1352, pullDirection.field_1351, pullDirection.field_1350);
            // Either condition ends the pull: a target still 5 blocks away at age 16 is also
            // damaged and released.
            if (targetEntity.method_19538().method_1022(method_24921().method_19538()) < 2 || field_6012 > 15) {
                this.method_31472();
                targetEntity.method_5643(targetEntity.method_48923().method_48802((class_1657) method_24921()), 12);
            }
        }
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    /**
     * @return Gets the target entity that is hit by the chain.
     */
    public class_1309 getTargetEntity() {
        return targetEntity;
    }

    /**
     * @return Gets the length of the chain rendered.
     */
    public float getChainLength() {
        return 0;
    }
}

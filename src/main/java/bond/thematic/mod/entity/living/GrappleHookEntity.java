/*
 * A projectile hook that belongs to a living owner and carries the grapple-gun stack it came from,
 * keeping its state in three data entries: GRAPPLE_GUN, ATTACHED and HIT. Hitting a block, or any
 * entity other than the owner, sets ATTACHED and records HIT. From then on, each method_5773 call
 * lets grappleEntity pull a non-sneaking owner toward the hook. The hook is removed when the owner
 * is gone, when the owner gets close, when method_7450 fires, or when the owner passes
 * method_5694's checks. Both cleanup paths clear ATTACHED and call GrappleGun.destroyHook when the
 * stack's item is a GrappleGun.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.GrappleGun;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GrappleHookEntity extends class_1665 implements GeoEntity {
    /**
     * Holds the stack that fired the hook, so discardHook and method_5694 can hand it back to
     * GrappleGun.destroyHook.
     */
    private static final class_2940<class_1799> GRAPPLE_GUN =
            class_2945.method_12791(GrappleHookEntity.class, class_2943.field_13322);
    private static final class_2940<Boolean> ATTACHED =
            class_2945.method_12791(GrappleHookEntity.class, class_2943.field_13323);
    /**
     * Block position of the attach point; this class writes it on spawn and on every hit but never
     * reads it.
     */
    private static final class_2940<class_2338> HIT =
            class_2945.method_12791(GrappleHookEntity.class, class_2943.field_13324);
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * No owner is set here, so unless method_7432 is called later, the first method_5773 call
     * takes the else branch and removes the hook.
     */
    public GrappleHookEntity(class_1937 world) {
        super(ThematicEntities.GRAPPLE_HOOK_ENTITY, world);
        method_5875(true);
        method_7438(0.0);
        field_7572 = class_1665.class_1666.field_7593;
    }

    public GrappleHookEntity(class_1309 livingEntity, class_1937 world, class_1799 itemStack) {
        super(ThematicEntities.GRAPPLE_HOOK_ENTITY, livingEntity, world);
        field_7572 = class_1665.class_1666.field_7593;
        method_5875(true);
        method_7438(0.0);
        method_7432(livingEntity);
        field_6011.method_12778(GRAPPLE_GUN, itemStack);
        field_6011.method_12778(ATTACHED, false);
        // The int casts truncate toward zero rather than flooring, so an owner at x = -2.7 is
        // stored as block x = -2.
        field_6011.method_12778(HIT, new class_2338(new class_2382((int) livingEntity.method_19538().field_1352, (int) livingEntity.method_19538().field_1351, (int) livingEntity.method_19538().field_1350)));
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(GRAPPLE_GUN, class_1799.field_8037);
        this.field_6011.method_12784(ATTACHED, false);
        this.field_6011.method_12784(HIT, new class_2338(new class_2382((int) this.method_19538().field_1352, (int) this.method_19538().field_1351, (int) this.method_19538().field_1350)));
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    protected void method_7450(class_1309 target) {
        discardHook(target);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // When the owner is absent or not a class_1309, the hook removes itself on this call.
        if (this.method_24921() != null && this.method_24921() instanceof class_1309 livingEntity) {
            // Pull the owner towards the hook while attached, unless they are sneaking
            if (!livingEntity.method_5715() && field_6011.method_12789(ATTACHED)) {
                grappleEntity(livingEntity);
            }
        }
        else {
            method_31472();
        }
        if (method_37908().method_8608()) {
        }
    }

    public void grappleEntity(class_1309 livingEntity) {
        // The vector is the offset from hook to owner scaled by -0.1, so it points from the owner
        // toward the hook at a tenth of the gap. A 20-block gap gives length 2, and the pull
        // weakens as the gap closes.
        livingEntity.method_18799(new class_243(livingEntity.method_23317() - this.method_23317(), livingEntity.method_23318() - this.method_23318(), livingEntity.method_23321() - this.method_23321()).method_1021(-0.1));
        // Once method_5858 drops below 1, the pull ends through discardHook, which also notifies
        // the gun.
        if (livingEntity.method_5858(this) < 1) {
            discardHook(livingEntity);
        }
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        // Hits on the owner are ignored, so the hook never attaches to its own shooter.
        if (entityHitResult.method_17782() != null && entityHitResult.method_17782() != this.method_24921()) {
            field_6011.method_12778(ATTACHED, true);
            field_6011.method_12778(HIT,
                    new class_2338(new class_2382((int) entityHitResult.method_17782().method_19538().field_1352, (int) entityHitResult.method_17782().method_19538().field_1351, (int) entityHitResult.method_17782().method_19538().field_1350)));
            this.method_18799(class_243.field_1353);
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // The parent's block-hit handling runs first, and only then is the hook marked attached.
        super.method_24920(blockHitResult);
        field_6011.method_12778(ATTACHED, true);
        field_6011.method_12778(HIT, new class_2338(blockHitResult.method_17777()));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    public void setItemStack(class_1799 stack) {
        this.field_6011.method_12778(GRAPPLE_GUN, stack);
    }

    /**
     * Shared cleanup used by method_7450 and by the pull once the owner arrives; the stack's item
     * is checked, so a stack without a GrappleGun just removes the hook.
     */
    public void discardHook(class_1309 livingEntity) {
        class_1799 stack = this.field_6011.method_12789(GRAPPLE_GUN);
        field_6011.method_12778(ATTACHED, false);
        if (stack.method_7909() instanceof GrappleGun) {
            GrappleGun.destroyHook(livingEntity.method_37908(), stack);
        }
        this.method_31472();
    }

    @Override
    public void method_5694(class_1657 player) {
        // The same cleanup as discardHook, gated by these fields and by method_34713, which
        // accepts only the owner, so other players can never remove the hook here.
        if (!this.method_37908().field_9236 && (this.field_7588 || this.method_7441()) && this.field_7574 <= 0) {
            if (this.method_34713(player)) {
                class_1799 stack = this.field_6011.method_12789(GRAPPLE_GUN);
                field_6011.method_12778(ATTACHED, false);
                if (stack.method_7909() instanceof GrappleGun) {
                    GrappleGun.destroyHook(player.method_37908(), stack);
                }
                this.method_31472();
            }

        }
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        // An identity comparison, so only the exact owner instance matches.
        return player == this.method_24921();
    }
}

/*
 * A thrown shield projectile that carries its item stack in the synced SHIELD entry, strikes one
 * entity for fixed damage and then removes itself while it has an owner. The three-argument
 * constructor records the WWShield item, the stack and the shooter; only an instance built that
 * way can use throwShield, which spawns a fresh throwable from that item. The tick loop and
 * method_7454 share the dealtDamage flag: the hit handler sets it, and the next tick ends the
 * flight. method_7445 and method_34713 let a player collect the stack held in SHIELD.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.WWShield;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrownShieldEntity extends class_1665 implements GeoEntity {
    public static final class_2940<class_1799> SHIELD = class_2945.method_12791(ThrownShieldEntity.class, class_2943.field_13322);
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Stays null when only the world constructor runs, so getItem returns null and throwShield
     * throws for such an instance.
     */
    private WWShield item;
    private boolean dealtDamage;
    private class_1799 itemStack;
    private class_1309 shooter;

    public ThrownShieldEntity(class_1937 world) {
        super(ThematicEntities.WONDER_WOMAN_SHIELD, world);
        this.field_7572 = class_1666.field_7592;
    }

    public ThrownShieldEntity(class_1937 world, class_1799 stack, class_1309 shooter) {
        this(world);
        this.item = (WWShield) stack.method_7909();
        this.itemStack = stack;
        this.shooter = shooter;
        this.method_7432(shooter);
        this.field_7572 = class_1666.field_7592;
        this.field_6011.method_12778(SHIELD, itemStack);
    }

    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(SHIELD, class_1799.field_8037);
    }

    /**
     * Positions the new projectile 0.1 below the player's method_23320 height, with 0.0, 4 and 1
     * as the trailing method_24919 arguments, and writes the stack into the SHIELD entry of both
     * that projectile and this one.
     */
    public void throwShield(class_1657 player, class_1799 itemStack){
        class_1665 thrown = item.createThrowable(player.method_37908(), itemStack, player);
        thrown.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 4f, 1f);
        thrown.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        thrown.method_5841().method_12778(SHIELD, itemStack);
        this.itemStack = itemStack;
        this.field_6011.method_12778(SHIELD, itemStack);
        player.method_37908().method_8649(thrown);
    }

    public void method_5773() {
        super.method_5773();
        // Once field_7576 passes 4, the shield counts as spent just as after a hit.
        if (this.field_7576 > 4) {
            this.dealtDamage = true;
        }

        class_1297 entity = this.method_24921();
        // Removal requires an owner, so an ownerless shield that has hit something stays in the
        // world.
        if (this.dealtDamage || this.method_7441()) {
            if (entity != null) {
                this.method_31472();
                return;
            }
        }

    }

    protected void method_7454(class_3966 entityHitResult) {
        class_1297 entity = entityHitResult.method_17782();
        if(entity == null) return;
        // Hits on other shields of the same entity type are ignored so thrown shields do not
        // damage each other.
        if(entity.method_5864().equals(ThematicEntities.WONDER_WOMAN_SHIELD)) return;

        if (entity instanceof class_1309 victimEntity && this.method_24921() instanceof class_1309 living) {
            // When thematic$canHit refuses the owner, the shield is removed without dealing
            // damage.
            if (!victimEntity.thematic$canHit(living)) {
                this.method_31472();
                return;
            }
        }
        float damage = 20.0F;
        class_1297 owner = this.method_24921();
        // && binds tighter than ||, so a null owner is never dereferenced; a victim for which
        // method_5869 is true takes 20 + 6 = 26.
        if (entity.method_5869() || owner != null && owner.method_5869()) {
            damage += 6.0F;
        }

        class_1282 damageSource = entity.method_48923().method_48803(this, owner == null ? this : owner);
        // Set before the damage call, so even a refused hit ends the flight on the next tick when
        // an owner exists.
        this.dealtDamage = true;
        if (entity.method_5643(damageSource, damage)) {
            // A successful hit on a field_6091 entity returns before the living-entity handling.
            if (entity.method_5864() == class_1299.field_6091) {
                return;
            }

            if (entity instanceof class_1309) {
                class_1309 hitEntity = (class_1309)entity;
                this.method_7450(hitEntity);
                this.method_5768();
            }
        }
    }

    private boolean isOwnerAlive() {
        class_1297 entity = this.method_24921();
        if (entity != null && entity.method_5805()) {
            return !(entity instanceof class_3222) || !((class_3222)entity).method_7325();
        } else {
            return false;
        }
    }

    /**
     * Besides the inherited rule, a player can collect the shield when method_7441 and
     * method_34714 are true and the SHIELD stack fits into their inventory.
     */
    protected boolean method_34713(class_1657 player) {
        return super.method_34713(player) || this.method_7441() && this.method_34714(player) && player.method_31548().method_7394(this.method_7445());
    }

    /**
     * Returns the stack held in SHIELD, which is class_1799.field_8037 until a constructor or
     * throwShield writes it.
     */
    public class_1799 method_7445() {
        if(this.field_6011 == null) return null;
        if (this.field_6011.method_12789(SHIELD) == null) return null;
        return this.field_6011.method_12789(SHIELD);
    }

    protected float method_7436() {
        return 0.99F;
    }

    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    public class_1792 getItem() {
        return item;
    }
}

/*
 * Defines a thrown projectile that carries a construct item stack in a synced field and applies
 * that item to a living entity it hits. createAndSpawn checks that the stack holds a
 * ConstructItem, builds the entity just below the thrower's method_23320 height and aims it with
 * method_24919. It adds the entity to the world only where field_9236 is false. On a living hit,
 * the item's method_7873 runs before damage of getAttackDamage, then superclass handling, then
 * method_31472; method_5773 also ends it after maxLifetime ticks. The stack and lifetime are kept
 * in NBT, and the stack also feeds method_7445, the sound and method_5727.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3856;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public class MobThrownConstructEntity extends class_1665 implements class_3856 {

    private static final class_2940<class_1799> THROWN_CONSTRUCT = class_2945.method_12791(MobThrownConstructEntity.class, class_2943.field_13322);
    private static final float DEFAULT_VELOCITY = 1.5F;
    private static final float DEFAULT_DIVERGENCE = 1.0F;

    /**
     * Tick limit checked against field_6012 in method_5773; saved and loaded with NBT.
     */
    private int maxLifetime = 700;

    public MobThrownConstructEntity(class_1299<? extends MobThrownConstructEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    public MobThrownConstructEntity(class_1937 world) {
        this(ThematicEntities.THROWN_CONSTRUCT_ENTITY_TYPE, world);
    }

    public MobThrownConstructEntity(class_1937 world, class_1309 owner, class_1799 constructStack) {
        this(world);
        this.method_7432(owner);
        // Starts 0.1 below the owner's method_23320 height.
        this.method_5814(
            owner.method_23317(),
            owner.method_23320() - 0.1,
            owner.method_23321()
        );
        this.field_6011.method_12778(THROWN_CONSTRUCT, constructStack.method_7972());
        
        // Initial velocity is the owner's method_5828 direction times 1.5. Yaw is atan2(x, z) and
        // pitch is atan2(y, horizontal length), both in degrees; velocity (1.5, 0, 0) gives yaw 90
        // and pitch 0.
        class_243 velocity = owner.method_5828(1.0F).method_1021(DEFAULT_VELOCITY);
        this.method_18799(velocity);
        this.method_36456((float) (Math.atan2(velocity.field_1352, velocity.field_1350) * 180.0D / Math.PI));
        this.method_36457((float) (Math.atan2(velocity.field_1351, Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350)) * 180.0D / Math.PI));
    }

    public static MobThrownConstructEntity createAndSpawn(class_1937 world, class_1309 thrower, class_1799 constructStack, float velocity, float divergence) {
        // A stack without a ConstructItem throws IllegalArgumentException before any entity is
        // built.
        if (!(constructStack.method_7909() instanceof ConstructItem)) {
            throw new IllegalArgumentException("ItemStack must contain a ConstructItem");
        }

        MobThrownConstructEntity entity = new MobThrownConstructEntity(world, thrower, constructStack);
        class_243 velocityVector = thrower.method_5828(1.0F).method_1021(DEFAULT_VELOCITY * velocity);
        // This call uses the thrower's angles, a speed of 1.5 times velocity and the given
        // divergence, and replaces the velocity set in the constructor; velocity 2 gives speed 3.
        entity.method_24919(
            thrower,
            thrower.method_36455(),
            thrower.method_36454(),
            0.0F,
            DEFAULT_VELOCITY * velocity,
            divergence
        );
        
        // The entity is returned even where field_9236 is true, but it is added to the world only
        // where it is false.
        if (!world.field_9236) {
            world.method_8649(entity);
        }
        
        return entity;
    }

    public static MobThrownConstructEntity createAndSpawn(class_1937 world, class_1309 thrower, class_1799 constructStack) {
        return createAndSpawn(world, thrower, constructStack, 1.0F, DEFAULT_DIVERGENCE);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(THROWN_CONSTRUCT, class_1799.field_8037);
    }

    public class_1799 method_7495() {
        return this.field_6011.method_12789(THROWN_CONSTRUCT);
    }

    @Override
    protected class_1799 method_7445() {
        class_1799 stack = this.method_7495();
        // An empty stored stack yields a fresh stack of class_1802.field_8162 instead.
        return stack.method_7960() ? new class_1799(class_1802.field_8162) : stack;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // The lifetime check runs only where field_9236 is false.
        if (!this.method_37908().field_9236 && this.field_6012 >= this.maxLifetime) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();
        
        // A hit on the owner is ignored at any age and returns before superclass handling and
        // method_31472.
        if (hitEntity.equals(owner)) {
            return;
        }

        // Needs a class_1309 on both sides and a ConstructItem in the stack; method_7873 runs
        // first, then damage of getAttackDamage with a source built from the owner.
        if (hitEntity instanceof class_1309 target && owner instanceof class_1309 attacker) {
            class_1799 constructStack = this.method_7495();
            if (constructStack.method_7909() instanceof ConstructItem constructItem) {
                constructItem.method_7873(constructStack, target, attacker);
                target.method_5643(
                    attacker.method_48923().method_48812(attacker),
                    constructItem.getAttackDamage()
                );
            }
        }
        
        // Superclass handling runs for every non-owner hit, including ones where the construct did
        // nothing.
        super.method_7454(entityHitResult);
        
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        
        // Only results of type field_1332 end the projectile here; entity hits end it in
        // method_7454.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            if (!this.method_37908().field_9236) {
                this.method_31472();
            }
        }
    }

    @Override
    protected class_3414 method_7440() {
        class_1799 stack = this.method_7495();
        if (stack.method_7909() instanceof ConstructItem constructItem) {
            return constructItem.getSoundEvent();
        }
        return class_3417.field_15151;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_1799 stack = this.method_7495();
        // An empty stack writes no ConstructItem key; MaxLifetime is always written.
        if (!stack.method_7960()) {
            nbt.method_10566("ConstructItem", stack.method_7953(new class_2487()));
        }
        nbt.method_10569("MaxLifetime", this.maxLifetime);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("ConstructItem")) {
            class_1799 stack = class_1799.method_7915(nbt.method_10562("ConstructItem"));
            this.field_6011.method_12778(THROWN_CONSTRUCT, stack);
        }
        if (nbt.method_10545("MaxLifetime")) {
            // Loaded as stored, without the 20-tick floor that setMaxLifetime applies.
            this.maxLifetime = nbt.method_10550("MaxLifetime");
        }
    }

    @Nullable
    public ConstructItem getConstructItem() {
        class_1799 stack = this.method_7495();
        return stack.method_7909() instanceof ConstructItem constructItem ? constructItem : null;
    }

    public void setMaxLifetime(int ticks) {
        // Clamped to at least 20 ticks, so 5 becomes 20 while 700 stays 700.
        this.maxLifetime = Math.max(20, ticks);
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        // An empty stack makes this false whatever the superclass returns.
        return !this.method_7495().method_7960() && super.method_5727(cameraX, cameraY, cameraZ);
    }
}

// Stand-in for Minecraft's MobEntity (class_1308): goals, controls, navigation, target and equipment, kept plainly.
package net.minecraft;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Mob behaviour in a reduced form: the constructor wires the two goal selectors, the look, move
 * and jump controls, body control and navigation, and method_6023 ticks them on each AI step.
 * Equipment, drop chances and saved data are held in fixed hand and armor arrays.
 */
public abstract class class_1308 extends class_1309 implements class_8152 {
    private final class_1799[] handItems = {class_1799.field_8037, class_1799.field_8037};
    private final class_1799[] armorItems = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    protected final float[] field_6187 = new float[2];
    protected final float[] field_6186 = new float[4];
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    public final class_1355 field_6201;
    public final class_1355 field_6185;
    protected class_1333 field_6206;
    protected class_1335 field_6207;
    protected class_1334 field_6204;
    private final class_1330 bodyControl;
    protected class_1408 field_6189;
    protected int field_6194;
    private class_1309 target;
    private boolean persistent;
    private boolean aiDisabled;
    private boolean leftHanded;
    private boolean attacking;
    private boolean canPickUpLoot;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.field_6206 = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6204 = new class_1334(this);
        this.bodyControl = this.method_5963();
        this.field_6189 = this.method_5965(world);
        Arrays.fill(this.field_6186, 0.085F);
        Arrays.fill(this.field_6187, 0.085F);
        if (world != null && !world.method_8608()) {
            this.method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    protected void method_5959() {
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1408(this, world);
    }

    protected class_1330 method_5963() {
        return new class_1330(this);
    }

    public class_1333 method_5988() {
        return this.field_6206;
    }

    public class_1335 method_5962() {
        return this.field_6207;
    }

    public class_1334 method_5993() {
        return this.field_6204;
    }

    public class_1408 method_5942() {
        return this.field_6189;
    }

    public float method_5947(class_7 nodeType) {
        Float penalty = this.pathfindingPenalties.get(nodeType);
        return penalty == null ? nodeType.method_11() : penalty;
    }

    public void method_5941(class_7 nodeType, float penalty) {
        this.pathfindingPenalties.put(nodeType, penalty);
    }

    @Override
    public class_1309 method_5968() {
        return this.target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public boolean method_6510() {
        return this.attacking;
    }

    public void method_19540(boolean attacking) {
        this.attacking = attacking;
    }

    public boolean method_5987() {
        return this.aiDisabled;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public boolean method_5961() {
        return this.leftHanded;
    }

    public void method_5937(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }

    @Override
    public class_1306 method_6068() {
        return this.leftHanded ? class_1306.field_6182 : class_1306.field_6183;
    }

    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean method_5936() {
        return this.canPickUpLoot;
    }

    public boolean method_17326() {
        return this.method_5765();
    }

    public void method_5971() {
        this.persistent = true;
    }

    public void method_7217(boolean baby) {
    }

    public void method_5930(float forwardSpeed) {
        this.field_6250 = forwardSpeed;
    }

    public void method_5976(float upwardSpeed) {
        this.field_6227 = upwardSpeed;
    }

    public void method_5938(float sidewaysSpeed) {
        this.field_6212 = sidewaysSpeed;
    }

    @Override
    public void method_6125(float movementSpeed) {
        super.method_6125(movementSpeed);
        this.method_5930(movementSpeed);
    }

    public int method_5978() {
        return 40;
    }

    public int method_5986() {
        return 75;
    }

    public int method_20240() {
        return 10;
    }

    public void method_5951(class_1297 targetEntity, float maxYawChange, float maxPitchChange) {
        double dx = targetEntity.method_23317() - this.method_23317();
        double dz = targetEntity.method_23321() - this.method_23321();
        double dy = targetEntity.method_23320() - this.method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        float pitch = (float) (-(class_3532.method_15349(dy, horizontal) * 57.2957763671875));
        this.method_36457(this.changeAngle(this.method_36455(), pitch, maxPitchChange));
        this.method_36456(this.changeAngle(this.method_36454(), yaw, maxYawChange));
    }

    private float changeAngle(float from, float to, float max) {
        float f = class_3532.method_15393(to - from);
        if (f > max) {
            f = max;
        }
        if (f < -max) {
            f = -max;
        }
        return from + f;
    }

    /**
     * Only handedness is rolled here, while Minecraft's MobEntity also adds a random follow-range
     * spawn bonus modifier.
     */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        this.method_5937(this.field_5974.method_43057() < 0.05F);
        return entityData;
    }

    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        return true;
    }

    /**
     * Checks only for fluid in the bounding box, while Minecraft also requires that no other
     * entity occupies that box.
     */
    public boolean method_5957(class_4538 world) {
        return !world.method_22345(this.method_5829());
    }

    /**
     * Empty in this stub, so no ambient sound ever plays, while Minecraft plays the mob's ambient
     * sound when one is set.
     */
    public void method_5990() {
    }

    protected class_3414 method_5994() {
        return null;
    }

    @Override
    public boolean method_6034() {
        return super.method_6034() && !this.method_5987();
    }

    @Override
    protected final void method_6023() {
        this.field_6278++;
        int i = this.field_6012 + this.method_5628();
        if (i % 2 != 0 && this.field_6012 > 1) {
            this.field_6185.method_33258(false);
            this.field_6201.method_33258(false);
        } else {
            this.field_6185.method_6275();
            this.field_6201.method_6275();
        }
        this.field_6189.method_6360();
        this.method_5958();
        this.field_6207.method_6240();
        this.field_6206.method_6231();
        this.field_6204.method_6234();
    }

    protected void method_5958() {
    }

    @Override
    protected float method_6031(float bodyRotation, float headRotation) {
        this.bodyControl.method_6224();
        return headRotation;
    }

    /**
     * Minecraft also handles attaching and detaching a lead before reaching method_5992, but this
     * stub goes straight to method_5992.
     */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!this.method_5805()) {
            return class_1269.field_5811;
        }
        return this.method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /**
     * Uses only the attack damage and knockback attributes, while Minecraft adds enchantment
     * attack damage and knockback and sets the target on fire for fire aspect.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        float damage = (float) this.method_26825(class_5134.field_23721);
        float knockback = this.method_5996(class_5134.field_23722) == null ? 0.0F : (float) this.method_26825(class_5134.field_23722);
        boolean hit = target.method_5643(this.method_48923().method_48812(this), damage);
        if (hit) {
            if (knockback > 0.0F && target instanceof class_1309 living) {
                living.method_6005(knockback * 0.5F, class_3532.method_15374(this.method_36454() * 0.017453292F), -class_3532.method_15362(this.method_36454() * 0.017453292F));
                this.method_18799(this.method_18798().method_18805(0.6, 1.0, 0.6));
            }
            this.method_5723(this, target);
            this.method_6114(target);
        }
        return hit;
    }

    @Override
    public Iterable<class_1799> method_5877() {
        return List.of(this.handItems);
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return List.of(this.armorItems);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot.method_5925() == class_1304.class_1305.field_6177 ? this.handItems[slot.method_5927()] : this.armorItems[slot.method_5927()];
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        this.method_37410(stack);
        class_1799 old;
        if (slot.method_5925() == class_1304.class_1305.field_6177) {
            old = this.handItems[slot.method_5927()];
            this.handItems[slot.method_5927()] = stack;
        } else {
            old = this.armorItems[slot.method_5927()];
            this.armorItems[slot.method_5927()] = stack;
        }
        this.method_6116(slot, old, stack);
    }

    @Override
    public boolean method_18397(class_1799 stack) {
        return this.method_6047().method_7960();
    }

    protected float method_5929(class_1304 slot) {
        return slot.method_5925() == class_1304.class_1305.field_6177 ? this.field_6187[slot.method_5927()] : this.field_6186[slot.method_5927()];
    }

    public void method_5946(class_1304 slot, float chance) {
        if (slot.method_5925() == class_1304.class_1305.field_6177) {
            this.field_6187[slot.method_5927()] = chance;
        } else {
            this.field_6186[slot.method_5927()] = chance;
        }
    }

    /**
     * Drops the stack unchanged, while Minecraft skips stacks with curse of vanishing and gives
     * random wear to damageable drops that are not guaranteed.
     */
    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = this.method_6118(slot);
            float chance = this.method_5929(slot);
            boolean guaranteed = chance > 1.0F;
            if (!stack.method_7960() && (allowDrops || guaranteed) && Math.max(this.field_5974.method_43057() - lootingMultiplier * 0.01F, 0.0F) < chance) {
                this.method_5699(stack, 0.0F);
                this.method_5673(slot, class_1799.field_8037);
            }
        }
    }

    public <T extends class_1308> T method_29243(class_1299<T> entityType, boolean keepEquipment) {
        if (this.method_31481()) {
            return null;
        }
        T mob = entityType.method_5883(this.method_37908());
        if (mob == null) {
            return null;
        }
        mob.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.method_36455());
        mob.method_7217(this.method_6109());
        mob.method_5977(this.method_5987());
        if (this.method_16914()) {
            mob.method_5665(this.method_5797());
            mob.method_5880(this.method_5807());
        }
        if (this.persistent) {
            mob.method_5971();
        }
        mob.method_5684(this.method_5655());
        if (keepEquipment) {
            mob.method_5952(this.method_5936());
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = this.method_6118(slot);
                if (!stack.method_7960()) {
                    mob.method_5673(slot, stack.method_7972());
                    mob.method_5946(slot, this.method_5929(slot));
                    stack.method_7939(0);
                }
            }
        }
        this.method_37908().method_8649(mob);
        if (this.method_5765()) {
            class_1297 vehicle = this.method_5854();
            this.method_5848();
            mob.method_5873(vehicle, true);
        }
        this.method_31472();
        return mob;
    }

    /**
     * ArmorDropChances and HandDropChances are neither written nor read here, unlike Minecraft, so
     * custom drop chances fall back to the constructor's 0.085 after a reload.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("CanPickUpLoot", this.canPickUpLoot);
        nbt.method_10556("PersistenceRequired", this.persistent);
        class_2499 armor = new class_2499();
        for (class_1799 stack : this.armorItems) {
            armor.add(stack.method_7960() ? new class_2487() : stack.method_7953(new class_2487()));
        }
        nbt.method_10566("ArmorItems", armor);
        class_2499 hands = new class_2499();
        for (class_1799 stack : this.handItems) {
            hands.add(stack.method_7960() ? new class_2487() : stack.method_7953(new class_2487()));
        }
        nbt.method_10566("HandItems", hands);
        nbt.method_10556("LeftHanded", this.leftHanded);
        if (this.aiDisabled) {
            nbt.method_10556("NoAI", true);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("CanPickUpLoot", 1)) {
            this.canPickUpLoot = nbt.method_10577("CanPickUpLoot");
        }
        this.persistent = nbt.method_10577("PersistenceRequired");
        if (nbt.method_10573("ArmorItems", 9)) {
            class_2499 armor = nbt.method_10554("ArmorItems", 10);
            for (int i = 0; i < this.armorItems.length && i < armor.size(); i++) {
                this.armorItems[i] = readStack(armor.method_10602(i));
            }
        }
        if (nbt.method_10573("HandItems", 9)) {
            class_2499 hands = nbt.method_10554("HandItems", 10);
            for (int i = 0; i < this.handItems.length && i < hands.size(); i++) {
                this.handItems[i] = readStack(hands.method_10602(i));
            }
        }
        this.leftHanded = nbt.method_10577("LeftHanded");
        this.aiDisabled = nbt.method_10577("NoAI");
    }

    private static class_1799 readStack(class_2487 nbt) {
        return nbt.method_10545("id") ? class_1799.method_7915(nbt) : class_1799.field_8037;
    }
}

// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, equipment, damage and death, kept plainly.
package net.minecraft;

import bond.thematic.api.transformers.CanHitInject;
import bond.thematic.api.transformers.StatsInject;
import com.google.common.collect.Multimap;
import com.mojang.serialization.Dynamic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Living-entity behaviour in a reduced form: synced health and stuck-arrow data, attributes,
 * status effects, equipment tracking, damage and death, knockback, jumping, item use and travel.
 * The tick in method_5773 drives item use, equipment diffing, method_6007 movement and the AI hook
 * method_6023. Damage flows from method_5643 through armor and resistance reduction to health and
 * absorption.
 */
public abstract class class_1309 extends class_1297 implements StatsInject<class_1657>, CanHitInject {
    private static final UUID SPRINTING_SPEED_BOOST_ID = UUID.fromString("662A6B8D-DA3E-4C1C-8813-96EA6097278D");
    private static final class_1322 SPRINTING_SPEED_BOOST = new class_1322(SPRINTING_SPEED_BOOST_ID, "Sprinting speed boost", 0.3F, class_1322.class_1323.field_6331);
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    private static final class_2940<Integer> STUCK_ARROW_COUNT = class_2945.method_12791(class_1309.class, class_2943.field_13327);
    private final class_5131 attributes;
    private final class_1283 damageTracker = new class_1283(this);
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> lastEquipmentStacks = new EnumMap<>(class_1304.class);
    public final class_8080 field_42108 = new class_8080();
    public boolean field_6252;
    public class_1268 field_6266;
    public int field_6279;
    public int field_6218;
    public float field_6229;
    public float field_6251;
    public float field_6220;
    public float field_6283;
    public float field_6259;
    public float field_6241;
    public float field_6255;
    public float field_6217;
    public float field_6233;
    public int field_6239;
    public float field_6212;
    public float field_6227;
    public float field_6250;
    public int field_6210;
    public double field_6224;
    public double field_6245;
    public double field_6263;
    public double field_6284;
    public double field_6221;
    public int field_6265;
    public double field_6242;
    public boolean field_6282;
    protected int field_6278;
    public int field_6235;
    public int field_6254;
    public int field_6213;
    public int field_6008;
    protected boolean field_6272;
    protected class_1657 field_6258;
    protected int field_6238;
    protected float field_6253;
    protected class_1799 field_6277 = class_1799.field_8037;
    protected int field_6222;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 attacking;
    private int lastAttackTime;
    private float movementSpeed;
    private int jumpingCooldown;
    private float absorptionAmount;
    private boolean fallFlying;
    private class_1282 lastDamageSource;
    private class_1268 preferredActiveHand = class_1268.field_5808;
    private long lastDamageTime;
    protected class_4095<?> field_18321;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.method_26873(type);
        this.attributes = new class_5131(defaults != null ? defaults : this.fallbackAttributes());
        this.method_6033(this.method_6063());
        this.field_6283 = (float) (Math.random() * 360.0);
        this.field_6241 = this.field_6283;
        this.field_18321 = this.method_18867(null);
    }

    private class_5132 fallbackAttributes() {
        if (this instanceof class_1657) {
            return class_1657.method_7330().method_26866();
        }
        if (this instanceof class_1588) {
            return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866();
        }
        if (this instanceof class_1308) {
            return class_1308.method_26828().method_26868(class_5134.field_23719, 0.25).method_26866();
        }
        return method_26827().method_26866();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_23725);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(HEALTH, 1.0F);
        this.field_6011.method_12784(STUCK_ARROW_COUNT, 0);
    }

    protected class_4095.class_5303<?> method_28306() {
        return class_4095.method_28311(List.of(), List.of());
    }

    protected class_4095<?> method_18867(Dynamic<?> dynamic) {
        return this.method_28306().method_28335(dynamic);
    }

    public class_4095<?> method_18868() {
        return this.field_18321;
    }

    public class_5819 method_6051() {
        return this.field_5974;
    }

    public class_5131 method_6127() {
        return this.attributes;
    }

    public class_1324 method_5996(class_1320 attribute) {
        return this.attributes.method_26842(attribute);
    }

    public double method_26825(class_1320 attribute) {
        return this.attributes.method_26852(attribute);
    }

    public double method_26826(class_1320 attribute) {
        return this.attributes.method_26863(attribute);
    }

    public class_1310 method_6046() {
        return class_1310.field_6290;
    }

    public class_1283 method_6066() {
        return this.damageTracker;
    }

    public void method_6000() {
    }

    public float method_6032() {
        return this.field_6011.method_12789(HEALTH);
    }

    public void method_6033(float health) {
        this.field_6011.method_12778(HEALTH, class_3532.method_15363(health, 0.0F, this.method_6063()));
    }

    public final float method_6063() {
        return (float) this.method_26825(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        float health = this.method_6032();
        if (health > 0.0F) {
            this.method_6033(health + amount);
        }
    }

    public float method_6067() {
        return this.absorptionAmount;
    }

    public void method_6073(float amount) {
        this.absorptionAmount = Math.max(amount, 0.0F);
    }

    public boolean method_29504() {
        return this.method_6032() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !this.method_31481() && this.method_6032() > 0.0F;
    }

    public int method_6096() {
        return class_3532.method_15357(this.method_26825(class_5134.field_23724));
    }

    public int method_6022() {
        return this.field_6011.method_12789(STUCK_ARROW_COUNT);
    }

    public void method_6097(int count) {
        this.field_6011.method_12778(STUCK_ARROW_COUNT, count);
    }

    public boolean method_6109() {
        return false;
    }

    public float method_17825() {
        return this.method_6109() ? 0.5F : 1.0F;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return super.method_18377(pose).method_18383(this.method_17825());
    }

    @Override
    protected float method_18378(class_4050 pose, class_4048 dimensions) {
        return this.method_18394(pose, dimensions);
    }

    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        return dimensions.field_18068 * 0.85F;
    }

    public class_238 method_24833(class_4050 pose) {
        class_4048 dimensions = this.method_18377(pose);
        return new class_238(-dimensions.field_18067 / 2.0F, 0.0, -dimensions.field_18067 / 2.0F, dimensions.field_18067 / 2.0F, dimensions.field_18068, dimensions.field_18067 / 2.0F);
    }

    public boolean method_6113() {
        return this.method_18376() == class_4050.field_18078;
    }

    public boolean method_6128() {
        return this.fallFlying;
    }

    void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
        if (fallFlying) {
            this.method_18380(class_4050.field_18077);
        } else if (this.method_18376() == class_4050.field_18077) {
            this.method_18380(class_4050.field_18076);
        }
    }

    /**
     * Always false in this stub, while Minecraft reports climbing when the entity is inside a
     * climbable block such as a ladder or vine.
     */
    public boolean method_6101() {
        return false;
    }

    /**
     * Only death counts as immobile here, while Minecraft also treats a sleeping entity as
     * immobile.
     */
    public boolean method_6062() {
        return this.method_29504();
    }

    public boolean method_29920() {
        return true;
    }

    public boolean method_26319(class_3610 state) {
        return false;
    }

    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    public abstract Iterable<class_1799> method_5661();

    public abstract class_1799 method_6118(class_1304 slot);

    public abstract void method_5673(class_1304 slot, class_1799 stack);

    @Override
    public Iterable<class_1799> method_5877() {
        return List.of(this.method_6047(), this.method_6079());
    }

    public class_1799 method_6047() {
        return this.method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return this.method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            return this.method_6118(class_1304.field_6173);
        }
        if (hand == class_1268.field_5810) {
            return this.method_6118(class_1304.field_6171);
        }
        throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            this.method_5673(class_1304.field_6173, stack);
        } else {
            if (hand != class_1268.field_5810) {
                throw new IllegalArgumentException("Invalid hand " + hand);
            }
            this.method_5673(class_1304.field_6171, stack);
        }
    }

    public void method_6116(class_1304 slot, class_1799 oldStack, class_1799 newStack) {
    }

    public void method_37410(class_1799 stack) {
    }

    public boolean method_18397(class_1799 stack) {
        return false;
    }

    public void method_20235(class_1304 slot) {
    }

    public void method_20236(class_1268 hand) {
        this.method_20235(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    private void applyEquipmentChanges() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 previous = this.lastEquipmentStacks.getOrDefault(slot, class_1799.field_8037);
            class_1799 current = this.method_6118(slot);
            if (current == null) {
                current = class_1799.field_8037;
            }
            if (!class_1799.method_7973(current, previous)) {
                if (!previous.method_7960()) {
                    this.attributes.method_26847(modifiers(previous, slot));
                }
                if (!current.method_7960()) {
                    this.attributes.method_26854(modifiers(current, slot));
                }
                this.lastEquipmentStacks.put(slot, current.method_7960() ? class_1799.field_8037 : current.method_7972());
                net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.EQUIPMENT_CHANGE.invoker().onChange(this, slot, previous, current);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Multimap<class_1320, class_1322> modifiers(class_1799 stack, class_1304 slot) {
        return (Multimap<class_1320, class_1322>) (Multimap<?, ?>) stack.method_7926(slot);
    }

    public Collection<class_1293> method_6026() {
        return this.activeStatusEffects.values();
    }

    public Map<class_1291, class_1293> method_6088() {
        return this.activeStatusEffects;
    }

    public boolean method_6059(class_1291 effect) {
        return this.activeStatusEffects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return this.activeStatusEffects.get(effect);
    }

    /**
     * Accepts every effect in this stub, while Minecraft's LivingEntity refuses regeneration and
     * poison for undead entities.
     */
    public boolean method_6049(class_1293 effect) {
        return true;
    }

    public final boolean method_6092(class_1293 effect) {
        return this.method_37222(effect, null);
    }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!this.method_6049(effect)) {
            return false;
        }
        class_1293 existing = this.activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            this.activeStatusEffects.put(effect.method_5579(), effect);
            this.method_6020(effect, source);
            this.printEffect('+', effect);
            return true;
        }
        if (existing.method_5590(effect)) {
            this.method_6009(existing, true, source);
            this.printEffect('+', existing);
            return true;
        }
        return false;
    }

    public void method_26082(class_1293 effect, class_1297 source) {
        if (!this.method_6049(effect)) {
            return;
        }
        class_1293 previous = this.activeStatusEffects.put(effect.method_5579(), effect);
        if (previous == null) {
            this.method_6020(effect, source);
        } else {
            this.method_6009(effect, true, source);
        }
        this.printEffect('+', effect);
    }

    public class_1293 method_6111(class_1291 type) {
        return this.activeStatusEffects.remove(type);
    }

    public boolean method_6016(class_1291 type) {
        class_1293 effect = this.method_6111(type);
        if (effect != null) {
            this.method_6129(effect);
            return true;
        }
        return false;
    }

    public boolean method_6012() {
        if (this.method_37908().method_8608()) {
            return false;
        }
        boolean removed = false;
        for (class_1293 effect : new ArrayList<>(this.activeStatusEffects.values())) {
            this.activeStatusEffects.remove(effect.method_5579());
            this.method_6129(effect);
            removed = true;
        }
        return removed;
    }

    protected void method_6020(class_1293 effect, class_1297 source) {
        if (!this.method_37908().method_8608()) {
            effect.method_5579().method_5555(this, this.attributes, effect.method_5578());
        }
    }

    protected void method_6009(class_1293 effect, boolean reapplyEffect, class_1297 source) {
        if (reapplyEffect && !this.method_37908().method_8608()) {
            class_1291 type = effect.method_5579();
            type.method_5562(this, this.attributes, effect.method_5578());
            type.method_5555(this, this.attributes, effect.method_5578());
        }
    }

    protected void method_6129(class_1293 effect) {
        if (!this.method_37908().method_8608()) {
            effect.method_5579().method_5562(this, this.attributes, effect.method_5578());
            this.printEffect('-', effect);
        }
    }

    /**
     * Prints each added or removed effect to standard output, which Minecraft does not do.
     */
    private void printEffect(char sign, class_1293 effect) {
        if (this.method_37908() == null || this.method_37908().method_8608()) {
            return;
        }
        class_1291 type = effect.method_5579();
        class_2960 id = class_7923.field_41174 == null ? null : class_7923.field_41174.method_10221(type);
        String effectId = id != null ? id.toString() : type.method_5567();
        String line = "[effect] " + this.method_5477().getString() + " " + sign + effectId;
        System.out.println(sign == '+' ? line + " " + effect.method_5578() : line);
    }

    protected void method_6050() {
        for (class_1291 type : new ArrayList<>(this.activeStatusEffects.keySet())) {
            class_1293 effect = this.activeStatusEffects.get(type);
            if (effect == null) {
                continue;
            }
            if (!effect.method_5585(this, () -> this.method_6009(effect, true, null))) {
                if (!this.method_37908().method_8608() && this.activeStatusEffects.get(type) == effect) {
                    this.activeStatusEffects.remove(type);
                    this.method_6129(effect);
                }
            }
        }
    }

    private boolean isIn(class_1282 source, String tag) {
        return source.method_48789(class_6862.method_40092(class_7924.field_42534, class_2960.method_43902("minecraft", tag)));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source) || this.method_37908().method_8608() || this.method_29504()) {
            return false;
        }
        if (this.isIn(source, "is_fire") && this.method_6059(class_1294.field_5918)) {
            return false;
        }
        if (!net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        this.field_6278 = 0;
        boolean blocked = false;
        if (amount > 0.0F && this.method_6061(source)) {
            amount = 0.0F;
            blocked = true;
        }
        this.field_42108.method_48567(1.5F);
        boolean fresh = true;
        if (this.field_6008 > 10.0F) {
            if (amount <= this.field_6253) {
                return false;
            }
            this.method_6074(source, amount - this.field_6253);
            this.field_6253 = amount;
            fresh = false;
        } else {
            this.field_6253 = amount;
            this.field_6008 = 20;
            this.method_6074(source, amount);
            this.field_6254 = 10;
            this.field_6235 = this.field_6254;
        }
        class_1297 attacker = source.method_5529();
        if (attacker != null) {
            if (attacker instanceof class_1309 living) {
                this.method_6015(living);
            }
            if (attacker instanceof class_1657 player) {
                this.field_6238 = 100;
                this.field_6258 = player;
            }
        }
        if (fresh && attacker != null && !this.isIn(source, "no_knockback")) {
            double dx = attacker.method_23317() - this.method_23317();
            double dz = attacker.method_23321() - this.method_23321();
            while (dx * dx + dz * dz < 1.0E-4) {
                dx = (Math.random() - Math.random()) * 0.01;
                dz = (Math.random() - Math.random()) * 0.01;
            }
            this.method_6005(0.4F, dx, dz);
        }
        // A lethal hit goes straight to the ALLOW_DEATH event and method_6078, while Minecraft
        // first tries a totem of undying, so a held totem never saves the entity here.
        if (this.method_29504()) {
            if (!net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                return false;
            }
            this.method_6078(source);
        } else if (fresh) {
            class_3414 sound = this.method_6011(source);
            if (sound != null) {
                this.method_5783(sound, this.method_6107(), this.method_6017());
            }
        }
        boolean damaged = !blocked || amount > 0.0F;
        if (damaged) {
            this.lastDamageSource = source;
            this.lastDamageTime = this.method_37908().method_8510();
        }
        return damaged;
    }

    public boolean method_6061(class_1282 source) {
        if (!this.method_6039() || this.isIn(source, "bypasses_shield")) {
            return false;
        }
        class_243 pos = source.method_5510();
        if (pos == null) {
            return false;
        }
        class_243 facing = this.method_5828(1.0F);
        class_243 fromSource = this.method_19538().method_1020(pos).method_1029();
        fromSource = new class_243(fromSource.field_1352, 0.0, fromSource.field_1350);
        return fromSource.method_1026(facing) < 0.0;
    }

    protected void method_6074(class_1282 source, float amount) {
        if (this.method_5679(source)) {
            return;
        }
        amount = this.method_6132(source, amount);
        float modified = amount = this.method_6036(source, amount);
        amount = Math.max(amount - this.method_6067(), 0.0F);
        this.method_6073(this.method_6067() - (modified - amount));
        if (amount != 0.0F) {
            this.damageTracker.method_5547(source, amount);
            this.method_6033(this.method_6032() - amount);
            this.method_6073(this.method_6067() - amount);
            // Prints every applied hit to standard output, which Minecraft does not do.
            System.out.println(String.format(java.util.Locale.ROOT, "[damage] %s %.2f %s health %.2f", this.method_5477().getString(), amount, source.method_5525(), this.method_6032()));
        }
    }

    /**
     * The reduction follows Minecraft's armor and toughness formula, but worn armor loses no
     * durability here, while Minecraft damages the armor pieces for the hit.
     */
    protected float method_6132(class_1282 source, float amount) {
        if (!this.isIn(source, "bypasses_armor")) {
            float armor = (float) this.method_6096();
            float toughness = (float) this.method_26825(class_5134.field_23725);
            float f = 2.0F + toughness / 4.0F;
            float g = class_3532.method_15363(armor - amount / f, armor * 0.2F, 20.0F);
            amount = amount * (1.0F - g / 25.0F);
        }
        return amount;
    }

    /**
     * Only the resistance effect reduces damage here, while Minecraft also subtracts the reduction
     * from protection enchantments.
     */
    protected float method_6036(class_1282 source, float amount) {
        if (this.isIn(source, "bypasses_effects")) {
            return amount;
        }
        if (this.method_6059(class_1294.field_5907) && !this.isIn(source, "bypasses_resistance")) {
            int reduction = (this.method_6112(class_1294.field_5907).method_5578() + 1) * 5;
            amount = Math.max(amount * (25 - reduction) / 25.0F, 0.0F);
        }
        return amount <= 0.0F ? 0.0F : amount;
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - this.method_26825(class_5134.field_23718);
        if (strength <= 0.0) {
            return;
        }
        this.field_6007 = true;
        class_243 velocity = this.method_18798();
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        this.method_18800(velocity.field_1352 / 2.0 - push.field_1352, this.method_24828() ? Math.min(0.4, velocity.field_1351 / 2.0 + strength) : velocity.field_1351, velocity.field_1350 / 2.0 - push.field_1350);
    }

    public class_1282 method_6081() {
        if (this.method_37908().method_8510() - this.lastDamageTime > 40L) {
            this.lastDamageSource = null;
        }
        return this.lastDamageSource;
    }

    public void method_6078(class_1282 damageSource) {
        if (this.method_31481() || this.field_6272) {
            return;
        }
        this.field_6272 = true;
        this.damageTracker.method_5539();
        if (!this.method_37908().method_8608()) {
            this.method_16080(damageSource);
        }
        this.method_18380(class_4050.field_18082);
    }

    /**
     * Looting is always passed as 0, and neither the doMobLoot game rule nor an experience drop is
     * involved, unlike Minecraft.
     */
    protected void method_16080(class_1282 source) {
        boolean causedByPlayer = this.field_6238 > 0;
        this.method_16077(source, causedByPlayer);
        this.method_6099(source, 0, causedByPlayer);
        this.method_16078();
    }

    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
    }

    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
    }

    protected void method_16078() {
    }

    protected void method_6108() {
        this.field_6213++;
        if (this.field_6213 >= 20 && !this.method_37908().method_8608() && !this.method_31481()) {
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    @Override
    public void method_5768() {
        this.method_5643(this.method_48923().method_51847(), Float.MAX_VALUE);
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    protected float method_6107() {
        return 1.0F;
    }

    public float method_6017() {
        return this.method_6109() ? (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F + 1.5F : (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F + 1.0F;
    }

    public class_1309 method_6065() {
        return this.attacker;
    }

    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = this.field_6012;
    }

    public int method_6117() {
        return this.lastAttackedTime;
    }

    public class_1309 method_6052() {
        return this.attacking;
    }

    public int method_6083() {
        return this.lastAttackTime;
    }

    public void method_6114(class_1297 target) {
        this.attacking = target instanceof class_1309 living ? living : null;
        this.lastAttackTime = this.field_6012;
    }

    public boolean method_6121(class_1297 target) {
        this.method_6114(target);
        return false;
    }

    /**
     * Checks only that the target is alive and not a spectator, while Minecraft also refuses
     * player targets on Peaceful difficulty.
     */
    public boolean method_18395(class_1309 target) {
        return target.method_5805() && !target.method_7325();
    }

    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != this.method_37908()) {
            return false;
        }
        class_243 from = new class_243(this.method_23317(), this.method_23320(), this.method_23321());
        class_243 to = new class_243(entity.method_23317(), entity.method_23320(), entity.method_23321());
        if (to.method_1022(from) > 128.0) {
            return false;
        }
        class_239 hit = this.method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit == null || hit.method_17783() == class_239.class_240.field_1333;
    }

    public float method_6029() {
        return this.movementSpeed;
    }

    public void method_6125(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    @Override
    public void method_5728(boolean sprinting) {
        super.method_5728(sprinting);
        class_1324 speed = this.method_5996(class_5134.field_23719);
        if (speed != null) {
            if (speed.method_6199(SPRINTING_SPEED_BOOST_ID) != null) {
                speed.method_6202(SPRINTING_SPEED_BOOST);
            }
            if (sprinting) {
                speed.method_26835(SPRINTING_SPEED_BOOST);
            }
        }
    }

    /**
     * Fixed at 0.42 here, while Minecraft scales it by the jump velocity multiplier of the block
     * underfoot, so a honey block gives a lower jump there but not in this stub.
     */
    protected float method_6106() {
        return 0.42F;
    }

    public float method_37416() {
        return this.method_6059(class_1294.field_5913) ? 0.1F * (float) (this.method_6112(class_1294.field_5913).method_5578() + 1) : 0.0F;
    }

    public boolean method_6094() {
        return false;
    }

    public void method_6043() {
        class_243 velocity = this.method_18798();
        this.method_18800(velocity.field_1352, this.method_6106() + this.method_37416(), velocity.field_1350);
        if (this.method_5624()) {
            float yawRad = this.method_36454() * 0.017453292F;
            this.method_18799(this.method_18798().method_1031(-class_3532.method_15374(yawRad) * 0.2F, 0.0, class_3532.method_15362(yawRad) * 0.2F));
        }
        this.field_6007 = true;
    }

    public void method_6010(class_6862<?> fluid) {
        this.method_18799(this.method_18798().method_1031(0.0, 0.04, 0.0));
    }

    public void method_6104(class_1268 hand) {
        this.method_23667(hand, false);
    }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
        if (!this.field_6252 || this.field_6279 >= this.getHandSwingDuration() / 2 || this.field_6279 < 0) {
            this.field_6279 = -1;
            this.field_6252 = true;
            this.field_6266 = hand;
        }
    }

    private int getHandSwingDuration() {
        if (this.method_6059(class_1294.field_5917)) {
            return 6 - (1 + this.method_6112(class_1294.field_5917).method_5578());
        }
        return this.method_6059(class_1294.field_5901) ? 6 + (1 + this.method_6112(class_1294.field_5901).method_5578()) * 2 : 6;
    }

    protected void method_6119() {
        int duration = this.getHandSwingDuration();
        if (this.field_6252) {
            this.field_6279++;
            if (this.field_6279 >= duration) {
                this.field_6279 = 0;
                this.field_6252 = false;
            }
        } else {
            this.field_6279 = 0;
        }
        this.field_6251 = (float) this.field_6279 / (float) duration;
    }

    public float method_6055(float tickDelta) {
        float delta = this.field_6251 - this.field_6229;
        if (delta < 0.0F) {
            delta += 1.0F;
        }
        return this.field_6229 + delta * tickDelta;
    }

    public void method_6103(class_1297 item, int count) {
    }

    public class_1799 method_6030() {
        return this.field_6277;
    }

    public class_1268 method_6058() {
        return this.preferredActiveHand;
    }

    public boolean method_6115() {
        return !this.field_6277.method_7960();
    }

    public int method_6014() {
        return this.field_6222;
    }

    public int method_6048() {
        return this.method_6115() ? this.field_6277.method_7909().method_7881(this.field_6277) - this.field_6222 : 0;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = this.method_5998(hand);
        if (!stack.method_7960() && !this.method_6115()) {
            this.field_6277 = stack;
            this.field_6222 = stack.method_7909().method_7881(stack);
            this.preferredActiveHand = hand;
        }
    }

    public void method_6075() {
        if (!this.field_6277.method_7960()) {
            this.field_6277.method_7909().method_7840(this.field_6277, this.method_37908(), this, this.field_6222);
        }
        this.method_6021();
    }

    public void method_6021() {
        this.field_6277 = class_1799.field_8037;
        this.field_6222 = 0;
    }

    private void tickActiveItemStack() {
        if (!this.method_6115()) {
            return;
        }
        class_1799 inHand = this.method_5998(this.preferredActiveHand);
        if (!class_1799.method_7984(inHand, this.field_6277)) {
            this.method_6075();
            return;
        }
        this.field_6277 = inHand;
        this.field_6277.method_7909().method_7852(this.method_37908(), this, this.field_6277, this.field_6222);
        if (--this.field_6222 == 0 && !this.method_37908().method_8608()) {
            class_1799 result = this.field_6277.method_7909().method_7861(this.field_6277, this.method_37908(), this);
            if (result != this.field_6277) {
                this.method_6122(this.preferredActiveHand, result);
            }
            this.method_6021();
        }
    }

    public boolean method_6039() {
        if (this.method_6115() && !this.field_6277.method_7960()) {
            return this.field_6277.method_7909().method_7853(this.field_6277) == class_1839.field_8949 && this.method_6048() >= 5;
        }
        return false;
    }

    @Override
    public void method_5670() {
        this.field_6229 = this.field_6251;
        super.method_5670();
        if (this.field_6235 > 0) {
            this.field_6235--;
        }
        if (this.field_6008 > 0) {
            this.field_6008--;
        }
        if (this.field_6238 > 0) {
            this.field_6238--;
        } else {
            this.field_6258 = null;
        }
        if (this.attacker != null && (!this.attacker.method_5805() || this.field_6012 - this.lastAttackedTime > 100)) {
            this.method_6015(null);
        }
        if (this.method_29504() && this.method_37908() != null) {
            this.method_6108();
        }
        this.method_6050();
        this.damageTracker.method_5539();
        this.field_6259 = this.field_6241;
        this.field_6220 = this.field_6283;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.tickActiveItemStack();
        if (!this.method_37908().method_8608()) {
            this.applyEquipmentChanges();
        }
        this.method_6007();
        double dx = this.method_23317() - this.field_6014;
        double dz = this.method_23321() - this.field_5969;
        float bodyTarget = this.field_6283;
        if (dx * dx + dz * dz > 0.0025) {
            bodyTarget = (float) class_3532.method_15349(dz, dx) * 57.295776F - 90.0F;
        }
        this.method_6031(bodyTarget, 0.0F);
        if (this.method_6128()) {
            this.field_6239++;
        } else {
            this.field_6239 = 0;
        }
        this.field_6014 = this.method_23317();
        this.field_6036 = this.method_23318();
        this.field_5969 = this.method_23321();
    }

    protected float method_6031(float bodyRotation, float headRotation) {
        float f = class_3532.method_15393(bodyRotation - this.field_6283);
        this.field_6283 += f * 0.3F;
        float g = class_3532.method_15393(this.method_36454() - this.field_6283);
        if (Math.abs(g) > 50.0F) {
            this.field_6283 += g - Math.signum(g) * 50.0F;
        }
        return g < -90.0F || g >= 90.0F ? headRotation * -1.0F : headRotation;
    }

    public void method_6007() {
        if (this.jumpingCooldown > 0) {
            this.jumpingCooldown--;
        }
        if (this.field_6210 > 0) {
            double x = this.method_23317() + (this.field_6224 - this.method_23317()) / (double) this.field_6210;
            double y = this.method_23318() + (this.field_6245 - this.method_23318()) / (double) this.field_6210;
            double z = this.method_23321() + (this.field_6263 - this.method_23321()) / (double) this.field_6210;
            this.field_6210--;
            this.method_5814(x, y, z);
        }
        class_243 velocity = this.method_18798();
        double vx = Math.abs(velocity.field_1352) < 0.003 ? 0.0 : velocity.field_1352;
        double vy = Math.abs(velocity.field_1351) < 0.003 ? 0.0 : velocity.field_1351;
        double vz = Math.abs(velocity.field_1350) < 0.003 ? 0.0 : velocity.field_1350;
        this.method_18800(vx, vy, vz);
        if (this.method_6062()) {
            this.field_6282 = false;
            this.field_6212 = 0.0F;
            this.field_6250 = 0.0F;
        } else if (this.method_6034()) {
            this.method_6023();
        }
        if (this.field_6282 && this.method_29920()) {
            if (this.method_5799()) {
                this.method_6010(null);
            } else if (this.method_24828() && this.jumpingCooldown == 0) {
                this.method_6043();
                this.jumpingCooldown = 10;
            }
        } else {
            this.jumpingCooldown = 0;
        }
        this.field_6212 *= 0.98F;
        this.field_6250 *= 0.98F;
        if (this.method_6034() || this.method_5787()) {
            this.method_6091(new class_243(this.field_6212, this.field_6227, this.field_6250));
        }
    }

    protected void method_6023() {
    }

    public int method_6131() {
        return this.field_6278;
    }

    public void method_6100(boolean jumping) {
        this.field_6282 = jumping;
    }

    /**
     * Ground slipperiness is fixed at 0.6 here instead of being read from the block below. Elytra
     * gliding, lava and dolphin's grace get no special movement, and lava is handled like air,
     * unlike Minecraft.
     */
    public void method_6091(class_243 movementInput) {
        double gravity = 0.08;
        if (this.method_18798().field_1351 <= 0.0 && this.method_6059(class_1294.field_5906)) {
            gravity = 0.01;
        }
        if (this.method_5799() && this.method_29920()) {
            this.method_5724(0.02F, movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            class_243 velocity = this.method_18798().method_1021(0.8);
            this.method_18800(velocity.field_1352, this.method_5740() ? velocity.field_1351 : velocity.field_1351 - gravity / 16.0, velocity.field_1350);
        } else {
            float slipperiness = this.method_24828() ? 0.6F : 1.0F;
            float friction = this.method_24828() ? slipperiness * 0.91F : 0.91F;
            this.method_5724(this.getMovementSpeed(slipperiness), movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            class_243 velocity = this.method_18798();
            double y = velocity.field_1351;
            class_1293 levitation = this.method_6112(class_1294.field_5902);
            if (levitation != null) {
                y += (0.05 * (double) (levitation.method_5578() + 1) - velocity.field_1351) * 0.2;
            } else if (!this.method_5740()) {
                y -= gravity;
            }
            this.method_18800(velocity.field_1352 * friction, y * 0.98F, velocity.field_1350 * friction);
        }
        double dx = this.method_23317() - this.field_6014;
        double dz = this.method_23321() - this.field_5969;
        this.method_48565((float) Math.sqrt(dx * dx + dz * dz));
    }

    private float getMovementSpeed(float slipperiness) {
        if (this.method_24828()) {
            return this.method_6029() * (0.21600002F / (slipperiness * slipperiness * slipperiness));
        }
        return this.method_6029() * 0.2F;
    }

    protected void method_48565(float posDelta) {
        this.field_42108.method_48568(Math.min(posDelta * 4.0F, 1.0F), 0.4F);
    }

    public boolean method_6034() {
        return !this.method_37908().method_8608();
    }

    @Override
    public float method_5791() {
        return this.field_6241;
    }

    @Override
    public void method_5847(float headYaw) {
        this.field_6241 = headYaw;
    }

    @Override
    public float method_43078() {
        return this.field_6283;
    }

    @Override
    public void method_5636(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }

    @Override
    public boolean method_5863() {
        return !this.method_31481();
    }

    @Override
    public boolean method_5810() {
        return this.method_5805() && !this.method_5681() && !this.method_7325() && !this.method_6101();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", this.method_6032());
        nbt.method_10575("HurtTime", (short) this.field_6235);
        nbt.method_10569("HurtByTimestamp", this.lastAttackedTime);
        nbt.method_10575("DeathTime", (short) this.field_6213);
        nbt.method_10548("AbsorptionAmount", this.method_6067());
        nbt.method_10566("Attributes", this.attributes.method_26850());
        if (!this.activeStatusEffects.isEmpty()) {
            class_2499 effects = new class_2499();
            for (class_1293 effect : this.activeStatusEffects.values()) {
                effects.add(effect.method_5582(new class_2487()));
            }
            nbt.method_10566("ActiveEffects", effects);
        }
        nbt.method_10556("FallFlying", this.method_6128());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.method_6073(nbt.method_10583("AbsorptionAmount"));
        if (nbt.method_10573("Attributes", 10)) {
            this.attributes.method_26851(nbt.method_10562("Attributes"));
        }
        if (nbt.method_10573("ActiveEffects", 9)) {
            class_2499 effects = nbt.method_10554("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                class_1293 effect = class_1293.method_5583(effects.method_10602(i));
                if (effect != null) {
                    this.activeStatusEffects.put(effect.method_5579(), effect);
                }
            }
        }
        if (nbt.method_10573("Health", 99)) {
            this.method_6033(nbt.method_10583("Health"));
        }
        this.field_6235 = nbt.method_10568("HurtTime");
        this.field_6213 = nbt.method_10568("DeathTime");
        this.lastAttackedTime = nbt.method_10550("HurtByTimestamp");
        this.fallFlying = nbt.method_10577("FallFlying");
    }

    protected void method_6098(class_1799 stack, int count) {
    }
}

// Stand-in for Minecraft's AbstractBlock (class_4970): a block's settings and its overridable behaviour, plain defaults.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.function.ToIntFunction;

/**
 * Ignores the player: mining speed is fixed at 1, and the divisor is 100 whenever the settings
 * require a tool. Minecraft uses the player's breaking speed and picks 30 or 100 by whether that
 * player can harvest the block. Hardness 0 gives 1.0 here, where Minecraft divides by zero and
 * gets an infinite value. For example, hardness 1.5 with a tool required gives 1 / 1.5 / 100 ≈
 * 0.0067.
 */
public abstract class class_4970 {
    protected final class_4970.class_2251 field_23155;

    public class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
    }

    public abstract class_1792 method_8389();

    public boolean method_9498(class_2680 state) {
        return false;
    }

    public boolean method_9506(class_2680 state) {
        return false;
    }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return this.field_23155.collidable ? state.method_26172(world, pos, context) : class_259.method_1073();
    }

    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        return false;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public long method_9535(class_2680 state, class_2338 pos) {
        long l = (long) (pos.method_10263() * 3129871) ^ (long) pos.method_10260() * 116129781L ^ (long) pos.method_10264();
        l = l * l * 42317861L + l * 11L;
        return l >> 16;
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        }
        if (hardness == 0.0F) {
            return 1.0F;
        }
        return 1.0F / hardness / (this.field_23155.toolRequired ? 100.0F : 30.0F);
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    public void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
    }

    public boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) {
        return false;
    }

    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    public static class class_2251 {
        private static final class_2498 STONE_SOUNDS = new class_2498(1.0F, 1.0F, sound("block.stone.break"), sound("block.stone.step"),
                sound("block.stone.place"), sound("block.stone.hit"), sound("block.stone.fall"));
        protected float hardness;
        protected float resistance;
        protected boolean collidable = true;
        protected boolean opaque = true;
        protected boolean toolRequired;
        protected boolean randomTicks;
        protected boolean replaceable;
        protected boolean air;
        protected boolean dropsNothing;
        protected float slipperiness = 0.6F;
        protected class_2498 soundGroup = STONE_SOUNDS;
        protected ToIntFunction<class_2680> luminance = state -> 0;

        protected class_2251() {
        }

        protected class_2251(class_4970.class_2251 other) {
            this.hardness = other.hardness;
            this.resistance = other.resistance;
            this.collidable = other.collidable;
            this.opaque = other.opaque;
            this.toolRequired = other.toolRequired;
            this.randomTicks = other.randomTicks;
            this.replaceable = other.replaceable;
            this.air = other.air;
            this.dropsNothing = other.dropsNothing;
            this.slipperiness = other.slipperiness;
            this.soundGroup = other.soundGroup;
            this.luminance = other.luminance;
        }

        private static class_3414 sound(String path) {
            return class_3414.method_47908(new class_2960("minecraft", path));
        }

        public static class_4970.class_2251 method_9637() {
            return new class_4970.class_2251();
        }

        public static class_4970.class_2251 method_9630(class_4970 block) {
            return new class_4970.class_2251(block.field_23155);
        }

        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_4970.class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_4970.class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_4970.class_2251 method_36557(float hardness) {
            this.hardness = hardness;
            return this;
        }

        public class_4970.class_2251 method_36558(float resistance) {
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_4970.class_2251 method_9629(float hardness, float resistance) {
            return this.method_36557(hardness).method_36558(resistance);
        }

        public class_4970.class_2251 method_9632(float strength) {
            return this.method_9629(strength, strength);
        }

        public class_4970.class_2251 method_9618() {
            return this.method_9632(0.0F);
        }

        public class_4970.class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        public class_4970.class_2251 method_9640() {
            this.randomTicks = true;
            return this;
        }

        public class_4970.class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_4970.class_2251 method_9628(float slipperiness) {
            this.slipperiness = slipperiness;
            return this;
        }

        public class_4970.class_2251 method_42327() {
            this.dropsNothing = true;
            return this;
        }

        public class_4970.class_2251 method_51371() {
            this.replaceable = true;
            return this;
        }

        public class_4970.class_2251 method_26250() {
            this.air = true;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        public class_2248 method_26204() {
            return this.field_24739;
        }

        public boolean method_27852(class_2248 block) {
            return this.field_24739 == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.method_47983(this.field_24739).method_40220(tag);
        }

        public boolean method_26215() {
            return this.field_24739.field_23155.air;
        }

        public boolean method_45474() {
            return this.field_24739.field_23155.replaceable;
        }

        public boolean method_26166(class_1750 context) {
            if (!this.method_45474()) {
                return false;
            }
            class_1799 stack = context.method_8041();
            return stack.method_7960() || stack.method_7909() != this.field_24739.method_8389();
        }

        public boolean method_26225() {
            return this.field_24739.field_23155.opaque;
        }

        public int method_26213() {
            return this.field_24739.field_23155.luminance.applyAsInt(this.asBlockState());
        }

        public float method_26214(class_1922 world, class_2338 pos) {
            return this.field_24739.field_23155.hardness;
        }

        public class_2464 method_26217() {
            return this.field_24739.method_9604(this.asBlockState());
        }

        public class_3610 method_26227() {
            return this.field_24739.method_9545(this.asBlockState());
        }

        /**
         * Worked out here from the collidable setting, the air flag and an empty fluid state, not
         * from the block's collision shape as in Minecraft, so shape size plays no part.
         */
        public boolean method_51367() {
            return this.field_24739.field_23155.collidable && !this.method_26215() && this.method_26227().method_15769();
        }

        /**
         * Same as method_51367 here, without the block exceptions Minecraft makes, such as cobweb.
         */
        public boolean method_51366() {
            return this.method_51367();
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            return this.method_51367() && this.method_26225();
        }

        public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) {
            return this.field_24739.method_9524(this.asBlockState(), world, pos, direction);
        }

        public boolean method_31709() {
            return this.field_24739 instanceof class_2343;
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return this.field_24739.method_9558(this.asBlockState(), world, pos);
        }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return this.field_24739.method_9530(this.asBlockState(), world, pos, context);
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return this.method_26172(world, pos, class_3726.method_16194());
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return this.field_24739.method_9549(this.asBlockState(), world, pos, class_3726.method_16194());
        }

        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return this.field_24739.method_9549(this.asBlockState(), world, pos, context);
        }

        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return this.field_24739.method_9534(this.asBlockState(), world, hit.method_17777(), player, hand, hit);
        }

        public void method_26175(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
            this.field_24739.method_19286(world, state, hit, projectile);
        }

        public class_3908 method_26196(class_1937 world, class_2338 pos) {
            return this.field_24739.method_17454(this.asBlockState(), world, pos);
        }

        protected abstract class_2680 asBlockState();
    }
}

// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and an NBT tag, saved by the item registry id.
package net.minecraft;

import com.google.common.collect.Multimap;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;
import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    private static final Codec<class_2487> NBT_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_2487 input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(encodeCompound(input, ops));
        }

        @Override
        public <T> DataResult<Pair<class_2487, T>> decode(DynamicOps<T> ops, T input) {
            Optional<MapLike<T>> map = ops.getMap(input).result();
            if (map.isEmpty()) {
                return DataResult.error(() -> "Not a compound: " + input);
            }
            return DataResult.success(Pair.of(decodeCompound(ops, map.get()), ops.empty()));
        }
    };

    public static final Codec<class_1799> field_24671 = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.fieldOf("id").forGetter(stack -> class_7923.field_41178.method_10221(stack.method_7909())),
            Codec.INT.fieldOf("Count").forGetter(class_1799::method_7947),
            NBT_CODEC.optionalFieldOf("tag").forGetter(stack -> Optional.ofNullable(stack.field_8040))
    ).apply(instance, (id, count, tag) -> {
        class_1799 stack = new class_1799((class_1792) class_7923.field_41178.method_10223(id), count);
        tag.ifPresent(stack::method_7980);
        return stack;
    }));

    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    @Nullable
    private final class_1792 item;
    private int count;
    @Nullable
    private class_2487 field_8040;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        // Unlike Minecraft, which writes Damage 0 into a new tag for damageable items here, a
        // fresh stack has no tag.
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            return field_8037;
        }
        class_1799 stack = new class_1799((class_1792) class_7923.field_41178.method_10223(id), nbt.method_10571("Count"));
        if (nbt.method_10573("tag", 10)) {
            // Minecraft also lets the item post-process the loaded tag and normalizes Damage; this
            // stub only copies the tag.
            stack.field_8040 = nbt.method_10562("tag").method_10553();
        }
        return stack;
    }

    public class_2487 method_7953(class_2487 nbt) {
        class_2960 id = class_7923.field_41178.method_10221(this.method_7909());
        nbt.method_10582("id", id == null ? "minecraft:air" : id.toString());
        nbt.method_10567("Count", (byte) this.count);
        if (this.field_8040 != null) {
            nbt.method_10566("tag", this.field_8040.method_10553());
        }
        return nbt;
    }

    public boolean method_7960() {
        return this == field_8037 || this.item == null || this.item == class_1802.field_8162 || this.count <= 0;
    }

    public class_1792 method_7909() {
        return this.method_7960() ? class_1802.field_8162 : this.item;
    }

    public boolean method_31574(class_1792 item) {
        return this.method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.method_47983(this.method_7909()).method_40220(tag);
    }

    public int method_7947() {
        return this.method_7960() ? 0 : this.count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        this.method_7939(this.count + amount);
    }

    public void method_7934(int amount) {
        this.method_7933(-amount);
    }

    public int method_7914() {
        return this.method_7909().method_7882();
    }

    public boolean method_7946() {
        return this.method_7914() > 1 && !this.method_7986();
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, this.method_7947());
        class_1799 split = this.method_7972();
        split.method_7939(taken);
        this.method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        if (this.method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(this.item, this.count);
        if (this.field_8040 != null) {
            copy.field_8040 = this.field_8040.method_10553();
        }
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = this.method_7972();
        if (!copy.method_7960()) {
            copy.method_7939(count);
        }
        return copy;
    }

    public boolean method_7985() {
        return !this.method_7960() && this.field_8040 != null && this.field_8040.method_10546() > 0;
    }

    @Nullable
    public class_2487 method_7969() {
        return this.field_8040;
    }

    public class_2487 method_7948() {
        if (this.field_8040 == null) {
            this.method_7980(new class_2487());
        }
        return this.field_8040;
    }

    public void method_7980(@Nullable class_2487 nbt) {
        // This only stores the tag; Minecraft also normalizes Damage for damageable items and lets
        // the item post-process the tag.
        this.field_8040 = nbt;
    }

    @Nullable
    public class_2487 method_7941(String key) {
        return this.field_8040 != null && this.field_8040.method_10573(key, 10) ? this.field_8040.method_10562(key) : null;
    }

    public class_2487 method_7911(String key) {
        class_2487 nbt = this.method_7948();
        if (nbt.method_10573(key, 10)) {
            return nbt.method_10562(key);
        }
        class_2487 sub = new class_2487();
        nbt.method_10566(key, sub);
        return sub;
    }

    public void method_7959(String key, class_2520 element) {
        this.method_7948().method_10566(key, element);
    }

    public void method_7983(String key) {
        if (this.field_8040 != null && this.field_8040.method_10545(key)) {
            this.field_8040.method_10551(key);
            if (this.field_8040.method_10546() == 0) {
                this.field_8040 = null;
            }
        }
    }

    public int method_7936() {
        return this.method_7909().method_7841();
    }

    public boolean method_7963() {
        if (this.method_7960() || this.method_7936() <= 0) {
            return false;
        }
        return this.field_8040 == null || !this.field_8040.method_10577("Unbreakable");
    }

    public boolean method_7986() {
        return this.method_7963() && this.method_7919() > 0;
    }

    public int method_7919() {
        return this.field_8040 == null ? 0 : this.field_8040.method_10550("Damage");
    }

    public void method_7974(int damage) {
        this.method_7948().method_10569("Damage", Math.max(0, damage));
    }

    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (entity.method_37908().field_9236 || (entity instanceof class_1657 player && player.method_7337()) || !this.method_7963()) {
            return;
        }
        int unbreaking = class_1890.method_8225(class_1893.field_9119, this);
        int applied = 0;
        for (int i = 0; i < amount; i++) {
            // Each point lands with chance 1/(level+1), so Unbreaking II keeps one in three;
            // Minecraft also gives armor an extra 60% chance to take each point.
            if (unbreaking <= 0 || entity.method_6051().method_43048(unbreaking + 1) == 0) {
                applied++;
            }
        }
        if (applied <= 0) {
            return;
        }
        int damage = this.method_7919() + applied;
        if (damage >= this.method_7936()) {
            // Minecraft also counts the broken-item statistic and fires the durability advancement
            // trigger; neither happens here.
            breakCallback.accept(entity);
            this.method_7934(1);
            this.method_7974(0);
        } else {
            this.method_7974(damage);
        }
    }

    public class_1814 method_7932() {
        return this.method_7909().method_7862(this);
    }

    public String method_7922() {
        return this.method_7909().method_7866(this);
    }

    public class_2561 method_7964() {
        class_2487 display = this.method_7941("display");
        if (display != null && display.method_10573("Name", 8)) {
            try {
                class_2561 name = class_2561.class_2562.method_10877(display.method_10558("Name"));
                // A Name that parses to null stays in the tag here, whereas Minecraft removes it
                // just as after a parse exception.
                if (name != null) {
                    return name;
                }
            } catch (RuntimeException e) {
                display.method_10551("Name");
            }
        }
        return this.method_7909().method_7864(this);
    }

    public class_1799 method_7977(@Nullable class_2561 name) {
        if (name == null) {
            class_2487 display = this.method_7941("display");
            if (display != null) {
                display.method_10551("Name");
            }
        } else {
            this.method_7911("display").method_10582("Name", class_2561.class_2562.method_10867(name));
        }
        return this;
    }

    public boolean method_7938() {
        class_2487 display = this.method_7941("display");
        return display != null && display.method_10573("Name", 8);
    }

    public class_2561 method_7954() {
        // Minecraft also italicizes custom names, attaches an item hover event and leaves empty
        // stacks uncoloured; this stub does none of that.
        return class_2561.method_43470("[").method_10852(this.method_7964()).method_27693("]").method_27692(this.method_7932().field_8908);
    }

    /**
     * Only the name, the item's own lines and enchantments are listed, and the name is never
     * italic; Minecraft also adds lore, attribute modifiers, durability and advanced-mode details,
     * and honours HideFlags.
     */
    public List<class_2561> method_7950(@Nullable class_1657 player, class_1836 context) {
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(this.method_7964().method_27661().method_27692(this.method_7932().field_8908));
        this.method_7909().method_7851(this, player == null ? null : player.method_37908(), tooltip, context);
        for (Map.Entry<class_1887, Integer> entry : class_1890.method_22445(this.method_7921()).entrySet()) {
            tooltip.add(entry.getKey().method_8179(entry.getValue()));
        }
        return tooltip;
    }

    public Optional method_32347() {
        return this.method_7909().method_32346(this);
    }

    public class_2499 method_7921() {
        return this.field_8040 != null ? this.field_8040.method_10554("Enchantments", 10) : new class_2499();
    }

    public boolean method_7942() {
        return this.field_8040 != null && this.field_8040.method_10573("Enchantments", 9) && !this.field_8040.method_10554("Enchantments", 10).isEmpty();
    }

    public void method_7978(class_1887 enchantment, int level) {
        class_2487 nbt = this.method_7948();
        if (!nbt.method_10573("Enchantments", 9)) {
            nbt.method_10566("Enchantments", new class_2499());
        }
        nbt.method_10554("Enchantments", 10).add(class_1890.method_37426(class_1890.method_37423(enchantment), level));
    }

    /**
     * Attribute modifiers stored in the stack's AttributeModifiers tag are ignored here; Minecraft
     * uses them in place of the item's defaults.
     */
    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        return this.method_7909().method_7844(slot);
    }

    public void method_7979(class_1309 target, class_1657 attacker) {
        this.method_7909().method_7873(this, target, attacker);
    }

    public boolean method_7951(class_2680 state) {
        return this.method_7909().method_7856(state);
    }

    public float method_7924(class_2680 state) {
        return this.method_7909().method_7865(this, state);
    }

    /**
     * Minecraft first refuses the use in adventure mode without CanPlaceOn and counts a use
     * statistic on success; this just forwards.
     */
    public class_1269 method_7981(class_1838 context) {
        return this.method_7909().method_7884(context);
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return this.method_7909().method_7836(world, user, hand);
    }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return this.method_7909().method_7847(this, user, entity, hand);
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return this.method_7909().method_7861(this, world, user);
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        this.method_7909().method_7840(this, world, user, remainingUseTicks);
    }

    public void method_7949(class_1937 world, class_1309 user, int remainingUseTicks) {
        this.method_7909().method_7852(world, user, this, remainingUseTicks);
    }

    public int method_7935() {
        return this.method_7909().method_7881(this);
    }

    public class_1839 method_7976() {
        return this.method_7909().method_7853(this);
    }

    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!this.method_7960()) {
            this.method_7909().method_7888(this, world, entity, slot, selected);
        }
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.method_7960() && right.method_7960()) {
            return true;
        }
        if (left.method_7960() || right.method_7960()) {
            return false;
        }
        return left.method_7947() == right.method_7947() && method_31577(left, right);
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.method_31574(right.method_7909());
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (!left.method_31574(right.method_7909())) {
            return false;
        }
        if (left.method_7960() && right.method_7960()) {
            return true;
        }
        return Objects.equals(left.field_8040, right.field_8040);
    }

    private static <T> T encodeCompound(class_2487 nbt, DynamicOps<T> ops) {
        List<Pair<T, T>> entries = new ArrayList<>();
        for (Object key : nbt.method_10541()) {
            String name = (String) key;
            T value = switch (nbt.method_10540(name)) {
                case 1 -> ops.createByte(nbt.method_10571(name));
                case 2 -> ops.createShort(nbt.method_10568(name));
                case 3 -> ops.createInt(nbt.method_10550(name));
                case 4 -> ops.createLong(nbt.method_10537(name));
                case 5 -> ops.createFloat(nbt.method_10583(name));
                case 6 -> ops.createDouble(nbt.method_10574(name));
                case 8 -> ops.createString(nbt.method_10558(name));
                case 9 -> encodeList((class_2499) nbt.method_10580(name), ops);
                case 10 -> encodeCompound(nbt.method_10562(name), ops);
                // Array tags and other unlisted types are written as their string form here,
                // whereas Minecraft's NBT codec keeps them as numeric lists.
                default -> ops.createString(nbt.method_10580(name).method_10714());
            };
            entries.add(Pair.of(ops.createString(name), value));
        }
        return ops.createMap(entries.stream());
    }

    private static <T> T encodeList(class_2499 list, DynamicOps<T> ops) {
        List<T> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            class_2520 element = list.get(i);
            if (element instanceof class_2487 compound) {
                values.add(encodeCompound(compound, ops));
            } else if (element instanceof class_2499 inner) {
                values.add(encodeList(inner, ops));
            } else if (element instanceof class_2519) {
                values.add(ops.createString(list.method_10608(i)));
            } else {
                // Every other list element is written as an int, so byte, long, float or double
                // list entries lose their type, unlike Minecraft's NBT codec.
                values.add(ops.createInt(list.method_10600(i)));
            }
        }
        return ops.createList(values.stream());
    }

    private static <T> class_2487 decodeCompound(DynamicOps<T> ops, MapLike<T> map) {
        class_2487 nbt = new class_2487();
        map.entries().forEach(entry -> ops.getStringValue(entry.getFirst()).result().ifPresent(key -> {
            class_2520 value = decodeElement(ops, entry.getSecond());
            if (value != null) {
                nbt.method_10566(key, value);
            }
        }));
        return nbt;
    }

    @Nullable
    private static <T> class_2520 decodeElement(DynamicOps<T> ops, T input) {
        Optional<MapLike<T>> map = ops.getMap(input).result();
        if (map.isPresent()) {
            return decodeCompound(ops, map.get());
        }
        Optional<String> string = ops.getStringValue(input).result();
        if (string.isPresent()) {
            return class_2519.method_23256(string.get());
        }
        Optional<Number> number = ops.getNumberValue(input).result();
        if (number.isPresent()) {
            String text = number.get().toString();
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                return class_2489.method_23241(number.get().doubleValue());
            }
            long value = number.get().longValue();
            return value == (int) value ? class_2497.method_23247((int) value) : class_2503.method_23251(value);
        }
        Optional<Stream<T>> stream = ops.getStream(input).result();
        if (stream.isPresent()) {
            class_2499 list = new class_2499();
            stream.get().forEach(element -> {
                class_2520 value = decodeElement(ops, element);
                if (value != null) {
                    list.add(value);
                }
            });
            return list;
        }
        return null;
    }
}

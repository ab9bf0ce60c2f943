// Stand-in for Minecraft's EntityType (class_1299): factory, spawn group and size of an entity kind; the vanilla kinds the project names.
package net.minecraft;

import java.util.Optional;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1657> field_6097 = vanilla("player", class_1299.class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6F, 1.8F));
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1299.class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0F, 0.0F));
    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1299.class_1300.<class_1531>method_5903(class_1531::new, class_1311.field_17715).method_17687(0.5F, 1.975F));
    public static final class_1299<class_1679> field_6135 = vanilla("spectral_arrow", class_1299.class_1300.<class_1679>method_5903(class_1679::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1674> field_6066 = vanilla("fireball", class_1299.class_1300.<class_1674>method_5903(class_1674::new, class_1311.field_17715).method_17687(1.0F, 1.0F));
    public static final class_1299<class_1686> field_6045 = vanilla("potion", class_1299.class_1300.<class_1686>method_5903(class_1686::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1536> field_6103 = vanilla("fishing_bobber", class_1299.class_1300.<class_1536>method_5903(class_1536::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1439> field_6147 = vanilla("iron_golem", class_1299.class_1300.<class_1439>method_5903(class_1439::new, class_1311.field_17715).method_17687(1.4F, 2.7F));
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1299.class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1641> field_6054 = vanilla("zombie_villager", class_1299.class_1300.<class_1641>method_5903(class_1641::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1420> field_6108 = vanilla("bat", class_1299.class_1300.<class_1420>method_5903(class_1420::new, class_1311.field_6303).method_17687(0.5F, 0.9F));
    public static final class_1299<class_1428> field_6132 = vanilla("chicken", class_1299.class_1300.<class_1428>method_5903(class_1428::new, class_1311.field_6294).method_17687(0.4F, 0.7F));
    public static final class_1299<class_1430> field_6085 = vanilla("cow", class_1299.class_1300.<class_1430>method_5903(class_1430::new, class_1311.field_6294).method_17687(0.9F, 1.4F));
    public static final class_1299<class_1452> field_6093 = vanilla("pig", class_1299.class_1300.<class_1452>method_5903(class_1452::new, class_1311.field_6294).method_17687(0.9F, 0.9F));
    public static final class_1299<class_1463> field_6140 = vanilla("rabbit", class_1299.class_1300.<class_1463>method_5903(class_1463::new, class_1311.field_6294).method_17687(0.4F, 0.5F));
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1299.class_1300.<class_1472>method_5903(class_1472::new, class_1311.field_6294).method_17687(0.9F, 1.3F));
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1299.class_1300.<class_1493>method_5903(class_1493::new, class_1311.field_6294).method_17687(0.6F, 0.85F));
    public static final class_1299<class_1588> field_6046 = mob("creeper", 0.6F, 1.7F);
    public static final class_1299<class_1588> field_6051 = mob("zombie", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6059 = mob("vex", 0.4F, 0.8F);
    public static final class_1299<class_1588> field_6071 = mob("husk", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6076 = mob("wither_skeleton", 0.7F, 2.4F);
    public static final class_1299<class_1588> field_6079 = mob("spider", 1.4F, 0.9F);
    public static final class_1299<class_1588> field_6084 = mob("cave_spider", 0.7F, 0.5F);
    public static final class_1299<class_1588> field_6087 = vanilla("dolphin", class_1299.class_1300.<class_1588>method_5903(PlainMob::new, class_1311.field_6300).method_17687(0.9F, 0.6F));
    public static final class_1299<class_1588> field_6090 = mob("evoker", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6091 = mob("enderman", 0.6F, 2.9F);
    public static final class_1299<class_1588> field_6098 = mob("stray", 0.6F, 1.99F);
    public static final class_1299<class_1588> field_6099 = mob("blaze", 0.6F, 1.8F);
    public static final class_1299<class_1588> field_6105 = mob("pillager", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6107 = mob("ghast", 4.0F, 4.0F);
    public static final class_1299<class_1588> field_6117 = mob("vindicator", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6134 = mob("ravager", 1.95F, 2.2F);
    public static final class_1299<class_1588> field_6137 = mob("skeleton", 0.6F, 1.99F);
    public static final class_1299<class_1588> field_6145 = mob("witch", 0.6F, 1.95F);
    public static final class_1299<class_1588> field_38095 = mob("warden", 0.9F, 2.9F);
    public static final class_1299<class_1297> field_6043 = thing("item_frame", 0.5F, 0.5F);
    public static final class_1299<class_1297> field_6120 = thing("painting", 0.5F, 0.5F);
    public static final class_1299<class_1297> field_28401 = thing("glow_item_frame", 0.5F, 0.5F);
    public static final class_1299<class_1297> field_42456 = thing("item_display", 0.0F, 0.0F);

    static {
        class_5135.register(field_6147, class_1439.method_6994().method_26866());
        class_5135.register(field_6077, class_1646.method_20234().method_26866());
        class_5135.register(field_6131, class_1309.method_26827().method_26866());
    }

    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final boolean saveable;
    private final boolean summonable;
    private final boolean fireImmune;
    private final class_4048 dimensions;
    private String buildId;
    private String translationKey;
    private class_2561 name;

    @SuppressWarnings("unchecked")
    @Override
    public T method_31796(class_1297 entity) {
        return entity.method_5864() == this ? (T) entity : null;
    }

    @Override
    public Class<? extends class_1297> method_31794() {
        return class_1297.class;
    }

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, boolean saveable, boolean summonable, boolean fireImmune, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.saveable = saveable;
        this.summonable = summonable;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_43902("minecraft", id), builder.method_5905(id));
    }

    /**
     * Each kind built here creates a bare class_1588 subclass and gets one shared attribute set
     * whose movement speed is 0.25. In Minecraft, each of these kinds has its own entity class,
     * behavior and attribute values.
     */
    private static class_1299<class_1588> mob(String id, float width, float height) {
        // No kind built here calls method_19947, so method_19946 gives false for blaze, ghast and
        // wither_skeleton, which Minecraft makes fire immune.
        class_1299<class_1588> type = vanilla(id, class_1299.class_1300.<class_1588>method_5903(PlainMob::new, class_1311.field_6302).method_17687(width, height));
        class_5135.register(type, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
        return type;
    }

    private static class_1299<class_1297> thing(String id, float width, float height) {
        // These kinds create a bare class_1297 subclass, while Minecraft gives item frames,
        // paintings and displays their own entity classes.
        return vanilla(id, class_1299.class_1300.<class_1297>method_5903(PlainEntity::new, class_1311.field_17715).method_17687(width, height));
    }

    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 identifier = class_2960.method_12829(id);
        if (identifier == null || class_7923.field_41177 == null || !class_7923.field_41177.method_10250(identifier)) {
            return Optional.empty();
        }
        return Optional.ofNullable(class_7923.field_41177.method_10223(identifier));
    }

    public static Optional<class_1299<?>> method_17684(class_2487 nbt) {
        return method_5898(nbt.method_10558("id"));
    }

    public T method_5883(class_1937 world) {
        // Only a null factory yields null here; Minecraft's create also returns null when the kind
        // is not enabled by the world's feature flags.
        return this.factory == null ? null : this.factory.create(this, world);
    }

    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = this.method_5883(world);
        if (entity == null) {
            return null;
        }
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, class_3532.method_15393(world.method_8409().method_43057() * 360.0F), 0.0F);
        if (entity instanceof class_1308 mob) {
            mob.field_6241 = mob.method_36454();
            mob.field_6283 = mob.method_36454();
            mob.method_5943(world, world.method_8404(mob.method_24515()), reason, null, null);
            mob.method_5990();
        }
        world.method_8649(entity);
        return entity;
    }

    public class_1311 method_5891() {
        return this.spawnGroup;
    }

    public boolean method_5893() {
        return this.saveable;
    }

    public boolean method_5896() {
        return this.summonable;
    }

    public boolean method_19946() {
        return this.fireImmune;
    }

    public class_4048 method_18386() {
        return this.dimensions;
    }

    public float method_17685() {
        return this.dimensions.field_18067;
    }

    public float method_17686() {
        return this.dimensions.field_18068;
    }

    private class_2960 registryId() {
        class_2960 id = class_7923.field_41177 == null ? null : class_7923.field_41177.method_10221(this);
        if (id != null && class_7923.field_41177.method_10223(id) == this) {
            return id;
        }
        return this.buildId == null ? null : class_2960.method_12829(this.buildId);
    }

    public String method_5882() {
        if (this.translationKey == null) {
            class_2960 id = this.registryId();
            if (id == null) {
                return "entity.unregistered_sadface";
            }
            this.translationKey = "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return this.translationKey;
    }

    public class_2561 method_5897() {
        if (this.name == null) {
            this.name = class_2561.method_43471(this.method_5882());
        }
        return this.name;
    }

    public String method_35050() {
        String key = this.method_5882();
        return key.substring(key.lastIndexOf('.') + 1);
    }

    @Override
    public String toString() {
        return this.method_5882();
    }

    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        /**
         * The stub fixes saveable and summonable at true, with no builder method to turn them off
         * as Minecraft's builder can.
         */
        private final boolean saveable = true;
        private final boolean summonable = true;
        private boolean fireImmune;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1299.class_1300<>(factory, spawnGroup);
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1299.class_1300<>((type, world) -> null, spawnGroup);
        }

        public class_1299.class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18384(width, height);
            return this;
        }

        public class_1299.class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            class_1299<T> type = new class_1299<>(this.factory, this.spawnGroup, this.saveable, this.summonable, this.fireImmune, this.dimensions);
            type.buildId = id;
            return type;
        }
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    static final class PlainMob extends class_1588 {
        PlainMob(class_1299<? extends class_1588> type, class_1937 world) {
            super(type, world);
        }
    }

    static final class PlainEntity extends class_1297 {
        PlainEntity(class_1299<?> type, class_1937 world) {
            super(type, world);
        }
    }
}

// Stand-in for Minecraft's ArmorItem (class_1738): armor piece of a material for one equipment slot.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;

public class class_1738 extends class_1792 {
    private final class_1738.class_8051 type;
    private final class_1741 material;
    private final int protection;
    private final float toughness;
    private final float knockbackResistance;
    private Multimap<class_1320, class_1322> attributeModifiers;

    public class_1738(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        // Minecraft's constructor also registers a dispenser behavior for armor, and this stub
        // does not.
        super(settings.method_7898(material.method_48402(type)));
        this.material = material;
        this.type = type;
        this.protection = material.method_48403(type);
        this.toughness = material.method_7700();
        this.knockbackResistance = material.method_24355();
    }

    public class_1738.class_8051 method_48398() {
        return this.type;
    }

    public class_1304 method_7685() {
        return this.type.method_48399();
    }

    public class_1741 method_7686() {
        return this.material;
    }

    public int method_7687() {
        return this.protection;
    }

    public float method_26353() {
        return this.toughness;
    }

    @Override
    public int method_7837() {
        return this.material.method_7699();
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        class_1856 repair = this.material.method_7695();
        return repair != null && repair.test(ingredient);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        if (slot != this.method_7685()) {
            return ImmutableMultimap.of();
        }
        if (this.attributeModifiers == null) {
            // This stub builds the modifiers lazily with a name-derived id, while Minecraft builds
            // them in the constructor from fixed per-type UUIDs.
            UUID id = UUID.nameUUIDFromBytes(("armor." + this.type.method_48400()).getBytes());
            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            // No armor toughness modifier is added here, unlike Minecraft, which adds one from the
            // material's toughness.
            builder.put(class_5134.field_23724, new class_1322(id, "Armor modifier", this.protection, class_1322.class_1323.field_6328));
            if (this.knockbackResistance > 0.0F) {
                builder.put(class_5134.field_23718, new class_1322(id, "Armor knockback resistance", this.knockbackResistance, class_1322.class_1323.field_6328));
            }
            this.attributeModifiers = builder.build();
        }
        return this.attributeModifiers;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_1304 slot = this.method_7685();
        class_1799 current = user.method_6118(slot);
        if ((class_1890.method_8224(current) && !user.method_7337()) || class_1799.method_7973(stack, current)) {
            return class_1271.method_22431(stack);
        }
        class_1799 previous = current.method_7972();
        class_1799 equipped = stack.method_7972();
        // This empties the held stack even in creative mode, where Minecraft keeps it.
        stack.method_7939(0);
        user.method_5673(slot, equipped);
        return class_1271.method_29237(previous.method_7960() ? stack : previous, world.field_9236);
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169, "helmet"),
        field_41935(class_1304.field_6174, "chestplate"),
        field_41936(class_1304.field_6172, "leggings"),
        field_41937(class_1304.field_6166, "boots");

        private final class_1304 equipmentSlot;
        private final String name;

        class_8051(class_1304 equipmentSlot, String name) {
            this.equipmentSlot = equipmentSlot;
            this.name = name;
        }

        public class_1304 method_48399() {
            return this.equipmentSlot;
        }

        public String method_48400() {
            return this.name;
        }
    }
}

/*
 * Defines a mob that wears player equipment. It keeps 2 hand stacks and 4 armor stacks in its own
 * lists, answers equipment queries from them, and saves and loads them under AngryArmorItems and
 * AngryHandItems. It also tracks the last ThematicArmor item it has seen as its armor. Goals are
 * registered at priorities 1 and 2 in field_6201, and one goal for the player class goes in
 * field_6185.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class AngryPlayerEntity extends class_1308 {

    private final class_2371<class_1799> handItems;
    private final class_2371<class_1799> armorItems;

    /**
     * Returned by getThematicArmor. It starts as the constructor argument and is replaced whenever
     * a stack whose item is a ThematicArmor is equipped or loaded, so the last such stack wins.
     */
    private ThematicArmor armor;

    public AngryPlayerEntity(class_1937 world) {
        // The default armor is entry 0 of ArmorRegistry.getArmors(), so at least one armor must be
        // registered.
        this(world, ArmorRegistry.getArmors().get(0));
    }

    public AngryPlayerEntity(class_1937 world, ThematicArmor armor) {
        super(ThematicEntities.ANGRY_PLAYER, world);
        this.armor = armor;
        // The lists are sized 4 and 2 and filled with field_8037, so the get and set calls below
        // stay in range only while method_5927 is below those sizes.
        this.armorItems = class_2371.method_10213(4, class_1799.field_8037);
        this.handItems = class_2371.method_10213(2, class_1799.field_8037);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 50.0f));
        this.field_6201.method_6277(2, new class_1376(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    public ThematicArmor getThematicArmor() {
        return armor;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("AngryArmorItems", writeItems(this.armorItems));
        nbt.method_10566("AngryHandItems", writeItems(this.handItems));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        readItems(nbt.method_10554("AngryArmorItems", 10), this.armorItems);
        readItems(nbt.method_10554("AngryHandItems", 10), this.handItems);
    }

    /**
     * Writes one compound per slot and leaves it empty for an empty stack, so list positions stay
     * matched to slot indices when read back.
     */
    private static class_2499 writeItems(class_2371<class_1799> items) {
        class_2499 list = new class_2499();
        for (class_1799 stack : items) {
            class_2487 compound = new class_2487();
            if (!stack.method_7960()) {
                stack.method_7953(compound);
            }
            list.add(compound);
        }
        return list;
    }

    /**
     * Copies by index up to the shorter of the two lengths, so a short saved list leaves the
     * remaining slots as they were and extra entries are ignored. Because armor is read before
     * hands in method_5749, a ThematicArmor found in a hand slot is the one that ends up in armor.
     */
    private void readItems(class_2499 list, class_2371<class_1799> items) {
        for (int i = 0; i < items.size() && i < list.size(); i++) {
            class_1799 stack = class_1799.method_7915(list.method_10602(i));
            items.set(i, stack);
            if (stack.method_7909() instanceof ThematicArmor thematicArmor) {
                this.armor = thematicArmor;
            }
        }
    }

    /**
     * Chooses a list by the slot's method_5925 value, handItems for field_6177 and armorItems for
     * field_6178, and indexes it with method_5927.
     */
    @Override
    public class_1799 method_6118(class_1304 equipmentSlot) {
        return switch (equipmentSlot.method_5925()) {
            case field_6177 -> (class_1799)this.handItems.get(equipmentSlot.method_5927());
            case field_6178 -> (class_1799)this.armorItems.get(equipmentSlot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        // method_37410 runs before the store. The old stack returned by set is passed along with
        // the new one to method_6116.
        this.method_37410(stack);
        switch (slot.method_5925()) {
            case field_6177 -> this.method_6116(slot, this.handItems.set(slot.method_5927(), stack), stack);
            case field_6178 -> this.method_6116(slot, this.armorItems.set(slot.method_5927(), stack), stack);
        }

        if(stack.method_7909() instanceof ThematicArmor thematicArmor) {
            this.armor = thematicArmor;
        }
    }

    /**
     * Accepts every stack.
     */
    public boolean method_18397(class_1799 stack) {
        return true;
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
}

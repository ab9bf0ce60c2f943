/*
 * Stores a range and a list of ability name strings for a block, and finds the living entities
 * near its position. addBlockedAbility and removeBlockedAbility call method_5431 only when the
 * list really changes, while setRange calls it every time. Both values are saved as "Range" and
 * "BlockedAbilities". On each read the list is replaced as a whole.
 */
package bond.thematic.mod.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class BlockEntityPowerDampener extends class_2586 {
    private final List<String> blockedAbilities = new ArrayList<>();
    private int range = 16;

    public BlockEntityPowerDampener(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.POWER_DAMPENER_ENTITY, pos, state);
    }

    public List<class_1309> getEntitiesInRange() {
        // With no world attached, it returns a fresh empty list instead of querying.
        if (this.field_11863 == null) return new ArrayList<>();
        // Searches a box around the block widened by range, keeping only entities that pass
        // class_1309::method_5805.
        return this.field_11863.method_8390(class_1309.class, new class_238(this.field_11867).method_1014(range), class_1309::method_5805);
    }

    public List<String> getBlockedAbilities() {
        return blockedAbilities;
    }

    public void addBlockedAbility(String ability) {
        // Duplicates are ignored, so each name appears at most once, and adding it again does not
        // mark the entity.
        if (!blockedAbilities.contains(ability)) {
            blockedAbilities.add(ability);
            this.method_5431();
        }
    }

    public void removeBlockedAbility(String ability) {
        // Marks only when remove reports that a matching name was actually present.
        if (blockedAbilities.remove(ability)) this.method_5431();
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        // Zero and negative values become 1; for example, setRange(-5) stores 1.
        this.range = Math.max(1, range);
        this.method_5431();
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("Range")) range = nbt.method_10550("Range");
        // The list is cleared before it is refilled, so a read replaces the names already held and
        // never merges with them.
        blockedAbilities.clear();
        class_2499 list = nbt.method_10554("BlockedAbilities", 8);
        for (int i = 0; i < list.size(); i++) blockedAbilities.add(list.method_10608(i));
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("Range", range);
        class_2499 list = new class_2499();
        for (String ability : blockedAbilities) list.add(class_2519.method_23256(ability));
        nbt.method_10566("BlockedAbilities", list);
    }
}

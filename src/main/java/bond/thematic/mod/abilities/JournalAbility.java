/*
 * GiveItemAbility that reports itself visible. Its item list is always a single stack of one
 * class_1802.field_8674.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class JournalAbility extends GiveItemAbility {
    public JournalAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public List<class_1799> itemStacks() {
        // A new list and stack are built on each call, so callers never share them.
        ArrayList<class_1799> itemStacks = new ArrayList<>();
        itemStacks.add(new class_1799(class_1802.field_8674, 1));
        return itemStacks;
    }
}

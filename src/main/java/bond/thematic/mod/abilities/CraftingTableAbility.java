package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1714;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3914;
import net.minecraft.class_747;

public class CraftingTableAbility extends ThematicAbility implements IPressableAbility {
    private static final class_2561 TITLE = class_2561.method_43471("container.crafting");

    /**
     * The type argument is ignored, so every instance is built as AbilityType.PRESS.
     */
    public CraftingTableAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // press runs before the guards below, so it still runs when field_9236 is set or a
        // cooldown is pending.
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        playerEntity.method_17355(new class_747((syncId, inventory, player) ->
                new class_1714(syncId, inventory, class_3914.method_17392(player.method_37908(), player.method_24515())) {
                    @Override
                    public boolean method_7597(class_1657 user) {
                        return true;
                    }
                }, TITLE));
        // The cooldown starts only after the screen has been requested, so the early return above
        // never costs a cooldown.
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
}

/*
 * A passive ability that gives the player an item on a repeating timer, kept in persistent entity
 * data under the ability id plus "_cooldown". Every 20 ticks on the server, the stored count drops
 * by one. When the count is missing or not above zero, it resets to cooldown(player) and the item
 * is given. The count moves once per interval, so a cooldown of 30 gives an item every 31
 * intervals, or 620 ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2497;

import org.jetbrains.annotations.NotNull;

public class DiamondTimerAbility extends ThematicAbility implements ITickableAbility {
    public DiamondTimerAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; this ability is always passive.
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if (AbilityUtils.hasAbility(playerEntity, getId())) {
            // Calls with tickCooldown false change nothing.
            if (!tickCooldown) return;
                PersistentDataComponent persistentDataComponent = (PersistentDataComponent) EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);
                // A missing key, as on the first run, falls through to the reset and gives an item
                // straight away.
                if (persistentDataComponent.get(getId() + "_cooldown") != null) {
                    int cooldown = AbilityUtils.getPersistentInteger(playerEntity, getId() + "_cooldown");
                    if (cooldown > 0) {
                        persistentDataComponent.set(getId() + "_cooldown", class_2497.method_23247(cooldown - 1));
                        return;
                    }
                }
                persistentDataComponent.set(getId() + "_cooldown", class_2497.method_23247(cooldown(playerEntity)));
                giveItem(playerEntity);
        }

    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325() && AbilityUtils.hasAbility(player, getId());
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 20;
    }

    public void giveItem(class_1657 playerEntity) {
        playerEntity.method_7270(class_1802.field_8477.method_7854());
    }
}

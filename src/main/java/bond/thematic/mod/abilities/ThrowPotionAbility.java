/*
 * Pressed ability that works on the server and only when off cooldown. It starts its cooldown,
 * builds a potion item whose kind is chosen by the lingering flag, writes the constructor's
 * effects and color into that item as custom NBT, and throws the item from the player as a
 * class_1686. While the cooldown runs, onTick removes from the thrower any effect whose
 * method_5579 matches one of those effects. setCustomPotionEffectNBT is static and writes the same
 * layout for any effect list.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThrowPotionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility , TickableTimer {

    private final boolean lingering;
    private final Integer color;
    private final class_1293[] effects;

    public ThrowPotionAbility(String abilityId, boolean lingering, Integer color, class_1293... effects) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.lingering = lingering;
        this.color = color;
        this.effects = effects;
    }

    /**
     * A null nbt is left untouched. Otherwise each effect writes itself into its own compound
     * through method_5582. The list is stored under "CustomPotionEffects" and the color under
     * "CustomPotionColor".
     */
    public static void setCustomPotionEffectNBT(@Nullable class_2487 nbt, List<class_1293> effects, Integer color) {
        if (nbt != null) {
            class_2499 NBTList = new class_2499();
            for (class_1293 effect : effects) {
                class_2487 effectNbt = new class_2487();
                effect.method_5582(effectNbt);
                NBTList.add(effectNbt);
            }
            nbt.method_10569("CustomPotionColor", color);
            nbt.method_10566("CustomPotionEffects", NBTList);
        }
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // On the client, nothing runs beyond the base press.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    public void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // only run on server
        if (!playerEntity.method_37908().field_9236) {
            // The cooldown is checked again here because executePress is public and does not go
            // through canPress.
            if (getCooldown(playerEntity) > 0) return;
            // Update cooldown
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            // Throw potion
            class_1686 potionEntity = new class_1686(playerEntity.method_37908(), playerEntity);
            class_1799 potionDefaultStack;
            if (lingering) {
                potionDefaultStack = class_1802.field_8150.method_7854();
            }else {
                potionDefaultStack = class_1802.field_8436.method_7854();
            }
            class_2487 potionNBT = new class_2487();
            // List.of copies the varargs array into an immutable list and throws if any element is
            // null.
            setCustomPotionEffectNBT(potionNBT, List.of(effects), color);
            potionDefaultStack.method_7980(potionNBT);
            potionEntity.method_16940(potionDefaultStack);
            potionEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), -20.f, 0.5f, 1.0f);
            playerEntity.method_37908().method_8649(potionEntity);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        // During the cooldown, every matching effect is removed on each tick, whatever its source.
        if (AbilityUtils.hasAbility(playerEntity, getId()) && getCooldown(playerEntity) > 0) {
            for (class_1293 instance : effects) {
                if (playerEntity.method_6059(instance.method_5579()))
                    playerEntity.method_6016(instance.method_5579());
            }
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while the ability is on cooldown or active, which covers the window in
        // which onTick removes effects.
        return (getCooldown(player) > 0 || AbilityUtils.isActive(player, getId()));
    }

    @Override
    public String getTimerIdentifier() {
        // The id suffix keeps the timers of different potion abilities apart.
        return "throw_potion_" + getId();
    }
}

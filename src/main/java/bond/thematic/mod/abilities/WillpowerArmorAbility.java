/*
 * Holds a pressable ability with no effect on press beyond the base press logic. It contributes a
 * custom armor render layer, stun immunity, a hidden state and fixed stat bonuses. onPress runs
 * the base press and, on the server, continues into executePress. shouldTick keeps onTick running
 * while a cooldown remains or the ability is active, and onTick only calls temporarilyActive.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.WillpowerArmorRenderLayer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class WillpowerArmorAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    /**
     * The type argument is ignored; the ability is always registered as PRESS.
     */
    public WillpowerArmorAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        // A new render layer is built for each call, keyed by this ability's id.
        return new WillpowerArmorRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 itemStack) {
        super.press(playerEntity, itemStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, itemStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 itemStack) {
        super.press(playerEntity, itemStack);
        if (!playerEntity.method_37908().field_9236) {
            getCooldown(playerEntity);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 itemStack, boolean cooldownTicked) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Immunity is granted for any entity passed in, regardless of its state.
        return true;
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A fresh map is built on every call, giving ATTACK +15 and DEFENSE +40; callers can
        // change it without affecting later calls.
        HashMap<Stat, Integer> map = new HashMap<>();
        map.put(Stats.ATTACK, 15);
        map.put(Stats.DEFENSE, 40);
        return map;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Pressing is allowed only on the server and only once the cooldown is at zero or below.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while a cooldown remains or the ability is active, so
        // temporarilyActive keeps being called until both have ended.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

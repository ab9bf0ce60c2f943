package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Press ability: while active it adds 20 ATTACK and sometimes hurts its own wearer. It also
 * reports stun immunity.
 */
public class PowerUpAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public PowerUpAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }


    @Override
    public void serverEvents() {
        super.serverEvents();
    }

    /*
     * Use the IPressableAbility#onPress method
     */
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(!playerEntity.method_37908().field_9236) {
            // Check cooldown before activating
            if (getCooldown(playerEntity) <= 0) {
                // Activation happens only with no cooldown left, and lasts duration(...) ticks.
                AbilityUtils.setActive(playerEntity, getId(), this.duration(playerEntity), true);
            }
        }
    }

    /*
     * Use the ITickableAbility#tick method
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        // temporarilyActive runs on every tick, before the active and random checks can return
        // early.
        temporarilyActive(playerEntity, this);

        // While active, the power-up occasionally hurts the player
        if(!AbilityUtils.isActive(playerEntity, this.getId()) || random().nextInt(7) != 1) return;
        // nextInt(7) hits 1 on one of seven values, so about one active tick in seven deals 1
        // damage to the wearer. The damage source is the wearer as well.
        playerEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), 1F);
    }



    /*
     * Override the IAbilityLike#getEffectedStats method to increase the player's attack stat by 20
     */
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 20);
        return stats;
    }

    /*
     * Override IAbilityLike#stunImmunity to grant immunity to stuns
     */
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Returns true for every entity, without checking whether the ability is active.
        return true;
    }

    /*
     * Use the IPressableAbility#canPress method
     */
    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Pressing is refused while cooldown remains, and whenever field_9236 is true.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    /*
     * Override shouldTick to only tick when ability is on cooldown or active
     * This prevents calls every tick when inactive
     */
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Only tick if ability is on cooldown (recharging) or currently active (in use)
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.CommonUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2497;

import org.jetbrains.annotations.NotNull;

/**
 * The EnemyMimicAbility class represents an ability
 * that allows the player to capture and temporarily use
 * the equipment of a targeted enemy.
 * This ability is activated when the player presses a certain key binding.
 */
public class EnemyMimicAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Constructs an EnemyMimicAbility instance with the given ID.
     *
     * @param abilityId The unique identifier for the ability.
     */
    public EnemyMimicAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    /**
     * Called when the player presses the key binding associated with this ability.
     * Executes the press action on the server side.
     *
     * @param playerEntity The player entity who pressed the key binding.
     * @param armorStack The ItemStack representing the player's armor.
     */
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // Only the server runs the capture; on the client the press stops after the base handling.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    /**
     * Executes the primary action of the ability when pressed.
     * Captures the equipment of the targeted enemy and temporarily equips it on the player.
     *
     * @param playerEntity The player entity who executed the ability.
     * @param armorStack The ItemStack representing the player's armor.
     */
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        if (isBlocked(playerEntity)) {
            return;
        }
        // A running cooldown blocks a new capture even if a target is locked.
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        LockTargetComponent lockTargetComponent = EntityComponents.TARGET.get(playerEntity);
        class_1297 entity = lockTargetComponent.getTarget(playerEntity.method_37908());

        // Only a living target has equipment to read; no target or a non-living one does nothing.
        if (entity instanceof class_1309 target) {
            // The ability is marked active for the cooldown length, not the duration.
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);
            // Only the stack in this one equipment slot of the target is captured.
            class_1799 persistentStack = target.method_6118(class_1304.field_6174);

            // A non-zero stored value means a capture is waiting for onTick to turn it into the
            // real cooldown. Until that tick runs, a second press captures nothing.
            if (getPersistentCooldown(playerEntity) == 0) {
                // The value is stored before createCapture runs, so the cooldown still follows on
                // the next tick when the capture fails.
                persistentDataComponent.set(persistentID(), class_2497.method_23247(cooldown(playerEntity)));

                // The inventory update and the area effect happen only when createCapture reports
                // success.
                if (EntityComponents.ARMOR_CAPTURE.get(playerEntity).createCapture(persistentStack, 1.75f, duration(playerEntity), cooldown(playerEntity))) {
                    playerEntity.method_31548().method_5431();
                    CommonUtils.summonAoE(playerEntity, class_2398.field_28479, 1,
                            2, 2, true, ThematicStatusEffects.field_5919, 20);
                }
            }
        }
    }

    /**
     * Called every tick. If a persistent cooldown was stored by a capture,
     * activates the armor's abilities for random durations, applies the stored
     * cooldown and clears it.
     *
     * @param playerEntity The player entity using the ability.
     * @param armorStack The ItemStack representing the player's armor.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        // The stored value is handled only while the player still has this ability.
        if (AbilityUtils.hasAbility(playerEntity, getId())) {
            PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);

            // Runs once per capture, because the stored value is reset to 0 below.
            if (getPersistentCooldown(playerEntity) > 0) {
                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

                if (armor != null) {
                    // Every ability of the worn armor, including this one if the armor lists it,
                    // gets its own random active time of 40 to 299 ticks. The upper bound of
                    // nextInt is exclusive.
                    armor.getAbilities().forEach(thematicAbility -> thematicAbility.setActive(playerEntity,
                            Thematic.random.nextInt(40, 300), false));
                }

                // The real cooldown starts here, at the earliest one tick after the press that
                // stored it.
                setCooldown(playerEntity, getPersistentCooldown(playerEntity));
                // Resetting to 0 keeps this block from running again for the same capture.
                persistentDataComponent.set(persistentID(), class_2497.method_23247(0));
            }
        }
    }

    /**
     * Retrieves the persistent cooldown duration after use of the ability.
     *
     * @param playerEntity The player entity using the ability.
     * @return The persistent cooldown duration.
     */
    private int getPersistentCooldown(class_1657 playerEntity) {
        PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);

        // A missing key reads as 0, meaning no capture is pending.
        if (persistentDataComponent.get(persistentID()) == null) {
            return 0;
        }
        // Any stored value must be the int element written by this class, or the cast throws.
        return ((class_2497) persistentDataComponent.get(persistentID())).method_10701();
    }

    /**
     * Generates the identifier used to store the persistent cooldown information.
     *
     * @return The identifier for persistent cooldown.
     */
    private String persistentID() {
        // For example, the id "enemy_mimic" gives the key "enemy_mimic_cooldown".
        return getId() + "_cooldown";
    }

    /**
     * Checks if the ability is blocked based on the player's current state.
     * The ability is blocked if the locked target is not a living entity.
     *
     * @param livingEntity The player entity attempting to use the ability.
     * @return True if the ability is blocked, false otherwise.
     */
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // With no target or a non-living target, the ability is blocked before the parent checks
        // run.
        if (!(EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908()) instanceof class_1309)) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    /**
     * Indicates whether this ability requires a lock target.
     *
     * @return True, as this ability requires a target.
     */
    @Override
    public boolean requiresTarget() {
        return true;
    }

    /**
     * Indicates whether the ability's data should be reset whenever the ability is equipped.
     *
     * @return False, as the data persists across equips.
     */
    @Override
    public boolean resetOnEquip() {
        // Keeping the data across equips keeps a pending cooldown that was stored before a
        // re-equip.
        return false;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Always ticks, so a pending cooldown is applied even while the ability is not active.
        return true;
    }
}

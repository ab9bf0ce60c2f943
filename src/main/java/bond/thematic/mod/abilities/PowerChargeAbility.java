package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.callbacks.UseItemCallback;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.data.construct.ConstructAvailabilityComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3545;
import net.minecraft.class_3749;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Corps-Specific Ring Charge Ability.
 * 
 * Each corps has its own energy resource (charge) that regenerates over time.
 * 
 * Features:
 * - Corps-specific ring charging
 * - Persistent charge tracking per corps
 * - Corps-specific ability cost consumption
 * - Auto-regeneration
 */
public class PowerChargeAbility extends ThematicAbility implements ITickableAbility {

    /**
     * Stored keys are built from these plus the corps prefix, so renaming them leaves values saved
     * under the old names unread.
     */
    private static final String BASE_CHARGE_KEY = "ringCharge";
    private static final String BASE_MAX_CHARGE_KEY = "ringMaxCharge";

    /**
     * Regen runs only when method_3780() is a multiple of this. With PASSIVE_REGEN_AMOUNT 1, a
     * ring at 1 needs 1999 intervals to reach 2000.
     */
    private static final int REGEN_INTERVAL = 20; // 1 second (in ticks)
    private static final int PASSIVE_REGEN_AMOUNT = 1;

    private final CorpsType corpsType;
    private final String chargeKey;
    private final String maxChargeKey;

    /**
     * Constructor for corps-specific ring charge ability.
     * 
     * @param abilityId Unique identifier
     * @param corpsType The corps type
     */
    public PowerChargeAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);

        // A null corps falls back to GREEN before the keys are built, so the keys never contain a
        // null prefix.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
        // Keys are per corps, not per ability id. Every instance with the same corps reads and
        // writes the same stored charge.
        this.chargeKey = this.corpsType.getPrefix() + "_" + BASE_CHARGE_KEY;
        this.maxChargeKey = this.corpsType.getPrefix() + "_" + BASE_MAX_CHARGE_KEY;

        // Every constructed instance adds its own server-tick and use-item listeners. A second
        // instance with the same id regenerates the shared charge twice per interval.
        registerEvents();
    }

    /**
     * Factory method to create corps-specific charge abilities.
     * 
     * @param corpsType The corps type
     * @return New PowerChargeAbility instance
     */
    public static PowerChargeAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null)
            corpsType = CorpsType.GREEN;
        String abilityId = corpsType.createAbilityId("charge");
        return new PowerChargeAbility(abilityId, corpsType);
    }

    private void registerEvents() {
        // Auto-regeneration every second
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The early return keeps the player loop to one pass per REGEN_INTERVAL.
            if (server.method_3780() % REGEN_INTERVAL != 0)
                return;

            server.method_3760().method_14571().forEach(player -> {
                if (AbilityUtils.hasAbility(player, getId())) {
                    // Check for recharge effect
                    var effectInstance = player.method_6112(ThematicStatusEffects.RECHARGE);
                    if (effectInstance != null) {
                        // Apply multiplier if Recharge is active
                        regenerateCharge(player, PASSIVE_REGEN_AMOUNT * ((effectInstance.method_5578() + 1) * 8));
                    } else {
                        regenerateCharge(player, PASSIVE_REGEN_AMOUNT);
                    }
                }
            });
        });

        // Right-click to charge ring
        UseItemCallback.EVENT.register((armor, armorStack, player, itemStack) -> {
            if (player == null || armor == null)
                return class_1269.field_5811;
            if (!AbilityUtils.hasAbility(player, this.getId()))
                return class_1269.field_5811;

            // Check if targeting a lantern
            var targetPos = ThematicHelper.getTargetBlock(player, 5.0);
            if (targetPos == null)
                return class_1269.field_5811;

            var state = player.method_37908().method_8320(targetPos);
            var block = state.method_26204();
            if (block instanceof class_3749) {
                // The sound and field_5812 happen only when rechargeRing actually refilled. A full
                // ring or any other block falls through to field_5811.
                if (rechargeRing(player)) {
                    player.method_37908().method_8396(null, targetPos,
                            class_3417.field_14891,
                            class_3419.field_15245, 1.0f, 1.0f);
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });
    }

    @Override
    public void equipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack,
            class_1799 currentStack) {
        super.equipEvent(livingEntity, equipmentSlot, previousStack, currentStack);
    }

    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack,
            class_1799 currentStack) {
        super.unequipEvent(livingEntity, equipmentSlot, previousStack, currentStack);
        if (livingEntity instanceof class_1657 player) {
            // Clear construct limitations from the global component
            ConstructAvailabilityComponent component = ConstructAvailabilityComponent.get(player);
            // This runs on any unequip by a player and clears the shared component whatever corps
            // this ability belongs to.
            component.clearConstructLimitations();
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // A null stack skips both initialization and the bar for that tick.
        if (armorStack == null)
            return;

        // Initialize charge if needed
        initializeChargeIfNeeded(playerEntity);

        // Display charge bar
        displayChargeBar(playerEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Always true, so the stored max is re-synced and a charge at or below 0 is refilled every
        // tick.
        return true; // Always tick for charge display
    }

    /**
     * Initialize charge if not already set up
     */
    private void initializeChargeIfNeeded(@Nullable class_1657 player) {
        if (player == null)
            return;

        int currentCharge = AbilityUtils.getPersistentInteger(player, chargeKey);
        int maxCharge = AbilityUtils.getPersistentInteger(player, maxChargeKey);

        // Keep the stored max charge in sync with the calculated one
        int expectedMaxCharge = calculateMaxCharge(player);
        // Any change to calculateMaxCharge is picked up here. A stored charge above a lowered max
        // is not trimmed.
        if (maxCharge != expectedMaxCharge) {
            maxCharge = expectedMaxCharge;
            // Only the max write depends on field_9236; the refill below writes on both sides.
            if (!player.method_37908().field_9236) {
                AbilityUtils.storePersistentInteger(player, maxChargeKey, maxCharge);
            }
        }

        // Fill charge to max when it is empty
        if (currentCharge <= 0) {
            // consumeCharge never leaves less than 1, so a value of 0 or less comes from a missing
            // value or setCharge. Either way the ring is full again on the next tick.
            AbilityUtils.storePersistentInteger(player, chargeKey, maxCharge);
        }
    }

    /**
     * Calculate max charge.
     * 
     * @param player The player entity
     * @return The calculated max charge
     */
    private int calculateMaxCharge(@Nullable class_1657 player) {
        // The player is not consulted, so every ring of every corps gets 2000.
        return 2000;
    }

    /**
     * Display this corps's charge in the HUD bar
     */
    private void displayChargeBar(@Nullable class_1657 player) {
        if (player == null)
            return;

        BarComponent bars = EntityComponents.BAR.get(player);

        // Only show when the player has this ability or this corps's bar is selected
        boolean hasWillpowerAbility = AbilityUtils.hasAbility(player, getId());
        boolean barCurrentlySelected = bars.getCurrentlySelectedBar() == corpsType.getColor();

        // The bar is updated if either the ability is held or this corps's bar is already
        // selected.
        if (!hasWillpowerAbility && !barCurrentlySelected)
            return;

        int currentCharge = AbilityUtils.getPersistentInteger(player, chargeKey);
        int maxCharge = AbilityUtils.getPersistentInteger(player, maxChargeKey);

        BarType barType = corpsType.getColor();
        // Because selection happens here, a selected bar keeps being refreshed even after the
        // ability is gone.
        bars.setCurrentlySelectedBar(barType);
        // The suppliers capture the values read on this tick and only change when this method runs
        // again.
        bars.setBarValueSupplier(barType, () -> currentCharge);

        // Display corps name
        String emotionName = corpsType.getPrefix();
        // Only the first character is upper-cased; the rest of the prefix keeps its case.
        String displayText = emotionName.substring(0, 1).toUpperCase() + emotionName.substring(1);
        bars.setText(class_2561.method_30163(currentCharge + " " + displayText));
        bars.setBarBoundsSupplier(barType, () -> new class_3545<>(0, maxCharge));
    }

    /**
     * Consume charge for ability costs
     * 
     * @param player The player
     * @param amount Amount of charge to consume
     * @return true if successful, false if insufficient charge
     */
    public boolean consumeCharge(@Nullable class_1657 player, int amount) {
        // A zero or negative cost is refused, never treated as free or as a refund.
        if (player == null || amount <= 0)
            return false;

        // Unlimited power skips consumption
        if (AbilityUtils.hasAbility(player, "unlimited_power")) {
            return true;
        }

        int currentCharge = AbilityUtils.getPersistentInteger(player, chargeKey);
        int newCharge = currentCharge - amount;

        // Charge must stay at 1 or more. With 2 stored, a cost of 2 fails and a cost of 1 leaves
        // 1.
        if (newCharge < 1) {
            // Charge may not drop below 1; occasionally tell the player
            if (random().nextInt(20) == 0) {
                player.method_7353(
                        class_2561.method_30163("Not enough " + corpsType.getPrefix() + "!"), true);
            }
            // Nothing is deducted on failure.
            return false;
        }

        AbilityUtils.storePersistentInteger(player, chargeKey, newCharge);
        return true;
    }

    /**
     * Regenerate charge over time
     * 
     * @param player The player
     * @param amount Amount to regenerate
     */
    private void regenerateCharge(@Nullable class_1657 player, int amount) {
        if (player == null || amount <= 0)
            return;

        int currentCharge = AbilityUtils.getPersistentInteger(player, chargeKey);
        int maxCharge = AbilityUtils.getPersistentInteger(player, maxChargeKey);

        // Ensure maxCharge is at least the default if persistency is uninitialized
        if (maxCharge <= 0) {
            // A stored max of 0 or less is repaired before it is used as the cap.
            maxCharge = calculateMaxCharge(player);
            AbilityUtils.storePersistentInteger(player, maxChargeKey, maxCharge);
        }

        // A charge at or above max is left alone, so regen never lowers it.
        if (currentCharge < maxCharge) {
            // At 1995 with max 2000, a Recharge gain of 8 stops at 2000.
            int newCharge = Math.min(currentCharge + amount, maxCharge);
            AbilityUtils.storePersistentInteger(player, chargeKey, newCharge);
        }
    }

    /**
     * Fully charge the ring (from a lantern)
     * 
     * @param player The player
     * @return true if charged
     */
    public boolean rechargeRing(@Nullable class_1657 player) {
        if (player == null)
            return false;

        int currentCharge = AbilityUtils.getPersistentInteger(player, chargeKey);
        int maxCharge = AbilityUtils.getPersistentInteger(player, maxChargeKey);

        // Ensure maxCharge is at least the default if persistency is uninitialized
        if (maxCharge <= 0) {
            // Same max repair as in regenerateCharge.
            maxCharge = calculateMaxCharge(player);
            AbilityUtils.storePersistentInteger(player, maxChargeKey, maxCharge);
        }

        // Returning false here stops the use-item handler from playing the sound.
        if (currentCharge >= maxCharge) {
            player.method_7353(
                    class_2561.method_30163(corpsType.getPrefix() + " already at maximum!"), true);
            return false;
        }

        // Sets the charge straight to max, however low it was.
        AbilityUtils.storePersistentInteger(player, chargeKey, maxCharge);
        player.method_7353(
                class_2561.method_30163("Ring fully charged with " + corpsType.getPrefix() + "!"),
                true);
        return true;
    }

    /**
     * Set charge to specific value, clamped between 0 and max charge
     * 
     * @param player The player
     * @param charge Charge value
     */
    public void setCharge(@Nullable class_1657 player, int charge) {
        if (player == null)
            return;

        int maxCharge = AbilityUtils.getPersistentInteger(player, maxChargeKey);

        // Ensure maxCharge is at least the default if persistency is uninitialized
        if (maxCharge <= 0) {
            maxCharge = calculateMaxCharge(player);
            AbilityUtils.storePersistentInteger(player, maxChargeKey, maxCharge);
        }

        // Clamps to the range 0 to max. With max 2000, 2500 stores 2000 and -5 stores 0, which
        // onTick then refills to max.
        int cappedCharge = Math.min(charge, maxCharge);
        AbilityUtils.storePersistentInteger(player, chargeKey, Math.max(0, cappedCharge));
    }

    /**
     * Get current charge value
     * 
     * @param player The player
     * @return Current charge
     */
    public int getCharge(@Nullable class_1657 player) {
        if (player == null)
            return 0;
        // Raw stored value, with no max repair and no initialization.
        return AbilityUtils.getPersistentInteger(player, chargeKey);
    }

    public CorpsType getCorpsType() {
        return corpsType;
    }
}

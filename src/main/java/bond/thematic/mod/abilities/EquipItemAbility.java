package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ItemTickCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Represents an ability that allows the player to equip a custom item
 * onto their hand, either in the main hand
 * or off-hand, based on the ability configuration.
 * This ability will provide the player with a specific item
 * that is defined by the ability's geometry and equipment IDs.
 */
public class EquipItemAbility extends ThematicAbility {

    final boolean offHandEquip;

    private final String[] geoBone;

    private final String[] equipIds;

    /**
     * Set on each giveItem call; null until the first call, which getEquips covers.
     */
    class_1799[] equip;

    /**
     * Constructs a EquipItemAbility with the given ability ID,
     * geometry bones, and equipment IDs.
     * The offHandEquip field is set to false by default,
     * meaning the item will be equipped in the main hand.
     *
     * @param id       The unique identifier for this ability.
     * @param geoBone  The bones in the entity's geometry model.
     * @param equipIds The equipment IDs associated with this ability.
     */
    public EquipItemAbility(String id, String[] geoBone, String... equipIds) {
        super(id, IAbilityLike.AbilityType.TOGGLE);
        this.geoBone = geoBone;
        this.equipIds = equipIds;
        // Items go to the main hand unless the other constructor asks for the off hand.
        this.offHandEquip = false;
    }

    /**
     * Constructs a EquipItemAbility with the given ability ID,
     * geometry bones, equipment IDs, and equip state.
     * The offHandEquip field determines whether the item
     * will be equipped in the off-hand or main hand.
     *
     * @param id          The unique identifier for this ability.
     * @param geoBone     The bones in the entity's geometry model.
     * @param offHandEquip Determines whether the item
     *                     is equipped in the off-hand or main hand.
     * @param equipIds    The equipment IDs associated with this ability.
     */
    public EquipItemAbility(String id, String[] geoBone, boolean offHandEquip, String... equipIds) {
        super(id, IAbilityLike.AbilityType.TOGGLE);
        this.geoBone = geoBone;
        this.offHandEquip = offHandEquip;
        this.equipIds = equipIds;
    }

    /**
     * Retrieves all equipped item abilities for a player.
     *
     * @param player The player to check for equipped item abilities.
     * @return An array of EquipItemAbility abilities that the player has equipped.
     */
    public static EquipItemAbility[] getEquipAbilities(class_1309 player) {
        ThematicArmor armor = ThematicHelper.getArmor(player);
        // Never returns null: no armor gives an empty array.
        if (armor == null) return new EquipItemAbility[0];

        List<EquipItemAbility> equipAbilities = new ArrayList<>();

        for (ThematicAbility ability : armor.getAbilities()) {
            // Subclasses of EquipItemAbility are included as well.
            if (ability instanceof EquipItemAbility equipItemCustom) {
                equipAbilities.add(equipItemCustom);
            }
        }
        return equipAbilities.toArray(new EquipItemAbility[0]);
    }

    /**
     * Checks if the given item has a thematic component type
     * whose ability the entity no longer holds, and removes it
     * from the player's inventory if so.
     *
     * @param entity The entity to check.
     * @param stack  The item stack to check.
     * @return True if the item was removed, false otherwise.
     */
    public static boolean checkItem(class_1297 entity, class_1799 stack) {
        if (entity instanceof class_1309 livingEntity) {

            class_2487 nbt = stack.method_7969();
            // Stacks without NBT were never tagged by giveItem, so they are never removed.
            if (nbt == null) {
                return false;
            }
            // giveItem writes this tag, with the granting ability's id as its value.
            if (nbt.method_10545("ThematicComponentType")) {
                String equipType = nbt.method_10558("ThematicComponentType");

                // Items tagged with this special value are removed unless the entity has the
                // passive of the same name.
                if ("no_ring_requirement".equals(equipType)) {
                    boolean hasNoRingRequirement = ThematicHelper.hasPassive(livingEntity, "no_ring_requirement");

                    // Non-player entities never lose items here.
                    if (hasNoRingRequirement || !(livingEntity instanceof class_1657 player)) {
                        return false;
                    }
                    player.method_31548().method_7378(stack);

                    return true;
                }

                // An item is kept only while its ability is both active and held as a passive.
                // Losing either one removes it.
                if (AbilityUtils.isActive(livingEntity, equipType) && ThematicHelper.hasPassive(livingEntity, equipType)) {
                    return false;
                }

                if (!(livingEntity instanceof class_1657 player)) {
                    return false;
                }
                player.method_31548().method_7378(stack);
                return true;
            }
        }
        return false;
    }

    /**
     * Registers server-side events related to the ability,
     * such as item tick and item use events.
     */
    @Override
    public void serverEvents() {
        // Runs for every ticking item stack, so tagged items are removed soon after their ability
        // is lost.
        ItemTickCallback.EVENT.register((stack, world, entity, slot, selected) -> checkItem(entity, stack));

        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (checkItem(player, stack)) {
                // A removed item returns the failing result; kept items pass on to normal use
                // handling.
                return class_1271.method_22431(stack);
            }
            return class_1271.method_22430(stack);
        });
    }

    /**
     * Returns the custom geo bones.
     * @return An array of geo bones.
     */
    public String[] getGeoBone() {
        return geoBone;
    }

    /**
     * Fetches the stacks of equipped items for the ability
     * using the pre-defined equipment IDs.
     *
     * @return The array of equipped ItemStacks.
     */
    class_1799[] fetchEquipItems() {
        // Gives an empty array when no entry parses, never null.
        return getStacks(equipIds).orElse(new class_1799[0]);
    }

    /**
     * Adds the item to the livingEntity's inventory.
     *
     * @param livingEntity The livingEntity to add the item to.
     * @return True if the item was successfully added, false otherwise.
     */
    public boolean giveItem(class_1309 livingEntity) {
        boolean hasItem = false;
        equip = fetchEquipItems();
        class_2561 text = livingEntity.method_5476();

        if (equip.length > 0) {
            // The stack is copied so the entries kept in equip stay untagged and unrenamed.
            class_1799 mainHand = equip[0].method_7972();
            class_2487 mainHandNbt = mainHand.method_7948();
            // The tag lets checkItem find and remove this item later.
            mainHandNbt.method_10582("ThematicComponentType", getId());

            // The name becomes "<entity name>'s <item name>", for example "Name's Iron Sword", in
            // the given colour.
            mainHand.method_7977(text.method_27661().method_27693("'s ")
                    .method_10852(mainHand.method_7964()).method_27692(class_124.field_1080));

            if (!(getId() == null)) {
                // An empty main hand takes the item directly. Otherwise a player gets it in the
                // inventory and other entities get nothing.
                if (livingEntity.method_6118(class_1304.field_6173).method_7960()) {
                    livingEntity.method_5673(class_1304.field_6173, mainHand);
                    hasItem = true;
                } else if (livingEntity instanceof class_1657 player) {
                    hasItem = player.method_31548().method_7394(mainHand);
                }
            }
        }
        // The second item goes to the off hand only when offHandEquip is set and the off hand is
        // empty; otherwise it goes to the inventory.
        if (equip.length > 1) {
            class_1799 offHand = equip[1].method_7972();
            class_2487 offHandNbt = offHand.method_7948();
            offHandNbt.method_10582("ThematicComponentType", getId());

            offHand.method_7977(text.method_27661().method_27693("'s ")
                    .method_10852(offHand.method_7964()).method_27692(class_124.field_1080));


            if (offHandEquip) {
                if (livingEntity.method_6118(class_1304.field_6171).method_7960()) {
                    livingEntity.method_5673(class_1304.field_6171, offHand);
                } else if (livingEntity instanceof class_1657 player) {
                    player.method_31548().method_7394(offHand);
                }
            } else if (livingEntity instanceof class_1657 player) {
                player.method_31548().method_7394(offHand);
            }
        }
        // The third and later items go into the inventory, and only for players.
        if (equip.length > 2 && livingEntity instanceof class_1657 player) {
            for (int i = 2; i < equip.length; i++) {
                class_1799 stack = equip[i].method_7972();
                class_2487 stackNbt = stack.method_7948();
                stackNbt.method_10582("ThematicComponentType", getId());

                stack.method_7977(text.method_27661().method_27693("'s ")
                        .method_10852(stack.method_7964()).method_27692(class_124.field_1080));

                player.method_31548().method_7394(stack);
            }
        }
        // Reflects only the first item; the other insertions are not counted.
        return hasItem;
    }

    /**
     * Called when the ability is toggled on,
     * providing the livingEntity with the item once enabled.
     *
     * @param livingEntity The livingEntity that receives the item.
     */
    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        // With no valid items, giveItem is skipped and equip keeps its previous value.
        if (fetchEquipItems().length > 0) {
            giveItem(livingEntity);
        }
    }

    /**
     * Called when the ability is toggled off.
     * No action beyond the default one is needed when toggling off the ability.
     *
     * @param livingEntity The livingEntity involved in the toggle off event.
     */
    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
    }

    /**
     * Retrieves the item stacks and their associated enchantments
     * from the provided equipment IDs.
     * This method parses the equipment data from a specific format and
     * returns an array of item stacks with the corresponding enchantments.
     *
     * @param equipIds The equipment IDs representing the item stacks and enchantments.
     * @return An Optional containing an array of enchanted ItemStacks, or empty if no valid items are found.
     */
    public Optional<class_1799[]> getStacks(String[] equipIds) {
        // Each entry is "item_id;count;ns:enchant:level;...". For example,
        // "minecraft:diamond_sword;1;minecraft:sharpness:5" gives one sword with that enchantment
        // at level 5.
        java.util.List<class_1799> itemStackList = new ArrayList<>();

        for (String itemStr : equipIds) {
            if (itemStr.trim().isEmpty()) {
                continue;
            }
            String[] parts = itemStr.split(";");
            // Entries without a count are skipped.
            if (parts.length < 2) {
                continue;
            }

            String itemIdentifier = parts[0].trim();
            int count;

            try {
                count = Integer.parseInt(parts[1].trim());
                // Zero, negative or non-numeric counts skip the entry.
                if (count <= 0) {
                    continue;
                }
            } catch (NumberFormatException e) {
                continue;
            }

            try {
                class_2960 id = class_2960.method_12829(itemIdentifier);
                if (id != null) {
                    class_1792 item = class_7923.field_41178.method_10223(id);
                    // Unknown ids resolve to air, which is skipped.
                    if (item != class_1802.field_8162) {
                        class_1799 stack = new class_1799(item, count);

                        if (parts.length > 2) {
                            Map<class_1887, Integer> enchantments = new HashMap<>();

                            for (int i = 2; i < parts.length; i++) {
                                String enchantmentStr = parts[i].trim();
                                if (enchantmentStr.isEmpty()) {
                                    continue;
                                }

                                String[] enchantParts = enchantmentStr.split(":");
                                // An enchantment needs exactly namespace, path and level, so
                                // "sharpness:5" without a namespace is ignored.
                                if (enchantParts.length == 3) {
                                    try {
                                        class_2960 enchantId = new class_2960(enchantParts[0], enchantParts[1]);
                                        int level = Integer.parseInt(enchantParts[2]);

                                        class_1887 enchantment = class_7923.field_41176.method_10223(enchantId);
                                        if (enchantment != null) {
                                            // A repeated enchantment keeps the last level given.
                                            // Levels are not range-checked.
                                            enchantments.put(enchantment, level);
                                        }
                                    } catch (Exception ignored) {}
                                }
                            }

                            if (!enchantments.isEmpty()) {
                                class_1890.method_8214(enchantments, stack);
                            }
                        }
                        itemStackList.add(stack);
                    }
                }
            } catch (Exception ignored) {}
        }
        class_1799[] itemStacks = itemStackList.toArray(new class_1799[0]);
        // Returns an empty Optional, not an empty array, when nothing parsed.
        return itemStackList.isEmpty() ? Optional.empty() : Optional.of(itemStacks);
    }

    /**
     * Gets the items provided to the player by this ability.
     * This method returns the array of ItemStacks that have been given to the player.
     *
     * @return The array of ItemStacks provided to the player.
     */
    public class_1799[] getEquips() {
        return equip != null ? equip : new class_1799[0];
    }

    @Override
    public class_2561 display(class_1657 playerEntity, boolean isBlocked) {
        return super.display(playerEntity, isBlocked);
    }
}

/*
 * Hands a configured set of tagged stacks to an entity when the ability is pressed, and takes such
 * stacks back from players who no longer hold the ability their tag names. getStacks parses the
 * equipIds strings into stacks. giveItem then writes the ability id under
 * ThematicComponentTypePerm on each stack, renames it after the holder and places it. executePress
 * starts the cooldown only when giveItem reports success. The server callbacks run checkItem on
 * each ItemTickCallback and UseItemCallback event, so a tagged stack is checked against its
 * holder's abilities as it ticks or is used.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ItemTickCallback;
import bond.thematic.api.util.AbilityUtils;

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

public class GiveItemPermanentlyAbility extends ThematicAbility implements IPressableAbility {
    private final boolean offHandEquip;
    /**
     * Raw entries of the form id;count, optionally followed by namespace:path:level enchantment
     * parts; they are parsed afresh on every giveItem call.
     */
    private final String[] equipIds;
    /**
     * Overwritten by each giveItem call. Index 0 is the main-hand stack, index 1 the off-hand or
     * inventory stack, and the rest go to the inventory.
     */
    private class_1799[] equip;

    public GiveItemPermanentlyAbility(String id, String... equipIds) {
        super(id, IAbilityLike.AbilityType.PRESS);
        this.equipIds = equipIds;
        this.offHandEquip = false;
    }

    /**
     * Returns true only when the stack carries ThematicComponentTypePerm, its holder is a player,
     * and that player lacks the ability whose id the tag stores; the stack is then passed to
     * method_7378 on the player's inventory. Untagged stacks, non-living entities and non-player
     * holders all give false.
     */
    public static boolean checkItem(class_1297 entity , class_1799 itemStack) {
        if (entity instanceof class_1309 livingEntity) {
            class_2487 nbt = itemStack.method_7969();
            if (nbt != null && nbt.method_10545("ThematicComponentTypePerm")) {
                String equipType = nbt.method_10558("ThematicComponentTypePerm");
                if (!AbilityUtils.hasAbility(livingEntity, equipType) && livingEntity instanceof class_1657 player) {
                    player.method_31548().method_7378(itemStack);
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }
    @Override
    public void serverEvents() {
        // The tick callback returns whatever checkItem reports for the ticking stack.
        ItemTickCallback.EVENT.register((stack, world, entity, slot, selected) -> checkItem(entity,stack));
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Which result type is returned for the used stack depends on whether checkItem acted
            // on it.
            if ((checkItem(player,stack))) {
                return class_1271.method_22431(stack);
            }else {
                return class_1271.method_22430(stack);
            }

        });
    }

    private class_1799[] fetchEquipItems() {
        // Falls back to an empty array when no entry parses, so giveItem skips every placement
        // step.
        return getStacks(equipIds).orElse(new class_1799[0]);
    }

    /**
     * Returns true only when whichever stack ends up first in equip is placed, either into an
     * empty main-hand slot or, for a player, through method_7394 on the inventory. The later
     * stacks never change the result.
     */
    public boolean giveItem(class_1309 livingEntity) {
        boolean hasItem = false;
        equip = fetchEquipItems();
        class_2561 text = livingEntity.method_5476();
        // Checked once up front so that every item of the set is handed out, not only the first one
        boolean alreadyHasItem = livingEntity instanceof class_1657 owner && hasItemWithThematicTag(owner, getId());
        if (equip.length > 0) {
            class_1799 mainHand = equip[0].method_7972();
            class_2487 mainHandNbt = mainHand.method_7948();
            // The ability id stored here is what checkItem and hasItemWithThematicTag later
            // compare against.
            mainHandNbt.method_10582("ThematicComponentTypePerm", getId());
            // The name becomes the holder's display name, then 's, then the stack's own name,
            // styled with class_124.field_1080; a holder named Sam with a stack named Shield gives
            // Sam's Shield.
            mainHand.method_7977(text.method_27661()
                    .method_27693("'s ")
                    .method_10852(mainHand.method_7964())
                    .method_27692(class_124.field_1080));
            if (getId() != null) {
                if (livingEntity instanceof class_1657 player) {
                    if (!alreadyHasItem) {
                        // A player whose main hand is filled gets the stack through the inventory
                        // instead, and hasItem then mirrors what that call returned.
                        if (livingEntity.method_6118(class_1304.field_6173).method_7960()) {
                            livingEntity.method_5673(class_1304.field_6173, mainHand);
                            hasItem = true;
                        } else {
                            hasItem = player.method_31548().method_7394(mainHand);
                        }
                    }
                } else {
                    // Non-player entities receive the stack only into an empty main hand;
                    // otherwise nothing is placed and the result stays false.
                    if (livingEntity.method_6118(class_1304.field_6173).method_7960()) {
                        livingEntity.method_5673(class_1304.field_6173, mainHand);
                        hasItem = true;
                    }
                }
            }
        }
        if (equip.length > 1) {
            class_1799 offHand = equip[1].method_7972();
            class_2487 offHandNbt = offHand.method_7948();
            offHandNbt.method_10582("ThematicComponentTypePerm", getId());
            offHand.method_7977(text.method_27661()
                    .method_27693("'s ")
                    .method_10852(offHand.method_7964())
                    .method_27692(class_124.field_1080));
            // This second stack never sets hasItem, so it cannot start the cooldown on its own.
            if (livingEntity instanceof class_1657 player) {
                if (!alreadyHasItem) {
                    if (offHandEquip) {
                        if (livingEntity.method_6118(class_1304.field_6171).method_7960()) {
                            livingEntity.method_5673(class_1304.field_6171, offHand);
                        } else {
                            player.method_31548().method_7394(offHand);
                        }
                    } else {
                        player.method_31548().method_7394(offHand);
                    }
                }
            } else {
                if (offHandEquip) {
                    if (livingEntity.method_6118(class_1304.field_6171).method_7960()) {
                        livingEntity.method_5673(class_1304.field_6171, offHand);
                    }
                }
            }
        }
        if (equip.length > 2) {
            // Stacks from index 2 on are only handed to players; for other entities they are
            // ignored.
            if (livingEntity instanceof class_1657 player) {
                for (int i = 2; i < equip.length; i++) {
                    class_1799 stack = equip[i].method_7972();
                    class_2487 stackNbt = stack.method_7948();
                    stackNbt.method_10582("ThematicComponentTypePerm", getId());
                    stack.method_7977(text.method_27661()
                            .method_27693("'s ")
                            .method_10852(stack.method_7964())
                            .method_27692(class_124.field_1080));
                    if (!alreadyHasItem) {
                        player.method_31548().method_7394(stack);
                    }
                }
            }
        }
        return hasItem;
    }

    /**
     * Searches field_7547 of the inventory first and then each slot from class_1304.values(),
     * returning true at the first stack whose ThematicComponentTypePerm value equals tagValue.
     */
    private boolean hasItemWithThematicTag(class_1657 player, String tagValue) {
        for (class_1799 stack : player.method_31548().field_7547) {
            if (!stack.method_7960()) {
                class_2487 nbt = stack.method_7969();
                if (nbt != null && nbt.method_10545("ThematicComponentTypePerm")) {
                    String storedTag = nbt.method_10558("ThematicComponentTypePerm");
                    if (storedTag.equals(tagValue)) {
                        return true;
                    }
                }
            }
        }
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            if (!stack.method_7960()) {
                class_2487 nbt = stack.method_7969();
                if (nbt != null && nbt.method_10545("ThematicComponentTypePerm")) {
                    String storedTag = nbt.method_10558("ThematicComponentTypePerm");
                    if (storedTag.equals(tagValue)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity,armorStack);
        }
    }
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The cooldown starts only when giveItem returns true. A player who already holds a tagged
        // stack gets nothing and a false result, so the ability stays ready.
        if (giveItem(playerEntity)) {
            this.setCooldown(playerEntity, cooldown(playerEntity));
        }

    }

    /**
     * Each entry is split on semicolons: part 0 is the item id, part 1 a positive count, and each
     * later part an enchantment written as namespace:path:level. For example,
     * minecraft:iron_sword;1;minecraft:sharpness:3 gives one stack with that enchantment at level
     * 3. Blank entries, a missing or non-positive count, an unparsable id, or an id resolving to
     * class_1802.field_8162 skip the entry. When nothing survives, the result is an empty
     * Optional.
     */
    public Optional<class_1799[]> getStacks(String[] equipIds) {
        List<class_1799> itemStackList = new ArrayList<>();
        for (String itemStr : equipIds) {
            if (itemStr.trim().isEmpty()) {
                continue;
            }
            String[] parts = itemStr.split(";");
            if (parts.length < 2) {
                continue;
            }

            String itemIdentifier = parts[0].trim();
            int count;
            try {
                count = Integer.parseInt(parts[1].trim());
                if (count <= 0) {
                    continue;
                }
            } catch (NumberFormatException e) {
                continue;
            }

            try {
                class_2960 id = class_2960.method_12829(itemIdentifier);
                if (id == null) {
                    continue;
                }
                class_1792 item = class_7923.field_41178.method_10223(id);
                if (item == class_1802.field_8162) {
                    continue;
                }
                class_1799 stack = new class_1799(item, count);
                if (parts.length > 2) {
                    Map<class_1887, Integer> enchantments = new HashMap<>();
                    for (int i = 2; i < parts.length; i++) {
                        String enchantmentStr = parts[i].trim();
                        if (enchantmentStr.isEmpty()) {
                            continue;
                        }
                        String[] enchantParts = enchantmentStr.split(":");
                        // Parts with any other number of colon-separated pieces are skipped
                        // silently, so a level-less part like minecraft:sharpness adds nothing.
                        if (enchantParts.length == 3) {
                            try {
                                class_2960 enchantId = new class_2960(enchantParts[0], enchantParts[1]);
                                int level = Integer.parseInt(enchantParts[2]);
                                class_1887 enchantment = class_7923.field_41176.method_10223(enchantId);
                                if (enchantment != null) {
                                    // A repeated enchantment keeps only the last level given,
                                    // since its map entry is replaced.
                                    enchantments.put(enchantment, level);
                                }
                            } catch (Exception ignored) {
                                // Ignore invalid enchantments
                            }
                        }
                    }
                    if (!enchantments.isEmpty()) {
                        class_1890.method_8214(enchantments, stack);
                    }
                }
                itemStackList.add(stack);
            } catch (Exception ignored) {
                // Ignore any errors related to item or enchantment parsing
            }
        }
        class_1799[] itemStacks = itemStackList.toArray(new class_1799[0]);
        return itemStackList.isEmpty() ? Optional.empty() : Optional.of(itemStacks);
    }


    @Override
    public class_2561 display(class_1657 playerEntity, boolean isBlocked) {
        return super.display(playerEntity,isBlocked);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Refuses presses while the cooldown runs or when field_9236 is true, matching the guard
        // in onPress.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

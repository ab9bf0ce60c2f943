/*
 * Keeps one player's suit bench selection, a main suit and an alt, as identifiers and resolves
 * each to a SuitRecipe by scanning the suit bench recipe type in whichever recipe manager the
 * player's side has. The bench's screen handler drives it through hooks: an inserted stack is
 * checked against the active recipe's requirement at that slot index, the output slot is filled or
 * cleared, taking the output claims unique ownership and consumes the ingredients, and a change in
 * the alt slot switches the selected alt. The active recipe is the main one while the alt slot is
 * empty and the alt one otherwise. Each setter calls sync on the component key, and both
 * selections round-trip through NBT.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.armors.armor.CraftingCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.suit.UniqueOwnershipComponent;
import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.mod.Constants;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;
import bond.thematic.mod.slot.SuitRecipeOutputSlot;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SuitBenchComponent implements AutoSyncedComponent {

    /**
     * The player this component belongs to; its world decides whether client or server lookups are
     * used, and it is the target passed to sync.
     */
    private final class_1657 provider;
    /**
     * Defaults used until a setter or readFromNbt replaces them; the default alt is assigned
     * directly, so it does not go through the "alt_" prefixing done by setSelectedAlt.
     */
    private class_2960 selectedSuit = class_2960.method_43902("thematic", "superman");
    private class_2960 selectedAlt = class_2960.method_43902("thematic", "bane_hardy");

    public SuitBenchComponent(class_1657 provider) {
        this.provider = provider;
    }

    /**
     * Matches on item type and requires at least the required count, so required 4 with given 6
     * passes while given 3 fails; surplus count is allowed.
     */
    public static boolean compareItemStacks(class_1799 required, class_1799 given) {
        return required.method_7909() == given.method_7909() && given.method_7947() >= required.method_7947();
    }

    /**
     * Accepts null without checking; a null selection later makes getSelectedRecipe log a warning
     * and return empty.
     */
    public void setSelectedSuit(class_2960 main) {
        this.selectedSuit = main;
        EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.sync(this.provider);
    }

    /**
     * Null is ignored, leaving the current alt selected. A path without "alt" gets an "alt_"
     * prefix, so thematic:batman becomes thematic:alt_batman; the test is a substring match, so a
     * path containing "alt" anywhere is kept unchanged.
     */
    public void setSelectedAlt(class_2960 alt) {
        if (alt == null) return;
        if (!alt.method_12832().contains("alt")) {
            alt = class_2960.method_43902(alt.method_12836(), "alt_" + alt.method_12832());
        }
        this.selectedAlt = alt;
        EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.sync(this.provider);
    }

    /**
     * Resolves the main selection by a linear scan comparing each recipe's id with selectedSuit,
     * returning the first match. A null selection, a missing recipe manager or no match each logs
     * a warning and yields empty.
     */
    public Optional<SuitRecipe> getSelectedRecipe() {
        if (this.selectedSuit == null) {
            Thematic.LOGGER.warn("getSelectedRecipe(): selectedSuit is null on side={}", sideString());
            return Optional.empty();
        }

        class_1863 manager = this.getRecipeManager();
        // On the client the manager is null until a network handler exists.
        if (manager == null) {
            Thematic.LOGGER.warn("getSelectedRecipe(): RecipeManager is null on side={}, cannot find recipe {}", 
                sideString(), this.selectedSuit);
            return Optional.empty();
        }

        // Create a raw type reference to work around Java compiler strictness
        @SuppressWarnings("rawtypes")
        class_3956 untyped = (class_3956) class_7923.field_41188.method_10223(Constants.SUIT_BENCH_RECIPES);
        @SuppressWarnings("unchecked")
        class_3956<SuitRecipe> typedSuitBench = (class_3956<SuitRecipe>) untyped;
        // Every recipe registered under the suit bench type; the scan below matches on recipe ids,
        // not on output items.
        Collection<SuitRecipe> allSuitRecipes = manager.method_30027(typedSuitBench);
        
        for (SuitRecipe recipe : allSuitRecipes) {
            if (recipe.method_8114().equals(this.selectedSuit)) {
                return Optional.of(recipe);
            }
        }
        
        Thematic.LOGGER.warn("getSelectedRecipe(): No recipe found for suitID={} on side={}", 
            this.selectedSuit, sideString());
        return Optional.empty();
    }

    /**
     * Same lookup as getSelectedRecipe but against selectedAlt, which after setSelectedAlt carries
     * the "alt_" form and so must equal the alt recipe's id exactly.
     */
    public Optional<SuitRecipe> getSelectedAltRecipe() {
        if (this.selectedAlt == null) {
            Thematic.LOGGER.warn("getSelectedAltRecipe(): selectedAlt is null on side={}", sideString());
            return Optional.empty();
        }

        class_1863 manager = this.getRecipeManager();
        if (manager == null) {
            Thematic.LOGGER.warn("getSelectedAltRecipe(): RecipeManager is null on side={}, cannot find alt recipe {}", 
                sideString(), this.selectedAlt);
            return Optional.empty();
        }

        // Create a raw type reference to work around Java compiler strictness
        @SuppressWarnings("rawtypes")
        class_3956 untyped = (class_3956) class_7923.field_41188.method_10223(Constants.SUIT_BENCH_RECIPES);
        @SuppressWarnings("unchecked")
        class_3956<SuitRecipe> typedSuitBench = (class_3956<SuitRecipe>) untyped;
        Collection<SuitRecipe> allSuitRecipes = manager.method_30027(typedSuitBench);
        
        for (SuitRecipe recipe : allSuitRecipes) {
            if (recipe.method_8114().equals(this.selectedAlt)) {
                return Optional.of(recipe);
            }
        }
        
        Thematic.LOGGER.warn("getSelectedAltRecipe(): No alt recipe found for altID={} on side={}", 
            this.selectedAlt, sideString());
        return Optional.empty();
    }

    /**
     * Normalises the query by lowercasing, removing "tier " and trimming, so "Tier 3" becomes "3"
     * and is treated as a tier search for tier 3, while an empty query has no digits and leaves
     * tier at -1. With thematicArmor given only that armor's alt recipes are kept; without it only
     * non-WIP main recipes. An unavailable recipe manager gives an empty list.
     */
    public List<SuitRecipe> filterBySearch(String search, @Nullable ThematicArmor thematicArmor) {
        search = search.toLowerCase().replace("tier ", "").trim();
        boolean isTierSearch = search.matches("\\d+");
        int tier = isTierSearch ? Integer.parseInt(search) : -1;

        class_1863 manager = this.getRecipeManager();
        if (manager == null) {
            return Collections.emptyList();
        }

        // Create a raw type reference to work around Java compiler strictness
        @SuppressWarnings("rawtypes")
        class_3956 untyped = (class_3956) class_7923.field_41188.method_10223(Constants.SUIT_BENCH_RECIPES);
        @SuppressWarnings("unchecked")
        class_3956<SuitRecipe> typedSuitBench = (class_3956<SuitRecipe>) untyped;
        Collection<SuitRecipe> allSuitRecipes = manager.method_30027(typedSuitBench);
        // Effectively final copy so the lambda below can read the normalised query.
        String finalSearch = search;

        // Results are sorted by the armor item's display name using String's natural,
        // case-sensitive ordering.
        return allSuitRecipes.stream()
            .filter(recipe -> {
                // A recipe counts as an alt purely because its id path contains "alt", the same
                // substring rule setSelectedAlt uses.
                boolean isAltRecipe = recipe.method_8114().method_12832().contains("alt");

                // Handle filtering for thematicArmor (alt recipes)
                if (thematicArmor != null) {
                    if (!isAltRecipe) {
                        return false;
                    }
                    
                    // Check if the alt belongs to the current thematicArmor
                    if (recipe.getReturnItem().method_7909() instanceof ThematicArmorAlt alt) {
                        // An alt belongs to the given armor when its main armor's identifier
                        // equals the given armor's identifier.
                        if (!alt.getMainArmor().getIdentifier().equals(thematicArmor.getIdentifier())) {
                            return false;
                        }

                        // Apply tier filter
                        if (isTierSearch && recipe.getArmorItem().getSuitTier() != tier) {
                            return false;
                        }

                        // Apply name filter
                        if (!finalSearch.isEmpty()) {
                            // Name matching is a substring test against the lowercased display
                            // name; finalSearch is already lowercase.
                            String armorName = recipe.getArmorItem().method_7848().getString().toLowerCase();
                            return armorName.contains(finalSearch);
                        }
                        return true;
                    }
                    // Recipes that look like alts by id but whose return item is not a
                    // ThematicArmorAlt are dropped.
                    return false;
                }

                // Handle filtering for main suits (no thematicArmor context)
                if (isAltRecipe) {
                    return false; // Hide alt recipes from the main list
                }
                
                // Hide suits that are marked as WIP
                if (recipe.getReturnItem().method_7909() instanceof ThematicArmor armor && armor.isWip()) {
                    return false;
                }

                // Apply tier filter
                if (isTierSearch && recipe.getArmorItem().getSuitTier() != tier) {
                    return false;
                }

                // Apply name filter
                if (!finalSearch.isEmpty()) {
                    String armorName = recipe.getArmorItem().method_7848().getString().toLowerCase();
                    return armorName.contains(finalSearch);
                }
                return true;
            })
            .sorted(Comparator.comparing(r -> r.getArmorItem().method_7848().getString()))
            .collect(Collectors.toList());
    }

    /**
     * Validates a stack for a requirement slot by item type only; count is not checked here. No
     * active recipe, or a slot index outside the active recipe's requirements array, rejects the
     * stack, while a null or empty requirement at that index accepts any stack.
     */
    public boolean canInsertItem(SuitBenchScreenHandler handler, int slotIndex, class_1799 stack) {
        String side = this.sideString();
        // We check the current recipe
        var altSlotEmpty = handler.altSlot().method_7677().method_7960();
        // An empty alt slot means the main recipe is active; otherwise the alt recipe is.
        Optional<SuitRecipe> currentRecipeOpt = altSlotEmpty ? getSelectedRecipe() : getSelectedAltRecipe();
        if (currentRecipeOpt.isEmpty()) {
            return false;
        }

        SuitRecipe currentRecipe = currentRecipeOpt.get();
        class_1799[] requirements = currentRecipe.getRequirements();
        if (slotIndex < 0 || slotIndex >= requirements.length) {
            return false;
        }

        class_1799 required = requirements[slotIndex];
        // If no required item in this slot, we don't need it
        if (required == null || required.method_7960()) {
            return true;
        }

        boolean matches = required.method_7909() == stack.method_7909();
        if (!matches) {
            Thematic.LOGGER.debug("canInsertItem returning FALSE: mismatch. Required={} but stack={} for slotIndex={} on side={}",
                    required.method_7909(), stack.method_7909(), slotIndex, side);
        } else {
            Thematic.LOGGER.debug("canInsertItem returning TRUE: required item matches for slotIndex={}, side={}", slotIndex, side);
        }
        return matches;
    }

    /**
     * Clears slot 10 when the alt slot is emptied, re-points the alt selection at the armor placed
     * in the alt slot, then notifies the handler and inventory of the change.
     */
    public void handleAltSlotChanged(SuitBenchScreenHandler handler, class_1657 player, class_1799 altStack, int altSlotIndex) {
        String side = this.sideString();
        Thematic.LOGGER.debug("handleAltSlotChanged: side={}, player={}, altStack={}, altSlotIndex={}",
                side, player.method_5477().getString(), altStack, altSlotIndex);

        // If the alt slot is empty, manually clear the output slot
        if (altStack.method_7960()) {
            Thematic.LOGGER.debug("Alt slot is empty; clearing output slot #{} if present.", 10);
            handler.getInventory().method_5441(10);
        }

        // Select the alt matching the armor placed in the alt slot
        if (altStack.method_7909() instanceof ThematicArmor armor) {
            // setSelectedAlt turns this main identifier into its alt form, e.g. thematic:batman
            // into thematic:alt_batman, and syncs it.
            class_2960 altId = armor.getIdentifier();
            this.setSelectedAlt(altId);
        } else {
            // setSelectedAlt ignores null, so the previous alt stays selected
            this.setSelectedAlt(null);
        }

        // Runs after the selection update so anything reacting to the inventory change sees the
        // new alt.
        handler.method_7609(handler.getInventory());
        handler.getInventory().method_5431();
    }

    /**
     * Runs when the crafted stack is taken. For armor with unique ownership it re-checks the
     * owner, reads ArmorUUID from the stack and claims the suit, returning before any ingredient
     * is consumed if another player owns it or the claim fails. Otherwise each requirement's item
     * and count are removed through the handler and slot 11 is cleared.
     */
    public void handleOutputSlotTake(SuitBenchScreenHandler handler, class_1657 player, class_1799 takenStack) {
        String side = this.sideString();
        Thematic.LOGGER.debug("handleOutputSlotTake: side={}, takenStack={}, player={}", side, takenStack, player.method_5477().getString());

        if (takenStack.method_7960()) {
            Thematic.LOGGER.debug("handleOutputSlotTake: takenStack is empty, returning.");
            return;
        }
        
        // Handle unique ownership if this is a ThematicArmor with unique crafting
        if (takenStack.method_7909() instanceof ThematicArmor armor) {
            CraftingCodec craftingConfig = armor.getCraftingConfig();
            if (craftingConfig != null && craftingConfig.hasUniqueOwnership()) {
                String suitId = armor.getIdentifier().toString();
                
                // Double-check that nobody else owns this suit
                if (UniqueOwnershipComponent.isOwnedByAnyone(player.method_37908(), suitId)) {
                    UUID currentOwner = UniqueOwnershipComponent.getOwner(player.method_37908(), suitId);
                    if (currentOwner != null && !currentOwner.equals(player.method_5667())) {
                        // Someone else owns it now - prevent duplication!
                        Thematic.LOGGER.debug("handleOutputSlotTake: UNIQUE suit {} already owned by {}", suitId, currentOwner);
                        return; // Don't allow the crafting to proceed
                    }
                }
                
                // Read the armor UUID from the crafted item's NBT
                UUID armorUUID = armor.getArmorNBT(takenStack).method_25926("ArmorUUID");
                
                // Claim ownership of this unique suit
                boolean claimed = UniqueOwnershipComponent.claimUniqueSuit((class_3222) player, suitId, armorUUID);
                if (!claimed) {
                    Thematic.LOGGER.debug("handleOutputSlotTake: Failed to claim UNIQUE suit {}", suitId);
                    return; // Failed to claim ownership
                }
                
                // Send global chat message if configured
                if (craftingConfig.hasChatMessage()) {
                    // Each player in the taker's world receives the configured message as literal
                    // text.
                    player.method_37908().method_18456().forEach(p -> 
                        p.method_43496(class_2561.method_43470(craftingConfig.getChatMessage()))
                    );
                }
                
                Thematic.LOGGER.debug("handleOutputSlotTake: Player {} claimed UNIQUE suit {}", 
                    player.method_5477().getString(), suitId);
            }
        }

        // The active recipe is chosen the same way as in canInsertItem, so the ingredients
        // consumed match the recipe that was shown.
        var altSlotEmpty = handler.altSlot().method_7677().method_7960();
        Optional<SuitRecipe> currentRecipeOpt = altSlotEmpty ? getSelectedRecipe() : getSelectedAltRecipe();
        if (currentRecipeOpt.isEmpty()) {
            return;
        }
        SuitRecipe currentRecipe = currentRecipeOpt.get();

        for (class_1799 required : currentRecipe.getRequirements()) {
            handler.removeStack(required.method_7909(), required.method_7947());
        }

        handler.getInventory().method_5441(11);
    }

    /**
     * Recomputes the output slot: empty when there is no active recipe, when the recipe does not
     * match the handler's contents, or when a unique suit is owned by someone other than the
     * handler's player; otherwise a copy of the recipe's return item.
     */
    public void handleOutputSlotCheck(SuitBenchScreenHandler handler, class_1937 world, SuitRecipeOutputSlot outputSlot) {
        String side = sideString();
        Thematic.LOGGER.debug("handleOutputSlotCheck: side={}", side);

        // Use the main recipe when the alt slot is empty, otherwise the alt recipe
        var altSlotEmpty = handler.altSlot().method_7677().method_7960();
        Optional<SuitRecipe> currentRecipeOpt = altSlotEmpty ? getSelectedRecipe() : getSelectedAltRecipe();
        if (currentRecipeOpt.isEmpty()) {
            Thematic.LOGGER.debug("handleOutputSlotCheck: currentRecipe is empty, clearing output on side={}", side);
            outputSlot.method_48931(class_1799.field_8037);
            return;
        }
        SuitRecipe currentRecipe = currentRecipeOpt.get();

        // If that recipe matches, set output item
        if (currentRecipe.method_8115(handler, world)) {
            // Copied so that changes to the stack in the slot do not alter the recipe's own return
            // item.
            class_1799 outputItem = currentRecipe.getReturnItem().method_7972();
            
            // Check ownership for unique armors
            if (outputItem.method_7909() instanceof ThematicArmor armor) {
                CraftingCodec craftingConfig = armor.getCraftingConfig();
                if (craftingConfig != null && craftingConfig.hasUniqueOwnership()) {
                    String suitId = armor.getIdentifier().toString();
                    
                    // Only show the unique armor if nobody else owns it
                    if (UniqueOwnershipComponent.isOwnedByAnyone(world, suitId)) {
                        UUID currentOwner = UniqueOwnershipComponent.getOwner(world, suitId);
                        // Ownership is compared against the handler's player here rather than the
                        // provider.
                        class_1657 currentPlayer = handler.getPlayer();
                        if (currentOwner != null && !currentOwner.equals(currentPlayer.method_5667())) {
                            // Someone else owns it - show empty slot
                            outputSlot.method_48931(class_1799.field_8037);
                            Thematic.LOGGER.debug("handleOutputSlotCheck: UNIQUE suit {} already owned by {}, hiding output", suitId, currentOwner);
                            return;
                        }
                    }
                }
            }
            
            outputSlot.method_48931(outputItem);
            Thematic.LOGGER.debug("handleOutputSlotCheck: recipe matched, setting output item={} on side={}", currentRecipe.getReturnItem(), side);
        } else {
            outputSlot.method_48931(class_1799.field_8037);
            Thematic.LOGGER.debug("handleOutputSlotCheck: recipe did not match, clearing output on side={}", side);
        }
    }

    /**
     * Keys absent from the tag leave the current values in place. A present but unparsable string
     * becomes null through tryParse, after which the recipe lookups log a warning and return
     * empty.
     */
    public void readFromNbt(class_2487 tag) {
        Thematic.LOGGER.debug("readFromNbt: side={}", this.sideString());
        if (tag.method_10545("selectedSuit")) {
            this.selectedSuit = class_2960.method_12829(tag.method_10558("selectedSuit"));
        }
        if (tag.method_10545("selectedAlt")) {
            this.selectedAlt = class_2960.method_12829(tag.method_10558("selectedAlt"));
        }
    }

    /**
     * Null selections are omitted, so a later read keeps whatever values are current.
     */
    public void writeToNbt(class_2487 tag) {
        Thematic.LOGGER.debug("writeToNbt: side={}", this.sideString());
        if (this.selectedSuit != null) {
            tag.method_10582("selectedSuit", this.selectedSuit.toString());
        }
        if (this.selectedAlt != null) {
            tag.method_10582("selectedAlt", this.selectedAlt.toString());
        }
    }

    /**
     * Picks the recipe manager by the provider world's client flag: the client network handler's
     * manager on the client, the server's manager on the server, and null if either is not
     * available yet.
     */
    private class_1863 getRecipeManager() {
        if (this.provider.method_37908().field_9236) {
            // Client-side, try to get the RecipeManager from the client network handler
            if (class_310.method_1551().method_1562() != null) {
                return class_310.method_1551().method_1562().method_2877();
            }
            return null;
        } else {
            // Server-side
            if (this.provider.method_5682() != null) {
                return this.provider.method_5682().method_3772();
            }
            return null;
        }
    }

    private String sideString() {
        return this.provider.method_37908().field_9236 ? "CLIENT" : "SERVER";
    }

}

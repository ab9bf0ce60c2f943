/*
 * Builds and runs a client-side construct picker drawn next to a class_490 parent screen: a 5×5
 * scrollable grid of constructs with a search field, a button that hides constructs the player
 * cannot afford, and a button that switches the sort order. At construction the registry list is
 * copied into availableConstructs, and updateFilteredConstructs derives filteredConstructs from it
 * by applying the availability IDs, then the search text, then affordability, then a sort.
 * Rendering, clicks and tooltips each recompute the same panel origin from parentWidth,
 * parentHeight and leftOffset, so init must run before the panel lines up, and searchField stays
 * null until reset builds it. Right-clicks toggle favorites; left-clicks select a construct and,
 * if it is affordable, send a construct packet to the server.
 */
package bond.thematic.mod.screen.widget;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SConstructPacket;
import bond.thematic.api.network.packet.C2SToggleFavorite;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.construct.ConstructAvailabilityComponent;
import bond.thematic.api.registries.data.construct.ConstructFavoritesComponent;
import bond.thematic.api.registries.data.construct.ConstructHistoryComponent;
import bond.thematic.api.registries.item.construct.Construct;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.item.Constructs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2596;
import net.minecraft.class_2873;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_361;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
public class ConstructScreenWidget extends class_339 {
    /**
     * One texture holds the 147×166 background at (1,1), the two 12×12 scroll arrows at y 208, the
     * 25×25 slot backgrounds starting at (29,206), and the two button sprites at (152,41) and
     * (208,41).
     */
    protected static final class_2960 TEXTURE = new class_2960("thematic", "textures/gui/construct_widget.png");
    private static final class_2561 SEARCH_HINT_TEXT = class_2561.method_43471("gui.recipebook.search_hint").method_27692(class_124.field_1056).method_27692(class_124.field_1080);
    private static final class_2561 TOGGLE_CRAFTABLE_TEXT = class_2561.method_43471("gui.recipebook.toggleRecipes.craftable");
    private static final class_2561 TOGGLE_ALL_TEXT = class_2561.method_43471("gui.recipebook.toggleRecipes.all");
    private static final class_2561 SORT_FAVORITES_TEXT = class_2561.method_43471("gui.construct.sort.favorites");
    private static final class_2561 SORT_POWER_COST_TEXT = class_2561.method_43471("gui.construct.sort.power_cost");
    /**
     * The grid geometry constants are shared by rendering and hit-testing: 5 columns by 5 rows of
     * 25-pixel slots gives a 125×125 area whose top-left is 11,31 from the panel origin.
     */
    private static final int GRID_COLS = 5;
    private static final int GRID_ROWS = 5;
    private static final int SLOT_SIZE = 25;
    private static final int GRID_START_X = 11;
    private static final int GRID_START_Y = 31;
    /**
     * Static, so the mode is shared by every instance and carries over when a new widget is
     * created. In both modes favorites sort first; true then orders by power cost and name, false
     * by name only.
     */
    private static boolean SORT_BY_POWER = true; // Static field for sorting mode (true = power cost, false = favorites)
    /**
     * Static like the sort mode; when true, updateFilteredConstructs keeps only constructs for
     * which canCraft returns true.
     */
    private static boolean HIDE_UNABLE = true;
    private final class_490 parent;
    private final class_310 client;
    private int parentWidth;
    private int parentHeight;
    private boolean narrow;
    /**
     * Set by init to 86 in wide layouts, which moves the panel 86 pixels left of centre; it is 0
     * when narrow.
     */
    private int leftOffset;
    /**
     * Counts grid rows, not constructs: the first visible index is scrollOffset × 5, so an offset
     * of 2 starts at index 10.
     */
    private int scrollOffset = 0;
    /**
     * Only renderWidget recomputes this, so until the first frame is drawn it stays 0 and neither
     * the wheel nor the arrows can scroll down.
     */
    private int maxScrollOffset = 0;
    @Nullable
    private class_342 searchField;
    private ConstructToggleButtonWidget toggleCraftableButton;
    private class_361 sortToggleButton; // Toggle button for sorting mode
    /**
     * Holds the lowercased search text last applied; refreshSearchResults compares against it to
     * skip rebuilding when the text has not changed.
     */
    private String searchText = "";
    private List<Construct> availableConstructs = new ArrayList<>();
    private List<Construct> filteredConstructs = new ArrayList<>();
    /**
     * Compared by reference in renderConstructGrid, so only the same Construct object counts as
     * selected.
     */
    private Construct selectedConstruct = null;
    /**
     * Counts down from 15 in frame-delta units while the selected slot pulses; zero or less means
     * no animation.
     */
    private float bounce;
    /**
     * A page-relative slot (0–24) under the cursor, or -1 when the cursor is over no filled slot.
     */
    private int hoverSlot = -1;

    public ConstructScreenWidget(class_490 parent, int width, int height, class_2561 message) {
        super(0, 0, width, height, message);
        this.parent = parent;
        this.client = class_310.method_1551();
        // Initialize available constructs from the construct registry
        this.availableConstructs = new ArrayList<>(Constructs.constructs);
        // The widget is built before init, so there is usually no search text yet; if there is
        // also no player, the list is left unsorted and the scroll offset is reset.
        updateFilteredConstructs();
    }
    
    
    /**
     * Checks if a construct is marked as a favorite
     * @param construct The construct to check
     * @return true if the construct is a favorite, false otherwise
     */
    private boolean isFavorite(Construct construct) {
        // Without a player there is no favorites component to read, so every construct counts as
        // not favorited.
        if (construct == null || client == null || client.field_1724 == null) {
            return false;
        }
        
        ConstructFavoritesComponent favoritesComponent = ConstructFavoritesComponent.get(client.field_1724);
        return favoritesComponent.isFavorite(construct.getId());
    }
    
    /**
     * Toggles the favorite status of a construct
     * @param construct The construct to toggle
     */
    private void toggleFavorite(Construct construct) {
        if (construct == null || client == null || client.field_1724 == null) {
            return;
        }
        
        // Send packet to server to toggle favorite status
        C2SToggleFavorite packet = new C2SToggleFavorite(construct.getId());
        // The packet is sent only when a client handle exists, but the local toggle below runs
        // either way.
        if (ThematicNetwork.THEMATIC_NETWORK.clientHandle() != null) {
            ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(packet);
        }
        
        // Get the component and toggle the favorite status (client-side prediction)
        ConstructFavoritesComponent favoritesComponent = ConstructFavoritesComponent.get(client.field_1724);
        // Changing the local component at once lets the star and the ordering update on this frame
        // instead of waiting for the server.
        favoritesComponent.toggleFavorite(construct.getId());
        
        // Refresh the filtered constructs list
        updateFilteredConstructs();
    }


    /**
     * The parameters come height first, then width, the reverse of the field order; callers must
     * pass them in that order.
     */
    public void init(int parentHeight, int parentWidth, boolean isNarrow) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.narrow = isNarrow;
        this.leftOffset = isNarrow ? 0 : 86;
        this.reset();
    }


    public void reset() {
        // Centres the 147×166 panel and then shifts it by leftOffset. For example, a 427×240
        // parent in wide mode gives left = (427−147)/2 − 86 = 54 and top = (240−166)/2 = 37.
        int left = (this.parentWidth - 147) / 2 - this.leftOffset;
        int top = (this.parentHeight - 166) / 2;
        this.method_46421(left);
        this.method_46419(top);
        this.field_22758 = 147;
        this.field_22759 = 166;

        // A new text field replaces the old one on every reset, so the old text is read first and
        // written back below to keep the query across resizes.
        String previousSearch = this.searchField != null ? this.searchField.method_1882() : "";
        // All child widgets are built only once a text renderer exists; until then searchField
        // stays null, and shouldRender, clicks and key input all do nothing.
        if (client != null && client.field_1772 != null) {
            class_327 textRenderer = this.client.field_1772;
            int searchX = left + 25;
            int searchY = top + 14;
            // The field is 80×12 and sits 25,14 from the panel origin, the same offset
            // renderWidget reapplies every frame. The 16777215 passed below is 0xFFFFFF.
            this.searchField = new class_342(textRenderer, searchX, searchY, 80, 12, class_2561.method_43471("itemGroup.search"));
            this.searchField.method_1880(50);
            this.searchField.method_1862(true);
            this.searchField.method_1868(16777215);
            this.searchField.method_1852(previousSearch);
            this.searchField.method_47404(SEARCH_HINT_TEXT);
            // Starts in the state stored in the static HIDE_UNABLE, so a rebuilt button matches
            // the mode that is actually in force.
            this.toggleCraftableButton = new ConstructToggleButtonWidget(left + 110, top + 12, 26, 16, HIDE_UNABLE);
            this.toggleCraftableButton.method_47400(HIDE_UNABLE ? class_7919.method_47407(TOGGLE_CRAFTABLE_TEXT) : class_7919.method_47407(TOGGLE_ALL_TEXT));
            this.toggleCraftableButton.method_1962(152, 41, 28, 18, TEXTURE);
        
            // Create sort toggle button
            if (this.client.field_1724 != null) {
                this.sortToggleButton = new class_361(left + 10, top + 12, 12, 15, SORT_BY_POWER);
                this.sortToggleButton.method_47400(SORT_BY_POWER ? class_7919.method_47407(SORT_POWER_COST_TEXT) : class_7919.method_47407(SORT_FAVORITES_TEXT));
                this.sortToggleButton.method_1962(208, 41, 28, 18, TEXTURE);
            }
        
            // Rebuilds the list now that widgets exist, which also reapplies the restored search
            // text's filter state.
            this.updateFilteredConstructs();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing is delegated to renderWidget, and only while shouldRender allows it.
        if (context == null) return;
        if (shouldRender()) {
            this.renderWidget(context, mouseX, mouseY, delta);
        }
        
    }

    /**
     * Left empty on purpose: all drawing goes through method_25394 and renderWidget instead.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        // Nothing is drawn unless the player has ThematicArmor, in addition to the shouldRender
        // check made by the caller.
        if (context == null || client == null || client.field_1724 == null) return;
        ThematicArmor armor = ThematicHelper.getArmor(client.field_1724);
        if (armor == null) return;
        // The matrix is pushed and raised 100 on the z axis so the panel draws over the parent
        // screen; the matching pop is at the end of this method, and any return between the two
        // would leave the stack unbalanced.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 100.0F);
        
        // Same formula as reset, recomputed every frame so the children below follow the parent if
        // its size changes.
        int left = (this.parentWidth - 147) / 2 - this.leftOffset;
        int top = (this.parentHeight - 166) / 2;
        
        // Render background
        context.method_25302(TEXTURE, left, top, 1, 1, 147, 166);
        
        // Render search field
        if (this.searchField != null) {
            this.searchField.method_46421(left + 25);
            this.searchField.method_46419(top + 14);
            this.searchField.method_25394(context, mouseX, mouseY, delta);
        }
        
        // Render toggle button
        if (this.toggleCraftableButton != null) {
            this.toggleCraftableButton.method_48229(left + 110, top + 12);
            this.toggleCraftableButton.method_25394(context, mouseX, mouseY, delta);
        }
        
        // Render sort toggle button
        if (this.sortToggleButton != null) {
            this.sortToggleButton.method_48229(left + 10, top + 12);
            this.sortToggleButton.method_25394(context, mouseX, mouseY, delta);
            // A text glyph is drawn over the sort button to show the current mode: "$" for power
            // cost, "★" for favorites.
            String icon = SORT_BY_POWER ? "$" : "★";
            context.method_51433(client.field_1772, icon, left + 13, top + 16, 0xFFFFFF, true);
        }
        
        // Clamp the scroll offset to the list size
        if (this.filteredConstructs != null) {
            int totalConstructs = this.filteredConstructs.size();
            int constructsPerPage = GRID_COLS * GRID_ROWS;
            // The last scrollable row is the row of the final construct minus the four other rows
            // on screen. For example, 27 constructs give (26/5) − 4 = 1, so offset 1 shows indices
            // 5–26; 25 give 4 − 4 = 0; an empty list gives (−1/5) − 4 = −4, which Math.max lifts
            // to 0.
            this.maxScrollOffset = Math.max(0, (totalConstructs - 1) / GRID_COLS - (GRID_ROWS - 1));
            // Clamping is needed because filtering can shrink the list while an old, larger offset
            // is still stored.
            this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, this.maxScrollOffset));
        }
        
        // Up arrow for scrolling up
        if (this.scrollOffset > 0) {
            // The arrow rectangles (x 119–131, y 31–43 and y 104–116) match the hit areas checked
            // in method_25402, so moving one means moving the other.
            context.method_25302(TEXTURE, left + 119, top + 31, 1, 208, 12, 12);
        }
        
        // Down arrow for scrolling down
        if (this.scrollOffset < this.maxScrollOffset) {
            context.method_25302(TEXTURE, left + 119, top + 104, 13, 208, 12, 12);
        }
        
        // Hover effect on construct
        this.hoverSlot = this.getSlotAt(mouseX, mouseY, left, top);
        
        // Render construct grid
        this.renderConstructGrid(context, left, top, mouseX, mouseY, delta);
        
        context.method_51448().method_22909();
    }

    private void renderConstructGrid(class_332 context, int x, int y, int mouseX, int mouseY, float delta) {
        if (context == null || client == null || client.field_1772 == null || filteredConstructs == null) {
            return;
        }

        int constructsPerRow = GRID_COLS;
        // Only the 25 entries starting at this index are drawn, and the loop bound also stops at
        // the list's end on the last page.
        int startIndex = this.scrollOffset * constructsPerRow;
        
        for (int index = startIndex; index < Math.min(filteredConstructs.size(), startIndex + (constructsPerRow * GRID_ROWS)); index++) {
            int relativIndex = index - startIndex;
            int row = relativIndex / constructsPerRow;
            int col = relativIndex % constructsPerRow;
            
            // For example, the page-relative index 7 is row 1, column 2, which draws at x + 11 +
            // 50 and y + 31 + 25.
            int slotX = x + GRID_START_X + col * SLOT_SIZE;
            int slotY = y + GRID_START_Y + row * SLOT_SIZE;
            
            Construct construct = filteredConstructs.get(index);
            if (construct == null) continue;
            
            boolean isSelected = this.selectedConstruct == construct;
            boolean isHovered = (index == this.hoverSlot + this.scrollOffset * constructsPerRow);
            boolean isFavorite = isFavorite(construct);
            
            // Determine texture coordinates
            int textureX = 29;
            int textureY = 206;
            
            // The slot sprite is picked by offsetting in the texture: 25 pixels right when the
            // construct cannot be afforded, and 25 pixels down whenever the list holds more than
            // one construct.
            if (!canCraft(construct)) {
                textureX += 25;
            }
            if (filteredConstructs.size() > 1) {
                textureY += 25;
            }
            
            // Animation if selected
            boolean bouncing = isSelected && this.bounce > 0;
            if (bouncing) {
                // The scale is 1 + 0.1·sin(π·bounce/15). At bounce 15 it is 1.0, at 7.5 it peaks
                // at 1.1, and it returns toward 1.0 as bounce nears 0. The
                // translate–scale–translate sequence scales around the slot centre at slotX+12,
                // slotY+12.
                float scale = 1.0f + 0.1f * (float) Math.sin((this.bounce / 15.0f) * 3.1415927f);
                context.method_51448().method_22903();
                context.method_51448().method_46416(slotX + 12, slotY + 12, 0.0f);
                context.method_51448().method_22905(scale, scale, 1.0f);
                context.method_51448().method_46416(-(slotX + 12), -(slotY + 12), 0.0f);
                // Only the selected slot reaches this line, so bounce goes down once per frame,
                // and only while that construct is on the visible page.
                this.bounce -= delta;
            }
            
            
            // Draw slot background
            context.method_25302(TEXTURE, slotX, slotY, textureX, textureY, SLOT_SIZE, SLOT_SIZE);
            
            
            
            // Render construct item
            if (construct.itemConvertible() != null) {
                // getStack tints the display stack with the player's corps colour so each icon
                // matches the ring in use.
                class_1799 displayStack = getStack(construct);
                
                // Center the item in the slot
                int itemPadding = 4;
                // Offsetting by 4 centres a 16-pixel item in the 25-pixel slot, within half a
                // pixel.
                context.method_51445(displayStack, slotX + itemPadding, slotY + itemPadding);
            }
            
            // Show favorite indicator
            if (isFavorite) {
                // The star is drawn after the item so it sits on top, in the slot's top-right
                // corner.
                context.method_51433(client.field_1772, "★", slotX + SLOT_SIZE - 8, slotY + 1, 0xFFD700, true);
            }
            
            // Pops the matrix pushed for the bounce, keeping the stack balanced for each slot.
            if (bouncing) {
                context.method_51448().method_22909();
            }
        }
    }

    @Unique
    @NotNull
    private class_1799 getStack(Construct construct) {
        class_1799 displayStack = new class_1799(construct.itemConvertible());
        class_2487 compound = displayStack.method_7948();
    
        CorpsType corpsType = getLanternCorpsType();
        if (corpsType != null) {
            compound.method_10569("color", ThematicHelper.getCorpsColor(corpsType));
            compound.method_10582("prefix", corpsType.getPrefix());
            compound.method_10582("ThematicComponentType", "equip_" + corpsType.getPrefix() + "_ring");
        } else {
            compound.method_10569("color", 0x00CC33); // Default green color
            compound.method_10582("prefix", "willpower");
        }
        displayStack.method_7980(compound);
        return displayStack;
    }

    /**
     * Returns a page-relative slot, not a list index; callers add scrollOffset × 5. For example,
     * the cursor 60,30 pixels into the grid gives column 2, row 1, which is slot 7.
     */
    private int getSlotAt(int mouseX, int mouseY, int startX, int startY) {
        if (filteredConstructs == null) return -1;
        
        int gridX = startX + GRID_START_X;
        int gridY = startY + GRID_START_Y;
        
        // This early exit is needed because integer division truncates toward zero: without it, a
        // point 10 pixels left of the grid would give −10/25 = 0 and map to column 0.
        if (mouseX < gridX || mouseY < gridY) {
            return -1;
        }
        
        int relX = mouseX - gridX;
        int relY = mouseY - gridY;
        
        int col = relX / SLOT_SIZE;
        int row = relY / SLOT_SIZE;
        
        if (col >= GRID_COLS || row >= GRID_ROWS) {
            return -1;
        }
        
        int slot = row * GRID_COLS + col;
        // Rejects empty slots on the last page. With 27 constructs and offset 1, only 22 entries
        // remain, so slots 22–24 return −1.
        if (slot >= filteredConstructs.size() - (this.scrollOffset * GRID_COLS)) {
            return -1;
        }
        
        return slot;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks are ignored until reset has built the search field and craftable toggle, and
        // whenever shouldRender says the panel is hidden.
        if (!shouldRender() || this.searchField == null || this.toggleCraftableButton == null || filteredConstructs == null) {
            return false;
        } else {
            int left = (this.parentWidth - 147) / 2 - this.leftOffset;
            int top = (this.parentHeight - 166) / 2;
        
            // Handle scroll buttons
            if (mouseX >= left + 119 && mouseX <= left + 131) {
                // Scroll up button
                if (mouseY >= top + 31 && mouseY <= top + 31 + 12 && this.scrollOffset > 0) {
                    this.scrollOffset--;
                    return true;
                }
                // Scroll down button
                else if (mouseY >= top + 104 && mouseY <= top + 104 + 12 && this.scrollOffset < this.maxScrollOffset) {
                    this.scrollOffset++;
                    return true;
                }
            }
            
            // A click on the search field also gives it focus, so later key and char events reach
            // it.
            if (this.searchField.method_25402(mouseX, mouseY, button)) {
                this.searchField.method_25365(true);
                return true;
            }
            else if (this.toggleCraftableButton.method_25402(mouseX, mouseY, button)) {
                // The static mode flips even without a player; only the button's visual state and
                // tooltip update depends on the player being present.
                HIDE_UNABLE = !HIDE_UNABLE;
                if (this.client.field_1724 != null) {
                    this.toggleCraftableButton.method_1964(HIDE_UNABLE);
                    this.toggleCraftableButton.method_47400(HIDE_UNABLE ? class_7919.method_47407(TOGGLE_CRAFTABLE_TEXT) : class_7919.method_47407(TOGGLE_ALL_TEXT));
                }
                this.updateFilteredConstructs();
                return true;
            }
            else if (this.sortToggleButton != null && this.sortToggleButton.method_25402(mouseX, mouseY, button)) {
                if (this.client != null && this.client.field_1724 != null) {
                    // Without a player the mode does not change, but the click is still reported
                    // as handled.
                    SORT_BY_POWER = !SORT_BY_POWER;
                    this.sortToggleButton.method_1964(SORT_BY_POWER);
                    this.sortToggleButton.method_47400(SORT_BY_POWER ? class_7919.method_47407(SORT_POWER_COST_TEXT) : class_7919.method_47407(SORT_FAVORITES_TEXT));
                    this.updateFilteredConstructs();
                }
                return true;
            }
            else {
                // Mouse coordinates are truncated to ints to reuse the same hit test that hover
                // and tooltips use.
                int slot = this.getSlotAt((int)mouseX, (int)mouseY, left, top);
                if (slot >= 0) {
                    int index = slot + (this.scrollOffset * GRID_COLS);
                    if (index < this.filteredConstructs.size()) {
                        Construct construct = this.filteredConstructs.get(index);
                        if (construct == null) return false;
                        
                        // Handle right-click for favorites
                        if (button == 1) { // 1 is right-click
                            this.toggleFavorite(construct);
                            return true;
                        }
                        
                        // Handle left-click for selection
                        if (button == 0) { // 0 is left-click
                            this.selectedConstruct = construct;
                            // Selecting restarts the bounce from 15, even when the construct
                            // cannot be afforded and nothing is crafted.
                            this.bounce = 15.0f;
                            // Try to craft/select the construct
                            if (canCraft(construct)) {
                                this.craftConstruct(construct);
                            } 
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    /**
     * Relies on the maxScrollOffset computed by the last render. While the panel is visible it
     * returns true even when no scrolling happened, so wheel events over any area are treated as
     * handled.
     */
    public boolean method_25401(double mouseX, double mouseY, double verticalAmount) {
        if (!this.shouldRender()) {
            return false;
        }
        
        // Handle scroll wheel input
        if (verticalAmount < 0 && this.scrollOffset < this.maxScrollOffset) {
            // Scrolling down
            this.scrollOffset++;
            return true;
        } else if (verticalAmount > 0 && this.scrollOffset > 0) {
            // Scrolling up
            this.scrollOffset--;
            return true;
        }
        
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key handling needs the built search field and the client options.
        if (this.shouldRender() && this.searchField != null && client != null && client.field_1690 != null) {
            if (this.searchField.method_25370()) {
                // While the search field has focus, a key matching this options binding is
                // reported as handled without reaching the field.
                if (this.client.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                    return true;
                }

                if (this.searchField.method_25404(keyCode, scanCode, modifiers)) {
                    // Every key the field accepts triggers a refresh, but refreshSearchResults
                    // only rebuilds when the lowercased text actually changed.
                    this.refreshSearchResults();
                    return true;
                }
            }
            return super.method_25404(keyCode, scanCode, modifiers);
        } else {
            return false;
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (this.shouldRender() && this.searchField != null) {
            if (this.searchField.method_25400(chr, modifiers)) {
                this.refreshSearchResults();
                return true;
            }
            return super.method_25400(chr, modifiers);
        }
        return false;
    }

    /**
     * Rebuilding resets the scroll to the top, so the text comparison keeps keys that do not
     * change the text, such as cursor movement, from jumping the grid.
     */
    private void refreshSearchResults() {
        if (this.searchField == null) return;
        
        String text = this.searchField.method_1882();
        if (text == null) {
            text = "";
        }
        text = text.toLowerCase(Locale.ROOT);
        if (!text.equals(this.searchText)) {
            this.searchText = text;
            this.updateFilteredConstructs();
        }
    }

    private void updateFilteredConstructs() {
        if (this.client != null && this.client.field_1724 != null) {
            ConstructAvailabilityComponent availabilityComponent = ConstructAvailabilityComponent.get(this.client.field_1724);
            // Runs before the allowed IDs are read below, so the availability set is current on
            // every rebuild.
            availabilityComponent.updateList();
        }
        
        // The filter order is availability, then search, then affordability, then sort; each stage
        // works on the previous stage's output.
        if (this.availableConstructs == null) {
            this.filteredConstructs = new ArrayList<>();
            return;
        }
        
        this.filteredConstructs = new ArrayList<>(this.availableConstructs);
        
        if (this.client != null && this.client.field_1724 != null) {
            ConstructAvailabilityComponent availabilityComponent = ConstructAvailabilityComponent.get(this.client.field_1724);
            Set<String> allowedIds = availabilityComponent.getConstructs();
            // An empty allowed set turns off this filter entirely, so every registry construct
            // passes rather than none.
            if (!allowedIds.isEmpty()) {
                this.filteredConstructs = this.filteredConstructs.stream()
                    .filter(construct -> {
                        if (construct == null) return false;
                        String constructId = construct.getId();
                        // An ID with exactly three dot-separated parts, such as "x.ns.name", is
                        // compared as "ns:name"; IDs of any other shape are compared unchanged.
                        String[] ids = constructId.split("\\.");
                        if (ids.length == 3) {
                            constructId = ids[1] + ":" + ids[2];
                        }
                        return allowedIds.contains(constructId);
                    })
                    .collect(Collectors.toList());
            }
        }

        if (this.searchText != null && !this.searchText.isEmpty()) {
            this.filteredConstructs = this.filteredConstructs.stream()
                .filter(construct -> {
                    // Constructs without an item, or whose stack is empty, are dropped, since they
                    // have no name to match.
                    if (construct == null || construct.itemConvertible() == null) return false;
                    class_1799 stack = new class_1799(construct.itemConvertible());
                    if (stack.method_7960()) return false;
                    // A construct matches when its stack's display name, lowercased, contains the
                    // search text as a substring.
                    String name = stack.method_7964().getString().toLowerCase();
                    return name.contains(this.searchText);
                })
                .collect(Collectors.toList());
        }

        if (HIDE_UNABLE) {
            this.filteredConstructs = this.filteredConstructs.stream()
                .filter(this::canCraft)
                .collect(Collectors.toList());
        }
        // Without a player no sort runs and the list keeps the registry order.
        if (this.client == null || this.client.field_1724 == null) {
            this.scrollOffset = 0;
            return;
        }
        
        if (SORT_BY_POWER) {
            // Favorites come first, then lower power cost, then name without regard to case. For
            // example, favorites cost 5 and non-favorites cost 3 and 3 named "b" and "A" sort as
            // the favorite, then "A", then "b"; null names go last.
            this.filteredConstructs.sort((a, b) -> {
                if (a == null && b == null) return 0;
                if (a == null) return 1;
                if (b == null) return -1;
                
                boolean aIsFavorite = isFavorite(a);
                boolean bIsFavorite = isFavorite(b);

                // Favorites first
                if (aIsFavorite && !bIsFavorite) return -1;
                if (!aIsFavorite && bIsFavorite) return 1;

                // Then by power cost
                int aCost = a.getPowerCost(this.client.field_1724);
                int bCost = b.getPowerCost(this.client.field_1724);
                int costComparison = Integer.compare(aCost, bCost);
                
                if (costComparison == 0) {
                    // If costs are equal, sort by name
                    String aName = a.getName();
                    String bName = b.getName();
                    if (aName == null && bName == null) return 0;
                    if (aName == null) return 1;
                    if (bName == null) return -1;
                    return aName.compareToIgnoreCase(bName);
                }
                return costComparison;
            });
        } else {
            // Favorites first, then name without regard to case; null entries and null names sort
            // last.
            this.filteredConstructs.sort((a, b) -> {
                if (a == null && b == null) return 0;
                if (a == null) return 1;
                if (b == null) return -1;
                
                boolean aIsFavorite = isFavorite(a);
                boolean bIsFavorite = isFavorite(b);
                
                // Favorites first
                if (aIsFavorite && !bIsFavorite) return -1;
                if (!aIsFavorite && bIsFavorite) return 1;
                
                // Then by name
                String aName = a.getName();
                String bName = b.getName();
                if (aName == null && bName == null) return 0;
                if (aName == null) return 1;
                if (bName == null) return -1;
                return aName.compareToIgnoreCase(bName);
            });
        }
        // Any rebuild, including those after a favorite toggle or a craft, returns the grid to the
        // first row.
        this.scrollOffset = 0;
    }

    /**
     * False when the player already holds a stack that class_1799.method_7984 matches against a
     * fresh stack of the construct's item. Otherwise, no_ring_requirement means true, and without
     * it there must be a charge ability whose charge is at least the cost. For example, a charge
     * of 40 and a cost of 40 gives true.
     */
    private boolean canCraft(Construct construct) {
        if (construct == null || client == null || client.field_1724 == null) return false;

        // Check if player already has this construct item
        if (client.field_1724.method_31548().method_43256((itemStack) -> class_1799.method_7984(itemStack, new class_1799(construct.itemConvertible())))) {
            return false;
        }

        if (AbilityUtils.hasAbility(client.field_1724, "no_ring_requirement")) return true;

        // Check power levels
        PowerChargeAbility powerCharge = this.getLanternCharge();
        // Without armor or a charge ability, constructs can only be made by players with
        // no_ring_requirement, which is checked above.
        if (powerCharge == null) {
            return false;
        }
        int cost = construct.getPowerCost(client.field_1724);
        int currentCharge = powerCharge.getCharge(client.field_1724);
        return currentCharge >= cost;
    }

    /**
     * Rechecks canCraft itself, so it stays correct if called from somewhere other than the click
     * path.
     */
    private void craftConstruct(Construct construct) {
        if (construct == null || client == null || client.field_1724 == null) return;
        if (!canCraft(construct)) return;

        class_1799 constructStack = createConstructStack(construct);
        if (constructStack == null || constructStack.method_7960()) return;

        // Check if player has no_ring_requirement ability
        boolean hasNoRingRequirement = AbilityUtils.hasAbility(client.field_1724, "no_ring_requirement");
        boolean hasUnlimitedPower = AbilityUtils.hasAbility(client.field_1724, "unlimited_power");
        // The cost is read before anything is spent and sent in the packet, so the server receives
        // the same figure the client used.
        int cost = construct.getPowerCost(client.field_1724);

        if (ThematicNetwork.THEMATIC_NETWORK.clientHandle() != null) {
            C2SConstructPacket constructPacket = new C2SConstructPacket(constructStack, cost);
            ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(constructPacket);
        }
            // History is recorded whether or not the packet could be sent.
            ConstructHistoryComponent history = ConstructHistoryComponent.get(client.field_1724);
            String name = Constructs.getName(constructStack);
            if(name != null)history.recordConstructUse(Constructs.getName(constructStack));
        // Players without power requirements get the construct directly in creative mode
        if (hasNoRingRequirement || hasUnlimitedPower) {
            // The item is written straight into inventory slot 36 plus the selected hotbar index
            // (0–8), giving slots 36–44, and only in creative mode with a live network handler.
            if (client.field_1724.method_7337() && client.field_1724.field_3944 != null) {
                client.field_1724.field_3944.method_2883(new class_2873(36 + client.field_1724.method_31548().field_7545, constructStack));
            }
        } 
        
        // Consume power charge for players with power requirements
        else {
            // Charge is consumed on the client, and the creative item is given only when that
            // consumption succeeds.
            PowerChargeAbility powerCharge = this.getLanternCharge();
            if (powerCharge != null) {
                if (powerCharge.consumeCharge(client.field_1724, cost)) {
                    // If player is in creative mode, give them the constructed item
                    if (client.field_1724.method_7337() && client.field_1724.field_3944 != null) {
                        client.field_1724.field_3944.method_2883(new class_2873(36 + client.field_1724.method_31548().field_7545, constructStack));
                    }
                }
            }
        }

        // Refresh the filtered list to reflect the new power levels
        this.updateFilteredConstructs();
    }

    /**
     * Returns null for a construct with no item or an empty stack; both the craft and tooltip
     * paths check for this and stop.
     */
    private class_1799 createConstructStack(Construct construct) {
        if (construct == null || construct.itemConvertible() == null) return null;

        class_1799 stack = new class_1799(construct.itemConvertible());
        if (stack.method_7960()) return null;
        
        // Get color and prefix from ring holder or default
        class_2487 compound = this.getConstructCompound(stack);

        class_2487 displayCompound;
        class_2499 loreList;
        // The numeric tag types are the standard NBT IDs: 10 for compound, 9 for list, and 8 for
        // string elements. An existing display compound and Lore list are reused so earlier
        // entries are kept.
        if (compound.method_10573("display", 10)) {
            displayCompound = compound.method_10562("display");
        } else {
            displayCompound = new class_2487();
            compound.method_10566("display", displayCompound);
        }

        if (displayCompound.method_10573("Lore", 9)) {
            loreList = displayCompound.method_10554("Lore", 8);
        } else {
            loreList = new class_2499();
            displayCompound.method_10566("Lore", loreList);
        }


        // Runs after getConstructCompound has written the color key into this stack's tag, and the
        // colour found is used to style the renamed item.
        int hexColor = ConstructItem.getColorFromStack(stack);
        class_2583 coloredStyle = class_2583.field_24360.method_27703(class_5251.method_27717(hexColor));
        class_5250 itemName = stack.method_7964().method_27661();
        if (itemName != null) {
            itemName.method_10862(coloredStyle);
            stack.method_7977(itemName);
        }

        // A null player gives the base cost without history. For example, base 10 and actual 14
        // give "Power Cost: 10 14", each number styled differently, plus the history's increase
        // note when one exists. Equal costs give a single plain "Power Cost: 10".
        int baseCost = construct.getPowerCost(null); // Base cost without history
        int actualCost = client.field_1724 != null ? construct.getPowerCost(client.field_1724) : baseCost;
        
        // Format the lore line with color
        class_2561 costText;
        if (actualCost > baseCost) {
            class_2561 baseText = class_2561.method_43470(baseCost + "").method_27695(class_124.field_1055, class_124.field_1080);
            class_2561 increasedText = class_2561.method_43470(" " + actualCost).method_27692(class_124.field_1061);
            String increaseInfo = null;
            if (client.field_1724 != null) {
                ConstructHistoryComponent history = ConstructHistoryComponent.get(client.field_1724);
                increaseInfo = history.getCostIncreaseInfo(construct.getId());
            }
            if (increaseInfo != null) {
                costText = class_2561.method_43470("Power Cost: ").method_10852(baseText).method_10852(increasedText).method_27693(" ").method_10852(
                class_2561.method_43470(increaseInfo).method_27695(class_124.field_1056, class_124.field_1080));
            } else {
                costText = class_2561.method_43470("Power Cost: ").method_10852(baseText).method_10852(increasedText);
            }
        } else {
            costText = class_2561.method_43470("Power Cost: " + baseCost).method_27692(class_124.field_1080);
        }
        // Lore entries are stored as JSON text strings, so the styled text is serialized first; a
        // null result adds no line.
        String costJson = class_2561.class_2562.method_10867(costText);
        if (costJson != null) {
            loreList.add(class_2519.method_23256(costJson));
        }

        
        // Writes the compound back, since it was changed in place after being fetched from the
        // stack.
        stack.method_7980(compound);
        return stack;
    }

    @NotNull
    private class_2487 getConstructCompound(class_1799 stack) {
        if (stack == null) return new class_2487();
        
        class_2487 compound = stack.method_7948();
        // no_ring_requirement takes precedence over any corps and always gives the default green
        // willpower values.
        if (this.client != null && AbilityUtils.hasAbility(this.client.field_1724, "no_ring_requirement")) {
            compound.method_10569("color", 0x00CC33); // Default green color
            compound.method_10582("prefix", "willpower");
            compound.method_10582("ThematicComponentType", "no_ring_requirement");
            return compound;
        }
        CorpsType corpsType = getLanternCorpsType();

        if (corpsType != null) {
            int color = ThematicHelper.getCorpsColor(corpsType);
            compound.method_10569("color", color);
            compound.method_10582("prefix", corpsType.getPrefix());
            compound.method_10582("ThematicComponentType", "equip_" + corpsType.getPrefix() + "_ring");
        } else {
            int color = 0x00CC33; // Default green color
            compound.method_10569("color", color);
            compound.method_10582("prefix", "willpower");
            compound.method_10582("ThematicComponentType", "no_ring_requirement");
        }

        return compound;
    }

    private boolean isLanternRingEquipped() {
        return this.client != null && ThematicHelper.isRingActive(client.field_1724);
    }

    /**
     * Returns null unless the player wears ThematicArmor, so canCraft and the corps lookups fail
     * when no armor is worn.
     */
    private PowerChargeAbility getLanternCharge() {
        if (this.client == null || this.client.field_1724 == null) {
            return null;
        }

        ThematicArmor lanternRingItem = ThematicHelper.getArmor(client.field_1724);
        if (lanternRingItem == null) {
            return null;
        }
        return ThematicHelper.getPowerChargeAbility(client.field_1724);
    }

    private CorpsType getLanternCorpsType() {
        PowerChargeAbility powerCharge = this.getLanternCharge();
        if (powerCharge == null) return null;
        return powerCharge.getCorpsType();
    }

    protected void method_47399(class_6382 builder) {
    }

    public boolean shouldRender() {
        // The panel is hidden until reset has built the search field, when there is no player, and
        // while the parent's method_2659 object reports method_2605 as true. It is shown only when
        // a ring is active.
        if (this.searchField == null || this.parent == null || this.parent.method_2659() == null || this.client == null || this.client.field_1724 == null) {
            return false;
        }
        return !this.parent.method_2659().method_2605() && isLanternRingEquipped();
    }

    /**
     * Meant to be called after rendering. It uses the same slot hit test as clicks, and it builds
     * the tooltip stack through createConstructStack, so the cost lore matches what would be
     * crafted.
     */
    public void drawTooltip(class_332 context, int mouseX, int mouseY) {
        if (context == null || client == null || client.field_1772 == null || filteredConstructs == null) return;
        
        if (this.shouldRender()) {
            int left = (this.parentWidth - 147) / 2 - this.leftOffset;
            int top = (this.parentHeight - 166) / 2;
            
            int slot = this.getSlotAt(mouseX, mouseY, left, top);
            if (slot >= 0) {
                int index = slot + (this.scrollOffset * GRID_COLS);
                if (index < this.filteredConstructs.size()) {
                    Construct construct = this.filteredConstructs.get(index);
                    if (construct == null) return;
                    
                    // Create tooltip for construct item
                    class_1799 stack = this.createConstructStack(construct);
                    if (stack == null || stack.method_7960()) return;
                    
                    // Get tooltip from item
                    List<class_2561> tooltip = new java.util.ArrayList<>(class_437.method_25408(this.client, stack));
                    
                    // Add favorite status
                    tooltip.add(class_2561.method_43470(""));
                    if (isFavorite(construct)) {
                        tooltip.add(class_2561.method_43470("★ Favorite").method_27692(class_124.field_1065));
                        tooltip.add(class_2561.method_43470("Right-click to remove from favorites").method_27692(class_124.field_1080));
                    } else {
                        tooltip.add(class_2561.method_43470("Right-click to add to favorites").method_27692(class_124.field_1080));
                    }
                    
                    // Draw tooltip
                    context.method_51434(client.field_1772, tooltip, mouseX, mouseY);
                }
            }
        }
    }

    public int findLeftEdge(int width, int backgroundWidth) {
        if (this.shouldRender() && !this.narrow) {
            // With the panel visible in a wide layout, the parent's background moves right to make
            // room. For example, width 427 and background 176 give 177 + (427 − 176 − 200)/2 =
            // 202, compared with (427 − 176)/2 = 125 when centred.
            return 177 + (width - backgroundWidth - 200) / 2;
        }
        return (width - backgroundWidth) / 2;
    }
}

/*
 * Client-side screen for a suit-crafting bench. It lists recipes from the player's bench
 * component, filtered by the search box text and the handler's getAlt() value, lets the player
 * pick one through seven row buttons, and previews the player wearing the chosen result.
 * Rendering, wheel scrolling, dragging, clicking and each button press all call filterBySearch
 * again with the current text, so row indices always refer to a freshly filtered list.
 * indexStartOffset is the state shared between the scroll code and the buttons. A pick updates the
 * component locally and sends C2SSelectBench packets to the server, while ingredient slots that
 * don't match the recipe are drawn as red-tinted ghosts.
 */
package bond.thematic.mod.screen;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SSelectBench;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.SuitBenchComponent;
import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;
import bond.thematic.mod.slot.SuitAltSlot;
import bond.thematic.mod.slot.SuitRecipeOutputSlot;
import bond.thematic.mod.slot.SuitRecipeSlot;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_5244;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SuitBenchScreen extends class_465<SuitBenchScreenHandler> {
    /**
     * Sampled as a 512x256 sheet: the panel comes from its top-left corner, and the two scrollbar
     * thumbs come from v=199.
     */
    private static final class_2960 TEXTURE = class_2960.method_43902("thematic", "textures/container/bench.png");
    private static final class_2561 BENCH = class_2561.method_43471("thematic.bench");

    /**
     * One button per visible row; seven is the row count that canScroll and every scroll
     * calculation assume.
     */
    private final WidgetButtonPage[] offers = new WidgetButtonPage[7];
    /**
     * Read once from the player in the constructor; it holds the selected suit and alt that
     * getActiveRecipe and the button callbacks read and write.
     */
    private final SuitBenchComponent benchComponent;

    /**
     * Filtered-list index shown in the top row; wheel and drag clamp it to the range 0 to size-7.
     */
    private int indexStartOffset;
    private class_342 searchBox;
    /**
     * Set by a mouse press only when the list can scroll and the press lands on the scrollbar
     * track; method_25403 reads it.
     */
    private boolean scrolling;

    public SuitBenchScreen(SuitBenchScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The first two values centre the panel (see method_2389), and the third plus 9 gives the
        // x of the second label drawn in method_2388.
        this.field_2792 = 343;
        this.field_2779 = 166;
        this.field_25269 = 107;
        this.benchComponent = EntityComponents.SUIT_COMPONENT_COMPONENT_KEY.get(inventory.field_7546);
    }

    /**
     * Mouse offset from the box centre is divided by 40 and passed through atan, so each angle
     * stays within about ±1.57 rad. A mouse 40 px left of centre gives atan(1)=0.785, body yaw
     * 180+15.7 and head yaw 180+31.4 degrees. The entity's rotation fields are saved first and
     * written back after drawing, so the live entity keeps its real pose.
     */
    public static void drawEntity(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY, class_1309 entity) {
        int centerX = (int) ((x1 + x2) / 2.0F);
        int centerY = (int) ((y1 + y2) / 2.0F);
        context.method_44379(x1, y1, x2, y2);
        float angleX = (float)Math.atan((double)((centerX - mouseX) / 40.0F));
        float angleY = (float)Math.atan((double)((centerY - mouseY) / 40.0F));
        // A half turn about Z is combined with a pitch tilt of angleY*20 degrees, converted to
        // radians.
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf pitchRotation = new Quaternionf().rotateX(angleY * 20.0F * ((float) Math.PI / 180F));
        rotation.mul(pitchRotation);
        float savedBodyYaw = entity.field_6283;
        float savedYaw = entity.method_36454();
        float savedPitch = entity.method_36455();
        float savedPrevHeadYaw = entity.field_6259;
        float savedHeadYaw = entity.field_6241;
        entity.field_6283 = 180.0F + angleX * 20.0F;
        entity.method_36456(180.0F + angleX * 40.0F);
        entity.method_36457(-angleY * 20.0F);
        entity.field_6241 = entity.method_36454();
        entity.field_6259 = entity.method_36454();
        class_490.method_48472(context, centerX, centerY, size, rotation, pitchRotation, entity);
        entity.field_6283 = savedBodyYaw;
        entity.method_36456(savedYaw);
        entity.method_36457(savedPitch);
        entity.field_6259 = savedPrevHeadYaw;
        entity.field_6241 = savedHeadYaw;
        context.method_44380();
    }

    /**
     * The alt recipe wins only when the alt slot exists, holds a non-empty stack and the component
     * has a selected alt recipe. Otherwise it falls back to the selected recipe, or to a new empty
     * SuitRecipe, so the result is never null.
     */
    private SuitRecipe getActiveRecipe() {
        if (this.field_2797.altSlot() != null && !this.field_2797.altSlot().method_7677().method_7960() && benchComponent.getSelectedAltRecipe().isPresent())
            return benchComponent.getSelectedAltRecipe().get();

        return benchComponent.getSelectedRecipe().orElse(new SuitRecipe());
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Centres on x=140 using only the base title's width, so any " - name" suffix extends to
        // the right. A 40 px title starts at 140-20=120.
        int titleWidth = this.field_22793.method_27525(BENCH);
        class_5250 mutableText = BENCH.method_27661();
        SuitRecipe active = this.getActiveRecipe();

        if (active != null) {
            mutableText.method_10852(class_2561.method_30163(" - "));
            class_1799 returnItem = active.getReturnItem();

            if (returnItem != null)
                mutableText.method_10852(returnItem.method_7964().method_27661());
        }

        context.method_51430(this.field_22793, mutableText.method_30937(), -titleWidth / 2 + 44 + 48 + 48, 6, 0x404040, false);
        context.method_51430(this.field_22793, this.field_29347.method_30937(), 9 + this.field_25269, this.field_25270, 0x404040, false);
    }

    @Override
    public void method_37432() {
        super.method_37432();
    }

    @Override
    protected void method_2383(@Nullable class_1735 slot, int slotId, int button, class_1713 actionType) {
        super.method_2383(slot, slotId, button, actionType);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centres the panel in the screen; the same left/top arithmetic is repeated in render,
        // init and mouse press.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        context.method_25291(TEXTURE, x, y, this.getZOffset(), 0.0F, 0.0F, this.field_2792, this.field_2779, 512, 256);

        // searchBox is null until method_25426 has built it.
        if (this.searchBox != null)
            this.searchBox.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * listSize is the count of possible start offsets (size-6), so it exceeds 1 exactly when
     * canScroll does. For size 10: listSize 4, k=139-(27+417/4)=8, t=1+2+34=37, so offsets 0,1,2
     * place the thumb at 0, 37, 74 and the last offset is pinned to 113.
     */
    private void renderScrollbar(class_332 matrices, int x, int y, int size) {
        int listSize = size + 1 - 7;

        if (listSize > 1) {
            int k = 139 - (27 + (listSize - 1) * 139 / listSize);
            int t = 1 + k / listSize + 139 / listSize;
            int u = Math.min(113, this.indexStartOffset * t);
            if (this.indexStartOffset == listSize - 1)
                u = 113;

            matrices.method_25291(TEXTURE, x + 94, y + 18 + u, this.getZOffset(), 0.0F, 199.0F, 6, 27, 512, 256);
        } else
            matrices.method_25291(TEXTURE, x + 94, y + 18, this.getZOffset(), 6.0F, 199.0F, 6, 27, 512, 256);
    }

    /**
     * Depth value passed to every textured draw on this screen.
     */
    private int getZOffset() {
        return 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        // Filtered again every frame, so typing changes the list on the next frame.
        List<SuitRecipe> tradeOfferList = benchComponent.filterBySearch(this.searchBox != null ? this.searchBox.method_1882() : "", this.field_2797.getAlt());
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;
        // Rows start at top+17 and advance 20 px per drawn row, matching the button column that
        // init places from top+18 in 20 px steps.
        int rowY = top + 16 + 1;
        int itemX = left + 5 + 5;
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, TEXTURE);
        this.renderScrollbar(context, left, top, tradeOfferList.size());
        int i = 0;

        class_746 player = class_310.method_1551().field_1724;
        SuitRecipe activeRecipe = this.getActiveRecipe();

        // The preview only appears when there is at least one recipe and a client player.
        if (!tradeOfferList.isEmpty() && activeRecipe != null && player != null) {
            // Chest and both hands are saved so the preview can swap them out and the finally
            // block can put them back.
            class_1799 chestStack = player.method_6118(class_1304.field_6174);
            class_1799 mainHand = player.method_6118(class_1304.field_6173);
            class_1799 offHand = player.method_6118(class_1304.field_6171);
            int x = left + 5;
            int y = top + 7;
            this.renderGhost(context, x, y, activeRecipe);

            // Temporarily dress the player in the selected suit for the preview, restored below
            player.method_5673(class_1304.field_6174, activeRecipe.getReturnItem());
            player.method_5673(class_1304.field_6173, class_1799.field_8037);
            player.method_5673(class_1304.field_6171, class_1799.field_8037);

            context.method_51448().method_22903();

            try {
                // Shifts the preview into the right-hand area; itemX and rowY were already
                // computed from the unshifted left.
                left += 275;
                drawEntity(context, left, top + 13, left + 75, top + 132, 30, 0.0625F, (float) mouseX, (float) mouseY,
                        this.field_22787.field_1724);
            } catch (Exception e) {
                Thematic.LOGGER.error(e.getLocalizedMessage());
            } finally {
                // Pops the matrix pushed before the try and restores the equipment even when
                // drawing threw, so the player never keeps the preview suit.
                context.method_51448().method_22909();

                player.method_5673(class_1304.field_6174, chestStack);
                player.method_5673(class_1304.field_6173, mainHand);
                player.method_5673(class_1304.field_6171, offHand);
            }
        }

        for (SuitRecipe suitRecipe : tradeOfferList) {
            if (suitRecipe == null) continue;
            // With seven or fewer entries every row is drawn; otherwise only indices from
            // indexStartOffset through indexStartOffset+6.
            if (!this.canScroll(tradeOfferList.size()) || i >= this.indexStartOffset && i < 7 + this.indexStartOffset) {
                // An empty return item is skipped with continue, which also skips the ++i at the
                // end of the loop body.
                if (suitRecipe.getReturnItem().method_7960()) continue;

                class_1799 itemStack = suitRecipe.getReturnItem();
                int itemY = rowY + 2;

                try {
                    context.method_51427(itemStack, itemX - 5, itemY);

                    // The item name is trimmed to 68 px so it fits beside the icon inside the row.
                    class_5481 orderedText = class_2561.method_30163(this.field_22793.method_27523(itemStack.method_7964().getString(), 68)).method_27661().method_30937();
                    context.method_51430(field_22793, orderedText, itemX + 12, itemY + 5, 0x404040, false);
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error rendering item: " + itemStack.method_7909().method_7876());
                }

                rowY += 20;
            }

            ++i;
        }

        int filteredCount = tradeOfferList.size();

        // Visibility uses each button's fixed index, not the scrolled index. With 3 recipes only
        // buttons 0-2 show; above seven, all seven show.
        for (WidgetButtonPage widgetButtonPage : offers) {
            widgetButtonPage.field_22764 = widgetButtonPage.index < filteredCount;
        }

        RenderSystem.enableDepthTest();
        // The tooltip is drawn last so it sits above the rows and the preview.
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2380(class_332 context, int x, int y) {
        // The three bench slot types get custom tooltips; every other slot uses the default.
        if (this.field_2787 instanceof SuitRecipeSlot || this.field_2787 instanceof SuitAltSlot || this.field_2787 instanceof SuitRecipeOutputSlot) {
            // The slot's own stack is shown only while the handler's method_34255 stack is empty.
            if (this.field_2797.method_34255().method_7960() && this.field_2787 != null && this.field_2787.method_7681()) {
                class_1799 itemStack = this.field_2787.method_7677();
                context.method_51437(this.field_22793, this.method_51454(itemStack), itemStack.method_32347(), x, y);
            }

            // An empty slot instead shows what the active recipe needs at that position.
            if (this.field_2787 != null && !this.field_2787.method_7681()) {
                int slotIndex = this.field_2787.method_34266();
                // Only slot indices 0-9 are looked up, which keeps the index within the ten
                // requirement positions used by renderGhost.
                if (slotIndex >= 0 && slotIndex < 10) {
                    SuitRecipe current = this.getActiveRecipe();

                    if (current != null && current.getRequirements() != null) {
                        class_1799 requirement = current.getRequirements()[slotIndex];
                        // Entries whose item is class_1802.field_8162 are treated like empty and
                        // get no tooltip.
                        if (!requirement.method_7960() && requirement.method_7909() != class_1802.field_8162) {
                            try {
                                context.method_51437(this.field_22793, this.method_51454(requirement), requirement.method_32347(), x, y);
                            } catch (Exception e) {
                                Thematic.LOGGER.error("Error rendering item: " + requirement.method_7909().method_7876());
                            }
                        }
                    }
                }
            }
        } else
            super.method_2380(context, x, y);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The seven 88 px buttons sit at left+5, starting at top+18, 20 px apart, over the rows
        // drawn in render.
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;
        int y = top + 16 + 2;

        for (int idx = 0; idx < 7; ++idx) {
            this.offers[idx] = this.method_37063(new WidgetButtonPage(left + 5, y, idx, (button) -> {
                if (button instanceof WidgetButtonPage widgetButtonPage) {
                    // Button position plus scroll offset gives the filtered index; with offset 3,
                    // button 2 selects recipe 5. The list is filtered again here, so the index
                    // matches what was on screen only if the search text is unchanged.
                    int index = widgetButtonPage.getIndex() + this.indexStartOffset;
                    List<SuitRecipe> filteredList = benchComponent.filterBySearch(this.searchBox != null ? this.searchBox.method_1882() : "", this.field_2797.getAlt());

                    if (index < filteredList.size()) {
                        SuitRecipe selectedRecipe = filteredList.get(index);

                        // With an occupied alt slot the choice goes through setSelectedAlt. An alt
                        // sends two packets, its own id flagged true and then its main armor's id
                        // flagged false, while plain armor sends a single packet flagged false.
                        if ((this.field_2797.altSlot() != null && !this.field_2797.altSlot().method_7677().method_7960())) {
                            var returnType = selectedRecipe.getReturnItem().method_7909();

                            if (returnType instanceof ThematicArmorAlt alt) {
                                var altId = alt.getIdentifier();

                                if (altId != null) {
                                    benchComponent.setSelectedAlt(altId);
                                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSelectBench(altId, true));
                                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSelectBench(alt.getMainArmor().getIdentifier(), false));
                                }
                            } else {
                                var armorType = selectedRecipe.getReturnItem().method_7909();

                                if (armorType instanceof ThematicArmor armor) {
                                    var armorId = armor.getIdentifier();

                                    if (armorId != null) {
                                        benchComponent.setSelectedAlt(armorId);
                                        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSelectBench(armorId, false));
                                    }
                                }
                            }
                        } else {
                            // Without an alt item the choice goes through setSelectedSuit, with
                            // the same packet pattern as the branch above.
                            var suitType = selectedRecipe.getReturnItem().method_7909();

                            if (suitType instanceof ThematicArmor armor) {
                                var suitId = armor.getIdentifier();

                                if (suitId != null) {
                                    benchComponent.setSelectedSuit(suitId);
                                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSelectBench(suitId, false));
                                }
                            } else {
                                var altType = selectedRecipe.getReturnItem().method_7909();

                                if (altType instanceof ThematicArmorAlt alt) {
                                    var altId = alt.getIdentifier();

                                    if (altId != null) {
                                        benchComponent.setSelectedSuit(altId);
                                        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSelectBench(altId, true));
                                        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSelectBench(alt.getMainArmor().getIdentifier(), false));
                                    }
                                }
                            }
                        }
                    }
                }
            }));
            y += 20;
        }

        // The search box is 80x9, holds up to 50 characters, starts focused and is registered as a
        // child widget.
        this.searchBox = new class_342(this.field_22793, left + 2,top + 8, 80, 9, class_2561.method_43471("itemGroup.search"));
        this.searchBox.method_1880(50);
        this.searchBox.method_1858(true);
        this.searchBox.method_1868(0xFFFFFF);
        this.searchBox.method_1862(true);
        this.searchBox.method_1856(false);
        this.searchBox.method_25365(true);
        this.method_25429(this.searchBox);
    }

    @Override
    public void method_25410(class_310 client, int width, int height) {
        // The text is read before method_25423 and written back afterwards, so a resize keeps the
        // current search.
        String oldSearch = this.searchBox != null ? this.searchBox.method_1882() : "";
        this.method_25423(client, width, height);

        if (this.searchBox != null)
            this.searchBox.method_1852(oldSearch);

        if (this.searchBox != null && !this.searchBox.method_1882().isEmpty())
            this.search();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape runs the close logic but then still falls through to the normal key handling
        // below.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && this.field_22787 != null && this.field_22787.field_1724 != null) {
           this.method_25419();
        }

        // Keys that resolve to a known key are offered to method_2384 first; everything else goes
        // to the search box, then to super. searchBox must already exist here.
        boolean hasKeyCode = class_3675.method_15985(keyCode, scanCode).method_30103().isPresent();

        if (hasKeyCode && this.method_2384(keyCode, scanCode)) {
            return true;
        } else
            return this.searchBox.method_25404(keyCode, scanCode, modifiers) || this.searchBox.method_20315() || super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25422() {
        return super.method_25422();
    }

    @Override
    public void method_25419() {
        // Before closing, the handler's method_34254 stack is cleared and method_5432 is called
        // with the player. Nothing happens at all without a client player.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            class_746 player = this.field_22787.field_1724;
            this.field_2797.method_34254(class_1799.field_8037);
            this.field_2797.method_5432(player);
            super.method_25419();
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (this.searchBox != null) {
            String oldText = this.searchBox.method_1882();
            // Characters go only to the search box; true is returned when it consumes one, and
            // search() runs only if the text changed.
            if (this.searchBox.method_25400(chr, modifiers)) {
                if (!Objects.equals(oldText, this.searchBox.method_1882()))
                    this.search();

                return true;
            }
        }

        return false;
    }

    private void search() {

    }

    /**
     * More than seven entries means some rows are hidden.
     */
    private boolean canScroll(int listSize) {
        return listSize > 7;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // The wheel amount is subtracted, so a positive amount moves toward the top. For 12
        // recipes the offset is clamped to 0..5, and stepping past 5 stays at 5. Wheel events are
        // always reported as handled.
        List<SuitRecipe> tradeOfferList = benchComponent.filterBySearch(this.searchBox != null ? this.searchBox.method_1882() : "", this.field_2797.getAlt());
        if (this.canScroll(tradeOfferList.size()))  {
            int i = tradeOfferList.size() - 7;
            this.indexStartOffset = class_3532.method_15340((int) ((double) this.indexStartOffset - amount), 0, i);
        }

        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.scrolling) {
            List<SuitRecipe> tradeOfferList = benchComponent.filterBySearch(this.searchBox != null ? this.searchBox.method_1882() : "", this.field_2797.getAlt());
            if (this.canScroll(tradeOfferList.size())) {
                int top = (this.field_2800 + 18);
                int bottom = top + 139;
                int i = tradeOfferList.size() - 7;
                float normalizedPos = ((float)mouseY - (float) top - 13.5F) / ((float)(bottom - top) - 27.0F);
                normalizedPos = normalizedPos * (float)i + 0.5F;
                this.indexStartOffset = class_3532.method_15340((int)normalizedPos, 0, i);
                return true;
            }
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        this.scrolling = false;
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;

        int scrollX1 = left + 94;
        int scrollX2 = scrollX1 + 6;
        int scrollY1 = top + 18;
        int scrollY2 = scrollY1 + 139 + 1;

        List<SuitRecipe> tradeOfferList = benchComponent.filterBySearch(this.searchBox != null ? this.searchBox.method_1882() : "", this.field_2797.getAlt());
        if (this.canScroll(tradeOfferList.size()) && mouseX > scrollX1 && mouseX < scrollX2 && mouseY > scrollY1 && mouseY <= scrollY2)
            this.scrolling = true;

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Checks ten ingredient positions in two rows of five, starting 130 px right of x. Slots 0-4
     * use row y+19 and slots 5-9 use row y+38, drawn one pixel higher. A translucent red 17x17
     * cell with the item and its overlay appears only where the recipe needs a non-empty item that
     * compareItemStacks finds absent from the matching inventory slot. Each slot has its own try,
     * so one failure doesn't stop the others.
     */
    public void renderGhost(class_332 context, int x, int y, SuitRecipe suitRecipe) {
        class_1263 recipeInventory = this.field_2797.getInventory();

        x = x + 130;
        for (int k = 0; k < 5; k++) {
            try {
                class_1799 recipeItem = suitRecipe.getBuyItem(k);

                if (recipeItem != null && !recipeItem.method_7960() && !SuitBenchComponent.compareItemStacks(recipeItem, recipeInventory.method_5438(k))) {
                    context.method_25294(x + k * 18, y + 19, x + k * 18 + 17, y + 19 + 17, 0x30FF0000);
                    context.method_51427(recipeItem, x + k * 18, y + 19);
                    context.method_51431(this.field_22793, recipeItem, x + k * 18, y + 19);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int k = 0; k < 5; k++) {
            try {
                class_1799 recipeItem = suitRecipe.getBuyItem(k + 5);

                if (recipeItem != null && !recipeItem.method_7960() && !SuitBenchComponent.compareItemStacks(recipeItem, recipeInventory.method_5438(k + 5))) {
                    context.method_25294(x + k * 18, y + 38, x + k * 18 + 17, y + 38 + 17, 0x30FF0000);
                    context.method_51427(recipeItem, x + k * 18, y + 38 - 1);
                    context.method_51431(this.field_22793, recipeItem, x + k * 18, y + 38 - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Environment(EnvType.CLIENT)
    static class WidgetButtonPage extends class_4185 {
        final int index;

        public WidgetButtonPage(int x, int y, int index, class_4185.class_4241 onPress) {
            super(x, y, 88, 20, class_5244.field_39003, onPress, field_40754);
            this.index = index;
            this.field_22764 = false;
        }

        public int getIndex() {
            return index;
        }
    }
}

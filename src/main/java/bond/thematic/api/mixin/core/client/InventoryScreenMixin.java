/*
 * Adds a construct widget to the class_490 screen and lets it shape the layout while
 * ThematicHelper.isRingActive reports the client player's ring as active. The widget is built with
 * the screen, initialised and added as a child in init, and then used to compute the screen's left
 * edge, which is recomputed every tick. Clicks, scrolls, key presses and typed characters reach
 * the widget first and reach the screen only when the widget does not consume them. Each frame
 * redraws the widget and its tooltip and moves the recipe button.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.screen.widget.ConstructScreenWidget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_485;
import net.minecraft.class_490;
import net.minecraft.class_507;
import net.minecraft.class_518;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> implements class_518 {

    /**
     * The recipe button is found among the screen's children by comparing button textures with
     * this identifier, because no field here holds the button.
     */
    @Unique
    private static final class_2960 RECIPE_BUTTON_TEXTURE = new class_2960("textures/gui/recipe_button.png");

    @Shadow @Final private class_507 field_2929;

    @Unique
    private ConstructScreenWidget constructWidget;

    @Shadow private boolean field_2931;

    @Shadow private boolean field_2930;

    public InventoryScreenMixin(class_1723 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Runs after the constructor whatever the ring state, so constructWidget is non-null before
     * init or any input handler reads it.
     */
    @Inject(at = @At("RETURN"), method = "<init>")
    public void thematic$initWidgets(CallbackInfo ci) {
        this.constructWidget = new ConstructScreenWidget((class_490)(Object)this, this.field_22789, this.field_22790, class_2561.method_43471("container.thematic.construct"));
    }

    /**
     * Rebuilds the widget only when the ring is active and the field is null, so an existing
     * widget and its state are kept when init runs again.
     */
    @Inject(at = @At("HEAD"), method = "init")
    public void thematic$preInit(CallbackInfo ci) {
        if(field_22787!=null&&ThematicHelper.isRingActive(field_22787.field_1724)){
            if (this.constructWidget == null) {
                this.constructWidget = new ConstructScreenWidget((class_490)(Object)this, this.field_22789, this.field_22790, class_2561.method_43471("container.thematic.construct"));
            }
        }
    }

    @Inject(at = @At("RETURN"), method = "init")
    public void thematic$init(CallbackInfo ci) {
        if(field_22787!=null&&ThematicHelper.isRingActive(field_22787.field_1724)){
            // Passes height before width, then field_2931. The widget must be initialised before
            // it is added as a child and before findLeftEdge is asked for the layout.
            this.constructWidget.init(this.field_22790, this.field_22789, this.field_2931);
            this.method_37063(this.constructWidget);
            this.updateScreenPosition();
        }
    }

    /**
     * Sets field_2776 by priority: field_2929 decides when method_2605 is true, otherwise the
     * widget decides while the ring is active, otherwise the panel is centred. For example, width
     * 400 and field_2792 176 give (400 - 176) / 2 = 112.
     */
    @Unique
    private void updateScreenPosition() {
        if (this.field_2929.method_2605()) {
            this.field_2776 = this.field_2929.method_2595(this.field_22789, this.field_2792);
        } else if(ThematicHelper.isRingActive(field_22787.field_1724)) {
            this.field_2776 = this.constructWidget.findLeftEdge(this.field_22789, this.field_2792);
        }else{
            this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        }
    }

    /**
     * Repeats the layout every tick so the left edge follows changes in field_2929 or the widget
     * between init calls.
     */
    @Inject(at = @At("RETURN"), method = "handledScreenTick")
    public void thematic$handledTick(CallbackInfo ci) {
        if(field_22787!=null && ThematicHelper.isRingActive(field_22787.field_1724)) this.updateScreenPosition();
    }

	@Unique
    private class_2960 getButtonTexture(class_344 button) {
		return ((TexturedButtonWidgetAccessor)button).getTexture();
	}

    /**
     * Setting true cancels the screen's own click handling, so a click the visible widget consumes
     * does not also reach what lies under it. Focusing the widget lets later key input go to it.
     */
    @Inject(at = @At("HEAD"), method = "mouseClicked", cancellable = true)
    public void thematic$mouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (this.constructWidget.shouldRender() && this.constructWidget.method_25402(mouseX, mouseY, button)) {
            this.method_25395(this.constructWidget);
            cir.setReturnValue(true);
        }
    }

    /**
     * Scroll, key and character input follow the same order: the widget gets the event only while
     * shouldRender is true, and super handles it when the widget returns false.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (this.constructWidget.shouldRender() && this.constructWidget.method_25401(mouseX, mouseY, amount)) {
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    @Inject(at = @At("RETURN"), method = "render")
    public void thematic$render(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if(field_22787!=null){
            // Uses the same condition under which updateScreenPosition lets the widget choose the
            // left edge.
            if (!this.field_2929.method_2605()&&ThematicHelper.isRingActive(field_22787.field_1724)) constructWidget.method_25394(context, mouseX, mouseY, delta);
        }
        constructWidget.drawTooltip(context, mouseX, mouseY);
		// Moves the first button with RECIPE_BUTTON_TEXTURE every frame relative to the current
		// left edge. For example, field_2776 112 and height 240 put it at (216, 98).
		this.method_25396().stream()
			.filter((element)->element instanceof class_344)
			.map((element)->(class_344)element)
			.filter((button)->RECIPE_BUTTON_TEXTURE.equals(getButtonTexture(button)))
			.findFirst()
			.ifPresent((recipeButton)->recipeButton.method_48229(this.field_2776 + 104, this.field_22790 / 2 - 22));
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (constructWidget.shouldRender() && constructWidget.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (constructWidget.shouldRender() && constructWidget.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

}

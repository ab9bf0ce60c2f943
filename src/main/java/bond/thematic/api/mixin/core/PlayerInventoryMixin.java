/*
 * After every setStack on the player inventory, fires InventoryChangeCallback with the inventory's
 * field_7546, the new stack and the slot index. It runs at RETURN, so listeners are called after
 * setStack has finished.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.InventoryChangeCallback;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {

    @Inject(method = "setStack", at = @At("RETURN"))
    public void thematic$setStack(int slot, class_1799 stack, CallbackInfo ci) {
        InventoryChangeCallback.EVENT.invoker().interact(((class_1661) (Object) this).field_7546, stack, slot);
    }
}

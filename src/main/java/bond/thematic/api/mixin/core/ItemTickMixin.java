/*
 * Fires ItemTickCallback at the head of every stack's inventoryTick, passing the stack itself with
 * the world, entity, slot and selected flag. Because the hook runs at HEAD, listeners act before
 * the stack's own tick logic. The injection is not cancellable, so listeners cannot skip that
 * logic.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.ItemTickCallback;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemTickMixin {

    @Inject(method = "inventoryTick", at = @At("HEAD"))
    public void thematic$inventoryTick(class_1937 world, class_1297 entity, int slot, boolean selected, CallbackInfo ci) {
        ItemTickCallback.EVENT.invoker().interact((class_1799) (Object) this, world, entity, slot, selected);
    }
}

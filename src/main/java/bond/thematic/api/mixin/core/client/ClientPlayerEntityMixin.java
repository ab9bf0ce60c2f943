/*
 * Hooks the start of swingHand for a player wearing ThematicArmor. Each such swing sends a
 * C2SSwingPacket and fires SwingHandCallback, and a true result cancels the vanilla swing.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SSwingPacket;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {

    @Inject(method = "swingHand", at = @At("HEAD"), cancellable = true)
    public void thematic$onSwing(class_1268 hand, CallbackInfo ci) {
        class_742 player = class_310.method_1551().field_1724;
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        // Without armor nothing here runs and the vanilla swing is left untouched.
        if (armor == null) return;

        // Cancelling here does not return, so the packet is still sent and the callback still
        // fires.
        if (player != null && player.method_6128()) ci.cancel();

        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSwingPacket(hand));

        if (SwingHandCallback.EVENT.invoker().interact(armor, armorStack, player, hand)) {
            ci.cancel();
        }
    }
}

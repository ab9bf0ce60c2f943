/*
 * Overrides the pressed state of key bindings on the client according to the local player's
 * abilities and status. Both wasPressed and isPressed first report a binding whose field_1660
 * contains "forward" as pressed while forced running applies. Otherwise they go through blocks,
 * which can force false by category. When no rule applies, the return value stays unset and the
 * binding behaves normally.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.ForceRunAbility;
import bond.thematic.mod.abilities.UnstoppableAbility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_304.class)
public abstract class KeybindingMixin{

    @Shadow @Final private String field_1660;

    @Shadow public abstract String method_1423();

    @Inject(method = "wasPressed", at = @At("HEAD"), cancellable = true)
    public void thematic$preventKeyHold(CallbackInfoReturnable<Boolean> cir) {
        // The forced forward press is checked before blocks and returns at once, so forced running
        // keeps the forward key pressed even while movement keys are blocked.
        if(this.field_1660.contains("forward")){
            if(forceRun()){
                cir.setReturnValue(true);
                return;
            }
        }
        blocks(cir);
    }
    @Inject(method = "isPressed", at = @At("HEAD"), cancellable = true)
    public void thematic$preventKeyPress(CallbackInfoReturnable<Boolean> cir) {
        if(this.field_1660.contains("forward")){
            if(forceRun()){
                cir.setReturnValue(true);
                return;
            }
        }
        blocks(cir);
    }

    /**
     * The three rules cover more and more keys: blockMovement suppresses movement keys,
     * blockInteractAndMovement also suppresses gameplay keys, and being stunned suppresses
     * inventory keys as well. Categories are compared ignoring case. For example, a stunned
     * player's binding in "key.categories.inventory" reports false.
     */
    @Unique
    public void blocks(CallbackInfoReturnable<Boolean> cir){
        if(blockMovement()&&method_1423().equalsIgnoreCase("key.categories.movement")){
            cir.setReturnValue(false);
        }
        if(blockInteractAndMovement()&&(method_1423().equalsIgnoreCase("key.categories.gameplay")||method_1423().equalsIgnoreCase("key.categories.movement"))){
            cir.setReturnValue(false);
        }
        if(stunned()&&(method_1423().equalsIgnoreCase("key.categories.gameplay")||method_1423().equalsIgnoreCase("key.categories.movement")||method_1423().equalsIgnoreCase("key.categories.inventory"))){
            cir.setReturnValue(false);
        }
    }

    /**
     * Each helper returns false when there is no client or no player, so no rule applies without a
     * player.
     */
    @Unique public boolean stunned(){
        class_310 client = class_310.method_1551();
        if(client==null) return false;
        class_746 player = client.field_1724;
        if(player==null) return false;
        return ThematicHelper.isStunned(player);
    }

    @Unique private boolean forceRun(){
        class_310 client = class_310.method_1551();
        if(client==null) return false;
        class_746 player = client.field_1724;
        if(player==null) return false;
        // Forced running holds while UnstoppableAbility or ForceRunAbility is active, or while the
        // player has the SPEED_FORCE effect.
        return ThematicHelper.instanceActive((class_1309) player, UnstoppableAbility.class)||ThematicHelper.instanceActive((class_1309) player, ForceRunAbility.class)||player.method_6059(ThematicStatusEffects.SPEED_FORCE);
    }
    @Unique private boolean blockInteractAndMovement(){
        class_310 client = class_310.method_1551();
        if(client==null) return false;
        class_746 player = client.field_1724;
        if(player==null) return false;
        return ThematicHelper.blockInteractAndMovement(player);
    }
    @Unique private boolean blockMovement(){
        class_310 client = class_310.method_1551();
        if(client==null) return false;
        class_746 player = client.field_1724;
        if(player==null) return false;
        return ThematicHelper.blockMovement(player);
    }

}

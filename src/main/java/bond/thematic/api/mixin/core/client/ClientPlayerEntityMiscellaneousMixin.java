/*
 * For players with the "acrobatics" ability, marks the player grounded via method_24830(true) at
 * the end of tickMovement. This happens while field_5976 is set, which updateWalls in the
 * acrobatics mixin does on wall contact.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.util.AbilityUtils;

import com.mojang.authlib.GameProfile;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_7428;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMiscellaneousMixin extends class_742 {

    public ClientPlayerEntityMiscellaneousMixin(class_638 world, GameProfile profile, class_7428 playerPublicKey) {
        super(world, profile);
    }

    @Unique
    private boolean doesNotCollide(class_238 box) {
        // True only when method_8587 is true and method_22345 is false; the exact negation of
        // collides in the acrobatics mixin.
        return this.method_37908().method_8587(this, box) && !this.method_37908().method_22345(box);
    }

    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void thematic$acrobaticsMovement(CallbackInfo ci) {
        if (AbilityUtils.hasAbility(this, "acrobatics")) {
            // treat the player as grounded while pressed against a wall with almost no vertical motion
            if (this.field_5976 && method_18798().method_10214() > -0.2 && method_18798().method_10214() < .01 &&
                    doesNotCollide(this.method_5829().method_1009(0.01, -this.method_49476() + 0.02, 0.01))) {
                // The window -0.2 < y < 0.01 excludes clear rises and fast falls. The probe box is
                // the player's box grown 0.01 sideways and changed vertically by 0.02 minus
                // method_49476.
                this.method_24830(true);
            }
        }
    }
}

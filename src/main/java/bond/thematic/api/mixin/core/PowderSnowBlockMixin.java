/*
 * Makes powder snow give entities with the snow_immunity ability the collision shape that the
 * plain class_2248 superclass returns, instead of powder snow's own. Contexts that are not
 * class_3727, a missing or non-living entity, and entities lacking the ability all leave the
 * original method unchanged.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.SnowImmunityAbility;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_4970;
import net.minecraft.class_5635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5635.class)
public abstract class PowderSnowBlockMixin extends class_2248 implements class_2263 {
    public PowderSnowBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    public void overrideCollision(class_2680 state, class_1922 world, class_2338 pos, class_3726 context, CallbackInfoReturnable<class_265> cir) {

        if (context instanceof class_3727 entityShapeContext) {
            class_1297 entity = entityShapeContext.method_32480();
            if (entity instanceof class_1309 living) {
                if (ThematicHelper.getAbility(living, "snow_immunity") instanceof SnowImmunityAbility abilitySnowImmunity) {
                    // Setting the return value cancels the original method, so powder snow's own
                    // shape logic never runs for this entity.
                    cir.setReturnValue(super.method_9549(state, world, pos, context));
                }
            }

        }
    }
}

/*
 * Defines a weapon item whose GeckoLib controller exposes one triggerable "spin" animation. The
 * constructor registers it as a synced singleton animatable so the animation can be triggered by
 * name, and registerControllers attaches the controller built by spinAnimation.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1792;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class BoStaffWeapon extends ThematicWeapon {
    public BoStaffWeapon(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public static final RawAnimation SPIN = RawAnimation.begin().thenPlay("animation.spin");

    public static <T extends GeoAnimatable> AnimationController<T> spinAnimation(T animatable) {
        // The 5 is the controller's transition time in ticks; the handler resets the controller on
        // every evaluation and keeps it running, so SPIN plays when triggered through the "spin"
        // key.
        return (new AnimationController<>(animatable, "BoStaff", 5, (state) -> {
            state.getController().forceAnimationReset();
            return PlayState.CONTINUE;
        })).triggerableAnim("spin", SPIN);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(spinAnimation(this));
    }
}

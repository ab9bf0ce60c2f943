/*
 * Holds animation identifiers and RawAnimations, and builds the "ArmorAnimations" GeckoLib
 * controller. Its handler plays MOTORCYCLE_RIDING only when the animatable is a ThematicArmor and
 * its ENTITY ticket is a class_1657 whose method_5854 result is a moving CanaryBikeEntityAbstract;
 * every other case returns the default idle. When the controller is created, every baked animation
 * from GeckoLibCache whose file path contains "armor" is registered on it as a triggerable
 * animation.
 */
package bond.thematic.api.registries.anims;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.entity.living.CanaryBikeEntityAbstract;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.loading.object.BakedAnimations;

public class PlayerAnimations {
    public static final class_2960 LAUGHING  = class_2960.method_43902("thematic", "laughing");
    public static final class_2960 SHOCK  = class_2960.method_43902("thematic", "shock");
    public static final class_2960 STUN = class_2960.method_43902("thematic", "stun");
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("super.flight.idle");
    /**
     * Plays the idle once, then plays the up animation and holds its last frame.
     */
    public static final RawAnimation UP = RawAnimation.begin().thenPlay("super.flight.idle").thenPlayAndHold("super.flight.up");

    public static final RawAnimation MOTORCYCLE_RIDING    = RawAnimation.begin().thenLoop("riding.bike");
    public static void init() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T extends GeoAnimatable> AnimationController<T> armorAnimations(final T animatable) {
        // A transition length of 0 switches between riding and idle without blending.
        AnimationController<T> controller = new AnimationController<>(animatable, "ArmorAnimations", 0,state -> {
            final GeoAnimatable geoAnimatable = state.getAnimatable();
            if (geoAnimatable instanceof ThematicArmor instance) {
                if (!(state.getData(DataTickets.ENTITY) instanceof class_1657 playerEntity)) return state.setAndContinue(DefaultAnimations.IDLE);
                // A stopped bike falls through to idle, so the riding loop runs only while
                // isMoving is true.
                if (playerEntity.method_5854() instanceof CanaryBikeEntityAbstract vehicle) {
                    if (vehicle.isMoving()) {
                        return state.setAndContinue(MOTORCYCLE_RIDING);
                    }
                }
                return state.setAndContinue(DefaultAnimations.IDLE);
            } else {
                return state.setAndContinue(DefaultAnimations.IDLE);
            }
        });
        // Register every baked armor animation as a triggerable animation, matching its loop type
        for (Map.Entry<class_2960, BakedAnimations> animatableEntry : GeckoLibCache.getBakedAnimations().entrySet()) {
            // This is a substring match on the resource path, so any path containing "armor"
            // anywhere qualifies. The cache is read only here, so animations baked after this
            // controller is built are not registered on it.
            if (!animatableEntry.getKey().method_12832().contains("armor")) continue;
            for (Map.Entry<String, Animation> entry : animatableEntry.getValue().animations().entrySet()) {
                // Each animation is registered under its own name with the playback mode its loop
                // type calls for; loop types other than these three are not registered.
                if (entry.getValue().loopType().equals(Animation.LoopType.PLAY_ONCE)) {
                    controller.triggerableAnim(entry.getKey(), RawAnimation.begin().thenPlay(entry.getKey()));
                }
                if (entry.getValue().loopType().equals(Animation.LoopType.LOOP)) {
                    controller.triggerableAnim(entry.getKey(), RawAnimation.begin().thenLoop(entry.getKey()));
                }
                if (entry.getValue().loopType().equals(Animation.LoopType.HOLD_ON_LAST_FRAME)) {
                    controller.triggerableAnim(entry.getKey(), RawAnimation.begin().thenPlayAndHold(entry.getKey()));
                }
            }
        }
        return controller;
    }
}

/*
 * Builds a GeckoLib controller named "Flight" whose handler picks one of the flight RawAnimations
 * each time it runs, based on the wearer's chestplate flight type and ability state.
 * determineFlightType reads the chest slot. Winged ability animations are checked first, then the
 * method_6128 branch, then the method_31549().field_7479 branch. Anything unmatched falls through
 * to DefaultAnimations.IDLE.
 */
package bond.thematic.api.registries.anims;

import bond.thematic.api.registries.armors.armor.ArmorCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import com.funalex.themAnim.impl.IAnimatedPlayer;
import com.funalex.themAnim.impl.animation.AnimationApplier;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public final class FlightAnimations {
    
    /**
     * thenLoop entries repeat, thenPlay entries play once, and thenPlayAndHold entries stop on
     * their last frame. Each string must match an animation name in the loaded GeckoLib animation
     * data.
     */
    public static final RawAnimation GLIDE_IDLE = RawAnimation.begin().thenLoop("glide.flight.idle");
    
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("super.flight.idle");
    
    public static final RawAnimation JETPACK_IDLE = RawAnimation.begin().thenLoop("super.flight.jetpack.idle");
    public static final RawAnimation JETPACK_IDLE_NO_HANDS = RawAnimation.begin().thenLoop("super.flight.jetpack.idle_no_hands");
    public static final RawAnimation JETPACK_FAST = RawAnimation.begin().thenLoop("super.flight.jetpack.fast");
    
    public static final RawAnimation WINGED_RESTING = RawAnimation.begin().thenLoop("hawkgirl.resting");
    public static final RawAnimation WINGED_EXTEND = RawAnimation.begin().thenLoop("hawkgirl.extend");
    public static final RawAnimation WINGED_FLIGHT = RawAnimation.begin().thenLoop("hawkgirl.flight");
    public static final RawAnimation WINGED_FLIGHT_FAST = RawAnimation.begin().thenLoop("hawkgirl.fastflight");
    public static final RawAnimation WING_FLAP = RawAnimation.begin().thenPlay("hawkgirl.wingflap");
    public static final RawAnimation WING_EVADE = RawAnimation.begin().thenPlay("hawkgirl.evade");

    public static final RawAnimation ONE_HAND_FLIGHT = RawAnimation.begin().thenPlayAndHold("super.flight.1hand");
    public static final RawAnimation BOTH_HANDS_FLIGHT = RawAnimation.begin().thenPlayAndHold("super.flight.2hand");
    public static final RawAnimation NO_HANDS_FLIGHT = RawAnimation.begin().thenPlayAndHold("super.flight.nohand");
    
    public static <T extends GeoAnimatable> AnimationController<T> flightController(T animatable) {
        // A transition length of 0 makes the controller switch animations without blending.
        return new AnimationController<>(animatable, "Flight", 0, state -> {
            // Any entity that is not a class_1657, or a missing ENTITY ticket, gets the default
            // idle.
            if (!(state.getData(DataTickets.ENTITY) instanceof class_1657 playerEntity)) {
                return state.setAndContinue(DefaultAnimations.IDLE);
            }
            
            // The cast assumes every class_1657 implements IAnimatedPlayer; otherwise it throws
            // ClassCastException. The result is used only by the jetpack branch.
            final AnimationApplier animationPlayer = ((IAnimatedPlayer) playerEntity).playerAnimator_getAnimation();
            final ArmorCodec.ArmorFlight flightType = determineFlightType(playerEntity);
            
            // For winged armor these ability animations take precedence over every flight state.
            // wing_flap is checked before wing_evade, so with both active WING_FLAP plays.
            if (flightType == ArmorCodec.ArmorFlight.WINGED) {
                if (AbilityUtils.isActive(playerEntity, "wing_flap")) {
                    return state.setAndContinue(WING_FLAP);
                }
                if (AbilityUtils.isActive(playerEntity, "wing_evade")) {
                    return state.setAndContinue(WING_EVADE);
                }
            }
            
            playerEntity.method_6128();
            if (playerEntity.method_6128()) {
                // flight is checked before gliding. With neither ability nothing returns here, and
                // the handler falls through to the default idle at the end.
                if (AbilityUtils.hasAbility(playerEntity, "flight")) {
                    // Maps the flight type to a fast or hand-pose animation; NO_HANDS and any
                    // other constant take the default. For example, a chest item that is not
                    // ThematicArmor yields NO_HANDS and so NO_HANDS_FLIGHT.
                    return state.setAndContinue(switch (flightType) {
                        case JETPACK -> JETPACK_FAST;
                        case WINGED -> WINGED_FLIGHT_FAST;
                        case ONE_HAND_LEFT, ONE_HAND_RIGHT -> ONE_HAND_FLIGHT;
                        case BOTH_HANDS -> BOTH_HANDS_FLIGHT;
                        default -> NO_HANDS_FLIGHT;
                    });
                } else if (AbilityUtils.hasAbility(playerEntity, "gliding")) {
                    return state.setAndContinue(GLIDE_IDLE);
                }
            } else if (playerEntity.method_31549().field_7479) {
                if (flightType == ArmorCodec.ArmorFlight.WINGED) {
                    return state.setAndContinue(WINGED_FLIGHT);
                } else if (flightType == ArmorCodec.ArmorFlight.JETPACK) {
                    // JETPACK_IDLE plays only when field_6252 is false and the IAnimatedPlayer
                    // applier reports no active animation; otherwise the no-hands variant is
                    // chosen.
                    if (!playerEntity.field_6252 && !animationPlayer.isActive()) {
                        return state.setAndContinue(JETPACK_IDLE);
                    } else {
                        return state.setAndContinue(JETPACK_IDLE_NO_HANDS);
                    }
                } else {
                    return state.setAndContinue(IDLE);
                }
            }
            
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
    
    /**
     * Reads the field_6174 slot via method_6118 and asks a ThematicArmor item for its flight type;
     * any other item gives NO_HANDS.
     */
    private static ArmorCodec.ArmorFlight determineFlightType(class_1657 player) {
        class_1799 chestplateStack = player.method_6118(class_1304.field_6174);
        if (chestplateStack.method_7909() instanceof ThematicArmor armorItem) {
            return armorItem.getFlightType();
        }
        return ArmorCodec.ArmorFlight.NO_HANDS;
    }
}

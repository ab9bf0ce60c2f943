/*
 * Registers a Brigadier command tree under "thematic animation" that plays or stops animations on
 * the player running it. play and stop take an animation name, suggested from the ids in
 * PlayerAnimationRegistry reduced by method_12832, while stop with no name stops every such name.
 * Each handler messages the source, resolves the player and forwards to
 * AnimationManager.triggerAnimation, with stops adding removal(true) through the builder callback.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.anims.AnimationManager;

import com.funalex.themAnim.minecraftApi.PlayerAnimationRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AnimationCommand {

    public static void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        // The requires check on the root gates every subcommand below it, so only sources passing
        // method_9259(4) can use any of them.
        dispatcher.register(class_2170.method_9247("thematic").requires(source -> source.method_9259(4))
                .then(class_2170.method_9247("animation")
                        .then(class_2170.method_9247("play")
                                .then(class_2170.method_9244("animation", StringArgumentType.string())
                                        .suggests((context, builder) -> {
                                            // Suggestions are rebuilt from the registry on each
                                            // request, so animations registered later appear
                                            // without registering the command again.
                                            Set<String> animations = animationSuggestions();
                                            for (String animation : animations) {
                                                builder.suggest(animation);
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> playAnimation(context.getSource(), StringArgumentType.getString(context, "animation")))))
                        .then(class_2170.method_9247("stop")
                                .then(class_2170.method_9244("animation", StringArgumentType.string())
                                        .suggests((context, builder) -> {
                                            Set<String> animations = animationSuggestions();
                                            for (String animation : animations) {
                                                builder.suggest(animation);
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> stopAnimation(context.getSource(), StringArgumentType.getString(context, "animation"))))
                                .executes(context -> stopAllAnimations(context.getSource())))
                ));
    }

    private static int playAnimation(class_2168 source, String animationId) {
        // The message goes out before the player lookup, so a source with no player still sees it
        // but gets -1.
        source.method_45068(class_2561.method_43470("Playing animation: " + animationId));
        class_1657 playerEntity = source.method_44023();
        if (playerEntity == null) return -1;
        triggerAnimation(playerEntity, animationId);
        return 1;
    }

    private static int stopAnimation(class_2168 source, String animationId) {
        source.method_45068(class_2561.method_43470("Stopping animation: " + animationId));
        class_1657 playerEntity = source.method_44023();
        if (playerEntity == null) return -1;
        stopAnimation(playerEntity, animationId);
        return 1;
    }

    private static int stopAllAnimations(class_2168 source) {
        source.method_45068(class_2561.method_43470("Stopping all animations"));
        class_1657 playerEntity = source.method_44023();
        if (playerEntity == null) return -1;
        // Stops by the method_12832 part only: ids "a:wave" and "b:wave" become one "wave" entry,
        // which is passed once to stopAnimation.
        animationSuggestions().forEach(animationId -> stopAnimation(playerEntity, animationId));
        return 1;
    }

    public static Set<String> animationSuggestions() {
        // The HashSet drops duplicate names and gives the suggestions no fixed order.
        HashSet<String> animations = new HashSet<>();
        for (class_2960 id : PlayerAnimationRegistry.getAnimations().keySet()) {
            animations.add(id.method_12832());
        }
        return animations;
    }

    private static void triggerAnimation(class_1657 player, String id) {
        // A null id, a player that is not a class_3222 or a null THEMATIC_NETWORK makes this
        // return silently, while the calling command still reports 1.
        if(id == null || !(player instanceof class_3222 serverPlayerEntity)) return;
        if(ThematicNetwork.THEMATIC_NETWORK == null) {
            return;
        }
        AnimationManager.triggerAnimation(player, id);
    }
    private static void stopAnimation(class_1657 player, String id) {
        if(id == null || !(player instanceof class_3222 serverPlayerEntity)) return;
        if(ThematicNetwork.THEMATIC_NETWORK == null) return;
        // Stopping reuses triggerAnimation, with the builder callback setting removal(true).
        AnimationManager.triggerAnimation(player, id, builder -> builder.removal(true));
    }
}

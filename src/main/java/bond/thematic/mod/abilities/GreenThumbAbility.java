package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

public class GreenThumbAbility extends ThematicAbility {
    /**
     * This is static so the UseBlockCallback listener is registered once for the class, however
     * many instances call serverEvents.
     */
    private static boolean eventRegistered = false;

    public GreenThumbAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        if (!eventRegistered) {
            // Whenever it does not act, the listener returns field_5811, the same result as every
            // other early exit below.
            UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
                // Only handle on server side
                if (world.field_9236 || hand != class_1268.field_5808) {
                    // Only the field_5808 hand is handled, and the held-item check below reads
                    // that same hand.
                    return class_1269.field_5811;
                }

                // Check if player has green thumb ability
                if (player != null && AbilityUtils.hasAbility(player, this.getId())) {
                    class_1799 heldItem = player.method_5998(class_1268.field_5808);

                    // Only trigger with empty hand (no items)
                    if (heldItem.method_7960()) {
                        return greenThumbEffect(player, world, hitResult);
                    }
                }

                return class_1269.field_5811;
            });

            // This is set only after registering, so later serverEvents calls skip the
            // registration.
            eventRegistered = true;
        }
    }

    /**
     * Handles the green thumb effect when right-clicking with an empty hand
     * @param player The player performing the action
     * @param world The world
     * @param hitResult The block hit result containing position info
     * @return ActionResult indicating success or failure
     */
    public class_1269 greenThumbEffect(@Nullable class_1657 player, @Nullable class_1937 world, @Nullable class_3965 hitResult) {
        // Any null argument gives the same no-action result as a non-fertilizable block.
        if (player == null || world == null || hitResult == null) {
            return class_1269.field_5811;
        }

        class_2338 pos = hitResult.method_17777();
        class_2680 blockState = world.method_8320(pos);

        // Check if the block is a fertilizable plant first (before creating bone meal)
        if (!(blockState.method_26204() instanceof class_2256)) {
            return class_1269.field_5811;
        }

        // Now create a bone meal stack to use for the fertilize operation
        class_1799 boneMealStack = new class_1799(class_1802.field_8324);

        // Try to fertilize the block using Minecraft's built-in method
        class_1269 result = class_1269.method_29236(class_1752.method_7720(boneMealStack, world, pos));

        // If the first fertilize call had no effect, method_7719 is tried with the player's
        // method_5735 value.
        if (result == class_1269.field_5811) {
            result = class_1269.method_29236(class_1752.method_7719(boneMealStack, world, pos, player.method_5735()));
        }

        // Only succeed if it actually worked
        if (result.method_23665()) {
            // Trigger bone meal particles
            world.method_20290(1505, pos, 0); // Bone meal particle and sound event
            // Don't actually add bone meal to player's inventory
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

}

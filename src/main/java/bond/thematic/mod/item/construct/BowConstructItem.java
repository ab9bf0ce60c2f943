/*
 * A ranged construct bow animated through GeckoLib, with one controller that only changes when its
 * idle or pull animation is triggered by name. Starting use begins using the hand and, on the
 * server, triggers pull and plays a draw sound. On release, the elapsed use ticks become an eased
 * pull progress; at 0.1 or more the server spawns the arrow from ArrowRegistry.ARROW, with speed
 * scaled by that progress, then returns to idle and costs one durability. Ammo is never checked or
 * consumed. On the client, the per-tick use hook hands the using entity to the animation manager
 * for the held stack's GeckoLib id.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.registries.item.construct.RangedConstructItem;
import bond.thematic.mod.arrows.ArrowRegistry;
import bond.thematic.mod.sounds.ThematicSounds;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;

public class BowConstructItem extends RangedConstructItem {

    public BowConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
        // Registering as a synced animatable lets triggerAnim calls made on the server reach
        // clients; this is done once per item instance.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller's predicate always continues, so animations change only through
        // triggerAnim; the "bow_controller", "idle" and "pull" strings must match the triggerAnim
        // calls below.
        controllerRegistrar.add(
                new AnimationController<>(this, "bow_controller", state -> PlayState.CONTINUE)
                        .triggerableAnim("idle", WeaponAnimations.IDLE)
                        .triggerableAnim("pull", WeaponAnimations.PULL)
        );
    }

    @Override
    public class_1271<class_1799> method_7836(net.minecraft.class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // Arrows are not consumed; the registered arrow is always fired on release
        boolean hasArrows = true;
        if (!hasArrows) {
            return class_1271.method_22431(itemStack);
        }
        else {
            // The hand's use is started on both sides before the server-only work; the release
            // hook later measures use ticks from this point.
            user.method_6019(hand);
            // Animation triggers and the draw sound run only on the server; GeoItem.getOrAssignId
            // needs a class_3218 to assign an id to the stack.
            if (!world.field_9236) {
                if(world instanceof class_3218 serverWorld) {
                    triggerAnim(user,GeoItem.getOrAssignId(itemStack, serverWorld), "bow_controller", "pull");
                    // When ThematicSounds.BOW is null, the draw sound falls back to the vanilla
                    // class_3417.field_14765 constant.
                    if (ThematicSounds.BOW != null) {
                        user.method_37908().method_8396(null, user.method_24515(), ThematicSounds.BOW, class_3419.field_15248, 1.0F, 1.0F);
                    }
                    else {
                        user.method_37908().method_8396(null, user.method_24515(), class_3417.field_14765, class_3419.field_15248, 1.0F, 1.0F);
                    }
                }
            }

        }
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        super.method_7852(world, user, stack, remainingUseTicks);
        // Only the client goes past this point; it gives the stack's animation manager the using
        // entity through DataTickets.ENTITY.
        if (!world.field_9236) {
            return;
        }
        class_1799 heldStack = user.method_5998(user.method_6058());
        // The stack in the active hand may be a different item; the manager is only updated when
        // it is this bow.
        if (heldStack.method_7909() == this) {
            // GeoItem.getId reads the id already assigned on the server; if no manager exists yet
            // for that id, the null check skips the update.
            long id = GeoItem.getId(heldStack);
            AnimatableManager<BowConstructItem> animatableManager = this.getAnimatableInstanceCache().getManagerForId(id);
            if (animatableManager != null) {
                animatableManager.setData(DataTickets.ENTITY, user);
            }
        }
    }

    @Override
    public void method_7840(class_1799 stack, net.minecraft.class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657 playerEntity) {

            // Elapsed use ticks are the maximum use time minus the ticks still remaining.
            int useTime = this.method_7881(stack) - remainingUseTicks;
            float pullProgress = calculatePullProgress(useTime);

            // Too little pull progress to fire
            if (pullProgress < 0.1f) {
                // Releasing after 2 or fewer ticks gives progress of 0.07 or less, so nothing
                // fires; the server only switches the controller back to idle.
                if (!world.field_9236 && world instanceof class_3218 serverWorld) {
                    triggerAnim(playerEntity,GeoItem.getOrAssignId(stack, serverWorld), "bow_controller", "idle");
                }
                return;
            }

            // --- Always use registered arrow ---
            class_1799 projectileItemStack = new class_1799(ArrowRegistry.ARROW.getItem());

            // The instanceof both checks and binds the item; if ARROW's item is not a
            // ThematicArrowItem, the release does nothing at all, not even the stat increment.
            if(projectileItemStack.method_7909() instanceof ThematicArrowItem thematicArrowItem) {
                if (!world.field_9236) {
                    class_3218 serverWorld = (class_3218) world;
                    // When method_7357 reports the arrow item as blocked, no arrow spawns, but the
                    // idle trigger and durability cost below still apply.
                    if (!playerEntity.method_7357().method_7904(projectileItemStack.method_7909())) {

                        // --- Spawn the arrow entity ---
                        ThematicArrowEntity arrowEntity = thematicArrowItem.createArrow(serverWorld, projectileItemStack, playerEntity);

                        // --- Set textures/effects for client ---
                        arrowEntity.setBowItemAndSyncTextureProperties(stack.method_7972());
                        // Set velocity based on pull progress
                        arrowEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, pullProgress * 5.0F, 0.25F // Accuracy (lower is more accurate)
                        );
                        // The position is set after method_24919: the player's X and Z, and 0.1
                        // below the height method_23320 returns.
                        arrowEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23320() - 0.1, playerEntity.method_23321());
                        arrowEntity.setItem(projectileItemStack.method_7972());
                        // Spawn the arrow
                        world.method_8649(arrowEntity);

                        // Play sound effect
                        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.4F + 1.2F) + pullProgress * 0.5F);

                    }
                    // Runs whether or not the shot was blocked, so the controller always returns
                    // to idle after a release that passes the threshold.
                    triggerAnim(playerEntity, GeoItem.getOrAssignId(stack, serverWorld), "bow_controller", "idle");
                    // Damage the bow
                    stack.method_7956(1, playerEntity, p -> p.method_20236(playerEntity.method_6058()));
                }
                // The stat is incremented on both client and server for every release that passes
                // the threshold.
                playerEntity.method_7259(class_3468.field_15372.method_14956(this));
            }
        }
    }

    private float calculatePullProgress(int useTicks) {
        // Ticks are turned into seconds and eased with (p² + 2p)/3; for example, 10 ticks gives p
        // = 0.5 and (0.25 + 1)/3 ≈ 0.42, and 20 ticks gives exactly 1.0.
        float progress = (float) useTicks / 20.0F;
        progress = (progress * progress + progress * 2.0F) / 3.0F;

        // Cap at 1.0
        return Math.min(progress, 1.0F);
    }
}

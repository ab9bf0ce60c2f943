/*
 * A stack-limited item that fires arrows taken from the player's selected "quiver" inventory slot
 * and drives GeckoLib animations for them. method_7836 starts a hold only when the player has the
 * "quiver" ability and the quiver slot holds a ThematicArrowItem that is not on cooldown; when
 * field_9236 is false it also triggers "pull" and plays a sound. method_7840 checks the slot and
 * cooldown again when the hold ends, spawns one to three arrows whose speed follows the hold time,
 * puts the arrow item on cooldown and triggers "idle". The animation names passed to triggerAnim
 * must match those registered on "bow_controller".
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.weapons.client.ThematicBowRenderer;
import bond.thematic.mod.sounds.ThematicSounds;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicBowItem extends class_1792 implements GeoItem
{
    /**
     * GeoItem.makeRenderer builds this supplier around createRenderer below, and getRenderProvider
     * hands it back to GeckoLib.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    /**
     * Holds one animation manager per stack id, the same ids that GeoItem.getOrAssignId and
     * GeoItem.getId return in this class.
     */
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Resource path in the "thematic" namespace for this bow's renderer; getBowID also returns it.
     */
    private final String bowID;
    /**
     * Built once in the constructor and returned by method_7844 only for class_1304.field_6173;
     * other slots get the superclass result.
     */
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public ThematicBowItem(String bowID, class_1792.class_1793 settings)
    {
        // method_7889(1) is applied to the caller's settings before they go to the superclass, so
        // this value overrides whatever the caller set for it.
        super(settings.method_7889(1));

        this.bowID = bowID;

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();

        // Both modifiers use operation field_6328 and the ids field_8006 and field_8001 inherited
        // from class_1792, with amounts 4.0 and 0.2.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 4.0, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", 0.2d, class_1322.class_1323.field_6328));
        attributeModifiers = builder.build();

        // Registers the item for GeckoLib's synced animations, which triggerAnim with a
        // server-side stack id relies on to reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        // The state handler always continues and sets no default animation, so the controller
        // plays only what triggerAnim requests by these names.
        controllerRegistrar.add(new AnimationController<>(this, "bow_controller", state -> PlayState.CONTINUE)
                .triggerableAnim("idle", WeaponAnimations.IDLE)
                .triggerableAnim("pull", WeaponAnimations.PULL)
                .triggerableAnim("hurricane", WeaponAnimations.HURRICANE));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return animationCache;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand)
    {
        // Every refusal below returns method_22430 with the held stack, so nothing starts without
        // the "quiver" ability, with a null or non-ThematicArrowItem quiver stack, or while that
        // arrow item is on cooldown.
        if (!AbilityUtils.hasAbility(player, "quiver"))
            return class_1271.method_22430(player.method_5998(hand));

        // The INVENTORIES component for the player is cast to InventoryComponent; a null from
        // getSelectedStack is handled by the next check.
        class_1799 itemStack = ((InventoryComponent) EntityComponents.INVENTORIES.get(player)).getSelectedStack("quiver");

        if (itemStack == null || !(itemStack.method_7909() instanceof ThematicArrowItem useItem))
            return class_1271.method_22430(player.method_5998(hand));

        if (player.method_7357().method_7904(itemStack.method_7909()))
            return class_1271.method_22430(player.method_5998(hand));

        // method_6019 runs only after every check has passed; the hold it starts is what
        // method_7852 and method_7840 later see.
        player.method_6019(hand);

        // world is cast to class_3218 only inside this branch, because getOrAssignId needs that
        // type to give the held stack an id.
        if (!world.field_9236)
        {
            class_1799 stack = player.method_5998(hand);
            triggerAnim(player, GeoItem.getOrAssignId(stack, (class_3218) world), "bow_controller", "pull");
            player.method_37908().method_8396(null, player.method_24515(), ThematicSounds.BOW, class_3419.field_15248, 1F, 1F);
        }

        // Unlike the refusal paths, a successful start returns method_22428 with the held stack.
        return class_1271.method_22428(player.method_5998(hand));
    }

    @Override
    public class_1839 method_7853(class_1799 stack)
    {
        return class_1839.field_8953;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 shooter, int ticksRemaining)
    {
        // Arrows are spawned only for a class_1657 shooter and only when field_9236 is false,
        // which is what allows the class_3218 cast.
        if (!(shooter instanceof class_1657 playerEntity) || level.field_9236)
            return;

        class_3218 serverWorld = (class_3218) level;
        class_1799 arrowStack = ((InventoryComponent) EntityComponents.INVENTORIES.get(playerEntity)).getSelectedStack("quiver");

        // The quiver slot and cooldown are checked again because they can change during the hold;
        // an early return spawns nothing and sets no cooldown.
        if (arrowStack == null || !(arrowStack.method_7909() instanceof ThematicArrowItem useItem))
            return;

        if (playerEntity.method_7357().method_7904(arrowStack.method_7909()))
            return;

        // Hold time is method_7881 (72000) minus ticksRemaining; for example 19980 ticks remaining
        // gives 20, which class_1753.method_7722 turns into the factor f.
        float f = class_1753.method_7722(this.method_7881(stack) - ticksRemaining);
        // i counts arrows: 1, plus one each when "double_arrow" and "survivalist" are active, so
        // it ranges from 1 to 3.
        int i = 1;

        if (AbilityUtils.isActive(playerEntity, "double_arrow")) i++;
        if (AbilityUtils.isActive(playerEntity, "survivalist")) i++;

        for (int j = 0; j < i; ++j)
        {
            ThematicArrowEntity thematicArrowEntity = useItem.createArrow(serverWorld, arrowStack, playerEntity);
            // The fifth argument, f * 5 * i, grows with the arrow count: with f = 1 and both
            // abilities active it is 15 for each of the three arrows.
            thematicArrowEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, f * 5F * i, 0.25F);
            // Each arrow starts 0.1 below method_23320 and 0.015 lower per index j, so three
            // arrows sit at offsets 0.1, 0.115 and 0.13 instead of on the same spot.
            thematicArrowEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23320() - 0.1 - (j * 0.015), playerEntity.method_23321());
            // Every arrow spawned in this loop gets the same arrowStack.
            thematicArrowEntity.setItem(arrowStack);
            serverWorld.method_8649(thematicArrowEntity);
        }

        // Cooldown ticks are getUtility times the gadget's cooldown(), truncated to int, and 1.5
        // times that with "survivalist"; utility 1.0 and cooldown 20 give 20 ticks, or 30. The
        // cooldown is set on the arrow item, which is what the method_7904 checks above test.
        if (!AbilityUtils.isActive(playerEntity, "survivalist"))
            playerEntity.method_7357().method_7906(arrowStack.method_7909(), (int) (ThematicHelper.getUtility(playerEntity) * useItem.getGadget().cooldown()));
        else
            playerEntity.method_7357().method_7906(arrowStack.method_7909(), (int) (ThematicHelper.getUtility(playerEntity) * useItem.getGadget().cooldown() * 1.5));

        // Uses the bow stack's id so the "idle" animation is applied to this stack.
        triggerAnim(playerEntity, GeoItem.getOrAssignId(stack, serverWorld), "bow_controller", "idle");
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks)
    {
        super.method_7852(world, user, stack, remainingUseTicks);

        // Only when field_9236 is true does it bind the user as DataTickets.ENTITY on the manager
        // for the stack in the hand that method_6058 names, which need not be the stack parameter.
        if (!world.field_9236) return;

        class_1799 heldStack = user.method_5998(user.method_6058());
        long id = GeoItem.getId(heldStack);

        AnimatableManager<ThematicBowItem> animatableManager = this.getAnimatableInstanceCache().getManagerForId(id);
        animatableManager.setData(DataTickets.ENTITY, user);
    }

    @Override
    public void createRenderer(Consumer<Object> consumer)
    {
        consumer.accept(new RenderProvider()
        {
            // Created once per provider with a path built from bowID, and that same instance is
            // returned on every getCustomRenderer call.
            private final ThematicBowRenderer renderer = new ThematicBowRenderer(class_2960.method_43902("thematic", bowID));

            @Override
            public class_756 getCustomRenderer()
            {
                return renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider()
    {
        return renderProvider;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot)
    {
        return slot == class_1304.field_6173 ? attributeModifiers : super.method_7844(slot);
    }

    public int method_7881(class_1799 stack)
    {
        // The fixed 72000 is the starting point that method_7840 subtracts ticksRemaining from to
        // get the hold time.
        return 72000;
    }

    public String getBowID()
    {
        return bowID;
    }
}

/*
 * A class_1738 item bound to an owner through a "uuid" in its stack NBT, whose GeckoLib armor
 * model and texture follow that owner's "elastic_asphyxiation" ability. owner resolves the uuid
 * through the holder's world. The render provider uses the owner to pick the model and texture,
 * and method_7888 calls method_7934(1) on the stack when the owner exists but the ability is not
 * active. A stack with no "uuid" has no owner, so neither step acts on it.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.weapons.client.UltBlockItemRenderer;
import bond.thematic.mod.item.weapons.client.UltBlockRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_756;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UltBlockItem extends class_1738 implements GeoItem, StunItem
{
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public UltBlockItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings)
    {
        // method_7889(1), method_24359() and method_7895(150) are applied on top of whatever
        // settings the caller passed.
        super(material, type, settings.method_7889(1).method_24359().method_7895(150));
    }

    /**
     * Returns null for a null stack, a stack without NBT, a null entity or NBT lacking "uuid";
     * otherwise it returns whatever method_18470 finds for that uuid in the entity's world.
     */
    public static class_1309 owner(class_1799 itemStack, class_1309 livingEntity)
    {
        if (itemStack == null) return null;
        if (itemStack.method_7969() == null) return null;
        if (livingEntity == null) return null;

        if (itemStack.method_7969().method_10545("uuid"))
        {
            return livingEntity.method_37908().method_18470(itemStack.method_7969().method_25926("uuid"));
        }

        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer)
    {
        consumer.accept(new RenderProvider()
        {
            // Both renderers are created once per provider and reused on every call; the armor
            // renderer's model and texture are set below on each call where an owner with the
            // ability is found.
            private final UltBlockRenderer armorRenderer = new UltBlockRenderer(class_2960.method_43902("thematic", "fantastic_ult"));
            private final UltBlockItemRenderer itemRenderer = new UltBlockItemRenderer("fantastic_ult");

            @Override
            @NotNull
            public class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original)
            {
                // Model and texture are set only when the owner resolves and has
                // "elastic_asphyxiation"; otherwise prepForRender runs without setting them.
                class_1309 owner = owner(itemStack, livingEntity);
                if (owner(itemStack, livingEntity) != null)
                {
                    ThematicArmor armor = ThematicHelper.getArmor(owner);
                    ThematicAbility elasticAsphyxiation = ThematicHelper.getAbility(owner, "elastic_asphyxiation");

                    if (elasticAsphyxiation != null)
                    {
                        // Defaults are fantastic_ult and textures/armor/<armorId>.png; a shiny
                        // stack with armor id "x" gets textures/armor/x_shiny.png. A non-null
                        // texture or model string in the ability's assets replaces that default on
                        // its own.
                        class_2960 model = class_2960.method_43902("thematic", "fantastic_ult");
                        class_2960 texture = class_2960.method_43902("thematic", "textures/armor/" + armor.getArmorId() + ".png");

                        if (ThematicArmor.isShiny(itemStack))
                            texture = class_2960.method_43902("thematic", "textures/armor/" + armor.getArmorId() + "_shiny.png");

                        if (elasticAsphyxiation.assets() != null)
                        {
                            if (elasticAsphyxiation.assets().texture() != null)
                                texture = class_2960.method_12829(elasticAsphyxiation.assets().texture());

                            if (elasticAsphyxiation.assets().model() != null)
                                model = class_2960.method_12829(elasticAsphyxiation.assets().model());
                        }

                        armorRenderer.setModel(model);
                        armorRenderer.setTextureOverride(texture);
                    }
                }

                // Runs on every call, whether or not a model or texture was chosen above.
                armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return armorRenderer;
            }

            @Override
            public class_756 getCustomRenderer()
            {
                return itemRenderer;
            }
        });
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected)
    {
        super.method_7888(stack, world, entity, slot, selected);

        // Only a class_1309 holder whose stack resolves to an owner is checked; method_7934(1) is
        // called each time this runs while that owner's "elastic_asphyxiation" is not active.
        if (entity instanceof class_1309 living)
        {
            class_1309 owner = owner(stack, living);

            if (owner != null)
            {
                if (!AbilityUtils.isActive(owner, "elastic_asphyxiation"))
                    stack.method_7934(1);
            }
        }
    }

    @Override
    public Supplier<Object> getRenderProvider()
    {
        return renderProvider;
    }
}

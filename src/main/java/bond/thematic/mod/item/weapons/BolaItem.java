/*
 * Gives GeckoLib a render provider for a lasso variant that draws as the thematic:bola_gadget
 * model, both when worn and when rendered as an item. The provider builds one armor renderer and
 * one item renderer and returns the same instances on every call.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.mod.item.weapons.client.BolaItemRenderer;
import bond.thematic.mod.item.weapons.client.BolaRenderer;

import java.util.function.Consumer;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_756;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.client.RenderProvider;

public class BolaItem extends LassoItem {
    public BolaItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            private final BolaRenderer armorRenderer = new BolaRenderer(class_2960.method_43902("thematic", "bola_gadget"));
            private final BolaItemRenderer itemRenderer = new BolaItemRenderer("bola_gadget");

            @Override
            @NotNull
            public class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original) {
                // The shared armor renderer is prepared again for each entity, stack and slot
                // before it is returned.
                armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return armorRenderer;
            }

            @Override
            public class_756 getCustomRenderer() {
                return itemRenderer;
            }
        });
    }
}

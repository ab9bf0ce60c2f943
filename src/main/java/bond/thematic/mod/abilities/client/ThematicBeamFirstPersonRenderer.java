/*
 * GeckoLib item renderer that builds its model from the given id through DefaultedItemGeoModel. It
 * always renders with the texture GeckoLib passes in, wrapped by class_1921.method_23592 with true
 * as the second argument.
 */
package bond.thematic.mod.abilities.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ThematicBeamFirstPersonRenderer extends GeoItemRenderer<ThematicArmor> {
    public ThematicBeamFirstPersonRenderer(class_2960 armor) {
        super(new DefaultedItemGeoModel<>(armor));
    }

    @Override
    public class_1921 getRenderType(ThematicArmor animatable, class_2960 texture,
            @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23592(texture, true);
    }
}

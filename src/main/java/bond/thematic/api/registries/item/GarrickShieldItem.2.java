package bond.thematic.api.registries.item;

import bond.thematic.api.registries.item.client.GarrickHelmetItemRenderer;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.client.RenderProvider;

public class GarrickShieldItem extends ThematicShield {
    
    public GarrickShieldItem( String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
    }
    
    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            private final GarrickHelmetItemRenderer renderer = new GarrickHelmetItemRenderer(class_2960.method_43902(modId, weaponId));

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }
}

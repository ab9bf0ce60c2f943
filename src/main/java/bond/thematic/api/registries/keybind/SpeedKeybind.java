/*
 * Binds a key that, on each client tick, handles every pending press. When the player rides an
 * AbstractVehicleEntity, it shifts the shared ThematicKeybinds.zoomMultiplier. Otherwise it sends
 * a C2SSpeedComponent with a signed step and marks the speed bar as selected. The inverse flag
 * flips the direction, and ThematicKeybinds creates one instance for each direction.
 */
package bond.thematic.api.registries.keybind;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SSpeedComponent;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class SpeedKeybind {

    private final class_304 keyBinding;

    private final String translationKey;
    /**
     * Flips the direction: true sends a negative speed step but raises the zoom, and false does
     * the opposite.
     */
    private final boolean inverse;

    public SpeedKeybind(String translationKey, int keyCode, boolean inverse) {
        this.translationKey = translationKey;
        this.inverse = inverse;

        this.keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(translationKey, class_3675.class_307.field_1668, keyCode, "category.thematic"));
        // Each call of registerEvent adds one more tick listener, so the constructor's call is the
        // only one needed.
        this.registerEvent();
    }

    public void registerEvent() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 clientPlayerEntity = client.field_1724;
            if (clientPlayerEntity == null) return;
            while (this.keyBinding.method_1436()) {
                BarComponent barComponent = EntityComponents.BAR.get(clientPlayerEntity);
                // The step is 2, or 8 when method_5715 is true; e.g. an inverse press with it true
                // sends -8, or adds 0.8 to the zoom while riding.
                int value = 2;
                if (clientPlayerEntity.method_5715()) value *= 4;

                // While riding a vehicle the keys adjust the zoom instead of the speed
                if (clientPlayerEntity.method_5854() instanceof AbstractVehicleEntity) {
                    if (this.inverse) ThematicKeybinds.zoomMultiplier += value * 0.1f;
                    else ThematicKeybinds.zoomMultiplier -= value * 0.1f;
                    // This return ends the whole tick callback, not just this loop pass, so at
                    // most one zoom step is applied per tick.
                    return;
                }

                if (this.inverse)
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSpeedComponent(-value));
                else ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSpeedComponent(value));
                barComponent.setCurrentlySelectedBar(BarType.SPEED);
            }
        });
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public class_304 getKeyBinding() {
        return this.keyBinding;
    }
}

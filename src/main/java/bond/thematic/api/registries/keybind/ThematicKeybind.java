/*
 * Binds one ability key and lets two end-of-tick listeners turn it into C2SAbility packets for the
 * abilities bound to the same key. The first tracks the held state in wasPressed and, on each
 * change, sends the IDs of HOLD abilities with the new state. The second handles pending presses
 * of other abilities, triggers them locally and sends their IDs with true. Both take abilities
 * from the vehicle when the player rides an AbstractVehicleEntity and from the worn ThematicArmor
 * otherwise, and both stop while that armor is missing. Every instance also joins
 * ThematicKeybinds.keybinds.
 */
package bond.thematic.api.registries.keybind;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilitySyncDebugRenderer;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class ThematicKeybind {

    private final class_304 keyBinding;
    private final String translationKey;
    /**
     * Held state seen at the last tick, so the hold listener reacts only to transitions.
     */
    private boolean wasPressed = false;

    public ThematicKeybind(String translationKey, int keyCode) {
        this.translationKey = translationKey;
        this.keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(translationKey, class_3675.class_307.field_1668, keyCode, "category.thematic"));

        this.registerEvent();
        // Joining the shared list is what makes this binding findable through
        // ThematicKeybinds.getKeybind.
        ThematicKeybinds.keybinds.add(this);
    }

    public void registerEvent() {
        // Hold abilities: sends press and release state changes
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            boolean currentlyPressed = this.keyBinding.method_1434();
            if (currentlyPressed != wasPressed) {
                class_746 clientPlayerEntity = client.field_1724;
                if (clientPlayerEntity == null) {
                    // The new state is recorded on every early exit too, so each transition is
                    // handled once and is not retried on a later tick.
                    wasPressed = currentlyPressed;
                    return;
                }

                ThematicArmor tArmor = ThematicHelper.getArmor(class_310.method_1551().field_1724);
                class_1799 itemStack = ThematicHelper.getArmorStack(class_310.method_1551().field_1724);
                class_1297 vehicle = clientPlayerEntity.method_5854();
                if (itemStack == null) {
                    wasPressed = currentlyPressed;
                    return;
                }

                if (tArmor == null) {
                    wasPressed = currentlyPressed;
                    return;
                }

                // Copied so the confusion shuffle below reorders only this local list.
                List<ThematicAbility> abilityEntries = new ArrayList<>(tArmor.getAbilities());
                List<AbstractVehicleAbility> vehicleEntries = new ArrayList<>();
                if (vehicle instanceof AbstractVehicleEntity thematicVehicle)
                    vehicleEntries = thematicVehicle.getAbilities();

                // With the CONFUSION effect, the order of both lists is randomised, which changes
                // the order of IDs in the packet.
                if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.CONFUSION)) {
                    Collections.shuffle(abilityEntries);
                    Collections.shuffle(vehicleEntries);
                }

                ArrayList<String> abilities = new ArrayList<>();

                // When riding, only vehicle abilities count, and armor abilities are not checked
                // at all.
                if (vehicle instanceof AbstractVehicleEntity) {
                    for (AbstractVehicleAbility entry : vehicleEntries) {
                        // A stun skips every vehicle entry, while armor entries below can ignore
                        // it through stunImmunity.
                        if (ThematicHelper.isStunned(clientPlayerEntity)) continue;

                        // Keeps only entries bound to this key's method_1431 value, of type HOLD
                        // and with a non-empty ID.
                        if (!entry.getKeybind().equals(this.keyBinding.method_1431()) || !entry.getType().equals(AbstractVehicleAbility.AbilityType.HOLD) || entry.getId().isEmpty())
                            continue;
                        abilities.add(entry.getId());
                    }
                }
                else {
                    for (ThematicAbility entry : abilityEntries) {
                        if (ThematicHelper.isStunned(clientPlayerEntity) && !entry.stunImmunity(clientPlayerEntity))
                            continue;

                        if (!entry.getKeybind().equals(this.keyBinding.method_1431()) || !entry.getType().equals(IAbilityLike.AbilityType.HOLD) || entry.getId().isEmpty())
                            continue;
                        abilities.add(entry.getId());
                    }
                }

                // No packet goes out when nothing matched, but wasPressed is still updated below.
                if (!abilities.isEmpty()) {
                    C2SAbility abilityPacket = new C2SAbility(currentlyPressed, abilities);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                }

                wasPressed = currentlyPressed;
            }
        });

        // Press abilities: triggered once per key press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (this.keyBinding.method_1436()) {
                // The debug sync key toggles the renderer before the player check, and it then
                // still runs as a normal ability key.
                if (this == ThematicKeybinds.getDebugSync()) AbilitySyncDebugRenderer.toggleDebug();
                class_746 clientPlayerEntity = client.field_1724;
                if (clientPlayerEntity == null) return;

                ThematicArmor tArmor = ThematicHelper.getArmor(class_310.method_1551().field_1724);
                class_1799 itemStack = ThematicHelper.getArmorStack(class_310.method_1551().field_1724);
                class_1297 vehicle = clientPlayerEntity.method_5854();
                // A return here leaves the whole callback, so no further pending presses are read
                // this tick.
                if (tArmor == null) return;

                List<ThematicAbility> abilityEntries = new ArrayList<>(tArmor.getAbilities());
                List<AbstractVehicleAbility> vehicleEntries = new ArrayList<>();
                if (vehicle instanceof AbstractVehicleEntity thematicVehicle)
                    vehicleEntries = thematicVehicle.getAbilities();

                if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.CONFUSION)) {
                    Collections.shuffle(abilityEntries);
                    Collections.shuffle(vehicleEntries);
                }

                ArrayList<String> abilities = new ArrayList<>();
                if (vehicle instanceof AbstractVehicleEntity thematicVehicle) {
                    for (AbstractVehicleAbility entry : vehicleEntries) {
                        if (ThematicHelper.isStunned(clientPlayerEntity)) continue;

                        // Unlike the hold listener, this keeps the non-HOLD entries of this key
                        // whose cooldown on the vehicle is not above zero.
                        if (!entry.getKeybind().equals(this.keyBinding.method_1431()) || entry.getType().equals(AbstractVehicleAbility.AbilityType.HOLD) || entry.getCooldown(thematicVehicle) > 0)
                            continue;

                        entry.press(class_310.method_1551().field_1724, thematicVehicle);
                        abilities.add(entry.getId());
                    }
                }
                else {
                    for (ThematicAbility entry : abilityEntries) {
                        if (ThematicHelper.isStunned(clientPlayerEntity) && !entry.stunImmunity(clientPlayerEntity))
                            continue;

                        if (!entry.getKeybind().equals(this.keyBinding.method_1431()) || entry.getType().equals(IAbilityLike.AbilityType.HOLD) || entry.getCooldown(class_310.method_1551().field_1724) > 0)
                            continue;

                        // A cooldown of 1 is set before pressing. So a second press pending in the
                        // same tick finds a cooldown above zero and is skipped, as long as
                        // getCooldown reports the value set here.
                        entry.setCooldown(class_310.method_1551().field_1724, 1);
                        entry.press(class_310.method_1551().field_1724, itemStack);
                        abilities.add(entry.getId());
                    }
                }

                if (!abilities.isEmpty()) {
                    // Press abilities are always sent with true, and no release is sent for them.
                    C2SAbility abilityPacket = new C2SAbility(true, abilities);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                }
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

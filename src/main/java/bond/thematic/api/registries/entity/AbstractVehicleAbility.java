/*
 * Defines the base for vehicle abilities whose runtime state is kept not in the ability object but
 * in the VEHICLE_DATA component of the vehicle a player rides, under keys made from the ability id
 * plus "HeldDown", "Cooldown" or "IsActive". Static helpers read and write those keys by id, and
 * instance methods forward to them with getId(), so two abilities with the same id on one vehicle
 * share state. Each tick counts the cooldown down and, once it is no longer above zero, switches
 * off an active ability that is not TOGGLE. display() formats the id according to the same state
 * and can append a suffix for the controlling player.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.vehicle.VehicleDataComponent;
import bond.thematic.api.registries.keybind.ThematicKeybind;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.mod.abilities.TickableTimer;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2481;
import net.minecraft.class_2497;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractVehicleAbility implements TickableTimer {
    private final Random random = new Random();
    public enum AbilityType {
        PASSIVE,
        TOGGLE,
        HOLD,
        PRESS
    }

    private final AbilityType type;
    private final String abilityId;
    /**
     * Name of the key binding, resolved on each call through ThematicKeybinds in getKeyBinding();
     * it stays null until setKeybind is called, and getKeybind() reports null as an empty string.
     */
    private String keybind;

    public AbstractVehicleAbility(String abilityId) {
        this(abilityId, AbilityType.TOGGLE);
    }

    /**
     * Null arguments are replaced so that getId() and getType() never return null: a null id
     * becomes "unknown" and a null type becomes TOGGLE, the same default the one-argument
     * constructor uses.
     */
    public AbstractVehicleAbility(String abilityId, AbilityType type) {
        this.abilityId = abilityId != null ? abilityId : "unknown";
        this.type = type != null ? type : AbilityType.TOGGLE;
    }

    @Nullable
    private static AbstractVehicleEntity getVehicleFromPlayer(@Nullable class_1657 player) {
        if (player == null) return null;
        if (player.method_5854() instanceof AbstractVehicleEntity vehicle) {
            return vehicle;
        }
        return null;
    }

    /**
     * Stores a true byte tag under id + "HeldDown" on the rider's vehicle, and stopHolding writes
     * false under the same key, so both calls must use the same id. A null or empty id, or a
     * player not riding an AbstractVehicleEntity, is ignored.
     */
    public static void startHoldingDown(@NotNull class_1657 player, String id) {
        if (id == null || id.isEmpty()) return;

        AbstractVehicleEntity vehicle = getVehicleFromPlayer(player);
        if (vehicle == null) return;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        dataComponent.set(id + "HeldDown", class_2481.method_23234(true));
    }

    public static void stopHolding(@Nullable class_1657 playerEntity, String id) {
        if (id == null || id.isEmpty()) return;

        AbstractVehicleEntity vehicle = getVehicleFromPlayer(playerEntity);
        if (vehicle == null) return;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        dataComponent.set(id + "HeldDown", class_2481.method_23234(false));
    }

    public static boolean isHeldDown(@Nullable class_1657 playerEntity, String id) {
        if (id == null || id.isEmpty()) return false;

        AbstractVehicleEntity vehicle = getVehicleFromPlayer(playerEntity);
        if (vehicle == null) return false;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        // Compares by reference with class_2481.field_21027, so the result is true only when the
        // stored tag is that same instance; a missing key or any other tag gives false. isActive
        // uses the same test.
        return dataComponent.get(id + "HeldDown") == class_2481.field_21027;
    }

    public static int getCooldown(@Nullable AbstractVehicleEntity vehicle, String abilityId) {
        if (vehicle == null || abilityId == null || abilityId.isEmpty()) return 0;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        class_2520 cooldownObj = dataComponent.get(abilityId + "Cooldown");

        // Anything that is not a class_2497, including a missing key, makes this call store -1
        // under the key and report 0.
        if (!(cooldownObj instanceof class_2497)) {
            setCooldown(vehicle, -1, abilityId);
            return 0;
        }
        return ((class_2497)cooldownObj).method_10701();
    }

    public static void setCooldown(@Nullable AbstractVehicleEntity vehicle, int amount, String abilityId) {
        if (vehicle == null || abilityId == null || abilityId.isEmpty()) return;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        dataComponent.set(abilityId + "Cooldown", class_2497.method_23247(amount));
    }

    public static boolean isActive(@Nullable AbstractVehicleEntity vehicle, String abilityId) {
        if (vehicle == null || abilityId == null || abilityId.isEmpty()) return false;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        return dataComponent.get(abilityId + "IsActive") == class_2481.field_21027;
    }

    public static void setActive(@Nullable AbstractVehicleEntity vehicle, String abilityId, int cooldown, boolean active) {
        if (vehicle == null || abilityId == null || abilityId.isEmpty()) return;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);

        // A cooldown of 0 or less leaves the stored cooldown as it is, so callers that pass 0 only
        // flip the active flag.
        if(cooldown > 0) dataComponent.set(abilityId + "Cooldown", class_2497.method_23247(cooldown));
        dataComponent.set(abilityId + "IsActive", class_2481.method_23234(active));
    }

    @Override
    @NotNull
    public String getTimerIdentifier() {
        return getId();
    }

    public String getId() {
        return abilityId != null ? abilityId : "unknown";
    }

    public AbilityType getType() {
        return type;
    }

    public abstract void activate(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle);

    /**
     * Subclasses that override this need to call super, or the cooldown stops counting down and
     * non-TOGGLE abilities never expire.
     */
    public void tick(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle){
        decrementCooldown(vehicle);
    }

    public int getCooldown(@Nullable AbstractVehicleEntity vehicle) {
        return getCooldown(vehicle, getId());
    }

    public void setCooldown(@Nullable AbstractVehicleEntity vehicle, int amount) {
        setCooldown(vehicle, amount, getId());
    }

    /**
     * A missing or non-int value counts as 0. Example: a stored 3 becomes 2. At 0 or below, a
     * PASSIVE, HOLD or PRESS ability that is still active is set inactive, while a TOGGLE ability
     * stays on until it is switched off.
     */
    public void decrementCooldown(@Nullable AbstractVehicleEntity vehicle) {
        if (vehicle == null) return;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        class_2520 cooldownObj = dataComponent.get(getId() + "Cooldown");
        int cooldown = 0;
        if (cooldownObj instanceof class_2497) cooldown = ((class_2497)cooldownObj).method_10701();

        if (cooldown > 0) {
            dataComponent.set(getId() + "Cooldown", class_2497.method_23247(cooldown - 1));
        } else if (isActive(vehicle, getId()) && !(AbilityType.TOGGLE.equals(type))) {
            setActive(vehicle, getId(), 0,false);
        }
    }

    /**
     * Treats a missing or non-int value as 0, so the first call on a fresh vehicle stores 1.
     */
    public void incrementCooldown(@Nullable AbstractVehicleEntity vehicle) {
        if (vehicle == null) return;

        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        class_2520 cooldownObj = dataComponent.get(getId() + "Cooldown");
        int cooldown = 0;
        if (cooldownObj instanceof class_2497) cooldown = ((class_2497)cooldownObj).method_10701();

        dataComponent.set(getId() + "Cooldown", class_2497.method_23247(cooldown + 1));
    }

    /**
     * Chooses one of three formats in priority order: active comes before cooling down or blocked,
     * which comes before the idle format. The text is built from the id with method_43471. The
     * suffix is considered only when the vehicle's method_5642() is a class_1657; otherwise, or
     * with a null vehicle, the bare text is returned.
     */
    public class_2561 display(@Nullable AbstractVehicleEntity vehicle, boolean isBlocked) {
        String name = getId();
        class_5250 displayText = class_2561.method_43471(name);


        if (isActive(vehicle, getId())) {
            displayText.method_27692(class_124.field_1060);
        } else if (getCooldown(vehicle) > 0 || isBlocked) {
            displayText.method_27692(class_124.field_1080);
        } else {
            displayText.method_27692(class_124.field_1068);
        }

        if (vehicle != null && vehicle.method_5642() instanceof class_1657 player) {
            return buildDisplayWithPrefixSuffix(displayText, player);
        }

        return displayText;
    }

    /**
     * Wraps the formatted id in a fresh method_43473 text and appends the suffix only when it is
     * non-null and renders non-empty, so the default null suffix leaves just the id; prefix() is
     * not consulted here.
     */
    private class_2561 buildDisplayWithPrefixSuffix(class_5250 displayText, class_1657 player) {
        class_5250 finalText = class_2561.method_43473();

        finalText.method_10852(displayText);

        class_2561 suffix = suffix(player);
        if (suffix != null && !suffix.getString().isEmpty()) {
            finalText.method_10852(suffix);
        }

        return finalText;
    }

    public String getKeybind() {
        if(keybind == null) return "";
        return keybind;
    }

    public void setKeybind(String keybind) {
        this.keybind = keybind;
    }

    /**
     * Defaults: cooldown gives 60 and duration gives 20 * 10 = 200; subclasses can override either
     * to depend on the player.
     */
    public int cooldown(@NotNull class_1657 player){ return 60; }
    public int duration(@NotNull class_1657 player){ return 20 * 10; }
    /**
     * Switching off starts a new countdown from cooldown(player), 60 by default; switching on only
     * sets the flag and keeps whatever cooldown is stored.
     */
    public void toggleOffEvent(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle){ setActive(vehicle, this.getId(), this.cooldown(player), false); }
    public void toggleOnEvent(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle) { setActive(vehicle, this.getId(), 0, true); }
    public void press(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle){ }

    public boolean isVisible(){ return true; }
    @Nullable
    public ThematicKeybind getKeyBinding(){
        if (keybind == null) return null;
        return ThematicKeybinds.getKeybind(keybind);
    }

    /**
     * A null player, or one not riding an AbstractVehicleEntity, counts as blocked. Otherwise the
     * ability is blocked exactly while its cooldown is above 0, so the -1 that getCooldown can
     * store does not block.
     */
    public boolean isBlocked(@Nullable class_1657 playerEntity) {
        if(playerEntity == null) return true;

        AbstractVehicleEntity vehicle = getVehicleFromPlayer(playerEntity);
        if(vehicle == null) return true;

        return getCooldown(vehicle) > 0;
    }

    /**
     * Returns text of an empty string for every player, whatever the vehicle lookup finds.
     */
    public class_2561 prefix(@Nullable class_1657 playerEntity) {
        AbstractVehicleEntity vehicle = getVehicleFromPlayer(playerEntity);

        String prefix = "";

        return class_2561.method_30163(prefix);
    }

    /**
     * The default null makes buildDisplayWithPrefixSuffix append nothing.
     */
    @Nullable
    public class_2561 suffix(@Nullable class_1657 playerEntity) {
        return null;
    }
}

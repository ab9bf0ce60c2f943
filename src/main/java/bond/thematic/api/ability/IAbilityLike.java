/*
 * Declares the contract shared by abilities: an id and activation type; press and tick entry
 * points; per-entity cooldown, hold, blocking and target state; values computed per entity, such
 * as cooldown, duration, amplifier, range and damage; equip and unequip hooks; display text and
 * key binding; data-driven options and assets; and stat bonuses, effects and immunities. The
 * default-method interfaces in this package build on these members. For example, the area attacks
 * use range and damage, and the metered ability uses getCooldown, decrementCooldown and
 * isHeldDown.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.keybind.ThematicKeybind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAbilityLike {

    enum AbilityType {
        TOGGLE,
        PRESS,
        HOLD,
        PASSIVE
    }

    String getId();

    AbilityType getType();

    /**
     * Per the annotations, the player may be null but the armor stack may not.
     */
    void press(@Nullable class_1657 playerEntity, @NotNull class_1799 armorStack);

    void tick(@Nullable class_1657 playerEntity, @NotNull class_1799 armorStack, boolean event);

    /**
     * cooldown(entity) is a value computed per entity. It is separate from the remaining count
     * that getCooldown, setCooldown, incrementCooldown and decrementCooldown read and change.
     * AbilityEventDispatcher refuses presses while getCooldown is above zero.
     */
    int cooldown(class_1309 livingEntity);

    int duration(class_1309 livingEntity);

    int amplifier(class_1309 livingEntity);

    double range(class_1309 livingEntity);

    double damage(class_1309 livingEntity);

    int getCooldown(class_1309 livingEntity);

    void setCooldown(class_1309 livingEntity, int amount);

    void incrementCooldown(class_1309 livingEntity, int amount);

    void decrementCooldown(class_1309 livingEntity);

    void setActive(class_1309 livingEntity, int cooldown, boolean active);

    boolean isHeldDown(class_1309 livingEntity);

    void stopHolding(class_1309 livingEntity);

    boolean isBlocked(class_1309 livingEntity);

    boolean requiresTarget();

    boolean hasTarget(class_1309 livingEntity);

    void setTarget(class_1309 attacker, class_1309 victim);

    @Nullable
    class_1297 getTarget(class_1309 livingEntity);

    @Nullable
    class_1309 selectClosestTarget(class_1309 attacker, double rangeX, double rangeY, double rangeZ, boolean canSee);

    void equipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack);

    void unequipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack);

    class_2561 display(class_1657 playerEntity, boolean isBlocked);

    @Nullable
    ThematicKeybind getKeyBinding();

    String getKeybind();

    AbilityOptions options();

    AbilityAssets assets();

    HashMap<Stat, Integer> getEffectedStats();

    List<class_6880<class_8110>> getImmunities(class_1309 livingEntity);

    ArrayList<class_1293> appliedEffects();

    ArrayList<class_1291> statusEffects();
}

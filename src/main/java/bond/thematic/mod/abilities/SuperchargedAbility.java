/*
 * A press-activated ability that, while active, speeds up the player through SpeedModifierManager
 * and grants two status effects. onActivate registers the speed modifier and both effects, each
 * for duration(player) ticks at amplifier(player). Each active tick spawns particles on the server
 * side and then asks the manager to refresh the player's modifiers. onDeactivate removes the
 * modifier keyed by this ability instance.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ISpeedModifyingAbility;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.bars.SpeedModifierManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class SuperchargedAbility extends ThematicAbility implements ITemporarilyActiveAbility, ISpeedModifyingAbility {

    public SuperchargedAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public int getSpeedModifier(@NotNull class_1657 player) {
        // A constant that ignores the player argument, so every player gets the same boost.
        return 50;
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        // The modifier is registered with this ability instance as its key, and onDeactivate uses
        // the same key to remove it.
        SpeedModifierManager.applySpeedModifier(player, this, duration(player));
        // Ambient off, particles hidden, icon shown; both effects use the same duration and
        // amplifier.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5910, duration(player), amplifier(player), false, false, true));
        player.method_6092(new class_1293(ThematicStatusEffects.field_5917, duration(player), amplifier(player), false, false, true));
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Particles are only spawned through the server world, so a client-side tick skips them
        // and still refreshes the modifiers below.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            // Four particles centred one block above the player's feet, spread 0.4 horizontally
            // and 0.7 vertically, with speed 0.1.
            serverWorld.method_14199(class_2398.field_29644, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 4, 0.4, 0.7, 0.4, 0.1);
        }
        SpeedModifierManager.updateModifiers(player);
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        SpeedModifierManager.removeSpeedModifier(player, this);
    }
}

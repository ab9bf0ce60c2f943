/*
 * A dash built on ForceRunAbility that, while temporarily active on the server, keeps the player
 * sprinting, lays fire at their feet, and ends itself the first time another entity is in range.
 * onActivate grants two hidden status effects for the full duration. onDeactivate zeroes velocity,
 * flags it for syncing, starts the cooldown and removes those same two effects. canPress allows a
 * new dash only once the cooldown has run out.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;

public class DemonDashAbility extends ForceRunAbility implements ITemporarilyActiveAbility {
    public DemonDashAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        if (player.method_37908().field_9236) return;
        // Keep the player sprinting while dashing
        player.method_5728(true);
        player.method_33572(false);
        player.method_20803(0);
        // Fire trail
        if (player.method_24828()) {
            class_2338 firePos = player.method_24515();
            // If the block at the player's position is air, the check steps one block down to the
            // floor being stood on, so ignition targets a solid block.
            if (player.method_37908().method_22347(firePos)) firePos = firePos.method_10074();
            if (ThematicHelper.canGrief(player, firePos, false)) {
                class_2680 fireState = class_2246.field_10036.method_9564();
                // The hit result is built from the block's corner position and the player's facing
                // direction.
                ThematicHelper.igniteBlock(player, firePos, new class_3965(class_243.method_24954(firePos), player.method_5735(), firePos, false), player.method_37908());
                // Fire is then placed one block up, only if that block is empty and griefing is
                // allowed there; flag 2 sends the change to clients.
                firePos = firePos.method_10084();
                if (ThematicHelper.canGrief(player, firePos, false))
                    if (player.method_37908().method_8320(firePos).method_26215()) {
                        player.method_37908().method_8652(firePos, fireState, 2);
                    }
            }
        }

        List<class_1309> targets = AbilityUtils.aoeTargets(player, range(player));
        // aoeTargets can include the dasher, so the dasher is removed before checking for contact.
        targets.remove(player);
        if (!targets.isEmpty()) {
            for (class_1309 target : targets) {
                // Each target burns for 2 seconds and takes the ability's damage as a player
                // attack from the dasher.
                target.method_5639(2);
                target.method_5643(player.method_48923().method_48802(player),(float)this.damage(player));
            }

            // Forcing deactivate
            onDeactivate(player, player.method_6118(class_1304.field_6174));
        }
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        // Both effects last the full duration and are hidden (not ambient, no particles, no icon);
        // the first has amplifier 10.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5904, duration(player), 10, false, false, false));
        player.method_6092(new class_1293(ThematicStatusEffects.field_5918, duration(player), 0, false, false, false));
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        player.method_18799(class_243.field_1353);
        player.field_6007 = true;
        player.field_6037 = true;
        setActive(player, cooldown(player), false);
        if (player.method_6059(ThematicStatusEffects.field_5904))
            player.method_6016(ThematicStatusEffects.field_5904);
        if (player.method_6059(ThematicStatusEffects.field_5918))
            player.method_6016(ThematicStatusEffects.field_5918);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Only the cooldown is checked, not whether a dash is already running.
        return getCooldown(player) <= 0;
    }
}

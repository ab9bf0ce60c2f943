/*
 * Passive aura that, on the server while the player is alive and holds the ability, scans every 10
 * ticks for mobs whose type is class_1299.field_6046. Each such mob stops targeting the player and
 * is told to path away from them. Other mobs, and these mobs' targets other than the player, are
 * left unchanged.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;

public class CreeperRepellentAbility extends ThematicAbility implements ITickableAbility {

    public CreeperRepellentAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().range(12.0).build();
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The range never drops below 6 blocks: a configured range of 3 still repels at 6, and the
        // default of 12 is used as is.
        double range = Math.max(range(playerEntity), 6.0);
        // The player's box is grown by the range on every side, so the search area is a cube whose
        // corners reach further than the range.
        playerEntity.method_37908().method_18023(class_5575.method_31795(class_1308.class), playerEntity.method_5829().method_1014(range),
                mob -> mob.method_5864() == class_1299.field_6046).forEach(mob -> {
            // The target is cleared only when it is this player; a mob chasing someone else keeps
            // that target.
            if (mob.method_5968() == playerEntity) mob.method_5980(null);

            class_243 away = mob.method_19538().method_1020(playerEntity.method_19538());
            // A mob within about 0.01 blocks of the player, where the squared length is below
            // 1.0E-4, has no usable direction to normalise, so it is skipped.
            if (away.method_1027() < 1.0E-4) return;
            // The destination lies range blocks beyond the mob, directly away from the player. For
            // example, a mob 3 blocks east with range 12 is sent to 15 blocks east.
            class_243 fleeTo = mob.method_19538().method_1019(away.method_1029().method_1021(range));
            // The last argument, 1.3, is the speed passed to the navigation.
            mob.method_5942().method_6337(fleeTo.field_1352, fleeTo.field_1351, fleeTo.field_1350, 1.3);
        });
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && player.method_5805() && AbilityUtils.hasAbility(player, getId());
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 10;
    }
}

/*
 * On press, on the server, strikes each entity in range that the user can hit with three lightning
 * stun entities owned by the user, and gives it a status effect for the ability's duration. The
 * cooldown then starts whether or not any target was found. canPress requires the cooldown to be
 * exactly zero.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.LightningStunEntity;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class DivineWrathAbility extends ThematicAbility implements IPressableAbility {
    public DivineWrathAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (player.method_37908().field_9236)
            return;
        List<class_1309> targets = AbilityUtils.aoeTargets(player, range(player));
        for (class_1309 target : targets) {
            if (!player.thematic$canHit(target))
                continue;
            for (int i = 0; i < 3; i++) {
                LightningStunEntity lightningEntity = new LightningStunEntity(player.method_37908());
                lightningEntity.setOwner(player);
                // All three strikes are placed at the target's exact position before being added
                // to the world.
                lightningEntity.method_30634(target.method_23317(), target.method_23318(), target.method_23321());
                player.method_37908().method_8649(lightningEntity);
            }
            target.method_6092(new class_1293(class_1294.field_38092, duration(player)));
        }
        setCooldown(player, cooldown(player));
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Only an exactly zero cooldown allows a press.
        return getCooldown(player) == 0;
    }
}

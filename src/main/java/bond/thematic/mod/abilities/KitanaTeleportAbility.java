/*
 * Teleports the player behind the closest target, then strikes it. onPress picks the nearest
 * entity within range on each axis. It moves the player to a point 1.5 blocks behind the target's
 * horizontal facing, at the target's foot height, and turns the player toward the target's eyes.
 * It then swings, damages the target and applies STAGGER for 40 ticks. fanBurst spawns particles
 * at the departure point and again at the arrival point. When no target is found, a quarter
 * cooldown is applied and nothing else happens.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class KitanaTeleportAbility extends ThematicAbility implements IPressableAbility {

    public KitanaTeleportAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // super.press runs before this gate, so the base press handling happens even on the client
        // or while on cooldown.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        if (target == null) {
            // A miss costs a quarter of the cooldown by integer division: 100 gives 25, and any
            // cooldown under 4 gives 0.
            setCooldown(playerEntity, cooldown(playerEntity) / 4);
            return;
        }

        fanBurst(playerEntity);
        class_243 facing = target.method_5720();
        // The target's look vector is flattened (Y set to 0), reversed, normalized and scaled to
        // 1.5. For example, a target facing (0,0,1) puts the player at offset (0,0,-1.5). A target
        // looking straight up or down has no horizontal part, so the offset is zero and the player
        // lands on the target's position.
        class_243 behind = target.method_19538().method_1019(new class_243(-facing.field_1352, 0.0, -facing.field_1350).method_1029().method_1021(1.5));
        playerEntity.method_20620(behind.field_1352, target.method_23318(), behind.field_1350);
        // The player is turned to face the target's eye position after the move, so the strike
        // comes from behind while looking at the target.
        playerEntity.method_5702(class_2183.class_2184.field_9851, target.method_33571());
        fanBurst(playerEntity);

        playerEntity.method_23667(playerEntity.method_6058(), true);
        target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
        target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, 40, 0), playerEntity);
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    private void fanBurst(class_1657 playerEntity) {
        if (playerEntity.method_37908() instanceof class_3218 serverWorld) {
            // The burst has 24 particles centred 1 block above the feet, with a spread of 0.4, 0.8
            // and 0.4 and a speed of 0.05.
            serverWorld.method_14199(class_2398.field_11204, playerEntity.method_23317(), playerEntity.method_23318() + 1.0, playerEntity.method_23321(), 24, 0.4, 0.8, 0.4, 0.05);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

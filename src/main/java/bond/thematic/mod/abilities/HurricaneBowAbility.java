/*
 * Pressable ability that, when the player holds a ThematicBowItem and the cooldown is clear, plays
 * the bow's "hurricane" animation, starts the cooldown and strikes the living entities found ahead
 * of the player. onPress passes control to executePress only when the world's field_9236 flag is
 * false. executePress repeats that flag test along with the cooldown test before it acts. canPress
 * applies the same two tests, so a press is filtered both before and during execution.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import software.bernie.geckolib.animatable.GeoItem;

public class HurricaneBowAbility extends ThematicAbility implements IPressableAbility {

    public HurricaneBowAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // A positive cooldown means the ability is still recharging, so the press ends without
        // adding more cooldown.
        if (this.getCooldown(playerEntity) > 0)
            return;

        if (playerEntity.method_37908().field_9236)
            return;

        class_1799 weapon = playerEntity.method_31548().method_7391();

        // Only the stack returned by method_7391 is checked. If that item is not a
        // ThematicBowItem, the press ends and no cooldown is spent.
        if (weapon != null && weapon.method_7909() instanceof ThematicBowItem mace) {
            // Casting the world to class_3218 depends on the field_9236 checks above having
            // already excluded the other side.
            mace.triggerAnim(playerEntity, GeoItem.getOrAssignId(weapon, (class_3218) playerEntity.method_37908()),
                    "bow_controller", "hurricane");

            // Only the X and Z parts of the look vector are passed on, so the vertical look angle
            // changes neither the target area nor the knockback.
            class_243 direction = playerEntity.method_5720();
            this.incrementCooldown(playerEntity, this.cooldown(playerEntity));
            this.damageAndKnockbackEntities((class_3222) playerEntity, direction.field_1352, direction.field_1350, this.getId());
        }
    }

    /**
     * Offsets the area query four blocks along the horizontal look. For a player facing straight
     * along +X (directionX 1, directionZ 0), the call is aoeTargets(player, 4, 1, 0). Each target
     * other than the caster takes 15 damage, has (2.5, 1.5, 0) added to its velocity and gets STUN
     * for 40 ticks at amplifier 20.
     */
    public void damageAndKnockbackEntities(class_3222 playerEntity, double directionX, double directionZ, String key) {
        List<class_1309> livingEntities = AbilityUtils.aoeTargets(playerEntity, directionX * 4d, 1d, directionZ * 4d);

        livingEntities.forEach((entity) -> {
            if (entity != playerEntity) {
                entity.method_5643(entity.method_48923().method_48802(playerEntity), 15f);

                entity.method_18799(entity.method_18798().method_1031(directionX * 2.5, 1.5, directionZ * 2.5));
                entity.field_6007 = true;
                entity.field_6037 = true;

                entity.method_6092(new class_1293(
                        ThematicStatusEffects.STUN, 40, 20));
            }
        });
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Mirrors the gate in executePress, so a press refused here would also be refused there.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

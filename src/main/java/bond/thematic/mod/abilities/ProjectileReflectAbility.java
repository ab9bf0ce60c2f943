/*
 * A passive ability that hooks projectile hits on the server. When a server player who wears armor
 * and has this ability is hit, a level-based chance can send the projectile back.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class ProjectileReflectAbility extends ThematicAbility {

    public ProjectileReflectAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        ProjectileHitEventCallback.EVENT.register((projectile, entity) -> {
            // Only server players are handled; a hit on any other entity leaves the result false.
            if (!(entity instanceof class_3222 playerEntity)) return false;

            class_1799 armor = ThematicHelper.getArmorStack(playerEntity);
            if (armor == null || !AbilityUtils.hasAbility(playerEntity, getId())) return false;

            // Reflects when the roll exceeds 1 − 0.1 × level. Level 3 needs a roll above 0.7,
            // about a 30% chance. Level 0 never reflects, level 10 almost always does, and any
            // higher level always does.
            if (Thematic.random().nextFloat() > 1F - (options().level() * 0.1F)) {
                class_243 velocity = projectile.method_18798();
                // Negates the horizontal components and keeps the vertical one, so the projectile
                // turns back across the horizontal plane.
                class_243 flippedVelocity = new class_243(-velocity.field_1352, velocity.field_1351, -velocity.field_1350);

                projectile.method_18799(flippedVelocity);
                // Makes the player the projectile's owner, so its later hits are credited to them.
                projectile.method_7432(playerEntity);
                projectile.field_6007 = true;
                projectile.field_6037 = true;

                // Returns true only when the projectile was reflected.
                return true;
            }

            return false;
        });
    }
}

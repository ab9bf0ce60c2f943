/*
 * Spawns a projectile that the implementor creates. It places the projectile at
 * player.method_33571(), sets its motion from the player's pitch, yaw and getProjectileVelocity,
 * and adds it through method_8649. The created entity is returned, or null when the
 * method_37908().field_9236 flag is set.
 */
package bond.thematic.api.ability;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBeamProjectileAbility {

    @Nullable
    class_1297 createProjectileEntity(@NotNull class_1657 player, float damage);

    float getProjectileVelocity(@NotNull class_1657 player);

    int getCostPerTick(@NotNull class_1657 player);

    float calculateDamage(@NotNull class_1657 player);

    @Nullable
    default class_1297 spawnProjectile(@NotNull class_1657 player, float damage) {
        if (player.method_37908().field_9236) return null;

        class_1297 projectile = this.createProjectileEntity(player, damage);
        // A null from createProjectileEntity ends the call with null, and nothing is spawned.
        if (projectile == null) return null;

        projectile.method_33574(player.method_33571());
        // Only class_1676 projectiles get method_24919. Any other entity is placed and added
        // without that call.
        if (projectile instanceof class_1676 projectileEntity) {
            projectileEntity.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, this.getProjectileVelocity(player), 0.0F);
        }
        player.method_37908().method_8649(projectile);
        return projectile;
    }
}

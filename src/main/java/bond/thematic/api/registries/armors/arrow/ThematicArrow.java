/*
 * Defines one kind of arrow. Construction registers an entity type and then an item under the id
 * arrow_ plus the throwable id, and both receive this instance. onEntityHit deals damage scaled by
 * a player attacker's utility attack, while onBlockHit and tick are empty for subclasses to
 * override. onCollision and setArrowEntity both write the single arrowEntity field, so one
 * instance tracks only the most recent arrow.
 */
package bond.thematic.api.registries.armors.arrow;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.ThematicHelper;

import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class ThematicArrow {
    private final String throwableID;
    private final float cooldown;
    private final class_1299<ThematicArrowEntity> entityType;
    private final ThematicArrowItem item;
    public Random random = new Random();
    /**
     * Base damage before any scaling, which subclasses can change.
     */
    protected float damage = 3.0f;
    /**
     * Shared by every arrow of this kind and overwritten on each collision.
     */
    protected ThematicArrowEntity arrowEntity;

    public ThematicArrow(String throwableID, float cooldown) {
        this.throwableID = throwableID;
        this.cooldown = cooldown;
        // The entity type is registered first because the item constructor is handed it.
        this.entityType = EntityRegistry.registerArrow(this);
        this.item = ItemRegistry.registerItem(new ThematicArrowItem(throwableID, new FabricItemSettings().maxCount(1), entityType, this), class_2960.method_43902("thematic", "arrow_" + throwableID));
    }

    public class_1792 getItem() {
        return item;
    }

    public class_1299<ThematicArrowEntity> getEntityType() {
        return entityType;
    }

    public void setArrowEntity(ThematicArrowEntity arrowEntity) {
        this.arrowEntity = arrowEntity;
    }

    @Override
    public String toString() {
        return throwableID;
    }

    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        // Returns false without dealing damage when the victim's thematic$canHit rejects the
        // attacker, a check made only when both are living.
        if (entityHitResult.method_17782() instanceof class_1309 victimLiving && attacker instanceof class_1309 attackerLiving)
            if (!victimLiving.thematic$canHit(attackerLiving))
                return false;

        class_1297 entity = entityHitResult.method_17782();
        if (attacker instanceof class_1657 player) {
            // The damage multiplier is utility attack times 0.25 with a floor of 1.5. Example:
            // utility 20 gives max(5, 1.5) = 5, so 15 damage; utility 4 gives max(1, 1.5) = 1.5,
            // so 4.5 damage.
            entity.method_5643(entity.method_48923().method_48811(projectile, attacker), (float) (this.damage * Math.max(ThematicHelper.getAttack(player, ThematicArmor.FIGHTING_TYPE.UTILITY) * 0.25, 1.5)));
        } else entity.method_5643(entity.method_48923().method_48811(projectile, attacker), this.damage);
        return true;
    }

    public void onCollision(class_1297 projectile, class_239 hitResult) {
        if (projectile instanceof ThematicArrowEntity thematicArrowEntity)
            this.arrowEntity = thematicArrowEntity;
    }

    /**
     * Empty by default, for subclasses to override.
     */
    public void onBlockHit(class_3965 blockHitResult) {
    }

    /**
     * Empty by default, for subclasses to override.
     */
    public void tick() {
    }

    public float cooldown() {
        return cooldown;
    }
}

/*
 * Defines a gadget that, on construction, registers its own throwable entity type and a
 * single-stack gadget item under the "thematic" namespace, then adds that item to
 * ItemRegistry.gadgets. When used, useGadget either spawns and launches a throwable (THROW) or
 * delegates to the overridable use hook (USE), and applies a cooldown to the held item in both
 * cases. Subclasses override use, onCollision and onBlockHit, while onEntityHit supplies default
 * projectile damage that scales with a player attacker's utility attack.
 */
package bond.thematic.api.registries.armors.gadget;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicGadgetItem;
import bond.thematic.api.util.ThematicHelper;

import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class ThematicGadget {
    private final String throwableID;
    private final Type type;
    private final float cooldown;
    private final class_1299<ThrowableEntity> entityType;
    private final ThematicGadgetItem item;
    public Random random = new Random();
    /**
     * Base damage before the scaling applied in onEntityHit; subclasses can change it.
     */
    protected float damage = 3.0f;

    public ThematicGadget(String throwableID, Type type, float cooldown) {
        this.throwableID = throwableID;
        this.type = type;
        this.cooldown = cooldown;
        // The entity type must be registered first because the item constructor on the next line
        // takes it.
        this.entityType = EntityRegistry.registerGadget(this);
        this.item = ItemRegistry.registerItem(new ThematicGadgetItem(throwableID, new FabricItemSettings().maxCount(1), entityType, this), class_2960.method_43902("thematic", throwableID));

        ItemRegistry.gadgets.add(item);
    }

    public class_1792 getItem() {
        return item;
    }

    public class_1299<ThrowableEntity> getEntityType() {
        return entityType;
    }

    @Override
    public String toString() {
        return throwableID;
    }

    /**
     * The two type checks are independent ifs, so one branch runs for each enum value and the
     * cooldown line runs for both.
     */
    public void useGadget(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 itemStack) {
        if (this.type.equals(Type.THROW)) {
            ThrowableEntity thrown = this.item.createThrowable(player.method_37908(), itemStack, player);
            thrown.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 4.0F, 1.0F);
            thrown.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
            thrown.method_7432(player);
            player.method_37908().method_8649(thrown);
        }

        if (this.type.equals(Type.USE))
            use(armor, armorStack, player, itemStack);

        // cooldown is multiplied by 20 and truncated to int, e.g. 1.5 becomes 30 and 0.04 becomes
        // 0.
        player.method_7357().method_7906(itemStack.method_7909(), (int) (cooldown * 20f));
    }

    /**
     * Empty by default; useGadget calls it only for USE gadgets.
     */
    public void use(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 itemStack) {

    }

    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        // Returns false and deals no damage when both sides are living and thematic$canHit rejects
        // the attacker.
        if (entityHitResult.method_17782() instanceof class_1309 victimLiving && attacker instanceof class_1309 attackerLiving)
            if (!victimLiving.thematic$canHit(attackerLiving))
                return false;

        class_1297 entity = entityHitResult.method_17782();
        if (attacker instanceof class_1657 player) {
            // Player damage is damage times the larger of a quarter of the utility attack and 1.5:
            // with damage 3.0 and attack 20 that is 3 × 5 = 15, while attack 4 gives 3 × 1.5 =
            // 4.5. Non-player attackers deal plain damage.
            entity.method_5643(entity.method_48923().method_48811(projectile, attacker), (float) (this.damage * Math.max(ThematicHelper.getAttack(player, ThematicArmor.FIGHTING_TYPE.UTILITY) * 0.25, 1.5)));
        } else entity.method_5643(entity.method_48923().method_48811(projectile, attacker), this.damage);
        return true;
    }

    public void onCollision(ThrowableEntity projectile, class_239 hitResult) {

    }

    public void onBlockHit(class_3965 blockHitResult) {
    }

    public float cooldown() {
        return cooldown;
    }

    public enum Type {
        USE, THROW
    }
}

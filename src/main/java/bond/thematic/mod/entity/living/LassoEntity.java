/*
 * A projectile that acts when it hits a living entity: if the shooter is a player whose armor has
 * one of two lasso abilities, the matching lasso item is put on the target and that ability's
 * cooldown grows. method_7454 picks the ability and applyLassoEffect does the equipping and
 * cooldown work. method_7445 returns the constant stack class_1799.field_8037.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

public class LassoEntity extends class_1665 {
    public LassoEntity(class_1937 world) {
        this(ThematicEntities.LASSO_PROJECTILE_ENTITY_TYPE, world);
    }

    public LassoEntity(class_1937 world, class_1657 player) {
        this(ThematicEntities.LASSO_PROJECTILE_ENTITY_TYPE, world);
        // The player is stored through method_7432, and method_7454 reads the shooter back through
        // method_24921; any shooter that is not a player is ignored.
        this.method_7432(player);
    }
    public LassoEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }
    @Override
    public void method_7454(class_3966 entityHitResult) {
        if (entityHitResult.method_17782() instanceof class_1309 targetEntity) {
            if (this.method_24921() instanceof class_1657 playerEntity) {

                // Returning here also skips method_31472, so the projectile is not ended on a hit
                // the shooter may not make.
                if (!targetEntity.thematic$canHit(playerEntity)) return;

                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
                if (armor == null) return;

                // lasso_grab is checked first, so armor with both abilities gets the plain lasso;
                // with neither, nothing is equipped but method_31472 still runs.
                if (AbilityUtils.hasAbility(armor, "lasso_grab")) {
                    applyLassoEffect(playerEntity, targetEntity, "lasso_grab", ThematicMiscItems.LASSO_ITEM);
                } else if (AbilityUtils.hasAbility(armor, "silver_lasso_grab")) {
                    applyLassoEffect(playerEntity, targetEntity, "silver_lasso_grab", ThematicMiscItems.SILVER_LASSO_ITEM);
                }
                this.method_31472();
            }
        }
    }

    private void applyLassoEffect(class_1657 player, class_1309 target, String abilityName, class_1792 lassoItem) {
        class_1799 lassoToEquip = new class_1799(lassoItem);
        // A fresh stack is used for each hit, with field_9113 added at level 1, and it replaces
        // whatever the target had in that slot.
        lassoToEquip.method_7978(class_1893.field_9113, 1);
        target.method_5673(class_1304.field_6169, lassoToEquip);

        // The cooldown adds to what remains instead of resetting: with 40 left and an ability
        // cooldown of 100, the stored value becomes 140.
        int currentCooldown = AbilityUtils.getCooldown(player, abilityName);
        int abilityCooldown = ThematicHelper.getAbility(player, abilityName).cooldown(player);
        AbilityUtils.setCooldown(player, currentCooldown + abilityCooldown, abilityName);
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}

/*
 * Keeps a bat-based entity tied to an owner, which setOwner stores in owner and ownerUuid and
 * method_24921 returns. On each method_5773 call, when the owner is a player with non-null
 * ThematicHelper.getArmor, the bat calls method_31472 on itself in two cases. The first is when
 * the player has darkest_knight but it is not active, and the second is when the player's
 * BatswarmAbility instance is not active.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.BatswarmAbility;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1420;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

public class AngryBatEntity extends class_1420 implements class_8046 {

    @Nullable
    private UUID ownerUuid;
    @Nullable
    private class_1297 owner;

    public AngryBatEntity(class_1937 world) {
        super(ThematicEntities.ANGRY_BAT_ENTITY,  world);
    }

    /**
     * The one-argument constructor leaves owner null, so the owner checks in method_5773 never run
     * for bats built that way.
     */
    public AngryBatEntity(class_1937 world, class_1657 player) {
        super(ThematicEntities.ANGRY_BAT_ENTITY, world);
        setOwner(player);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (owner instanceof  class_1657 playerEntity) {
            // Without armor, both removal checks below are skipped for this tick.
            if (ThematicHelper.getArmor(playerEntity) == null) return;
            if (AbilityUtils.hasAbility(playerEntity, "darkest_knight") && !AbilityUtils.isActive(playerEntity, "darkest_knight")) {
                this.method_31472();
            }

            if (ThematicHelper.getInstanceOf(playerEntity, BatswarmAbility.class) instanceof  BatswarmAbility batSwarm && !AbilityUtils.isActive(playerEntity, batSwarm.getId())) {
                this.method_31472();
            }
        }
        if (this.field_6012 > 650) {

        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
    }

    @Nullable
    @Override
    public class_1297 method_24921() {
        return owner;
    }

    /**
     * A null argument is ignored instead of clearing the fields, so this method cannot unset an
     * owner once it is set.
     */
    public void setOwner(@Nullable class_1297 entity) {
        if(entity != null) {
            this.ownerUuid = entity.method_5667();
            this.owner = entity;
        }

    }
}

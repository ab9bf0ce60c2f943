/*
 * On an entity hit that the base class accepts, forces a bola item carrying the binding curse into
 * the victim's head slot, first dropping a copy of any helmet a living victim was wearing so the
 * helmet is not lost.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_3966;

public class BolaArrow extends ThematicArrow {
    public BolaArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;


        class_1799 bindedLasso = new class_1799(ThematicMiscItems.BOLA_ITEM);

        // The binding curse at level 1 keeps the item from being taken out of the armor slot in
        // normal play.
        bindedLasso.method_7978(class_1893.field_9113, 1);

        class_1297 victim = entityHitResult.method_17782();
        if (victim instanceof class_1309) {
            class_1799 oldHelmet = ((class_1309) victim).method_6118(class_1304.field_6169);
            // The copy is dropped before equipStack replaces the slot; dropping after the swap
            // would drop the bola instead of the old helmet.
            if (!oldHelmet.method_7960()) victim.method_5775(oldHelmet.method_7972());
        }
        victim.method_5673(class_1304.field_6169, bindedLasso);

        return true;
    }
}

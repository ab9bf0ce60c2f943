/*
 * A horse-type entity that only its owner can mount and that removes itself after a long stretch
 * with no rider. The constructor calls method_6766(true) right away. Interaction compares the
 * player's UUID with method_6139(). Each tick on the side where field_9236 is false, a counter
 * runs until method_31472 is called. method_5613 returns null for every partner.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class OwnedHorseEntity extends class_1496 {
    /**
     * Compared with riderlessTicks using greater-than, so removal comes on the 601st tick in a row
     * on which method_5782() is false.
     */
    private static final int DESPAWN_TICKS = 600;
    private int riderlessTicks;

    public OwnedHorseEntity(class_1937 world) {
        super(ThematicEntities.OWNED_HORSE_ENTITY, world);
        this.method_6766(true);
    }

    public static class_5132.class_5133 createHorseAttributes() {
        return class_1496.method_26899()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.3375);
    }

    /**
     * UUID.equals(null) is false by contract, so when method_6139() returns null no player counts
     * as the owner.
     */
    private boolean isOwner(class_1657 player) {
        return player.method_5667().equals(this.method_6139());
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Returns field_5811 when method_5782() is already true or the player is not the owner.
        // Otherwise both sides return field_5812, but only the side where field_9236 is false
        // calls method_5873, with force set to true.
        if (this.method_5782() || !this.isOwner(player)) return class_1269.field_5811;
        if (!this.method_37908().field_9236) player.method_5873(this, true);
        return class_1269.field_5812;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) return;
        // Any tick with method_5782() true resets the count to zero, so only an unbroken stretch
        // of such ticks leads to removal.
        this.riderlessTicks = this.method_5782() ? 0 : this.riderlessTicks + 1;
        if (this.riderlessTicks > DESPAWN_TICKS) this.method_31472();
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null;
    }
}

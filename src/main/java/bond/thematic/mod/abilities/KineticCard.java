/*
 * Throwable card weapon. Using a KineticCard stack that is not on item cooldown throws a
 * CardEntity, removes one card and starts a 5-tick item cooldown. Every path returns the parent
 * method_7836 result, so throwing doesn't change what the use call reports.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CardEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class KineticCard extends ThematicWeapon {
    public KineticCard(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 cardStack = user.method_5998(hand);

        // Binds card to the held item. When the held item is not a KineticCard or that item is
        // cooling down, the parent handles the call and nothing is thrown.
        if (!(cardStack.method_7909() instanceof KineticCard card) ||
                user.method_7357().method_7904(card))
            return super.method_7836(world, user, hand);

        // The spawn and the count change happen only when field_9236 is false, which keeps one
        // throw from running twice.
        if (world.field_9236) {
            return super.method_7836(world, user, hand);
        }

        // With isRightDominant true, the hand field_5808 plays "throwing_card_right" and the other
        // hand plays "throwing_card_left". With it false, the choices are mirrored.
        boolean isRightDominant = user.method_6068() == class_1306.field_6183;

        if (hand == class_1268.field_5808)
            AbilityUtils.triggerAnimation(user, isRightDominant ? "throwing_card_right" : "throwing_card_left");
        else
            AbilityUtils.triggerAnimation(user, isRightDominant ? "throwing_card_left" : "throwing_card_right");

        // Setting the cooldown before the spawn means the method_7904 check above rejects repeat
        // uses for the next 5 ticks.
        user.method_7357().method_7906(this, 5);

        CardEntity orb = new CardEntity(user.method_37908(), user, 3.5f);
        // The card spawns 0.1 below the player's method_23320 height.
        orb.method_23327(user.method_23317(), user.method_23320() - 0.1, user.method_23321());
        orb.method_24919(user, user.method_36455(), user.method_36454(), 0f, 2.5f, 1f);
        orb.method_7432(user);
        orb.field_6007 = true;
        orb.field_6037 = true;

        user.method_37908().method_8649(orb);
        // Exactly one card is removed per throw, so a stack of 16 becomes 15.
        cardStack.method_7939(cardStack.method_7947() - 1);

        return super.method_7836(world, user, hand);
    }
}

/*
 * A one-per-stack throwing weapon that is charged like a vanilla trident. Use starts a charge, and
 * releasing after at least 10 ticks spawns an AquamanTridentEntity from the player's eye line on
 * the server. In the main hand it applies fixed attack damage and attack speed modifiers, built
 * once in the constructor.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeaponEquippable;
import bond.thematic.mod.entity.living.AquamanTridentEntity;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class AquamanTrident extends ThematicWeaponEquippable {
    public AquamanTrident(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings.method_7889(1));
        // Both modifiers are additive. Against the player's base speed of 4, the -2.9 leaves 1.1
        // attacks a second, and 28 is added to base damage.
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 28, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -2.9, class_1322.class_1323.field_6328));
        attributeModifiers = builder.build();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        // Only the main hand gets these modifiers; every other slot falls back to the parent's.
        return equipmentSlot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(equipmentSlot);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // The spear use action gives the raised-trident pose while charging.
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // At 72000 ticks, a charge in practice lasts until the player lets go. onStoppedUsing
        // measures the hold against this value.
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // While the item is on cooldown, the use fails and no charge starts.
        if (user.method_7357().method_7904(this))
            return class_1271.method_22431(itemStack);

        // Starts the charge; the consume result keeps the item in use.
        user.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Throwing happens only on the server, and only for players.
        if (world.field_9236 || !(user instanceof class_1657 playerEntity))
            return;

        // Held time is the max use time minus the ticks left. Releasing with 71995 left means 5
        // ticks held, which is too short to throw.
        if (method_7881(stack) - remainingUseTicks < 10)
            return;

        AquamanTridentEntity tridentEntity = new AquamanTridentEntity(world, playerEntity, stack);
        // Aims along the player's pitch and yaw at speed 2.5 with divergence 1.0, then moves the
        // entity to 0.1 below eye height.
        tridentEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0f, 2.5f, 1.0f);
        tridentEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23320() - 0.1, playerEntity.method_23321());
        world.method_8649(tridentEntity);
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_15001, class_3419.field_15248, 1.0F, 1.0F);

        // Creative players keep the stack.
        if (!playerEntity.method_31549().field_7477)
            stack.method_7934(1);
    }
}

/*
 * Implements a blade that delivers a power-costing quick strike on use and recharges a bonus while
 * the stack sits in the inventory. Using the item, when it is off cooldown and 10 power can be
 * paid, makes the server strike the nearest entity in a 45-degree cone within 3 blocks. The server
 * then starts a 100-tick cooldown. A "KatanaCharged" NBT flag adds 3 damage and an extra effect to
 * that strike, and the strike clears the flag. The inventory tick sets the flag again once the
 * cooldown is over.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.DuelWield;
import bond.thematic.api.registries.item.construct.BladeConstructItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.PowerChargeAbility;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public class KatanaItem extends BladeConstructItem implements DuelWield {
    private static final int IAIDO_COOLDOWN = 100;
    private static final float CHARGED_DAMAGE_BONUS = 3.0f;
    private static final String NBT_CHARGED_KEY = "KatanaCharged"; 
    private static final int CHARGED_BAR_COLOR = class_3532.method_15353(0.4f, 0.7f, 1.0f);

    public KatanaItem(FabricItemSettings settings, class_2960 id, int powerCost,
            int maxDurability, float attackDamage,
            float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    /**
     * Three early exits share the method_22431 result: cooldown active (which plays the sheath
     * effect on the server), no power-charge ability, or too little charge.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (user.method_7357().method_7904(this)) {
            if (!world.field_9236) {
                performSheathAnimation(world, user);
            }
            return class_1271.method_22431(stack);
        }

        PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(user);
        if (powerCharge == null) return class_1271.method_22431(stack);

        // consumeCharge runs on whichever side calls this method, but only the server sends the
        // message and performs the strike.
        if (!powerCharge.consumeCharge(user, 10)) {
            if (!world.field_9236)
                user.method_7353(class_2561.method_43471("message.thematic.no_power").method_27692(class_124.field_1061), true);
            return class_1271.method_22431(stack);
        }

        if (!world.field_9236) {
            performIaidoStrike(world, user, stack);
            user.method_7357().method_7906(this, IAIDO_COOLDOWN);
        }

        return class_1271.method_22427(stack);
    }

    /**
     * Damage is attackDamage plus 3 when charged; for example 6.0 becomes 9.0.
     */
    private void performIaidoStrike(class_1937 world, class_1657 player, class_1799 stack) {
        boolean isCharged = isCharged(stack);
        float damage = this.attackDamage + (isCharged ? CHARGED_DAMAGE_BONUS : 0);

        if (world instanceof class_3218 serverWorld) {
            class_243 lookVec = player.method_5828(1.0f);
            // The cross product of the look vector with straight up gives a sideways unit vector,
            // and the five particles are spaced along it at offsets -0.5, -0.25, 0, 0.25 and 0.5.
            class_243 sideVec = lookVec.method_1036(new class_243(0, 1.0d, 0)).method_1029();
            class_243 particleStartPos = player.method_33571().method_1019(lookVec.method_1021(1.5d)).method_1031(0, -0.3d, 0);
            
            // Horizontal slash line of particles in front of the player
            for (int i = -2; i <= 2; i++) {
                class_243 pos = particleStartPos.method_1019(sideVec.method_1021(i * 0.25d));
                serverWorld.method_14199(class_2398.field_11227, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 0);
                if (isCharged) serverWorld.method_14199(class_2398.field_11215, pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.1d, 0.1d, 0.1d, 0.05d);
            }
        }

        // When no entity qualifies, the strike still clears the charge, costs durability and plays
        // its sound.
        class_1309 target = findTarget(player, 3.0);
        if (target != null) {
            target.method_5643(player.method_48923().method_48802(player), damage);
            if (isCharged)
                target.method_6092(new class_1293(class_1294.field_5909, 40, 0));
        }

        if (isCharged)
            setCharged(stack, false);

        // A charged strike costs 2 durability, an uncharged one 1.
        stack.method_7956(isCharged ? 2 : 1, player, e -> e.method_20235(class_1304.field_6173));
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 1.0f, 1.5f);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return super.method_7873(stack, target, attacker);
    }

    /**
     * Re-arms the charge on the server every inventory tick in which the item is off cooldown and
     * not yet charged. As a result, the bonus returns as soon as the 100-tick cooldown ends, even
     * when the katana is not selected.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        
        if (!world.field_9236 && entity instanceof class_1657 player) {
            if (!player.method_7357().method_7904(this) && !isCharged(stack)) {
                setCharged(stack, true);
                player.method_7353(class_2561.method_43471("item.thematic.katana.charged").method_27692(class_124.field_1075), true);
                if (world instanceof class_3218 serverWorld && selected) {
                    serverWorld.method_14199(class_2398.field_11207, player.method_23317(), player.method_23323(0.8d), player.method_23321(), 5, 0.2, 0.3, 0.2, 0.01);
                }
            }

            // Idle particles appear only while the item is selected and charged, on world ticks
            // divisible by 15.
            if (selected && isCharged(stack) && world.method_8510() % 15 == 0 && world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_22246,
                            player.method_23317() + (Thematic.random.nextDouble() - 0.5) * 0.5,
                            player.method_23323(0.5d + Thematic.random.nextDouble() * 0.5),
                            player.method_23321() + (Thematic.random.nextDouble() - 0.5) * 0.5, 1, 0,0,0,0);
            }
        }
    }
    
    private boolean isCharged(class_1799 stack) { return stack.method_7948().method_10577(NBT_CHARGED_KEY); }
    private void setCharged(class_1799 stack, boolean charged) { stack.method_7948().method_10556(NBT_CHARGED_KEY, charged); }

    
    /**
     * Searches a box grown by range horizontally and range/2 vertically around the player. It
     * keeps entities other than the player that pass method_5732 and method_6057. It returns the
     * one with the smallest method_5858 among those whose direction has a dot product above 0.707
     * with the look vector, or null.
     */
    private class_1309 findTarget(class_1657 player, double range) {
        class_1937 world = player.method_37908();
        class_243 eyePos = player.method_33571();

        List<class_1309> nearbyEntities = world.method_8390(class_1309.class, 
            player.method_5829().method_1009(range, range / 2, range),
            entity -> entity != player && entity.method_5732() && player.method_6057(entity));

        if (nearbyEntities.isEmpty()) return null;

        class_243 playerLookVec = player.method_5828(player.method_37908().method_39224());
        
        // Nearest entity within roughly 45 degrees of the look direction
        return nearbyEntities.stream()
                .filter(entity -> {
                    class_243 directionToEntity = entity.method_19538().method_1020(eyePos).method_1029();
                    double dotProduct = playerLookVec.method_1026(directionToEntity);
                    // 0.707 is about cos 45 degrees, so the cone is roughly 90 degrees wide in
                    // total.
                    return dotProduct > 0.707d;
                })
                .min(Comparator.comparingDouble(e -> e.method_5858(player)))
                .orElse(null);
    }

    /**
     * Runs instead of a strike while the cooldown is active, using fewer particles and a quieter,
     * lower-pitched sound than the strike.
     */
    private void performSheathAnimation(class_1937 world, class_1657 player) {
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11251,
                    player.method_23317(), player.method_23323(0.5d), player.method_23321(),
                    3, 0.1, 0.1, 0.1, 0.02);
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 0.3f, 0.7f);
    }
}

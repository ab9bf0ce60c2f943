/*
 * A blunt construct glove that builds a combo counter stored in the stack's NBT under "Combo" and
 * "LastComboTime". Each hit by a class_1657 raises the counter up to MAX_COMBO, applies effects to
 * the target that grow with each combo step, and gives the attacker a short effect. Server
 * inventory ticks clear the counter once COMBO_DURATION_TICKS pass without a hit. Using the glove
 * with a combo of 3 or more spends the combo on an uppercut against the nearest living entity in
 * front within 3 blocks and starts a 200-tick cooldown; lower combos only give feedback. The
 * uppercut's damage and launch height grow with the combo spent.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public class BoxingGloveItem extends BluntConstructItem {

    // Combo settings
    private static final int MAX_COMBO = 5;
    /**
     * A combo expires once more than 60 ticks have passed since LastComboTime.
     */
    private static final int COMBO_DURATION_TICKS = 60;
    private static final int UPPERCUT_COOLDOWN_TICKS = 200;
    /**
     * Uppercut damage is 8 + 2 × combo: 14 at combo 3 and 18 at combo 5.
     */
    private static final float UPPERCUT_BASE_DAMAGE = 8.0f;
    /**
     * Vertical launch is 0.8 + 0.1 × combo: 1.1 at combo 3 and 1.3 at combo 5.
     */
    private static final float UPPERCUT_VERTICAL_LAUNCH_BASE = 0.8f;
    private static final float UPPERCUT_VERTICAL_LAUNCH_PER_COMBO = 0.1f;
    private static final float UPPERCUT_DAMAGE_PER_COMBO = 2.0f;
    private static final float PLAYER_SPEED_BOOST_PER_COMBO = 0.05f;

    public BoxingGloveItem(
            FabricItemSettings settings, class_2960 id,
            int powerCost, int maxDurability,
            float attackDamage, float attackSpeed, float knockback
    ) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // While the item is cooling down, use fails on both sides and only the client plays a
        // sound.
        if(user.method_7357().method_7904(this)) {
            if (world.field_9236) {
                user.method_5783(class_3417.field_14983, 0.5F, 0.8F);
            }
            return class_1271.method_22431(stack);
        }
        int currentCombo = getCurrentCombo(stack);

        // Uppercut
        if (currentCombo >= 3) {
            if (!world.field_9236) {
                performUppercut(world, user, stack, currentCombo);
            }
            resetCombo(stack);
            user.method_7357().method_7906(this, UPPERCUT_COOLDOWN_TICKS);
            return class_1271.method_22427(stack);
        }

        if (world.field_9236) {
            user.method_5783(class_3417.field_14625, 0.5f, 1.2f);
        }
        if (!world.field_9236) {
            // The message is sent only from the server, so it appears once.
            user.method_7353(class_2561.method_43470("Combo too low for Uppercut! (" + currentCombo + "/3 min)"), true);
        }
        return class_1271.method_22431(stack);
    }

    private void performUppercut(class_1937 world, class_1657 player, class_1799 stack, int combo) {
        float damage = UPPERCUT_BASE_DAMAGE + (combo * UPPERCUT_DAMAGE_PER_COMBO);

        class_1297 closestEntity = null;
        // Starting the minimum at 9.0 (3 squared) means only entities closer than 3 blocks can be
        // chosen, which matches the aoeTargets radius.
        double minDistanceSq = 9.0;
        for (class_1297 entity : AbilityUtils.aoeTargets(player, 3.0)) {
            if (entity instanceof class_1309 && entity.method_5805() && entity != player) {
                class_243 toEntity = entity.method_19538().method_1020(player.method_19538()).method_1029();
                class_243 lookVec = player.method_5663();
                // A dot product above 0.7 keeps only targets in a forward cone, about 45 degrees
                // either side if the look vector has unit length.
                if (toEntity.method_1026(lookVec) > 0.7) {
                    double distanceSq = entity.method_5858(player);
                    if (distanceSq < minDistanceSq) {
                        minDistanceSq = distanceSq;
                        closestEntity = entity;
                    }
                }
            }
        }

        if (closestEntity instanceof class_1309 target) {
            class_243 lookVec = player.method_5828(1.0f);
            // The push is 0.3 of the look direction horizontally plus the combo-based lift; for
            // example, combo 3 gives (0.3·x, 1.1, 0.3·z), which is combined with the target's
            // current velocity.
            class_243 launchDir = new class_243(lookVec.field_1352 * 0.3, UPPERCUT_VERTICAL_LAUNCH_BASE + (combo * UPPERCUT_VERTICAL_LAUNCH_PER_COMBO), lookVec.field_1350 * 0.3);

            target.method_5643(player.method_48923().method_48802(player), damage);
            target.method_18799(target.method_18798().method_1019(launchDir));
            target.field_6037 = true;
            target.method_6092(new class_1293(class_1294.field_5909, 40, 1));
            target.method_6092(new class_1293(class_1294.field_5911, 60, 0));

            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.5, 0.5, 0.5, 0.2);
            }
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0f, 0.8f);
            // A landed uppercut costs 2 durability; a miss costs none.
            stack.method_7956(2, player, p -> p.method_20236(player.method_6058()));
            player.method_7353(class_2561.method_43470("Uppercut! (" + combo + "x Combo)"), true);

        } else {
            // On a miss there is only a sound, a single particle 1.5 blocks ahead of the eyes, and
            // a message.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.8f, 1.2f);
            if (world instanceof class_3218 serverWorld) {
                class_243 particlePos = player.method_33571().method_1019(player.method_5828(1.0f).method_1021(1.5));
                serverWorld.method_14199(class_2398.field_11227, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0);
            }
            player.method_7353(class_2561.method_43470("Uppercut missed!"), true);
        }
    }



    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player && target != null) {
            class_1937 world = attacker.method_37908();

            // Increment combo first
            incrementCombo(stack, world);
            // Because the counter is incremented before it is read, the first hit already counts
            // as combo 1 and its effects apply at once.
            int currentCombo = getCurrentCombo(stack);

            // Apply status effects based on current combo
            applyComboEffectsToTarget(target, attacker, currentCombo);

            // Apply speed boost to player
            applySpeedBoostToAttacker(player, currentCombo);

            // Visual Feedback
            if (world instanceof class_3218 serverWorld) {
                // The particle count is 5 + 3 per combo step, capped at 20: 8 at combo 1 and 20 at
                // combo 5.
                int particleCount = Math.min(5 + currentCombo * 3, 20);
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.5), target.method_23321(), particleCount, 0.4, 0.4, 0.4, 0.1);
            }

            // The pitch runs from 0.9 at combo 1 to 1.3 at combo 5; the clamp keeps it within 0.8
            // to 1.5.
            float pitch = 0.8f + (currentCombo * 0.1f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14625, class_3419.field_15248, 0.8f, class_3532.method_15363(pitch, 0.8f, 1.5f));
        }

        return super.method_7873(stack, target, attacker);
    }

    private void applyComboEffectsToTarget(class_1309 target, class_1309 attacker, int combo) {
        // The thresholds add up, so combo 1 applies one effect and combo 4 or more applies all
        // four; the first lasts 20 + 10 ticks for each step past 1, reaching 60 ticks at combo 5.
        if (combo >= 1) {
            target.method_37222(new class_1293(class_1294.field_5909, 20 + ((combo - 1) * 10), 1 ),attacker);
        }
        if (combo >= 2) {
            target.method_37222(new class_1293(class_1294.field_5901, 30, 0 ),attacker);
        }
        if (combo >= 3) {
            target.method_37222(new class_1293(class_1294.field_5911, 40, 0 ),attacker);
        }
        if (combo >= 4) {
            target.method_37222(new class_1293(class_1294.field_5916, 60, 0 ),attacker);
        }
    }

    private void applySpeedBoostToAttacker(class_1657 player, int combo) {
        if (combo > 0) {
            // The amplifier is floor(combo × 0.05); at most 5 × 0.05 = 0.25, so it is 0 for every
            // combo up to MAX_COMBO, and each hit reapplies the 40-tick effect.
            float speedBoostValue = combo * PLAYER_SPEED_BOOST_PER_COMBO;
            int speedAmplifier = (int) Math.floor(speedBoostValue);
            player.method_6092(new class_1293(class_1294.field_5904, 40, speedAmplifier, true, false, true)); // 2 second duration, refreshed
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        // Expiry and particles run only on the server, which keeps the counter's NBT in step.
        if (world.field_9236) return;

        class_2487 nbt = stack.method_7948();
        int currentCombo = nbt.method_10550("Combo");
        long lastComboTime = nbt.method_10537("LastComboTime");

        // Check if combo should reset (no hits for a while)
        if (currentCombo > 0 && world.method_8510() - lastComboTime > COMBO_DURATION_TICKS) {
            nbt.method_10569("Combo", 0);
            if (selected && entity instanceof class_1657 player) {
                player.method_7353(class_2561.method_43470("Combo Reset!"), true); // Action bar
            }
        }

        // Passive particle effect for high combos
        if (selected && entity instanceof class_1657 player) {
            // Fires once every 20 ticks of world time, with combo − 2 particles: 1 at combo 3 and
            // 3 at combo 5.
            if (currentCombo >= 3 && world.method_8510() % 20 == 0 && world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11240, player.method_23317(), player.method_23323(0.8), player.method_23321(), currentCombo - 2, 0.2, 0.3, 0.2, 0.01);
            }
        }
    }

    // --- Helper Methods ---

    private int getCurrentCombo(class_1799 stack) {
        // Reads the same "Combo" key that incrementCombo, resetCombo and method_7888 write.
        return stack.method_7948().method_10550("Combo");
    }

    private void incrementCombo(class_1799 stack, class_1937 world) {
        class_2487 nbt = stack.method_7948();
        int currentCombo = nbt.method_10550("Combo");
        // The counter is capped at MAX_COMBO, but LastComboTime is refreshed on every hit, so
        // continued hits keep a full combo from expiring.
        int newCombo = Math.min(currentCombo + 1, MAX_COMBO);
        nbt.method_10569("Combo", newCombo);
        nbt.method_10544("LastComboTime", world.method_8510());
    }

    private void resetCombo(class_1799 stack) {
        stack.method_7948().method_10569("Combo", 0);
    }

    @Override
    public class_3414 getSoundEvent() {
        return class_3417.field_14625;

    }
}

package bond.thematic.api.registries.item;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

public class ItemTaser extends class_1792 {
    private static final double TASER_RANGE = 8.0D;
    private static final int STUN_DURATION = 60;

    public ItemTaser(class_1792.class_1793 settings) {
        // method_7889(1) is applied to the passed settings before super. Every construction adds
        // this item to ItemRegistry.gadgets.
        super(settings.method_7889(1));
        ItemRegistry.gadgets.add(this);
    }

    public static class_1309 findTarget(class_1309 user, double range) {
        class_243 eyePos = user.method_33571();
        class_243 look = user.method_5720().method_1021(range);
        // The search box is the user's box stretched along the look vector and grown by 1.0 on
        // every side.
        class_238 box = user.method_5829().method_18804(look).method_1014(1.0);
        class_3966 hit = class_1675.method_18075(user, eyePos, eyePos.method_1019(look), box,
                entity -> entity instanceof class_1309 && entity != user && !entity.method_7325() && entity.method_5863(), range * range);
        // Both thematic$canHit and method_6057 must pass; otherwise the hit is discarded and null
        // is returned.
        if (hit != null && hit.method_17782() instanceof class_1309 target && user.thematic$canHit(target) && user.method_6057(target))
            return target;
        return null;
    }

    public static void shock(class_1309 user, class_1309 target, int duration) {
        target.method_37222(new class_1293(ThematicStatusEffects.STUN, duration, 0), user);
        target.method_37222(new class_1293(ThematicStatusEffects.SHOCK, duration, 0), user);
        target.method_5643(target.method_48923().method_48812(user), 2.0f);
        if (target.method_37908() instanceof class_3218 serverWorld) {
            class_243 from = user.method_33571();
            class_243 to = target.method_19538().method_1031(0, target.method_17682() / 2, 0);
            // Points run from i = 0 to 10 inclusive, 11 in all, covering both ends. At 2 particles
            // each that gives 22. The end point is the target's mid-height.
            for (int i = 0; i <= 10; i++) {
                class_243 point = from.method_35590(to, i / 10.0);
                serverWorld.method_14199(class_2398.field_29644, point.field_1352, point.field_1351, point.field_1350, 2, 0.05, 0.05, 0.05, 0.0);
            }
            serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14896, class_3419.field_15248, 0.5f, 2.0f);
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // Targeting and effects run only where method_8608() is false. The other side just returns
        // the stack.
        if (world.method_8608())
            return class_1271.method_22430(itemStack);

        class_1309 target = findTarget(user, TASER_RANGE);
        // A miss leaves the stack and the deploy_taser ability untouched.
        if (target == null)
            return class_1271.method_22430(itemStack);

        shock(user, target, STUN_DURATION);

        ThematicAbility deployTaser = ThematicHelper.getAbility(user, "deploy_taser");
        if (deployTaser != null) {
            deployTaser.setActive(user, deployTaser.cooldown(user), false);
            deployTaser.toggleOffEvent(user);
        }
        // The taser is consumed on every hit, after deploy_taser has been set with its own
        // cooldown and toggled off.
        itemStack.method_7939(0);
        return class_1271.method_29237(itemStack, false);
    }
}

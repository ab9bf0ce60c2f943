/*
 * Scales and detects gun damage: both methods test whether the source's method_5526 result is a
 * class_1657 holding a GunItem in slot class_1304.field_6173, and adjustDamage then multiplies by
 * the world's double game rule AbilityRegistry.GUN_MODIFIER.
 */
package bond.thematic.api.compat.pointblank;

import bond.thematic.mod.abilities.AbilityRegistry;

import com.vicmatskiv.pointblank.item.GunItem;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1657;

public class PointBlankServerCompat {

    public static void init() {}

    public static float adjustDamage(class_1282 source, float amount) {
        if(source.method_5526() != null && source.method_5526() instanceof class_1657 playerEntity && (Object)playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem) {
            // The rule's double is cast to float before multiplying, so amount 10 with the rule at
            // 1.5 returns 15, and a rule of 0 cancels the damage.
            amount *= (float) ((DoubleRule) (Object)((Object)playerEntity.method_37908().method_8450().method_20746(AbilityRegistry.GUN_MODIFIER))).get();
        }
        return amount;
    }

    public static boolean isPointBlank(class_1282 source) {
        return source.method_5526() != null && source.method_5526() instanceof class_1657 playerEntity && (Object)playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem;
    }
}

/*
 * Hood toggle that, for server players only, starts the toggle_hood animation and an 8-tick status
 * effect at amplifier 100 at once, then delays the base toggle on or off. Any other living entity
 * gets neither the animation nor the base toggle.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class ToggleHoodAbility extends ToggleBoneAbility {
    public ToggleHoodAbility(String abilityId, IAbilityLike.AbilityType type, String[] activeBones, String[] disabledBones) {
        super(abilityId, type, activeBones, disabledBones);
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        if (livingEntity instanceof class_3222 serverPlayerEntity) {
            AbilityUtils.triggerAnimation(serverPlayerEntity, "toggle_hood");
            livingEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, 8, 100));
            // TickableTimer's millisecond conversion divides by 50 and floors, so 730 ms here
            // becomes 14 ticks and the 250 ms used for toggling off becomes 5 ticks.
            scheduleTaskMilliseconds("toggle_on", 730, server -> {
                super.toggleOnEvent(livingEntity);
            });
        }
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        if (livingEntity instanceof class_3222 serverPlayerEntity) {
            AbilityUtils.triggerAnimation(serverPlayerEntity, "toggle_hood");
            livingEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, 8, 100));
            scheduleTaskMilliseconds("toggle_off", 250, server -> {
                super.toggleOffEvent(livingEntity);
            });
        }
    }
}

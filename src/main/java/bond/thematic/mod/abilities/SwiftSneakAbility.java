/*
 * A passive ability that adds a speed modifier while an entity that has this ability is sneaking,
 * and removes it otherwise. It hooks into terrain speed checks through the EventBus listener
 * registered in the constructor. A fixed UUID lets each check find its own modifier on the
 * attribute, so the bonus is added once rather than stacked.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.util.ThematicHelper;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2338;

public class SwiftSneakAbility extends ThematicAbility implements LivingEntityEvents.TerrainSpeedCallback {
    /**
     * A stable identity for the boost on the attribute, used for lookup, removal and the add-once
     * check.
     */
    public static final UUID SWIFT_SNEAK_BOOST_ID = UUID.fromString("4c1b5a3e-2f0d-4a6e-9d1c-7b8e5f3a2c91");

    public SwiftSneakAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
        // Every constructed instance registers itself, so building the ability twice would
        // register two listeners.
        EventBus.registerTerrainSpeedListener(this);
    }

    @Override
    public void onTerrainSpeedCheck(class_1309 entity, class_2338 pos, class_1324 speedAttribute) {
        boolean sneaking = entity.method_5715() && ThematicHelper.getAbility(entity, getId()) instanceof SwiftSneakAbility;
        class_1322 current = speedAttribute.method_6199(SWIFT_SNEAK_BOOST_ID);
        if (!sneaking) {
            // Removal happens only if the boost is present, so the speed of entities that never
            // sneak is left alone.
            if (current != null) speedAttribute.method_6200(SWIFT_SNEAK_BOOST_ID);
            return;
        }

        // The boost is only added when absent, so later checks leave it unchanged; a level change
        // takes effect only after the boost is removed when sneaking stops.
        if (current == null && ThematicHelper.getAbility(entity, getId()) instanceof SwiftSneakAbility swiftSneak) {
            // The level is clamped to at least 1: level 0 gives 0.5, and level 3 gives 0.5 × 3 =
            // 1.5.
            int level = Math.max(1, swiftSneak.options().level());
            speedAttribute.method_26835(new class_1322(SWIFT_SNEAK_BOOST_ID, "Swift sneak boost", 0.5F * level, class_1322.class_1323.field_6331));
        }
    }
}

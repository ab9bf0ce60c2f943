/*
 * Passive ability that raises an entity's speed attribute while the block at the checked position
 * is in the class_3481.field_23063 tag. Each instance registers itself as a terrain speed listener
 * when it is constructed. On a check, it finds the entity's "soul_speed" ability, removes any
 * modifier under the fixed UUID and adds a fresh one scaled by that ability's level.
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
import net.minecraft.class_3481;

public class SoulSpeedAbility extends ThematicAbility implements LivingEntityEvents.TerrainSpeedCallback {
    public static final UUID SOUL_SPEED_BOOST_ID = UUID.fromString("87f46a96-686f-4796-b035-22e16ee9e038");

    public SoulSpeedAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
        EventBus.registerTerrainSpeedListener(this);
    }
    @Override
    public void onTerrainSpeedCheck(class_1309 entity, class_2338 pos, class_1324 speedAttribute) {
        if (isOnSoulSpeedBlock(entity, pos)) {
            if(ThematicHelper.getAbility(entity, "soul_speed") instanceof SoulSpeedAbility soulSpeedAbility) {
                // Example: level 2 gives 0.03 × (1 + 2 × 0.35) = 0.051.
                int bonus = soulSpeedAbility.options().level();
                // Removing first means only one modifier sits under this UUID, and lets the amount
                // follow changes to the level.
                if (speedAttribute.method_6199(SOUL_SPEED_BOOST_ID) != null)
                    speedAttribute.method_6200(SOUL_SPEED_BOOST_ID);
                speedAttribute.method_26835(new class_1322(SOUL_SPEED_BOOST_ID, "Soul speed boost", 0.03F * (1.0F + (float) bonus * 0.35F), class_1322.class_1323.field_6328));
            }
        }
    }

    private boolean isOnSoulSpeedBlock(class_1309 entity, class_2338 pos) {
        return entity.method_37908().method_8320(pos).method_26164(class_3481.field_23063);
    }
}

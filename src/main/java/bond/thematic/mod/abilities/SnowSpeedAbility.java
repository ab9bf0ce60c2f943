package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.block.ThematicBlockTags;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2338;

public class SnowSpeedAbility extends ThematicAbility implements LivingEntityEvents.TerrainSpeedCallback {

    public SnowSpeedAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);

        // Each constructed instance registers itself as a terrain-speed listener.
        EventBus.registerTerrainSpeedListener(this);
    }

    @Override
    public void onTerrainSpeedCheck(class_1309 entity, class_2338 pos, class_1324 speedAttribute) {
        // This listener is called for any entity, so it first returns unless the block at the
        // position has the snow-speed tag.
        if(!this.isOnSnowBlock(entity, pos)) return;

        // The ability is looked up on the entity by the fixed id "snow_speed", so the wearer's own
        // level is used, and entities without it are left unchanged.
        if(!(ThematicHelper.getAbility(entity, "snow_speed") instanceof SnowSpeedAbility snowAbility)) return;
        int level = snowAbility.options().level();

        // Any existing SPEED modifier is removed first, since a second modifier with the same UUID
        // cannot be added.
        if (speedAttribute.method_6199(Stats.SPEED.getUUID()) != null) speedAttribute.method_6200(Stats.SPEED.getUUID());
        // The value is 0.15 × (1 + 0.35 × level): level 0 gives 0.15, and level 2 gives 0.15 × 1.7
        // = 0.255.
        speedAttribute.method_26835(new class_1322(Stats.SPEED.getUUID(), Stats.SPEED.getName(), 0.15F * (1 + (level * 0.35F)), class_1322.class_1323.field_6328));
    }

    private boolean isOnSnowBlock(class_1309 entity, class_2338 pos) {
        return entity.method_37908().method_8320(pos).method_26164(ThematicBlockTags.SNOW_SPEED_BLOCKS);
    }

}

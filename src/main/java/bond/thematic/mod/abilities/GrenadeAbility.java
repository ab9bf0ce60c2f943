/*
 * A press ability that throws a GrenadeAbstractEntity from the player on the server, once per
 * cooldown. onPress runs the parent's press first, then returns for client-side calls, and
 * executePress checks and resets the cooldown before spawning. canPress reports the same two
 * conditions, cooldown at zero or below and server side.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class GrenadeAbility extends ThematicAbility implements IPressableAbility {
    public GrenadeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;
        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Checked again here because onPress does not consult canPress; a positive cooldown ends
        // the call before the cooldown is reset.
        if (getCooldown(playerEntity) > 0) return;
        setCooldown(playerEntity, this.cooldown(playerEntity));
        GrenadeAbstractEntity teethEntity = new GrenadeAbstractEntity(playerEntity.method_37908(), playerEntity);
        teethEntity.method_7432(playerEntity);
        teethEntity.method_33574(playerEntity.method_33571());
        teethEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0f, 3.0f, 1.0f);
        // The entity is added to the world only after its owner, position and motion are set, so
        // it starts with them.
        playerEntity.method_37908().method_8649(teethEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

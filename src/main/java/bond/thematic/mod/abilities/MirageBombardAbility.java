/*
 * Pressing starts a timed active state, and while it lasts the tick handler periodically spawns a
 * mirage entity copying the player's pose, limb animation and position. The inherited
 * temporarilyActive helper runs on every tick, active or not.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.MirageBombardEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.NotNull;

public class MirageBombardAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * While active, spawns mirage copies of the player that mirror its pose and position.
     *
     * @param abilityId the identifier of the ability
     */
    public MirageBombardAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        // The active flag set here, lasting duration(playerEntity), is what drives mirage spawning
        // in onTick; no cooldown is set on press.
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    public void spawnMirage(class_1937 serverWorld, class_1657 playerEntity) {
        // copy the player's pose, limb animation and position onto the mirage
        MirageBombardEntity entityMirage = new MirageBombardEntity(serverWorld);
        entityMirage.setOwner(playerEntity);
        entityMirage.method_18380(playerEntity.method_18376());
        entityMirage.field_6252 = playerEntity.field_6252;
        entityMirage.field_6251 = playerEntity.field_6251;
        entityMirage.field_6279 = playerEntity.field_6279;
        entityMirage.field_6229 = playerEntity.field_6229;
        entityMirage.method_5641(playerEntity.field_6014, playerEntity.field_6036, playerEntity.field_5969, playerEntity.field_6283, playerEntity.field_6004);
        entityMirage.field_6241 = playerEntity.field_6241;

        // The mirage joins whichever world is passed in; onTick passes the player's own world.
        serverWorld.method_8649(entityMirage);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Spawns only on ticks where the cooldown is a multiple of 7, 0 included, e.g. 14 and
            // 7 but not 13; if the cooldown stays 0 through the active window, a mirage spawns
            // every tick.
            if (getCooldown(playerEntity) % 7 == 0) {
                spawnMirage(playerEntity.method_37908(), playerEntity);
            }
        }
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Refused on the client and while any cooldown remains.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

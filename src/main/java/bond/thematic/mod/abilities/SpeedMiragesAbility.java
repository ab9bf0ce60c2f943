/*
 * Pressing the key on the server while off cooldown marks the ability active for its duration,
 * raises a vibrating flag with an end tick 50 ticks ahead, and spawns two mirage entities, one on
 * each side of the player. Each tick clears the flag once world time reaches that end tick.
 * blockMovement and the static isVibrating report the flag only while the ability is also still
 * active. The damage listener registered in the constructor answers with the ability's active
 * state for the damaged entity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.MirageWithAIEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows the user to press the keybinding to create copies of themselves which vibrate for a short time.
 */
public class SpeedMiragesAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, IPressableAbility, ITickableAbility {
    public static final String VIBRATING_KEY = "isVibrating";
    public static final String VIBRATION_END_TIME_KEY = "vibrationEndTime";
    /**
     * Ticks added to the current world time, so a press at time 1000 stores 1050 as the end time.
     */
    private static final int VIBRATION_DURATION = 50;

    public SpeedMiragesAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // Registers this instance so that onDamage receives damage events.
        EventBus.registerDamageListener(this);
    }

    public static boolean isVibrating(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return false;
        // Checks the literal id "speed_mirages" rather than getId(), so this only matches when the
        // ability was built with that id.
        return (AbilityUtils.isActive(livingEntity, "speed_mirages") && AbilityUtils.getBoolean(livingEntity, VIBRATING_KEY));
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().method_8608()) return;
        if (getCooldown(playerEntity) > 0) return;
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        AbilityUtils.storeBoolean(playerEntity, VIBRATING_KEY, true);
        // The end tick is stored as an int and is compared against world time in onTick.
        AbilityUtils.storeInteger(playerEntity, VIBRATION_END_TIME_KEY, (int) playerEntity.method_37908().method_8510() + VIBRATION_DURATION);

        // Index 0 and index 1 give one mirage on each side.
        for (int i = 0; i < 2; i++) {
            spawnMirage(playerEntity.method_37908(), playerEntity, i);
        }
    }

    /**
     * Spawns a copy of the player on one side of them; the side is chosen by the index.
     */
    public void spawnMirage(class_1937 world, class_1657 playerEntity, int index) {
        MirageWithAIEntity entityMirage = new MirageWithAIEntity(world, index);
        entityMirage.setOwner(playerEntity);
        // Copies state from the player onto the mirage before it is placed.
        entityMirage.method_18380(playerEntity.method_18376());
        entityMirage.field_6252 = playerEntity.field_6252;
        entityMirage.field_6251 = playerEntity.field_6251;
        entityMirage.field_6279 = playerEntity.field_6279;
        entityMirage.field_6229 = playerEntity.field_6229;

        double lineOffset = 1.5;
        double sideOffset = index == 0 ? -lineOffset : lineOffset;
        // Crossing the look direction with the up vector and normalizing gives a unit vector at
        // right angles to the view in the horizontal plane; index 0 goes 1.5 blocks one way and
        // index 1 goes 1.5 blocks the other way.
        class_243 sideVec = playerEntity.method_5828(1.0F).method_1036(new class_243(0, 1, 0)).method_1029();
        double spawnX = playerEntity.method_23317() + sideVec.field_1352 * sideOffset;
        double spawnZ = playerEntity.method_23321() + sideVec.field_1350 * sideOffset;

        class_2338 groundPos = new class_2338((int) spawnX, (int) playerEntity.method_23318(), (int) spawnZ);
        if (Math.abs(groundPos.method_10264() - playerEntity.method_23318()) > 5) {
            groundPos = playerEntity.method_24515();
        }
        // Centres the mirage on the block with +0.5 and gives it the player's body yaw and pitch.
        entityMirage.method_5641(groundPos.method_10263() + 0.5, groundPos.method_10264(), groundPos.method_10260() + 0.5, playerEntity.field_6283, playerEntity.method_36455());

        entityMirage.field_6241 = playerEntity.field_6241;

        world.method_8649(entityMirage);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // Works only while the ability is both active and vibrating; with an end time of 1050 the
        // flag clears on the first tick at or past 1050, while the active state continues for the
        // full duration.
        if (AbilityUtils.isActive(playerEntity, getId()) && AbilityUtils.getBoolean(playerEntity, VIBRATING_KEY)) {
            int vibrationEndTime = AbilityUtils.getInteger(playerEntity, VIBRATION_END_TIME_KEY);
            if (playerEntity.method_37908().method_8510() >= vibrationEndTime) {
                AbilityUtils.storeBoolean(playerEntity, VIBRATING_KEY, false);
            }
        }
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // Movement is blocked only during the 50-tick vibration window, not for the whole active
        // duration.
        return isVibrating(livingEntity);
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        // Returns the active state whatever the source or amount is.
        return AbilityUtils.isActive(entity, getId());
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Mirrors the guards in onPress: no cooldown left and not on the client.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

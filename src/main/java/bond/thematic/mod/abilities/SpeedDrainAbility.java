/*
 * Targeted drain ability. On a press where field_9236 is false and the cooldown is zero, it picks
 * the nearest non-player living entity near the user, stores that entity's id under
 * TARGET_ENTITY_ID_KEY and marks the ability active for duration(player). With no target it sets a
 * 20 cooldown instead. While active, tick resolves the stored id each time, adds the speed
 * modifier once, refreshes an effect and draws a particle line; once inactive, tick removes the
 * modifier from whatever the stored id resolves to.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpeedDrainAbility extends ThematicAbility {
    private static final String TARGET_ENTITY_ID_KEY = "targetEntityId";
    /**
     * A fixed id lets tick detect that the modifier is already present, skip adding it again, and
     * later remove that same modifier.
     */
    private static final UUID SPEED_DRAIN_UUID = UUID.fromString("49455A49-7EC5-456D-B90F-222222222222");

    public SpeedDrainAbility(@NotNull String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }
    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) {return;}
        // super.press runs before the world and cooldown checks below.
        super.press(playerEntity, armorStack);
        class_1937 world = playerEntity.method_37908();

        if (world == null || world.field_9236) return;

        int cooldown = getCooldown(playerEntity);
        if (cooldown > 0) return;

        class_1309 target = findTarget(playerEntity);
        if (target != null) {
            AbilityUtils.storeInteger(playerEntity, TARGET_ENTITY_ID_KEY, target.method_5628());
            AbilityUtils.setActive(playerEntity, this.getId(),duration(playerEntity), true); // used as a flag that the drain is in progress
        } else setCooldown(playerEntity, 20);
    }

    @Nullable
    private class_1309 findTarget(@NotNull class_1657 playerEntity) {
        // The search box is the player's box grown by 15 on every side, so its corners reach
        // further than 15, and the filter leaves out every class_1657, the user included.
        double range = 15.0;
        List<class_1309> entities = playerEntity.method_37908().method_8390(class_1309.class, playerEntity.method_5829().method_1014(range), entity -> !(entity instanceof class_1657));
        class_1309 closestTarget = null;
        double minDistance = Double.MAX_VALUE;

        for (class_1309 entity : entities) {
            double distance = playerEntity.method_5739(entity);
            // A strict < keeps the first of equally distant entities in list order; an empty list
            // leaves the result null.
            if (distance < minDistance) {
                minDistance = distance;
                closestTarget = entity;
            }
        }

        return closestTarget;
    }

    @Override
    public void tick(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if(playerEntity == null || armorStack == null) {return;}
        if (AbilityUtils.isActive(playerEntity, this.getId())) {
            class_1937 world = playerEntity.method_37908();
            if(world == null) return;

            if (!world.field_9236) {
                // Uses the id stored at press time; if it no longer resolves, or method_31481 is
                // true for the entity, the drain ends early.
                int targetEntityId = AbilityUtils.getInteger(playerEntity, TARGET_ENTITY_ID_KEY);
                class_1309 target = (class_1309) world.method_8469(targetEntityId);

                if (target == null || target.method_31481()) {
                    // Clears the active flag with duration 0, so later ticks take the else branch.
                    AbilityUtils.setActive(playerEntity, this.getId(), 0, false);
                    class_1309 oldTarget = (class_1309) playerEntity.method_37908().method_8469(targetEntityId);
                    if (oldTarget != null) {
                        class_1324 speedAttribute = oldTarget.method_5996(class_5134.field_23719);
                        if (speedAttribute != null && speedAttribute.method_6199(SPEED_DRAIN_UUID) != null) {
                            speedAttribute.method_6202(speedAttribute.method_6199(SPEED_DRAIN_UUID));
                        }
                    }
                    return;
                }

                class_1324 speedAttribute = target.method_5996(class_5134.field_23719);
                // The modifier is added only when absent, so its amount is computed once from
                // method_6201 at that moment. Example: 0.1 gives an amount of −0.1 + 0.01 = −0.09.
                if (speedAttribute != null && speedAttribute.method_6199(SPEED_DRAIN_UUID) == null) {
                    double currentSpeed = speedAttribute.method_6201();
                    double drainedSpeed = currentSpeed * 0.1;

                    class_1322 modifier = new class_1322(SPEED_DRAIN_UUID, "Speed Drain", -currentSpeed + drainedSpeed, class_1322.class_1323.field_6328);
                    speedAttribute.method_26835(modifier);
                }

                // Refreshed on every active tick with 20 and 0.
                target.method_6092(new class_1293(class_1294.field_5920, 20, 0));
                spawnParticles(playerEntity, target);
            }
        } else {
            // Runs on every inactive tick on both sides, resolving the last stored id again and
            // removing the modifier if it is still there.
            int targetEntityId = AbilityUtils.getInteger(playerEntity, TARGET_ENTITY_ID_KEY);
            class_1309 target = (class_1309) playerEntity.method_37908().method_8469(targetEntityId);
            if(target != null) {
                class_1324 speedAttribute = target.method_5996(class_5134.field_23719);
                if (speedAttribute != null && speedAttribute.method_6199(SPEED_DRAIN_UUID) != null) {
                    speedAttribute.method_6202(speedAttribute.method_6199(SPEED_DRAIN_UUID));
                }
            }
        }
        // Reached on both branches unless one of the early returns fires first.
        temporarilyActive(playerEntity, this);
    }

    private void spawnParticles(@NotNull class_1657 player, @NotNull class_1309 target) {
        class_1937 world = player.method_37908();
        // Returns when field_9236 is set; otherwise the world is cast to class_3218 to use
        // method_14199.
        if (world.field_9236) return;

        class_243 playerPos = player.method_33571();
        class_243 targetPos = target.method_33571();
        class_243 direction = targetPos.method_1020(playerPos).method_1029();

        for (int i = 0; i < 5; i++) {
            // Five points at progress 0, 0.25, 0.5, 0.75 and 1 run from the player's method_33571
            // point to the target's; for example, a gap of 8 places one every 2 blocks.
            double progress = i / 4.0;
            class_243 particlePos = playerPos.method_1019(direction.method_1021(playerPos.method_1022(targetPos) * progress));

            ((class_3218) world).method_14199(
                    class_2398.field_22246,
                    particlePos.method_10216(),
                    particlePos.method_10214(),
                    particlePos.method_10215(),
                    1,
                    0.1, 0.1, 0.1,
                    0.0
            );
        }
    }
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.UTILITY, 90);
        stats.put(Stats.UTILITY, 80);
        return stats;
    }

    @Nullable
    @Override
    public DefaultOptions getDefaultData() {
        // Fallback values; the no-target path in press sets a cooldown of 20 directly instead.
        return new DefaultOptions.Builder()
                .cooldown(30)
                .duration(5)
                .build();
    }
}

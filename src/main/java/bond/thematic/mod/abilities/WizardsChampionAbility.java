/*
 * Grants a timed burst: a press rolls three distinct buff kinds, records them as a bitmask,
 * applies them to the player or to entities within range, and strikes lightning around the player.
 * press runs this whole sequence only when getCooldown is zero or less, and marks the ability
 * active for duration ticks as its last step. tick then adds three lightning strikes on every call
 * while that active flag holds. Buff selection and strike offsets both draw from the shared
 * Thematic.random.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningStunEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WizardsChampionAbility extends ThematicAbility {

    private static final String ACTIVE_BUFFS_KEY = "activeBuffs";

    public WizardsChampionAbility(@NotNull String abilityId, IAbilityLike.AbilityType type) {

        super(abilityId, type);
    }

    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {

        // Both arguments are required, and the check comes before super.press, so the base class
        // is never reached with a null player or stack.
        if (playerEntity == null || armorStack == null) return;

        super.press(playerEntity, armorStack);

        // The storm needs a class_3218 world; for any other world type the press ends here, after
        // super.press has already run.
        if (!(playerEntity.method_37908() instanceof class_3218 world)) return;

        // Buffs, storm and activation happen only when getCooldown is zero or below; otherwise the
        // press does nothing beyond super.press.
        if (getCooldown(playerEntity) <= 0) {

            // Pick 3 random buffs
            List<BuffType> selectedBuffs = selectRandomBuffs();
            // The mask is stored before the buffs are applied; with the enum order as declared,
            // picking WISDOM, POWER and SPEED stores 1 + 8 + 16 = 25.
            storeActiveBuffs(playerEntity, selectedBuffs);

            // Apply buffs
            applyBuffs(playerEntity, selectedBuffs);

            // Trigger mini storm
            triggerMiniStorm(playerEntity, world);

            // Mark as active
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void tick(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;

        // While active, generate ongoing mini storms
        if (AbilityUtils.isActive(playerEntity, getId()) && playerEntity.method_37908() instanceof class_3218 world) {
            // This runs on every tick call while active, adding three strikes within 15 units each
            // time, so 100 calls while active add 300 strikes on top of the initial eight.
            triggerMiniStormTick(playerEntity, world);
        }
        temporarilyActive(playerEntity, this);
    }

    /**
     * Selects 3 random buffs from the available enum.
     */
    @NotNull
    private List<BuffType> selectRandomBuffs() {
        // A fresh copy is made on each call, so shuffling never reorders anything another caller
        // holds.
        List<BuffType> allBuffs = new ArrayList<>(Arrays.asList(BuffType.values()));
        Collections.shuffle(allBuffs, Thematic.random);
        // The result is a view of the shuffled list holding three distinct values; it needs at
        // least three enum constants, and with six there are 20 possible sets.
        return allBuffs.subList(0, 3); // Select first 3 after shuffle
    }

    /**
     * Stores the selected buffs as a bitmask.
     */
    private void storeActiveBuffs(@NotNull class_1657 playerEntity, @NotNull List<BuffType> buffs) {
        int buffMask = 0;
        for (BuffType buff : buffs) {
            // Each buff sets the bit at its ordinal, so the six constants use bits 0 to 5 and a
            // repeated buff would leave the mask unchanged.
            buffMask |= (1 << buff.ordinal());
        }
        AbilityUtils.storeInteger(playerEntity, ACTIVE_BUFFS_KEY, buffMask);
    }

    /**
     * Applies each selected buff to the player or to the nearby targets.
     */
    private void applyBuffs(@NotNull class_1657 playerEntity, @NotNull List<BuffType> buffs) {
        int duration = duration(playerEntity);
        // Targets are gathered once and shared by WISDOM and POWER; if none are in range, those
        // two buffs have no effect while the player-side buffs still apply.
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

        for (BuffType buff : buffs) {
            switch (buff) {
                case WISDOM:
                    for (class_1309 target : targets) {
                        target.method_6092(new class_1293(ThematicStatusEffects.field_5912, duration, 0, false, false));
                        // The second effect lasts half as long using integer division, so a
                        // 201-tick duration gives 100.
                        target.method_6092(new class_1293(ThematicStatusEffects.FLASHED, duration / 2, 0, false, false));
                    }
                    break;
                case STRENGTH:
                    // Player buffs last the full duration with high amplifiers (10 here, 15 for
                    // speed, 10 and 3 for courage), and every effect built here passes the same
                    // two false flags.
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, duration, 10, false, false));
                    break;
                case STAMINA:
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5917, duration, 10, false, false));
                    break;
                case POWER:
                    for (class_1309 target : targets)
                        target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, duration / 2, 0, false, false));
                    break;
                case SPEED:
                    playerEntity.method_6092(new class_1293(class_1294.field_5904, duration, 15, false, false));
                    break;
                case COURAGE:
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, duration, 10, false, false));
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5898, duration, 3, false, false));
                    break;
            }
        }
    }

    /**
     * Initial wave of lightning bolts + rain/thunder start.
     */
    private void triggerMiniStorm(@NotNull class_1657 playerEntity, @NotNull class_3218 world) {
        world.method_27910(0, duration(playerEntity), true, true);

        // Initial burst — 8 bolts, within range
        for (int i = 0; i < 8; i++) {
            // Eight strikes are scattered by spawnLightning; all of them land on the player's
            // position when the range times 20 is below 1.
            spawnLightning(playerEntity, world, (float) range(playerEntity));
        }
    }

    /**
     * Lightning pulses while the ability is active.
     */
    private void triggerMiniStormTick(@NotNull class_1657 playerEntity, @NotNull class_3218 world) {
        // 3 new strikes per tick
        for (int i = 0; i < 3; i++) {
            spawnLightning(playerEntity, world, 15);
        }
    }

    private void spawnLightning(@NotNull class_1657 playerEntity, @NotNull class_3218 world, float maxRadius) {
        LightningStunEntity lightningEntity = new LightningStunEntity(world);
        lightningEntity.setOwner(playerEntity);
        // Offsets are worked out in tenths. The radius is scaled by 20, centred by subtracting
        // half, then divided by 10. For maxRadius 15, modifier is 300, nextInt gives 0 to 299, the
        // shift gives -150 to 149, and truncating division gives whole offsets from -15 to 14.
        // max(1, …) keeps nextInt legal when the radius is under 0.05, which puts the strike on
        // the player.
        int modifier = Math.max(1, (int) (maxRadius * 20.0f));
        int randomX = Thematic.random.nextInt(modifier) - (modifier / 2);
        int randomZ = Thematic.random.nextInt(modifier) - (modifier / 2);

        randomX /= 10;
        randomZ /= 10;

        // Only the first and third coordinates are offset; the second stays the player's own, and
        // the owner is set before the entity is added to the world.
        lightningEntity.method_30634(playerEntity.method_23317() + randomX, playerEntity.method_23318(), playerEntity.method_23321() + randomZ);
        world.method_8649(lightningEntity);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call, so callers can change it freely; both stats get 30.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.UTILITY, 30);
        stats.put(Stats.COMBAT, 30);
        return stats;
    }

    /**
     * Ordinals drive the stored bitmask, so the order of the constants is part of the stored
     * value's meaning.
     */
    private enum BuffType {
        WISDOM, STRENGTH, STAMINA, POWER, SPEED, COURAGE
    }
}

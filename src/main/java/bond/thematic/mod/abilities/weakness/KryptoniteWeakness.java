/*
 * Damages and debuffs a player whose armor carries this passive ability while kryptonite is near.
 * Kryptonite here means ore blocks inside the range box, or the KRYPTONITE item held by a living
 * class_3222 entity in the same box. onTick runs only on the server. It scans blocks first, then
 * holders, and merges both into one trigger. While triggered, fixed damage lands whenever
 * field_6012 is a multiple of 20, and a separate random burst of effects may also remove the ore
 * that was found. shouldTick always returns true, so all gating happens inside onTick.
 */
package bond.thematic.mod.abilities.weakness;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.SuitIngredients;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;

public class KryptoniteWeakness extends ThematicAbility implements ITickableAbility {

    public KryptoniteWeakness(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().build();
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        // Returns at once when field_9236 is set on the world, before the armor lookup.
        if (playerEntity.method_37908().field_9236) return;
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;
        if (!AbilityUtils.hasAbility(armor, this.getId())) return;

        double range = this.range(playerEntity);
        class_238 box = playerEntity.method_5829().method_1014(range);
        // Positions are gathered up front, so the count of block reads grows fast with range.
        List<class_2338> states = class_2338.method_29715(box).toList();

        class_2338 kryptBlock = null;
        // The lambda below can set this flag because it is an AtomicBoolean; a plain local boolean
        // would have to be effectively final.
        AtomicBoolean isNearKryptPlayer = new AtomicBoolean(false);

        for (class_2338 pos : states) {
            class_2680 state = playerEntity.method_37908().method_8320(pos);
            // Both the normal and the deepslate ore count, and only the first match in scan order
            // is kept.
            if (state.method_26204().equals(BlockRegistry.KRYPTONITE_ORE.block) || state.method_26204().equals(BlockRegistry.DEEPSLATE_KRYPTONITE_ORE.block)) {
                kryptBlock = pos;
                break;
            }
        }

        // Living players nearby holding kryptonite in their main hand also count as a source
        playerEntity.method_37908().method_18023(class_5575.method_31795(class_3222.class), box, class_1309::method_5805).forEach(entity -> {
            class_1799 heldItem = entity.method_6118(class_1304.field_6173);
            if (heldItem.method_7909() == SuitIngredients.KRYPTONITE) {
                isNearKryptPlayer.set(true);
                // Each holder sets the flag, and each holder's stack also has its own 1-in-30
                // chance to take one point of wear through method_7956, with the callback run on
                // that holder.
                if (this.random().nextInt(30) == 1) {
                    heldItem.method_7956(1, (class_3222) Objects.requireNonNull(entity), player -> player.method_20236(player.method_6058()));
                }
            }
        });

        if (kryptBlock != null || isNearKryptPlayer.get()) {
            // With field_6012 at 0, 20, 40 and so on, 1.0 damage lands once every twenty ticks,
            // apart from the random roll below.
            if (playerEntity.field_6012 % 20 == 0) {

                class_1282 kryptoniteDamage = playerEntity.method_37908().method_48963().method_48831();
                playerEntity.method_5643(kryptoniteDamage, 1.0f);

            }

            // A separate 1-in-20 roll decides the effect burst, since nextInt(20) gives 0 to 19
            // and only 1 passes.
            if (this.random().nextInt(20) == 1) {

                // The duration is 60 to 99 and is shared by every instance in this burst.
                int duration = 60 + this.random().nextInt(40);
                // The first two amplifiers are drawn from 0 to 2; the last two are fixed at 1 and
                // 2.
                playerEntity.method_6092(new class_1293(class_1294.field_5911, duration, this.random().nextInt(3)));
                playerEntity.method_6092(new class_1293(class_1294.field_5909, duration, this.random().nextInt(3)));
                playerEntity.method_6092(new class_1293(class_1294.field_5916, duration, 1));
                playerEntity.method_6092(new class_1293(class_1294.field_5901, duration, 2));

                // Because STUN is checked for null, the other effects still apply when that entry
                // is absent.
                if (ThematicStatusEffects.STUN != null) {
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.STUN, duration, 1));
                }

                playerEntity.method_7353(class_2561.method_43471("effect.kryptonite").method_27692(class_124.field_1060), true);

                // Only an ore block can be removed, and only if canGrief allows it; a trigger
                // caused only by a nearby holder changes no blocks.
                if (kryptBlock != null && ThematicHelper.canGrief(playerEntity, kryptBlock, false)) {
                    playerEntity.method_37908().method_8651(kryptBlock, false, playerEntity);
                }
            }
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return true;
    }
}

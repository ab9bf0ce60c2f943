/*
 * Puts effects on a player whose abilities include this one's id, along two paths. A server hit
 * listener reacts to damage sources in the class_8103.field_42246 tag and uses the ability's
 * configured duration with fixed amplifiers. A per-tick scan looks for matching blocks near the
 * player, then draws a random duration and amplifiers and may remove the block it found. Both
 * paths test this.getId(), so the id given to the constructor must match the one stored on the
 * player or armor.
 */
package bond.thematic.mod.abilities.weakness;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_8103;

public class FireWeakness extends ThematicAbility {

    public FireWeakness(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().build();
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // A new listener is added every time serverEvents runs, and it returns false on every
        // path, even after it has applied effects.
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            // Only player targets hit by a source in that tag are handled; any other hit leaves
            // the player unchanged.
            if (target instanceof class_1657 playerEntity && source.method_48789(class_8103.field_42246)) {
                if (AbilityUtils.hasAbility(playerEntity, this.getId())) {
                    // duration(playerEntity) is read once for each instance, and the three
                    // instances get amplifiers 50, 30 and 30.
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5911, this.duration(playerEntity), 50));
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, this.duration(playerEntity), 30));
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5916, this.duration(playerEntity), 30));
                }
                return false;
            }
            return false;
        });
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        // The armor is fetched first; after that the tick stops on the client side, when no armor
        // resolves, or when the armor lacks this ability, all before the block scan.
        if (playerEntity.method_37908().method_8608()) return;
        if (armor == null) return;
        if (!AbilityUtils.hasAbility(armor, this.getId())) return;

        // Look for the first fire or lava block within range
        class_238 box = playerEntity.method_5829().method_1014(this.range(playerEntity));
        // Every position in the grown box is collected into a list first, so the number of block
        // reads rises quickly as range grows.
        List<class_2338> states = class_2338.method_29715(box).toList();
        class_2338 kryptBlock = null;

        // The scan stops at the first match in list order, so each tick acts on at most one block.
        for (class_2338 pos : states) {
            class_2680 state = playerEntity.method_37908().method_8320(pos);
            if (state.method_26204().equals(class_2246.field_10164) || state.method_26204().equals(class_2246.field_10036)) {
                kryptBlock = pos;
                break;
            }
        }

        // A player who already has STUN is skipped, so a new burst never lands on top of a running
        // stun.
        if (!playerEntity.method_6059(ThematicStatusEffects.STUN) && kryptBlock != null) {
            // nextInt(40) returns 0 to 39 and only 1 passes, a 1-in-40 chance on each qualifying
            // tick.
            if (this.random().nextInt(40) == 1) {
                // Every effect in the burst shares this duration of 0 to 99, which can be 0; the
                // first two amplifiers are separate draws from 0 to 39.
                int duration = this.random().nextInt(100);
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5911, duration, this.random().nextInt(40)));
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, duration, this.random().nextInt(40)));
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.STUN, duration, 1));
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5916, duration, 1));

                // The message uses the key "effect.fire", formatted with class_124.field_1061 and
                // passed with true.
                playerEntity.method_7353(class_2561.method_43471("effect.fire").method_27692(class_124.field_1061), true);

                // The found block is removed only when ThematicHelper.canGrief allows it at that
                // position.
                if (ThematicHelper.canGrief(playerEntity, kryptBlock, false)) {
                    playerEntity.method_37908().method_8651(kryptBlock, false, playerEntity);
                }
            }
        }
    }
}

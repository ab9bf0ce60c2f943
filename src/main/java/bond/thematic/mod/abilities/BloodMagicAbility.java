/*
 * A drain ability split by side. A press with field_9236 false and no cooldown reads the entity
 * stored under "entityId". If that entity is a class_1309 that canHit allows, the press copies it
 * under "blood_magic" and marks the ability active for the duration. Ticks where method_8608 is
 * false damage that victim while the active counter runs, calling method_6025 with 0.005 on the
 * player each time, then switch to inactive with the cooldown length. Ticks where method_8608 is
 * true only spawn particles around the same victim.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class BloodMagicAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public BloodMagicAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The parent tick runs on every call, before either side branch.
        super.tick(playerEntity, armorStack, tickCooldown);

        // This branch only reads the "blood_magic" link and spawns particles; it changes no
        // ability state.
        if (playerEntity.method_37908().method_8608()) {
            if (AbilityUtils.isActive(playerEntity, this.getId())) {
                class_1297 entity = AbilityUtils.getEntity(playerEntity, "blood_magic", playerEntity.method_37908());
                if (entity instanceof class_1309 livingVictim) {
                    // Particles are skipped whenever canHit refuses the victim, mirroring the
                    // skipped damage in the other branch.
                    if (!AbilityUtils.canHit(playerEntity, livingVictim)) return;
                    // Each position component is the victim's coordinate shifted by Math.random()
                    // with a random sign, a range of (-1, 1), and the last three numbers are drawn
                    // the same way except the fixed -0.25.
                    playerEntity.method_37908().method_8406(new class_2390(class_243.method_24457(class_124.field_1061.method_532()).method_46409(), 1.0f), entity.method_23317() + (random().nextBoolean() ? Math.random() : -Math.random()), entity.method_23318() + (random().nextBoolean() ? Math.random() : -Math.random()), entity.method_23321() + (random().nextBoolean() ? Math.random() : -Math.random()), random().nextBoolean() ? Math.random() : -Math.random(), -0.25, random().nextBoolean() ? Math.random() : -Math.random());
                    playerEntity.method_37908().method_8406(class_2398.field_22247, 0, 0, 0, 0, 0, 0);
                }
            }

        } else {
            if (AbilityUtils.isActive(playerEntity, this.getId())) {
                // Once the counter reaches zero the drain ends and the cooldown begins.
                if (this.getCooldown(playerEntity) <= 0) {
                    AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
                } else {
                    class_1297 victim = AbilityUtils.getEntity(playerEntity, "blood_magic", playerEntity.method_37908());
                    if (!(victim instanceof class_1309 livingVictim)) return;
                    // Damage and the 0.005 passed to method_6025 apply only on ticks that canHit
                    // allows, but the counter falls on every tick that reaches here.
                    if (AbilityUtils.canHit(playerEntity, livingVictim)) {
                        victim.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
                        playerEntity.method_6025(0.005f);
                    }
                    this.decrementCooldown(playerEntity);
                }

            } else {
                // While inactive the tick only counts the cooldown down.
                this.decrementCooldown(playerEntity);
            }
        }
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
        if (playerEntity.method_37908().method_8608()) {
            return;
        }
        if (this.getCooldown(playerEntity) > 0) {
            return;
        }
        // The victim comes from the "entityId" entry rather than a search here; with no class_1309
        // stored there, the press does nothing and starts no cooldown.
        class_1297 entity = AbilityUtils.getEntity(playerEntity, "entityId", playerEntity.method_37908());
        if (entity instanceof class_1309 livingVictim) {
            if (!AbilityUtils.canHit(playerEntity, livingVictim)) return;
            // Copying the victim under "blood_magic" lets both tick branches follow one fixed
            // victim even if the "entityId" entry changes later.
            AbilityUtils.storeEntity(playerEntity, "blood_magic", entity);
            AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
        } else {
            return;
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // No side check here, unlike canPress, so onTick is reached on both sides and both
        // branches can run.
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}

/*
 * On a server-side press off cooldown with a living target, spawns amplifier() mobs of the
 * configured type near that target. Each mob is tagged with the corps prefix and with the presser
 * as owner, and is aimed at the target; the ability is then marked active for cooldown() ticks.
 * When getTarget yields no living entity, nothing spawns and no active state is set.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ai.AvoidOwnerTargetGoal;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2519;

public class PowerSpawnEntityAbility extends ThematicAbility implements IPressableAbility {
    private final CorpsType corpsType;
    private final class_1299<? extends class_1309> mobType;

    public PowerSpawnEntityAbility(String abilityId, CorpsType corpsType, class_1299<? extends class_1309> mobType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
        this.mobType = mobType;
    }

    public static PowerSpawnEntityAbility createForCorps(CorpsType corpsType, class_1299<? extends class_1309> mobType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        // The id includes the mob type's method_35050 string, so the id varies with the mob type
        // as well as with the corps.
        String abilityId = corpsType.createAbilityId("spawn_entity_" + mobType.method_35050());
        return new PowerSpawnEntityAbility(abilityId, corpsType, mobType);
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

        if (playerEntity.method_37908().method_8608() || getCooldown(playerEntity) > 0) return;

        if (getTarget(playerEntity) instanceof class_1309 targetEntity) {
            // One spawn attempt per amplifier level: amplifier 3 tries three mobs, and amplifier 0
            // spawns none but still sets the active state below.
            for (int i = 0; i < amplifier(playerEntity); i++) {
                // When method_5883 returns null, that attempt is skipped without a retry, so fewer
                // mobs can appear than amplifier() asks for.
                class_1297 entity = mobType.method_5883(playerEntity.method_37908());
                if (entity != null) {
                    // The random offsets are never negative: x and z fall in [0, 5) and y falls in
                    // [0, 1), so mobs always land on the positive x and z side of the target.
                    class_243 targetPos = targetEntity.method_19538();
                    // Add some randomness to spawn position
                    targetPos = targetPos.method_1031(
                            Thematic.random().nextDouble() * 5,
                            Thematic.random().nextDouble(),
                            Thematic.random().nextDouble() * 5
                    );
                    entity.method_23327(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);

                    // Set corps-specific data
                    PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
                    // Both values are stored as string tags; ownerUUID holds the player's
                    // method_5845 string, the same value the predicate of the avoid goal below
                    // compares.
                    dataComponent.set("prefix", class_2519.method_23256(corpsType.getPrefix()));
                    dataComponent.set("ownerUUID", class_2519.method_23256(playerEntity.method_5845()));

                    // Set up entity as a follower of the player
                    if (entity instanceof class_1321 tameable) {
                        tameable.method_6174(playerEntity.method_5667());
                    }

                    if (entity instanceof class_1308 mobEntity) {
                        mobEntity.method_5980(targetEntity);
                        // The avoid goal is added only when the target's class differs from the
                        // spawned mob's, so mobs summoned against their own kind do not get it.
                        if (targetEntity.getClass() != entity.getClass()) {
                            // Added at priority 0; its predicate matches only a player whose
                            // method_5845 equals the summoner's.
                            mobEntity.field_6185.method_6277(0, new AvoidOwnerTargetGoal<>(
                                    mobEntity,
                                    class_1309.class,
                                    10,
                                    false,
                                    false,
                                    (livingEntity) -> livingEntity instanceof class_1657 && livingEntity.method_5845().equals(playerEntity.method_5845())
                            ));
                        }
                    }

                    playerEntity.method_37908().method_8649(entity);
                }
            }

            // Set up temporary active state
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
        }
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.Objects;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

/**
 * Represents an ability that locks onto a targeted entity,
 * draining its health while the ability is active.
 */
public class EntityVisionAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, IPressableAbility, ITickableAbility {

    private static final float DEFAULT_VISION_RANGE = 48.0f;

    /**
     * Constructs a EntityVisionAbility instance with the given ability ID.
     *
     * @param abilityId The unique identifier for this ability.
     */
    public EntityVisionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        // Every constructed instance registers its own damage listener, so each construction adds
        // one more.
        EventBus.registerDamageListener(this);
    }

    /**
     * Retrieves the entity that is currently being spectated by the player.
     * This method returns the player's locked target.
     *
     * @param player The player who is currently spectating.
     * @return The entity being spectated by the player.
     */
    public static class_1297 getSpectatedEntity(class_746 player) {
        LockTargetComponent targetComponent = EntityComponents.TARGET.get(player);
        return targetComponent.getTarget(player.method_37908());
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    /**
     * Executes a press event.
     * Applies a resistance effect and, if the target is a living entity,
     * applies invisibility and activates the ability.
     *
     * @param playerEntity The player pressing the ability.
     * @param armorStack The item stack representing the armor being used.
     */
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (playerEntity.method_37908().field_9236) {
            return;
        }
        if (isBlocked(playerEntity)) {
            return;
        }

        if (getCooldown(playerEntity) <= 0 && !isBlocked(playerEntity)) {
            class_1297 target = getTarget(playerEntity);
            // The resistance effect uses amplifier 99. It is applied whether or not the target is
            // living.
            playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, duration(playerEntity), 99), null);

            if (target instanceof class_1309) {
                // Invisibility and the active state need a living target.
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, duration(playerEntity)));
                // The active state outlasts the invisibility effect by two ticks. For example, a
                // duration of 100 keeps the ability active for 102 ticks.
                AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity) + 2, true);
            }
        }
    }

    /**
     * Called on each game tick.
     * While the ability is active, keeps invisibility active, damages the target
     * and heals the player by the life steal amount.
     *
     * @param playerEntity The player entity using the ability.
     * @param armorStack   The item stack representing the armor being used.
     * @param tickCooldown whether the cooldown should tick.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // The "invisibility" ability is kept active for this ability's current cooldown, not
            // its duration, and is refreshed every active tick.
            AbilityUtils.setActive(playerEntity, "invisibility", getCooldown(playerEntity), true);
            if (getTarget(playerEntity) != null) {
                // Damage is applied on every tick the ability is active, not once per press.
                Objects.requireNonNull(getTarget(playerEntity)).method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                // The heal does not depend on the damage dealt: it is amplifier × the
                // LIFE_STEAL_MODIFIER game rule. For example, amplifier 2 with a rule value of 0.5
                // heals 1.0 per tick.
                playerEntity.method_6025((float) (amplifier(playerEntity) *
                        ((DoubleRule) playerEntity.method_37908().method_8450().method_20746(AbilityRegistry.LIFE_STEAL_MODIFIER)).get()));
            }
        }
        // The parent tick runs after the damage and heal, so those still see this tick's active
        // state.
        super.tick(playerEntity, armorStack, tickCooldown);
    }

    /**
     * Handles the damage event for the entity.
     * This method is called whenever the entity takes damage.
     *
     * @param entity The entity that is taking damage.
     * @param source The source of the damage.
     * @param amount The amount of damage being dealt.
     * @return True while the ability is active for the entity.
     */
    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        // The result depends only on whether the entity has this ability active, not on the source
        // or the amount.
        return AbilityUtils.isActive(entity, getId());
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking stops once the ability is neither active nor cooling down.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

/*
 * Toggled chain throw. Toggling on fires a ChainThrowEntity along the player's facing, stores it
 * under CHAIN_KEY and swings the active hand. While the ability is active, each tick decrements
 * the counter. The chain ends when the counter reaches zero or the chain entity is gone: the
 * cooldown is set and toggleOffEvent clears the link. Once inactive, ticks only cool down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.ChainThrowEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class GetOverHereAbility extends ThematicAbility implements ITickableAbility {
    /**
     * This key links the thrown chain across toggleOnEvent, onTick and toggleOffEvent.
     */
    private static final String CHAIN_KEY = "get_over_here_chain";

    public GetOverHereAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        // Only the server spawns the chain; the parent toggle still runs on the client.
        if (livingEntity.method_37908().field_9236) return;

        ChainThrowEntity chain = new ChainThrowEntity(livingEntity);
        chain.method_33574(livingEntity.method_33571());
        // The chain is launched along pitch and yaw at speed 3 with no divergence.
        chain.method_24919(livingEntity, livingEntity.method_36455(), livingEntity.method_36454(), 0.0F, 3.0F, 0.0F);
        livingEntity.method_37908().method_8649(chain);
        AbilityUtils.storeEntity(livingEntity, CHAIN_KEY, chain);
        livingEntity.method_23667(livingEntity.method_6058(), true);
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
        class_1297 chain = AbilityUtils.getEntity(livingEntity, CHAIN_KEY, livingEntity.method_37908());
        if (chain instanceof ChainThrowEntity chainThrowEntity) {
            // The age is reset either way. A chain that has hooked a target is kept in the world,
            // and only a chain with no target is discarded.
            chainThrowEntity.setAge(0);
            if (chainThrowEntity.getTargetEntity() == null) chainThrowEntity.method_31472();
        }
        // The link is cleared so later lookups no longer return this chain.
        AbilityUtils.storeEntity(livingEntity, CHAIN_KEY, null);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // When the ability is inactive, the counter acts as a plain cooldown and just counts down.
        if (!AbilityUtils.isActive(playerEntity, getId())) {
            decrementCooldown(playerEntity);
            return;
        }

        class_1297 chain = AbilityUtils.getEntity(playerEntity, CHAIN_KEY, playerEntity.method_37908());
        boolean chainGone = chain == null || !chain.method_5805();
        // While active, the counter is the remaining chain time. Reaching zero or losing the chain
        // ends the throw with a full cooldown. For example, a chain killed at count 12 still ends
        // at once.
        if (getCooldown(playerEntity) <= 0 || chainGone) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            toggleOffEvent(playerEntity);
        } else {
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking is needed while active, to run the chain timer, and while the counter is above
        // zero, to finish cooling.
        return !player.method_37908().field_9236 && (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0);
    }
}

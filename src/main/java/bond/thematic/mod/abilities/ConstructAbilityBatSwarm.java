/*
 * Runs the inherited bat swarm only after paying for it from a corps-specific charge pool. A press
 * returns early on the client, while the cooldown is above zero, when the player has no
 * power-charge ability for the stored corps, or when that ability cannot take 25 charge. Only then
 * does the parent's press logic run. The corps also sets the particle type of the finisher ring.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ConstructAbilityBatSwarm extends BatswarmAbility {
    private static final int CHARGE_COST = 25;

    private final CorpsType corpsType;

    public ConstructAbilityBatSwarm(String abilityId, CorpsType corpsType) {
        super(abilityId);
        // A null corps falls back to GREEN, so corpsType is never null for the charge lookup or
        // the particle type.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public static ConstructAbilityBatSwarm createForCorps(CorpsType corpsType) {
        // The corps is resolved before the id is built, because calling createAbilityId on a null
        // corps would throw; the id prefix and the stored corps then always match.
        CorpsType resolvedCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        return new ConstructAbilityBatSwarm(resolvedCorpsType.createAbilityId("bat_swarm"), resolvedCorpsType);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(playerEntity, corpsType);
        // Unlike ConstructGrabAbility, a missing charge ability blocks the press here instead of
        // making it free.
        if (powerCharge == null || !powerCharge.consumeCharge(playerEntity, CHARGE_COST)) return;

        super.onPress(playerEntity, armorStack);
    }

    @Override
    public CircleParticle getFinisherParticleData(class_1657 player) {
        // Only the particle type depends on the corps; the numbers 4, 10 and 32 are the same for
        // every corps.
        return new CircleParticle(4f, 10f, 32, corpsType.getParticleType());
    }
}

/*
 * Implements a held flamethrower. On each tick the key is held and nothing blocks it, one
 * FireBreathEntity is spawned just off the player, launched along their view, and the cooldown
 * grows by one. That cooldown works like heat, since it also scales each new breath's third
 * constructor argument. When the key is not held, the base tick runs instead, and the other branch
 * drains the cooldown faster under solar or lunar absorption. shouldTick keeps ticking while the
 * cooldown is above zero or the ability is active, so draining carries on after release.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.FlamethrowerRenderLayer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.FireBreathEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class FlamethrowerAbility extends ThematicAbility implements ITickableAbility {
    public FlamethrowerAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void localEvents() {

    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new FlamethrowerRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;
        // When released, the tick goes to the base tick with its third argument forced to true,
        // and no breath is spawned.
        if (!isHeldDown(playerEntity)) {
            super.tick(playerEntity, armorStack, true);
            return;
        }
        if (isBlocked(playerEntity)) {
            return;
        }
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // Create the FireBreathEntity
            FireBreathEntity fireBreathEntity = new FireBreathEntity(playerEntity.method_37908(), playerEntity,0.04F * getCooldown(playerEntity));
            fireBreathEntity.method_7432(playerEntity);
            class_243 playerPos = playerEntity.method_19538();

            // Calculate a horizontal offset from the player's facing
            float yaw = (float) Math.toRadians(playerEntity.method_36454());
            float pitch = (float) Math.toRadians(playerEntity.method_36455());
            // This works out to 0.95 × sin(yaw) × cos(pitch). With yaw and pitch both 0 it gives
            // offsetX 0 and offsetZ −0.95, and looking up or down shrinks both toward 0.
            double offsetX = -Math.sin(yaw) * Math.cos(pitch) * -0.95;
            double offsetY = playerEntity.method_18381(playerEntity.method_18376()) - 0.4;  // Slightly below eye level
            double offsetZ = Math.cos(yaw) * Math.cos(pitch) * -0.95;

            class_243 armPos = playerPos.method_1031(offsetX, offsetY, offsetZ);

            fireBreathEntity.method_33574(armPos);

            // Set the direction of the fire breath
            float yaw1 = playerEntity.method_36454();
            float pitch1 = playerEntity.method_36455();
            fireBreathEntity.method_24919(playerEntity, pitch1, yaw1, 0F, 2.25F, 0F);

            // Spawn the fire breath
            playerEntity.method_37908().method_8649(fireBreathEntity);
            // Adds one step per spawned breath. The draining branch and shouldTick later count
            // this value down.
            incrementCooldown(playerEntity, 1);
        } else {
            boolean solarAbsorptionActive = AbilityUtils.isActive(playerEntity, "solar_absorption");
            boolean lunarAbsorptionActive = AbilityUtils.isActive(playerEntity, "lunar_absorption");
            if (solarAbsorptionActive || lunarAbsorptionActive || !ThematicHelper.hasAbilityHeldDown(playerEntity)) {
                // Drains one step normally, three with solar absorption and two with lunar. Solar
                // wins if both are active.
                decrementCooldown(playerEntity);
                if (solarAbsorptionActive) {
                    decrementCooldown(playerEntity);
                    decrementCooldown(playerEntity);
                } else if (lunarAbsorptionActive) {
                    decrementCooldown(playerEntity);
                }
            }
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if (livingEntity == null) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

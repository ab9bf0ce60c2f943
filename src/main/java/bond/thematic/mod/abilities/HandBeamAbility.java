/*
 * Hold-to-fire beam that spawns a damaging, igniting beam entity on every held tick and builds a
 * heat value stored as the ability's cooldown. Each tick, onTick checks blocking and stretches the
 * heat limit if solar or lunar absorption is active. It forces release once heat reaches that
 * limit, then either fires and adds heat or, when not held, cools down. The same heat value drives
 * the client HEAT_VISION bar and the beam's damage, so longer holds hit harder.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.HandBeamUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HandBeamRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class HandBeamAbility extends ThematicAbility implements ITickableAbility {

    public HandBeamAbility(String abilityName) {
        super(abilityName, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void localEvents() {
        HandBeamUtil.registerEvents(getId());
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new HandBeamRenderLayer<>(armorRenderer, this.getId(), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean slotChanged) {
        int duration = duration(playerEntity);
        // A blocked player neither fires nor cools this tick, because the return comes before both
        // branches.
        if (isBlocked(playerEntity)) return;
        boolean solar = AbilityUtils.isActive(playerEntity, "solar_absorption");
        boolean lunar = AbilityUtils.isActive(playerEntity, "lunar_absorption");
        if (solar || lunar) duration += (int) (duration * 0.25f); //longer beam duration: solar or lunar
        // Release is forced once heat reaches the possibly extended limit; for example, a base
        // duration of 100 with solar active becomes 100 + (int)(100 * 0.25) = 125.
        if (getCooldown(playerEntity) >= duration) {
            AbilityUtils.stopHolding(playerEntity, this.getId());
        }
        if (AbilityUtils.isHeldDown(playerEntity, this.getId())) {
            if (playerEntity.method_37908().field_9236) { //render bar if client
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                // The bar reads these suppliers later, so it follows live heat against the ability
                // duration rather than a snapshot.
                barComponent.setBarValueSupplier(BarType.HEAT_VISION, () -> getCooldown(playerEntity));
                barComponent.setText(class_2561.method_30163(""));
                barComponent.setBarBoundsSupplier(BarType.HEAT_VISION, () -> new class_3545<>(0, duration(playerEntity)));
                barComponent.setCurrentlySelectedBar(BarType.HEAT_VISION);
            }
            // A fresh beam entity spawns on every held tick, and heat then rises by 3, or by 4
            // with lunar, or by 5 with solar; solar wins when both are active.
            createLaser(playerEntity);
            if (solar) incrementCooldown(playerEntity, 5); //faster heat build-up: solar
            else if (lunar) incrementCooldown(playerEntity, 4); //faster heat build-up: lunar
            else incrementCooldown(playerEntity, 3);
        } else if (solar || lunar || !AbilityUtils.isHeldDown(playerEntity, "super_breath") && !AbilityUtils.isHeldDown(playerEntity, "frost_breath")) {
            // This branch runs when the beam is not held, unless super_breath or frost_breath is
            // held; active solar or lunar absorption overrides that and cools anyway.
            if (playerEntity.method_37908().field_9236) { //stop rendering if was
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                // Switches to SPEED only if heat vision currently owns the bar, leaving bars
                // selected by other abilities alone.
                if (barComponent.getCurrentlySelectedBar() == BarType.HEAT_VISION) {
                    barComponent.setCurrentlySelectedBar(BarType.SPEED);
                }
            }
            // The base decrement always applies here; solar adds a further decrement of 4 and
            // lunar a further 2 on the same tick.
            decrementCooldown(playerEntity);
            if (solar) decrementCooldown(playerEntity, 4); //faster cool-down: solar
            else if (lunar) decrementCooldown(playerEntity, 2); //faster cool-down: lunar
        }
    }

    /**
     * Damage scales with current heat as (attack / 99 + 0.1) * heat; for example, attack 99 at
     * heat 30 gives (1 + 0.1) * 30 = 33.
     */
    public void createLaser(class_1657 playerEntity) {
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.IGNITE_EFFECT);


        BeamEntity laser = new BeamEntity(
                playerEntity.method_37908(),
                playerEntity,
                (((ThematicHelper.getAttack(playerEntity) / 99f) + 0.1f) * getCooldown(playerEntity)),
                effects
        );
        // The beam starts at the player's eye position and is launched along pitch and yaw at
        // speed 100 with zero divergence before being added to the world.
        laser.method_33574(playerEntity.method_33571());
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0, 100f, 0);

        playerEntity.method_37908().method_8649(laser);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Any item in the checked equipment slot blocks the beam before the parent's own checks
        // run.
        if (!livingEntity.method_6118(class_1304.field_6173).method_7960()) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 itemStack) {
        // Ticking continues while heat is above zero, so the beam keeps cooling after release.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}

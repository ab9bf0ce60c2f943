/*
 * Fires a continuous heat-vision beam for as long as the ability is held, spawning one damaging
 * BeamEntity per tick whose damage grows with the ability's counter. While firing, the counter
 * climbs each tick, and firing is forced to stop once it reaches the ability's duration. After
 * release the counter drains again. The solar and lunar absorption abilities raise the limit and
 * change how fast the counter climbs and drains. Client-side events and the render layer are
 * registered under this ability's id, and the client bar component shows the counter while firing.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.HeatVisionUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeatVisionRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BeamEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3419;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class HeatVisionAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public HeatVisionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }


    @Override
    public void localEvents() {
        HeatVisionUtil.registerHeatVisionEvents(getId());
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new HeatVisionRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        // Despite its name, this is the upper limit the counter may reach while firing, not a
        // cooldown to wait out.
        int cooldown = duration(playerEntity);

        // A blocked tick neither fires nor drains, so the counter stays frozen while seeing_red or
        // a breath ability is in use.
        if(isBlocked(playerEntity)){
            return;
        }

        boolean solarAbsorptionActive = AbilityUtils.isActive(playerEntity, "solar_absorption");
        boolean lunarAbsorptionActive = AbilityUtils.isActive(playerEntity, "lunar_absorption");

        if (solarAbsorptionActive || lunarAbsorptionActive) {
            // Either absorption raises the limit by a quarter, truncated: a duration of 100
            // becomes 100 + (int)(25.0) = 125.
            cooldown += (int) (cooldown * 0.25f);
        }

        // Checked before the held test, so a tick that reaches the limit no longer counts as held
        // and falls through to the draining branch.
        if (getCooldown(playerEntity) >= cooldown)
            AbilityUtils.stopHolding(playerEntity, getId());

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {

            // A counter of 0 marks the first tick of a burst, so the beam sound plays once per
            // burst rather than every tick.
            if (AbilityUtils.getCooldown(playerEntity, getId()) == 0) {
                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.BEAM, class_3419.field_15248, 1.0F, 1.0F);
            }

            // Only the client updates the bar: its value reads the live counter and its range runs
            // from 0 to the unboosted duration.
            if (playerEntity.method_37908().field_9236) {

                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                barComponent.setBarValueSupplier(BarType.HEAT_VISION, () -> getCooldown(playerEntity));
                barComponent.setText(class_2561.method_30163(""));
                barComponent.setBarBoundsSupplier(BarType.HEAT_VISION,
                        () -> new class_3545<>(0, duration(playerEntity)));
                barComponent.setCurrentlySelectedBar(BarType.HEAT_VISION);
            }

            createLaser(playerEntity);

            // Firing raises the counter by 5 under solar, 4 under lunar and 3 otherwise. The
            // higher rates reach the higher limit sooner.
            if (solarAbsorptionActive) {
                incrementCooldown(playerEntity, 5);
            } else if (lunarAbsorptionActive) {
                incrementCooldown(playerEntity, 4);
            } else {
                incrementCooldown(playerEntity, 3);
            }

        } else if(solarAbsorptionActive || lunarAbsorptionActive || !AbilityUtils.isHeldDown(playerEntity,"super_breath") && !AbilityUtils.isHeldDown(playerEntity,"frost_breath")) {
            if (playerEntity.method_37908().field_9236) {
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                // The bar is switched back to SPEED only if heat vision still owns it, so a bar
                // picked by another ability is left alone.
                if (barComponent.getCurrentlySelectedBar() == BarType.HEAT_VISION) {
                    barComponent.setCurrentlySelectedBar(BarType.SPEED);
                }
            }
            // Draining always makes one plain decrement call, then an extra call with 4 under
            // solar or 2 under lunar.
            decrementCooldown(playerEntity);
            if (solarAbsorptionActive) {
                decrementCooldown(playerEntity, 4);
            } else if (lunarAbsorptionActive) {
                decrementCooldown(playerEntity, 2);
            }
        }

    }

    public void createLaser(class_1657 playerEntity) {
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.IGNITE_EFFECT);
        // Damage equals (attack / 99 + 0.1) times the counter. With attack 9.9 the factor is 0.2,
        // so at a counter of 30 each beam deals 6.0.
        float laserDamage = ((ThematicHelper.getAttack(playerEntity) / 99.0f) + 0.1f)
                * getCooldown(playerEntity);
        BeamEntity laser = new BeamEntity(playerEntity.method_37908(), playerEntity, laserDamage, effects);
        laser.method_33574(playerEntity.method_33571());
        // The beam takes the player's two rotation angles and a speed argument of 100 with zero
        // spread, so it follows the player's view.
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0f, 100f, 0f);
        playerEntity.method_37908().method_8649(laser);
    }


    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return AbilityUtils.isActive(livingEntity, "seeing_red") ||
                AbilityUtils.isHeldDown(livingEntity,"super_breath")||
                AbilityUtils.isHeldDown(livingEntity,"frost_breath") ||
                super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking keeps going after release until the counter has drained to 0.
        return AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0;
    }


}

/*
 * A held shield. While the key is down, the server cancels all damage to the player and pushes
 * away entities in range every tick. The cooldown value acts as a hold meter: it rises by 1 per
 * held tick, and reaching the ability's duration forces release. After release it drains on the
 * server. On the client, the blue bar shows the meter while holding and gives way to the speed bar
 * afterwards.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.WaterShieldUtil;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.WaterShieldRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class WaterShieldAbility extends ThematicAbility implements ITickableAbility, LivingEntityEvents.DamageCallback {
    public WaterShieldAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; the shield is always a HOLD ability. The instance
        // registers itself as a damage listener on construction.
        super(abilityId, IAbilityLike.AbilityType.HOLD);
        EventBus.registerDamageListener(this);
    }

    public void localEvents() {
        super.localEvents();
        WaterShieldUtil.registerEvents(this.getId());
    }

    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new WaterShieldRenderLayer(armorRenderer, this.getId());
    }

    public void serverEvents() {
        super.serverEvents();
        // Returning false cancels the damage, so a player holding the shield takes none. Entities
        // that are not players are never blocked here.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((livingEntity, damageSource, v) -> {
            if (livingEntity instanceof class_1657 player) {
                return !AbilityUtils.isHeldDown(player, this.getId());
            } else {
                return true;
            }
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        int duration = this.duration(playerEntity);
        // A blocked shield skips the whole tick: no meter change, no push, no bar update.
        if (this.isBlocked(playerEntity)) return;
        // For example, with a duration of 100, the meter reaches 100 after 100 held ticks. The
        // next tick sees it and stops the hold.
        if (this.getCooldown(playerEntity) >= duration) {
            AbilityUtils.stopHolding(playerEntity, this.getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, this.getId())) {
            if (playerEntity.method_37908().field_9236) {
                // render countdown in cooldown bar
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                // Suppliers read the live cooldown, so the bar updates without being set again
                // each tick. Its bounds run from 0 to the duration captured in this tick.
                barComponent.setBarValueSupplier(BarType.BLUE, () -> getCooldown(playerEntity));
                barComponent.setText(class_2561.method_30163(""));
                barComponent.setBarBoundsSupplier(BarType.BLUE, () -> new class_3545(0, duration));
                barComponent.setCurrentlySelectedBar(BarType.BLUE);
            } else {
                // The server adds one tick of use to the meter, then pushes every area target in
                // range.
                incrementCooldown(playerEntity, 1);
                AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach(target -> AbilityEffects.PUSH_EFFECT.effect(target, playerEntity));
            }
        } else {
            if (playerEntity.method_37908().field_9236) {
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                // Only a blue bar is reset, so a bar chosen by another ability is left alone.
                if (barComponent.getCurrentlySelectedBar() == BarType.BLUE) {
                    barComponent.setCurrentlySelectedBar(BarType.SPEED);
                }
            } else {
                // While released, the server drains the meter.
                decrementCooldown(playerEntity);
            }
        }
    }

    public boolean blockMovement(class_1309 livingEntity) {
        // The player cannot move while holding the shield.
        return this.isHeldDown(livingEntity);
    }

    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Keeps ticking after release while the meter is above 0, so the drain in onTick finishes.
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }

    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        if (entity instanceof class_1657 player) {
            // The damage listener reports true only for a player currently holding the shield.
            // Other entities get false.
            return AbilityUtils.isHeldDown(player, this.getId());
        }

        return false;
    }
}

/*
 * Performs a repeated ground slam. A press launches the player upward and arms a counter of five
 * slams. Each later fall event caught by the registered FallCallback damages, confuses and lifts
 * nearby targets, spends one slam and relaunches the player until the counter reaches zero. The
 * state lives in per-player values stored through AbilityUtils under keys built from the id:
 * multiGroundPound writes them and the fall listener reads and clears them. The press path runs
 * only when the world's field_9236 is false, and serverEvents must have been called before
 * landings do anything.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.WreckingBallRenderLayer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class WreckingBallAbility extends ThematicAbility implements IPressableAbility

{

    public WreckingBallAbility(String abilityId)

    {

        super(abilityId, IAbilityLike.AbilityType.PRESS);

    }



    @Override

    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer)

    {

        return new WreckingBallRenderLayer<>(armorRenderer, getId());

    }



    @Override

    public void onPress(class_1657 playerEntity, class_1799 armorStack)

    {

        // super.press runs whatever field_9236 is; only the work below is limited to field_9236
        // being false.
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236)

        {

            executePress(playerEntity, armorStack);

        }

    }



    private void executePress(class_1657 playerEntity, class_1799 armorStack)

    {

        // A blocked player gets no slam and no cooldown change.
        if (isBlocked(playerEntity))

        {

            return;

        }

        if (!playerEntity.method_37908().field_9236)

        {

            if (getCooldown(playerEntity) <= 0)

            {

                // No animation is triggered (null); 1.65 is the upward velocity added at launch
                // and 5 is the number of landings that will hit.
                multiGroundPound(playerEntity, null, 1.65f,getId(), 5);

                // The cooldown goes up by the full cooldown value after launching, so further
                // presses fail the getCooldown check until it drops back to zero or below.
                incrementCooldown(playerEntity, cooldown(playerEntity));

            }

        }

    }



    @Override

    public List<class_6880<class_8110>> getImmunities(class_1309 living)

    {

        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();

        // A fresh single-entry list is built on each call, and the entry is looked up through the
        // given entity.
        immunities.add(living.method_48923().method_48827().method_48793());

        return immunities;

    }



    @Override

    public void serverEvents()

    {

        super.serverEvents();

        // Each call to serverEvents registers one more listener; the handler ignores any falling
        // entity that is not a class_3222.
        FallCallback.EVENT.register((entity) ->

        {

            if (entity instanceof class_3222 playerEntity)

            {

                String stateKey = "groundPoundState" + getId();

                String activeKey = getId() + "IsActive";

                // All three must hold: the slam state, the active flag and a positive count. A
                // fall without a prior press, or after the last slam, does nothing.
                if (AbilityUtils.getBoolean(playerEntity, stateKey) && AbilityUtils.getBoolean(playerEntity, activeKey) && AbilityUtils.getInteger(playerEntity, "remainingGroundPounds" + getId()) > 0)

                {

                    int remainingGroundPounds = AbilityUtils.getInteger(playerEntity, "remainingGroundPounds" + getId());

                    // AOE

                    AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), (float) range(playerEntity), (float) range(playerEntity)).forEach((target) ->

                    {

                        // Damage and range are read again on each landing, so a change to either
                        // during the sequence affects the later slams.
                        target.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));

                        // A target that already has confusion keeps its current effect, so the
                        // 25-tick timer is not refreshed.
                        if (!target.method_6059(ThematicStatusEffects.CONFUSION))

                        {

                            target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 25, 1));

                        }

                        // Each target is pushed up by 0.75 on top of its current velocity.
                        target.method_18799(target.method_18798().method_1031(0, 0.75, 0));

                        target.field_6007 = true;

                        playerEntity.field_6037 = true;

                    });

                    ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(1.25f, 3.0F, 20, ThematicParticleTypes.field_17431));

                    // With five slams, landings leave 4, 3, 2, 1 and then 0, so the player is
                    // relaunched four times and the fifth landing clears both flags.
                    AbilityUtils.storeInteger(playerEntity, "remainingGroundPounds" + getId(), remainingGroundPounds - 1);

                    if (remainingGroundPounds - 1 > 0)

                    {

                        // A relaunch always uses 1.65, not the strength passed to
                        // multiGroundPound.
                        relaunchPlayer(playerEntity);

                    }

                    else

                    {

                        AbilityUtils.storeBoolean(playerEntity, stateKey, false);

                        AbilityUtils.storeBoolean(playerEntity, activeKey, false);

                    }

                }

            }

        });

    }



    public void multiGroundPound(class_1657 playerEntity, String animation, float strength, String abilityID, int groundPounds)

    {

        if (playerEntity.method_37908().field_9236)

        {

            return;

        }

        if (animation != null)

        {

            AbilityUtils.triggerAnimation(playerEntity, animation);

        }

        // The state and count keys use abilityID, while the active key uses getId(). The listener
        // reads all three with getId(), so abilityID must equal getId() for landings to count.
        AbilityUtils.storeBoolean(playerEntity, "groundPoundState" + abilityID, true);

        AbilityUtils.storeBoolean(playerEntity, this.getId() + "IsActive", true);

        AbilityUtils.storeInteger(playerEntity, "remainingGroundPounds" + abilityID, groundPounds);

        // Velocity is added, not replaced, so existing vertical motion carries over; field_6007
        // and field_6037 are set after every velocity change, here and in the listener.
        playerEntity.method_18799(playerEntity.method_18798().method_1031(0, strength, 0));

        playerEntity.field_6007 = true;

        playerEntity.field_6037 = true;

        // After 1350 ms, the world's method_31600 value is subtracted once from the vertical
        // velocity. This task is scheduled only at launch, not on relaunches.
        this.scheduleTaskMilliseconds("velocity", 1350L, (server) ->
        {
            playerEntity.method_18799(playerEntity.method_18798().method_1023(0.0, playerEntity.method_37908().method_31600(), 0.0));
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;
        });

    }



    private void relaunchPlayer(class_3222 playerEntity)

    {

        playerEntity.method_18799(playerEntity.method_18798().method_1031(0, 1.65f, 0));

        playerEntity.field_6007 = true;

        playerEntity.field_6037 = true;

    }



    @Override

    public boolean canPress(class_1657 player, class_1799 armorStack)

    {

        return getCooldown(player) <= 0 && !player.method_37908().field_9236;

    }

}

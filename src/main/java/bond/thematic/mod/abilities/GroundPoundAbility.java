/*
 * A press ability that launches a grounded player upward, pushes them down later, and on landing
 * damages, confuses and lifts nearby targets. groundPound stores an "inAir"+abilityID flag and
 * schedules two timers: at 1350 ms it subtracts method_31600 from vertical speed, and at 2000 ms
 * it clears the flag. The FallCallback from serverEvents fires the area hit only while that flag
 * is set for this ability's id, then clears it, so one launch gives at most one hit. The cooldown
 * is counted down in onTick only on the server and while positive.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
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

import org.jetbrains.annotations.NotNull;

public class GroundPoundAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public GroundPoundAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /**
     * The flag key includes abilityID, so abilities with different ids keep separate flags on the
     * same player.
     */
    public static void groundPound(class_1657 playerEntity, String animation, float strength, String abilityID) {
        if (playerEntity.method_37908().field_9236) return;
        if (animation != null) AbilityUtils.triggerAnimation(playerEntity, animation);
        AbilityUtils.storeBoolean(playerEntity, "inAir" + abilityID, true);
        // Adds strength to the current vertical speed, e.g. 1.5f from executePress, rather than
        // replacing it.
        playerEntity.method_18799(playerEntity.method_18798().method_1031(0, strength, 0));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;

        // The downward push at 1350 ms comes before the flag clears at 2000 ms, so a landing in
        // that window still triggers the hit; a landing after 2000 ms does not. Both timer keys
        // are fixed strings without the player or abilityID.
        ServerTimer.INSTANCE.scheduleMilliSeconds("down", 1350, server -> {
            playerEntity.method_18799(playerEntity.method_18798().method_1023(0, playerEntity.method_37908().method_31600(), 0));
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;
        });

        ServerTimer.INSTANCE.scheduleMilliSeconds("air", 2000, server -> AbilityUtils.storeBoolean(playerEntity, "inAir" + abilityID, false));
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 living) {
        ArrayList<class_6880<class_8110>> immunities = new ArrayList<>();
        // A new one-entry list is built on each call from living's own method_48923().
        immunities.add(living.method_48923().method_48827().method_48793());
        return immunities;
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        FallCallback.EVENT.register(entity -> {
            // Only class_3222 entities with this ability's flag pass; clearing the flag first
            // makes a later fall event in the same launch do nothing.
            if (entity instanceof class_3222 playerEntity && AbilityUtils.getBoolean(playerEntity, "inAir" + getId())) {
                AbilityUtils.storeBoolean(playerEntity, "inAir" + getId(), false);

                // The same range value is passed for all three size arguments, read at landing
                // time.
                AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), (float) range(playerEntity), (float) range(playerEntity)).forEach(target -> {
                    target.method_5643(entity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
                    // Only added when the target lacks CONFUSION, so an active one is not
                    // replaced; the new one has 25 and 1 as its arguments.
                    if (!target.method_6059(ThematicStatusEffects.CONFUSION))
                        target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 25, 1));
                    // Small knock up
                    target.method_18799(target.method_18798().method_1031(0, 0.75, 0));
                    target.field_6007 = true;
                    playerEntity.field_6037 = true;
                });
                // The circle particles spawn once per landing at the player's position, after
                // every target is handled.
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM
                        .spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                                new CircleParticle(1.25f, 4.0f,
                                        100, ThematicParticleTypes.field_17431));
            }
        });
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked whenever method_24828 is false; executePress checks this before the cooldown.
        return !livingEntity.method_24828();
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (isBlocked(playerEntity)) return;
        // Repeats the client check from onPress and returns while the cooldown is positive, so a
        // launch needs cooldown zero or below.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        groundPound(playerEntity, getAnimation(), 1.5f, getId());
        // The cooldown starts only after the launch is set up, and incrementCooldown is used here
        // rather than setCooldown.
        incrementCooldown(playerEntity, this.cooldown(playerEntity));
    }

    public String getAnimation() {
        return "groundpound";
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking stops once the cooldown reaches zero, so onTick only decrements a positive
        // cooldown.
        return getCooldown(player) > 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        // When tickCooldown is false this tick leaves the cooldown unchanged.
        if (tickCooldown) decrementCooldown(player);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // isBlocked is not checked here, so this can return true while airborne; executePress then
        // returns with no effect.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

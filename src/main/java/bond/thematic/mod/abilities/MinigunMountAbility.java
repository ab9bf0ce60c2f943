/*
 * Drives a held minigun: while the key is held, a bullet leaves the right shoulder every two game
 * ticks, and holding builds up the cooldown as heat. onTick raises the cooldown by 2 per held tick
 * and releases the hold once it reaches the ability's duration; when not held the cooldown decays,
 * and shouldTick keeps ticks coming until it returns to 0. The last shot time lives in the armor
 * stack's NBT, and a separate animation controller loops the spin clip while the hold is down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.BulletEntity;

import com.vicmatskiv.pointblank.registry.SoundRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class MinigunMountAbility extends ThematicAbility implements ITickableAbility {
    /**
     * Looped by the controller below while the minigun is held.
     */
    public static final RawAnimation SPIN = RawAnimation.begin().thenLoop("spin");

    public MinigunMountAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GeoAnimatable> AnimationController<T> minigunAnimation(T animatable) {
        // Transition length 0 makes the switch between spin and idle immediate; any entity that is
        // not a player always gets idle.
        return new AnimationController(animatable, "MinigunAnimations", 0, state -> {
            final class_1297 entity = (class_1297) state.getData(DataTickets.ENTITY);
            if (entity instanceof class_1657 playerEntity) {
                if (ThematicHelper.isHeldInstanceDown(playerEntity, MinigunMountAbility.class)) {
                    return state.setAndContinue(SPIN);
                }
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // stop firing once the accumulated cooldown reaches the duration
        int cooldown = duration(playerEntity);
        // Example: with duration 100 the cooldown climbs 2 per held tick, so after 50 held ticks
        // it reaches 100 and the hold is released.
        if (getCooldown(playerEntity) >= cooldown) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            long currentTime = playerEntity.method_37908().method_8510();
            // A missing key reads as 0, so the first shot fires at once.
            long lastFireTime = getLastFireTime(armorStack);

            // Ensure the bullet is only fired every two ticks
            if (currentTime - lastFireTime >= 2) {
                setLastFireTime(armorStack, currentTime);

                // Calculate direction
                class_243 eyePos = playerEntity.method_33571();
                // Only the yaw is used, so the look vector is level and bullets fly horizontally
                // whatever the pitch.
                float yaw = (float) Math.toRadians(playerEntity.method_43078());
                class_243 lookVec = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
                // Crossing the level look vector with straight up gives a unit sideways vector,
                // used to shift the muzzle 0.4 sideways, 0.2 down and 0.3 forward from the eyes.
                class_243 rightVec = lookVec.method_1036(new class_243(0, 1, 0)).method_1029();

                // Set bullet spawn pos and direction
                class_243 rightShoulder = eyePos.method_1019(rightVec.method_1021(0.4)).method_1031(0, -0.2, 0);
                class_243 bulletPos = rightShoulder.method_1019(lookVec.method_1021(0.3));
                BulletEntity bulletEntity = createBullet(playerEntity, 2.5f, bulletPos, lookVec);

                // The sound comes from the pointblank mod's registry, so it plays only when that
                // mod is loaded; the bullet spawns either way.
                if (FabricLoader.getInstance().isModLoaded("pointblank")) {
                    playerEntity.method_37908().method_45447(null, class_2338.method_49638(playerEntity.method_19538()), (class_3414) SoundRegistry.M134MINIGUN.get(), class_3419.field_15248);
                }
                playerEntity.method_37908().method_8649(bulletEntity);
            }
            // Added on every held tick, not only on firing ticks, so heat grows by 2 per tick.
            incrementCooldown(playerEntity, 2);
        } else{
            decrementCooldown(playerEntity);
        }
    }
    /**
     * Builds a bullet at pos carrying only the generic effect; each axis of direction is scaled by
     * 4.5, so a unit vector gives a speed of 4.5 blocks per tick.
     */
    public BulletEntity createBullet(class_1657 playerEntity, float damage, class_243 pos, class_243 direction) {
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);

        BulletEntity bullet = new BulletEntity(playerEntity.method_37908(), playerEntity, damage, effects, ThematicParticleTypes.field_22247);
        bullet.method_33574(pos);

        float speed = 4.5f;
        bullet.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);
        return bullet;
    }

    private long getLastFireTime(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        return nbt.method_10537("LastFireTime");
    }

    private void setLastFireTime(class_1799 stack, long time) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10544("LastFireTime", time);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

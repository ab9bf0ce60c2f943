/*
 * A press-activated reflect ability for players. While active, projectiles hitting a server player
 * are sent back horizontally with that player as owner, and the player cannot move. Pressing is
 * blocked whenever either hand holds an item. reflectController provides a GeckoLib controller
 * that holds the "reflect" animation while the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ReflectAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public ReflectAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /**
     * Plays the "reflect" animation once and holds its last frame instead of looping.
     */
    public static final RawAnimation REFLECT = RawAnimation.begin().thenPlayAndHold("reflect");

    public static <T extends GeoAnimatable> AnimationController<T> reflectController(T animatable) {
        // Zero transition ticks, so switching animations happens instantly. The check uses the
        // literal ID "projectile_reflect", not getId(), so it only matches an ability registered
        // under that ID.
        return new AnimationController<T>(animatable, "AbilityReflect", 0, state -> {

            class_1297 entity = state.getData(DataTickets.ENTITY);

            if (entity instanceof class_1657 playerEntity) {

                if (AbilityUtils.isActive(playerEntity, "projectile_reflect")) {
                   return state.setAndContinue(REFLECT);
                }
            }
            // Idle covers inactive players and any entity that is not a player.
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // Each call to serverEvents registers another listener on the callback.
        ProjectileHitEventCallback.EVENT.register((projectile, entity) -> {
            // Only server-side players (class_3222) can reflect.
            if (entity instanceof class_3222 playerEntity) {

                class_1799 armorStack = ThematicHelper.getArmorStack(playerEntity);

                if (armorStack != null && AbilityUtils.isActive(playerEntity, getId())) {

                    class_243 velocity = projectile.method_18798();
                    // Negates X and Z and keeps Y, e.g. (0.5, -0.1, 1.2) becomes (-0.5, -0.1,
                    // -1.2): the projectile turns back horizontally but keeps its vertical motion.
                    class_243 flippedVelocity = new class_243(-velocity.field_1352, velocity.field_1351, -velocity.field_1350);
                    projectile.method_18799(flippedVelocity);
                    // The reflecting player becomes the projectile's owner.
                    projectile.method_7432(playerEntity);
                    projectile.field_6007 = true;
                    projectile.field_6037 = true;

                    // Returns true only for a reflected projectile; in every other case it returns
                    // false.
                    return true;
                }

            }
            return false;
        });
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return !(this.getCooldown(player) > 0);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // SERVERSIDE ONLY
        if (!playerEntity.method_37908().field_9236) {
            // Unlike the other press abilities, super.press is not called here.
            if (this.getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
            }
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return (AbilityUtils.isActive(player, this.getId()) || this.getCooldown(player) > 0) && !player.method_37908().field_9236;
    }

    /**
     * Ticks every 5 ticks while active and every 20 otherwise.
     */
    public int getTickInterval(class_1657 player, class_1799 armorStack) { return (AbilityUtils.isActive(player, this.getId())) ? 5 : 20;}
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        if (tickCooldown) {
            // Only ticks flagged for cooldown call temporarilyActive.
            this.temporarilyActive(playerEntity, this);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked when either hand slot (field_6173 or field_6171) holds anything; only with both
        // hands empty does the parent check run.
        if(!(livingEntity.method_6118(class_1304.field_6173).method_7960() && livingEntity.method_6118(class_1304.field_6171).method_7960()))return true;

        return super.isBlocked(livingEntity);
    }
    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // Movement is blocked the whole time the ability is active.
        if(AbilityUtils.isActive(livingEntity, this.getId())) return true;
        return super.blockMovement(livingEntity);
    }

}

/*
 * Attaches the player to the back of the nearest target and hurts it at intervals while the
 * ability is temporarily active. onActivate stores the chosen target under LATCHED_KEY.
 * onActiveTick reloads that target each tick and releases it when the target is gone, dead or too
 * far away. Otherwise onActiveTick places the player behind the target, stops the player's motion
 * and applies damage and an effect periodically. onDeactivate clears the stored entity and starts
 * the cooldown. latchController loops the LATCH animation while the "latch" ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class LatchAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public static final RawAnimation LATCH = RawAnimation.begin().thenLoop("latch");
    private static final String LATCHED_KEY = "latchedEntity";

    public LatchAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    public static <T extends GeoAnimatable> AnimationController<T> latchController(T animatable) {
        return new AnimationController<>(animatable, "AbilityLatch", 0, state -> {
            class_1297 entity = state.getData(DataTickets.ENTITY);
            // The id is hard-coded as "latch" rather than taken from getId(), so only an ability
            // registered under that id drives this animation.
            if (entity instanceof class_1657 playerEntity && AbilityUtils.isActive(playerEntity, "latch")) {
                return state.setAndContinue(LATCH);
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        AbilityUtils.storeEntity(playerEntity, LATCHED_KEY, target);
        // A null target is still stored, which clears any earlier latch, before the ability
        // deactivates at once.
        if (target == null) onDeactivate(playerEntity, armorStack);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1297 latched = AbilityUtils.getEntity(playerEntity, LATCHED_KEY, playerEntity.method_37908());
        // The release distance is twice the range: with range 5 the player lets go once more than
        // 10 blocks away.
        if (!(latched instanceof class_1309 target) || !target.method_5805() || target.method_5739(playerEntity) > range(playerEntity) * 2) {
            onDeactivate(playerEntity, armorStack);
            return;
        }

        class_243 facing = target.method_5720();
        // The offset uses the same flattened, reversed look vector, at 0.6 blocks, so the player
        // stays pressed against the target's back.
        class_243 back = target.method_19538().method_1019(new class_243(-facing.field_1352, 0.0, -facing.field_1350).method_1029().method_1021(0.6));
        // The player sits at 40% of the target's height: a 1.8-tall target puts the player 0.72
        // above its feet.
        playerEntity.method_20620(back.field_1352, target.method_23318() + target.method_17682() * 0.4, back.field_1350);
        // Velocity is zeroed and fall distance is reset every tick, so the player does not drift
        // or take fall damage on release.
        playerEntity.method_18799(class_243.field_1353);
        playerEntity.field_6017 = 0.0F;

        // The getCooldown value serves as the counter here. Damage and the effect apply whenever
        // it is a multiple of 20: 60, 40, 20 and 0 each hit.
        if (getCooldown(playerEntity) % 20 == 0) {
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            target.method_37222(new class_1293(ThematicStatusEffects.field_5909, 30, 1), playerEntity);
        }
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        AbilityUtils.storeEntity(playerEntity, LATCHED_KEY, null);
        // The cooldown begins only when the latch ends, whether from a release or from finding no
        // target.
        setActive(playerEntity, cooldown(playerEntity), false);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}

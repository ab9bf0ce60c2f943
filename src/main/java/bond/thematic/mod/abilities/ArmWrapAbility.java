/*
 * Binds a wrap item into a target's field_6169 slot and then holds that target in front of the
 * user. Pressing needs a living target within range and no cooldown. onActivate writes the user's
 * UUID into a new wrap stack, and onActiveTick ends the ability once the target dies or the wrap
 * is gone or retagged. Separately, a living-tick callback finds any entity carrying a wrap owned
 * by someone else, then damages it and moves it in front of the owner. wrapController plays the
 * hold pose while the player's arm_wrap ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.ThematicMiscItems;
import bond.thematic.mod.item.weapons.ArmWrapItem;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ArmWrapAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public static final RawAnimation ARM_WRAP = RawAnimation.begin().thenPlayAndHold("arm_wrap");
    public ArmWrapAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }
    public static <T extends GeoAnimatable> AnimationController<T> wrapController(T animatable) {
        // Transition length 0 makes the switch instant. The check uses the literal "arm_wrap"
        // rather than getId(), so the pose follows only an instance built with that id, and
        // non-player entities always idle.
        return new AnimationController<>(animatable, "AbilityArmWrap", 0, state -> {
            var entity = state.getData(DataTickets.ENTITY);
            if(entity instanceof class_1657 playerEntity) {
                if (AbilityUtils.isActive(playerEntity, "arm_wrap")) {
                    return state.setAndContinue(ARM_WRAP);
                }
            }
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
    @Override
    public void serverEvents() {
        super.serverEvents();
        LivingTickCallback.EVENT.register(livingEntity -> {
            for(var stack : livingEntity.method_5743()) {
                if(stack.method_7909() instanceof ArmWrapItem) {
                    var compound = stack.method_7969();
                    if(compound != null && compound.method_25928("uuid")) {
                        var ownerUuid = compound.method_25926("uuid");
                        // A wrap tagged with the wearer's own UUID is skipped.
                        if(ownerUuid.equals(livingEntity.method_5667()))
                            continue;
                        var owner = livingEntity.method_37908().method_18470(ownerUuid);
                        // Skips when the owner lookup returns null, or when the owner's own
                        // field_6169 slot is not empty, so the pull works only while that slot is
                        // empty.
                        if(owner == null || !owner.method_6118(class_1304.field_6169).method_7960())
                            continue;
                        // damage
                        livingEntity.method_5643(livingEntity.method_48923().method_48812(owner), (float) damage(owner));
                        // drag entity infront of player
                        float bodyYaw = owner.field_6220;

                        // Places the target 2.3 blocks along the owner's body facing, at the
                        // owner's height. With bodyYaw 0, facingX = -sin(0) = 0 and facingZ =
                        // cos(0) = 1, so it lands at owner Z + 2.3. With bodyYaw 90, facingX = -1
                        // and it lands at owner X - 2.3.
                        double rad = Math.toRadians(bodyYaw);
                        double distance = 2.3;

                        double facingX = -Math.sin(rad);
                        double facingZ = Math.cos(rad);

                        double newX = owner.method_23317() + facingX * distance;
                        double newZ = owner.method_23321() + facingZ * distance;
                        double newY = owner.method_23318();

                        livingEntity.method_5814(newX, newY, newZ);

                        // Only non-player holders wear the wrap down. nextFloat() above 0.4
                        // happens on about 60% of ticks, each costing 1 durability, and the
                        // callback runs if the stack breaks.
                        if(!(livingEntity instanceof class_1657)) {
                            // wear down the arm wrap
                            if (Thematic.random.nextFloat() > 0.4f)
                                livingEntity.method_6118(class_1304.field_6169).method_7956(1,
                                        livingEntity, (livingEntityx -> livingEntityx.method_20235(class_1304.field_6169))
                                        );
                        }
                        // Stops after the first applicable wrap, so an entity is hit and moved at
                        // most once per tick even if it carries several.
                        break;
                    }
                }
            }
        });
    }
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Deactivates when the target is not living or is dead, or when its field_6169 stack is
        // empty, not ARM_WRAP_ITEM, or lacks this player's UUID tag.
        var target = getTarget(playerEntity);
        if(target instanceof class_1309 living) {
            if(living.method_29504()) {
                onDeactivate(playerEntity, armorStack);
                return;
            }
            var item = living.method_6118(class_1304.field_6169);
            if(item.method_7960() || item.method_7909() != ThematicMiscItems.ARM_WRAP_ITEM) onDeactivate(playerEntity, armorStack);
            else {
                // check if armwrap of this player
                var nbt = item.method_7969();
                if(nbt == null || !nbt.method_25928("uuid") || !nbt.method_25926("uuid").equals(playerEntity.method_5667())) onDeactivate(playerEntity, armorStack);
            }
        }
        else {
            onDeactivate(playerEntity, armorStack);
        }
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // Returns without activating or starting a cooldown if the target's field_6169 slot is
        // already occupied.
        if(getTarget(playerEntity) instanceof class_1309 living) {
            if (!living.method_6118(class_1304.field_6169).method_7960())
                return;
            // on activate add arm wrap
            var bindedArm = new class_1799(ThematicMiscItems.ARM_WRAP_ITEM);
            var nbtCompound = bindedArm.method_7948();
            nbtCompound.method_25927("uuid", playerEntity.method_5667());
            bindedArm.method_7980(nbtCompound);
            // curse the arm wrap
            bindedArm.method_7978(class_1893.field_9113, 1);
            bindedArm.method_7978(class_1893.field_9109, 1);
            living.method_5673(class_1304.field_6169, bindedArm);
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Marks the ability inactive, passing cooldown(player) as the time value.
        setActive(player, cooldown(player), false);
    }


    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !isBlocked(player) && getCooldown(player) <= 0;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        var target = getTarget(livingEntity);
        if(target == null) return true;
        // A target farther than range() blocks pressing. With range 5, a target at 5.2 is blocked,
        // while one at exactly 5 passes.
        if(target.method_5739(livingEntity) > range(livingEntity)) return true;
        return super.isBlocked(livingEntity);
    }
    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        if (AbilityUtils.isActive(livingEntity, getId())) return true;
        return super.blockMovement(livingEntity);
    }
}

/*
 * Human-type mob whose behaviour comes from a SmartBrainLib brain and whose animations come from
 * GeckoLib. On each method_5958 step it first calls method_5728 with whether method_5968 is
 * non-null, then ticks its brain. A single HurtBySensor feeds the brain. Core tasks float in
 * fluids, look at the target and walk to the walk target. Idle tasks pick a target or retaliate,
 * else pick a random look target, and then either wander or stand idle. Fight tasks drop invalid
 * targets, walk toward the target and melee it, triggering the swing animation at the start of
 * each attack.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.mod.entity.ThematicEntities;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1937;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class OldFlashEntity extends AbstractBaseHumanEntity {
    public OldFlashEntity(class_1937 world) {
        super(ThematicEntities.OLD_FLASH_ENTITY_TYPE, world);
        // Called in the constructor, so every instance is registered with SingletonGeoAnimatable.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericWalkIdleController(this));
        // This attack controller is the one that triggerAnim("Attack", "swing") in getFightTasks
        // addresses, so the two names must stay in step.
        controllers.add(DefaultAnimations.genericAttackAnimation(this, DefaultAnimations.ATTACK_SWING));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // The flag is recomputed on every step from the current target, and only then is the brain
        // ticked.
        this.method_5728(this.method_5968() != null);
        this.tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<AbstractBaseHumanEntity>> getSensors() {
        return ObjectArrayList.of(new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new FloatToSurfaceOfFluid<>(),
                new LookAtTarget<>(),
                new MoveToWalkTarget<>()
        );
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<AbstractBaseHumanEntity>(
                        new TargetOrRetaliate<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().speedModifier(0.8f),
                        new Idle<AbstractBaseHumanEntity>().runFor(entity -> entity.method_6051().method_39332(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new SetWalkTargetToAttackTarget<AbstractBaseHumanEntity>().speedMod((entity, target) -> 1.6f),
                new AnimatableMeleeAttack<AbstractBaseHumanEntity>(6).whenStarting(entity -> entity.triggerAnim("Attack", "swing"))
        );
    }
}

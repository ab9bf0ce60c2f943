/*
 * Hooks into the tick, movement, swing, sprint, item-particle and fluid-walking logic of living
 * entities, so thematic effects can change or replace vanilla behavior. Stun and movement-blocking
 * state comes from the SPEED_STUN effect and from ThematicHelper. The held or worn item type
 * (StunItem, IAttackUse, DuelWield, ConstructItem) decides the swing and particle handling. The
 * tick and sprint hooks only forward to callback events. Players are handled apart from other
 * entities: their tick is never skipped and their movement is never cancelled, and only players
 * get corps particles or water running.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.callbacks.SprintingCallback;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.DuelWield;
import bond.thematic.api.registries.item.IAttackUse;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.WaterRunnerAbility;
import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.item.weapons.StunItem;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2616;
import net.minecraft.class_3215;
import net.minecraft.class_3222;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    /**
     * Needed so the class compiles against the class_1297 superclass constructor.
     */
    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);

    }

    @Shadow
    public abstract int method_6096();

    /**
     * Fires at RETURN, after vanilla's tick, so listeners see the entity's updated state.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    public void  thematic$tick(CallbackInfo ci){
        class_1309 livingEntity = (class_1309) (Object) this;
        LivingTickCallback.EVENT.invoker().interact(livingEntity);
    }

    /**
     * While SPEED_STUN is active on an entity that is neither a player nor a MirageEntity, the
     * whole tick is cancelled unless world time is a multiple of 20. The entity therefore acts
     * once every 20 ticks: at time 40 it ticks, and from 41 to 59 it does not.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable =  true)
    public void  thematic$speedStun(CallbackInfo ci){
        class_1309 livingEntity = (class_1309) (Object) this;

        if(livingEntity instanceof MirageEntity) return;

        if(livingEntity instanceof class_1657) return;

        if (livingEntity.method_6059(ThematicStatusEffects.SPEED_STUN)) {
            if (livingEntity.method_37908().method_8510() % 20 != 0) {
                ci.cancel();
            }
        }
    }

    /**
     * Mobs marked by the wave spawner component drop no loot. Entities without the component keep
     * vanilla drops.
     */
    @Inject(at = @At(value = "HEAD"), method = "dropLoot", cancellable = true)
    public void thematic$overrideLoot(class_1282 damageSource, boolean causedByPlayer, CallbackInfo ci){
        class_1309 living = ((class_1309) (Object) this);
        WaveSpawnerEntityComponent waveSpawnerEntityComponent = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(living);

        if (waveSpawnerEntityComponent != null) {
            boolean isWaveSpawnerEntity = waveSpawnerEntityComponent.isWaveSpawnerEntity();
            if (isWaveSpawnerEntity) {
                ci.cancel();
            }
        }
    }

    @Inject(at = @At(value = "HEAD"), method = "tickMovement", cancellable = true)
    public void thematic$moveTick(CallbackInfo ci){
        class_1309 living = ((class_1309) (Object) this);

        // Non-player entities are frozen entirely; players only get pulled down while airborne
        if (!(living instanceof class_1657) && ((ThematicHelper.blockMovement(living) || ThematicHelper.isStunned(living)) || ThematicHelper.blockInteractAndMovement(living))) {
            // Forcing velocity to (0, -1, 0) and cancelling tickMovement makes AI movement do
            // nothing this tick.
            living.method_18800(0, -1, 0);

            ci.cancel();
        }

        // cancel() does not return, so this block runs again for frozen non-players. Players are
        // only pulled down while off the ground, and vanilla movement still runs for them.
        if ((ThematicHelper.blockMovement(living) || ThematicHelper.isStunned(living)) || ThematicHelper.blockInteractAndMovement(living)) {
            if (!living.method_24828()) {
                living.method_18800(0, -1, 0);
            }
        }
    }

    @Inject(at = @At(value = "HEAD"), method = "swingHand(Lnet/minecraft/util/Hand;Z)V", cancellable = true)
    public void thematic$swingHand(class_1268 hand, boolean fromServerPlayer, CallbackInfo ci) {
        class_1309 entity = ((class_1309) (Object) this);
        class_1799 itemStack = entity.method_5998(hand);

        // A StunItem in the head slot loses 1 durability per swing, and the swing is cancelled.
        // When the item runs out, the lambda raises the break event for that same slot.
        if (entity.method_6118(class_1304.field_6169).method_7909() instanceof StunItem) {
            entity.method_6118(class_1304.field_6169).method_7956(1, entity, (e) -> {e.method_20235(class_1304.field_6169);});
            ci.cancel();
        }
        // Only players qualify. An IAttackUse item consumes the swing when attackUse returns true.
        if (itemStack.method_7909() instanceof IAttackUse use && entity instanceof class_1657 playerEntity) {
            if (use.attackUse(entity.method_37908(), playerEntity, hand)) {
                ci.cancel();
            }
        }

        // Earlier cancels do not stop this check. A server player with a DuelWield in the
        // main-hand slot who swings the main hand gets a class_2616 packet built with 3, passed to
        // the chunk manager.
        if (entity instanceof class_3222 serverPlayerEntity) {
            if (entity.method_6118(class_1304.field_6173).method_7909() instanceof DuelWield && hand.equals(class_1268.field_5808)) {
                class_2616 left = new class_2616(serverPlayerEntity, 3);
                class_3215 chunkManager = serverPlayerEntity.method_51469().method_14178();
                chunkManager.method_18751(serverPlayerEntity, left);
            }
        }

    }

    @Inject(at = @At(value = "HEAD"), method = "setSprinting")
    public void thematic$setSprinting(boolean sprinting, CallbackInfo ci){
        class_1309 living = ((class_1309) (Object) this);
        SprintingCallback.EVENT.invoker().interact(living, sprinting);
    }

    /**
     * For a player using a ConstructItem that has a corps type, vanilla item particles are
     * replaced with that corps' particle type. A null corps type falls back to vanilla.
     */
    @Inject(at = @At(value = "HEAD"), method = "spawnItemParticles", cancellable = true)
    public void thematic$overrideParticles(class_1799 stack, int count, CallbackInfo ci) {
        class_1309 thisEntity = ((class_1309) (Object) this);
        if(thisEntity instanceof class_1657 playerEntity){
            if(stack.method_7909() instanceof ConstructItem constructItem){
                CorpsType corpsType = constructItem.getCorpsColor(playerEntity);

                if (corpsType == null) return;

                ci.cancel();
                for(int i = 0; i < count; ++i) {
                    // The velocity and the offset are each rotated by pitch and then yaw.
                    // 0.017453292 is π/180, which converts degrees to radians. The offset is
                    // pushed 0.6 forward and then moved to the entity's coordinates.
                    class_243 vec3d = new class_243(((double)Thematic.random.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
                    vec3d = vec3d.method_1037(-this.method_36455() * 0.017453292F);
                    vec3d = vec3d.method_1024(-this.method_36454() * 0.017453292F);
                    double d = (double)(-Thematic.random.nextFloat()) * 0.6D - 0.3D;
                    class_243 vec3d2 = new class_243(((double)Thematic.random.nextFloat() - 0.5D) * 0.3D, d, 0.6D);
                    vec3d2 = vec3d2.method_1037(-this.method_36455() * 0.017453292F);
                    vec3d2 = vec3d2.method_1024(-this.method_36454() * 0.017453292F);
                    vec3d2 = vec3d2.method_1031(this.method_23317(), this.method_23320(), this.method_23321());
                    // 0.05 is added to the upward velocity of each particle.
                    this.method_37908().method_8406(corpsType.getParticleType(),
                            vec3d2.field_1352, vec3d2.field_1351, vec3d2.field_1350, vec3d.field_1352, vec3d.field_1351 + 0.05D, vec3d.field_1350);
                }
            }
        }
    }
    @Shadow
    public abstract float method_6032();

    @Shadow
    public abstract void method_6033(float health);

    /**
     * A player who passes canRunOnWater is reported as able to walk on any fluid state given.
     * Everyone else keeps vanilla's answer.
     */
    @Inject(method = "canWalkOnFluid", at = @At("HEAD"), cancellable = true)
    public void thematic$walkOnWater(class_3610 state, CallbackInfoReturnable<Boolean> cir){
        class_1309 thisEntity = ((class_1309) (Object) this);
        if(thisEntity instanceof class_1657 playerEntity){
            if(WaterRunnerAbility.canRunOnWater(playerEntity)){
                cir.setReturnValue(true);
            }
        }
    }

}

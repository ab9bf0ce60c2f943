package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Gravity-free projectile that leaves a particle trail and applies a list of ability effects on
 * impact.
 */
public class ParticleEntity extends class_1676 {
    private class_2394 particle = class_2398.field_11204;
    private float particleSpread;
    private float damage;
    /**
     * Defaults to 40 ticks when built with the two-argument constructor. The effect list is then
     * empty and the damage is 0.
     */
    private int lifeTime = 40;
    private List<AbilityEffect> effects = new ArrayList<>();

    public ParticleEntity(class_1299<? extends ParticleEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    public ParticleEntity(class_1937 world, class_1309 owner, class_2394 particle, float particleSpread, float damage, int lifeTime, List<AbilityEffect> effects) {
        this(ThematicEntities.PARTICLE_PROJECTILE, world);
        this.method_7432(owner);
        this.particle = particle;
        this.particleSpread = particleSpread;
        this.damage = damage;
        this.lifeTime = lifeTime;
        this.effects = effects;
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Removed once the age passes lifeTime, even if nothing has been hit.
        if (this.field_6012 > this.lifeTime) {
            this.method_31472();
            return;
        }

        class_243 velocity = this.method_18798();
        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }
        // A hit handler may have discarded the entity, so it must not be moved afterwards.
        if (this.method_31481()) return;

        this.method_26962();
        // The velocity is never damped or changed here, so the projectile flies straight at a
        // constant speed.
        this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);

        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Two particles per tick on the server, scattered by particleSpread on every axis.
            serverWorld.method_14199(this.particle, this.method_23317(), this.method_23318(), this.method_23321(), 2, this.particleSpread, this.particleSpread, this.particleSpread, 0.0);
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        // Client-side hits return without discarding the entity, leaving removal to the server.
        if (this.method_37908().field_9236) return;
        if (this.method_24921() instanceof class_1309 owner && entityHitResult.method_17782() instanceof class_1309 victim) {
            // Passes through its owner and any entity the owner may not hit, without being
            // discarded.
            if (victim == owner || !owner.thematic$canHit(victim)) return;
            // Every effect receives all three callbacks, in the order world-and-position,
            // victim-and-owner, then projectile-and-damage, before any direct damage.
            for (AbilityEffect abilityEffect : this.effects) {
                abilityEffect.effect(this.method_37908(), victim.method_24515());
                abilityEffect.effect(victim, owner);
                abilityEffect.effect(this, victim, owner, this.damage);
            }
            // Zero or negative damage deals none, so an entity with only effects can still hit.
            if (this.damage > 0) {
                victim.method_5643(this.method_48923().method_48800(this, owner), this.damage);
            }
        }
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        // Unlike entity hits, block hits apply the effects on both client and server.
        for (AbilityEffect abilityEffect : this.effects) {
            abilityEffect.effect(blockHitResult, this);
        }
        this.method_31472();
    }
}

/*
 * Registers the mod's particle types under the thematic namespace as the static fields load, and
 * on the client binds each type to a factory. The simple types share ThematicParticle.Factory with
 * a base lifetime and gravity. STALK and the trail type use their own factories, and the trail
 * type is complex, decoding its parameters through TrailParticleEffect.FACTORY.
 */
package bond.thematic.api.registries.particle;

import bond.thematic.api.registries.particle.effect.StalkAppearanceParticleEffect;
import bond.thematic.api.registries.particle.effect.ThematicParticle;
import bond.thematic.api.registries.particle.effect.TrailParticle;
import bond.thematic.api.registries.particle.effect.TrailParticleEffect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ThematicParticleTypes extends class_2398 {
    public static final class_2400 SHOCK_PARTICLE = register("shock_particle", FabricParticleTypes.simple());
    public static final class_2400 SMOKE_PARTICLE = register("smoke_particle", FabricParticleTypes.simple());
    public static final class_2400 PURPLE_GAS = register("purple_gas", FabricParticleTypes.simple());
    public static final class_2400 GREEN_GAS = register("green_gas", FabricParticleTypes.simple());
    /**
     * The true argument is Fabric's alwaysSpawn flag, which is set for CRY, STALK, CIRCLE and the
     * trail type.
     */
    public static final class_2400 CRY = register("cry", FabricParticleTypes.simple(true));
    public static final class_2400 STALK = register("stalk", FabricParticleTypes.simple(true));
    public static final class_2400 CIRCLE = register("circle", FabricParticleTypes.simple(true));
    public static final class_2396<TrailParticleEffect> TRAIL_PARTICLE_EFFECT_PARTICLE_TYPE = register("trail", FabricParticleTypes.complex(true, TrailParticleEffect.FACTORY));

    private static <T extends class_2396<?>> T register(String id, T type) {
        // Returns the registered instance, so each field initializer both registers the type and
        // stores it.
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_43902("thematic", id), type);
    }

    /**
     * Has no body, but calling it initializes the class, and with it every static field above,
     * which is what registers the types.
     */
    public static void initServer() {
    }

    @Environment(EnvType.CLIENT)
    public static void initClient() {
        // Reading the fields here also triggers class initialization, so the types are registered
        // before their factories are bound.
        ParticleFactoryRegistry registry = ParticleFactoryRegistry.getInstance();
        registry.register(SHOCK_PARTICLE, sprites -> new ThematicParticle.Factory(sprites, 6, 0.0F));
        // SMOKE_PARTICLE is the only type with a non-zero gravity, and that value is negative.
        // These lifetimes are base values that ThematicParticle lengthens at random, so 40 becomes
        // 40 plus method_43048(21).
        registry.register(SMOKE_PARTICLE, sprites -> new ThematicParticle.Factory(sprites, 40, -0.05F));
        registry.register(PURPLE_GAS, sprites -> new ThematicParticle.Factory(sprites, 60, 0.0F));
        registry.register(GREEN_GAS, sprites -> new ThematicParticle.Factory(sprites, 60, 0.0F));
        registry.register(CRY, sprites -> new ThematicParticle.Factory(sprites, 12, 0.0F));
        registry.register(CIRCLE, sprites -> new ThematicParticle.Factory(sprites, 20, 0.0F));
        // STALK and the trail type take the sprite provider through their own factory constructors
        // rather than a shared lifetime and gravity.
        registry.register(STALK, StalkAppearanceParticleEffect.Factory::new);
        registry.register(TRAIL_PARTICLE_EFFECT_PARTICLE_TYPE, TrailParticle.Factory::new);
    }
}

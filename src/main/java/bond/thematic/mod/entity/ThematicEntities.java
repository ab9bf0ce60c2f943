/*
 * Registers the mod's entity types as public static final fields, plus one GeckoLib data ticket,
 * and then, through init, sets up a world spawn rule, loot table changes and default attributes.
 * Most fields build a type with FabricEntityTypeBuilder from a spawn group, a factory and a size
 * pair, then pass it with a "thematic" identifier to EntityRegistry.registerEntity. The field
 * initializers run once, top to bottom, during class initialization. Java finishes that before the
 * body of init runs on its first call, so every type init refers to is already assigned. Other
 * code reads these fields to spawn or recognise entities of each type.
 */
package bond.thematic.mod.entity;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.util.ThematicLootTableModifiers;
import bond.thematic.mod.entity.ai.SentinelEntity;
import bond.thematic.mod.entity.ai.brain.ThematicMemoryType;
import bond.thematic.mod.entity.living.AngryBatEntity;
import bond.thematic.mod.entity.living.AngryPlayerEntity;
import bond.thematic.mod.entity.living.AquamanTridentEntity;
import bond.thematic.mod.entity.living.ArkilloEntityAbstract;
import bond.thematic.mod.entity.living.ArrowPlaneEntityAbstract;
import bond.thematic.mod.entity.living.BatmobileEntityAbstract;
import bond.thematic.mod.entity.living.BatwingEntityAbstract;
import bond.thematic.mod.entity.living.BeamEntity;
import bond.thematic.mod.entity.living.BulletEntity;
import bond.thematic.mod.entity.living.BurstEntity;
import bond.thematic.mod.entity.living.CanaryBikeEntityAbstract;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.entity.living.CardEntity;
import bond.thematic.mod.entity.living.CardTargetEntity;
import bond.thematic.mod.entity.living.CardVortexEntity;
import bond.thematic.mod.entity.living.ChainThrowEntity;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.entity.living.ConstructJetEntity;
import bond.thematic.mod.entity.living.ConstructTankEntityEntityAbstract;
import bond.thematic.mod.entity.living.DragonBeamEntity;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;
import bond.thematic.mod.entity.living.ExplosiveGelEntity;
import bond.thematic.mod.entity.living.FireBreathEntity;
import bond.thematic.mod.entity.living.FireTornadoEntity;
import bond.thematic.mod.entity.living.FlashbangAbstractEntity;
import bond.thematic.mod.entity.living.FletchetteEntity;
import bond.thematic.mod.entity.living.FootprintEntity;
import bond.thematic.mod.entity.living.FrostBreathEntity;
import bond.thematic.mod.entity.living.GarrickHelmetEntity;
import bond.thematic.mod.entity.living.GrappleHookEntity;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;
import bond.thematic.mod.entity.living.InvisibleJetEntityAbstract;
import bond.thematic.mod.entity.living.KabalBuzzsawEntity;
import bond.thematic.mod.entity.living.LargeBeamEntity;
import bond.thematic.mod.entity.living.LassoEntity;
import bond.thematic.mod.entity.living.LightningStunEntity;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import bond.thematic.mod.entity.living.ManhunterEntity;
import bond.thematic.mod.entity.living.MirageBombardEntity;
import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.entity.living.MirageWithAIEntity;
import bond.thematic.mod.entity.living.MissileBarrageEntity;
import bond.thematic.mod.entity.living.MissileEntity;
import bond.thematic.mod.entity.living.MobThrownConstructEntity;
import bond.thematic.mod.entity.living.MolotovAbstractEntity;
import bond.thematic.mod.entity.living.NthFeatherEntity;
import bond.thematic.mod.entity.living.NthMaceEntity;
import bond.thematic.mod.entity.living.OldFlashEntity;
import bond.thematic.mod.entity.living.OrbEntity;
import bond.thematic.mod.entity.living.OwnedHorseEntity;
import bond.thematic.mod.entity.living.ParticleEntity;
import bond.thematic.mod.entity.living.ParticleShootingEntity;
import bond.thematic.mod.entity.living.ParticleSprayEntity;
import bond.thematic.mod.entity.living.PiranhaEntity;
import bond.thematic.mod.entity.living.PlasmaBallEntity;
import bond.thematic.mod.entity.living.ScientistEntity;
import bond.thematic.mod.entity.living.SeaCreatureEntityAbstract;
import bond.thematic.mod.entity.living.SmokeScreenEntity;
import bond.thematic.mod.entity.living.SpeedLineEntity;
import bond.thematic.mod.entity.living.TankEntityAbstract;
import bond.thematic.mod.entity.living.TankGrenadeAbstractEntity;
import bond.thematic.mod.entity.living.TentacleEntity;
import bond.thematic.mod.entity.living.ThrowingKnifeEntity;
import bond.thematic.mod.entity.living.ThrownConstructEntity;
import bond.thematic.mod.entity.living.ThrownShieldEntity;
import bond.thematic.mod.entity.living.TrainConstructEntity;
import bond.thematic.mod.entity.living.UnleashBeamEntity;
import bond.thematic.mod.entity.living.WaterShieldEntity;
import bond.thematic.mod.item.construct.EntityButcherKnife;
import bond.thematic.mod.item.construct.EntitySpear;
import bond.thematic.mod.item.construct.EntityTrident;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7058;
import net.minecraft.class_7923;

import software.bernie.geckolib.network.SerializableDataTicket;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Holds no instance state; all shared state is the static fields below, each written once during
 * class initialization. Reading any field or calling init first triggers that initialization,
 * which registers every type in declaration order. An exception in any initializer aborts the
 * whole class, so later fields are never registered.
 */
public class ThematicEntities {

	/**
	 * Uses the short EntityRegistry.register form: a bare name, the spawn group, two sizes and a
	 * constructor reference. Every other entity type here is first built with
	 * FabricEntityTypeBuilder and passed with an explicit class_2960 to registerEntity, except the
	 * chair, which goes to class_2378.method_10230.
	 */
	public static final class_1299<ParticleEntity> PARTICLE_PROJECTILE = EntityRegistry.register("particle_projectile", class_1311.field_17715, 0.5f, 0.5f, ParticleEntity::new);
	/**
	 * The lambda ignores the type argument the builder hands to the factory and calls the
	 * one-argument constructor, so the entity cannot learn from the factory which type was
	 * requested. Most types below use the same pattern. The three mirage types share this spawn
	 * group and size pair, 0.6 and 1.8, and differ only in class and identifier.
	 */
	public static final class_1299<MirageEntity> MIRAGE = EntityRegistry.registerEntity(FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new MirageEntity(world)).dimensions(class_4048.method_18385(0.6f, 1.8f)).build(), class_2960.method_43902("thematic", "mirage"));
	public static final class_1299<MirageWithAIEntity> MIRAGE_AI = EntityRegistry.registerEntity(FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new MirageWithAIEntity(world)).dimensions(class_4048.method_18385(0.6f, 1.8f)).build(), class_2960.method_43902("thematic", "mirage_ai"));
	/**
	 * The identifier path is "mirage_ai_bombard", not the field name. Saved entities and commands
	 * name a type by its identifier, so this string, not the Java name, is what must stay stable.
	 * Several later types also have paths that differ from their field names.
	 */
	public static final class_1299<MirageBombardEntity> MIRAGE_BOMBARD = EntityRegistry.registerEntity(FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new MirageBombardEntity(world)).dimensions(class_4048.method_18385(0.6f, 1.8f)).build(), class_2960.method_43902("thematic", "mirage_ai_bombard"));
	/**
	 * The size pair keeps these exact float literals. The type later receives
	 * OwnedHorseEntity.createHorseAttributes in init, which Fabric's attribute registry accepts
	 * only for living entity types.
	 */
	public static final class_1299<OwnedHorseEntity> OWNED_HORSE_ENTITY = EntityRegistry.registerEntity(FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new OwnedHorseEntity(world)).dimensions(class_4048.method_18385(1.3964844F, 1.6F)).build(), class_2960.method_43902("thematic", "owned_horse_entity"));


	/**
	 * Typed with its own class, unlike the four explosive throwables that follow, so callers get
	 * ExplodingTeethAbstractEntity without a cast.
	 */
	public static final class_1299<ExplodingTeethAbstractEntity> TEETH_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ExplodingTeethAbstractEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "teeth_entity"));
	/**
	 * Declared with the shared base AbstractExplodeThrowableEntity while the factory builds a
	 * GrenadeAbstractEntity. Code that reads this field, or the tank grenade, flashbang and
	 * molotov fields, sees only base members and must cast to reach subclass ones.
	 */
	public static final class_1299<AbstractExplodeThrowableEntity> GRENADE_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new GrenadeAbstractEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "grenade"));

	/**
	 * The only explosive throwable with a 1 by 1 size. The grenade, flashbang and molotov use 0.5
	 * by 0.5.
	 */
	public static final class_1299<AbstractExplodeThrowableEntity> TANK_GRENADE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new TankGrenadeAbstractEntity(world)).dimensions(class_4048.method_18385(1f, 1f)).build(),
			class_2960.method_43902("thematic", "tank_grenade"));
	public static final class_1299<AbstractExplodeThrowableEntity> FLASHBANG_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new FlashbangAbstractEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "flashbang"));
	public static final class_1299<AbstractExplodeThrowableEntity> MOLOTOV_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new MolotovAbstractEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "molotov"));
	/**
	 * One of three types here built with spawn group class_1311.field_6302, with SENTINEL and
	 * MANHUNTER; all the others use field_17715. The int sizes 1 and 2 widen to float.
	 */
	public static final class_1299<AngryPlayerEntity> ANGRY_PLAYER = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_6302, (type, world) -> new AngryPlayerEntity(world)).dimensions(class_4048.method_18385(1, 2)).build(),
			class_2960.method_43902("thematic", "angry_player"));
	public static final class_1299<BeamEntity> LASER_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new BeamEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "laser_entity"));

	/**
	 * At 5 by 5 its size is ten times each side of the 0.5 by 0.5 laser above, and much larger
	 * than the 1 by 1 of the next beam.
	 */
	public static final class_1299<LargeBeamEntity> LARGE_LASER_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new LargeBeamEntity(world)).dimensions(class_4048.method_18385(5f, 5f)).build(),
			class_2960.method_43902("thematic", "large_laser"));

	/**
	 * Field name and identifier path ("unleash_laser") differ. Look the type up by this field or
	 * that exact string.
	 */
	public static final class_1299<UnleashBeamEntity> LARGER_LASER_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new UnleashBeamEntity(world)).dimensions(class_4048.method_18385(1f, 1f)).build(),
			class_2960.method_43902("thematic", "unleash_laser"));
	public static final class_1299<WaterShieldEntity> WATER_SHIELD = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new WaterShieldEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "water_shield"));

	/**
	 * The only size pair here whose first value is larger than its second (5 against 2).
	 */
	public static final class_1299<LightningThrowEntity> LIGHTNING_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new LightningThrowEntity(world)).dimensions(class_4048.method_18385(5f, 2f)).build(),
			class_2960.method_43902("thematic", "lightning_entity"));

	public static final class_1299<LightningStunEntity> STUN_LIGHTNING = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new LightningStunEntity(world)).dimensions(class_4048.method_18385(2f, 2f)).build(),
			class_2960.method_43902("thematic", "stun_lightning"));
	/**
	 * At 0.1 by 0.1 it has the smallest size in this class.
	 */
	public static final class_1299<FootprintEntity> FOOTPRINT_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new FootprintEntity(world)).dimensions(class_4048.method_18385(0.1f, 0.1f)).build(),
			class_2960.method_43902("thematic", "footprint"));
	/**
	 * Registered with SpeedLineEntity.method_26827 in init, so its class must be a living entity
	 * for that registry call to accept it.
	 */
	public static final class_1299<SpeedLineEntity> SPEED_LINE_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new SpeedLineEntity(world)).dimensions(class_4048.method_18385(1f, 2f)).build(),
			class_2960.method_43902("thematic", "speedline"));
	public static final class_1299<BurstEntity> BURST_ENTITY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new BurstEntity(world)).dimensions(class_4048.method_18385(1f, 2f)).build(),
			class_2960.method_43902("thematic", "burst_entity"));
	/**
	 * Gets AngryBatEntity.method_26828 as its default attributes in init; ANGRY_PLAYER takes the
	 * same-named method from its own class.
	 */
	public static final class_1299<AngryBatEntity> ANGRY_BAT_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new AngryBatEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "angry_bat"));

	public static final class_1299<FrostBreathEntity> FROST_BREATH_ENTITY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new FrostBreathEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "frost_breath"));

	public static final class_1299<FireBreathEntity> FIRE_BREATH_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new FireBreathEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "fire_breath"));

	/**
	 * Builds a ParticleShootingEntity under the path "super_breath". Class, field and identifier
	 * all use different names for this type.
	 */
	public static final class_1299<ParticleShootingEntity> SUPER_BREATH_ENTITY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ParticleShootingEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "super_breath"));

	public static final class_1299<DragonBeamEntity> DRAGON_BEAM_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new DragonBeamEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "dragon_beam"));

	public static final class_1299<ChainThrowEntity> CHAIN_THROWN_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ChainThrowEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "chain_throw"));

	/**
	 * The identifier path is "flower_spray", although the field and class name it a particle
	 * spray.
	 */
	public static final class_1299<ParticleSprayEntity> PARTICLE_SPRAY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ParticleSprayEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "flower_spray"));

	public static final class_1299<SmokeScreenEntity> SMOKE_SCREEN_ENTITY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new SmokeScreenEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "smoke_screen"));

	public static final class_1299<BulletEntity> BULLET_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new BulletEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "entity_bullet"));

	/**
	 * The lasso, feather, fletchette and knife projectiles all use a 2.4 by 2.4 size, much larger
	 * than the 0.5 by 0.5 most other projectiles here use.
	 */
	public static final class_1299<LassoEntity> LASSO_PROJECTILE_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new LassoEntity(world)).dimensions(class_4048.method_18385(2.4f, 2.4f)).build(),
			class_2960.method_43902("thematic", "lasso"));

	/**
	 * Saved and looked up under "nth_projectile", not a name matching the field.
	 */
	public static final class_1299<NthFeatherEntity> NTH_FEATHER_PROJECTILE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new NthFeatherEntity(world)).dimensions(class_4048.method_18385(2.4f, 2.4f)).build(),
			class_2960.method_43902("thematic", "nth_projectile"));
	public static final class_1299<FletchetteEntity> FLETCHETTE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new FletchetteEntity(world)).dimensions(class_4048.method_18385(2.4f, 2.4f)).build(),
			class_2960.method_43902("thematic", "fletchette"));
	public static final class_1299<ThrowingKnifeEntity> THROWING_KNIFE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ThrowingKnifeEntity(world)).dimensions(class_4048.method_18385(2.4f, 2.4f)).build(),
			class_2960.method_43902("thematic", "throwing_knife"));
	/**
	 * Registered directly through class_2378.method_10230 with class_7923.field_41177, not through
	 * EntityRegistry, and its identifier comes from the class_2960 constructor instead of
	 * method_43902. The constructor reference ChairEntity::new receives both the type and the
	 * world from the builder.
	 */
	public static final class_1299<ChairEntity> CHAIR_ENTITY = class_2378.method_10230(class_7923.field_41177,
			new class_2960("thematic", "chair_entity"),
			FabricEntityTypeBuilder.create(class_1311.field_17715, ChairEntity::new).dimensions(class_4048.method_18385(0.5F, 0.6F)).build());
	/**
	 * At 12.5 by 12.5 this has the largest size pair in the class.
	 */
	public static final class_1299<CanaryCryEntity> CANARY_CRY_ENTITY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new CanaryCryEntity(world)).dimensions(class_4048.method_18385(12.5f, 12.5f)).build(),
			class_2960.method_43902("thematic", "canary_cry"));
	/**
	 * spawnableFarFromPlayer sets the builder's flag letting this type spawn far from players. The
	 * type is also the one init adds to biome spawns, under the same spawn group field_6302.
	 */
	public static final class_1299<SentinelEntity> SENTINEL_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_6302, (type, world) -> new SentinelEntity(world))
					.spawnableFarFromPlayer()
					.dimensions(class_4048.method_18385(3.75f, 8.0f)).build(),
			class_2960.method_43902("thematic", "sentinel"));


	/**
	 * Not an entity type. GeckoLibUtil.addDataTicket registers a Boolean SerializableDataTicket
	 * under the "geckolib" namespace, which GeckoLib uses to sync a Boolean value of that key for
	 * animatables. It runs during class initialization like the fields around it.
	 */
	public final static SerializableDataTicket<Boolean> BEAM = GeckoLibUtil.addDataTicket(SerializableDataTicket.ofBoolean(new class_2960("geckolib", "beam")));
	/**
	 * The explicit type argument fixes the builder's generic type to MobThrownConstructEntity,
	 * which the two-argument constructor reference alone may not let the compiler infer.
	 */
	public static final class_1299<MobThrownConstructEntity> THROWN_CONSTRUCT_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<MobThrownConstructEntity>create(class_1311.field_17715, MobThrownConstructEntity::new).dimensions(class_4048.method_18385(2.5f, 2.5f)).build(),
			class_2960.method_43902("thematic", "thrown_construct"));
	public static final class_1299<PlasmaBallEntity> PLASMA_BALL = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new PlasmaBallEntity(world)).dimensions(class_4048.method_18385(2.5f, 2.5f)).build(),
			class_2960.method_43902("thematic", "plasma_ball"));
	/**
	 * The second size, 7.5, is three times the first, 2.5, giving the only tall, narrow shape
	 * among the projectiles.
	 */
	public static final class_1299<FireTornadoEntity> FIRE_TORNADO = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new FireTornadoEntity(world)).dimensions(class_4048.method_18385(2.5f, 7.5f)).build(),
			class_2960.method_43902("thematic", "fire_tornado"));
	public static final class_1299<OrbEntity> ORB = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new OrbEntity(world)).dimensions(class_4048.method_18385(1f, 1f)).build(),
			class_2960.method_43902("thematic", "orb"));
	public static final class_1299<MissileEntity> MISSILE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new MissileEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "missile_entity"));

	/**
	 * At 9 by 9 only the canary cry type is larger.
	 */
	public static final class_1299<TrainConstructEntity> TRAIN_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<TrainConstructEntity>create(class_1311.field_17715, TrainConstructEntity::new).dimensions(class_4048.method_18385(9f, 9f)).build(),
			class_2960.method_43902("thematic", "train_construct_entity"));
	/**
	 * The anvil, anchor, weight and rubble types all build the same ThrownConstructEntity class.
	 * They use the two-argument constructor reference so each instance receives the type it was
	 * created for, which is the only thing that tells the four apart. Each keeps its own
	 * identifier and registration.
	 */
	public static final class_1299<ThrownConstructEntity> ANVIL_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<ThrownConstructEntity>create(class_1311.field_17715, ThrownConstructEntity::new).dimensions(class_4048.method_18385(4f, 4f)).build(),
			class_2960.method_43902("thematic", "anvil_construct"));
	public static final class_1299<ThrownConstructEntity> ANCHOR_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<ThrownConstructEntity>create(class_1311.field_17715, ThrownConstructEntity::new).dimensions(class_4048.method_18385(4f, 4f)).build(),
			class_2960.method_43902("thematic", "anchor_construct"));
	public static final class_1299<ThrownConstructEntity> WEIGHT_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<ThrownConstructEntity>create(class_1311.field_17715, ThrownConstructEntity::new).dimensions(class_4048.method_18385(4f, 4f)).build(),
			class_2960.method_43902("thematic", "weight_construct"));
	public static final class_1299<ThrownConstructEntity> RUBBLE_CONSTRUCT_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<ThrownConstructEntity>create(class_1311.field_17715, ThrownConstructEntity::new).dimensions(class_4048.method_18385(4f, 4f)).build(),
			class_2960.method_43902("thematic", "rubble_construct"));
	/**
	 * trackRangeBlocks(128) sets how far from a player the entity is still tracked. That equals
	 * the trackRangeChunks(8) used later, since 8 chunks times 16 blocks is 128 blocks.
	 */
	public static final class_1299<ConstructJetEntity> JET_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ConstructJetEntity(world)).trackRangeBlocks(128).dimensions(class_4048.method_18385(4.5F, 2.0F)).build(),
			class_2960.method_43902("thematic", "jet_construct_entity"));

	public static final class_1299<MissileBarrageEntity> MISSILE_BARRAGE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new MissileBarrageEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "missile_barrage_entity"));

	public static final class_1299<GarrickHelmetEntity> GARRICK_HELMET = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new GarrickHelmetEntity(world)).dimensions(class_4048.method_18385(1.25f, 1.25f)).build(),
			class_2960.method_43902("thematic", "garrick_helmet"));


	public static final class_1299<CardEntity> CARD_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new CardEntity(world)).dimensions(class_4048.method_18385(1.25f, 1.25f)).build(),
			class_2960.method_43902("thematic", "card_entity"));

	/**
	 * The class is CardTargetEntity while the field and identifier say "ultimate card". The next
	 * type likewise pairs "triple card" with CardVortexEntity.
	 */
	public static final class_1299<CardTargetEntity> ULTIMATE_CARD_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new CardTargetEntity(world)).dimensions(class_4048.method_18385(1.5f, 1.5f)).build(),
			class_2960.method_43902("thematic", "ultimate_card_entity"));

	public static final class_1299<CardVortexEntity> TRIPLE_CARD_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new CardVortexEntity(world)).dimensions(class_4048.method_18385(2f, 2f)).build(),
			class_2960.method_43902("thematic", "triple_card_entity"));

	/**
	 * This type and the trident and butcher knife types build classes from the item.construct
	 * package, not the entity.living package most others use.
	 */
	public static final class_1299<EntitySpear> SPEAR_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new EntitySpear(world)).dimensions(class_4048.method_18385(2f, 2f)).build(),
			class_2960.method_43902("thematic", "construct_spear"));

	public static final class_1299<EntityTrident> TRIDENT_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new EntityTrident(world)).dimensions(class_4048.method_18385(2f, 2f)).build(),
			class_2960.method_43902("thematic", "construct_trident"));

	public static final class_1299<EntityButcherKnife> BUTCHER_KNIFE_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.<EntityButcherKnife>create(class_1311.field_17715, EntityButcherKnife::new).dimensions(class_4048.method_18385(1.5f, 1.5f)).build(),
			class_2960.method_43902("thematic", "construct_butcher_knife"));

	/**
	 * ConstructFishingBobberEntity has no import, so Java resolves the simple name from this
	 * class's own package, bond.thematic.mod.entity.
	 */
	public static final class_1299<ConstructFishingBobberEntity> CONSTRUCT_FISHING_BOBBER_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ConstructFishingBobberEntity(world)).dimensions(class_4048.method_18385(1f, 1f)).build(),
			class_2960.method_43902("thematic", "construct_fishing_bobber"));

	/**
	 * The third field_6302 type, and the only one whose attributes come from a dedicated
	 * createManhunterAttributes method.
	 */
	public static final class_1299<ManhunterEntity> MANHUNTER_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_6302, (type, world) -> new ManhunterEntity(world)).dimensions(class_4048.method_18385(0.82500005F, 2.75F)).build(),
			class_2960.method_43902("thematic", "manhunter"));

	/**
	 * This and the next six vehicle types are the only ones whose sizes go through
	 * class_4048.method_18384 instead of method_18385. The same seven are the only types given
	 * AbstractVehicleEntity.createVehicleAttributes in init.
	 */
	public static final class_1299<InvisibleJetEntityAbstract> INVISIBLE_JET_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new InvisibleJetEntityAbstract(world)).dimensions(class_4048.method_18384(7F, 1.85F)).build(),
			class_2960.method_43902("thematic", "invisiblejet"));

	public static final class_1299<BatmobileEntityAbstract> BATMOBILE_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new BatmobileEntityAbstract(world)).dimensions(class_4048.method_18384(7F, 1.6F)).build(),
			class_2960.method_43902("thematic", "batmobile"));

	public static final class_1299<CanaryBikeEntityAbstract> CANARY_BIKE_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new CanaryBikeEntityAbstract(world)).dimensions(class_4048.method_18384(2.5f, 1.25F)).build(),
			class_2960.method_43902("thematic", "canarybike"));

	public static final class_1299<TankEntityAbstract> TANK_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new TankEntityAbstract(world)).dimensions(class_4048.method_18384(4f, 1.6F)).build(),
			class_2960.method_43902("thematic", "tank"));

	/**
	 * Shares the tank's class family and exact size, 4 by 1.6, but is a separate type with its own
	 * identifier and its own attribute registration.
	 */
	public static final class_1299<ConstructTankEntityEntityAbstract> TANK_CONSTRUCT_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ConstructTankEntityEntityAbstract(world)).dimensions(class_4048.method_18384(4f, 1.6F)).build(),
			class_2960.method_43902("thematic", "tank_construct"));

	public static final class_1299<BatwingEntityAbstract> BATWING_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new BatwingEntityAbstract(world)).dimensions(class_4048.method_18384(7F, 1.85F)).build(),
			class_2960.method_43902("thematic", "batwing"));

	public static final class_1299<ArrowPlaneEntityAbstract> ARROW_PLANE_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ArrowPlaneEntityAbstract(world)).dimensions(class_4048.method_18384(7F, 1.85F)).build(),
			class_2960.method_43902("thematic", "arrow_plane"));

	/**
	 * trackRangeChunks(8) gives 8 times 16, or 128 blocks, the same distance the jet sets in
	 * blocks. The old flash and scientist types use the same value.
	 */
	public static final class_1299<ArkilloEntityAbstract> ARKILLO_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ArkilloEntityAbstract(world)).dimensions(class_4048.method_18385(1.2F, 3.0F)).trackRangeChunks(8).build(),
			class_2960.method_43902("thematic", "arkillo"));

	public static final class_1299<OldFlashEntity> OLD_FLASH_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new OldFlashEntity(world)).dimensions(class_4048.method_18385(0.6F, 1.7F)).trackRangeChunks(8).build(),
			class_2960.method_43902("thematic", "old_man_flash"));
	/**
	 * Same size, 0.6 by 1.7, and track range as the old flash type above, but it gets its
	 * attributes from ScientistEntity.createBaseHumanAttributes, not MirageEntity.
	 */
	public static final class_1299<ScientistEntity> SCIENTIST_ENTITY_ENTITY_TYPE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ScientistEntity(world)).dimensions(class_4048.method_18385(0.6F, 1.7F)).trackRangeChunks(8).build(),
			class_2960.method_43902("thematic", "star_labs_scientist"));

	/**
	 * The field is named for tropical fish, but it builds PiranhaEntity under the path "fish".
	 * Look it up by field or that string.
	 */
	public static final class_1299<PiranhaEntity> TROPICAL_FISH = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new PiranhaEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "fish"));

	public static final class_1299<AquamanTridentEntity> AQUAMAN_TRIDENT = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new AquamanTridentEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "aquamantrident"));

	public static final class_1299<NthMaceEntity> NTH_MACE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new NthMaceEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "nthmace"));

	/**
	 * The sea creature and tentacle types share the 2.5 by 2.5 size. Neither is registered with
	 * default attributes in init.
	 */
	public static final class_1299<SeaCreatureEntityAbstract> SEA_CREATURE_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new SeaCreatureEntityAbstract(world)).dimensions(class_4048.method_18385(2.5f, 2.5f)).build(),
			class_2960.method_43902("thematic", "sea_creature"));

	public static final class_1299<TentacleEntity> TENTACLE = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new TentacleEntity(world)).dimensions(class_4048.method_18385(2.5f, 2.5f)).build(),
			class_2960.method_43902("thematic", "tentacle"));

	public static final class_1299<GrappleHookEntity> GRAPPLE_HOOK_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new GrappleHookEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "grapple_hook_entity"));

	public static final class_1299<ExplosiveGelEntity> EXPLOSIVE_GEL_ENTITY = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ExplosiveGelEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "explosive_gel_entity"));

	/**
	 * Builds ThrownShieldEntity under the path "ww_shield", which matches neither the field nor
	 * the class name.
	 */
	public static final class_1299<ThrownShieldEntity> WONDER_WOMAN_SHIELD = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new ThrownShieldEntity(world)).dimensions(class_4048.method_18385(0.5f, 0.5f)).build(),
			class_2960.method_43902("thematic", "ww_shield"));

	/**
	 * Sized 1 by 3, making it three times as tall as it is wide.
	 */
	public static final class_1299<KabalBuzzsawEntity> KABAL_BUZZSAW = EntityRegistry.registerEntity(
			FabricEntityTypeBuilder.create(class_1311.field_17715, (type, world) -> new KabalBuzzsawEntity(world)).dimensions(class_4048.method_18385(1f, 3f)).build(),
			class_2960.method_43902("thematic", "kabal_buzzsaw"));

	/**
	 * Calling init forces class initialization first, so all fields above are registered before
	 * this body runs. Static initialization happens only once, but the body does not guard against
	 * a second call, which would add the biome spawn again and repeat every attribute
	 * registration.
	 */
	public static void init () {
		ThematicMemoryType.init();

		// Fabric's addSpawn takes a biome predicate, a spawn group, the type, a weight, and
		// minimum and maximum group sizes. Here those are weight 1 with groups of exactly one, so
		// each successful spawn attempt places a single sentinel. The predicate selects biomes
		// where structure key class_7058.field_37187 is valid.
		BiomeModifications.addSpawn(biomeSelectionContext ->
						biomeSelectionContext.validForStructure(class_7058.field_37187),
				class_1311.field_6302, ThematicEntities.SENTINEL_ENTITY_TYPE, 1, 1, 1
		);
		ThematicLootTableModifiers.modifyLootTables();


		// FabricDefaultAttributeRegistry.register accepts only types whose entities are living, so
		// every type registered here is a living entity type. Living entities need default
		// attributes before any instance is built, so these calls must run before the game creates
		// such entities. Twenty types are registered in this method.
		FabricDefaultAttributeRegistry.register(ANGRY_BAT_ENTITY, AngryBatEntity.method_26828());
		FabricDefaultAttributeRegistry.register(ANGRY_PLAYER, AngryPlayerEntity.method_26828());
		FabricDefaultAttributeRegistry.register(SPEED_LINE_ENTITY, SpeedLineEntity.method_26827());
		// The sentinel uses its class's createLivingAttributes, not a dedicated builder like the
		// Manhunter's.
		FabricDefaultAttributeRegistry.register(SENTINEL_ENTITY_TYPE, SentinelEntity.createLivingAttributes());
		FabricDefaultAttributeRegistry.register(MANHUNTER_ENTITY_TYPE, ManhunterEntity.createManhunterAttributes());
		// The jet gets its own attribute set even though its spawn group is field_17715, the same
		// group as the projectiles.
		FabricDefaultAttributeRegistry.register(JET_ENTITY_TYPE, ConstructJetEntity.createJetAttributes());
		FabricDefaultAttributeRegistry.register(OWNED_HORSE_ENTITY, OwnedHorseEntity.createHorseAttributes());

		// The seven vehicle types all start from the same
		// AbstractVehicleEntity.createVehicleAttributes defaults, so changing that method changes
		// all seven at once.
		FabricDefaultAttributeRegistry.register(ARROW_PLANE_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		FabricDefaultAttributeRegistry.register(BATWING_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		FabricDefaultAttributeRegistry.register(TANK_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		FabricDefaultAttributeRegistry.register(TANK_CONSTRUCT_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		FabricDefaultAttributeRegistry.register(BATMOBILE_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		FabricDefaultAttributeRegistry.register(INVISIBLE_JET_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		FabricDefaultAttributeRegistry.register(CANARY_BIKE_ENTITY_TYPE, AbstractVehicleEntity.createVehicleAttributes());
		// Arkillo is listed with the vehicles but uses its own createArkilloAttributes instead of
		// the shared vehicle defaults.
		FabricDefaultAttributeRegistry.register(ARKILLO_ENTITY_TYPE, ArkilloEntityAbstract.createArkilloAttributes());

		// The old flash type takes MirageEntity.method_26918, the same source the MIRAGE type uses
		// below. An edit to that method changes both types.
		FabricDefaultAttributeRegistry.register(OLD_FLASH_ENTITY_TYPE, MirageEntity.method_26918());
		FabricDefaultAttributeRegistry.register(SCIENTIST_ENTITY_ENTITY_TYPE, ScientistEntity.createBaseHumanAttributes());


		FabricDefaultAttributeRegistry.register(MIRAGE, MirageEntity.method_26918());
		// The two AI mirage types each call a createMirageAIAttributes method on their own class.
		// The plain mirage type uses MirageEntity.method_26918 instead.
		FabricDefaultAttributeRegistry.register(MIRAGE_AI, MirageWithAIEntity.createMirageAIAttributes());
		FabricDefaultAttributeRegistry.register(MIRAGE_BOMBARD, MirageBombardEntity.createMirageAIAttributes());


	}

}

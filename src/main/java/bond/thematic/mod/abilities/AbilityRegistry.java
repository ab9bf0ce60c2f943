/*
 * Builds and serves the ability catalogue. initServer constructs the ability instances and pushes
 * each through registerAbility, which rejects a repeated id, records a class_2960 built from the
 * "thematic" namespace, stores the ability in ABILITY_MAP and baseAbilities, and then calls its
 * serverEvents hook. initClient later walks that same baseAbilities list to call each localEvents,
 * so it only sees what initServer has already registered. getAbility resolves a string in three
 * stages: the id map, then a scan of baseAbilities by id, then a scan of the abilities list by
 * configured option name. Loading the class also registers two double-valued game rules.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.immunity.AllStatusEffectImmunity;
import bond.thematic.mod.abilities.immunity.ExplosionImmunity;
import bond.thematic.mod.abilities.immunity.FireImmunity;
import bond.thematic.mod.abilities.immunity.KryptoniteImmunity;
import bond.thematic.mod.abilities.immunity.MagicImmunity;
import bond.thematic.mod.abilities.immunity.PoisonImmunity;
import bond.thematic.mod.abilities.weakness.FireWeakness;
import bond.thematic.mod.abilities.weakness.KryptoniteWeakness;
import bond.thematic.mod.abilities.weakness.MagicWeakness;
import bond.thematic.mod.abilities.weakness.PoisonWeakness;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1928;
import net.minecraft.class_2960;

/**
 * All state lives in static fields shared by every caller, with no instances and no reset, so
 * running initServer a second time in one process throws on its first registration through the
 * duplicate-id check.
 */
public class AbilityRegistry {
    /**
     * Primary lookup keyed by ability.getId(). registerAbility checks this map before adding
     * anything, so each id appears here at most once, and its value is the first instance
     * registered under that id.
     */
    public static final Map<String, ThematicAbility> ABILITY_MAP = new HashMap<>();
    /**
     * Filled by registerAbility in the same step as ABILITY_MAP, in registration order. initClient
     * iterates it to call localEvents in that order, getAbility scans it as its second stage, and
     * initServer hands it to the dispatcher caches at the end.
     */
    public static final ArrayList<ThematicAbility> baseAbilities = new ArrayList<>();
    /**
     * Searched only by getAbility's option-name fallback and passed to the dispatcher caches after
     * baseAbilities. registerAbility does not add to it, so its entries come from other writers of
     * this public list.
     */
    public static final ArrayList<ThematicAbility> abilities = new ArrayList<>();

    /**
     * Gains one class_2960 per successful registerAbility call, built from "thematic" and the
     * ability id. getAllIdentifiers returns this same set object.
     */
    public static final HashSet<class_2960> identifiers = new HashSet<>();

    /**
     * Registered through Fabric's GameRuleRegistry during static initialization, so the first
     * access to AbilityRegistry creates the rule. The key "gunDamageModifier" is the name the
     * game-rule command uses, and the double rule starts at 0.25.
     */
    public static final class_1928.class_4313<DoubleRule> GUN_MODIFIER = GameRuleRegistry.register(
            "gunDamageModifier",
            class_1928.class_5198.field_24094,
            GameRuleFactory.createDoubleRule(0.25));

    /**
     * Same pattern as GUN_MODIFIER: registered at class initialization under "lifeStealModifier"
     * with the same category constant and a starting value of 0.2.
     */
    public static final class_1928.class_4313<DoubleRule> LIFE_STEAL_MODIFIER = GameRuleRegistry.register(
            "lifeStealModifier",
            class_1928.class_5198.field_24094,
            GameRuleFactory.createDoubleRule(0.2));


    /**
     * Returns the first match from three stages, or null after logging an error, so callers must
     * handle null. Example: "flight" is found directly in ABILITY_MAP. A string that matches no id
     * but equals some entry's options().name() in the abilities list is found only by the last
     * loop.
     */
    public static ThematicAbility getAbility(String type) {
        // HashMap.get returns null both for an unknown key and for a null type, so both cases fall
        // through into the scans below.
        ThematicAbility tAbility = ABILITY_MAP.get(type);

        if (tAbility == null) {

            // Linear scan comparing getId() with type. registerAbility updates ABILITY_MAP and
            // baseAbilities together, so an id that the map lookup misses is normally missed here
            // too. A null type never matches, because equals(null) is false.
            for (ThematicAbility ability : baseAbilities) {
                if (ability.getId().equals(type)) {
                    tAbility = ability;
                    break;
                }
            }

            // Fall back to matching by configured option name
            if (tAbility == null) {
                for (ThematicAbility ability : abilities) {
                    // Entries whose options() is null are skipped. Objects.equals tolerates null
                    // on both sides, so a null type matches the first entry whose option name is
                    // also null.
                    if (ability.options() != null && Objects.equals(ability.options().name(), type)) {
                        tAbility = ability;
                        break;
                    }
                }
            }
        }

        // Reached only when all three stages fail. The unmatched string is logged so it can be
        // traced. The method itself does not throw.
        if (tAbility == null) {
            Thematic.LOGGER.error("Ability with identifier '{}' not found!", type);
        }
        return tAbility;
    }

    /**
     * Adds one ability to every registry structure and then wires its server events. The duplicate
     * check runs before any mutation, so a rejected ability leaves the map, list and identifier
     * set untouched. The IllegalArgumentException propagates out of initServer and stops the
     * remaining registrations.
     */
    public static void registerAbility(ThematicAbility ability) {
        if (ABILITY_MAP.containsKey(ability.getId())) {
            throw new IllegalArgumentException("Duplicate ability id tried to register: '" + ability.getId()+ "'");
        }

        // The identifier is built before the map and list are touched. If method_43902 rejects the
        // id string, nothing else has been recorded yet.
        identifiers.add(class_2960.method_43902("thematic", ability.getId()));
        Thematic.LOGGER.debug("(SERVER): {}", ability.getId());
        // Map and list are updated back to back so that getAbility's first two stages and
        // initClient see the same abilities.
        ABILITY_MAP.put(ability.getId(), ability);
        baseAbilities.add(ability);
        // serverEvents runs last, once the ability is already reachable through ABILITY_MAP and
        // baseAbilities. If it throws, the ability stays registered while the exception
        // propagates.
        ability.serverEvents();
    }

    /**
     * Calls localEvents on each baseAbilities entry in registration order and registers nothing
     * itself, so it must run after initServer. Called earlier, it finds an empty list and wires no
     * client events. Called twice, it calls each localEvents twice.
     */
    public static void initClient() {
        Thematic.LOGGER.debug("Registering client events for abilities: ");
        for (ThematicAbility ability : baseAbilities) {
            Thematic.LOGGER.debug("(CLIENT): {}", ability.getId());
            ability.localEvents();
        }
    }

    /**
     * Builds and registers the full ability set, then seeds the dispatcher caches. Each
     * registerAbility call here needs an id not used before, including ids produced inside
     * createForCorps and inside constructors that take no id. A clash throws
     * IllegalArgumentException and stops the method before the cache population at its end.
     */
    public static void initServer() {

        // Twelve corps-specific abilities are created per CorpsType value. Adding a CorpsType
        // constant adds twelve registrations, and adding a line inside this loop adds one per
        // constant. createForCorps must give each corps a distinct id, or the second corps trips
        // the duplicate-id exception.
        for (CorpsType corpsType : CorpsType.values())
        {
            // The only factory in this loop that takes a second argument; class_1299.field_6084 is
            // passed through to it with the corps.
            registerAbility(PowerSpawnEntityAbility.createForCorps(corpsType, class_1299.field_6084));
            registerAbility(PowerChargeAbility.createForCorps(corpsType));
            registerAbility(PowerIBeamAbility.createForCorps(corpsType));
            registerAbility(PowerSurgeAbility.createForCorps(corpsType));
            registerAbility(PowerShieldAbility.createForCorps(corpsType));
            registerAbility(PowerMissileAbility.createForCorps(corpsType));
            registerAbility(PowerTrainAbility.createForCorps(corpsType));
            registerAbility(PowerJetAbility.createForCorps(corpsType));
            registerAbility(PowerUnleashAbility.createForCorps(corpsType));
            registerAbility(PowerThrowAbility.createForCorps(corpsType));
            registerAbility(PowerSandwichesAbility.createForCorps(corpsType));
            registerAbility(ConstructAbilityBatSwarm.createForCorps(corpsType));
        }

        // From here on, abilities are built directly with literal ids. Many constructors also take
        // an IAbilityLike.AbilityType of PRESS, HOLD, TOGGLE or PASSIVE. The rest take only the id
        // or other arguments.
        registerAbility(new WaterRunnerAbility("water_runner"));
        registerAbility(new ThoraticInvasionAbility("thoratic_invasion"));
        registerAbility(new SpeedMiragesAbility("speed_mirages"));
        registerAbility(new MirageBombardAbility("mirage_bombard"));
        registerAbility(new SonicPunchAbility("super_sonic_punch"));
        registerAbility(new PassiveAbility("unlimited_power"));
        registerAbility(new PassiveAbility("no_ring_requirement"));
        registerAbility(new ConstructGrabAbility("grab_construct"));
        registerAbility(new StaffRushAbility("staff_rush", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SwordBlitzAbility("sword_blitz", IAbilityLike.AbilityType.PRESS));
        registerAbility(new PassiveAbility("anonymous"));
        registerAbility(new EntityVisionAbility("entity_vision"));
        registerAbility(new PoisonTippedAbility("poison_tipped", IAbilityLike.AbilityType.PRESS));
        registerAbility(new FlamethrowerAbility("flamethrower") );
        registerAbility(new ProjectileReflectAbility("arrow_reflect"));
        registerAbility(new SummonGolemAbility("summon_golem"));
        registerAbility(new VillagerWhispererAbility("villager_whisperer"));
        registerAbility(new LivingFurnaceAbility("living_furnace"));
        registerAbility(new YearnForTheMinesAbility("yearn_for_the_mines"));
        // StackMergerAbility takes no id argument, and neither do AnimalWhispererAbility,
        // FinalGambitAbility, WolfHealerAbility or TripleCardAbility below. Their ids come from
        // getId() inside their own classes and still go through the duplicate check.
        registerAbility(new StackMergerAbility());
        registerAbility(new MagneticPersonalityAbility("magnetic_personality"));
        registerAbility(new GreenThumbAbility("green_thumb"));
        registerAbility(new SoulSpeedAbility("soul_speed"));
        registerAbility(new SnowSpeedAbility("snow_speed"));
        registerAbility(new WeightedArrowsAbility("weighted_arrows"));
        registerAbility(new AnimalWhispererAbility());
        registerAbility(new FinalGambitAbility());
        registerAbility(new WolfHealerAbility());
        registerAbility(new ArrowBlitzAbility("arrow_blitz", IAbilityLike.AbilityType.PRESS));
        registerAbility(new TripleCardAbility());
        registerAbility(new HelmetThrowAbility("helmet_throw"));
        registerAbility(new KabalBuzzsawAbility("saw_throw"));
        registerAbility(new LastStandAbility("last_stand"));
        registerAbility(new CardBlitzAbility("card_blitz", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ArrowRainAbility("arrow_rain", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ArrowStrikeAbility("arrow_strike", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SummonHorseAbility("summon_horse", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SummonWolfAbility("summon_wolf", IAbilityLike.AbilityType.PRESS));
        registerAbility(new CreeperRepellentAbility("creeper_repellent"));
        registerAbility(new ThornsAbility("thorns"));
        registerAbility(new ConstructAbility("construct", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new StatusEffectFilterAbility("effect_filter", IAbilityLike.AbilityType.PRESS));
        registerAbility(new StatusEffectUltimateAbilityI("effect", IAbilityLike.AbilityType.PRESS));
        registerAbility(new UpgradedSmokeBombAbility("upgraded_smoke_bomb", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ShadowVeilAbility("shadow_veil", IAbilityLike.AbilityType.PRESS));
        registerAbility(new CripplingCanaryCryAbility("crippling_canary_cry", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SurvivalistAbility("survivalist", IAbilityLike.AbilityType.PRESS));
        registerAbility(new PsionicPushAbility("psionic_push", IAbilityLike.AbilityType.PRESS));
        registerAbility(new FakeOutAbility("fake_out", IAbilityLike.AbilityType.PRESS));
        registerAbility(new MindReadAbility("mind_read", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new PsychicInvasionAbility("psychic_invasion", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SeeingRedAbility("seeing_red", IAbilityLike.AbilityType.PRESS));
        registerAbility(new GotchaAbility("gotcha", IAbilityLike.AbilityType.PRESS));
        registerAbility(new PowerUpAbility("power_up", IAbilityLike.AbilityType.PRESS));
        registerAbility(new BloodMagicAbility("blood_magic", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SecondWindAbility("second_wind", IAbilityLike.AbilityType.PRESS));
        registerAbility(new RaidenTeleportAbility("raiden_teleport", IAbilityLike.AbilityType.PRESS));
        registerAbility(new KitanaTeleportAbility("kitana_teleport", IAbilityLike.AbilityType.PRESS));
        registerAbility(new HellportAbility("hellport", IAbilityLike.AbilityType.PRESS));
        registerAbility(new GetOverHereAbility("get_over_here", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new DemonDashAbility("demon_dash", IAbilityLike.AbilityType.PRESS));
        registerAbility(new FireballAbility("fireball", IAbilityLike.AbilityType.PRESS));
        registerAbility(new EnderchestAbility("enderchest", IAbilityLike.AbilityType.PRESS));
        // After the id, BackpackAbility takes a second string, a number and a boolean.
        // InventorySelectAbility below uses the same four-argument shape.
        registerAbility(new BackpackAbility("backpack", "backpack", 27, false));
        registerAbility(new ShapeShiftAbility("shapeshift", "shapeshift", 5));
        registerAbility(new CraftingTableAbility("crafting_table", IAbilityLike.AbilityType.PRESS));
        registerAbility(new PressurePointsAbility("pressure_points", IAbilityLike.AbilityType.PRESS));
        registerAbility(new DeadshotAbility("deadshot", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new SnowImmunityAbility("snow_immunity", IAbilityLike.AbilityType.PASSIVE));

        registerAbility(new DeadlyAimAbility("deadly_aim", IAbilityLike.AbilityType.PRESS));
        registerAbility(new TackleAbility("tackle", IAbilityLike.AbilityType.PRESS));
        registerAbility(new WingFlapAbility("wing_flap", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ChatteringTeethAbility("chattering_teeth", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SmokescreenAbility("smokescreen", IAbilityLike.AbilityType.PRESS));
        registerAbility(new CucumberSandwichesAbility("cucumber_sandwiches", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ExpertTacticianAbility("expert_tactician"));
        registerAbility(new MineMineMineAbility("mine_mine_mine", IAbilityLike.AbilityType.PRESS));

        registerAbility(new ElectricAbility("electric", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new LethalAbility("lethal", IAbilityLike.AbilityType.PASSIVE));

        registerAbility(new FlowerSprayAbility("flower_spray", IAbilityLike.AbilityType.HOLD));
        registerAbility(new BoxingGloveAbility("boxing_glove"));
        registerAbility(new DeployTaserAbility("deploy_taser"));
        registerAbility(new DeployCameraAbility("deploy_camera"));
        registerAbility(new CrowdControlAbility("crowd_control", IAbilityLike.AbilityType.PRESS));
        // FistFuryAbility is registered twice under different ids. The registry keys on id, not on
        // class, so reusing a class with a new id gives two independent entries. PunchAbility,
        // LightningThrowAbility, LassoAbility, MalleabilityAbility, ThrowPotionAbility,
        // ToggleBoneAbility, InventorySelectAbility, GenericVehicleAbility and EquipItemAbility
        // are reused the same way.
        registerAbility(new FistFuryAbility("fist_fury") );
        registerAbility(new FistFuryAbility("speed_punches") );
        registerAbility(new StaffFuryAbility("staff_fury") );
        registerAbility(new FrenziedSwipesAbility("frenzied_swipes"));
        registerAbility(new MangleAbility("mangle"));

        registerAbility(new PunchAbility("punch", IAbilityLike.AbilityType.PRESS));
        registerAbility(new BiteAbility("bite", IAbilityLike.AbilityType.PRESS));

        registerAbility(new BuzzerParryAbility("buzzer_parry"));
        registerAbility(new RoyalProtectionAbility("royal_protection", IAbilityLike.AbilityType.HOLD));

        registerAbility(new ArsenalAbility("arsenal", IAbilityLike.AbilityType.TOGGLE));

        registerAbility(new BloodyKnucklesAbility("bloody_knuckles", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new MendingAbility("mending", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new DiamondTimerAbility("diamond_timer", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new EmeraldTimerAbility("emerald_timer", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new PassiveAbility("kryptonite_knuckles"));

        registerAbility(new GiftOfTheGodsAbility("gift_of_the_gods", IAbilityLike.AbilityType.PRESS));
        registerAbility(new CurseOfTheGodsAbility("curse_of_the_gods", IAbilityLike.AbilityType.PRESS));
        registerAbility(new TentacleThrowAbility("tentacle_throw", IAbilityLike.AbilityType.PRESS));
        registerAbility(new BraceletReflectAbility("bracelet_reflect", IAbilityLike.AbilityType.HOLD));

        registerAbility(new ReflectAbility("projectile_reflect", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ShieldThrowAbility("throw_shield", IAbilityLike.AbilityType.PRESS));

        registerAbility(new FromTheDeepAbility("from_the_deep", IAbilityLike.AbilityType.PRESS));
        registerAbility(new RoaringSeasAbility("roaring_seas", IAbilityLike.AbilityType.PRESS));
        registerAbility(new WhirlwindAbility("whirlwind"));
        registerAbility(new GroupDisarmAbility("group_disarm"));

        registerAbility(new LightningThrowAbility("lightning_throw", IAbilityLike.AbilityType.PRESS));
        registerAbility(new LightningThrowBAbility("lightning_throwb", IAbilityLike.AbilityType.PRESS));
        // Same class as lightning_throw, constructed with PASSIVE instead of PRESS. Only the id
        // and the ability type differ between the two instances.
        registerAbility(new LightningThrowAbility("passive_lightning_throw", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new LightningBarrageAbility("lightning_barrage"));

        registerAbility(new SonicVortexAbility("sonic_vortex"));
        registerAbility(new SpeedForceAbility("speed_force"));
        // "speed_mirage" here and "speed_mirages" above are distinct keys. getAbility compares
        // exact strings, so neither resolves to the other.
        registerAbility(new SuperSpeedAbility("speed_mirage"));
        registerAbility(new SuperchargedAbility("supercharged"));

        registerAbility(new NightVisionAbility("night_vision"));
        registerAbility(new SwiftSneakAbility("swift_sneak"));
        registerAbility(new MobFriendlyAbility("mob_friendly", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new StealthAbility("stealth"));
        registerAbility(new AcrobaticsAbility("acrobatics", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new BatswarmAbility("bat_swarm"));
        registerAbility(new DemolitionExpertAbility("demolition_expert"));
        registerAbility(new DarkestKnightAbility("darkest_knight"));
        registerAbility(new IndomitableAbility("indomitable", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ProtectiveRageAbility("protective_rage"));
        registerAbility(new LaughingGasAbility("laughing_gas", IAbilityLike.AbilityType.PRESS));
        registerAbility(new TheAnswerAbility("the_answer") );

        registerAbility(new ThunderClapAbility("thunder_clap"));
        registerAbility(new LightningClapAbility("lightning_clap"));
        registerAbility(new TailSweepAbility("tail_sweep"));
        registerAbility(new BraceletBashAbility("bracelet_bash", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SolarAbsorptionAbility("solar_absorption"));
        registerAbility(new LunarAbsorptionAbility("lunar_absorption", IAbilityLike.AbilityType.PRESS));

        registerAbility(new FrostBreathAbility("frost_breath"));
        registerAbility(new FireBreathAbility("fire_breath"));
        registerAbility(new SuperBreathAbility("super_breath"));
        registerAbility(new HandBeamAbility("hand_beam"));
        registerAbility(new WaterBeamAbility("water_beam"));
        registerAbility(new HurricaneBowAbility("hurricane_bow", IAbilityLike.AbilityType.PRESS));
        registerAbility(new MaceTwirlAbility("mace_twirl", IAbilityLike.AbilityType.PRESS));

        registerAbility(new DoubleArrowAbility("double_arrow"));
        registerAbility(new LassoAbility("lasso_grab", IAbilityLike.AbilityType.PRESS));
        registerAbility(new LassoAbility("silver_lasso_grab", IAbilityLike.AbilityType.PRESS));
        registerAbility(new NthFeatherAbility("nth_feather", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ThrowingKnifeAbility("throwing_knife"));
        registerAbility(new FletchetteAbility("fletchette"));
        registerAbility(new MaceOverchargeAbility("mace_overcharge", IAbilityLike.AbilityType.PRESS));
        registerAbility(new EnemyMimicAbility("enemy_mimic"));
        registerAbility(new CallSupermanAbility("call_superman", IAbilityLike.AbilityType.PRESS));
        registerAbility(new GroundPoundNoJumpAbility("ground_pound_no_jump", IAbilityLike.AbilityType.PRESS));

        registerAbility(new ShoulderChargeAbility("shoulder_charge") );
        registerAbility(new LightningSlamAbility("lightning_slam", IAbilityLike.AbilityType.PRESS));
        registerAbility(new WaterShieldAbility("water_shield", IAbilityLike.AbilityType.HOLD));

        registerAbility(new DodgeAbilityII("dodge", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SonicLiftAbility("sonic_lift", IAbilityLike.AbilityType.PRESS));

        registerAbility(new GroundPoundAbility("ground_pound", IAbilityLike.AbilityType.PRESS));
        registerAbility(new EvadeAbility("evade", IAbilityLike.AbilityType.PRESS));
        registerAbility(new WingEvadeAbility("wing_evade", IAbilityLike.AbilityType.PRESS));

        registerAbility(new WizardsChampionAbility("wizards_champion", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ShazamTransformAbility("shazam", IAbilityLike.AbilityType.PRESS));

        registerAbility(new BattleChargeAbility("battle_charge", IAbilityLike.AbilityType.PRESS));
        registerAbility(new TridentRushAbility("trident_rush", IAbilityLike.AbilityType.PRESS));

        registerAbility(new YellowDetectiveWorkAbility("canary_work", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new RedDetectiveWorkAbility("red_detective_work", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new HunterVisionAbility("hunter_vision", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new DetectiveWorkAbility("detective_work", IAbilityLike.AbilityType.TOGGLE));

        registerAbility(new GlowAbility("glow", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new GlidingAbility("gliding", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new MinigunMountAbility("minigun_mount" ));

        // The two string arrays after the type are bone-name lists passed to the ability.
        // toggle_hud passes the same two lists as toggle_hood, to a different class.
        registerAbility(new ToggleHoodAbility("toggle_hood", IAbilityLike.AbilityType.TOGGLE, new String[]{"hoodDown"}, new String[]{"hoodUp"}));
        registerAbility(new HUDAbility("toggle_hud", IAbilityLike.AbilityType.TOGGLE, new String[]{"hoodDown"}, new String[]{"hoodUp"}));
        // The first array may hold several names, as here, while the second holds one.
        registerAbility(new ToggleBoneAbility("toggle_brood", IAbilityLike.AbilityType.TOGGLE, new String[]{"bipedLeftArm", "bipedRightArm", "armorLeftArm", "armorRightArm"}, new String[]{"brood"}));
        // An empty first array is accepted; only the second list carries a name here.
        registerAbility(new ToggleBoneAbility("toggle_wings", IAbilityLike.AbilityType.TOGGLE, new String[]{}, new String[]{"wings"}));

        // utility_belt and utility_use share the second argument "gadgets", while quiver passes
        // "quiver". Shared strings like this link two instances, so they must change together.
        registerAbility(new InventorySelectAbility("utility_belt", "gadgets", 36, true));
        registerAbility(new InventoryUseAbility("utility_use", "gadgets"));
        registerAbility(new InventorySelectAbility("quiver", "quiver", 36, true));

        registerAbility(new FlightAbility("flight"));
        registerAbility(new PropelledFlightAbility("propelled_flight"));
        registerAbility(new ShootMissileAbility("homing_missile"));
        registerAbility(new InvisibilityAbility("invisibility", IAbilityLike.AbilityType.PRESS));
        registerAbility(new IntangibilityAbility("intangibility", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new QuantumTunnelingAbility("quantum_tunneling"));
        registerAbility(new HeatVisionAbility("heat_vision", IAbilityLike.AbilityType.HOLD));
        registerAbility(new DragonBeamAbility("dragon_beam", IAbilityLike.AbilityType.HOLD));
        registerAbility(new XRayAbility("x_ray"));
        registerAbility(new ShrinkAbility("shrink", IAbilityLike.AbilityType.TOGGLE));
        registerAbility(new EnhancedSwimmingAbility("enhanced_swimming"));
        registerAbility(new WaterBreathingAbility("water_breathing", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new WaterVisionAbility("water_vision", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new LuckAbility("luck", IAbilityLike.AbilityType.PASSIVE) );
        registerAbility(new AquaticArmyAbility("aquatic_army", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new PoisonImmunity("immunity_poison", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new AllStatusEffectImmunity("immunity_all", IAbilityLike.AbilityType.PRESS));

        registerAbility(new UnstoppableAbility("unstoppable", IAbilityLike.AbilityType.PRESS));
        registerAbility(new CantStopAbility("cant_stop", IAbilityLike.AbilityType.PRESS));
        registerAbility(new FireImmunity  ("immunity_fire", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new MagicImmunity("immunity_magic", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new KryptoniteImmunity  ("immunity_kryptonite", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new ExplosionImmunity("immunity_explosion", IAbilityLike.AbilityType.PASSIVE));

        registerAbility(new PoisonWeakness  ("weakness_poison", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new MagicWeakness("weakness_magic", IAbilityLike.AbilityType.PASSIVE));
        registerAbility(new KryptoniteWeakness  ("weakness_kryptonite"));
        registerAbility(new FireWeakness("weakness_fire", IAbilityLike.AbilityType.PASSIVE) );

        registerAbility(new GiveItemAbility("give_item", IAbilityLike.AbilityType.PRESS));
        registerAbility(new SummonEntityAbility("summon_entity", IAbilityLike.AbilityType.PRESS));

        registerAbility(new PunchAbility("melee", IAbilityLike.AbilityType.PRESS));
        registerAbility(new LatchAbility("latch") );
        registerAbility(new ElasticAsphyxiationAbilityI("elastic_asphyxiation") );
        registerAbility(new PickPocketAbility("pick_pocket", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ArmWrapAbility("arm_wrap") );
        registerAbility(new ReloadAbility ("reload") );
        registerAbility(new FilletAbility("fillet"));

        registerAbility(new GrenadeAbility("grenade", IAbilityLike.AbilityType.PRESS));
        registerAbility(new MolotovAbility("molotov", IAbilityLike.AbilityType.PRESS));
        registerAbility(new HoldTheLineAbility("hold_the_line"));

        registerAbility(new FlashbangAbility("flashbang", IAbilityLike.AbilityType.PRESS));
        registerAbility(new BerserkerAbility("berserker", IAbilityLike.AbilityType.PRESS));

        registerAbility(new BrightestDayAbility("brightest_day", IAbilityLike.AbilityType.PRESS));
        registerAbility(new EmbraceFearAbility("embrace_fear"));
        registerAbility(new WillpowerArmorAbility("willpower_armor", IAbilityLike.AbilityType.PRESS));

        registerAbility(new SummonDolphinAbility("summon_dolphin", IAbilityLike.AbilityType.PRESS));
        registerAbility(new CanaryCryAbility("canary_cry", IAbilityLike.AbilityType.HOLD));
        registerAbility(new CrippleAbility("cripple", IAbilityLike.AbilityType.PRESS));

        registerAbility(new JournalAbility("journal", IAbilityLike.AbilityType.PRESS));

        registerAbility(new IceVisionAbility("ice_vision", IAbilityLike.AbilityType.HOLD));
        registerAbility(new FireTornadoAbility("fire_tornado"));

        registerAbility(new HealingFactorAbility("healing_factor"));
        registerAbility(new ToggleClawAbility("toggle_claw"));
        registerAbility(new FeralLungeAbility("feral_lunge"));
        registerAbility(new ClimbingAbility("climbing"));
        registerAbility(new ClimbingAbilityB("climbingb"));
        registerAbility(new WreckingBallAbility("wrecking_ball"));
        // ChemicalBurnAbility and the two ThrowPotionAbility entries below share one argument
        // shape: the id, a boolean, a value taken from a class_124 constant through method_532,
        // and then a variable-length list of class_1293 entries. The third entry here uses the
        // two-argument class_1293 constructor, unlike the three-argument ones around it.
        registerAbility(new ChemicalBurnAbility("chemical_burn", true, class_124.field_1061.method_532(),
                new class_1293(ThematicStatusEffects.field_5899, 240, 3),
                new class_1293(ThematicStatusEffects.field_5916, 240, 0),
                new class_1293(ThematicStatusEffects.field_5909, 1)
        ));
        registerAbility(new ThrowPotionAbility("vile_concoction", true, class_124.field_1077.method_532(),
                new class_1293(ThematicStatusEffects.field_5909, 240, 3),
                new class_1293(ThematicStatusEffects.field_5911, 240, 8)
        ));
        // Reuses ThrowPotionAbility with 500 in place of vile_concoction's 240, and with 4 and 10
        // in place of its 3 and 8.
        registerAbility(new ThrowPotionAbility("chemical_bomb", true, class_124.field_1060.method_532(),
                new class_1293(ThematicStatusEffects.field_5909, 500, 4),
                new class_1293(ThematicStatusEffects.field_5899, 500, 10)
        ));
        registerAbility(new ParticleSpray("spray_particle", IAbilityLike.AbilityType.HOLD));

        // Both MalleabilityAbility instances pass bone names only in the first array and leave the
        // second empty.
        registerAbility(new MalleabilityAbility("malleability", IAbilityLike.AbilityType.PRESS, new String[] {"extensionLeft", "extensionRight"}, new String[]{}));
        registerAbility(new MalleabilityAbility("mallot_hands", IAbilityLike.AbilityType.PRESS, new String[] {"hammerLeft", "hammerRight"}, new String[]{}));
        registerAbility(new ElasticOnslaughtAbility("elastic_onslaught"));

        registerAbility(new BatVehiclesAbility("bat_vehicles", IAbilityLike.AbilityType.PRESS));
        // GenericVehicleAbility takes its entity type from ThematicEntities. Adding a vehicle of
        // this kind means a new id plus a new entity type, not a new class.
        registerAbility(new GenericVehicleAbility("invisiblejet", IAbilityLike.AbilityType.PRESS, ThematicEntities.INVISIBLE_JET_ENTITY_TYPE));
        registerAbility(new GenericVehicleAbility("canarybike", IAbilityLike.AbilityType.PRESS, ThematicEntities.CANARY_BIKE_ENTITY_TYPE));
        registerAbility(new GenericVehicleAbility("arrow_plane", IAbilityLike.AbilityType.PRESS, ThematicEntities.ARROW_PLANE_ENTITY_TYPE));
        registerAbility(new GenericVehicleAbility("tank", IAbilityLike.AbilityType.PRESS, ThematicEntities.TANK_ENTITY_TYPE));
        // An anonymous subclass overrides getDefaultData for this single instance. It returns a
        // Builder-made DefaultOptions with cooldown 120 and the other options left at the
        // Builder's own values. The other GenericVehicleAbility entries keep whatever the class
        // returns.
        registerAbility(new GenericVehicleAbility("tank_construct", IAbilityLike.AbilityType.PRESS, ThematicEntities.TANK_CONSTRUCT_ENTITY_TYPE) {
            @Override
            public DefaultOptions getDefaultData() {
                return new DefaultOptions.Builder().cooldown(120).build();
            }
        });

        registerAbility(new TauntNoTargetAbility("taunt_no_target", IAbilityLike.AbilityType.PRESS));
        registerAbility(new TauntAbility("taunt_target", IAbilityLike.AbilityType.PRESS));
        registerAbility(new KatanaBlitzAbility("katana_blitz", IAbilityLike.AbilityType.PRESS));
        registerAbility(new ConfuseAbility("confuse", IAbilityLike.AbilityType.PRESS));
        registerAbility(new DisruptionAbility("disruption", IAbilityLike.AbilityType.PRESS));
        registerAbility(new MaximumEffortAbility("maximum_effort"));
        registerAbility(new XSwingAbility("x_swing"));
        registerAbility(new CloseQuartersAbility("close_quarters"));
        registerAbility(new StDumasAbility("st_dumas", IAbilityLike.AbilityType.PRESS));
        registerAbility(new GrandfathersTrainingAbility("grandfathers_training"));
        registerAbility(new MothersTrainingAbility("mothers_training", IAbilityLike.AbilityType.PRESS));
        registerAbility(new OrbProjectionAbility("orb_projection"));
        registerAbility(new FlameOnAbility("flame_on"));
        registerAbility(new StalkAbility("stalk"));
        registerAbility(new DeathStareAbility("death_stare"));

        // Takes a single item string in the same colon-and-semicolon form that EquipItemAbility
        // uses below.
        registerAbility(new GiveItemPermanentlyAbility("equip_kinetic_cards", "thematic:kinetic_card;52"));
        // EquipItemAbility takes a string array followed by an array of item strings. Each item
        // string is a namespaced id, a ';', and a number. Some strings add another ';'-separated
        // segment, as in equip_steve and azrael_equip. The strings are parsed in EquipItemAbility,
        // not checked here.
        registerAbility(new EquipItemAbility("equip_redhood_guns", new String[]{}, new String[]{"pointblank:p30l;1", "thematic:knife;1", "thematic:grapplegun;1"}));
        registerAbility(new EquipItemAbility("alfred_equip", new String[]{}, new String[]{"pointblank:citoricxs;1", "thematic:dinnerplate;1"}));
        registerAbility(new EquipItemAbility("grim_equip", new String[]{}, new String[]{"thematic:knife;1", "pointblank:mk23;1", "pointblank:g36k;1", "pointblank:c14;1", "thematic:grapplegun;1"}));
        registerAbility(new EquipItemAbility("black_mask_equip", new String[]{}, new String[]{"pointblank:deserteagle;1", "pointblank:m870;1"}));
        registerAbility(new EquipItemAbility("flashpoint_equip", new String[]{}, new String[]{"pointblank:m1911a1;1", "thematic:grapplegun;1"}));
        // The first array is non-empty here, which is uncommon. equip_survivalist_bow,
        // equip_blade_arsenal, equip_deadpool_cutlass, equip_steve_sword and equip_steve also fill
        // it.
        registerAbility(new EquipItemAbility("equip_deadpool", new String[]{"sword", "sword2"}, new String[]{"thematic:deadpool_katana;1", "pointblank:deserteagle;1", "pointblank:tmp;1", "thematic:baby_knife;1"}));
        registerAbility(new EquipItemAbility("equip_aquamantrident", new String[]{}, new String[]{"thematic:aquamantrident;1"}));
        registerAbility(new EquipItemAbility("equip_blackbow", new String[]{}, new String[]{"thematic:blackbow;1"}));
        registerAbility(new EquipItemAbility("equip_compound_bow", new String[]{}, new String[]{"thematic:compound_bow;1"}));
        registerAbility(new EquipItemAbility("equip_crowbar", new String[]{}, new String[]{"thematic:crowbar;1"}));
        registerAbility(new EquipItemAbility("equip_grapplegun", new String[]{}, new String[]{"thematic:grapplegun;1"}));
        registerAbility(new EquipItemAbility("equip_greenarrowbow", new String[]{}, new String[]{"thematic:greenarrowbow;1"}));
        registerAbility(new EquipItemAbility("equip_willpower_ring", new String[]{}, new String[]{"thematic:greenlanternring;1"}));
        registerAbility(new EquipItemAbility("equip_fear_ring", new String[]{}, new String[]{"thematic:yellow_ring;1"}));
        registerAbility(new EquipItemAbility("equip_hawkeye_bow", new String[]{}, new String[]{"thematic:hawkeye_bow;1"}));
        registerAbility(new EquipItemAbility("equip_knight_sword", new String[]{}, new String[]{"thematic:knight_sword;1"}));
        registerAbility(new EquipItemAbility("equip_mcu_bow", new String[]{}, new String[]{"thematic:mcu_bow;1"}));
        registerAbility(new EquipItemAbility("equip_netherite_greenarrowbow", new String[]{}, new String[]{"thematic:netherite_greenarrowbow;1"}));
        registerAbility(new EquipItemAbility("equip_nthmace", new String[]{}, new String[]{"thematic:nthmace;1"}));
        registerAbility(new EquipItemAbility("equip_purple_compound_bow", new String[]{}, new String[]{"thematic:purple_compound_bow;1"}));
        registerAbility(new EquipItemAbility("equip_red_compound_bow", new String[]{}, new String[]{"thematic:red_compound_bow;1"}));
        registerAbility(new EquipItemAbility("equip_ronin_blade", new String[]{}, new String[]{"thematic:ronin_blade;1"}));
        registerAbility(new EquipItemAbility("equip_roybow", new String[]{}, new String[]{"thematic:roybow;1"}));
        registerAbility(new EquipItemAbility("equip_shado_bow", new String[]{}, new String[]{"thematic:shado_bow;1"}));
        registerAbility(new EquipItemAbility("equip_survivalist_bow", new String[]{"Bow"}, new String[]{"thematic:survivalist_bow;1"}));
        registerAbility(new EquipItemAbility("equip_bostaff", new String[]{}, new String[]{"thematic:bostaff;1"}));
        // The three equip_ww entries use an overload that takes an extra boolean between the two
        // arrays.
        registerAbility(new EquipItemAbility("equip_ww", new String[]{}, true, new String[]{"thematic:wonderwomansword;1", "thematic:ww_shield;1"}));
        registerAbility(new EquipItemAbility("equip_ww_bn", new String[]{}, true, new String[]{"thematic:ww_axe;1", "thematic:bn_shield;1"}));
        registerAbility(new EquipItemAbility("equip_ww_gam", new String[]{}, true, new String[]{"thematic:wwswordgam;1", "thematic:ww_shield;1"}));

        registerAbility(new EquipItemAbility("damian_equip", new String[]{}, new String[]{"thematic:damian_sword;1", "thematic:grapplegun;1"}));
        registerAbility(new EquipItemAbility("equip_blade_arsenal", new String[]{"sword2"}, new String[]{"thematic:blade_sword;1", "pointblank:mp7;1", "pointblank:spas12;1"}));
        registerAbility(new EquipItemAbility("equip_deadpool_cutlass", new String[]{"sword2", "sword3"}, new String[]{"thematic:deadpool_cutlass;1", "pointblank:deserteagle;1", "pointblank:tmp;1", "thematic:baby_knife;1"}));
        registerAbility(new EquipItemAbility("equip_hook_swords", new String[]{}, new String[]{"thematic:hook_sword;1"}));
        registerAbility(new EquipItemAbility("equip_deadpool_spy", new String[]{}, new String[]{"thematic:deadpool_katana;1", "pointblank:mk23;1", "pointblank:tmp;1", "thematic:baby_knife;1"}));
        registerAbility(new EquipItemAbility("equip_deathpool", new String[]{}, new String[]{"thematic:dp_scythe;1"}));
        registerAbility(new EquipItemAbility("equip_cecil", new String[]{}, new String[]{"pointblank:p30l;1", "pointblank:xm29;1"}));

        registerAbility(new EquipItemAbility("equip_broadsword", new String[]{}, new String[]{"thematic:knight_sword;1"}));
        registerAbility(new EquipItemAbility("equip_steve_sword", new String[]{"Sheath"}, new String[]{"thematic:steve_sword;1"}));
        registerAbility(new EquipItemAbility("equip_steve", new String[]{"armorRightLegHatchet", "Sheath"}, new String[]{"thematic:steve_sword;1", "thematic:steve_hatchet;1;minecraft:efficiency:3"}));
        registerAbility(new EquipItemAbility("equip_herobrine_sword", new String[]{}, new String[]{"thematic:herobrinesword;1"}));

        registerAbility(new EquipItemAbility("azrael_equip", new String[]{}, new String[]{"thematic:sword_azreal;1;minecraft:fire_aspect:3", "thematic:grapplegun;1"}));
        registerAbility(new EquipItemAbility("batwoman_equip", new String[]{}, new String[]{"pointblank:tti_viper;1", "thematic:grapplegun;1"}));
        registerAbility(new EquipItemAbility("punisher_equip", new String[]{}, new String[]{"pointblank:m4sopmodii;1", "pointblank:ump45;1", "pointblank:m590;1", "pointblank:star15;1", "pointblank:gm6lynx;1", "pointblank:m9;1"}));

        registerAbility(new EquipItemAbility("equip_baz", new String[]{}, new String[]{"thematic:greenlanternring;1", "pointblank:cp2077_ca_unity;1"}));
        registerAbility(new EquipItemAbility("equip_green_canary", new String[]{}, new String[]{"thematic:greenlanternring;1", "thematic:wonderwomankryptsword;1"}));

        registerAbility(new EquipItemAbility("equip_death_ring", new String[]{}, new String[]{"thematic:black_ring;1"}));
        // GhostAbility takes one item string after the array rather than an array of them.
        registerAbility(new GhostAbility("equip_ghost", new String[] {}, "pointblank:volcanic;1"));
        registerAbility(new GhostlyAbility("ghostly"));
        registerAbility(new HauntAbility("haunt", IAbilityLike.AbilityType.PRESS));
        registerAbility(new DivineWrathAbility("divine_wrath"));
        registerAbility(new NomadDashAbility("nomad_dash", IAbilityLike.AbilityType.PRESS));
        registerAbility(new RapidOnslaughtAbility("rapid_onslaught", IAbilityLike.AbilityType.PRESS));

        registerAbility(new SpeedDrainAbility("speed_drain", IAbilityLike.AbilityType.PRESS));

        // Runs after the last registration, so this call receives the complete baseAbilities list.
        // An ability registered after initServer returns was not part of this call.
        AbilityEventDispatcher.populateGlobalAbilityCaches(baseAbilities);
        // The abilities list is passed in its own call, so its entries reach the dispatcher
        // alongside baseAbilities even though registerAbility never adds to it.
        AbilityEventDispatcher.populateGlobalAbilityCaches(abilities);
    }

    /**
     * Returns the identifiers field itself, not a copy. Additions or removals by a caller change
     * what the registry reports from then on.
     */
    public static Set<class_2960> getAllIdentifiers() {
        return identifiers;
    }
}

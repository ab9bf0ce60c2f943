/*
 * Defines a GeckoLib-animated armor item. Its per-suit setup is filled in after construction
 * through the setters, addAbility and addStat, and reset wipes it again: abilities, stats,
 * attributes, capes, trail, guns and crafting rules. Per-stack state lives in the stack's NBT.
 * getArmorNBT initialises a stack whose compound lacks "ArmorUUID": it stamps a UUID, rolls the
 * "IV" rarity, marks the stack unbreakable, may make it shiny, and writes each ability's keybind
 * through assignAbilities. getIV, isUnique and getRarityLevel later read that data. An already
 * initialised compound is cached in armorNBT, and resetCooldowns falls back on that cache. On the
 * client side, createRenderer supplies a provider that can swap in another suit's model while the
 * wearer is shape-shifted.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.animations.BashAndBlockAnimations;
import bond.thematic.api.ability.animations.ClawingAnimations;
import bond.thematic.api.ability.animations.ParryAnimations;
import bond.thematic.api.ability.animations.TridentAnimation;
import bond.thematic.api.registries.anims.FlightAnimations;
import bond.thematic.api.registries.anims.PlayerAnimations;
import bond.thematic.api.registries.anims.SpeedAnimations;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorItemRenderer;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.trail.codec.LightningTrail;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.ArmWrapAbility;
import bond.thematic.mod.abilities.LatchAbility;
import bond.thematic.mod.abilities.MinigunMountAbility;
import bond.thematic.mod.abilities.ReflectAbility;
import bond.thematic.mod.collections.starters.Starters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.entity.event.v1.FabricElytraItem;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.minecraft.class_572;
import net.minecraft.class_756;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

import virtuoel.pehkui.api.ScaleRegistries;

/**
 * Cloneable through Object.clone, so a clone shares this instance's lists, maps and set rather
 * than copying them.
 */
public class ThematicArmor extends class_1738 implements GeoItem, FabricElytraItem, Cloneable, class_1935 {
	/**
	 * Combat styles a suit can be tagged with; setFightingType appends to fightingTypes without
	 * removing duplicates.
	 */
	public enum FIGHTING_TYPE {
		BRAWLER,
		DUELIST,
		UTILITY,
		MAGIC
	}

	protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
	protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
	private final String modId;
	private final String armorId;
	/**
	 * A single generator per item instance, so every stack of this armor draws its rarity and
	 * shiny rolls from it.
	 */
	private final Random random = new Random();
	private final Collection collection;
	private final ArrayList<ThematicArmorAlt> alts = new ArrayList<>();
	private final ArrayList<ThematicAbility> abilities = new ArrayList<>();
	/**
	 * stats and maxStats are filled together by addStat, so each stat key present in one is also
	 * present in the other.
	 */
	private final HashMap<Stat, Integer> stats;
	private final HashMap<Stat, Integer> maxStats;
	private final Set<AttributeCodec> attributes;
	public ArrayList<ThematicArmor.FIGHTING_TYPE> fightingTypes = new ArrayList<>();
	/**
	 * Last initialised compound seen by getArmorNBT; shared by all stacks of this item and cleared
	 * by reset().
	 */
	private class_2487 armorNBT = null;
	private int tier = 1;
	private Cape cape = null;
	private Cape glider = null;
	private class_2960 suitRecipe = null;
	private ArrayList<class_1799> guns = new ArrayList<>();
	private boolean isWip = false;
	private LightningTrail trail = null;
	private CraftingCodec craftingConfig = null;
	private ArmorCodec.ArmorFlight flightType = ArmorCodec.ArmorFlight.NO_HANDS;

	public ThematicArmor(Collection collection, String armorId) {
		super(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41935, new class_1792.class_1793());
		this.collection = collection;
		// modId is fixed here, so getIdentifier and getRecipe always resolve to the "thematic"
		// namespace.
		this.modId = "thematic";
		this.armorId = (armorId != null) ? armorId : "unknown";
		this.stats = new HashMap<>();
		this.maxStats = new HashMap<>();
		this.attributes = new HashSet<>();
		// Registers this singleton item with GeckoLib so that animations triggered on the server
		// can be synced.
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}

	/**
	 * Returns false for a null stack or a stack without NBT, and otherwise reads the "Shiny" flag
	 * written by makeShiny.
	 */
	public static boolean isShiny(@Nullable class_1799 itemStack) {
		if (itemStack != null && itemStack.method_7985()) {
			class_2487 nbtCompound = itemStack.method_7969();
			return nbtCompound != null && nbtCompound.method_10577("Shiny");
		} else {
			return false;
		}
	}

	/**
	 * A stack counts as a starter when its armor belongs to the Starters collection; a null stack
	 * or one without NBT is never a starter.
	 */
	public static boolean isStarter(@Nullable class_1799 itemStack) {
		if (itemStack != null && itemStack.method_7985()) {
			ThematicArmor armor = ThematicHelper.getArmor(itemStack);
			return armor.collection instanceof Starters;
		} else {
			return false;
		}
	}

	public ArmorCodec.ArmorFlight getFlightType() {
		return this.flightType;
	}

	public void setArmorFlight(ArmorCodec.ArmorFlight flightType) {
		this.flightType = flightType;
	}

	/**
	 * With a null argument this still calls super, but with field_8037 in place of the stack, and
	 * skips the animation binding below.
	 */
	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
		if (stack == null || world == null || entity == null) {
			super.method_7888(class_1799.field_8037, world, entity, slot, selected);
			return;
		}

		super.method_7888(stack, world, entity, slot, selected);
		// The binding below only runs on the server side and only when the entity's world is a
		// class_3218.
		if (!world.method_8608() && entity.method_37908() instanceof class_3218) {
			// Gives the stack a GeckoLib id, or reuses its existing one, so each stack has its own
			// animation manager in the cache.
			long id = GeoItem.getOrAssignId(stack, (class_3218) entity.method_37908());
			AnimatableInstanceCache cache = this.getAnimatableInstanceCache();
			if (cache == null) {
				return;
			}

			AnimatableManager manager = this.getAnimatableInstanceCache().getManagerForId(id);
			if (manager != null && entity != null) {
				// Stores the holding entity on that stack's manager so the controllers can read
				// who is wearing or carrying it.
				manager.setData(DataTickets.ENTITY, entity);
			}
		}
	}

	public void addAlt(@Nullable ThematicArmorAlt alt) {
		if (alt != null) {
			this.alts.add(alt);
		}
	}

	@NotNull
	public ArrayList<ThematicArmorAlt> getAlts() {
		return this.alts;
	}

	public void setFightingType(@Nullable ThematicArmor.FIGHTING_TYPE... fightingType) {
		if (fightingType != null) {
			this.fightingTypes.addAll(Arrays.asList(fightingType));
		}
	}

	@NotNull
	public HashMap<Stat, Integer> stats() {
		return this.stats;
	}

	@Nullable
	public Cape getCape() {
		return this.cape;
	}

	public void setCape(@Nullable Cape cape) {
		this.cape = cape;
	}

	@Nullable
	public Cape getGlider() {
		return this.glider;
	}

	public void setGlider(@Nullable Cape glider) {
		this.glider = glider;
	}

	@Nullable
	public LightningTrail getTrail() {
		return this.trail;
	}

	public void setTrail(@Nullable LightningTrail trail) {
		this.trail = trail;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	/**
	 * Looks the ability up in AbilityRegistry by identifier and customises the object returned by
	 * its clone(), not the registry entry. Unknown identifiers are only logged at debug level and
	 * skipped, and nothing is added for a null codec or a null identifier.
	 */
	public void addAbility(@Nullable AbilityCodec ability) {
		if (ability != null && ability.identifier() != null) {
			ThematicAbility retrievedAbility = AbilityRegistry.getAbility(ability.identifier());
			if (retrievedAbility == null) {
				Thematic.LOGGER.debug("Unable to find ability {}, is your syntax correct?", ability.identifier());
				return;
			}

			ThematicAbility deepClone = retrievedAbility.clone();
			if (deepClone == null) {
				return;
			}

			AbilityOptions originalOptions = deepClone.options();
			AbilityOptions newOptions = ability.options();
			AbilityAssets originalAssets = deepClone.assets();
			AbilityAssets newAssets = ability.assets();
			if (originalAssets == null) {
				originalAssets = new AbilityAssets();
			}

			if (originalOptions == null) {
				originalOptions = new AbilityOptions();
			}

			// Assets given by the codec override the registered ability's assets field by field
			AbilityAssets combinedAssets = new AbilityAssets(
					(newAssets != null && newAssets.texture() != null) ? newAssets.texture() : originalAssets.texture(),
					(newAssets != null && newAssets.model() != null) ? newAssets.model() : originalAssets.model(),
					(newAssets != null && newAssets.anim() != null) ? newAssets.anim() : originalAssets.anim(),
					(newAssets != null && newAssets.sound() != null) ? newAssets.sound() : originalAssets.sound(),
					(newAssets != null && newAssets.particle() != null) ? newAssets.particle() : originalAssets.particle()
			);
			deepClone.setAssets(combinedAssets);
			// A codec keybind replaces the registered one; otherwise the clone keeps its own,
			// which assignAbilities later writes into stack NBT.
			if (ability.keybind() != null) {
				deepClone.setKeybind(ability.keybind());
			}

			// Options are replaced as a whole, not merged, and only when the codec supplies a
			// non-empty set.
			if (newOptions != null && !newOptions.isEmpty()) {
				deepClone.setOptions(newOptions);
			}

			this.abilities.add(deepClone);
		}
	}

	/**
	 * Roman numeral for levels 2 through 10; level 1, a null ability and any other level give an
	 * empty string, e.g. level 4 gives "IV" and level 11 gives "".
	 */
	@NotNull
	public String getLevelString(@Nullable ThematicAbility ability) {
		if (ability == null) {
			return "";
		} else {
			int i = ability.getLevel();
			return switch (i) {
				case 2 -> "II";
				case 3 -> "III";
				case 4 -> "IV";
				case 5 -> "V";
				case 6 -> "VI";
				case 7 -> "VII";
				case 8 -> "VIII";
				case 9 -> "IX";
				case 10 -> "X";
				default -> "";
			};
		}
	}

	/**
	 * The cap defaults to level + 20, e.g. addStat(stat, 30) stores 30 and a maximum of 50; adding
	 * the same stat again overwrites both values.
	 */
	public void addStat(@Nullable Stat stat, int level) {
		if (stat != null) {
			this.stats.put(stat, level);
			this.maxStats.put(stat, level + 20);
		}
	}

	public void addStat(@Nullable Stat stat, int level, int maxLevel) {
		if (stat != null) {
			this.stats.put(stat, level);
			this.maxStats.put(stat, maxLevel);
		}
	}

	@NotNull
	public Set<AttributeCodec> getAttributes() {
		return this.attributes;
	}

	/**
	 * Rebuilds the set from scratch. The given list is merged with one AttributeCodec per
	 * registered Pehkui scale type at that type's default base scale, and entries that are equal
	 * collapse in the HashSet. A null list leaves the set empty, without the defaults.
	 */
	public void setAttributes(@Nullable List<AttributeCodec> attributes) {
		this.attributes.clear();
		if (attributes == null) {
			return;
		}

		final Set<AttributeCodec> uniqueAttributes = new HashSet<>(attributes);
		if (ScaleRegistries.SCALE_TYPES != null) {
			ScaleRegistries.SCALE_TYPES.forEach((scaleType, sc) -> {
				if (scaleType != null && sc != null) {
					AttributeCodec defaultAttribute = new AttributeCodec(scaleType, sc.getDefaultBaseScale());
					uniqueAttributes.add(defaultAttribute);
				}
			});
		}

		this.attributes.addAll(uniqueAttributes);
	}


	@NotNull
	public HashMap<Stat, Integer> getStats() {
		return this.stats;
	}

	@NotNull
	public HashMap<Stat, Integer> getMaxStats() {
		return this.maxStats;
	}

	@NotNull
	public class_2960 getIdentifier() {
		// With modId fixed in the constructor and armorId never null, this yields
		// "thematic:<armorId>", e.g. "thematic:unknown" when the constructor got a null id.
		return Objects.requireNonNull(class_2960.method_43902(this.modId != null ? this.modId : "thematic", this.armorId != null ? this.armorId : "unknown"));
	}

	@NotNull
	public ArrayList<ThematicAbility> getAbilities() {
		return this.abilities;
	}

	/**
	 * The player argument is ignored; every caller receives the same shared list.
	 */
	@NotNull
	public ArrayList<ThematicAbility> getAbilities(@Nullable class_1657 player) {
		return this.getAbilities();
	}


	/**
	 * Called by isUnique and getRarityLevel, so reading the rarity of an uninitialised stack also
	 * initialises it.
	 */
	@NotNull
	public class_2487 getArmorNBT(@Nullable class_1799 itemStack) {
		if (itemStack == null) {
			// Without a stack, returns the cached compound or a new empty one.
			return (this.armorNBT != null) ? this.armorNBT : new class_2487();
		}

		class_2487 nbtCompound = itemStack.method_7969();
		if (nbtCompound == null) {
			nbtCompound = new class_2487();
		}

		// First initialisation of this armor piece: roll its rarity and shininess
		if (!nbtCompound.method_10545("ArmorUUID")) {
			nbtCompound.method_25927("ArmorUUID", UUID.randomUUID());
			// Base rarity is uniform over 1 to 5.
			int rarity = this.random.nextInt(5) + 1;
			if (!nbtCompound.method_10545("IV")) {
				// A crafting config that forces rarity bypasses the random roll, the special roll
				// and the starter override.
				if (this.craftingConfig != null && this.craftingConfig.hasForceRarity()) {
					nbtCompound.method_10569("IV", this.craftingConfig.forceRarity());
				} else {
					nbtCompound.method_10569("IV", rarity);
					// A roll that hits exactly 1 out of 0..99998, about one stack in 99,999, sets
					// IV 6, the value isUnknown tests for.
					if (this.random.nextInt(0, 99999) == 1) {
						nbtCompound.method_10569("IV", 6);
					}

					// Starter armor always ends with IV 0 when no rarity is forced, even after the
					// special roll above.
					if (isStarter(itemStack)) {
						nbtCompound.method_10569("IV", 0);
					}
				}
			}

			nbtCompound.method_10556("Unbreakable", true);
			// A forced shiny setting decides on its own, without the random chance; forcing false
			// or having a starter means no shine. Otherwise the configured shinyChance is compared
			// against a float in [0, 1).
			if (this.craftingConfig != null && this.craftingConfig.hasForceShiny()) {
				if (Boolean.TRUE.equals(this.craftingConfig.forceShiny()) && !isStarter(itemStack)) {
					this.makeShiny(itemStack);
				}
			} else if (Thematic.config != null && this.random.nextFloat() < Thematic.config.shinyChance() && !isStarter(itemStack)) {
				this.makeShiny(itemStack);
			}

			this.assignAbilities(nbtCompound);
			return nbtCompound;
		} else {
			// Only the already initialised path updates the cache; the first initialisation
			// returns its compound without caching it.
			this.armorNBT = nbtCompound;
			return nbtCompound;
		}
	}


	/**
	 * Rewrites every ability's keybind entry into the stack's compound and stores that compound
	 * back on the stack; a null stack is ignored.
	 */
	public void resetCooldowns(@Nullable class_1799 itemStack) {
		if (itemStack == null) {
			return;
		}

		class_2487 nbtCompound = itemStack.method_7948();
		if (nbtCompound == null && this.armorNBT != null) {
			nbtCompound = this.armorNBT;
		}

		if (nbtCompound == null) {
			nbtCompound = new class_2487();
		}

		this.assignAbilities(nbtCompound);
		itemStack.method_7980(nbtCompound);
	}


	/**
	 * Writes one string entry per ability, keyed by ability id with the keybind as value.
	 * Abilities missing an id or keybind are skipped, and an entry with the same id is
	 * overwritten.
	 */
	public void assignAbilities(@Nullable class_2487 nbtCompound) {
		if (nbtCompound == null) {
			return;
		}

		if (this.getAbilities().isEmpty()) {
			return;
		}


		for (ThematicAbility abilityEntry : getAbilities()) {
			if (abilityEntry != null && abilityEntry.getId() != null && abilityEntry.getKeybind() != null) {
				nbtCompound.method_10582(abilityEntry.getId(), abilityEntry.getKeybind());
			}
		}
	}

	/**
	 * Writes the "Shiny" flag directly into the stack's own compound, creating one if needed.
	 */
	public void makeShiny(@Nullable class_1799 itemStack) {
		if (itemStack == null) {
			return;
		}

		class_2487 nbtCompound = itemStack.method_7948();
		nbtCompound.method_10556("Shiny", true);
	}

	/**
	 * True only for a stack whose IV is 6, the rare roll from getArmorNBT.
	 */
	public boolean isUnknown(@Nullable class_1799 itemStack) {
		if (itemStack != null && itemStack.method_7985()) {
			return itemStack.method_7948().method_10550("IV") == 6;
		} else {
			return false;
		}
	}

	public void setIV(@Nullable class_1799 itemStack, int iv) {
		if (itemStack == null) {
			return;
		}

		class_2487 nbtCompound = itemStack.method_7948();
		nbtCompound.method_10569("IV", iv);
	}

	/**
	 * Returns -1 for a null stack or a stack without NBT, which keeps it apart from the starter
	 * value 0.
	 */
	public int getIV(@Nullable class_1799 itemStack) {
		if (itemStack != null && itemStack.method_7985()) {
			class_2487 nbtCompound = itemStack.method_7948();
			return nbtCompound.method_10550("IV");
		} else {
			return -1;
		}
	}

	@NotNull
	public String getArmorId() {
		return this.armorId != null ? this.armorId : "unknown";
	}

	public int getSuitTier() {
		return this.tier;
	}

	/**
	 * Marks the stack with a "forDisplay" flag; nothing in this class reads it back.
	 */
	public void setDisplay(@Nullable class_1799 itemStack) {
		if (itemStack == null) {
			return;
		}

		class_2487 nbtCompound = itemStack.method_7948();
		nbtCompound.method_10556("forDisplay", true);
	}

	/**
	 * Builds a translatable text such as "thematic.armor_collection.<id>", or empty text when
	 * there is no collection or collection id.
	 */
	@NotNull
	public class_5250 getCollection() {
		return (this.collection != null && this.collection.getID() != null)
				? class_2561.method_43471("thematic.armor_collection." + this.collection.getID())
				: class_2561.method_43473();
	}

	@Nullable
	public Collection getCollectionType() {
		return this.collection;
	}

	/**
	 * An explicit recipe wins; otherwise the id is derived from the armor id, e.g. armor "foo"
	 * gives "thematic:foo", or "thematic:alt_foo" for an alt.
	 */
	@NotNull
	public class_2960 getRecipe() {
		if (suitRecipe != null) {
			return suitRecipe;
		}

		String prefix = isAlt() ? "alt_" : "";
		return class_2960.method_43902(modId != null ? modId : "thematic", prefix + (armorId != null ? armorId : "unknown"));
	}


	public void setRecipe(@Nullable class_2960 recipe) {
		this.suitRecipe = recipe;
	}

	/**
	 * Registers the shared player, flight and speed controllers plus the controllers of several
	 * abilities, each built against this item as its animatable.
	 */
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		if (controllers == null) {
			return;
		}

		controllers.add(PlayerAnimations.armorAnimations(this));
		controllers.add(FlightAnimations.flightController(this));
		controllers.add(SpeedAnimations.runController(this));
		controllers.add(MinigunMountAbility.minigunAnimation(this));
		controllers.add(BashAndBlockAnimations.genericBlockController(this));
		controllers.add(TridentAnimation.genericTridentController(this));
		controllers.add(ParryAnimations.genericParryController(this));
		controllers.add(LatchAbility.latchController(this));
		controllers.add(ArmWrapAbility.wrapController(this));
		controllers.add(ReflectAbility.reflectController(this));
		controllers.add(ClawingAnimations.climbingAnimation(this));
	}

	@NotNull
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.animationCache;
	}

	/**
	 * The provider keeps a cache of renderers by armor id, seeded with this suit's own, and a
	 * current armorRenderer that persists between calls.
	 */
	public void createRenderer(@Nullable Consumer<Object> consumer) {
		if (consumer == null) {
			return;
		}

		consumer.accept(new RenderProvider() {
			private final Map<String, GeoArmorRenderer<?>> armorRenderers = new HashMap<>() {{
				if (ThematicArmor.this.armorId != null) {
					put(ThematicArmor.this.armorId, new ThematicArmorRenderer(class_2960.method_43902(
							ThematicArmor.this.modId != null ? ThematicArmor.this.modId : "thematic", ThematicArmor.this.armorId
					)));
				}
			}};

			private final ThematicArmorItemRenderer itemRenderer = new ThematicArmorItemRenderer(ThematicArmor.this.armorId != null ? ThematicArmor.this.armorId : "unknown");
			private GeoArmorRenderer<?> armorRenderer = new ThematicArmorRenderer(class_2960.method_43902(ThematicArmor.this.modId != null ? ThematicArmor.this.modId : "thematic", ThematicArmor.this.armorId != null ? ThematicArmor.this.armorId : "unknown"));

			// While the entity's ShapeShiftComponent holds captured armor, that armor's renderer
			// is used, created on first sight and cached by its armor id. Otherwise this suit's
			// own renderer is restored. If any argument is null, the renderer chosen on the
			// previous call is returned unprepared.
			public GeoArmorRenderer<?> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original) {
				if (livingEntity != null && itemStack != null && equipmentSlot != null && original != null && EntityComponents.SHAPE_SHIFT != null) {
					ShapeShiftComponent component = EntityComponents.SHAPE_SHIFT.get(livingEntity);
					// A shape-shifted entity renders the captured armor's model instead of this one
					if (component != null && component.isCaptured()) {
						class_1799 slot = component.getCapturedArmor();
						if (slot != null && !slot.method_7960() && slot.method_7909() instanceof ThematicArmor) {
							ThematicArmor armor = (ThematicArmor) slot.method_7909();
							String armorId = armor.getArmorId();
							if (armorId != null) {
								if (!this.armorRenderers.containsKey(armorId)) {
									this.armorRenderer = new ThematicArmorRenderer(class_2960.method_43902(ThematicArmor.this.modId != null ? ThematicArmor.this.modId : "thematic", armorId));
									this.armorRenderers.put(armorId, this.armorRenderer);
								} else {
									GeoArmorRenderer<?> renderer = this.armorRenderers.get(armorId);
									if (renderer != null) {
										this.armorRenderer = renderer;
									}
								}
							}
						}
					} else if (ThematicArmor.this.armorId != null) {
						GeoArmorRenderer<?> renderer = this.armorRenderers.get(ThematicArmor.this.armorId);
						if (renderer != null) {
							this.armorRenderer = renderer;
						}
					}

					// The chosen renderer is prepared with the current entity, stack, slot and
					// base model before being handed back, so it draws for this call's wearer.
					if (this.armorRenderer != null) {
						this.armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
					}

					return this.armorRenderer;
				} else {
					return this.armorRenderer;
				}
			}

			public class_756 getCustomRenderer() {
				return this.itemRenderer;
			}
		});
	}

	@NotNull
	public Supplier<Object> getRenderProvider() {
		return this.renderProvider;
	}

	public boolean isPerspectiveAware() {
		return false;
	}

	public void reset(@Nullable class_1309 livingEntity) {
	}

	/**
	 * Clears only the data filled in from suit configuration, meaning abilities, stats, caps,
	 * attributes and tier, plus the NBT cache. Alts, cape, glider, trail, guns, fighting types,
	 * flight type and crafting config are kept.
	 */
	public void reset() {
		this.armorNBT = null;
		this.abilities.clear();
		this.stats.clear();
		this.maxStats.clear();
		this.attributes.clear();
		this.tier = 1;
	}

	/**
	 * Never returns null; setGuns also swaps a null list for an empty one.
	 */
	@NotNull
	public ArrayList<class_1799> guns() {
		return this.guns != null ? this.guns : new ArrayList<>();
	}

	public void setGuns(@Nullable ArrayList<class_1799> guns) {
		this.guns = (guns != null) ? guns : new ArrayList<>();
	}

	public boolean isWip() {
		return this.isWip;
	}

	public void setWip(boolean wip) {
		this.isWip = wip;
	}

	/**
	 * Returns the first ability whose id matches exactly; null or empty identifiers and no match
	 * all give null.
	 */
	@Nullable
	public ThematicAbility getAbility(@Nullable String identifier) {
		if (identifier != null && !identifier.isEmpty()) {
			for (ThematicAbility ability : this.abilities) {
				if (ability != null && ability.getId() != null && ability.getId().equals(identifier)) {
					return ability;
				}
			}

			return null;
		} else {
			return null;
		}
	}

	/**
	 * CloneNotSupportedException cannot occur because this class implements Cloneable, so it is
	 * turned into an AssertionError.
	 */
	public ThematicArmor clone() {
		try {
			return (ThematicArmor) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}

	/**
	 * Alt variants are ThematicArmorAlt subclasses; this drives the "alt_" recipe prefix in
	 * getRecipe.
	 */
	public boolean isAlt() {
		return this instanceof ThematicArmorAlt;
	}

	/**
	 * Returns false for every stack, whatever its NBT holds.
	 */
	public boolean method_7886(class_1799 stack) {
		return false;
	}

	@Nullable
	public CraftingCodec getCraftingConfig() {
		return this.craftingConfig;
	}

	public void setCraftingConfig(@Nullable CraftingCodec craftingConfig) {
		this.craftingConfig = craftingConfig;
	}

	public boolean hasUniqueOwnership() {
		return this.craftingConfig != null && this.craftingConfig.hasUniqueOwnership();
	}

	public void clearAbilities() {
		this.abilities.clear();
	}

	/**
	 * Compares the stored IV against the UNIQUE rarity value; this reads through getArmorNBT, so
	 * it may initialise the stack first.
	 */
	public boolean isUnique(@Nullable class_1799 itemStack) {
		if (itemStack == null) {
			return false;
		}

		class_2487 nbt = this.getArmorNBT(itemStack);
		return nbt.method_10550("IV") == CraftingCodec.RarityLevel.UNIQUE.getValue();
	}

	/**
	 * A null stack counts as COMMON; otherwise the stored IV, initialised first if missing, is
	 * mapped through RarityLevel.fromValue.
	 */
	public CraftingCodec.RarityLevel getRarityLevel(@Nullable class_1799 itemStack) {
		if (itemStack == null) {
			return CraftingCodec.RarityLevel.COMMON;
		}

		class_2487 nbt = this.getArmorNBT(itemStack);
		int iv = nbt.method_10550("IV");
		return CraftingCodec.RarityLevel.fromValue(iv);
	}
}

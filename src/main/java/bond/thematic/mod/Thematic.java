/*
 * Main mod entry point, which Fabric calls once at startup through onInitialize. It runs a fixed
 * sequence of init calls. Recipes, abilities, vehicle abilities and attributes come first. Next,
 * every collection gathered through addCollection is initialized, and then the remaining items,
 * blocks, entities, networking, commands, sounds and world content follow. Static fields share the
 * config, random source, logger and collection list with the rest of the mod.
 */
package bond.thematic.mod;

import bond.thematic.api.event.ServerHandler;
import bond.thematic.api.event.VillagerConversionHandler;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.attribute.AttributeRegistry;
import bond.thematic.api.registries.armors.effect.AbilityEffectRegistry;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.command.CommandRegistry;
import bond.thematic.api.registries.data.ability.AbilityDefaultsManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.api.registries.recipe.ThematicRecipes;
import bond.thematic.duels.Duels;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.arrows.ArrowRegistry;
import bond.thematic.mod.block.ComicCovers;
import bond.thematic.mod.collections.batfamily.Batfamily;
import bond.thematic.mod.collections.jl.JL1;
import bond.thematic.mod.collections.jldark.JLD;
import bond.thematic.mod.collections.jlinternational.JLI;
import bond.thematic.mod.collections.justice_society.JSA;
import bond.thematic.mod.collections.mortalkombat.MortalKombat;
import bond.thematic.mod.collections.starters.Starters;
import bond.thematic.mod.collections.thunderbolts.Thunderbolts;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.dimension.ThematicDimensions;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.Constructs;
import bond.thematic.mod.item.SuitIngredients;
import bond.thematic.mod.item.ThematicMiscItems;
import bond.thematic.mod.item.currency.Currency;
import bond.thematic.mod.screen.handler.ThematicHandlers;
import bond.thematic.mod.sounds.ThematicSounds;
import bond.thematic.mod.world.VillageStructures;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3956;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.GeckoLib;

public class Thematic implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("thematic");
    /**
     * Created during class loading from the string thematic:suit_bench, the same ID as
     * Constants.SUIT_BENCH_RECIPES, and typed to SuitRecipe.
     */
    public static final class_3956<SuitRecipe> SUIT_BENCH = class_3956.method_17726("thematic:suit_bench");
    /**
     * addCollection appends to this list without checking for duplicates, so a collection added
     * twice has its initServer run twice.
     */
    private static final ArrayList<Collection> collections = new ArrayList<>();
    /**
     * Created and loaded in the static initializer, so the config exists before onInitialize runs
     * and before any other code reads it.
     */
    public static ThematicConfig config = ThematicConfig.createAndLoad();
    /**
     * A single shared Random, reachable through the field or random(). It is public and non-final,
     * so other code can replace it.
     */
    public static Random random = new Random();

    public static void addCollection(Collection collection) {
        collections.add(collection);
    }
    /**
     * These checks ask the Fabric loader, by mod id, whether an optional companion mod is present,
     * so callers can guard their integration code.
     */
    public static boolean hasLeukocyte() {
        return FabricLoader.getInstance().isModLoaded("leukocyte");
    }
    public static boolean hasFlan() { return FabricLoader.getInstance().isModLoaded("flan");
    }

    public static boolean hasPointBlank() {
        return FabricLoader.getInstance().isModLoaded("pointblank");
    }
    public static Random random() {
        return random;
    }
    /**
     * Returns the live list itself, so callers see later additions and can also modify it.
     */
    public static ArrayList<Collection> getCollections() {
        return collections;
    }
    @Override
    public void onInitialize() {
        // The order here is fixed. Every registry before the collection loop is set up before any
        // collection's initServer runs, and everything after the loop runs once all collections
        // are initialized.
        GeckoLib.initialize();
        ThematicRecipes.init();
        AbilityRegistry.initServer();
        VehicleAbilities.init();
        AttributeRegistry.init();

        // The list built here is not kept. The loop below walks the static collections list, which
        // is filled only through addCollection.
        List.of(new JL1(), new Batfamily(), new JLI(), new JSA(), new MortalKombat(), new Thunderbolts(), new Starters(), new JLD());
        for (Collection collection : collections) {
            collection.initServer();
        }
        ThematicHandlers.init();
        AbilityEffectRegistry.init();
        ThematicBlockEntities.init();
        SuitIngredients.init();
        ThematicMiscItems.init();
        ItemRegistry.init();
        BlockRegistry.init();
        ThematicBlockItems.init();
        ComicCovers.init();
        EntityRegistry.init();
        StatRegistry.init();
        ArmorRegistry.init();
        WeaponRegistry.init();
        ThematicStatusEffects.init();
        AbilityDefaultsManager.getInstance().initialize();
        ThematicNetwork.initServer();
        ServerHandler.init();
        ServerHandler.registerMoveTickEvents();
        CommandRegistry.init();
        DecorationBlocks.init();
        ThematicSounds.init();
        VillageStructures.init();
        ThematicDimensions.init();
        Constructs.init();
        Currency.init();
        ThematicEntities.init();
        VillagerConversionHandler.init();
        ArrowRegistry.init();
        ThematicParticleTypes.initServer();

        // Duels is initialized only when plasmid is loaded, since the duels code relies on
        // Plasmid's game spaces.
        if (FabricLoader.getInstance().isModLoaded("plasmid")) {
            Duels.init();
        }
    }
}

/*
 * Client entry point, which Fabric calls once through onInitializeClient. Screens come first, then
 * each client collection's initClient, then keybinds, ability effects, client abilities,
 * particles, networking and item groups. It also attaches hologram color providers and registers
 * custom Patchouli page types. Last come arrows, block renderers, client entities and the freeze
 * effect events. Collections are kept in a static list that is separate from the one in Thematic.
 */
package bond.thematic.mod;

import bond.thematic.api.ability.effect.client.FreezeEffect;
import bond.thematic.api.event.ClientHandler;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.patchouli.SuitAbilityPage;
import bond.thematic.api.patchouli.SuitRecipePage;
import bond.thematic.api.patchouli.SuitStatsPage;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.effect.AbilityEffectRegistry;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.client.ThematicAbilitiesClient;
import bond.thematic.mod.arrows.client.ClientArrows;
import bond.thematic.mod.block.decoration.HologramColorProvider;
import bond.thematic.mod.block.entity.ThematicBlockRenderers;
import bond.thematic.mod.block.item.HologramItemColorProvider;
import bond.thematic.mod.block.item.ThematicBlockItemRenderLayers;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.entity.ThematicClientEntities;
import bond.thematic.mod.group.ItemGroupRegistry;
import bond.thematic.mod.screen.ThematicScreens;

import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_2960;

import vazkii.patchouli.client.book.ClientBookRegistry;

@Environment(EnvType.CLIENT)
public class ThematicClient implements ClientModInitializer {

    /**
     * Filled only through addClientCollection and independent of Thematic's list, so a collection
     * must be added here to have initClient called.
     */
    private static final ArrayList<Collection> collections = new ArrayList<>();
    /**
     * An instance field, so the keybinds belong to the initializer object Fabric creates; their
     * init runs inside onInitializeClient.
     */
    public final ThematicKeybinds keybinds = new ThematicKeybinds();

    public static void addClientCollection(Collection collection) {
        collections.add(collection);
    }
    public static ArrayList<Collection> getCollections() {
        return collections;
    }
    @Override
    public void onInitializeClient() {
        ThematicScreens.init();
        // Only collections added before this point get initClient, because the loop walks the list
        // once, right here.
        for (Collection collection : collections) {
            collection.initClient();
        }

        ThematicBlockItemRenderLayers.init();
        keybinds.init();
        AbilityEffectRegistry.init();
        AbilityRegistry.initClient();

        ThematicAbilitiesClient.init();
        ClientHandler.register();
        ThematicParticleTypes.initClient();
        ThematicNetwork.initClient();
        ItemGroupRegistry.init();

        // One provider type colors both the standing and the wall hologram, first as blocks and
        // then, on the next line, as their items.
        ColorProviderRegistry.BLOCK.register(new HologramColorProvider(), BlockRegistry.HOLOGRAM, BlockRegistry.WALL_HOLOGRAM);
        ColorProviderRegistry.ITEM.register(new HologramItemColorProvider(), ThematicBlockItems.HOLOGRAM, ThematicBlockItems.WALL_HOLOGRAM);

        // Maps the thematic:recipe, thematic:stats and thematic:abilities page type IDs to their
        // page classes, so Patchouli book entries that use those types are built with these
        // classes.
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902("thematic", "recipe"), SuitRecipePage.class);
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902("thematic", "stats"), SuitStatsPage.class);
        ClientBookRegistry.INSTANCE.pageTypes.put(class_2960.method_43902("thematic", "abilities"), SuitAbilityPage.class);

        ClientArrows.init();
        ThematicBlockRenderers.init();
        ThematicClientEntities.init();

        FreezeEffect.registerEvents();
    }
}

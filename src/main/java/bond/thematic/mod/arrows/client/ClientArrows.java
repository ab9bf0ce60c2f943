/*
 * Links each of the mod's nineteen arrow entity types to the client renderer that draws it,
 * through Fabric's entity renderer registry. ArrowRegistry supplies every entity type, and a
 * constructor reference to the matching renderer class in this package serves as the factory.
 * Fabric calls that factory later with the renderer context, so init only records the pairing and
 * builds no renderer itself.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.mod.arrows.ArrowRegistry;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class ClientArrows {
    /**
     * Call once during client setup. Each entity type is read from ArrowRegistry when init runs,
     * so those entries must already exist by then. An arrow type left out of this list has no
     * renderer bound to it here. Most renderers differ only in the model name they pass on.
     * GrappleArrowRenderer also overrides rendering to draw a beam.
     */
    public static void init() {
        EntityRendererRegistry.register(ArrowRegistry.ARROW.getEntityType(), DefaultArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.BOLA_ARROW.getEntityType(), BolaArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.BOXING_GLOVE_ARROW.getEntityType(), BoxingGloveArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.CRYONIC_ARROW.getEntityType(), CryonicArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.ELECTRIC_ARROW.getEntityType(), ElectricArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.EMP_ARROW.getEntityType(), EMPArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.EXPLOSIVE_ARROW.getEntityType(), ExplosiveArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.FIRE_ARROW.getEntityType(), FireArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.FLASH_ARROW.getEntityType(), FlashArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.SAW_ARROW.getEntityType(), SawArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.GRAPPLE_ARROW.getEntityType(), GrappleArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.KRYPTONITE_ARROW.getEntityType(), KryptoniteArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.MORE_EXPLOSIVE_ARROW.getEntityType(), MoreExplosiveArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.NTH_ARROW.getEntityType(), NthArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.RIOT_ARROW.getEntityType(), RiotArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.SEEKER_ARROW.getEntityType(), SeekerArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.SMOKE_ARROW.getEntityType(), SmokeArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.TEAR_GAS_ARROW.getEntityType(), TearGasArrowRenderer::new);
        EntityRendererRegistry.register(ArrowRegistry.TRANQ_ARROW.getEntityType(), TranqArrowRenderer::new);
    }
}

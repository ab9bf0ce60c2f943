/*
 * Ties renderer factories to the block entity types from ThematicBlockEntities by passing each
 * type and a factory to class_5616.method_32144 inside init(). Reading the first field initializes
 * ThematicBlockEntities if that has not happened yet, so its types exist before any pairing.
 * Constructor references such as MicrowaveRenderer::new receive the factory's context argument,
 * while the lambdas ignore it and call no-argument constructors. Types not listed, such as
 * RADIO_ENTITY or CRATE_ENTITY, get no renderer from this method.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.block.entity.renderer.AmmoBenchRenderer;
import bond.thematic.mod.block.entity.renderer.ArcadeMachineRenderer;
import bond.thematic.mod.block.entity.renderer.ArrowBenchRenderer;
import bond.thematic.mod.block.entity.renderer.DisplayStandRenderer;
import bond.thematic.mod.block.entity.renderer.GadgetBenchRenderer;
import bond.thematic.mod.block.entity.renderer.GhostbustersRenderer;
import bond.thematic.mod.block.entity.renderer.JediHolocronRenderer;
import bond.thematic.mod.block.entity.renderer.MicrowaveRenderer;
import bond.thematic.mod.block.entity.renderer.SithHolocronRenderer;
import bond.thematic.mod.block.entity.renderer.StatueRenderer;
import bond.thematic.mod.block.entity.renderer.SuitBenchRenderer;
import bond.thematic.mod.block.entity.renderer.SusSoulSoilRenderer;

import net.minecraft.class_5616;

public class ThematicBlockRenderers {

    /**
     * Each call hands over a factory rather than a renderer, so a renderer object is made only
     * when that factory is invoked.
     */
    public static void init() {

        class_5616.method_32144(ThematicBlockEntities.MICROWAVE_ENTITY, MicrowaveRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.DISPLAY_STAND_ENTITY, DisplayStandRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.SUSPICIOUS_SOUL_SOIL_ENTITY, SusSoulSoilRenderer::new);

        // All ten statue types share the StatueRenderer class, but each gets its own lambda. Each
        // invocation builds a new StatueRenderer, so this code shares no renderer instance between
        // types.
        class_5616.method_32144(ThematicBlockEntities.SUPERMAN_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.BATMAN_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.WONDER_WOMAN_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.FLASH_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.GREEN_LANTERN_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.AQUAMAN_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.HAWKGIRL_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.MARTIAN_MANHUNTER_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.GREEN_ARROW_STATUE, context -> new StatueRenderer());
        class_5616.method_32144(ThematicBlockEntities.BLACK_CANARY_STATUE, context -> new StatueRenderer());

        // The bench and arcade renderers come from no-argument constructors, and the context
        // passed to each lambda is dropped.
        class_5616.method_32144(ThematicBlockEntities.GADGET_BENCH_ENTITY, context -> new GadgetBenchRenderer());
        class_5616.method_32144(ThematicBlockEntities.ARROW_BENCH_ENTITY, context -> new ArrowBenchRenderer());
        class_5616.method_32144(ThematicBlockEntities.SUIT_BENCH_ENTITY, context -> new SuitBenchRenderer());
        class_5616.method_32144(ThematicBlockEntities.AMMO_BENCH_ENTITY, context -> new AmmoBenchRenderer());
        class_5616.method_32144(ThematicBlockEntities.ARCADE_MACHINE_ENTITY, context -> new ArcadeMachineRenderer());

        class_5616.method_32144(ThematicBlockEntities.GHOSTBUSTERS_ENTITY, context -> new GhostbustersRenderer());
        class_5616.method_32144(ThematicBlockEntities.JEDI_HOLOCRON_ENTITY, context -> new JediHolocronRenderer());
        class_5616.method_32144(ThematicBlockEntities.SITH_HOLOCRON_ENTITY, context -> new SithHolocronRenderer());

        class_5616.method_32144(ThematicBlockEntities.MICROWAVE_ENTITY, MicrowaveRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.SUSPICIOUS_SOUL_SOIL_ENTITY, SusSoulSoilRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.DISPLAY_STAND_ENTITY, DisplayStandRenderer::new);
    }
}

/*
 * Static holders for shared ability renderers, filled by init. init creates four of them, each
 * from an identifier in the thematic namespace. The other five fields are not assigned by init and
 * stay null after it runs.
 */
package bond.thematic.mod.abilities.client;

import net.minecraft.class_2960;

public class ThematicAbilitiesClient {
    public static ThematicBeamRenderer heatVisionBeamRenderer;
    public static GlowRenderer glowRenderer;
    public static ThematicBeamFirstPersonRenderer heatVisionFirstPersonBeamRenderer;
    public static SolarAbsorptionRenderer solarAbsorptionRenderer;
    public static LunarAbsorptionRenderer lunarAbsorptionRenderer;
    public static WaterShieldRenderer waterShieldRenderer;
    public static GiftRenderer giftRenderer;
    public static WaterShieldFirstPersonRenderer waterShieldFirstPersonRenderer;
    public static FreezeFirstPersonRenderer freezeFirstPersonRenderer;

    /**
     * Must run before the four fields it sets are read; calling it again replaces them with new
     * instances.
     */
    public static void init() {
        heatVisionBeamRenderer = new ThematicBeamRenderer(class_2960.method_43902("thematic", "beam"));
        glowRenderer = new GlowRenderer(class_2960.method_43902("thematic", "glow"));
        lunarAbsorptionRenderer = new LunarAbsorptionRenderer(class_2960.method_43902("thematic", "ice_beam"));
        giftRenderer = new GiftRenderer(class_2960.method_43902("thematic", "gifts"));
    }
}

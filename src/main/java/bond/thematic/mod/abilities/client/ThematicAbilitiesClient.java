package bond.thematic.mod.abilities.client;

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

    public static void init() {

    }
}

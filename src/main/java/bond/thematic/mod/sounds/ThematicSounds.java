/*
 * Holds the mod's sound constants, each built and registered as the class initializes. Every
 * static field calls registerSound, which makes a class_3414 from an identifier in the "thematic"
 * namespace and registers it in class_7923.field_41172 under that identifier. Registration runs in
 * field declaration order and only once the class is loaded, which init() triggers.
 */
package bond.thematic.mod.sounds;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

public class ThematicSounds extends class_3417  {

    /**
     * Builds the identifier twice with equal values, e.g. "escape" gives thematic:escape for both
     * the created object and its registry key, and returns whatever method_10230 returns.
     */
    private static class_3414 registerSound(String id) {
        class_3414 sound = class_3414.method_47908(class_2960.method_43902("thematic", id));
        return class_2378.method_10230(class_7923.field_41172, class_2960.method_43902("thematic", id), sound);
    }

    public static void init() {
        // Calling this forces the class to load, which registers the sounds held in the static fields.
    }

    /**
     * Static initializers run top to bottom, so each field registers one entry in this order.
     */
    public static final class_3414 ESCAPE = registerSound("escape");

    public static final class_3414 SENTINEL_COOP = registerSound("sentinel_coop");

    public static final class_3414 SENTINEL_DESTROY = registerSound("sentinel_destroy");

    public static final class_3414 SENTINEL_DIE = registerSound("sentinel_die");

    public static final class_3414 CANARY_CRY = registerSound("canary_cry");

    public static final class_3414 INVINCIBLE_SCREAM = registerSound("invincible_scream");

    public static final class_3414 LOIS_SCREAM = registerSound("lois_scream");

    public static final class_3414 THUNDER_CLAP = registerSound("thunder_clap");

    /**
     * The registry key comes from the string, not the field name, so BOW is stored as
     * thematic:bow_draw.
     */
    public static final class_3414 BOW = registerSound("bow_draw");

    public static final class_3414 SUPER_BREATH = registerSound("super_breath");

    public static final class_3414 FROST_BREATH = registerSound("frost_breath");

    /**
     * BEAM is stored under heat_vision.
     */
    public static final class_3414 BEAM = registerSound("heat_vision");

    public static final class_3414 CLAW_OUT = registerSound("claw_open");

    public static final class_3414 CLAW_IN = registerSound("claw_close");

    public static final class_3414 RUN_IN = registerSound("run_in");

    public static final class_3414 RUNNING = registerSound("running");

    public static final class_3414 RF_RUN_IN = registerSound("rf_run_in");

    public static final class_3414 RF_RUNNING = registerSound("rf_running");

    public static final class_3414 TRAIN_RUN_IN = registerSound("train_run_in");

    public static final class_3414 TRAIN_RUNNING = registerSound("train_running");

    public static final class_3414 ZOOM_RUN_IN = registerSound("zoom_run_in");

    public static final class_3414 ZOOM_RUNNING = registerSound("zoom_running");

    /**
     * This is the last field, so the class's static initialization ends after this registration.
     */
    public static final class_3414 KABAL_RUN_IN = registerSound("kabal_run_in");
}

/*
 * Holds the mod's namespace and the IDs built under it: fixed keys for fall distance, wall jump
 * and suit bench recipes, plus the GUI flash overlay textures.
 */
package bond.thematic.mod;

import net.minecraft.class_2960;

public final class Constants {

    public static final String MOD_ID = "thematic";
    public static final class_2960 FALL_DISTANCE = class_2960.method_43902(MOD_ID, "falldistance");
    public static final class_2960 WALL_JUMP = class_2960.method_43902(MOD_ID, "walljump");
    public static final class_2960 SUIT_BENCH_RECIPES = class_2960.method_43902(MOD_ID, "suit_bench");

    /**
     * Each texture getter builds a new ID from MOD_ID and its path on every call instead of
     * keeping one in a field.
     */
    public static class_2960 getFlashTexture() {
        return class_2960.method_43902(MOD_ID, "textures/gui/flash_bang.png");
    }

    public static class_2960 getGreenFlashTexture() {
        return class_2960.method_43902(MOD_ID, "textures/gui/willpower_flash.png");
    }

    public static class_2960 getYelloFlashTexture() {
        return class_2960.method_43902(MOD_ID, "textures/gui/fear_flash.png");
    }

}

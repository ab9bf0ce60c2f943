/*
 * A static catalogue of comic cover decorations. Each constant calls register during class
 * initialisation, which builds a ComicCover (registering its block and item) and adds it to a list
 * in declaration order. Calling the empty init() forces the class to load, which is what triggers
 * all of the registrations.
 */
package bond.thematic.mod.block;

import bond.thematic.mod.block.decoration.ComicCover;

import java.util.ArrayList;
import java.util.List;

public class ComicCovers {
    /**
     * This must be declared above the constants, because static initialisers run in textual order
     * and register would otherwise add to a null list.
     */
    private static final List<ComicCover> COMIC_COVERS = new ArrayList<>();

    public static final ComicCover ACTION_COMICS_1 = register("action_comics_1");
    public static final ComicCover DETECTIVE_COMICS_27 = register("detective_comics_27");
    public static final ComicCover ALL_STAR_COMICS_8 = register("all_star_comics_8");
    public static final ComicCover FLASH_COMICS_1 = register("flash_comics_1");
    public static final ComicCover ALL_AMERICAN_COMICS_16 = register("all_american_comics_16");
    public static final ComicCover MORE_FUN_COMICS_73 = register("more_fun_comics_73");
    public static final ComicCover SHOWCASE_4 = register("showcase_4");
    public static final ComicCover BRAVE_AND_THE_BOLD_28 = register("brave_and_the_bold_28");

    private static ComicCover register(String name) {
        // The id gets a suffix, so "showcase_4" becomes "showcase_4_cover".
        ComicCover cover = new ComicCover(name + "_cover");
        COMIC_COVERS.add(cover);
        return cover;
    }

    public static List<ComicCover> comicCovers() {
        // This returns the backing list itself, so callers can change the registry's contents.
        return COMIC_COVERS;
    }

    /**
     * Left empty on purpose, since calling it only serves to run the static initialisers above.
     */
    public static void init() {
    }
}

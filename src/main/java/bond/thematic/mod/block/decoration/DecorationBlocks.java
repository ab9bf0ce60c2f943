/*
 * Declares the decoration blocks as public static final ThematicDecorationBlock constants. Each
 * one is built from a lower-case id string, settings made by FabricBlockSettings.method_9630 from
 * a class_2246 field, and a ThematicDecorationBlock.TYPE value that picks its shape. The constants
 * are built once, in the order they appear, while the class is initialised, and a call to init is
 * enough to start that. Constants of one material usually pass the same class_2246 field, so a
 * slab, its stairs and its wall draw their settings from one source. A private static list, filled
 * through addBlock and read through getBlocks, holds whatever blocks are handed to it. Nothing in
 * this file calls addBlock itself.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.ThematicDecorationBlock;

import java.util.ArrayList;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2246;

/**
 * Every member is static and no code here creates an instance, so the class acts as a holder. Its
 * field initialisers run once, top to bottom, the first time the JVM initialises the class. That
 * first time can be a call to init, addBlock or getBlocks, or a read of any constant.
 */
public class DecorationBlocks {


    /**
     * The concrete group that starts here gives each of 16 colours one SLAB and one STAIRS entry,
     * 32 constants in all. Both entries of a colour pass the same class_2246 field (white uses
     * field_10107 twice), so a colour's slab and stairs get settings from a single source. A
     * colour added later should keep that pairing.
     */
    public static final ThematicDecorationBlock WHITE_CONCRETE_SLAB = new ThematicDecorationBlock("white_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10107), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * This entry differs from WHITE_CONCRETE_SLAB only in its id and in TYPE.STAIRS against
     * TYPE.SLAB. The TYPE argument is the only thing that gives the pair different shapes.
     */
    public static final ThematicDecorationBlock WHITE_CONCRETE_STAIRS = new ThematicDecorationBlock("white_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10107), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The colours run white, light gray, gray, black, brown, red, orange, yellow, lime, green,
     * cyan, light blue, blue, purple, magenta, pink. The terracotta, wool and shingle groups below
     * keep this order, so comparing groups side by side shows a missing colour.
     */
    public static final ThematicDecorationBlock LIGHT_GRAY_CONCRETE_SLAB = new ThematicDecorationBlock("light_gray_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10172), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * In each concrete colour the slab comes first and then the stairs. The terracotta and wool
     * groups reverse this and put the stairs first, so a line copied between groups should be
     * checked for shape as well as colour.
     */
    public static final ThematicDecorationBlock LIGHT_GRAY_CONCRETE_STAIRS = new ThematicDecorationBlock("light_gray_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10172), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Gray and light gray are separate colours with separate fields, field_10038 here and
     * field_10172 above. A line copied from one to make the other needs both the id and the field
     * changed.
     */
    public static final ThematicDecorationBlock GRAY_CONCRETE_SLAB = new ThematicDecorationBlock("gray_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10038), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * This keeps the pairing rule: the gray stairs pass field_10038, the same field as
     * GRAY_CONCRETE_SLAB on the line above.
     */
    public static final ThematicDecorationBlock GRAY_CONCRETE_STAIRS = new ThematicDecorationBlock("gray_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10038), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Black concrete's field_10458 appears only in this pair. Changing it affects no other group,
     * unlike yellow's field, which the caution blocks share.
     */
    public static final ThematicDecorationBlock BLACK_CONCRETE_SLAB = new ThematicDecorationBlock("black_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10458), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * These black stairs complete the fourth colour pair, so eight concrete constants are declared
     * at this point.
     */
    public static final ThematicDecorationBlock BLACK_CONCRETE_STAIRS = new ThematicDecorationBlock("black_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10458), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Brown uses field_10439 for both its slab and stairs, and no other group passes that field.
     */
    public static final ThematicDecorationBlock BROWN_CONCRETE_SLAB = new ThematicDecorationBlock("brown_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10439), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock BROWN_CONCRETE_STAIRS = new ThematicDecorationBlock("brown_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10439), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * A worked case of the pairing rule: RED_CONCRETE_SLAB and RED_CONCRETE_STAIRS both pass
     * field_10058. If one field were edited and not the other, the red slab and stairs would take
     * settings from different sources.
     */
    public static final ThematicDecorationBlock RED_CONCRETE_SLAB = new ThematicDecorationBlock("red_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10058), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock RED_CONCRETE_STAIRS = new ThematicDecorationBlock("red_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10058), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Orange concrete's field_10210 is used only by this pair. Orange wool and orange terracotta
     * further down each have fields of their own.
     */
    public static final ThematicDecorationBlock ORANGE_CONCRETE_SLAB = new ThematicDecorationBlock("orange_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10210), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock ORANGE_CONCRETE_STAIRS = new ThematicDecorationBlock("orange_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10210), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * field_10542 is also passed by CAUTION_BLOCK and by its stairs, slab and wall, so six
     * constants in the file take settings from this one field. Editing this field reference does
     * not touch the caution set, because each constant names the field for itself.
     */
    public static final ThematicDecorationBlock YELLOW_CONCRETE_SLAB = new ThematicDecorationBlock("yellow_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10542), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock YELLOW_CONCRETE_STAIRS = new ThematicDecorationBlock("yellow_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10542), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Lime is the ninth colour. Its slab and stairs share field_10421, which no other line passes.
     */
    public static final ThematicDecorationBlock LIME_CONCRETE_SLAB = new ThematicDecorationBlock("lime_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10421), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock LIME_CONCRETE_STAIRS = new ThematicDecorationBlock("lime_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10421), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Green concrete uses field_10367. The green wool, terracotta and shingle entries each pass
     * different fields.
     */
    public static final ThematicDecorationBlock GREEN_CONCRETE_SLAB = new ThematicDecorationBlock("green_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10367), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock GREEN_CONCRETE_STAIRS = new ThematicDecorationBlock("green_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10367), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Cyan uses field_10308 for both shapes. The order of the pair stays slab first, then stairs.
     */
    public static final ThematicDecorationBlock CYAN_CONCRETE_SLAB = new ThematicDecorationBlock("cyan_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10308), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock CYAN_CONCRETE_STAIRS = new ThematicDecorationBlock("cyan_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10308), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Light blue is written LIGHT_BLUE in constants and light_blue in ids. The underscore between
     * words carries over exactly from the constant name to the string.
     */
    public static final ThematicDecorationBlock LIGHT_BLUE_CONCRETE_SLAB = new ThematicDecorationBlock("light_blue_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10242), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock LIGHT_BLUE_CONCRETE_STAIRS = new ThematicDecorationBlock("light_blue_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10242), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Blue concrete, field_10011, is the thirteenth colour. It comes after light blue here and in
     * the other coloured groups, except the wallpaper run.
     */
    public static final ThematicDecorationBlock BLUE_CONCRETE_SLAB = new ThematicDecorationBlock("blue_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10011), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock BLUE_CONCRETE_STAIRS = new ThematicDecorationBlock("blue_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10011), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Purple's slab and stairs both pass field_10206, and purple is followed by magenta and then
     * pink, as in every coloured group except the neon lights and wallpapers.
     */
    public static final ThematicDecorationBlock PURPLE_CONCRETE_SLAB = new ThematicDecorationBlock("purple_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10206), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock PURPLE_CONCRETE_STAIRS = new ThematicDecorationBlock("purple_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10206), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Magenta uses field_10585 for both shapes. Its id keeps the single-word colour name from the
     * constant.
     */
    public static final ThematicDecorationBlock MAGENTA_CONCRETE_SLAB = new ThematicDecorationBlock("magenta_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10585), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock MAGENTA_CONCRETE_STAIRS = new ThematicDecorationBlock("magenta_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10585), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Pink ends the concrete group: 16 colours times two shapes gives 32 constants before the
     * mineral stairs begin.
     */
    public static final ThematicDecorationBlock PINK_CONCRETE_SLAB = new ThematicDecorationBlock("pink_concrete_slab",
            FabricBlockSettings.method_9630(class_2246.field_10434), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock PINK_CONCRETE_STAIRS = new ThematicDecorationBlock("pink_concrete_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10434), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The mineral stairs and slabs are written as two runs. Eight STAIRS entries (gold, iron,
     * coal, diamond, emerald, netherite, steel, lapis) come first, then eight SLAB entries in a
     * different order. Each material's slab passes the same field as its stairs, for example gold
     * with field_10205 in both.
     */
    public static final ThematicDecorationBlock GOLD_STAIRS = new ThematicDecorationBlock("gold_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10205), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * field_10085 is passed by more constants than any other field here. Iron, steel, titanium,
     * nth metal, imperial steel, vibranium, the sheetmetals, the air duct, several walls and the
     * space and nth metal doors all use it, so the field reference on this line has no link to
     * those other uses.
     */
    public static final ThematicDecorationBlock IRON_STAIRS = new ThematicDecorationBlock("iron_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The coal stairs use field_10381, which COAL_SLAB and COAL_WALL also pass, so all three coal
     * shapes come from one source.
     */
    public static final ThematicDecorationBlock COAL_STAIRS = new ThematicDecorationBlock("coal_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10381), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Diamond uses field_10201 here and on DIAMOND_SLAB and DIAMOND_WALL. The wallpaper named
     * diamond_wallpaper does not use this field.
     */
    public static final ThematicDecorationBlock DIAMOND_STAIRS = new ThematicDecorationBlock("diamond_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10201), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Emerald's field_10234 is shared with all four ruby constants as well as EMERALD_SLAB and
     * EMERALD_WALL, so ruby and emerald take settings from the same source and differ only by id.
     */
    public static final ThematicDecorationBlock EMERALD_STAIRS = new ThematicDecorationBlock("emerald_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10234), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Netherite uses field_22108 for its stairs, slab and the NETHERITE_WALL in the metal walls
     * section. Those three are the only users of that field.
     */
    public static final ThematicDecorationBlock NETHERITE_STAIRS = new ThematicDecorationBlock("netherite_stairs",
            FabricBlockSettings.method_9630(class_2246.field_22108), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * STEEL_STAIRS and IRON_STAIRS pass the same field_10085 and the same TYPE.STAIRS, so the id
     * string is the only argument that tells them apart.
     */
    public static final ThematicDecorationBlock STEEL_STAIRS = new ThematicDecorationBlock("steel_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * Lapis stairs are the last of the eight mineral stairs and use field_10441, the same field as
     * LAPIS_SLAB on the next line and LAPIS_WALL later.
     */
    public static final ThematicDecorationBlock LAPIS_STAIRS = new ThematicDecorationBlock("lapis_stairs",
            FabricBlockSettings.method_9630(class_2246.field_10441), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The slab run opens with lapis, not gold, so the two runs are not in the same order.
     * Declaration order is also construction order during static initialisation, and so is the
     * order in which any constructor side effects happen.
     */
    public static final ThematicDecorationBlock LAPIS_SLAB = new ThematicDecorationBlock("lapis_slab",
            FabricBlockSettings.method_9630(class_2246.field_10441), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The coal slab passes field_10381, matching COAL_STAIRS. The pair sits in different runs but
     * still shares a source.
     */
    public static final ThematicDecorationBlock COAL_SLAB = new ThematicDecorationBlock("coal_slab",
            FabricBlockSettings.method_9630(class_2246.field_10381), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Gold's slab uses field_10205 like GOLD_STAIRS and GOLD_WALL. No other material passes that
     * field.
     */
    public static final ThematicDecorationBlock GOLD_SLAB = new ThematicDecorationBlock("gold_slab",
            FabricBlockSettings.method_9630(class_2246.field_10205), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * IRON_SLAB and STEEL_SLAB, two lines apart, pass identical arguments except for the id, just
     * as their stairs do.
     */
    public static final ThematicDecorationBlock IRON_SLAB = new ThematicDecorationBlock("iron_slab",
            FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The diamond slab mirrors DIAMOND_STAIRS with field_10201. Both shapes of this material take
     * settings from one source.
     */
    public static final ThematicDecorationBlock DIAMOND_SLAB = new ThematicDecorationBlock("diamond_slab",
            FabricBlockSettings.method_9630(class_2246.field_10201), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The emerald slab passes field_10234, as do RUBY_SLAB and both the emerald and ruby stairs.
     */
    public static final ThematicDecorationBlock EMERALD_SLAB = new ThematicDecorationBlock("emerald_slab",
            FabricBlockSettings.method_9630(class_2246.field_10234), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The netherite slab passes field_22108. With NETHERITE_STAIRS and NETHERITE_WALL this is the
     * whole netherite set.
     */
    public static final ThematicDecorationBlock NETHERITE_SLAB = new ThematicDecorationBlock("netherite_slab",
            FabricBlockSettings.method_9630(class_2246.field_22108), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The last mineral slab again passes field_10085, completing eight stairs and eight slabs, 16
     * mineral constants.
     */
    public static final ThematicDecorationBlock STEEL_SLAB = new ThematicDecorationBlock("steel_slab",
            FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Both froglights are TYPE.PILLAR on the same field_37572, so they differ only in their id
     * string. They are two of the few PILLAR entries in the file.
     */
    public static final ThematicDecorationBlock AZURE_FROGLIGHT = new ThematicDecorationBlock("azure_froglight",
            FabricBlockSettings.method_9630(class_2246.field_37572),ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * Scarlet is identical to AZURE_FROGLIGHT except for the id. Giving one of them a different
     * field would be the first change that separates their settings.
     */
    public static final ThematicDecorationBlock SCARLET_FROGLIGHT = new ThematicDecorationBlock("scarlet_froglight",
            FabricBlockSettings.method_9630(class_2246.field_37572),ThematicDecorationBlock.TYPE.PILLAR);


    /**
     * field_23151 is shared by these polished basalt stairs, the slab on the next line and
     * POLISHED_BASALT_WALL at the head of the metal walls section. No solid polished basalt entry
     * is declared here.
     */
    public static final ThematicDecorationBlock POLISHED_BASALT_STAIRS = new ThematicDecorationBlock("polished_basalt_stairs",FabricBlockSettings.method_9630(class_2246.field_23151),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The polished basalt slab reuses field_23151, so the stairs, slab and wall of this material
     * have matching settings.
     */
    public static final ThematicDecorationBlock POLISHED_BASALT_SLAB = new ThematicDecorationBlock("polished_basalt_slab",FabricBlockSettings.method_9630(class_2246.field_23151),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Plain terracotta stairs and slab use field_10415. The uncoloured SHINGLES trio later passes
     * the same field, so plain shingles and plain terracotta draw on one source.
     */
    public static final ThematicDecorationBlock TERRACOTTA_STAIRS = new ThematicDecorationBlock("terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10415),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The plain terracotta slab has no colour prefix. The 16 coloured pairs that follow add one.
     */
    public static final ThematicDecorationBlock TERRACOTTA_SLAB = new ThematicDecorationBlock("terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10415),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * From here the 16 colours repeat in concrete order, each as STAIRS then SLAB on one field per
     * colour. The shingle group passes the same field for the same colour, for example field_10611
     * here and on the three white shingle constants.
     */
    public static final ThematicDecorationBlock WHITE_TERRACOTTA_STAIRS = new ThematicDecorationBlock("white_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10611),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock WHITE_TERRACOTTA_SLAB = new ThematicDecorationBlock("white_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10611),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Light gray terracotta uses field_10590, and the light gray shingles reuse it.
     */
    public static final ThematicDecorationBlock LIGHT_GRAY_TERRACOTTA_STAIRS = new ThematicDecorationBlock("light_gray_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10590),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIGHT_GRAY_TERRACOTTA_SLAB = new ThematicDecorationBlock("light_gray_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10590),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Gray terracotta's field_10349 reappears on GRAY_SHINGLES, its stairs and its slab.
     */
    public static final ThematicDecorationBlock GRAY_TERRACOTTA_STAIRS = new ThematicDecorationBlock("gray_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10349),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock GRAY_TERRACOTTA_SLAB = new ThematicDecorationBlock("gray_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10349),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Black terracotta and the black shingle trio share field_10626.
     */
    public static final ThematicDecorationBlock BLACK_TERRACOTTA_STAIRS = new ThematicDecorationBlock("black_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10626),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLACK_TERRACOTTA_SLAB = new ThematicDecorationBlock("black_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10626),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Brown pairs with brown shingles on field_10123.
     */
    public static final ThematicDecorationBlock BROWN_TERRACOTTA_STAIRS = new ThematicDecorationBlock("brown_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10123),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BROWN_TERRACOTTA_SLAB = new ThematicDecorationBlock("brown_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10123),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Red terracotta's field_10328 is also passed by RED_SHINGLES, RED_SHINGLE_STAIRS and
     * RED_SHINGLE_SLAB, so five constants in total take settings from it.
     */
    public static final ThematicDecorationBlock RED_TERRACOTTA_STAIRS = new ThematicDecorationBlock("red_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10328),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock RED_TERRACOTTA_SLAB = new ThematicDecorationBlock("red_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10328),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Orange terracotta uses field_10184, which the orange shingles reuse. Orange wool's
     * field_10095 is a different one.
     */
    public static final ThematicDecorationBlock ORANGE_TERRACOTTA_STAIRS = new ThematicDecorationBlock("orange_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10184),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock ORANGE_TERRACOTTA_SLAB = new ThematicDecorationBlock("orange_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10184),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Yellow terracotta uses field_10143, not the field_10542 of yellow concrete.
     */
    public static final ThematicDecorationBlock YELLOW_TERRACOTTA_STAIRS = new ThematicDecorationBlock("yellow_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10143),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock YELLOW_TERRACOTTA_SLAB = new ThematicDecorationBlock("yellow_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10143),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Lime terracotta and lime shingles share field_10014.
     */
    public static final ThematicDecorationBlock LIME_TERRACOTTA_STAIRS = new ThematicDecorationBlock("lime_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10014),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIME_TERRACOTTA_SLAB = new ThematicDecorationBlock("lime_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10014),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Green terracotta's field_10526 is reused by the green shingle trio.
     */
    public static final ThematicDecorationBlock GREEN_TERRACOTTA_STAIRS = new ThematicDecorationBlock("green_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10526),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock GREEN_TERRACOTTA_SLAB = new ThematicDecorationBlock("green_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10526),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Cyan uses field_10235 here and on the cyan shingles.
     */
    public static final ThematicDecorationBlock CYAN_TERRACOTTA_STAIRS = new ThematicDecorationBlock("cyan_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10235),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock CYAN_TERRACOTTA_SLAB = new ThematicDecorationBlock("cyan_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10235),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Light blue terracotta's field_10325 is shared with the light blue shingles.
     */
    public static final ThematicDecorationBlock LIGHT_BLUE_TERRACOTTA_STAIRS = new ThematicDecorationBlock("light_blue_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10325),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIGHT_BLUE_TERRACOTTA_SLAB = new ThematicDecorationBlock("light_blue_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10325),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Blue terracotta and the blue shingles pass field_10409.
     */
    public static final ThematicDecorationBlock BLUE_TERRACOTTA_STAIRS = new ThematicDecorationBlock("blue_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10409),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLUE_TERRACOTTA_SLAB = new ThematicDecorationBlock("blue_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10409),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Purple terracotta uses field_10570, which the purple shingles reuse.
     */
    public static final ThematicDecorationBlock PURPLE_TERRACOTTA_STAIRS = new ThematicDecorationBlock("purple_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10570),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PURPLE_TERRACOTTA_SLAB = new ThematicDecorationBlock("purple_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10570),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Magenta terracotta's field_10015 reappears on the magenta shingles.
     */
    public static final ThematicDecorationBlock MAGENTA_TERRACOTTA_STAIRS = new ThematicDecorationBlock("magenta_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10015),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock MAGENTA_TERRACOTTA_SLAB = new ThematicDecorationBlock("magenta_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10015),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Pink terracotta ends the group. Plain terracotta plus 16 colours, two shapes each, gives 34
     * terracotta constants.
     */
    public static final ThematicDecorationBlock PINK_TERRACOTTA_STAIRS = new ThematicDecorationBlock("pink_terracotta_stairs",FabricBlockSettings.method_9630(class_2246.field_10444),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The pink slab closes the terracotta group with field_10444, the same field PINK_SHINGLES
     * uses.
     */
    public static final ThematicDecorationBlock PINK_TERRACOTTA_SLAB = new ThematicDecorationBlock("pink_terracotta_slab",FabricBlockSettings.method_9630(class_2246.field_10444),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Wool stairs and slabs follow the concrete colour order. Each colour's field reappears on the
     * WALLPAPER constant of that colour, for example white's field_10446 on WHITE_WALLPAPER.
     */
    public static final ThematicDecorationBlock WHITE_WOOL_STAIRS = new ThematicDecorationBlock("white_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10446),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock WHITE_WOOL_SLAB = new ThematicDecorationBlock("white_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10446),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Light gray wool uses field_10222, which LIGHT_GRAY_WALLPAPER reuses.
     */
    public static final ThematicDecorationBlock LIGHT_GRAY_WOOL_STAIRS = new ThematicDecorationBlock("light_gray_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10222),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIGHT_GRAY_WOOL_SLAB = new ThematicDecorationBlock("light_gray_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10222),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Gray wool's field_10423 is shared with GRAY_WALLPAPER.
     */
    public static final ThematicDecorationBlock GRAY_WOOL_STAIRS = new ThematicDecorationBlock("gray_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10423),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock GRAY_WOOL_SLAB = new ThematicDecorationBlock("gray_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10423),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Black wool and BLACK_WALLPAPER both pass field_10146.
     */
    public static final ThematicDecorationBlock BLACK_WOOL_STAIRS = new ThematicDecorationBlock("black_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10146),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLACK_WOOL_SLAB = new ThematicDecorationBlock("black_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10146),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Brown wool uses field_10113, and BROWN_WALLPAPER passes the same field.
     */
    public static final ThematicDecorationBlock BROWN_WOOL_STAIRS = new ThematicDecorationBlock("brown_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10113),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BROWN_WOOL_SLAB = new ThematicDecorationBlock("brown_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10113),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Red wool's field_10314 is used here, on RED_WALLPAPER and on CHECKERED_WALLPAPER, so four
     * constants share it.
     */
    public static final ThematicDecorationBlock RED_WOOL_STAIRS = new ThematicDecorationBlock("red_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10314),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock RED_WOOL_SLAB = new ThematicDecorationBlock("red_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10314),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Orange wool's field_10095 is reused by ORANGE_WALLPAPER, HEXAGON_WALLPAPER and
     * HALLOWEEN_WALLPAPER, so five constants share it.
     */
    public static final ThematicDecorationBlock ORANGE_WOOL_STAIRS = new ThematicDecorationBlock("orange_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10095),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock ORANGE_WOOL_SLAB = new ThematicDecorationBlock("orange_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10095),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Yellow wool uses field_10490, the same field as YELLOW_WALLPAPER.
     */
    public static final ThematicDecorationBlock YELLOW_WOOL_STAIRS = new ThematicDecorationBlock("yellow_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10490),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock YELLOW_WOOL_SLAB = new ThematicDecorationBlock("yellow_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10490),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Lime wool passes field_10028 and shares it with LIME_WALLPAPER.
     */
    public static final ThematicDecorationBlock LIME_WOOL_STAIRS = new ThematicDecorationBlock("lime_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10028),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIME_WOOL_SLAB = new ThematicDecorationBlock("lime_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10028),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Green wool's field_10170 is also used by GREEN_WALLPAPER and LEAF_WALLPAPER.
     */
    public static final ThematicDecorationBlock GREEN_WOOL_STAIRS = new ThematicDecorationBlock("green_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10170),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock GREEN_WOOL_SLAB = new ThematicDecorationBlock("green_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10170),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Cyan wool uses field_10619, and CYAN_WALLPAPER reuses it.
     */
    public static final ThematicDecorationBlock CYAN_WOOL_STAIRS = new ThematicDecorationBlock("cyan_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10619),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock CYAN_WOOL_SLAB = new ThematicDecorationBlock("cyan_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10619),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Light blue wool's field_10294 is shared by LIGHT_BLUE_WALLPAPER and CLOUD_WALLPAPER.
     */
    public static final ThematicDecorationBlock LIGHT_BLUE_WOOL_STAIRS = new ThematicDecorationBlock("light_blue_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10294),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIGHT_BLUE_WOOL_SLAB = new ThematicDecorationBlock("light_blue_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10294),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Blue wool's field_10514 is reused by BLUE_WALLPAPER and DIAMOND_WALLPAPER.
     */
    public static final ThematicDecorationBlock BLUE_WOOL_STAIRS = new ThematicDecorationBlock("blue_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10514),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLUE_WOOL_SLAB = new ThematicDecorationBlock("blue_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10514),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Purple wool uses field_10259, the same field PURPLE_WALLPAPER passes.
     */
    public static final ThematicDecorationBlock PURPLE_WOOL_STAIRS = new ThematicDecorationBlock("purple_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10259),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PURPLE_WOOL_SLAB = new ThematicDecorationBlock("purple_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10259),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Magenta wool and MAGENTA_WALLPAPER share field_10215.
     */
    public static final ThematicDecorationBlock MAGENTA_WOOL_STAIRS = new ThematicDecorationBlock("magenta_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10215),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock MAGENTA_WOOL_SLAB = new ThematicDecorationBlock("magenta_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10215),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Pink wool's field_10459 is also passed by PINK_WALLPAPER and ROSE_WALLPAPER. The wool group
     * ends with 32 constants.
     */
    public static final ThematicDecorationBlock PINK_WOOL_STAIRS = new ThematicDecorationBlock("pink_wool_stairs",FabricBlockSettings.method_9630(class_2246.field_10459),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PINK_WOOL_SLAB = new ThematicDecorationBlock("pink_wool_slab",FabricBlockSettings.method_9630(class_2246.field_10459),ThematicDecorationBlock.TYPE.SLAB);
    
    /**
     * STEEL_BLOCK is the SOLID member of the steel set. With STEEL_STAIRS, STEEL_SLAB and
     * STEEL_WALL, all four steel shapes pass field_10085.
     */
    public static final ThematicDecorationBlock STEEL_BLOCK = new ThematicDecorationBlock("steel_block",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SOLID);

    // Ruby
    public static final ThematicDecorationBlock RUBY_BLOCK = new ThematicDecorationBlock("ruby_block",FabricBlockSettings.method_9630(class_2246.field_10234),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The ruby stairs use field_10234 like RUBY_BLOCK above. Ruby and emerald entries differ only
     * by id.
     */
    public static final ThematicDecorationBlock RUBY_STAIRS = new ThematicDecorationBlock("ruby_stairs",FabricBlockSettings.method_9630(class_2246.field_10234),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * RUBY_SLAB completes the ruby trio here. Its wall is declared with the metal walls further
     * down.
     */
    public static final ThematicDecorationBlock RUBY_SLAB = new ThematicDecorationBlock("ruby_slab",FabricBlockSettings.method_9630(class_2246.field_10234),ThematicDecorationBlock.TYPE.SLAB);

    // Titanium
    public static final ThematicDecorationBlock RAW_TITANIUM_BLOCK = new ThematicDecorationBlock("raw_titanium_block",FabricBlockSettings.method_9630(class_2246.field_33508),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The refined titanium block, stairs, slab and wall pass field_10085, while RAW_TITANIUM_BLOCK
     * passes field_33508. The nth metal set below has the same split between raw and refined.
     */
    public static final ThematicDecorationBlock TITANIUM_BLOCK = new ThematicDecorationBlock("titanium_block",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The titanium stairs reuse field_10085, which gives them the same source as the iron and
     * steel stairs.
     */
    public static final ThematicDecorationBlock TITANIUM_STAIRS = new ThematicDecorationBlock("titanium_stairs",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The titanium slab closes the trio. TITANIUM_WALL is in the metal walls section.
     */
    public static final ThematicDecorationBlock TITANIUM_SLAB = new ThematicDecorationBlock("titanium_slab",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SLAB);

    // Nth Metal
    public static final ThematicDecorationBlock RAW_NTH_BLOCK = new ThematicDecorationBlock("raw_nth_block",FabricBlockSettings.method_9630(class_2246.field_33508), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * NTH_METAL_BLOCK passes field_10085, and RAW_NTH_BLOCK above passes field_33508, the same
     * field as the raw titanium block.
     */
    public static final ThematicDecorationBlock NTH_METAL_BLOCK = new ThematicDecorationBlock("nth_metal_block",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The nth metal stairs share field_10085 with the block, slab, wall and both nth metal doors.
     */
    public static final ThematicDecorationBlock NTH_METAL_STAIRS = new ThematicDecorationBlock("nth_metal_stairs",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The nth metal slab ends the nth metal trio. The bars, doors and wall are declared later in
     * the file.
     */
    public static final ThematicDecorationBlock NTH_METAL_SLAB = new ThematicDecorationBlock("nth_metal_slab",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SLAB);

    // Imperial Steel
    public static final ThematicDecorationBlock IMPERIAL_STEEL = new ThematicDecorationBlock("imperial_steel",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The imperial steel group has no BLOCK suffix: IMPERIAL_STEEL is its SOLID entry, and these
     * stairs add _STAIRS to that bare name.
     */
    public static final ThematicDecorationBlock IMPERIAL_STEEL_STAIRS = new ThematicDecorationBlock("imperial_steel_stairs",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The imperial steel slab uses field_10085, like the rest of the set and IMPERIAL_STEEL_WALL
     * below.
     */
    public static final ThematicDecorationBlock IMPERIAL_STEEL_SLAB = new ThematicDecorationBlock("imperial_steel_slab",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Despite its name this entry is TYPE.SOLID, not TYPE.PANE. The shape comes from the TYPE
     * argument, never from the id.
     */
    public static final ThematicDecorationBlock IMPERIAL_STEEL_PANEL = new ThematicDecorationBlock("imperial_steel_panel",FabricBlockSettings.method_9630(class_2246.field_10085), ThematicDecorationBlock.TYPE.SOLID);

    // Vibranium
    public static final ThematicDecorationBlock VIBRANIUM_BLOCK = new ThematicDecorationBlock("vibranium_block",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The vibranium stairs pass field_10085. VIBRANIUM_BLOCK, VIBRANIUM_SLAB and VIBRANIUM_WALL do
     * the same.
     */
    public static final ThematicDecorationBlock VIBRANIUM_STAIRS = new ThematicDecorationBlock("vibranium_stairs",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The vibranium slab ends the last of the metal trios that open with a SOLID block.
     */
    public static final ThematicDecorationBlock VIBRANIUM_SLAB = new ThematicDecorationBlock("vibranium_slab",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SLAB);

    // Soul Sandstone
    public static final ThematicDecorationBlock SOUL_SANDSTONE = new ThematicDecorationBlock("soul_sandstone",FabricBlockSettings.method_9630(class_2246.field_9979),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Each piece of the soul sandstone set takes a different field: solid field_9979, stairs
     * field_10142, slab field_10007, wall field_10630. The brick sets below reuse the stairs, slab
     * and wall fields.
     */
    public static final ThematicDecorationBlock SOUL_SANDSTONE_STAIRS = new ThematicDecorationBlock("soul_sandstone_stairs",FabricBlockSettings.method_9630(class_2246.field_10142),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * SOUL_SANDSTONE_SLAB passes field_10007. SOUL_SANDSTONE_BRICK_SLAB, RED_SANDSTONE_BRICK_SLAB
     * and SANDSTONE_BRICK_SLAB pass it too.
     */
    public static final ThematicDecorationBlock SOUL_SANDSTONE_SLAB = new ThematicDecorationBlock("soul_sandstone_slab",FabricBlockSettings.method_9630(class_2246.field_10007),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * field_10630 is the wall field for eight walls: soul sandstone, smooth soul sandstone, smooth
     * red sandstone, smooth sandstone, smooth stone and the three sandstone brick walls.
     */
    public static final ThematicDecorationBlock SOUL_SANDSTONE_WALL = new ThematicDecorationBlock("soul_sandstone_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);

    /**
     * Cut soul sandstone has only a SOLID and a SLAB entry, on field_10361 and field_18890. No cut
     * stairs or cut wall is declared.
     */
    public static final ThematicDecorationBlock CUT_SOUL_SANDSTONE = new ThematicDecorationBlock("cut_soul_sandstone",FabricBlockSettings.method_9630(class_2246.field_10361),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The cut slab's field_18890 is passed nowhere else, so it is the only constant tied to that
     * field.
     */
    public static final ThematicDecorationBlock CUT_SOUL_SANDSTONE_SLAB = new ThematicDecorationBlock("cut_soul_sandstone_slab",FabricBlockSettings.method_9630(class_2246.field_18890),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Smooth soul sandstone is spread across the file. The solid, stairs and wall are here, and
     * SMOOTH_SOUL_SANDSTONE_SLAB comes after the three smooth walls, so searching for the id
     * prefix finds all four.
     */
    public static final ThematicDecorationBlock SMOOTH_SOUL_SANDSTONE = new ThematicDecorationBlock("smooth_soul_sandstone",FabricBlockSettings.method_9630(class_2246.field_10467),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The smooth stairs use field_10549, a field distinct from the field_10142 of the plain and
     * brick stairs.
     */
    public static final ThematicDecorationBlock SMOOTH_SOUL_SANDSTONE_STAIRS = new ThematicDecorationBlock("smooth_soul_sandstone_stairs",FabricBlockSettings.method_9630(class_2246.field_10549),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * This wall passes field_10630 instead of a smooth-specific field, so it shares a source with
     * the plain soul sandstone wall.
     */
    public static final ThematicDecorationBlock SMOOTH_SOUL_SANDSTONE_WALL = new ThematicDecorationBlock("smooth_soul_sandstone_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);
    
    /**
     * The three walls from here on have no companion stairs, slab or solid in this file, and all
     * three use field_10630.
     */
    public static final ThematicDecorationBlock SMOOTH_RED_SANDSTONE_WALL = new ThematicDecorationBlock("smooth_red_sandstone_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock SMOOTH_SANDSTONE_WALL = new ThematicDecorationBlock("smooth_sandstone_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);
    /**
     * SMOOTH_STONE_WALL joins the sandstone walls on field_10630 and does not use field_10340, the
     * field STONE_WALL passes.
     */
    public static final ThematicDecorationBlock SMOOTH_STONE_WALL = new ThematicDecorationBlock("smooth_stone_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);

    /**
     * The smooth soul sandstone slab passes field_10262, which no other line uses. It completes
     * the four smooth soul sandstone shapes.
     */
    public static final ThematicDecorationBlock SMOOTH_SOUL_SANDSTONE_SLAB = new ThematicDecorationBlock("smooth_soul_sandstone_slab",FabricBlockSettings.method_9630(class_2246.field_10262),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * CHISELED_SOUL_SANDSTONE passes field_10292, the field the three sandstone brick solids use,
     * not the field_9979 of plain SOUL_SANDSTONE.
     */
    public static final ThematicDecorationBlock CHISELED_SOUL_SANDSTONE = new ThematicDecorationBlock("chiseled_soul_sandstone",FabricBlockSettings.method_9630(class_2246.field_10292),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Soul sandstone bricks start a four-piece brick set: solid field_10292, stairs field_10142,
     * slab field_10007, wall field_10630.
     */
    public static final ThematicDecorationBlock SOUL_SANDSTONE_BRICKS = new ThematicDecorationBlock("soul_sandstone_bricks",FabricBlockSettings.method_9630(class_2246.field_10292),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The brick stairs share field_10142 with SOUL_SANDSTONE_STAIRS, so plain and brick stairs
     * come from one source.
     */
    public static final ThematicDecorationBlock SOUL_SANDSTONE_BRICK_STAIRS = new ThematicDecorationBlock("soul_sandstone_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10142),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock SOUL_SANDSTONE_BRICK_SLAB = new ThematicDecorationBlock("soul_sandstone_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10007),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The brick wall passes field_10630 like every sandstone-family wall above.
     */
    public static final ThematicDecorationBlock SOUL_SANDSTONE_BRICK_WALL = new ThematicDecorationBlock("soul_sandstone_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);

    /**
     * Red sandstone bricks copy the soul sandstone brick pattern exactly, with the same four
     * fields in the same order. SANDSTONE_BRICKS below does the same.
     */
    public static final ThematicDecorationBlock RED_SANDSTONE_BRICKS = new ThematicDecorationBlock("red_sandstone_bricks",FabricBlockSettings.method_9630(class_2246.field_10292),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock RED_SANDSTONE_BRICK_STAIRS = new ThematicDecorationBlock("red_sandstone_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10142),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock RED_SANDSTONE_BRICK_SLAB = new ThematicDecorationBlock("red_sandstone_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10007),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The red sandstone brick wall is one of eight walls on field_10630.
     */
    public static final ThematicDecorationBlock RED_SANDSTONE_BRICK_WALL = new ThematicDecorationBlock("red_sandstone_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);

    /**
     * Sandstone bricks are the third brick set with identical fields. The three sets differ only
     * by their id prefix.
     */
    public static final ThematicDecorationBlock SANDSTONE_BRICKS = new ThematicDecorationBlock("sandstone_bricks",FabricBlockSettings.method_9630(class_2246.field_10292),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SANDSTONE_BRICK_STAIRS = new ThematicDecorationBlock("sandstone_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10142),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock SANDSTONE_BRICK_SLAB = new ThematicDecorationBlock("sandstone_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10007),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * This wall closes the sandstone brick family: three sets of four constants, twelve in all.
     */
    public static final ThematicDecorationBlock SANDSTONE_BRICK_WALL = new ThematicDecorationBlock("sandstone_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10630),ThematicDecorationBlock.TYPE.WALL);
    

    // Nether Brick
    public static final ThematicDecorationBlock NETHER_BRICK_PILLAR = new ThematicDecorationBlock("nether_brick_pillar",FabricBlockSettings.method_9630(class_2246.field_10266),ThematicDecorationBlock.TYPE.PILLAR);

    // Polished Stone Walls
    public static final ThematicDecorationBlock POLISHED_GRANITE_WALL = new ThematicDecorationBlock("polished_granite_wall",FabricBlockSettings.method_9630(class_2246.field_10289), ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock POLISHED_ANDESITE_WALL = new ThematicDecorationBlock("polished_andesite_wall",FabricBlockSettings.method_9630(class_2246.field_10093), ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock POLISHED_DIORITE_WALL = new ThematicDecorationBlock("polished_diorite_wall",FabricBlockSettings.method_9630(class_2246.field_10346), ThematicDecorationBlock.TYPE.WALL);

    //Quartz Walls (lol)
    public static final ThematicDecorationBlock QUARTZ_WALL = new ThematicDecorationBlock("quartz_wall",FabricBlockSettings.method_9630(class_2246.field_10153), ThematicDecorationBlock.TYPE.WALL);
    /**
     * Smooth quartz wall on field_9978. That field also serves the smooth quartz solids and the
     * rose, dark and smoky pillar walls.
     */
    public static final ThematicDecorationBlock SMOOTH_QUARTZ_WALL = new ThematicDecorationBlock("smooth_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_9978), ThematicDecorationBlock.TYPE.WALL);
    /**
     * Dark quartz wall on field_10153, the same field as the plain QUARTZ_WALL above.
     */
    public static final ThematicDecorationBlock DARK_QUARTZ_WALL = new ThematicDecorationBlock("dark_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_10153), ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock SMOOTH_DARK_QUARTZ_WALL = new ThematicDecorationBlock("smooth_dark_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_9978), ThematicDecorationBlock.TYPE.WALL);
    /**
     * The rose quartz wall is not ROSE_QUARTZ_PILLAR_WALL; the two ids differ by the _pillar part
     * and pass different fields.
     */
    public static final ThematicDecorationBlock ROSE_QUARTZ_WALL = new ThematicDecorationBlock("rose_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_10153), ThematicDecorationBlock.TYPE.WALL);
    /**
     * The smooth rose quartz wall takes field_9978, the same field as SMOOTH_ROSE_QUARTZ itself.
     */
    public static final ThematicDecorationBlock SMOOTH_ROSE_QUARTZ_WALL = new ThematicDecorationBlock("smooth_rose_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_9978), ThematicDecorationBlock.TYPE.WALL);

    // Prismarine Walls
    public static final ThematicDecorationBlock PRISMARINE_BRICK_WALL = new ThematicDecorationBlock("prismarine_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10006), ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock DARK_PRISMARINE_WALL = new ThematicDecorationBlock("dark_prismarine_wall",FabricBlockSettings.method_9630(class_2246.field_10297), ThematicDecorationBlock.TYPE.WALL);

    // Stone
    public static final ThematicDecorationBlock STONE_WALL = new ThematicDecorationBlock("stone_wall",FabricBlockSettings.method_9630(class_2246.field_10340),ThematicDecorationBlock.TYPE.WALL);

    // Misc. Stone
    public static final ThematicDecorationBlock TILE_BLOCK = new ThematicDecorationBlock("tile_block",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SMOKY_TILE_BLOCK = new ThematicDecorationBlock("smoky_tile_block",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock ROSE_TILE_BLOCK = new ThematicDecorationBlock("rose_tile_block",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.SOLID);

    // Obsidian
    public static final ThematicDecorationBlock POLISHED_CRYING_OBSIDIAN = new ThematicDecorationBlock("polished_crying_obsidian",FabricBlockSettings.method_9630(class_2246.field_22423),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * These crying stairs pass field_10540, not their solid's field_22423, so they share a source
     * with the plain obsidian sets.
     */
    public static final ThematicDecorationBlock POLISHED_CRYING_OBSIDIAN_STAIRS = new ThematicDecorationBlock("polished_crying_obsidian_stairs",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock POLISHED_CRYING_OBSIDIAN_SLAB = new ThematicDecorationBlock("polished_crying_obsidian_slab",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The polished crying obsidian wall uses field_10540, while CRYING_OBSIDIAN_PILLAR_WALL below
     * uses field_22423.
     */
    public static final ThematicDecorationBlock POLISHED_CRYING_OBSIDIAN_WALL = new ThematicDecorationBlock("polished_crying_obsidian_wall",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.WALL);

    /**
     * The crying brick set keeps the polished crying layout: solid on field_22423, and stairs,
     * slab and wall on field_10540.
     */
    public static final ThematicDecorationBlock CRYING_OBSIDIAN_BRICKS = new ThematicDecorationBlock("crying_obsidian_bricks",FabricBlockSettings.method_9630(class_2246.field_22423),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CRYING_OBSIDIAN_BRICK_STAIRS = new ThematicDecorationBlock("crying_obsidian_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock CRYING_OBSIDIAN_BRICK_SLAB = new ThematicDecorationBlock("crying_obsidian_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The crying brick wall uses field_10540, completing the second four-piece crying set.
     */
    public static final ThematicDecorationBlock CRYING_OBSIDIAN_BRICK_WALL = new ThematicDecorationBlock("crying_obsidian_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.WALL);

    /**
     * CRYING_OBSIDIAN_PILLAR is TYPE.PILLAR on field_22423. Its wall on the next line shares that
     * field.
     */
    public static final ThematicDecorationBlock CRYING_OBSIDIAN_PILLAR = new ThematicDecorationBlock("crying_obsidian_pillar",FabricBlockSettings.method_9630(class_2246.field_22423),ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * Unlike the other crying obsidian walls, this pillar wall passes field_22423. Changing it to
     * field_10540 would give it the same source as the other walls.
     */
    public static final ThematicDecorationBlock CRYING_OBSIDIAN_PILLAR_WALL = new ThematicDecorationBlock("crying_obsidian_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_22423),ThematicDecorationBlock.TYPE.WALL);

    /**
     * Polished obsidian and obsidian bricks pass field_10540 for all four shapes. With the pillar
     * and pillar wall, 10 plain obsidian constants use it.
     */
    public static final ThematicDecorationBlock POLISHED_OBSIDIAN = new ThematicDecorationBlock("polished_obsidian",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock POLISHED_OBSIDIAN_STAIRS = new ThematicDecorationBlock("polished_obsidian_stairs",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock POLISHED_OBSIDIAN_SLAB = new ThematicDecorationBlock("polished_obsidian_slab",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock POLISHED_OBSIDIAN_WALL = new ThematicDecorationBlock("polished_obsidian_wall",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.WALL);

    /**
     * The obsidian brick set repeats the polished obsidian set with a different id prefix and the
     * same field for every shape.
     */
    public static final ThematicDecorationBlock OBSIDIAN_BRICKS = new ThematicDecorationBlock("obsidian_bricks",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock OBSIDIAN_BRICK_STAIRS = new ThematicDecorationBlock("obsidian_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock OBSIDIAN_BRICK_SLAB = new ThematicDecorationBlock("obsidian_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock OBSIDIAN_BRICK_WALL = new ThematicDecorationBlock("obsidian_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.WALL);

    /**
     * The plain obsidian pillar is TYPE.PILLAR on field_10540. Its crying counterpart uses
     * field_22423.
     */
    public static final ThematicDecorationBlock OBSIDIAN_PILLAR = new ThematicDecorationBlock("obsidian_pillar",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * OBSIDIAN_PILLAR_WALL passes field_10540, the same field as OBSIDIAN_PILLAR above.
     */
    public static final ThematicDecorationBlock OBSIDIAN_PILLAR_WALL = new ThematicDecorationBlock("obsidian_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_10540),ThematicDecorationBlock.TYPE.WALL);

    // Shingles
    public static final ThematicDecorationBlock SHINGLES = new ThematicDecorationBlock("shingles",FabricBlockSettings.method_9630(class_2246.field_10415),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SHINGLE_STAIRS = new ThematicDecorationBlock("shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10415),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock SHINGLE_SLAB = new ThematicDecorationBlock("shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10415),ThematicDecorationBlock.TYPE.SLAB);
    
    /**
     * Each coloured shingle trio passes the same field as the terracotta pair of that colour. For
     * white this is field_10611 on three shingle constants and two terracotta constants.
     */
    public static final ThematicDecorationBlock WHITE_SHINGLES = new ThematicDecorationBlock("white_shingles",FabricBlockSettings.method_9630(class_2246.field_10611),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock WHITE_SHINGLE_STAIRS = new ThematicDecorationBlock("white_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10611),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock WHITE_SHINGLE_SLAB = new ThematicDecorationBlock("white_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10611),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Light gray shingles reuse field_10590 from the light gray terracotta pair.
     */
    public static final ThematicDecorationBlock LIGHT_GRAY_SHINGLES = new ThematicDecorationBlock("light_gray_shingles",FabricBlockSettings.method_9630(class_2246.field_10590),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIGHT_GRAY_SHINGLE_STAIRS = new ThematicDecorationBlock("light_gray_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10590),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIGHT_GRAY_SHINGLE_SLAB = new ThematicDecorationBlock("light_gray_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10590),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Gray shingles on field_10349 follow the terracotta order: solid, stairs, slab.
     */
    public static final ThematicDecorationBlock GRAY_SHINGLES = new ThematicDecorationBlock("gray_shingles",FabricBlockSettings.method_9630(class_2246.field_10349),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock GRAY_SHINGLE_STAIRS = new ThematicDecorationBlock("gray_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10349),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock GRAY_SHINGLE_SLAB = new ThematicDecorationBlock("gray_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10349),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Black shingles share field_10626 with the black terracotta stairs and slab.
     */
    public static final ThematicDecorationBlock BLACK_SHINGLES = new ThematicDecorationBlock("black_shingles",FabricBlockSettings.method_9630(class_2246.field_10626),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BLACK_SHINGLE_STAIRS = new ThematicDecorationBlock("black_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10626),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLACK_SHINGLE_SLAB = new ThematicDecorationBlock("black_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10626),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Brown shingles use field_10123, the same field as the brown terracotta pair.
     */
    public static final ThematicDecorationBlock BROWN_SHINGLES = new ThematicDecorationBlock("brown_shingles",FabricBlockSettings.method_9630(class_2246.field_10123),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BROWN_SHINGLE_STAIRS = new ThematicDecorationBlock("brown_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10123),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BROWN_SHINGLE_SLAB = new ThematicDecorationBlock("brown_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10123),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Red shingles pass field_10328, so five constants in the file take settings from it.
     */
    public static final ThematicDecorationBlock RED_SHINGLES = new ThematicDecorationBlock("red_shingles",FabricBlockSettings.method_9630(class_2246.field_10328),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock RED_SHINGLE_STAIRS = new ThematicDecorationBlock("red_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10328),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock RED_SHINGLE_SLAB = new ThematicDecorationBlock("red_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10328),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Orange shingles use field_10184 from orange terracotta, not orange wool's field_10095.
     */
    public static final ThematicDecorationBlock ORANGE_SHINGLES = new ThematicDecorationBlock("orange_shingles",FabricBlockSettings.method_9630(class_2246.field_10184),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock ORANGE_SHINGLE_STAIRS = new ThematicDecorationBlock("orange_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10184),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock ORANGE_SHINGLE_SLAB = new ThematicDecorationBlock("orange_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10184),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Yellow shingles pass field_10143, matching the yellow terracotta pair.
     */
    public static final ThematicDecorationBlock YELLOW_SHINGLES = new ThematicDecorationBlock("yellow_shingles",FabricBlockSettings.method_9630(class_2246.field_10143),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock YELLOW_SHINGLE_STAIRS = new ThematicDecorationBlock("yellow_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10143),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock YELLOW_SHINGLE_SLAB = new ThematicDecorationBlock("yellow_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10143),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Lime shingles on field_10014 come ninth, as lime does in each colour group.
     */
    public static final ThematicDecorationBlock LIME_SHINGLES = new ThematicDecorationBlock("lime_shingles",FabricBlockSettings.method_9630(class_2246.field_10014),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIME_SHINGLE_STAIRS = new ThematicDecorationBlock("lime_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10014),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIME_SHINGLE_SLAB = new ThematicDecorationBlock("lime_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10014),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Green shingles use field_10526, the same field as the green terracotta pair.
     */
    public static final ThematicDecorationBlock GREEN_SHINGLES = new ThematicDecorationBlock("green_shingles",FabricBlockSettings.method_9630(class_2246.field_10526),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock GREEN_SHINGLE_STAIRS = new ThematicDecorationBlock("green_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10526),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock GREEN_SHINGLE_SLAB = new ThematicDecorationBlock("green_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10526),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Cyan shingles pass field_10235, shared with the cyan terracotta stairs and slab.
     */
    public static final ThematicDecorationBlock CYAN_SHINGLES = new ThematicDecorationBlock("cyan_shingles",FabricBlockSettings.method_9630(class_2246.field_10235),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CYAN_SHINGLE_STAIRS = new ThematicDecorationBlock("cyan_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10235),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock CYAN_SHINGLE_SLAB = new ThematicDecorationBlock("cyan_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10235),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Light blue shingles use field_10325, the same field as the light blue terracotta pair.
     */
    public static final ThematicDecorationBlock LIGHT_BLUE_SHINGLES = new ThematicDecorationBlock("light_blue_shingles",FabricBlockSettings.method_9630(class_2246.field_10325),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIGHT_BLUE_SHINGLE_STAIRS = new ThematicDecorationBlock("light_blue_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10325),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIGHT_BLUE_SHINGLE_SLAB = new ThematicDecorationBlock("light_blue_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10325),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Blue shingles pass field_10409, matching blue terracotta.
     */
    public static final ThematicDecorationBlock BLUE_SHINGLES = new ThematicDecorationBlock("blue_shingles",FabricBlockSettings.method_9630(class_2246.field_10409),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BLUE_SHINGLE_STAIRS = new ThematicDecorationBlock("blue_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10409),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLUE_SHINGLE_SLAB = new ThematicDecorationBlock("blue_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10409),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Purple shingles use field_10570 from purple terracotta.
     */
    public static final ThematicDecorationBlock PURPLE_SHINGLES = new ThematicDecorationBlock("purple_shingles",FabricBlockSettings.method_9630(class_2246.field_10570),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock PURPLE_SHINGLE_STAIRS = new ThematicDecorationBlock("purple_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10570),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PURPLE_SHINGLE_SLAB = new ThematicDecorationBlock("purple_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10570),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Magenta shingles pass field_10015, the same field as the magenta terracotta pair.
     */
    public static final ThematicDecorationBlock MAGENTA_SHINGLES = new ThematicDecorationBlock("magenta_shingles",FabricBlockSettings.method_9630(class_2246.field_10015),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock MAGENTA_SHINGLE_STAIRS = new ThematicDecorationBlock("magenta_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10015),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock MAGENTA_SHINGLE_SLAB = new ThematicDecorationBlock("magenta_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10015),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Pink ends the shingles: plain plus 16 colours, three shapes each, is 17 times 3, or 51
     * shingle constants.
     */
    public static final ThematicDecorationBlock PINK_SHINGLES = new ThematicDecorationBlock("pink_shingles",FabricBlockSettings.method_9630(class_2246.field_10444),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock PINK_SHINGLE_STAIRS = new ThematicDecorationBlock("pink_shingle_stairs",FabricBlockSettings.method_9630(class_2246.field_10444),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PINK_SHINGLE_SLAB = new ThematicDecorationBlock("pink_shingle_slab",FabricBlockSettings.method_9630(class_2246.field_10444),ThematicDecorationBlock.TYPE.SLAB);

    // Rose Quartz
    public static final ThematicDecorationBlock ROSE_QUARTZ_BLOCK = new ThematicDecorationBlock("rose_quartz_block",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The rose quartz stairs pass field_10451, not the block's field_10153. The stairs and slab of
     * each quartz set take different fields from its solid.
     */
    public static final ThematicDecorationBlock ROSE_QUARTZ_STAIRS = new ThematicDecorationBlock("rose_quartz_stairs",FabricBlockSettings.method_9630(class_2246.field_10451),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The rose quartz slab's field_10237 is shared only with DARK_QUARTZ_SLAB and
     * SMOKY_QUARTZ_SLAB.
     */
    public static final ThematicDecorationBlock ROSE_QUARTZ_SLAB = new ThematicDecorationBlock("rose_quartz_slab",FabricBlockSettings.method_9630(class_2246.field_10237),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * Rose quartz bricks pass field_23868, the same field as the quartz, dark, rose and smoky tile
     * blocks and the other quartz bricks.
     */
    public static final ThematicDecorationBlock ROSE_QUARTZ_BRICKS = new ThematicDecorationBlock("rose_quartz_bricks",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The chiseled rose quartz block uses field_10044, and the chiseled dark and chiseled smoky
     * blocks use it too.
     */
    public static final ThematicDecorationBlock CHISELED_ROSE_QUARTZ_BLOCK = new ThematicDecorationBlock("chiseled_rose_quartz_block",FabricBlockSettings.method_9630(class_2246.field_10044),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * ROSE_QUARTZ_PILLAR is TYPE.PILLAR on field_10437, which LIMESTONE_PILLAR also passes.
     */
    public static final ThematicDecorationBlock ROSE_QUARTZ_PILLAR = new ThematicDecorationBlock("rose_quartz_pillar",FabricBlockSettings.method_9630(class_2246.field_10437),ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * The pillar wall passes field_9978, the field of the smooth quartz solids and walls, not the
     * pillar's field_10437.
     */
    public static final ThematicDecorationBlock ROSE_QUARTZ_PILLAR_WALL = new ThematicDecorationBlock("rose_quartz_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_9978),ThematicDecorationBlock.TYPE.WALL);
    /**
     * Smooth rose quartz and the pillar wall above both pass field_9978.
     */
    public static final ThematicDecorationBlock SMOOTH_ROSE_QUARTZ = new ThematicDecorationBlock("smooth_rose_quartz",FabricBlockSettings.method_9630(class_2246.field_9978),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The smooth stairs use field_10245, shared by the three smooth quartz stairs only.
     */
    public static final ThematicDecorationBlock SMOOTH_ROSE_QUARTZ_STAIRS = new ThematicDecorationBlock("smooth_rose_quartz_stairs",FabricBlockSettings.method_9630(class_2246.field_10245),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The smooth slab's field_10601 ends the rose quartz set of ten constants.
     */
    public static final ThematicDecorationBlock SMOOTH_ROSE_QUARTZ_SLAB = new ThematicDecorationBlock("smooth_rose_quartz_slab",FabricBlockSettings.method_9630(class_2246.field_10601),ThematicDecorationBlock.TYPE.SLAB);

    // Dark Quartz
    public static final ThematicDecorationBlock DARK_QUARTZ_BLOCK = new ThematicDecorationBlock("dark_quartz_block",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The dark quartz stairs pass field_10451, the same field as the rose and smoky quartz stairs.
     */
    public static final ThematicDecorationBlock DARK_QUARTZ_STAIRS = new ThematicDecorationBlock("dark_quartz_stairs",FabricBlockSettings.method_9630(class_2246.field_10451),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock DARK_QUARTZ_SLAB = new ThematicDecorationBlock("dark_quartz_slab",FabricBlockSettings.method_9630(class_2246.field_10237),ThematicDecorationBlock.TYPE.SLAB);
    /**
     * The dark quartz bricks on field_23868 share that field with every quartz brick and tile
     * constant.
     */
    public static final ThematicDecorationBlock DARK_QUARTZ_BRICKS = new ThematicDecorationBlock("dark_quartz_bricks",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CHISELED_DARK_QUARTZ_BLOCK = new ThematicDecorationBlock("chiseled_dark_quartz_block",FabricBlockSettings.method_9630(class_2246.field_10044),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The dark quartz pillar is one of three quartz PILLAR entries, all on field_10437.
     */
    public static final ThematicDecorationBlock DARK_QUARTZ_PILLAR = new ThematicDecorationBlock("dark_quartz_pillar",FabricBlockSettings.method_9630(class_2246.field_10437),ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * The dark quartz pillar wall passes field_9978, like the rose and smoky pillar walls.
     */
    public static final ThematicDecorationBlock DARK_QUARTZ_PILLAR_WALL = new ThematicDecorationBlock("dark_quartz_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_9978),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock SMOOTH_DARK_QUARTZ = new ThematicDecorationBlock("smooth_dark_quartz",FabricBlockSettings.method_9630(class_2246.field_9978),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SMOOTH_DARK_QUARTZ_STAIRS = new ThematicDecorationBlock("smooth_dark_quartz_stairs",FabricBlockSettings.method_9630(class_2246.field_10245),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The smooth dark quartz slab on field_10601 ends the dark quartz set.
     */
    public static final ThematicDecorationBlock SMOOTH_DARK_QUARTZ_SLAB = new ThematicDecorationBlock("smooth_dark_quartz_slab",FabricBlockSettings.method_9630(class_2246.field_10601),ThematicDecorationBlock.TYPE.SLAB);


    // Screen Doors
    public static final ThematicDecorationBlock SCREEN_DOOR = new ThematicDecorationBlock("screen_door",FabricBlockSettings.method_9630(class_2246.field_9973).method_22488(),ThematicDecorationBlock.TYPE.DOOR);
    /**
     * Trapdoors pass field_10453 where the matching door passes field_9973. This holds for the
     * screen, steel and vent pairs.
     */
    public static final ThematicDecorationBlock SCREEN_TRAPDOOR = new ThematicDecorationBlock("screen_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10453).method_22488(), ThematicDecorationBlock.TYPE.TRAP_DOOR);

    // Steel Doors
    public static final ThematicDecorationBlock STEEL_DOOR = new ThematicDecorationBlock("steel_door",FabricBlockSettings.method_9630(class_2246.field_9973).method_22488(),ThematicDecorationBlock.TYPE.DOOR);
    /**
     * The steel trapdoor uses field_10453 and TYPE.TRAP_DOOR, the same arguments as
     * SCREEN_TRAPDOOR apart from the id.
     */
    public static final ThematicDecorationBlock STEEL_TRAPDOOR = new ThematicDecorationBlock("steel_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10453).method_22488(), ThematicDecorationBlock.TYPE.TRAP_DOOR);

    // Glass Doors
    public static final ThematicDecorationBlock GLASS_DOOR = new ThematicDecorationBlock("glass_door",FabricBlockSettings.method_9630(class_2246.field_10033).method_22488(),ThematicDecorationBlock.TYPE.DOOR);
    public static final ThematicDecorationBlock GLASS_TRAPDOOR = new ThematicDecorationBlock("glass_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10033).method_22488(), ThematicDecorationBlock.TYPE.TRAP_DOOR);

    // Frosted Glass
    public static final ThematicDecorationBlock FROSTED_GLASS_PANE = new ThematicDecorationBlock("frosted_glass_pane",FabricBlockSettings.method_9630(class_2246.field_9982).method_22488(),ThematicDecorationBlock.TYPE.PANE);
    /**
     * The frosted glass door uses field_10060, shared only with FROSTED_GLASS_TRAPDOOR.
     */
    public static final ThematicDecorationBlock FROSTED_GLASS_DOOR = new ThematicDecorationBlock("frosted_glass_door",FabricBlockSettings.method_9630(class_2246.field_10060).method_22488(),ThematicDecorationBlock.TYPE.DOOR);
    public static final ThematicDecorationBlock FROSTED_GLASS_TRAPDOOR = new ThematicDecorationBlock("frosted_glass_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10060).method_22488(),ThematicDecorationBlock.TYPE.TRAP_DOOR);

    // Stained Glass
    public static final ThematicDecorationBlock BLACK_STAINED_GLASS_DOOR = new ThematicDecorationBlock("black_stained_glass_door",FabricBlockSettings.method_9630(class_2246.field_9997).method_22488(),ThematicDecorationBlock.TYPE.DOOR);
    public static final ThematicDecorationBlock BLACK_STAINED_GLASS_TRAPDOOR = new ThematicDecorationBlock("black_stained_glass_trapdoor",FabricBlockSettings.method_9630(class_2246.field_9997).method_22488(), ThematicDecorationBlock.TYPE.TRAP_DOOR);

    // Metal Utilities
    public static final ThematicDecorationBlock VENT_DOOR = new ThematicDecorationBlock("vent_door",FabricBlockSettings.method_9630(class_2246.field_9973).method_22488(),ThematicDecorationBlock.TYPE.DOOR);
    public static final ThematicDecorationBlock VENT_TRAPDOOR = new ThematicDecorationBlock("vent_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10453).method_22488(), ThematicDecorationBlock.TYPE.TRAP_DOOR);

    /**
     * NTH_METAL_BARS is TYPE.PANE on field_10576, the only use of that field. Like every PANE
     * entry it chains method_22488.
     */
    public static final ThematicDecorationBlock NTH_METAL_BARS = new ThematicDecorationBlock("nth_metal_bars",FabricBlockSettings.method_9630(class_2246.field_10576).method_22488(),ThematicDecorationBlock.TYPE.PANE);

    // Shoji Screens
    public static final ThematicDecorationBlock PAPER_WALL = new ThematicDecorationBlock("paper_wall",FabricBlockSettings.method_9630(class_2246.field_10075).method_22488(),ThematicDecorationBlock.TYPE.PANE);
    public static final ThematicDecorationBlock SMOOTH_PAPER_WALL = new ThematicDecorationBlock("smooth_paper_wall",FabricBlockSettings.method_9630(class_2246.field_10075).method_22488(),ThematicDecorationBlock.TYPE.PANE);
    /**
     * The petal paper wall differs from the other two screens only by id.
     */
    public static final ThematicDecorationBlock PETAL_PAPER_WALL = new ThematicDecorationBlock("petal_paper_wall",FabricBlockSettings.method_9630(class_2246.field_10075).method_22488(),ThematicDecorationBlock.TYPE.PANE);

    // Bookshelves
    public static final ThematicDecorationBlock ACACIA_BOOKSHELF = new ThematicDecorationBlock("acacia_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CHERRY_BOOKSHELF = new ThematicDecorationBlock("cherry_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CRIMSON_BOOKSHELF = new ThematicDecorationBlock("crimson_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BAMBOO_BOOKSHELF = new ThematicDecorationBlock("bamboo_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BIRCH_BOOKSHELF = new ThematicDecorationBlock("birch_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock DARK_OAK_BOOKSHELF = new ThematicDecorationBlock("dark_oak_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock JUNGLE_BOOKSHELF = new ThematicDecorationBlock("jungle_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock MANGROVE_BOOKSHELF = new ThematicDecorationBlock("mangrove_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SPRUCE_BOOKSHELF = new ThematicDecorationBlock("spruce_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock WARPED_BOOKSHELF = new ThematicDecorationBlock("warped_bookshelf",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The two archive entries share every argument with the wooden bookshelves except the id.
     */
    public static final ThematicDecorationBlock JEDI_ARCHIVE = new ThematicDecorationBlock("jedi_archive",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SITH_ARCHIVE = new ThematicDecorationBlock("sith_archive",FabricBlockSettings.method_9630(class_2246.field_10504),ThematicDecorationBlock.TYPE.SOLID);

    // Weathered bricks
    public static final ThematicDecorationBlock WEATHERED_BRICKS = new ThematicDecorationBlock("weathered_bricks", FabricBlockSettings.method_9630(class_2246.field_10104),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock WEATHERED_BRICK_SLAB = new ThematicDecorationBlock("weathered_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10191),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock WEATHERED_BRICK_STAIRS = new ThematicDecorationBlock("weathered_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10089),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The weathered brick wall's field_10269 is not shared with any other wall in the file.
     */
    public static final ThematicDecorationBlock WEATHERED_BRICK_WALL = new ThematicDecorationBlock("weathered_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10269),ThematicDecorationBlock.TYPE.WALL);

    /**
     * The 16 plain colour wallpapers are SOLID and pass the wool field of the same colour, for
     * example white field_10446 and light gray field_10222.
     */
    public static final ThematicDecorationBlock WHITE_WALLPAPER = new ThematicDecorationBlock("white_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10446),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIGHT_GRAY_WALLPAPER = new ThematicDecorationBlock("light_gray_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10222),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * Gray wallpaper on field_10423 matches the gray wool stairs and slab.
     */
    public static final ThematicDecorationBlock GRAY_WALLPAPER = new ThematicDecorationBlock("gray_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10423),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BLACK_WALLPAPER = new ThematicDecorationBlock("black_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10146),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * Brown wallpaper passes field_10113, the same field as the brown wool pair.
     */
    public static final ThematicDecorationBlock BROWN_WALLPAPER = new ThematicDecorationBlock("brown_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10113),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock RED_WALLPAPER = new ThematicDecorationBlock("red_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10314),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock ORANGE_WALLPAPER = new ThematicDecorationBlock("orange_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10095),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Yellow wallpaper uses field_10490, yellow wool's field, not the yellow concrete field that
     * the caution blocks share.
     */
    public static final ThematicDecorationBlock YELLOW_WALLPAPER = new ThematicDecorationBlock("yellow_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10490),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIME_WALLPAPER = new ThematicDecorationBlock("lime_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10028),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock GREEN_WALLPAPER = new ThematicDecorationBlock("green_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10170),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CYAN_WALLPAPER = new ThematicDecorationBlock("cyan_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10619),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * This run puts blue before light blue and pink before purple, unlike the wool order, but each
     * colour still passes its wool field.
     */
    public static final ThematicDecorationBlock BLUE_WALLPAPER = new ThematicDecorationBlock("blue_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10514),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIGHT_BLUE_WALLPAPER = new ThematicDecorationBlock("light_blue_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10294),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock PINK_WALLPAPER = new ThematicDecorationBlock("pink_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10459),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock PURPLE_WALLPAPER = new ThematicDecorationBlock("purple_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10259),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Magenta wallpaper on field_10215 is the sixteenth colour wallpaper.
     */
    public static final ThematicDecorationBlock MAGENTA_WALLPAPER = new ThematicDecorationBlock("magenta_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10215),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * The patterned wallpapers borrow a colour's wool field: hexagon uses orange's field_10095,
     * cloud light blue's field_10294, diamond blue's field_10514 and leaf green's field_10170.
     */
    public static final ThematicDecorationBlock HEXAGON_WALLPAPER = new ThematicDecorationBlock("hexagon_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10095),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CLOUD_WALLPAPER = new ThematicDecorationBlock("cloud_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10294),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock DIAMOND_WALLPAPER = new ThematicDecorationBlock("diamond_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10514),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LEAF_WALLPAPER = new ThematicDecorationBlock("leaf_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10170),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * Quartz tiles pass field_23868, the same field as the three quartz brick constants and the
     * other tiles.
     */
    public static final ThematicDecorationBlock QUARTZ_TILES = new ThematicDecorationBlock("quartz_tiles",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * QUARTZ_PILLAR_WALL passes field_10153, while the rose, dark and smoky pillar walls pass
     * field_9978.
     */
    public static final ThematicDecorationBlock QUARTZ_PILLAR_WALL = new ThematicDecorationBlock("quartz_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock DARK_QUARTZ_TILES = new ThematicDecorationBlock("dark_quartz_tiles",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock ROSE_QUARTZ_TILES = new ThematicDecorationBlock("rose_quartz_tiles",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * Smoky quartz repeats the rose and dark quartz layout. Its walls and tiles are declared next
     * to the main set instead of in the earlier wall and tile lines.
     */
    public static final ThematicDecorationBlock SMOKY_QUARTZ_TILES = new ThematicDecorationBlock("smoky_quartz_tiles",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The smoky quartz wall is unsmoothed, so it uses field_10153 like the quartz, dark and rose
     * walls.
     */
    public static final ThematicDecorationBlock SMOKY_QUARTZ_WALL = new ThematicDecorationBlock("smoky_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_10153), ThematicDecorationBlock.TYPE.WALL);
    /**
     * The smooth smoky quartz wall passes field_9978, following the smooth wall rule.
     */
    public static final ThematicDecorationBlock SMOOTH_SMOKY_QUARTZ_WALL = new ThematicDecorationBlock("smooth_smoky_quartz_wall",FabricBlockSettings.method_9630(class_2246.field_9978), ThematicDecorationBlock.TYPE.WALL);
    /**
     * The smoky quartz block starts the same ten-constant, nine-field layout as rose quartz,
     * beginning with field_10153.
     */
    public static final ThematicDecorationBlock SMOKY_QUARTZ_BLOCK = new ThematicDecorationBlock("smoky_quartz_block",FabricBlockSettings.method_9630(class_2246.field_10153),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SMOKY_QUARTZ_STAIRS = new ThematicDecorationBlock("smoky_quartz_stairs",FabricBlockSettings.method_9630(class_2246.field_10451),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock SMOKY_QUARTZ_SLAB = new ThematicDecorationBlock("smoky_quartz_slab",FabricBlockSettings.method_9630(class_2246.field_10237),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock SMOKY_QUARTZ_BRICKS = new ThematicDecorationBlock("smoky_quartz_bricks",FabricBlockSettings.method_9630(class_2246.field_23868),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CHISELED_SMOKY_QUARTZ_BLOCK = new ThematicDecorationBlock("chiseled_smoky_quartz_block",FabricBlockSettings.method_9630(class_2246.field_10044),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The smoky quartz pillar is the third quartz PILLAR on field_10437.
     */
    public static final ThematicDecorationBlock SMOKY_QUARTZ_PILLAR = new ThematicDecorationBlock("smoky_quartz_pillar",FabricBlockSettings.method_9630(class_2246.field_10437),ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock SMOKY_QUARTZ_PILLAR_WALL = new ThematicDecorationBlock("smoky_quartz_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_9978),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock SMOOTH_SMOKY_QUARTZ = new ThematicDecorationBlock("smooth_smoky_quartz",FabricBlockSettings.method_9630(class_2246.field_9978),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SMOOTH_SMOKY_QUARTZ_STAIRS = new ThematicDecorationBlock("smooth_smoky_quartz_stairs",FabricBlockSettings.method_9630(class_2246.field_10245),ThematicDecorationBlock.TYPE.STAIRS);
    /**
     * The smooth smoky quartz slab on field_10601 ends the smoky quartz set. Counting its two
     * walls and tiles, 13 smoky quartz constants are declared here.
     */
    public static final ThematicDecorationBlock SMOOTH_SMOKY_QUARTZ_SLAB = new ThematicDecorationBlock("smooth_smoky_quartz_slab",FabricBlockSettings.method_9630(class_2246.field_10601),ThematicDecorationBlock.TYPE.SLAB);


    // Space-Themed Doors
    public static final ThematicDecorationBlock SPACE_DOOR = new ThematicDecorationBlock("space_door",FabricBlockSettings.method_9630(class_2246.field_10085).method_22488(),ThematicDecorationBlock.TYPE.IRON_DOOR);
    /**
     * The space trapdoor pairs with SPACE_DOOR and has the same settings source, field_10085.
     */
    public static final ThematicDecorationBlock SPACE_TRAPDOOR = new ThematicDecorationBlock("space_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10085).method_22488(),ThematicDecorationBlock.TYPE.IRON_TRAP_DOOR);

    // Nth Metal Doors
    public static final ThematicDecorationBlock NTH_METAL_DOOR = new ThematicDecorationBlock("nth_metal_door",FabricBlockSettings.method_9630(class_2246.field_10085).method_22488(),ThematicDecorationBlock.TYPE.IRON_DOOR);
    /**
     * The nth metal trapdoor is the last of the four IRON_ type entries.
     */
    public static final ThematicDecorationBlock NTH_METAL_TRAPDOOR = new ThematicDecorationBlock("nth_metal_trapdoor",FabricBlockSettings.method_9630(class_2246.field_10085).method_22488(),ThematicDecorationBlock.TYPE.IRON_TRAP_DOOR);

    // Picket Fences
    public static final ThematicDecorationBlock OAK_PICKET_FENCE = new ThematicDecorationBlock("oak_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10620).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock BIRCH_PICKET_FENCE = new ThematicDecorationBlock("birch_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10299).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock SPRUCE_PICKET_FENCE = new ThematicDecorationBlock("spruce_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10020).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock DARK_OAK_PICKET_FENCE = new ThematicDecorationBlock("dark_oak_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10132).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock ACACIA_PICKET_FENCE = new ThematicDecorationBlock("acacia_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10144).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    /**
     * The cherry fence passes field_42747, which no other constant uses.
     */
    public static final ThematicDecorationBlock CHERRY_PICKET_FENCE = new ThematicDecorationBlock("cherry_picket_fence",FabricBlockSettings.method_9630(class_2246.field_42747).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock WARPED_PICKET_FENCE = new ThematicDecorationBlock("warped_picket_fence",FabricBlockSettings.method_9630(class_2246.field_22133).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    /**
     * The crimson and warped fences, on field_22132 and field_22133, are the only users of those
     * fields.
     */
    public static final ThematicDecorationBlock CRIMSON_PICKET_FENCE = new ThematicDecorationBlock("crimson_picket_fence",FabricBlockSettings.method_9630(class_2246.field_22132).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock JUNGLE_PICKET_FENCE = new ThematicDecorationBlock("jungle_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10319).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock MANGROVE_PICKET_FENCE = new ThematicDecorationBlock("mangrove_picket_fence",FabricBlockSettings.method_9630(class_2246.field_37565).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    /**
     * MODERN_PICKET_FENCE passes field_10340, the same field as STONE_WALL and the polished
     * limestone solids.
     */
    public static final ThematicDecorationBlock MODERN_PICKET_FENCE = new ThematicDecorationBlock("modern_picket_fence",FabricBlockSettings.method_9630(class_2246.field_10340).method_22488(),ThematicDecorationBlock.TYPE.FENCE);
    /**
     * The bamboo fence on field_40290 closes the fence group.
     */
    public static final ThematicDecorationBlock BAMBOO_PICKET_FENCE = new ThematicDecorationBlock("bamboo_picket_fence",FabricBlockSettings.method_9630(class_2246.field_40290).method_22488(),ThematicDecorationBlock.TYPE.FENCE);

    // Basalt
    public static final ThematicDecorationBlock BASALT_BRICKS = new ThematicDecorationBlock("basalt_bricks",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BASALT_BRICK_STAIRS = new ThematicDecorationBlock("basalt_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BASALT_BRICK_SLAB = new ThematicDecorationBlock("basalt_brick_slab",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock BASALT_BRICK_WALL = new ThematicDecorationBlock("basalt_brick_wall",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.WALL);

    /**
     * Basalt tiles repeat the basalt brick set with the same field and TYPE for each shape.
     */
    public static final ThematicDecorationBlock BASALT_TILES = new ThematicDecorationBlock("basalt_tiles",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BASALT_TILE_STAIRS = new ThematicDecorationBlock("basalt_tile_stairs",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BASALT_TILE_SLAB = new ThematicDecorationBlock("basalt_tile_slab",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock BASALT_TILE_WALL = new ThematicDecorationBlock("basalt_tile_wall",FabricBlockSettings.method_9630(class_2246.field_29032),ThematicDecorationBlock.TYPE.WALL);

    // Dripstone
    public static final ThematicDecorationBlock POLISHED_DRIPSTONE = new ThematicDecorationBlock("polished_dripstone",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock POLISHED_DRIPSTONE_STAIRS = new ThematicDecorationBlock("polished_dripstone_stairs",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock POLISHED_DRIPSTONE_SLAB = new ThematicDecorationBlock("polished_dripstone_slab",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock POLISHED_DRIPSTONE_WALL = new ThematicDecorationBlock("polished_dripstone_wall",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.WALL);

    /**
     * Dripstone bricks repeat the polished dripstone layout of solid, stairs, slab and wall.
     */
    public static final ThematicDecorationBlock DRIPSTONE_BRICKS = new ThematicDecorationBlock("dripstone_bricks",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock DRIPSTONE_BRICK_STAIRS = new ThematicDecorationBlock("dripstone_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock DRIPSTONE_BRICK_SLAB = new ThematicDecorationBlock("dripstone_brick_slab",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock DRIPSTONE_BRICK_WALL = new ThematicDecorationBlock("dripstone_brick_wall",FabricBlockSettings.method_9630(class_2246.field_28049),ThematicDecorationBlock.TYPE.WALL);

    // Tuff
    public static final ThematicDecorationBlock TUFF_STAIRS = new ThematicDecorationBlock("tuff_stairs",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock TUFF_SLAB = new ThematicDecorationBlock("tuff_slab",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock TUFF_WALL = new ThematicDecorationBlock("tuff_wall",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.WALL);
    /**
     * Polished tuff adds a SOLID to the layout that plain tuff has no SOLID for.
     */
    public static final ThematicDecorationBlock POLISHED_TUFF = new ThematicDecorationBlock("polished_tuff",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock POLISHED_TUFF_STAIRS = new ThematicDecorationBlock("polished_tuff_stairs",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock POLISHED_TUFF_SLAB = new ThematicDecorationBlock("polished_tuff_slab",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock POLISHED_TUFF_WALL = new ThematicDecorationBlock("polished_tuff_wall",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.WALL);
    /**
     * Tuff bricks begin the third four-piece tuff set, still on field_27165.
     */
    public static final ThematicDecorationBlock TUFF_BRICKS = new ThematicDecorationBlock("tuff_bricks",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock TUFF_BRICK_STAIRS = new ThematicDecorationBlock("tuff_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock TUFF_BRICK_SLAB = new ThematicDecorationBlock("tuff_brick_slab",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock TUFF_BRICK_WALL = new ThematicDecorationBlock("tuff_brick_wall",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The two chiseled tuff entries are SOLID only and have no stairs, slab or wall.
     */
    public static final ThematicDecorationBlock CHISELED_TUFF = new ThematicDecorationBlock("chiseled_tuff",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CHISELED_TUFF_BRICKS = new ThematicDecorationBlock("chiseled_tuff_bricks",FabricBlockSettings.method_9630(class_2246.field_27165),ThematicDecorationBlock.TYPE.SOLID);

    // Cave Limestone
    public static final ThematicDecorationBlock LIMESTONE_STAIRS = new ThematicDecorationBlock("limestone_stairs",FabricBlockSettings.method_9630(class_2246.field_10440),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock LIMESTONE_SLAB = new ThematicDecorationBlock("limestone_slab",FabricBlockSettings.method_9630(class_2246.field_10454),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock LIMESTONE_WALL = new ThematicDecorationBlock("limestone_wall",FabricBlockSettings.method_9630(class_2246.field_10252),ThematicDecorationBlock.TYPE.WALL);
    /**
     * POLISHED_LIMESTONE passes field_10340, the same field as STONE_WALL.
     */
    public static final ThematicDecorationBlock POLISHED_LIMESTONE = new ThematicDecorationBlock("polished_limestone",FabricBlockSettings.method_9630(class_2246.field_10340),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_STAIRS = new ThematicDecorationBlock("polished_limestone_stairs",FabricBlockSettings.method_9630(class_2246.field_10440),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_SLAB = new ThematicDecorationBlock("polished_limestone_slab",FabricBlockSettings.method_9630(class_2246.field_10454),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_WALL = new ThematicDecorationBlock("polished_limestone_wall",FabricBlockSettings.method_9630(class_2246.field_10252),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The polished limestone bricks repeat the polished limestone fields shape for shape.
     */
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_BRICKS = new ThematicDecorationBlock("polished_limestone_bricks",FabricBlockSettings.method_9630(class_2246.field_10340),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_BRICK_STAIRS = new ThematicDecorationBlock("polished_limestone_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10440),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_BRICK_SLAB = new ThematicDecorationBlock("polished_limestone_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10454),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock POLISHED_LIMESTONE_BRICK_WALL = new ThematicDecorationBlock("polished_limestone_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10252),ThematicDecorationBlock.TYPE.WALL);
    /**
     * LIMESTONE_PILLAR is TYPE.PILLAR on field_10437, the field the quartz pillars use.
     */
    public static final ThematicDecorationBlock LIMESTONE_PILLAR = new ThematicDecorationBlock("limestone_pillar",FabricBlockSettings.method_9630(class_2246.field_10437),ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * The limestone pillar wall passes field_10252 like the other limestone walls, not the
     * pillar's field_10437.
     */
    public static final ThematicDecorationBlock LIMESTONE_PILLAR_WALL = new ThematicDecorationBlock("limestone_pillar_wall",FabricBlockSettings.method_9630(class_2246.field_10252),ThematicDecorationBlock.TYPE.WALL);

    // Caution Block
    public static final ThematicDecorationBlock CAUTION_BLOCK = new ThematicDecorationBlock("caution_block",FabricBlockSettings.method_9630(class_2246.field_10542),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * LIGHTNING_COIL is the only LIGHTNING_ROD entry and the only constant that passes
     * field_27171.
     */
    public static final ThematicDecorationBlock LIGHTNING_COIL = new ThematicDecorationBlock("lightning_coil",FabricBlockSettings.method_9630(class_2246.field_27171),ThematicDecorationBlock.TYPE.LIGHTNING_ROD);

    // Sheetmetal
    public static final ThematicDecorationBlock IRON_SHEETMETAL = new ThematicDecorationBlock("iron_sheetmetal",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock IRON_SHEETMETAL_STAIRS = new ThematicDecorationBlock("iron_sheetmetal_stairs",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock IRON_SHEETMETAL_SLAB = new ThematicDecorationBlock("iron_sheetmetal_slab",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * Steel sheetmetal repeats the iron sheetmetal trio on the same field. Only the ids differ.
     */
    public static final ThematicDecorationBlock STEEL_SHEETMETAL = new ThematicDecorationBlock("steel_sheetmetal",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock STEEL_SHEETMETAL_STAIRS = new ThematicDecorationBlock("steel_sheetmetal_stairs",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock STEEL_SHEETMETAL_SLAB = new ThematicDecorationBlock("steel_sheetmetal_slab",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SLAB);

    /**
     * AIR_DUCT is a SOLID on field_10085 with no related shapes.
     */
    public static final ThematicDecorationBlock AIR_DUCT = new ThematicDecorationBlock("air_duct",FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.SOLID);

    // Snow and Ice
    public static final ThematicDecorationBlock SNOW_BLOCK_STAIRS = new ThematicDecorationBlock("snow_block_stairs",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock SNOW_BLOCK_SLAB = new ThematicDecorationBlock("snow_block_slab",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock SNOW_BLOCK_WALL = new ThematicDecorationBlock("snow_block_wall",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The blue ice stairs, slab and wall pass field_10384 and are its only users.
     */
    public static final ThematicDecorationBlock BLUE_ICE_STAIRS = new ThematicDecorationBlock("blue_ice_stairs",FabricBlockSettings.method_9630(class_2246.field_10384),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock BLUE_ICE_SLAB = new ThematicDecorationBlock("blue_ice_slab",FabricBlockSettings.method_9630(class_2246.field_10384),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock BLUE_ICE_WALL = new ThematicDecorationBlock("blue_ice_wall",FabricBlockSettings.method_9630(class_2246.field_10384),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The packed ice stairs, slab and wall use field_10225, a separate field from blue ice.
     */
    public static final ThematicDecorationBlock PACKED_ICE_STAIRS = new ThematicDecorationBlock("packed_ice_stairs",FabricBlockSettings.method_9630(class_2246.field_10225),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PACKED_ICE_SLAB = new ThematicDecorationBlock("packed_ice_slab",FabricBlockSettings.method_9630(class_2246.field_10225),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock PACKED_ICE_WALL = new ThematicDecorationBlock("packed_ice_wall",FabricBlockSettings.method_9630(class_2246.field_10225),ThematicDecorationBlock.TYPE.WALL);
    /**
     * Snow bricks give a full four-piece set on field_10491.
     */
    public static final ThematicDecorationBlock SNOW_BRICKS = new ThematicDecorationBlock("snow_bricks",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SNOW_BRICK_STAIRS = new ThematicDecorationBlock("snow_brick_stairs",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock SNOW_BRICK_SLAB = new ThematicDecorationBlock("snow_brick_slab",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock SNOW_BRICK_WALL = new ThematicDecorationBlock("snow_brick_wall",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.WALL);
    /**
     * Packed snow repeats the snow brick set with the same field for each shape.
     */
    public static final ThematicDecorationBlock PACKED_SNOW = new ThematicDecorationBlock("packed_snow",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock PACKED_SNOW_STAIRS = new ThematicDecorationBlock("packed_snow_stairs",FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock PACKED_SNOW_SLAB = new ThematicDecorationBlock("packed_snow_slab", FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock PACKED_SNOW_WALL = new ThematicDecorationBlock("packed_snow_wall", FabricBlockSettings.method_9630(class_2246.field_10491),ThematicDecorationBlock.TYPE.WALL);

    // Metal Walls
    public static final ThematicDecorationBlock POLISHED_BASALT_WALL = new ThematicDecorationBlock("polished_basalt_wall", FabricBlockSettings.method_9630(class_2246.field_23151),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock IRON_WALL = new ThematicDecorationBlock("iron_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock IRON_SHEETMETAL_WALL = new ThematicDecorationBlock("iron_sheetmetal_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock STEEL_WALL = new ThematicDecorationBlock("steel_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock STEEL_SHEETMETAL_WALL = new ThematicDecorationBlock("steel_sheetmetal_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock IMPERIAL_STEEL_WALL = new ThematicDecorationBlock("imperial_steel_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The gold wall uses field_10205 and completes the gold set of stairs, slab and wall.
     */
    public static final ThematicDecorationBlock GOLD_WALL = new ThematicDecorationBlock("gold_wall", FabricBlockSettings.method_9630(class_2246.field_10205),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock LAPIS_WALL = new ThematicDecorationBlock("lapis_wall", FabricBlockSettings.method_9630(class_2246.field_10441),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock NETHERITE_WALL = new ThematicDecorationBlock("netherite_wall", FabricBlockSettings.method_9630(class_2246.field_22108),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The ruby wall passes field_10234 like RUBY_BLOCK and EMERALD_WALL, so ruby and emerald stay
     * on one source.
     */
    public static final ThematicDecorationBlock RUBY_WALL = new ThematicDecorationBlock("ruby_wall", FabricBlockSettings.method_9630(class_2246.field_10234),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock TITANIUM_WALL = new ThematicDecorationBlock("titanium_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock VIBRANIUM_WALL = new ThematicDecorationBlock("vibranium_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);
    public static final ThematicDecorationBlock EMERALD_WALL = new ThematicDecorationBlock("emerald_wall", FabricBlockSettings.method_9630(class_2246.field_10234),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The diamond wall's field_10201 matches DIAMOND_STAIRS and DIAMOND_SLAB.
     */
    public static final ThematicDecorationBlock DIAMOND_WALL = new ThematicDecorationBlock("diamond_wall", FabricBlockSettings.method_9630(class_2246.field_10201),ThematicDecorationBlock.TYPE.WALL);
    /**
     * The coal wall's field_10381 gives coal three shapes on one field.
     */
    public static final ThematicDecorationBlock COAL_WALL = new ThematicDecorationBlock("coal_wall", FabricBlockSettings.method_9630(class_2246.field_10381),ThematicDecorationBlock.TYPE.WALL);
    /**
     * NTH_METAL_WALL ends the metal walls. Nine of the walls from the iron wall onward pass
     * field_10085.
     */
    public static final ThematicDecorationBlock NTH_METAL_WALL = new ThematicDecorationBlock("nth_metal_wall", FabricBlockSettings.method_9630(class_2246.field_10085),ThematicDecorationBlock.TYPE.WALL);

    /**
     * These three constants complete the caution set begun by CAUTION_BLOCK. All four pass
     * field_10542.
     */
    public static final ThematicDecorationBlock CAUTION_BLOCK_STAIRS = new ThematicDecorationBlock("caution_block_stairs",FabricBlockSettings.method_9630(class_2246.field_10542),ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock CAUTION_BLOCK_SLAB = new ThematicDecorationBlock("caution_block_slab",FabricBlockSettings.method_9630(class_2246.field_10542),ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock CAUTION_BLOCK_WALL = new ThematicDecorationBlock("caution_block_wall",FabricBlockSettings.method_9630(class_2246.field_10542),ThematicDecorationBlock.TYPE.WALL);

    // Blacklight
    public static final ThematicDecorationBlock BLACKLIGHT = new ThematicDecorationBlock("blacklight",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock WHITE_NEON_LIGHT = new ThematicDecorationBlock("white_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The neon colours run white, gray, light gray, black and so on, with gray before light gray,
     * unlike the concrete order.
     */
    public static final ThematicDecorationBlock GRAY_NEON_LIGHT = new ThematicDecorationBlock("gray_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIGHT_GRAY_NEON_LIGHT = new ThematicDecorationBlock("light_gray_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BLACK_NEON_LIGHT = new ThematicDecorationBlock("black_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BROWN_NEON_LIGHT = new ThematicDecorationBlock("brown_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock RED_NEON_LIGHT = new ThematicDecorationBlock("red_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock ORANGE_NEON_LIGHT = new ThematicDecorationBlock("orange_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock YELLOW_NEON_LIGHT = new ThematicDecorationBlock("yellow_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIME_NEON_LIGHT = new ThematicDecorationBlock("lime_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock GREEN_NEON_LIGHT = new ThematicDecorationBlock("green_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CYAN_NEON_LIGHT = new ThematicDecorationBlock("cyan_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock LIGHT_BLUE_NEON_LIGHT = new ThematicDecorationBlock("light_blue_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BLUE_NEON_LIGHT = new ThematicDecorationBlock("blue_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock PURPLE_NEON_LIGHT = new ThematicDecorationBlock("purple_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock MAGENTA_NEON_LIGHT = new ThematicDecorationBlock("magenta_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Pink neon ends the 16 neon colours, all still on field_10171.
     */
    public static final ThematicDecorationBlock PINK_NEON_LIGHT = new ThematicDecorationBlock("pink_neon_light",FabricBlockSettings.method_9630(class_2246.field_10171),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * ENGRAVED_LODESTONE is the only constant that passes field_9987.
     */
    public static final ThematicDecorationBlock ENGRAVED_LODESTONE = new ThematicDecorationBlock("engraved_lodestone",FabricBlockSettings.method_9630(class_2246.field_9987),ThematicDecorationBlock.TYPE.SOLID);

    // Seasonal Items
    public static final ThematicDecorationBlock ROSE_WALLPAPER = new ThematicDecorationBlock("rose_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10459),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * Halloween wallpaper takes orange wool's field_10095, shared with ORANGE_WALLPAPER and
     * HEXAGON_WALLPAPER.
     */
    public static final ThematicDecorationBlock HALLOWEEN_WALLPAPER = new ThematicDecorationBlock("halloween_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10095),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Checkered wallpaper passes red wool's field_10314.
     */
    public static final ThematicDecorationBlock CHECKERED_WALLPAPER = new ThematicDecorationBlock("checkered_wallpaper",FabricBlockSettings.method_9630(class_2246.field_10314),ThematicDecorationBlock.TYPE.SOLID);
    /**
     * SQUIDLIGHT is a SOLID on field_10174, which no other constant passes.
     */
    public static final ThematicDecorationBlock SQUIDLIGHT = new ThematicDecorationBlock("squidlight",FabricBlockSettings.method_9630(class_2246.field_10174),ThematicDecorationBlock.TYPE.SOLID);

    /**
     * Static fields are initialised in the order they are written, so this assignment runs only
     * after every constant above has been built. Until then the field is null, which is why
     * addBlock checks for null first.
     */
    private static ArrayList<ThematicDecorationBlock> blocks = new ArrayList<ThematicDecorationBlock>();
    /**
     * The empty body is enough to make the JVM initialise the class on the first call, and that
     * builds every constant above in declaration order. Later calls do nothing.
     */
    public static void init() {

    }

    /**
     * Appends one block to the shared list. It neither checks for duplicates nor rejects null, so
     * adding the same block twice stores it twice.
     */
    public static void addBlock(ThematicDecorationBlock block){
        // Creates the list if the field is still null, which can happen when this runs before the
        // field's own initialiser during class initialisation.
        if(blocks == null) blocks = new ArrayList<ThematicDecorationBlock>();
        // The append goes to an unsynchronised ArrayList, so calls from more than one thread at
        // once need outside coordination.
        blocks.add(block);
    }

    /**
     * Returns the field itself, not a copy, so callers see later additions and can change the list
     * directly.
     */
    public static ArrayList<ThematicDecorationBlock> getBlocks(){
        return blocks;
    }
}

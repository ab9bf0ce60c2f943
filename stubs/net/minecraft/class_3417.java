// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sound events the code names, registered on load; ids not known here are named unmapped.<field>.
package net.minecraft;

/**
 * Only the sound events listed here exist, where Minecraft defines far more.
 */
public class class_3417 {
    /**
     * Each unmapped entry's registry id is minecraft:unmapped.field_ followed by its number, not
     * the game's sound id, so any lookup or output by id shows that name.
     */
    public static final class_3414 field_14545 = register("unmapped.field_14545");
    public static final class_3414 field_14550 = register("unmapped.field_14550");
    public static final class_3414 field_14559 = register("unmapped.field_14559");
    public static final class_3414 field_14562 = register("unmapped.field_14562");
    public static final class_3414 field_14567 = register("unmapped.field_14567");
    public static final class_3414 field_14588 = register("unmapped.field_14588");
    public static final class_3414 field_14600 = register("entity.arrow.shoot");
    public static final class_3414 field_14616 = register("item.shovel.flatten");
    public static final class_6880.class_6883<class_3414> field_14624 = registerReference("block.note_block.basedrum");
    public static final class_3414 field_14625 = register("unmapped.field_14625");
    public static final class_3414 field_14627 = register("unmapped.field_14627");
    public static final class_3414 field_14649 = register("unmapped.field_14649");
    public static final class_3414 field_14671 = register("unmapped.field_14671");
    public static final class_3414 field_14675 = register("item.axe.strip");
    public static final class_3414 field_14703 = register("unmapped.field_14703");
    public static final class_3414 field_14706 = register("entity.player.attack.sweep");
    public static final class_3414 field_14709 = register("unmapped.field_14709");
    public static final class_3414 field_14729 = register("unmapped.field_14729");
    public static final class_3414 field_14733 = register("unmapped.field_14733");
    public static final class_3414 field_14738 = register("unmapped.field_14738");
    public static final class_3414 field_14765 = register("unmapped.field_14765");
    public static final class_3414 field_14785 = register("unmapped.field_14785");
    public static final class_3414 field_14792 = register("unmapped.field_14792");
    public static final class_6880.class_6883<class_3414> field_14793 = registerReference("block.note_block.bell");
    public static final class_3414 field_14813 = register("unmapped.field_14813");
    public static final class_3414 field_14815 = register("entity.villager.yes");
    public static final class_3414 field_14819 = register("unmapped.field_14819");
    public static final class_3414 field_14833 = register("unmapped.field_14833");
    public static final class_3414 field_14840 = register("unmapped.field_14840");
    public static final class_3414 field_14858 = register("unmapped.field_14858");
    public static final class_3414 field_14862 = register("unmapped.field_14862");
    public static final class_3414 field_14865 = register("entity.lightning_bolt.thunder");
    public static final class_3414 field_14869 = register("unmapped.field_14869");
    public static final class_3414 field_14879 = register("unmapped.field_14879");
    public static final class_3414 field_14883 = register("unmapped.field_14883");
    public static final class_3414 field_14891 = register("unmapped.field_14891");
    public static final class_3414 field_14896 = register("unmapped.field_14896");
    public static final class_3414 field_14914 = register("unmapped.field_14914");
    public static final class_3414 field_14917 = register("unmapped.field_14917");
    public static final class_3414 field_14940 = register("unmapped.field_14940");
    public static final class_3414 field_14952 = register("unmapped.field_14952");
    public static final class_3414 field_14956 = register("unmapped.field_14956");
    public static final class_3414 field_14959 = register("unmapped.field_14959");
    public static final class_3414 field_14964 = register("unmapped.field_14964");
    public static final class_3414 field_14967 = register("unmapped.field_14967");
    public static final class_3414 field_14974 = register("unmapped.field_14974");
    public static final class_3414 field_14983 = register("unmapped.field_14983");
    public static final class_3414 field_14993 = register("unmapped.field_14993");
    public static final class_3414 field_14999 = register("unmapped.field_14999");
    public static final class_3414 field_15001 = register("unmapped.field_15001");
    public static final class_3414 field_15006 = register("unmapped.field_15006");
    public static final class_3414 field_15016 = register("unmapped.field_15016");
    public static final class_3414 field_15026 = register("unmapped.field_15026");
    public static final class_3414 field_15045 = register("unmapped.field_15045");
    public static final class_3414 field_15081 = register("unmapped.field_15081");
    public static final class_3414 field_15100 = register("unmapped.field_15100");
    public static final class_6880.class_6883<class_3414> field_15114 = registerReference("block.note_block.harp");
    public static final class_3414 field_15145 = register("item.flintandsteel.use");
    public static final class_3414 field_15149 = register("unmapped.field_15149");
    public static final class_3414 field_15150 = register("item.shield.block");
    public static final class_3414 field_15151 = register("unmapped.field_15151");
    public static final class_3414 field_15152 = register("entity.generic.explode");
    public static final class_3414 field_15175 = register("entity.villager.ambient");
    public static final class_3414 field_15193 = register("unmapped.field_15193");
    public static final class_3414 field_15195 = register("unmapped.field_15195");
    public static final class_3414 field_15213 = register("unmapped.field_15213");
    public static final class_3414 field_15222 = register("unmapped.field_15222");
    public static final class_3414 field_15239 = register("unmapped.field_15239");
    public static final class_3414 field_16865 = register("unmapped.field_16865");
    public static final class_6880.class_6883<class_3414> field_17266 = registerReference("event.raid.horn");
    public static final class_3414 field_19199 = register("unmapped.field_19199");
    public static final class_3414 field_19344 = register("unmapped.field_19344");
    public static final class_3414 field_21076 = register("unmapped.field_21076");
    public static final class_3414 field_21077 = register("unmapped.field_21077");
    public static final class_3414 field_23116 = register("unmapped.field_23116");
    public static final class_3414 field_28391 = register("unmapped.field_28391");
    public static final class_3414 field_29541 = register("item.axe.scrape");
    public static final class_3414 field_29542 = register("item.axe.wax_off");
    public static final class_3414 field_43156 = register("item.brush.brushing.sand");
    public static final class_3414 field_43158 = register("item.brush.brushing.sand.complete");

    private static class_3414 register(String id) {
        class_2960 identifier = new class_2960("minecraft", id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 identifier = new class_2960("minecraft", id);
        return class_2378.method_47985(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}

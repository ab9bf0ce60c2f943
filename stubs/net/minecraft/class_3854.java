// Stand-in for Minecraft's VillagerType (class_3854): the biome look of a villager.
package net.minecraft;

public final class class_3854 {
    public static final class_3854 field_17071 = new class_3854("desert");
    public static final class_3854 field_17072 = new class_3854("jungle");
    public static final class_3854 field_17073 = new class_3854("plains");
    public static final class_3854 field_17074 = new class_3854("savanna");
    public static final class_3854 field_17075 = new class_3854("snow");
    public static final class_3854 field_17076 = new class_3854("swamp");
    public static final class_3854 field_17077 = new class_3854("taiga");

    private final String name;

    public class_3854(String name) {
        this.name = name;
    }

    public String method_16926() {
        return this.name;
    }
}

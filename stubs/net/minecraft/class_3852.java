// Stand-in for Minecraft's VillagerProfession (class_3852): a villager's job.
package net.minecraft;

public final class class_3852 {
    public static final class_3852 field_17051 = new class_3852("none");
    public static final class_3852 field_17062 = new class_3852("nitwit");

    private final String id;

    public class_3852(String id) {
        this.id = id;
    }

    public String comp_818() {
        return this.id;
    }
}

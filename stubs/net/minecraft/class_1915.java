// Stand-in for Minecraft's Merchant (class_1915): something a player can trade with.
package net.minecraft;

import java.util.OptionalInt;
import org.jetbrains.annotations.Nullable;

public interface class_1915 {
    void method_8259(@Nullable class_1657 customer);

    @Nullable
    class_1657 method_8257();

    class_1916 method_8264();

    void method_8261(class_1916 offers);

    void method_8262(class_1914 offer);

    void method_8258(class_1799 stack);

    int method_19269();

    void method_19271(int experience);

    boolean method_19270();

    class_3414 method_18010();

    default boolean method_20708() {
        return false;
    }

    default void method_17449(class_1657 player, class_2561 name, int levelProgress) {
        OptionalInt syncId = player.method_17355(new class_747((id, playerInventory, user) -> new class_1728(id, playerInventory, this), name));
        if (syncId.isPresent()) {
            class_1916 offers = this.method_8264();
            if (!offers.isEmpty()) {
                player.method_17354(syncId.getAsInt(), offers, levelProgress, this.method_19269(), this.method_19270(), this.method_20708());
            }
        }
    }

    boolean method_38069();
}

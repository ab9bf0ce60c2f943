// Stand-in for Minecraft's TradeOfferList (class_1916): a merchant's trade offers, saved to NBT.
package net.minecraft;

import java.util.ArrayList;
import org.jetbrains.annotations.Nullable;

public class class_1916 extends ArrayList<class_1914> {
    public class_1916() {
    }

    public class_1916(class_2487 nbt) {
        class_2499 list = nbt.method_10554("Recipes", 10);
        for (int i = 0; i < list.size(); i++) {
            this.add(new class_1914(list.method_10602(i)));
        }
    }

    @Nullable
    public class_1914 method_8267(class_1799 first, class_1799 second, int index) {
        if (index > 0 && index < this.size()) {
            class_1914 offer = this.get(index);
            return offer.method_16952(first, second) ? offer : null;
        }
        for (class_1914 offer : this) {
            if (offer.method_16952(first, second)) {
                return offer;
            }
        }
        return null;
    }

    public class_2487 method_8268() {
        class_2487 nbt = new class_2487();
        class_2499 list = new class_2499();
        for (class_1914 offer : this) {
            list.add(offer.method_8251());
        }
        nbt.method_10566("Recipes", list);
        return nbt;
    }
}

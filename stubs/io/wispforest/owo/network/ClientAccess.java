// Stand-in for owo-lib's ClientAccess: the client and its player, given to clientbound handlers.
package io.wispforest.owo.network;

import net.minecraft.class_310;
import net.minecraft.class_746;

public record ClientAccess(class_310 runtime) {
    public class_746 player() {
        return runtime.field_1724;
    }
}

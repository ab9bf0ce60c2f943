/*
 * Exposes the private texture field of the class_344 button widget to client code through a Mixin
 * accessor interface.
 */
package bond.thematic.api.mixin.core.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_344;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_344.class)
public interface TexturedButtonWidgetAccessor {
    @Accessor("texture")
    class_2960 getTexture();
}

/*
 * Hands the phosphor post-processing shader to Satin's ShaderEffectManager once, when the class
 * loads, and exposes the managed effect statically.
 */
package bond.thematic.mod;

import ladysnake.satin.api.managed.ManagedShaderEffect;
import ladysnake.satin.api.managed.ShaderEffectManager;

import net.minecraft.class_2960;

public class Shaders {

    public static final ManagedShaderEffect blurShader = ShaderEffectManager.getInstance().manage(class_2960.method_12829("shaders/post/phosphor.json"));

}

/*
 * Draws the ability list for the player's worn armor as text lines on screen, or the vehicle's
 * abilities when the player rides an AbstractVehicleEntity, and supplies helpers that turn a key
 * binding into styled text and draw a full-screen texture overlay. displayAbilities builds each
 * line from a state prefix (bound key, "?", or a glyph), a separator, the ability's display text,
 * and either a suffix or a rounded cooldown, then moves down 10 units. It relies on
 * displayKeybinding and isTextContentNullOrEmpty for key text and emptiness checks. renderOverlay
 * switches depth state off around one draw and turns it back on afterward.
 */
package bond.thematic.api.util;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.registries.keybind.ThematicKeybind;
import bond.thematic.api.registries.keybind.ThematicKeybinds;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Unique;

public final class ThematicHelperClient
{
    /**
     * Lines start at (x, offset) and stack downward; offset is a local copy, so the caller never
     * sees how far it advanced. With showInvis true, invisible, unbound and passive abilities are
     * drawn too. Nothing is drawn unless worn armor has at least one ability, even when the player
     * rides a vehicle with abilities of its own.
     */
    @Unique
    public static void displayAbilities(class_327 renderer, class_332 context, class_1657 playerEntity, int offset, int x, boolean showInvis)
    {
        // This push is paired with the pop in the finally block, so the early returns for missing
        // armor or an empty list still leave the stack balanced.
        context.push();
        
        try
        {
            class_1297 vehicle = playerEntity.method_5854();
            ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
            
            if (armor == null) return;
            
            // Copying into a new ArrayList lets the shuffle below reorder this list without
            // touching the one getAbilities returns.
            List<ThematicAbility> abilities = new ArrayList<>(armor.getAbilities());
            if (abilities.isEmpty()) return;
            
            List<AbstractVehicleAbility> vehicleAbilities = new ArrayList<>();
            if (vehicle instanceof AbstractVehicleEntity thematicVehicle)
            {
                vehicleAbilities = thematicVehicle.getAbilities();
            }
            
            // The shuffle condition reads effects from field_1724 of the method_1551 instance, not
            // from playerEntity, and re-randomizes the order on every call while either effect
            // lasts.
            if (class_310.method_1551().field_1724 != null &&
                    (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.CONFUSION) ||
                            class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.INVADED)))
            {
                Collections.shuffle(abilities);
                Collections.shuffle(vehicleAbilities);
            }
            
            // While riding an AbstractVehicleEntity, only the vehicle's abilities and the two zoom
            // lines are listed; armor abilities are left out.
            if (vehicle instanceof AbstractVehicleEntity thematicVehicle)
            {
                for (AbstractVehicleAbility ability : vehicleAbilities)
                {
                    // Null abilities are always skipped. The three other tests apply only when
                    // showInvis is false, and short-circuiting means equalsIgnoreCase never runs
                    // on a null keybind id; with showInvis true, a null id passes through.
                    if (ability == null || (!showInvis && !ability.isVisible()) || (!showInvis && ability.getKeybind() == null) ||
                            (!showInvis && ability.getKeybind().equalsIgnoreCase("key.thematic.passive")))
                    {
                        continue;
                    }
                    
                    class_5250 text = class_2561.method_43473();
                    class_2561 suffix = null;
                    
                    ThematicKeybind keybind = ability.getKeyBinding();
                    
                    // The first matching state sets the prefix: held down, blocked, active,
                    // cooling down, then idle. Held, cooling and idle states use field_1054
                    // formatting with a "?" fallback, while the active state uses field_1061 and
                    // leaves the prefix empty when no key binding exists.
                    if (AbstractVehicleAbility.isHeldDown(playerEntity, ability.getId()))
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1054);
                        }
                        else
                        {
                            text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1054);
                        }
                    }
                    else if (ability.isBlocked(playerEntity))
                    {
                        // A blocked ability shows this glyph in field_1061 formatting instead of
                        // its key, even when a key is bound.
                        text = class_2561.method_30163("\uD83D\uDD12").method_27661()
                                .method_27692(class_124.field_1061);
                    }
                    else if (AbstractVehicleAbility.isActive(thematicVehicle, ability.getId()))
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1061);
                        }
                    }
                    else if (ability.getCooldown(thematicVehicle) > 0)
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1054);
                        }
                        else
                        {
                            text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1054);
                        }
                        // Only the cooling-down state fetches the suffix here; the other states
                        // pick it up at the check further down.
                        suffix = ability.suffix(playerEntity);
                    }
                    else
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1054);
                        }
                        else
                        {
                            text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1054);
                        }
                    }
                    
                    text.method_10852(class_2561.method_30163(" - ").method_27661().method_27692(class_124.field_1080));
                    
                    // In this branch the display text is built from the vehicle, not the player,
                    // while the blocked flag still comes from the player.
                    class_2561 displayText = ability.display(thematicVehicle, ability.isBlocked(playerEntity));
                    
                    if (displayText != null && !isTextContentNullOrEmpty(displayText))
                    {
                        text.method_10852(displayText);
                    }
                    else
                    {
                        class_2561 fallbackText = class_2561.method_30163("Unknown Ability").method_27661().method_27692(class_124.field_1061);
                        text.method_10852(fallbackText);
                    }
                    
                    // Any state that has no suffix yet asks the ability again, so suffix may be
                    // called several times for one line.
                    if (suffix == null && ability.suffix(playerEntity) != null)
                    {
                        suffix = ability.suffix(playerEntity);
                    }
                    
                    if (suffix != null && !isTextContentNullOrEmpty(suffix))
                    {
                        text.method_10852(suffix);
                    }
                    else
                    {
                        // The cooldown is shown only when there is no non-empty suffix; it is
                        // divided by 20 and rounded, so 30 gives 1.5 and shows " (2)", while 9
                        // gives 0.45, rounds to 0 and adds nothing.
                        int cooldown = Math.round((float) ability.getCooldown(thematicVehicle) / 20.0F);
                        if (cooldown > 0)
                        {
                            text.method_10852(class_2561.method_30163(" (" + cooldown + ")"));
                        }
                    }
                    
                    // Each line goes at the fixed x and the current offset, and the following line
                    // starts 10 units lower.
                    context.method_27535(renderer, text, x, offset, 0xFF0000);
                    offset += 10;
                }
                
                // The vehicle is read again here; when it is an AbstractVehicleEntity, up to two
                // lines are added below the abilities, one for each of the raise and lower speed
                // bindings.
                if (playerEntity.method_5854() instanceof AbstractVehicleEntity)
                {
                    class_2561 text = null;
                    
                    class_2561 keyText = KeyBindingHelper.getBoundKeyOf(ThematicKeybinds.getRaiseSpeed().getKeyBinding()).method_27445();
                    // Unlike displayKeybinding, this only checks for null, so an empty key text
                    // still produces a line that begins with just the label.
                    if (keyText != null)
                    {
                        text = keyText.method_27661().method_27692(class_124.field_1054);
                        
                        class_2561 name = class_2561.method_30163(" - Zoom In").method_27661().method_27692(class_124.field_1068);
                        
                        context.method_27535(renderer, text.method_27661().method_10852(name), x, offset, 0xFF0000);
                        offset += 10;
                    }
                    
                    keyText = KeyBindingHelper.getBoundKeyOf(ThematicKeybinds.getLowerSpeed().getKeyBinding()).method_27445();
                    if (keyText != null)
                    {
                        text = keyText.method_27661().method_27692(class_124.field_1054);
                        
                        class_2561 name = class_2561.method_30163(" - Zoom Out").method_27661().method_27692(class_124.field_1068);
                        
                        context.method_27535(renderer, text.method_27661().method_10852(name), x, offset, 0xFF0000);
                        offset += 10;
                    }
                }
                
            }
            else
            {
                // This mirrors the vehicle loop, but the state checks go through AbilityUtils with
                // the player, and a cooling-down ability shows its own prefix instead of a key.
                for (ThematicAbility ability : abilities)
                {
                    if (ability == null || (!showInvis && !ability.isVisible()) || (!showInvis && ability.getKeybind() == null) ||
                            (!showInvis && ability.getKeybind().equalsIgnoreCase("key.thematic.passive")))
                    {
                        continue;
                    }
                    
                    class_5250 text = class_2561.method_43473();
                    class_2561 suffix = null;
                    
                    ThematicKeybind keybind = ability.getKeyBinding();
                    
                    if (AbilityUtils.isHeldDown(playerEntity, ability.getId()))
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1054);
                        }
                        else
                        {
                            text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1054);
                        }
                    }
                    else if (ability.isBlocked(playerEntity))
                    {
                        text = class_2561.method_30163("\uD83D\uDD12").method_27661()
                                .method_27692(class_124.field_1061);
                    }
                    else if (AbilityUtils.isActive(playerEntity, ability.getId()))
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1061);
                        }
                    }
                    else if (ability.getCooldown(playerEntity) > 0)
                    {
                        // If the prefix's string is empty or contains the glyph used for blocked
                        // abilities, it is replaced with another glyph in field_1061 formatting,
                        // so a cooling ability never looks blocked.
                        class_2561 prefix = ability.prefix(playerEntity);
                        
                        if (prefix.getString().contains("\uD83D\uDD12") || isTextContentNullOrEmpty(prefix))
                        {
                            prefix = class_2561.method_30163("\u23F3").method_27661()
                                    .method_27692(class_124.field_1061);
                        }
                        
                        // The prefix is appended to the empty text from method_43473 rather than
                        // replacing it, so the separator and display text are appended to the same
                        // object afterward.
                        text.method_10852(prefix);
                        
                        suffix = ability.suffix(playerEntity);
                    }
                    else
                    {
                        if (keybind != null && keybind.getKeyBinding() != null)
                        {
                            text = displayKeybinding(keybind.getKeyBinding(), class_124.field_1054);
                        }
                        else
                        {
                            text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1054);
                        }
                    }
                    
                    text.method_10852(class_2561.method_30163(" - ").method_27661().method_27692(class_124.field_1080));
                    
                    class_2561 displayText = ability.display(playerEntity, ability.isBlocked(playerEntity));
                    
                    if (displayText != null && !isTextContentNullOrEmpty(displayText))
                    {
                        text.method_10852(displayText);
                    }
                    else
                    {
                        class_2561 fallbackText = class_2561.method_30163("Unknown Ability").method_27661().method_27692(class_124.field_1061);
                        text.method_10852(fallbackText);
                    }
                    
                    if (suffix == null && ability.suffix(playerEntity) != null)
                    {
                        suffix = ability.suffix(playerEntity);
                    }
                    
                    if (suffix != null && !isTextContentNullOrEmpty(suffix))
                    {
                        text.method_10852(suffix);
                    }
                    else
                    {
                        int cooldown = Math.round((float) ability.getCooldown(playerEntity) / 20.0F);
                        if (cooldown > 0)
                        {
                            text.method_10852(class_2561.method_30163(" (" + cooldown + ")"));
                        }
                    }
                    
                    context.method_27535(renderer, text, x, offset, 0xFF0000);
                    offset += 10;
                }
            }
        }
        finally
        {
            context.pop();
        }
        
    }
    
    @Unique
    public static class_5250 displayKeybinding(class_304 keybind, class_124 color)
    {
        class_5250 text;
        
        if (keybind != null)
        {
            class_2561 keyText = KeyBindingHelper.getBoundKeyOf(keybind).method_27445();
            if (keyText != null && !isTextContentNullOrEmpty(keyText))
            {
                text = keyText.method_27661().method_27692(color);
            }
            else
            {
                text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1064);
            }
        }
        else
        {
            text = class_2561.method_30163("?").method_27661().method_27692(class_124.field_1064);
        }
        
        return text;
    }
    
    @Unique
    public static class_5250 displayKeybinding(class_304 keybind)
    {
        return displayKeybinding(keybind, class_124.field_1054);
    }
    
    /**
     * A text counts as empty when it is null or its getString result is null or empty, so text
     * that carries only styling also counts as empty.
     */
    private static boolean isTextContentNullOrEmpty(class_2561 text)
    {
        if (text == null)
        {
            return true;
        }
        
        String stringContent = text.getString();
        return stringContent == null || stringContent.isEmpty();
    }
    
    /**
     * Draws texture stretched over the whole scaledWidth by scaledHeight area, with alpha passed
     * to method_51422 beforehand and reset to 1 afterward.
     */
    public static void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight, float alpha)
    {
        RenderSystem.enableBlend();
        // Depth testing and depth writes are off for this one draw, so the overlay is not hidden
        // by earlier geometry and leaves the depth buffer unchanged; both are turned back on after
        // the draw.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        context.method_51422(1.0F, 1.0F, 1.0F, alpha);
        context.method_25291(texture, 0, 0, -90, 0.0F, 0.0F, scaledWidth, scaledHeight, scaledWidth, scaledHeight);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        // Reset the shader color so later rendering is not tinted by the overlay alpha
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        // Only the blend function is reset here; blending stays enabled for whatever draws next.
        RenderSystem.defaultBlendFunc();
    }
    
}

/*
 * When a wearer is damaged on the server by an entity whose armor, in the slot that is checked,
 * lists this ability, a summary of the victim's visible non-passive abilities and health is
 * written into the attacker's stack under "mindRead". On the client, the HUD callback reads that
 * compound back from the wearer's own armor stack and draws its strings. The item stack's compound
 * is the only link between the two registrations. Ticking is passed to the base class, and
 * shouldTick allows it only while on cooldown or active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class MindReadAbility extends ThematicAbility implements ITickableAbility {
    public MindReadAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public void serverEvents() {
        // The callback gets the victim's armor and stack, and the attacker comes from the damage
        // source's entity.
        PlayerDamageCallback.EVENT.register((armor, armorStack, playerEntity, source, amount) -> {
            // All work runs only when this world check is false, so the summary is written on one
            // side only.
            if (!playerEntity.method_37908().method_8608()) {
                class_2487 mindRead = new class_2487();
                final class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_1309 attacker) {
                    final class_1792 attackerItem = attacker.method_6118(class_1304.field_6174).method_7909();
                    // The check is on the attacker's armor, not the victim's, so the victim needs
                    // no link to this ability to be read.
                    if (attackerItem instanceof ThematicArmor attackerArmor && attackerArmor.getAbilities().contains(this)) {
                        final class_1799 armorItem = playerEntity.method_6118(class_1304.field_6174);
                        final List<ThematicAbility> abilities = new ArrayList<>(armor.getAbilities());
                        final class_2499 abilitiesTruncated = new class_2499();
                        for (ThematicAbility ability : abilities) {
                            // A null entry ends the loop, so any abilities listed after it are
                            // left out of the summary.
                            if (ability == null) break;
                            if (ability.getType().equals(IAbilityLike.AbilityType.PASSIVE)) continue;
                            if (!ability.isVisible()) continue;
                            String abilityString;
                            // Toggle entries get a state suffix from a boolean key built as label
                            // plus "IsActive". For example, label "shield" with that key set gives
                            // "shield.active". The victim's stack must carry a compound, or
                            // requireNonNull throws.
                            if (ability.getType().equals(IAbilityLike.AbilityType.TOGGLE)) {
                                final boolean isActive;
                                if (ability.options().name() != null && !Objects.requireNonNull(ability.options().name()).isEmpty()) {
                                    isActive = Objects.requireNonNull(armorItem.method_7969()).method_10577(ability.options().name() + "IsActive");
                                    abilityString = ability.options().name() + "." + (isActive ? "active" : "inactive");
                                } else {
                                    isActive = Objects.requireNonNull(armorItem.method_7969()).method_10577(ability.getId() + "IsActive");
                                    abilityString = ability.getId() + "." + (isActive ? "active" : "inactive");
                                }
                            } else {
                                // Other types use the options name when it is non-empty, and
                                // otherwise the id.
                                if (ability.options().name() != null && !Objects.requireNonNull(ability.options().name()).isEmpty()) {
                                    abilityString = ability.options().name();
                                } else {
                                    abilityString = ability.getId();
                                }
                            }
                            // The label is treated as a translation key and resolved to text
                            // before it is stored.
                            abilityString = class_2561.method_43471(abilityString).getString();
                            if(ability.getCooldown(playerEntity) > 0) {
                                // The cooldown is divided by 20 with integer division, so 45
                                // appends " (2)" and 19 appends " (0)".
                                abilityString += " (" + ability.getCooldown(playerEntity) / 20 + ")";
                            }
                            abilitiesTruncated.add(class_2519.method_23256(abilityString));
                        }
                        mindRead.method_10566("abilities", abilitiesTruncated);
                        mindRead.method_10548("health", playerEntity.method_6032());
                        // The summary is written into the attacker's stack, overwriting any
                        // earlier "mindRead" entry.
                        attacker.method_6118(class_1304.field_6174).method_7948().method_10566("mindRead", mindRead);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void localEvents() {
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, client, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            // Only wearers whose armor includes this ability draw anything.
            if (armor.getAbilities().contains(this)) {
                int offset = 0;
                final class_2487 armorCompound = armorStack.method_7948();
                // Reads the compound that the server handler stored on this stack.
                final class_2487 mindRead = armorCompound.method_10562("mindRead");
                context.method_25303(textRenderer, "Ultimates", (int) (scaledWidth * 0.9), offset, 16777215);
                // Each entry is drawn at 90% of the scaled width, at offset plus 25 below the
                // heading.
                for (class_2520 string : mindRead.method_10554("abilities", 8)) {
                    context.method_25303(textRenderer, string.method_10714(), (int) (scaledWidth * 0.9), offset + 25, 16777215);
                }
            }
        });
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while any cooldown remains or while this ability is flagged active for
        // the player.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}

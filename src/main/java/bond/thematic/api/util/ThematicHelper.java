/*
 * Static helpers that read the ThematicArmor a living entity wears and turn it into game effects:
 * attribute modifiers and scales, stat values, tooltip lines, griefing checks, ability lookups and
 * hooks for PointBlank guns. Most lookups go through getArmorStack, which yields either a
 * ThematicArmor stack or class_1799.field_8037. The stat getters then feed each stat through
 * StatUtils.modifiedStat and Stat.getModifier. applyStatModifiers writes per-stat modifiers keyed
 * by each stat's UUID and broadcasts S2CUpdateStats to nearby players only when something changed.
 * The gun hooks keep their state in the stack's NBT flags "initialized", "hasBeenUsed", "color"
 * and "dontRemove".
 */
package bond.thematic.api.util;

import bond.thematic.api.ability.ITwoHandedAnimation;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CUpdateStats;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.armors.trail.codec.LightningTrail;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.player.SpeedForceDimensionManager;
import bond.thematic.api.registries.effect.StunEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.BatswarmAbility;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.item.weapons.LanternRing;
import bond.thematic.mod.item.weapons.StunItem;

import com.vicmatskiv.pointblank.item.FireMode;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.util.MiscUtil;

import io.github.flemmli97.flan.api.ClaimHandler;
import io.github.flemmli97.flan.api.permission.BuiltinPermission;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_270;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3861;
import net.minecraft.class_3922;
import net.minecraft.class_3956;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4051;
import net.minecraft.class_4770;
import net.minecraft.class_5131;
import net.minecraft.class_5250;
import net.minecraft.class_5544;
import net.minecraft.class_5545;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import virtuoel.pehkui.api.ScaleRegistries;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Holds no fields, so every result depends only on the arguments, the registries, Thematic.config
 * and entity components.
 */
@SuppressWarnings("UnstableApiUsage")
public final class ThematicHelper {


    /**
     * Maps each CorpsType to a packed 0xRRGGBB color, and a null corps gets the same value as
     * GREEN. The switch expression has no default, so adding a CorpsType constant without a case
     * here stops compilation.
     */
    public static int getCorpsColor(CorpsType corpsType) {
        if (corpsType == null) return 0xCC33;
        return switch (corpsType) {
            case GREEN -> 0xCC33;//52275
            case RED -> 0xDD0000;
            case YELLOW -> 0xFFDD00;
            case BLUE -> 0x66FF;//26367
            case INDIGO -> 0x6600CC;//6684876
            case VIOLET -> 0xFF66FF;//16738047
            case ORANGE -> 0xFF6600;//16737792
            case BLACK -> 0x222222;//2236962
            case WHITE -> 0xFFFFFF;//16777215
        };
    }


    /**
     * True when method_6128 holds for the entity, or when the item in slot field_6174 is
     * ThematicArmor with at least one ITwoHandedAnimation ability whose kindaActive check passes;
     * any other item yields false.
     */
    public static boolean showOtherArm(class_1309 livingEntity) {
        class_1799 armorStack = livingEntity.method_6118(class_1304.field_6174);
        if (livingEntity.method_6128()) {
            return true;
        }
        if (armorStack.method_7909() instanceof ThematicArmor thematicArmor) {
            for (ThematicAbility ability : thematicArmor.getAbilities()) {
                if (ability instanceof ITwoHandedAnimation) {
                    if (ability.kindaActive(livingEntity)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gathers players inside the entity's box grown by range on every axis who either wear armor
     * of the same non-null collection type as the caller, or whose team matches the caller's team
     * under method_1206. Results go into a HashSet, so a player meeting both rules appears once.
     */
    public static Set<class_1657> teamMembers(class_1309 livingEntity, float range) {
        // Create a bounding box around the player with the given range
        class_238 chunk = livingEntity.method_5829().method_1009(range, range, range);
        Set<class_1657> playerEntities = new HashSet<>();
        ThematicArmor armor = getArmor(livingEntity);
        Set<class_1657> chunkPlayers = ConcurrentHashMap.newKeySet();
        List<? extends class_1657> worldPlayers = livingEntity.method_37908().method_18456();
        // The world player list is only null-checked; the candidates themselves come from the
        // method_18464 query over the grown box.
        if (worldPlayers != null) {
            List<class_1657> playersInRange = livingEntity.method_37908()
                    .method_18464(class_4051.field_18092, livingEntity, chunk);
            if (playersInRange != null) {
                chunkPlayers.addAll(playersInRange);
            }
        }

        for (class_1657 target : chunkPlayers) {
            if (target == null) continue;
            class_1309 unused = null;
            ThematicArmor eArmor = ThematicHelper.getArmor(target);
            // Collection-type matching needs ThematicArmor on both sides, so a caller without it
            // can match players only through teams.
            if (eArmor != null && armor != null) {
                if (eArmor.getCollectionType() != null && eArmor.getCollectionType().equals(armor.getCollectionType())) {
                    playerEntities.add(target);
                }
            }
            if (target.method_5781() != null) {
                if (target.method_5781().method_1206(livingEntity.method_5781())) {
                    playerEntities.add(target);
                }
            }
        }
        return playerEntities;
    }

    /**
     * Syncs a player's attribute modifiers and scale data with the worn ThematicArmor, and
     * non-players are ignored. An empty slot, or an item that is not ThematicArmor, resets every
     * registered scale type to its default base scale. Otherwise scales and stat modifiers are
     * applied, and a changed server player triggers one broadcast.
     */
    public static void applyStatModifiers(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 playerEntity) {
            // Cache the attribute container and stack once
            class_5131 attributeContainer = playerEntity.method_6127();
            class_1799 chestStack = playerEntity.method_6118(class_1304.field_6174);
            
            if (chestStack == null || chestStack.method_7960()) {
                runScaleTypeDefault(playerEntity);
                return;
            }
            
            if (chestStack.method_7909() instanceof ThematicArmor thematicArmor) {
                // Batch process scale types
                boolean attributesChanged = false;
                
                // Every attribute that has a scale type sets that scale's target to its effect
                // value. Any one of them marks the attributes as changed and so triggers the
                // broadcast, even if the target already had that value.
                for (AttributeCodec attribute : thematicArmor.getAttributes()) {
                    if (attribute != null && attribute.getScaleType() != null) {
                        attribute.getScaleType().getScaleData(playerEntity).setTargetScale(attribute.getEffect());
                        attributesChanged = true;
                    }
                }
                
                // Process stats more efficiently
                for (Map.Entry<Stat, Integer> entrySet : thematicArmor.stats().entrySet()) {
                    Stat statKey = entrySet.getKey();
                    if (statKey == null) continue; // Skip if stat is null

                    class_1320 attribute = statKey.value().getEntityAttribute();
                    // Stats whose attribute the player's container lacks give a null instance and
                    // are skipped without logging.
                    class_1324 instance = attributeContainer.method_26842(attribute);

                    if (instance != null) {
                        double baseValue = instance.method_6201();
                        double modifierValue = statKey.getModifier(StatUtils.modifiedStat(statKey, chestStack, playerEntity));
                        
                        // Speed is scaled by the player's SPEED component as a percentage and then
                        // by a fixed 0.2: a raw 0.5 with component 150 becomes 0.5 × 1.5 × 0.2 =
                        // 0.15. The instanceof test always passes here because playerEntity is
                        // already a class_1657.
                        if (statKey.equals(Stats.SPEED) && playerEntity instanceof class_1657) {
                            int multiplier = EntityComponents.SPEED.get(playerEntity).getModifier();
                            modifierValue *= (double) multiplier / 100;
                            modifierValue *= 0.2f;
                        }
                        
                        try {
                            double actualModifierValue;
                            // The modifier is chosen so that base and modifier together reach the
                            // stat's target. For operation field_6331 with a positive base the
                            // value is a ratio minus one: base 0.1 and target 0.15 give 0.5. A
                            // base of zero or less instead subtracts 0.1 from the target, which
                            // avoids dividing by zero.
                            if (statKey.value().getOperation() == class_1322.class_1323.field_6331) {
                                if (baseValue > 0) {
                                    actualModifierValue = (modifierValue / baseValue) - 1.0;
                                } else {
                                    actualModifierValue = modifierValue - 0.1;
                                }
                            } else {
                                // Other operations use the plain difference: base 20 and target 26
                                // give a modifier of 6.
                                actualModifierValue = modifierValue - baseValue;
                            }

                            class_1322 modifier = new class_1322(
                                statKey.getUUID(),
                                statKey.getName(),
                                actualModifierValue,
                                statKey.value().getOperation()
                            );

                            // Each stat uses one fixed UUID, so at most one modifier per stat sits
                            // on the instance. When the existing one matches the new modifier on
                            // both compared properties, the stat is skipped and not counted as a
                            // change, so repeat calls neither re-add modifiers nor re-send
                            // packets.
                            class_1322 original = instance.method_6199(statKey.getUUID());
                            if (original != null &&
                                    Objects.equals(original.method_6185(), modifier.method_6185()) &&
                                    Objects.equals(original.method_6186(), modifier.method_6186())) {
                                continue;
                            }

                            // The old modifier is removed first so that the new one can be added
                            // under the same UUID.
                            if (original != null) {
                                instance.method_6202(original);
                            }
                            instance.method_26837(modifier);
                            attributesChanged = true;
                        } catch (IllegalArgumentException | NullPointerException | ArrayIndexOutOfBoundsException |
                                 NegativeArraySizeException exception) {
                            // A failure on one stat is only logged at debug level. The loop
                            // carries on with the remaining stats, and modifiers already applied
                            // stay in place.
                            Thematic.LOGGER.debug("Error syncing player stats for {}: {}", statKey.getName(), exception.getMessage());
                            Thematic.LOGGER.debug("Stacktrace: {}", Arrays.toString(exception.getStackTrace()));
                        }
                    }
                }
                
                // Send a single packet to all nearby players when stats change
                if (attributesChanged && playerEntity instanceof class_3222 serverPlayer) {
                    // Only a class_3222 broadcasts, and only after a change; other player types
                    // never send.
                    broadcastAttributeChangesToNearbyPlayers(serverPlayer);
                }
                return;
            }
            // A chest item that is not ThematicArmor gets the same reset as an empty slot.
            runScaleTypeDefault(playerEntity);
            return;
        }
    }
    
    /**
     * Sends each other server player that passes the distance filter an S2CUpdateStats holding
     * this player's method_5628 value and method_5667 string. The identity test in the predicate
     * excludes the sender, and with nobody in range nothing is sent.
     */
    private static void broadcastAttributeChangesToNearbyPlayers(class_3222 serverPlayer) {
        // Nothing to send on the client side
        if (serverPlayer.method_37908().method_8608()) return;
        
        // Send packet only to other players that are nearby
        List<class_3222> nearbyPlayers = serverPlayer.method_51469()
            .method_18766(player -> player != serverPlayer && 
                       player.method_5858(serverPlayer) <= 1024); // 32 block radius
            
        for (class_3222 nearbyPlayer : nearbyPlayers) {
            ThematicNetwork.THEMATIC_NETWORK.serverHandle(nearbyPlayer)
                .send(new S2CUpdateStats(serverPlayer.method_5628(), serverPlayer.method_5667().toString()));
        }
    }

    /**
     * Sets every scale type in ScaleRegistries.SCALE_TYPES back to its default base scale, which
     * undoes the targets applyStatModifiers sets.
     */
    private static void runScaleTypeDefault(class_1309 livingEntity) {
        ScaleRegistries.SCALE_TYPES.forEach((scaleType, sc) -> sc.getScaleData(livingEntity).setTargetScale(sc.getDefaultBaseScale()));
    }

    /**
     * Scans the active status effect instances and returns true on the first whose effect is a
     * StunEffect, subclasses included. No effects gives false.
     */
    public static boolean isStunned(class_1309 living) {
        for (class_1293 instance : living.method_6026()) {
            if (instance.method_5579() instanceof StunEffect) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unpacks a 0xRRGGBB int into {red, green, blue}, each masked to 0..255: 0xFF6600 gives {255,
     * 102, 0}. The masks drop bits above the low 24, including a sign bit.
     */
    public static int[] decimalToRGB(int decimalColor) {
        // Extract the red component by shifting bits
        int red = (decimalColor >> 16) & 0xFF;
        // Extract the green component by shifting bits
        int green = (decimalColor >> 8) & 0xFF;
        // Extract the blue component by shifting bits
        int blue = decimalColor & 0xFF;
        // Return an array containing the RGB values
        return new int[]{red, green, blue};
    }

    /**
     * Appends an "Abilities:" header and one line per non-null visible ability. Each line holds "-
     * ", the translated name and the armor's level string for that ability, styled with
     * field_1078. The header appears even when no ability is visible.
     */
    public static void abilityDisplay(ThematicArmor tArmor, class_1799 itemStack, List<class_2561> list) {
        list.add(class_2561.method_30163(class_124.field_1080 + "Abilities: "));
        for (ThematicAbility ability : tArmor.getAbilities()) {
            if (ability != null && ability.isVisible()) {
                // A non-empty options name serves as the translation key, and a null or empty name
                // falls back to the ability id.
                String abilityID = ability.options().name() != null && !ability.options().name().isEmpty() ? ability.options().name() : ability.getId();


                class_5250 abilityString = class_2561.method_30163("- ").method_27661();
                abilityString.method_10852(class_2561.method_43471(abilityID));
                abilityString.method_27693(" " + tArmor.getLevelString(ability));

                list.add(abilityString.method_27692(class_124.field_1078));
            }
        }
    }

    /**
     * Appends a blank line, a "Stats:" header and one line for each entry whose key and value are
     * both non-null. When StatUtils.modifiedStat differs from the base value, the line adds an
     * arrow and the modified value, styled field_1061 when lower and field_1060 when higher: base
     * 5 modified to 7 renders "5 » 7" with field_1060.
     */
    public static void statDisplay(class_1657 player, ThematicArmor tArmor, class_1799 itemStack, List<class_2561> list) {
        list.add(class_2561.method_30163(" "));
        list.add(class_2561.method_30163(class_124.field_1080 + "Stats: "));
        for (Map.Entry<Stat, Integer> entry : tArmor.getStats().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                Stat stat = entry.getKey();
                int value = entry.getValue();
                int modifiedValue = StatUtils.modifiedStat(stat, itemStack, player);

                class_5250 statText = class_2561.method_30163(class_124.field_1080 + "- ").method_27661().method_10852(class_2561.method_43471(stat.getName()));

                if (value > modifiedValue) {
                    statText.method_10852(class_2561.method_30163(": " + class_124.field_1080 + value + class_124.field_1063 + " » " + class_124.field_1061 + modifiedValue));
                } else if (value < modifiedValue) {
                    statText.method_10852(class_2561.method_30163(": " + class_124.field_1080 + value + class_124.field_1063 + " » " + class_124.field_1060 + modifiedValue));
                } else {
                    statText.method_10852(class_2561.method_30163(": " + class_124.field_1080 + value));
                }

                list.add(statText);
            }
        }
    }

    /**
     * Decides whether an ability may change the world at blockPos. Only a class_3222 can pass, and
     * with config abilityGriefing off nobody does. When Flan is present and denies PLACE, the
     * player gets the "commands.teamcmd.no_interact" message and false; otherwise the player's own
     * method_36971 check for that position decides.
     */
    public static boolean canGrief(class_1657 player, class_2338 blockPos, boolean entity) {
        if (player instanceof class_3222 serverPlayerEntity) {
            if (!Thematic.config.abilityGriefing()) return false;
            if (Thematic.hasFlan() && !ClaimHandler.canInteract(serverPlayerEntity, blockPos, BuiltinPermission.PLACE)) {
                player.method_7353(class_2561.method_43471("commands.teamcmd.no_interact").method_27692(class_124.field_1061), true);
                return false;
            }
            return serverPlayerEntity.method_36971(serverPlayerEntity.method_51469(), blockPos);
        }
        return false;
    }

    /**
     * Returns the worn armor's LightningTrail, or null when no ThematicArmor is worn; getTrail may
     * itself return null.
     */
    public static LightningTrail trail(class_1309 livingEntity) {
        class_1799 itemStack = getArmorStack(livingEntity);
        if (itemStack != null && !itemStack.method_7960()) {
            if (itemStack.method_7909() instanceof ThematicArmor) {
                return ((ThematicArmor) itemStack.method_7909()).getTrail();
            }
        }
        return null;
    }

    /**
     * Linear search of ArmorRegistry that compares only the method_12832 part of both identifiers,
     * so identifiers that differ elsewhere still match. The first registered match wins, no match
     * gives null, and identifier must be non-null.
     */
    public static ThematicArmor getArmor(class_2960 identifier) {
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            if (Objects.equals(armor.getIdentifier().method_12832(), identifier.method_12832())) {
                return armor;
            }
        }
        return null;
    }

    /**
     * Resolves the worn ThematicArmor through getArmorStack, and returns null when there is none.
     */
    public static ThematicArmor getArmor(class_1309 livingEntity) {
        class_1799 itemStack = getArmorStack(livingEntity);
        if (itemStack == null || itemStack.method_7960()) return null;
        if (itemStack.method_7909() instanceof ThematicArmor armor) {
            return armor;
        }
        return null;
    }

    @Nullable
    public static ThematicArmor getArmor(class_1799 itemStack) {
        if (itemStack == null || itemStack.method_7960()) return null;
        if (itemStack.method_7909() instanceof ThematicArmor armor) {
            return armor;
        }
        return null;
    }

    /**
     * Never returns null. Each missing piece (no entity, a player without an inventory, or null
     * from method_5661, method_5877 or method_5743) yields field_8037, and the stack in slot
     * field_6174 comes back only when its item is ThematicArmor. The stat getters below cast to
     * ThematicArmor after an emptiness check and rely on this.
     */
    @NotNull
    public static class_1799 getArmorStack(@Nullable class_1309 livingEntity) {
        if (livingEntity == null)
            return class_1799.field_8037;
        if (livingEntity instanceof class_1657 player && player.method_31548() == null)
            return class_1799.field_8037;
        if (livingEntity.method_5661() == null)
            return class_1799.field_8037;
        if (livingEntity.method_5877() == null)
            return class_1799.field_8037;
        if (livingEntity.method_5743() == null)
            return class_1799.field_8037;

        class_1799 itemStack = livingEntity.method_6118(class_1304.field_6174);
        if (itemStack == null || itemStack.method_7960()) return class_1799.field_8037;
        if (itemStack.method_7909() instanceof ThematicArmor) return itemStack;
        return class_1799.field_8037;
    }

    /**
     * Returns the first DEFENSE entry of the given armor, run through Stat.getModifier. The stat
     * list comes from the armor argument, while StatUtils.modifiedStat works on the stack the
     * player actually wears. Gives 1 when the armor, the player or the worn stack is missing, or
     * when the armor has no DEFENSE.
     */
    public static double getDefense(ThematicArmor armor, class_1657 playerEntity) {
        if (armor == null) return 1;
        if (playerEntity == null) return 1;
        class_1799 armorStack = getArmorStack(playerEntity);
        if (armorStack == null || armorStack.method_7960()) {
            return 1;
        } else {
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();

                if (stat == null) continue;
                if (stat.equals(Stats.DEFENSE)) {
                    return stat.getModifier(StatUtils.modifiedStat(stat, armorStack, playerEntity));
                }
            }
            return 1;
        }
    }

    /**
     * Returns the first REGEN entry of the worn armor through Stat.getModifier, or 0.008 when
     * nothing is worn or the armor lists no REGEN.
     */
    public static double getRegen(class_1309 livingEntity) {
        class_1799 armorStack = getArmorStack(livingEntity);
        if (armorStack == null || armorStack.method_7960()) {
            return 0.008;
        } else {
            // The cast holds because getArmorStack returns only a ThematicArmor stack or
            // field_8037.
            ThematicArmor armor = (ThematicArmor) armorStack.method_7909();
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();
                if (stat == null) continue;
                if (stat.equals(Stats.REGEN)) {
                    return stat.getModifier(StatUtils.modifiedStat(stat, armorStack, livingEntity));
                }
            }
            return 0.008;
        }
    }


    /**
     * Returns the first UTILITY entry of the worn armor through Stat.getModifier, or 20 when
     * nothing is worn or the armor has no UTILITY.
     */
    public static double getUtility(class_1309 livingEntity) {
        class_1799 armorStack = getArmorStack(livingEntity);
        if (armorStack == null || armorStack.method_7960()) {
            return 20;
        } else {
            ThematicArmor armor = (ThematicArmor) armorStack.method_7909();
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();
                if (stat == null) continue;
                if (stat.equals(Stats.UTILITY)) {
                    return stat.getModifier(StatUtils.modifiedStat(stat, armorStack, livingEntity));
                }
            }
            return 20;
        }
    }


    /**
     * The loop does not stop, so the last ATTACK entry in iteration order wins. When the armor's
     * fightingTypes lacks the requested type, the value is divided by 8: 4.0 becomes 0.5. An armor
     * without ATTACK divides its default 1 as well, giving 0.125, while wearing nothing gives 1
     * undivided.
     */
    public static double getAttack(class_1309 livingEntity, ThematicArmor.FIGHTING_TYPE fightingType) {
        class_1799 armorStack = getArmorStack(livingEntity);
        if (armorStack == null || armorStack.method_7960()) {
            return 1;
        } else {
            double value = 1;
            ThematicArmor armor = (ThematicArmor) armorStack.method_7909();
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();
                if (stat == null) continue;
                if (stat.equals(Stats.ATTACK)) {
                    value = stat.getModifier(StatUtils.modifiedStat(stat, armorStack, livingEntity));
                }
            }
            return armor.fightingTypes.contains(fightingType) ? value : value / 8;
        }
    }

    /**
     * Like the overload above, but without a fighting-type penalty, and narrowed to float.
     */
    public static float getAttack(class_1309 livingEntity) {
        class_1799 armorStack = getArmorStack(livingEntity);
        if (armorStack == null || armorStack.method_7960()) {
            return 1;
        } else {
            float value = 1;
            ThematicArmor armor = (ThematicArmor) armorStack.method_7909();
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();
                if (stat == null) continue;
                if (stat.equals(Stats.ATTACK)) {
                    value = (float) stat.getModifier(StatUtils.modifiedStat(stat, armorStack, livingEntity));
                }
            }
            return value;
        }
    }

    /**
     * The COMBAT modifier is cast to int, which truncates toward zero: 2.9 becomes 2 and 0.7
     * becomes 0. The default of 1 applies when nothing is worn or the armor has no COMBAT.
     */
    public static int getCombat(class_1309 livingEntity) {
        class_1799 armorStack = getArmorStack(livingEntity);
        if (armorStack == null || armorStack.method_7960()) {
            return 1;
        } else {
            int value = 1;
            ThematicArmor armor = (ThematicArmor) armorStack.method_7909();
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();
                if (stat == null) continue;
                if (stat.equals(Stats.COMBAT)) {
                    value = (int) stat.getModifier(StatUtils.modifiedStat(stat, armorStack, livingEntity));
                }
            }
            return value;
        }
    }


    /**
     * Returns 1 whatever armor is passed.
     */
    public static float getJump(ThematicArmor armor) {
        return 1;
    }

    /**
     * Returns 1 for any armor, including null. The stack and player overloads below only resolve
     * the armor to pass it here.
     */
    public static float getPlayerSize(ThematicArmor armor) {
        return 1;
    }

    public static float getPlayerSize(class_1799 currentStack) {
        return getPlayerSize(getArmor(currentStack));
    }

    public static float getPlayerSize(class_1657 player) {
        return getPlayerSize(getArmor(player));
    }

    /**
     * Starts from 0.1f widened to double, which it returns for a player inside the speed force,
     * for an empty stack or for an armor without SPEED. For players the SPEED component acts as a
     * percentage, so a modifier of 0.3 at 50 gives 0.15. Unlike applyStatModifiers, no extra 0.2
     * factor is applied. The emptiness check relies on getArmorStack never returning null.
     */
    public static double getSpeed(class_1309 livingEntity) {
        class_1799 armorStack = getArmorStack(livingEntity);
        double value = 0.1f;
        if (livingEntity instanceof class_1657 && SpeedForceDimensionManager.isInSpeedForce(livingEntity))
            return value;
        if (armorStack.method_7960()) {
            return value;
        } else {
            ThematicArmor armor = (ThematicArmor) armorStack.method_7909();
            for (Map.Entry<Stat, Integer> entry : armor.stats().entrySet()) {
                Stat stat = entry.getKey();
                if (stat == null) continue;
                if (stat.equals(Stats.SPEED)) {
                    value = stat.getModifier(StatUtils.modifiedStat(stat, armorStack, livingEntity));
                    if (livingEntity instanceof class_1657 playerEntity) {
                        int multiplier = EntityComponents.SPEED.get(playerEntity).getModifier();
                        value *= (double) multiplier / 100;
                    }
                }
            }
            return value;
        }
    }

    /**
     * Builds a path in the "thematic" namespace from the armor id: id x gives
     * "textures/armor/x_shiny.png" when ThematicArmor.isShiny accepts the stack, else
     * "textures/armor/x.png".
     */
    public static class_2960 getTextureLocation(ThematicArmor animatable, class_1799 currentStack) {
        if (ThematicArmor.isShiny(currentStack)) {
            return class_2960.method_43902("thematic", "textures/armor/" + animatable.getArmorId() + "_shiny.png");
        }
        return class_2960.method_43902("thematic", "textures/armor/" + animatable.getArmorId() + ".png");
    }

    /**
     * Wraps id, parsed by class_2960.method_12829, into a class_6862 bound to registry key
     * field_42534.
     */
    public static class_6862<class_8110> of(String id) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_12829(id));
    }


    /**
     * Returns the first registered gadget whose item equals the stack's item, or null; itemStack
     * must be non-null.
     */
    public static ThematicGadget getGadget(class_1799 itemStack) {
        for (ThematicGadget thematicThrowable : WeaponRegistry.getGadgets()) {
            if (itemStack.method_7909().equals(thematicThrowable.getItem())) {
                return thematicThrowable;
            }
        }
        return null;
    }

    /**
     * Returns the first registered arrow whose item equals the stack's item, or null; itemStack
     * must be non-null.
     */
    public static ThematicArrow getArrow(class_1799 itemStack) {
        for (ThematicArrow thematicArrow : WeaponRegistry.getArrows()) {
            if (itemStack.method_7909().equals(thematicArrow.getItem())) {
                return thematicArrow;
            }
        }
        return null;
    }

    /**
     * Changes the clicked block only when method_7343 accepts the player, the hit side and a new
     * field_8162 stack, and when canGrief allows it. A block whose item has a field_17546 recipe
     * is replaced by that recipe's output; otherwise the branches below choose between placing
     * fireBlock's state beside the block, placing field_10036 above, setting a property, or
     * swapping specific blocks.
     */
    public static void igniteBlock(class_1657 player, class_2338 block, class_3965 blockHitResult, class_1937 world) {
        if (player.method_7343(block, blockHitResult.method_17780(), new class_1799(class_1802.field_8162)) && ThematicHelper.canGrief(player, block, false)) {
            class_2680 blockState = world.method_8320(block);
            class_1799 blockItem = new class_1799(blockState.method_26204());
            // The block's item is placed in a one-slot class_1277 and looked up among recipes of
            // type field_17546 through method_8132.
            Optional<class_3861> smeltingRecipeOptional = world.method_8433().method_8132(class_3956.field_17546, new class_1277(blockItem), world);
            if (smeltingRecipeOptional.isPresent()) {
                class_1799 output = smeltingRecipeOptional.get().method_8110(world.method_30349());
                // A class_1747 result replaces the block in place with that block's default state.
                // Any other result is given to the player as a copy through method_7270, and the
                // block becomes field_10124.
                if (output.method_7909() instanceof class_1747 outputBlockItem) {
                    world.method_8501(blockHitResult.method_17777(), outputBlockItem.method_7711().method_9564());
                } else {
                    player.method_7270(output.method_7972());
                    world.method_8501(blockHitResult.method_17777(), class_2246.field_10124.method_9564());
                }
            } else {
                // When fireBlock's method_10195 accepts the clicked state, the state from
                // class_4770.method_24416 is placed on the neighbouring position on the hit side
                // with flags 11, and a field_28164 event is emitted at the clicked block.
                class_2358 fireBlock = (class_2358) class_2246.field_10036;
                if (fireBlock.method_10195(blockState)) {
                    class_2338 blockPos2 = block.method_10093(blockHitResult.method_17780());
                    class_2680 blockState2 = class_4770.method_24416(world, blockPos2);
                    world.method_8652(blockPos2, blockState2, 11);
                    world.method_33596(player, class_5712.field_28164, block);
                } else if (ThematicHelper.isFuel(blockItem) && world.method_8320(blockHitResult.method_17777().method_10069(0, 1, 0)).method_26204() == class_2246.field_10124) {
                    world.method_8501(blockHitResult.method_17777().method_10069(0, 1, 0), class_2246.field_10036.method_9564());
                } else {
                    // States accepted by the class_3922, class_5544 or class_5545 checks get
                    // property field_12548 set to true in place. Others get the method_24416 state
                    // on the hit side, but only when class_4770.method_30032 allows it for that
                    // spot and the player's method_5735 value.
                    if (class_3922.method_30035(blockState) || class_5544.method_31630(blockState) || class_5545.method_31635(blockState)) {
                        world.method_8652(block, blockState.method_11657(class_2741.field_12548, true), 11);
                        world.method_33596(player, class_5712.field_28733, block);
                    } else {
                        class_2338 blockPos2 = block.method_10093(blockHitResult.method_17780());
                        if (class_4770.method_30032(world, blockPos2, player.method_5735())) {
                            class_2680 blockState2 = class_4770.method_24416(world, blockPos2);
                            world.method_8652(blockPos2, blockState2, 11);
                            world.method_33596(player, class_5712.field_28164, block);
                        }
                    }
                    // These checks all read blockState, captured before any change in this method,
                    // so each one tests the original block. For ICY_BLOCK both this branch and the
                    // later ICY_BLOCK branch run, and the later write of field_10124 is what
                    // remains.
                    if (blockState.method_27852(BlockRegistry.ICY_BLOCK)) {
                        world.method_8501(blockHitResult.method_17777(), class_2246.field_10382.method_9564().method_11657(class_2404.field_11278, 1));
                    }
                    if (blockState.method_26204().equals(class_2246.field_10295)) {
                        world.method_8501(blockHitResult.method_17777(), class_2246.field_10382.method_9564());
                    }
                    if (blockState.method_26204().equals(class_2246.field_10384)) {
                        world.method_8501(blockHitResult.method_17777(), class_2246.field_10382.method_9564());
                    }
                    if (blockState.method_26204().equals(BlockRegistry.ICY_BLOCK)) {
                        world.method_8501(blockHitResult.method_17777(), class_2246.field_10124.method_9564());
                    }
                    if (blockState.method_26204().equals(class_2246.field_10477)) {
                        world.method_8501(blockHitResult.method_17777(), class_2246.field_10124.method_9564());
                    }
                    if (blockState.method_26204().equals(class_2246.field_10491)) {
                        world.method_8501(blockHitResult.method_17777(), class_2246.field_10124.method_9564());
                    }
                }
            }
        }
    }

    /**
     * Delegates to class_2609.method_11195; igniteBlock uses it to choose the place-above branch.
     */
    public static boolean isFuel(class_1799 itemStack) {
        return class_2609.method_11195(itemStack);
    }

    private boolean isType(class_1792 item) {
        return item instanceof LanternRing;
    }

    /**
     * True when the stack's item is a LanternRing; isRingActive uses it as the inventory
     * predicate.
     */
    public static boolean isRing(class_1799 itemStack) {
        return itemStack.method_7909() instanceof LanternRing;
    }

    /**
     * True when AbilityUtils.isHeldDown reports any of the worn armor's abilities as held; no
     * armor gives false.
     */
    public static boolean hasAbilityHeldDown(class_1309 livingEntity) {
        ThematicArmor armor = getArmor(livingEntity);
        if (armor == null) return false;
        for (ThematicAbility ability : armor.getAbilities()) {
            if (AbilityUtils.isHeldDown(livingEntity, ability.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Steps cyclically through 0..size-1 from selected, forward or backward, and returns the first
     * index whose 1-based number the player has under abilityName according to
     * AbilityUtils.hasAbility. Forward from 3 with size 4 wraps to 0 and checks number 1; backward
     * from 0 gives 3, which the added size keeps non-negative. At most size candidates are tried,
     * the last being selected itself, and -1 means none passed.
     */
    public static int adjustSelectionWithAbilityCheck(int selected, int size, boolean increment, class_1657 playerEntity, String abilityName) {
        int attempts = size;

        // With size zero or less the loop never runs and -1 is returned, so the modulo never
        // divides by zero.
        while (attempts-- > 0) {
            selected = increment ? (selected + 1) % size : (selected - 1 + size) % size;
            if (AbilityUtils.hasAbility(playerEntity, abilityName, selected + 1)) {
                return selected;
            }
        }
        return -1;

    }


    /**
     * Collects every ".json" file under the classpath resource data/thematic/<directory>,
     * descending into subdirectories. A missing resource gives an empty list; on IO or URI errors
     * the stack trace is printed and the files found so far are returned.
     */
    public static List<Path> getDataFiles(String directory) {
        List<Path> jsonFiles = new ArrayList<>();

        // Get the resources path for the given directory
        URL resource = ThematicHelper.class.getClassLoader().getResource("data/thematic/" + directory);

        if (resource != null) {
            try {
                URI resourceUri = resource.toURI();
                Path resourcesPath;
                // A directory on disk resolves directly. Inside an archive, Paths.get throws
                // FileSystemNotFoundException until a file system exists for that URI; later calls
                // find it already open and resolve directly.
                try {
                    resourcesPath = Paths.get(resourceUri);
                } catch (FileSystemNotFoundException e) {
                    // Resources inside an archive need its file system opened first; kept open for the returned paths
                    FileSystems.newFileSystem(resourceUri, Map.of());
                    resourcesPath = Paths.get(resourceUri);
                }

                // Walk through the files in the resources path
                Files.walkFileTree(resourcesPath, new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                        // Add JSON files to the list
                        if (file.toString().endsWith(".json")) {
                            jsonFiles.add(file);
                        }
                        return FileVisitResult.CONTINUE;
                    }
                });
            } catch (IOException | URISyntaxException e) {
                e.printStackTrace();
            }
        } else Thematic.LOGGER.debug("No resources path.");
        return jsonFiles;
    }

    /**
     * Returns the first of the armor's abilities that is an instance of the given class,
     * subclasses included, or null. armor must be non-null.
     */
    public static ThematicAbility getInstanceOf(ThematicArmor armor, Class<? extends ThematicAbility> thematicAbility) {
        for (ThematicAbility ability : armor.getAbilities()) {
            if (thematicAbility.isInstance(ability)) {
                return thematicAbility.cast(ability);
            }
        }
        return null;
    }

    /**
     * Returns null when the entity wears no ThematicArmor, otherwise delegates to the armor
     * overload.
     */
    public static ThematicAbility getInstanceOf(class_1309 player, Class<? extends ThematicAbility> thematicAbility) {
        ThematicArmor armor = getArmor(player);
        if (armor == null) return null;
        return getInstanceOf(armor, thematicAbility);
    }

    /**
     * True only when the worn armor has an ability of that class and AbilityUtils reports that
     * ability's id as held.
     */
    public static boolean isHeldInstanceDown(class_1309 playerEntity, Class<? extends ThematicAbility> ability) {
        ThematicAbility heldAbility = getInstanceOf(playerEntity, ability);
        if (heldAbility == null) return false;
        return AbilityUtils.isHeldDown(playerEntity, heldAbility.getId());
    }

    /**
     * Reads the entity's current Pehkui BASE scale, not its target, so it can lag behind a new
     * target set by applyStatModifiers.
     */
    public static float getLivingSize(class_1309 livingEntity) {
        return ScaleTypes.BASE.getScaleData(livingEntity).getScale();
    }


    /**
     * Returns the first worn ability whose id equals abilityId, or null. Every ability's getId
     * must be non-null, since it receives the equals call.
     */
    public static ThematicAbility getAbility(class_1309 livingEntity, String abilityId) {
        ThematicArmor armor = getArmor(livingEntity);
        if (armor == null) return null;
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability.getId().equals(abilityId)) return ability;
        }
        return null;
    }

    /**
     * True whenever the worn armor lists an ability with that id, whatever kind the ability is;
     * AbilityUtils is not consulted.
     */
    public static boolean hasPassive(class_1309 clientPlayerEntity, String abilityId) {
        ThematicArmor armor = getArmor(clientPlayerEntity);
        if (armor == null) return false;
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability.getId().equals(abilityId)) return true;
        }
        return false;
    }

    /**
     * Sets the callback's return value to true for every player and stack; only cir is used.
     */
    public static void overrideRequestReloadFromServer(class_1657 player, class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }

    /**
     * Acts only for a GunItem stack held by a class_3222 player while config autoFillGuns is on.
     * It picks a fire mode, records partial use, writes the fire mode once and empties used-up
     * colored guns. Stacks lacking both the "ThematicComponentType" and "no_ring_requirement" keys
     * return before any ammo is read.
     */
    public static void onGunInit(class_1799 stack, class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 playerEntity) {
            if (stack.method_7909() instanceof GunItem gunItem) {
                if (playerEntity instanceof class_3222 serverPlayer) {
                    if (Thematic.config.autoFillGuns()) {
                        List<FireModeInstance> fireModes = gunItem.getMainFireModes();

                        // Prefer AUTOMATIC fire mode if available, otherwise BURST, otherwise the first mode
                        FireModeInstance fireMode = selectPreferredFireMode(fireModes);
                        // With an empty fire-mode list selectPreferredFireMode yields null, and
                        // the stack's current fire mode instance is used instead.
                        if (fireMode == null) {
                            fireMode = GunItem.getFireModeInstance(stack);
                        }

                        class_2487 nbtCompound = stack.method_7948();
                        boolean hasColor = nbtCompound.method_10545("color");
                        boolean dontTouch = nbtCompound.method_10545("dontRemove");
                        boolean hasThematicType = nbtCompound.method_10545("ThematicComponentType") || nbtCompound.method_10545("no_ring_requirement");
                        if (!hasThematicType) return;
                        int ammo = GunItem.getAmmo(stack, fireMode);
                        int maxAmmo = gunItem.getMaxAmmoCapacity(stack, fireMode);
                        // A gun counts as used only when partly drained: 12 of 30 qualifies, while
                        // 0 of 30 and 30 of 30 do not. Once written, the flag stays on the
                        // compound.
                        boolean ammoHasBeenUsed = ammo > 0 && ammo < maxAmmo;

                        if (ammoHasBeenUsed) {
                            nbtCompound.method_10556("hasBeenUsed", true);
                            stack.method_7980(nbtCompound);
                        }

                        // setFireModeInstance stores "initialized" together with "fmid", so a
                        // stack whose compound already has "initialized" keeps its stored fmid.
                        if (!nbtCompound.method_10545("initialized")) setFireModeInstance(stack, fireMode);
                        if (!dontTouch) {
                            // Used-up colored guns are removed once empty
                            if (hasColor && nbtCompound.method_10545("hasBeenUsed") && ammo == 0) {
                                stack.method_7939(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the full capacity of the given fire mode for a GunItem stack carrying either marker
     * key. Returns null for null arguments, non-GunItem stacks, stacks without a compound from
     * method_7969, or unmarked stacks.
     */
    public static Integer overrideCanReloadGun(class_1799 gunStack, FireModeInstance fireModeInstance) {
        if (gunStack == null || fireModeInstance == null) return null;
        if (gunStack.method_7909() instanceof GunItem gunItem) {
            class_2487 nbtCompound = gunStack.method_7969();
            if (nbtCompound == null) return null;
            boolean hasThematicType = nbtCompound.method_10545("ThematicComponentType") || nbtCompound.method_10545("no_ring_requirement");
            if (!hasThematicType) return null;
            return gunItem.getMaxAmmoCapacity(gunStack, fireModeInstance);
        }
        return null;
    }

    /**
     * Checks in order: the "no_ring_requirement" ability grants it outright. Otherwise a
     * PowerChargeAbility with a corps type and prefix is required, after which an active
     * "equip_<prefix>_ring" ability, or any LanternRing in the inventory found through
     * method_43256, makes it true.
     */
    public static boolean isRingActive(class_1657 playerEntity) {
        if (playerEntity == null) return false;
        if (AbilityUtils.hasAbility(playerEntity, "no_ring_requirement")) return true;

        PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);
        if (powerCharge == null) return false;
        if (powerCharge.getCorpsType() == null) return false;
        if (powerCharge.getCorpsType().getPrefix() == null) return false;

        boolean hasRingAbilityActive = AbilityUtils.isActive(playerEntity, "equip_" + powerCharge.getCorpsType().getPrefix() + "_ring");
        if (hasRingAbilityActive) return true;

        return playerEntity.method_31548().method_43256(ThematicHelper::isRing);
    }

    /**
     * Picks uniformly at random through Thematic.random() among the class_1309 entities in the
     * player's box grown by 32, other than the player, that fail method_7325 and that
     * thematic$canHit returns false for. Returns null when none remain.
     */
    public static class_1309 getRandomTarget(class_1657 playerEntity) {
        // Define the bounding box around the player
        class_238 boundingBox = playerEntity.method_5829().method_1014(32);

        // Get a list of non-spectator entities within the bounding box (excluding the player)
        List<class_1297> entitiesInRange = playerEntity.method_37908().method_8333(playerEntity, boundingBox,
                entity -> !entity.method_7325());

        // Drop non-living entities and those matched by thematic$canHit
        entitiesInRange.removeIf(entity -> !(entity instanceof class_1309) || playerEntity.thematic$canHit(
                (class_1309) entity));

        if (entitiesInRange.isEmpty()) return null; // No targetable entities found

        // Select a random entity from the filtered list
        return (class_1309) entitiesInRange.get(Thematic.random().nextInt(entitiesInRange.size()));
    }

    // Helper method to get the PowerChargeAbility from a player
    public static PowerChargeAbility getPowerChargeAbility(class_1309 playerEntity) {
        // Returns the first PowerChargeAbility on the worn armor, or null when the entity is null,
        // wears no armor or has none.
        if (playerEntity == null) return null;
        ThematicAbility chargeAbility = getInstanceOf(playerEntity, PowerChargeAbility.class);
        if (chargeAbility instanceof PowerChargeAbility powerCharge) return powerCharge;
        return null;
    }

    /**
     * Writes the fire mode's id under "fmid" and the "initialized" flag into the tag from
     * MiscUtil.getTag, then stores it back. Nothing is written for a non-GunItem stack or a null
     * tag.
     */
    private static void setFireModeInstance(class_1799 itemStack, FireModeInstance fireModeInstance) {
        if (itemStack.method_7909() instanceof GunItem) {
            class_2487 idTag = MiscUtil.getTag(itemStack);
            if (idTag != null) {
                idTag.method_25927("fmid", fireModeInstance.getId());
                idTag.method_10556("initialized", true);
                MiscUtil.setTag(itemStack, idTag);
            }
        }
    }

    /**
     * Selects the preferred fire mode from a list, prioritizing AUTOMATIC over BURST.
     * Falls back to the first mode, or null if the list is empty.
     */
    private static FireModeInstance selectPreferredFireMode(List<FireModeInstance> fireModes) {
        // First priority: AUTOMATIC
        for (FireModeInstance instance : fireModes) {
            if (instance.getType() == FireMode.AUTOMATIC) {
                return instance;
            }
        }
        // Second priority: BURST
        for (FireModeInstance instance : fireModes) {
            if (instance.getType() == FireMode.BURST) {
                return instance;
            }
        }
        // No preferred mode found - use the first one, or null if there is none
        return fireModes.isEmpty() ? null : fireModes.get(0);
    }

    /**
     * Tops the gun up to full capacity: needed is max minus current, so current plus needed always
     * equals max. With 7 of 30, needed is 23 and the ammo is set to 30, which is also returned.
     * Nothing is taken from the player's inventory here, and a stack whose item is not a GunItem
     * makes the cast throw ClassCastException.
     */
    public static Integer overrideReloadGun(class_1799 gunStack, class_1657 player, FireModeInstance fireModeInstance) {
        GunItem gunItem = (GunItem) gunStack.method_7909();
        int maxCapacity = gunItem.getMaxAmmoCapacity(gunStack, fireModeInstance);
        int currentAmmo = GunItem.getAmmo(gunStack, fireModeInstance);

        int neededAmmo = maxCapacity - currentAmmo;

        int foundAmmoCount = currentAmmo + neededAmmo;

        GunItem.setAmmo(gunStack, fireModeInstance, foundAmmoCount);

        return foundAmmoCount;
    }

    /**
     * True when any worn ability's blockMovement returns true for this entity; no armor gives
     * false.
     */
    public static boolean blockInteractAndMovement(class_1309 livingEntity) {
        ThematicArmor armor = getArmor(livingEntity);
        if (armor == null) return false;
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability.blockMovement(livingEntity)) return true;
        }
        return false;
    }

    /**
     * True under SPEED_STUN. Otherwise true when any stack from method_5743 is a StunItem; players
     * then also get a "stun.lasso" message with method_7936 minus method_7919 of the field_6169
     * stack, or 0 when that slot is empty.
     */
    public static boolean blockMovement(class_1309 livingEntity) {
        boolean hasStunItem = false;
        if (livingEntity.method_6059(ThematicStatusEffects.SPEED_STUN)) return true;

        for (class_1799 itemStack : livingEntity.method_5743()) {
            if (itemStack.method_7909() instanceof StunItem) {
                hasStunItem = true;
                break;
            }
        }
        if (hasStunItem) {
            class_1799 headStack = livingEntity.method_6118(class_1304.field_6169);
            int remaining = 0;
            if (headStack != null && !headStack.method_7960()) {
                remaining = headStack.method_7936() - headStack.method_7919();
            }
            if (livingEntity instanceof class_1657 playerEntity) {
                playerEntity.method_7353(class_2561.method_43469("stun.lasso", remaining).method_27692(class_124.field_1061), true);
            }
            return true;
        }
        return false;
    }

    /**
     * Casts a ray from the eye position along the look vector out to maxDistance, with context
     * options class_3960.field_17559 and class_242.field_1348. Returns the hit position only for
     * hit type field_1332, and null for a null player or world or any other hit type.
     */
    public static class_2338 getTargetBlock(class_1657 player, double maxDistance) {
        if(player == null) return null;
        class_1937 world = player.method_37908();
        if(world == null) return null;
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0F); // Get the player's look direction
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(maxDistance));

        class_3959 context = new class_3959(eyePos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player);
        class_3965 hitResult = world.method_17742(context);

        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            return hitResult.method_17777();
        }
        return null;
    }

    // Helper method to determine if two entities are on the same team
    public static boolean isTeammate(class_1657 player, class_1309 potentialTeammate) {
        if (player == null || potentialTeammate == null) return false;
        // An entity always counts as its own teammate.
        if (player == potentialTeammate) return true;

        class_270 playerTeam = player.method_5781();
        class_270 otherTeam = potentialTeammate.method_5781();

        // When both have teams, the same team counts only while method_1205 is false, and
        // different teams fall through to false.
        if (playerTeam != null && otherTeam != null) {
            if (playerTeam.method_1206(otherTeam)) {
                return !playerTeam.method_1205(); // If friendly fire is not allowed, they are teammates
            }
        } else {
            if (potentialTeammate instanceof class_1657) {
                if (player.method_37908() != null && player.method_37908().method_8503() != null) {
                    return !player.method_37908().method_8503().method_3852(); // If PvP is not enabled, they are teammates
                }
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Requires the ability on the worn armor and also a grant from AbilityUtils.hasAbility under
     * that ability's id.
     */
    public static boolean hasInstance(class_1309 playerEntity, Class<? extends ThematicAbility> ability) {
        ThematicAbility heldAbility = getInstanceOf(playerEntity, ability);
        return heldAbility != null && AbilityUtils.hasAbility(playerEntity, heldAbility.getId());
    }

    /**
     * True only when an ability of that class is worn and AbilityUtils reports its id as active.
     */
    public static boolean instanceActive(class_1309 playerEntity, Class<? extends ThematicAbility> ability) {
        ThematicAbility heldAbility = getInstanceOf(playerEntity, ability);
        return heldAbility != null && AbilityUtils.isActive(playerEntity, heldAbility.getId());
    }

    /**
     * Returns null when no PowerChargeAbility is worn; the ability's own getCorpsType may also be
     * null.
     */
    public static CorpsType getCorpsType(class_1309 playerEntity) {
        PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);
        if (powerCharge != null) return powerCharge.getCorpsType();
        return null;
    }

    /**
     * Gets a specific PowerChargeAbility from a player by CorpsType.
     * Uses CorpsType.createAbilityId() to find the ability by its id.
     *
     * @param playerEntity The player to get the ability from
     * @param corpsType    The corps type to look for (GREEN, RED, etc.)
     * @return The PowerChargeAbility for that corps type, or null if not found
     */
    public static PowerChargeAbility getPowerChargeAbility(class_1657 playerEntity, CorpsType corpsType) {
        // corpsType must be non-null, since createAbilityId is called on it. The lookup goes
        // through armor.getAbility with the id built from "charge", so a charge ability registered
        // under another id is not found.
        if (playerEntity == null) return null;
        ThematicArmor armor = getArmor(playerEntity);
        if (armor == null) return null;

        // Look the ability up by its corps-specific id
        String chargeAbilityId = corpsType.createAbilityId("charge");
        ThematicAbility ability = armor.getAbility(chargeAbilityId);

        if (ability instanceof PowerChargeAbility powerCharge) {
            return powerCharge;
        }
        return null;
    }

    /**
     * Behaves like the general instanceActive. For a class_1657 argument with
     * BatswarmAbility.class, Java resolves the call to this overload because both of its parameter
     * types are more specific.
     */
    public static boolean instanceActive(class_1657 clientPlayerEntity, Class<BatswarmAbility> abilityBatSwarmClass) {
        ThematicAbility ability = getInstanceOf(clientPlayerEntity, abilityBatSwarmClass);
        if (ability != null) {
            return AbilityUtils.isActive(clientPlayerEntity, ability.getId());
        }
        return false;
    }
}

package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.collections.jl.JL1;
import bond.thematic.mod.entity.living.LightningStunEntity;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shazam Transform - Transform between the Shazam and Batson forms
 */
public class ShazamTransformAbility extends ThematicAbility implements IPressableAbility {

    /**
     * The abilityType argument is passed through here, unlike most abilities in this package,
     * which fix their own type.
     */
    public ShazamTransformAbility(@NotNull String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // Handle "SHAZAM!" trigger via chat message
        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            if (sender != null) {
                String messageText = message.method_46291().getString().trim();
                if (messageText.equalsIgnoreCase("SHAZAM") && AbilityUtils.hasAbility(sender, this.getId()) && this.getCooldown(sender) <= 0) {
                    performTransformation(sender);
                    // The cooldown is set whether or not performTransformation got past its early
                    // returns.
                    setCooldown(sender, cooldown(sender));
                }
            }
        });
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) return;

        if (getCooldown(playerEntity) > 0) return;

        performTransformation(playerEntity);
    }

    private void performTransformation(@NotNull class_1657 playerEntity) {
        // Only runs server-side, because the lightning entities and the sound need the server
        // world.
        if (!(playerEntity.method_37908() instanceof class_3218 world)) return;

        // Only the chest slot is inspected and replaced; an empty chest slot aborts the
        // transformation.
        class_1799 currentArmorStack = playerEntity.method_6118(class_1304.field_6174);
        if (currentArmorStack.method_7960()) return;

        // Get current armor
        ThematicArmor currentArmor = ThematicHelper.getArmor(playerEntity);
        if (currentArmor == null) return;

        String currentArmorId = currentArmor.getArmorId();
        boolean isBatson = false;

        // Check if currently wearing the Batson alt (ArmorAlt marker)
        class_2487 currentNbt = currentArmorStack.method_7969();
        // A stack counts as Batson if its "ArmorAlt" tag is "batson" or, failing that, if its
        // armor ID contains "batson".
        if (currentNbt != null) {
            String armorAlt = currentNbt.method_10558("ArmorAlt");
            isBatson = "batson".equals(armorAlt);
        }
        
        // Also check if the armor ID is the batson variant
        if (!isBatson) {
            isBatson = currentArmorId.contains("batson");
        }

        // Check if abilities are on cooldown (prevent transformation)
        if (hasAbilitiesOnCooldown(playerEntity, currentArmor)) {
            playerEntity.method_7353(class_2561.method_43470("⚡ Cannot transform while abilities are on cooldown! ⚡"), true);
            return;
        }

        // Create lightning effects
        createLightningEffects(playerEntity, world);

        // Transform sequence: New armor and preserve NBT data
        class_1799 newArmorStack;
        String transformMessage;
        
        // Each branch builds the stack, copies the old NBT onto it, and then picks the chat
        // message.
        if (!isBatson) {
            // Currently Shazam -> Transform to Batson
            ThematicArmorAlt batsonAlt = JL1.SHAZAM.batsonAlt;
            if (batsonAlt == null) {
                return;
            }
            
            newArmorStack = createArmorStack(batsonAlt);
            // The NBT copy replaces the new stack's tag. It must run before
            // storeOriginalShazamVariant, or the stored ID would be overwritten.
            preserveArmorNbt(currentArmorStack, newArmorStack);
            transformMessage = "⚡ SHAZAM! Returning to mortal form... ⚡";
        } else {
            // Currently Batson -> Transform back to original Shazam variant
            // First, try to get the original variant from NBT
            String originalVariant = getOriginalShazamVariant(currentArmorStack);
            
            // A missing stored variant, or "shazam" itself, returns to the base "shazam" armor.
            // Any other ID is looked up as an alternate, and the base armor is used if that lookup
            // finds nothing.
            if (originalVariant != null && !originalVariant.equals("shazam")) {
                // Try to find as AlternateArmor
                ThematicArmorAlt originalAlt = ArmorRegistry.getAlt(originalVariant);
                if (originalAlt != null) {
                    newArmorStack = createArmorStack(originalAlt);
                } else {
                    // Fallback to default shazam if alternate not found
                    ThematicArmor shazamArmor = ArmorRegistry.getArmor("shazam");
                    if (shazamArmor == null) {
                        return;
                    }
                    newArmorStack = createArmorStack(shazamArmor);
                }
            } else {
                // No original variant stored, default to shazam
                ThematicArmor shazamArmor = ArmorRegistry.getArmor("shazam");
                if (shazamArmor == null) {
                    return;
                }
                newArmorStack = createArmorStack(shazamArmor);
            }
            preserveArmorNbt(currentArmorStack, newArmorStack);
            transformMessage = "⚡ SHAZAM! Powers activated! ⚡";
        }
        
        // Store the original Shazam variant when transforming to Batson
        if (!isBatson) {
            // Records the armor ID being left, so the reverse transformation can restore the same
            // variant.
            storeOriginalShazamVariant(newArmorStack, currentArmorId);
        }
        
        // Equip new armor
        playerEntity.method_5673(class_1304.field_6174, newArmorStack);
        
        // Send message
        playerEntity.method_7353(class_2561.method_43470(transformMessage), true);

        // Play lightning sound
        world.method_43128(
            null,
            playerEntity.method_23317(),
            playerEntity.method_23318(),
            playerEntity.method_23321(),
            class_3417.field_14865, // ENTITY_LIGHTNING_BOLT_THUNDER
            class_3419.field_15248,
            1.0f,
            1.0f);

        // Schedule cooldown
        scheduleTask("cooldown", 10L, server -> setActive(playerEntity, cooldown(playerEntity), false));
    }
    
    /**
     * Preserve armor NBT data by copying it onto the new stack
     */
    private void preserveArmorNbt(@NotNull class_1799 originalStack, @NotNull class_1799 newStack) {
        class_2487 originalNbt = originalStack.method_7969();
        if (originalNbt != null) {
            // The compound is copied so the old and new stacks do not share one tag instance.
            class_2487 newNbt = originalNbt.method_10553();
            newStack.method_7980(newNbt);
        }
    }
    
    /**
     * Store the original Shazam variant in NBT for later retrieval
     */
    private void storeOriginalShazamVariant(@NotNull class_1799 armorStack, @NotNull String originalVariant) {
        // Creates the tag if the stack has none, so the write always lands.
        class_2487 nbt = armorStack.method_7948();
        nbt.method_10582("OriginalShazamVariant", originalVariant);
    }
    
    /**
     * Get the original Shazam variant from NBT
     */
    @Nullable
    private String getOriginalShazamVariant(@NotNull class_1799 armorStack) {
        class_2487 nbt = armorStack.method_7969();
        // The key check makes an absent entry return null, which sends the caller to the default
        // "shazam" armor.
        if (nbt != null && nbt.method_10545("OriginalShazamVariant")) {
            return nbt.method_10558("OriginalShazamVariant");
        }
        return null;
    }

    /**
     * Create an ItemStack from a ThematicArmor directly
     */
    @NotNull
    private class_1799 createArmorStack(@NotNull ThematicArmor armor) {
        return new class_1799(armor);
    }
    
    /**
     * Create an ItemStack from a ThematicArmorAlt directly
     */
    @NotNull
    private class_1799 createArmorStack(@NotNull ThematicArmorAlt armorAlt) {
        return new class_1799(armorAlt);
    }

    /**
     * Check if any abilities on the armor are on cooldown
     */
    private boolean hasAbilitiesOnCooldown(@NotNull class_1657 playerEntity, @NotNull ThematicArmor armor) {
        // Null entries in the ability list are skipped; a single ability still cooling down blocks
        // the transformation.
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability != null && ability.getCooldown(playerEntity) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create lightning particle effects and lightning stun entities around the player
     */
    private void createLightningEffects(@NotNull class_1657 playerEntity, @NotNull class_3218 world) {
        // Create circle particle effect around player
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(5F, 2F, 200, ThematicParticleTypes.field_11251));

        // Spawn 5 lightning stun entities around the player in a circle pattern
        for (int i = 0; i < 5; i++) {
            LightningStunEntity lightningEntity = new LightningStunEntity(world);
            lightningEntity.setOwner(playerEntity);

            // Position in a circle around the player (radius of 2-5 blocks)
            double angle = (2 * Math.PI * i) / 5.0;
            double radius = 2.0 + Math.random() * 3.0;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;

            lightningEntity.method_30634(
                playerEntity.method_23317() + offsetX,
                playerEntity.method_23318(),
                playerEntity.method_23321() + offsetZ
            );

            world.method_8649(lightningEntity);
        }

        // Add one central lightning stun entity at player's position
        LightningStunEntity centralLightning = new LightningStunEntity(world);
        centralLightning.setOwner(playerEntity);
        centralLightning.method_30634(
            playerEntity.method_23317(),
            playerEntity.method_23318(),
            playerEntity.method_23321()
        );
        world.method_8649(centralLightning);
    }

    @Override
    @Nullable
    public DefaultOptions getDefaultData() {
        // The default cooldown is 12.
        return (new DefaultOptions.Builder()).cooldown(12).build();
    }
}

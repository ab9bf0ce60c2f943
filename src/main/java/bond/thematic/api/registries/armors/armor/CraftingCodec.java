/*
 * Holds the crafting options of an armor JSON, decoded by a record codec in which every field is
 * optional. A missing force_rarity or force_shiny decodes to null, and unique_ownership defaults
 * to false. The compact constructor checks the rarity range and forces unique ownership for rarity
 * 7, and the accessors fill in fallbacks: a default craft sound and an empty chat message.
 */
package bond.thematic.api.registries.armors.armor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public record CraftingCodec(
        @Nullable Integer forceRarity,
        @NotNull Optional<class_2960> craftSound,
        @NotNull Optional<String> chatMessage,
        @Nullable Boolean forceShiny,
        boolean uniqueOwnership
) {

    /**
     * Absent integer and boolean fields become null through orElse(null), and the getters wrap
     * them back with Optional.ofNullable, so encoding a null value omits its key. Decoded values
     * are passed to the constructor, so its checks run on them.
     */
    public static final Codec<CraftingCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("force_rarity").forGetter(crafting -> Optional.ofNullable(crafting.forceRarity)),
            class_2960.field_25139.optionalFieldOf("craft_sound").forGetter(crafting -> crafting.craftSound),
            Codec.STRING.optionalFieldOf("chat_message").forGetter(crafting -> crafting.chatMessage),
            Codec.BOOL.optionalFieldOf("force_shiny").forGetter(crafting -> Optional.ofNullable(crafting.forceShiny)),
            Codec.BOOL.optionalFieldOf("unique_ownership", false).forGetter(crafting -> crafting.uniqueOwnership)
    ).apply(instance, (forceRarity, craftSound, chatMessage, forceShiny, uniqueOwnership) ->
            new CraftingCodec(
                    forceRarity.orElse(null),
                    craftSound,
                    chatMessage,
                    forceShiny.orElse(null),
                    uniqueOwnership
            )
    ));

    private static final class_2960 DEFAULT_CRAFT_SOUND = new class_2960("minecraft", "block.anvil.use");

    /**
     * Rarity must be between 0 and 7. Example: force_rarity 5 with unique_ownership true throws;
     * force_rarity 7 with unique_ownership false stores true; with no rarity the flag stays as
     * given.
     */
    public CraftingCodec {
        if (forceRarity != null && (forceRarity < 0 || forceRarity > 7)) {
            throw new IllegalArgumentException("Force rarity must be between 0-7 (inclusive)");
        }
        if (uniqueOwnership && forceRarity != null && forceRarity != RarityLevel.UNIQUE.getValue()) {
            throw new IllegalArgumentException("Unique ownership can only be set for UNIQUE rarity (7)");
        }

        if (forceRarity != null && forceRarity == RarityLevel.UNIQUE.getValue()) {
            uniqueOwnership = true;
        }
    }

    public boolean hasForceRarity() {
        return forceRarity != null;
    }

    @Nullable
    public RarityLevel getForcedRarityLevel() {
        return forceRarity != null ? RarityLevel.fromValue(forceRarity) : null;
    }

    public boolean hasUniqueOwnership() {
        return uniqueOwnership;
    }

    /**
     * True whenever a value was given, including an explicit false.
     */
    public boolean hasForceShiny() {
        return forceShiny != null;
    }

    @NotNull
    public class_2960 getCraftSoundId() {
        return craftSound.orElse(DEFAULT_CRAFT_SOUND);
    }

    public boolean hasChatMessage() {
        return chatMessage.isPresent();
    }

    @NotNull
    public String getChatMessage() {
        return chatMessage.orElse("");
    }

    @Override
    public String toString() {
        return "CraftingCodec{forceRarity=" + forceRarity + ", craftSound=" + craftSound +
                ", chatMessage=" + chatMessage + ", forceShiny=" + forceShiny +
                ", uniqueOwnership=" + uniqueOwnership + "}";
    }

    public enum RarityLevel {
        STARTER(0, "Starter"),
        COMMON(1, "Common"),
        UNCOMMON(2, "Uncommon"),
        RARE(3, "Rare"),
        EPIC(4, "Epic"),
        LEGENDARY(5, "Legendary"),
        MYTHIC(6, "Mythic"),
        UNIQUE(7, "Unique");

        /**
         * Decoding an int outside 0 to 7 yields COMMON, so 9 decodes to COMMON and encodes back as
         * 1.
         */
        public static final Codec<RarityLevel> CODEC = Codec.INT.xmap(RarityLevel::fromValue, RarityLevel::getValue);

        private final int value;
        private final String displayName;

        RarityLevel(int value, String displayName) {
            this.value = value;
            this.displayName = displayName;
        }

        /**
         * Linear search over the constants; an unknown value falls back to COMMON instead of
         * throwing.
         */
        public static RarityLevel fromValue(int value) {
            for (RarityLevel rarity : values()) {
                if (rarity.value == value) {
                    return rarity;
                }
            }
            return COMMON;
        }

        public int getValue() {
            return value;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}

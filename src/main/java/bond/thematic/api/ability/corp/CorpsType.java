/*
 * Describes each Lantern corps as one enum constant holding an ability-id prefix, a display name,
 * a BarType color, a class_124 formatting value, suppliers for a battery block and its block item,
 * and a ring item. Callers turn a stored name back into a constant with fromString, build
 * per-corps ability ids with createAbilityId, and get a freshly built class_2390 particle from
 * getParticleType. The battery suppliers run only when a getter is called, whereas each ring is
 * read once when the enum is initialized.
 */
package bond.thematic.api.ability.corp;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.mod.block.decoration.BlockPowerBattery;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.item.ThematicMiscItems;
import bond.thematic.mod.item.weapons.LanternRing;

import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_2390;
import net.minecraft.class_2394;

import org.joml.Vector3f;

/**
 * Defines the different Lantern Corps types and their properties
 */
public enum CorpsType {
    /**
     * GREEN and YELLOW are the only constants whose suppliers return a battery, and the cast to
     * BlockPowerBattery runs each time the supplier is called.
     */
    GREEN("willpower", "Green Lantern Corps", BarType.WILLPOWER_GREEN, class_124.field_1060,
            () -> (BlockPowerBattery) BlockRegistry.WILLPOWER_BATTERY,
            () -> ThematicBlockItems.WILLPOWER_BATTERY,
            ThematicMiscItems.WILLPOWER_RING),
    YELLOW("fear", "Sinestro Corps", BarType.YELLOW, class_124.field_1054,
            () -> (BlockPowerBattery) BlockRegistry.FEAR_BATTERY,
            () -> ThematicBlockItems.FEAR_BATTERY,
            ThematicMiscItems.FEAR_RING),
    /**
     * From RED through WHITE both suppliers return null, so getPowerBattery and getBlockItem yield
     * null for these corps.
     */
    RED("rage", "Red Lantern Corps", BarType.BLOOD_RED, class_124.field_1079,
            () -> null,
            () -> null,
            ThematicMiscItems.RAGE_RING),
    BLUE("hope", "Blue Lantern Corps", BarType.BLUE, class_124.field_1078,
            () -> null,
            () -> null,
            ThematicMiscItems.HOPE_RING),
    INDIGO("compassion", "Indigo Tribe", BarType.PURPLE, class_124.field_1064,
            () -> null,
            () -> null,
            ThematicMiscItems.COMPASSION_RING),
    VIOLET("love", "Star Sapphires", BarType.PINK, class_124.field_1061,
            () -> null,
            () -> null,
            ThematicMiscItems.LOVE_RING),
    ORANGE("avarice", "Orange Lantern Corps", BarType.ORANGE, class_124.field_1054,
            () -> null,
            () -> null,
            ThematicMiscItems.AVARICE_RING),
    BLACK("death", "Black Lantern Corps", BarType.GRAY, class_124.field_1080,
            () -> null,
            () -> null,
            ThematicMiscItems.DEATH_RING),
    WHITE("life", "White Lantern Corps", BarType.WHITE, class_124.field_1068,
            () -> null,
            () -> null,
            ThematicMiscItems.LIFE_RING);

    /**
     * The prefix is both the stem that createAbilityId uses and the texture stem that the beam and
     * shield renderers join with "_beam".
     */
    private final String prefix;
    private final String displayName;
    private final BarType color;
    private final class_124 formatting;
    /**
     * These are held as suppliers so the registry values are read at call time rather than when
     * the enum constants are built.
     */
    private final Supplier<BlockPowerBattery> powerBatterySupplier;
    private final Supplier<class_1747> blockItemSupplier;
    private final LanternRing ring;

    CorpsType(String prefix, String displayName, BarType color, class_124 formatting,
              Supplier<BlockPowerBattery> powerBatterySupplier,
              Supplier<class_1747> blockItemSupplier,
              LanternRing ring) {
        this.prefix = prefix;
        this.displayName = displayName;
        this.color = color;
        this.formatting = formatting;
        this.powerBatterySupplier = powerBatterySupplier;
        this.blockItemSupplier = blockItemSupplier;
        this.ring = ring;
    }

    /**
     * Matching is case-insensitive through toUpperCase, so "red" gives RED. Null, empty or unknown
     * names such as "purple" all fall back to GREEN instead of throwing.
     */
    public static CorpsType fromString(String name) {
        if (name == null || name.isEmpty()) {
            return GREEN; // Default
        }

        try {
            return CorpsType.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return GREEN; // Default if invalid
        }
    }

    /**
     * Get the block item (battery)
     */
    public class_1747 getBlockItem() {
        // The supplier field is never null for the constants above, but the value it returns may
        // be, so callers must handle a null result.
        return blockItemSupplier != null ? blockItemSupplier.get() : null;
    }

    /**
     * Get the power battery block
     */
    public BlockPowerBattery getPowerBattery() {
        return powerBatterySupplier != null ? powerBatterySupplier.get() : null;
    }

    /**
     * Get the ring associated with this corps
     */
    public LanternRing getRing() {
        return ring;
    }

    /**
     * Get the prefix for this corps
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Get the display name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the color
     */
    public BarType getColor() {
        return color;
    }

    /**
     * Create an ability ID by appending the base name to the prefix
     */
    public String createAbilityId(String baseName) {
        // Joins the two parts with an underscore, so GREEN with "beam" gives "willpower_beam". No
        // check is made on baseName.
        return prefix + "_" + baseName;
    }

    /**
     * Get the particle type for this corps
     */
    public class_2394 getParticleType() {
        // The switch expression has no default, so it covers all nine constants, and a new
        // constant needs a case here or the enum will not compile. Each call allocates a new
        // particle object from the RGB vector and a second argument of 1.0.
        return switch (this) {
            case GREEN -> new class_2390(new Vector3f(0.0F, 0.8F, 0.2F), 1.0F);
            case RED -> new class_2390(new Vector3f(0.9F, 0.2F, 0.2F), 1.0F);
            case YELLOW -> new class_2390(new Vector3f(0.9F, 0.9F, 0.2F), 1.0F);
            case BLUE -> new class_2390(new Vector3f(0.2F, 0.3F, 0.9F), 1.0F);
            case INDIGO -> new class_2390(new Vector3f(0.4F, 0.0F, 0.8F), 1.0F);
            case VIOLET -> new class_2390(new Vector3f(0.9F, 0.4F, 0.9F), 1.0F);
            case ORANGE -> new class_2390(new Vector3f(0.9F, 0.6F, 0.1F), 1.0F);
            case BLACK -> new class_2390(new Vector3f(0.2F, 0.2F, 0.2F), 1.0F);
            case WHITE -> new class_2390(new Vector3f(0.9F, 0.9F, 0.9F), 1.0F);
        };
    }

    /**
     * Get the formatting
     */
    public class_124 getFormatted() {
        return formatting;
    }
}

package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.CommonUtils;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Component that temporarily replaces a player's armour with a specific piece.
 * It stores the original armour and health, and restores them after a duration.
 */
public class ArmorCaptureComponent implements AutoSyncedComponent, ServerTickingComponent {

    private final class_1657 provider;

    /** If true, the player currently has a captured armour piece. */
    private boolean isCaptured = false;
    /** The health of the player before capture. */
    private float originalHealth = 0;
    /** The armour stack that was previously worn. */
    private class_1799 originalArmor = class_1799.field_8037;
    /** The armour piece currently imposed on the player. */
    private class_1799 newArmor = class_1799.field_8037;
    /** How many server ticks have passed since capturing armour. */
    private int timeElapsed = 0;
    /** Duration in ticks for which the armour will remain captured. */
    private int maxTicks = 0;

    /** Cooldown in ticks to apply to the "enemy_mimic" ability when restored. */
    private int cooldown = 0;

    public ArmorCaptureComponent(class_1657 provider) {
        this.provider = provider;
    }

    /**
     * Captures the provided armour piece and imposes it on the player.  The
     * previously worn armour and player health are recorded. After the
     * specified duration the original armour and health will be restored.
     *
     * @param armor    The stack to impose.  Should be non-empty.
     * @param health   Health to set upon capture.
     * @param duration Number of ticks to apply the stolen armour.
     * @param cooldown Optional cooldown to apply when the capture ends.
     * @return true if capture started successfully.
     */
    public boolean createCapture(class_1799 armor, float health, int duration, int cooldown) {
        // A second capture is refused because it would overwrite the recorded original armour and
        // health. Capture is also refused below 0.15 health.
        if (provider == null || isCaptured || provider.method_6032() < 0.15f)
            return false;
        if (armor == null || armor.method_7960() || armor.method_7909().equals(class_1802.field_8162))
            return false;

        // Enchants the given stack in place at level 1. The caller's stack is modified.
        armor.method_7978(class_1893.field_9113, 1);

        this.isCaptured = true;
        this.cooldown = cooldown;

        // Recorded before the new piece is equipped, otherwise the imposed piece would be saved as
        // the original.
        this.originalArmor = provider.method_6118(class_1304.field_6174);
        this.timeElapsed = 0;
        this.originalHealth = provider.method_6032();
        this.maxTicks = duration;
        this.newArmor = armor;

        provider.method_6033(health);
        provider.method_5673(class_1304.field_6174, armor);
        
        // Marks the server player's inventory changed so the swapped slot is sent.
        if (provider instanceof class_3222 serverPlayerEntity) {
            serverPlayerEntity.method_31548().method_5431();
        }

        sync();

        return true;
    }

    /** Convenience overload without cooldown. */
    public boolean createCapture(class_1799 armor, float health, int duration) {
        return createCapture(armor, health, duration, 0);
    }

    /**
     * Restores the original armour and health and ends any capture state.  If a
     * cooldown was specified, it will be applied to the "enemy_mimic" ability.
     */
    public void restoreCapture() {
        if (provider == null) return;

        provider.method_6033(originalHealth);
        provider.method_5673(class_1304.field_6174, originalArmor);

        isCaptured = false;
        originalArmor = class_1799.field_8037;
        originalHealth = 0;
        timeElapsed = 0;
        newArmor = class_1799.field_8037;

        // The cooldown goes to "enemy_mimic" only when positive, then resets to 0.
        if (cooldown > 0) {
            AbilityUtils.setActive(provider, "enemy_mimic", cooldown, false);
        }
        cooldown = 0;

        CommonUtils.summonAoE(provider, class_2398.field_28479, 1, 2, 2.0F, true, ThematicStatusEffects.field_5919, 20);

        sync();
    }

    public boolean isCaptured() {
        return isCaptured;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        if (tag == null) return;
        // Every counter is persisted, so a capture survives save and load and resumes counting.
        isCaptured = tag.method_10577("IsCaptured");
        originalHealth = tag.method_10583("OriginalHealth");
        timeElapsed = tag.method_10550("TimeElapsed");
        maxTicks = tag.method_10550("MaxTicks");
        cooldown = tag.method_10550("Cooldown");
        // A missing key means the stack was empty when written, because empty stacks are skipped
        // in writeToNbt.
        if (tag.method_10545("OriginalArmor")) {
            originalArmor = class_1799.method_7915(tag.method_10562("OriginalArmor"));
        } else {
            originalArmor = class_1799.field_8037;
        }
        if (tag.method_10545("NewArmor")) {
            newArmor = class_1799.method_7915(tag.method_10562("NewArmor"));
        } else {
            newArmor = class_1799.field_8037;
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        if (tag == null) return;
        tag.method_10556("IsCaptured", isCaptured);
        tag.method_10548("OriginalHealth", originalHealth);
        tag.method_10569("TimeElapsed", timeElapsed);
        tag.method_10569("MaxTicks", maxTicks);
        tag.method_10569("Cooldown", cooldown);
        if (originalArmor != null && !originalArmor.method_7960()) {
            class_2487 originalArmorTag = new class_2487();
            originalArmor.method_7953(originalArmorTag);
            tag.method_10566("OriginalArmor", originalArmorTag);
        }
        if (newArmor != null && !newArmor.method_7960()) {
            class_2487 newArmorTag = new class_2487();
            newArmor.method_7953(newArmorTag);
            tag.method_10566("NewArmor", newArmorTag);
        }
    }

    @Override
    public void serverTick() {
        if (provider == null || !isCaptured) return;

        // Restores on the tick after timeElapsed reaches maxTicks. For example, duration 20 counts
        // 1..20 over 20 ticks and restores on tick 21, and duration 0 restores on the first tick.
        if (timeElapsed >= maxTicks) {
            restoreCapture();
        } else {
            timeElapsed++;

            class_1799 equippedStack = provider.method_6118(class_1304.field_6174);
            // Only the item type is compared. Removing or swapping the chest piece ends the
            // capture early.
            if (equippedStack == null || equippedStack.method_7960() || (equippedStack.method_7909() != newArmor.method_7909())) {
                restoreCapture();
            } else if (class_1890.method_8225(class_1893.field_9113, equippedStack) <= 0) {
                equippedStack.method_7978(class_1893.field_9113, 1);
            }
        }
    }

    public void sync() {
        if (provider == null) return;
        EntityComponents.ARMOR_CAPTURE.sync(this.provider);
    }
}

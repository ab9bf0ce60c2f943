/*
 * Adds a per-entity map from class_2960 stat keys to integer values to class_1309. The map is
 * stored as an entry in the entity's data tracker and read or written through the StatsInject
 * methods. The tracker key is created once at the end of the target class's static initialiser,
 * and each instance registers an empty map in initDataTracker, so both injections must run before
 * any read or write. Every mutator copies the stored map, changes the copy and writes the copy
 * back, replacing the tracked value as a whole.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.data.ThematicDataHandlerRegistry;
import bond.thematic.api.transformers.StatsInject;
import bond.thematic.api.util.ThematicHelper;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class StatsMixin extends class_1297 implements StatsInject<class_1657> {

    public StatsMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Tracker key shared by all instances; it stays null until the static-initialiser injection
     * below assigns it.
     */
    @Unique
    private static class_2940<ConcurrentHashMap<class_2960, Integer>> MOD_STATS;

    @Inject(at = @At("RETURN"), method = "<clinit>")
    private static void thematic$stat_init(CallbackInfo ci) {
        MOD_STATS = class_2945.method_12791(StatsMixin.class, ThematicDataHandlerRegistry.STATS);
    }

    @Inject(at = @At("RETURN"), method = "initDataTracker")
    public void initDataTracker(CallbackInfo ci) {
        this.field_6011.method_12784(MOD_STATS, new ConcurrentHashMap<>());
    }

    @Override
    public ConcurrentHashMap<class_2960, Integer> modifiedStats() {
        return this.field_6011.method_12789(MOD_STATS);
    }

    @Override
    public void modifyStat(class_2960 stat, int modify) {
        // The value is stored as given, with no clamping to armor limits or to zero.
        ConcurrentHashMap<class_2960, Integer> stats = new ConcurrentHashMap<>(this.field_6011.method_12789(MOD_STATS));
        stats.put(stat, modify);
        this.field_6011.method_12778(MOD_STATS, stats);
    }

    @Override
    public void decreaseStat(class_2960 stat) {
        decreaseStat(stat, 1);
    }

    @Override
    public void decreaseStat(class_2960 stat, long amount) {
        ConcurrentHashMap<class_2960, Integer> stats = new ConcurrentHashMap<>(this.field_6011.method_12789(MOD_STATS));
        int current = stats.getOrDefault(stat, 0);
        // The result is floored at 0, amount is truncated to int, and a missing stat counts as 0:
        // current 3 with amount 5 gives 0.
        int newValue = Math.max(0, current - (int) amount);
        stats.put(stat, newValue);
        this.field_6011.method_12778(MOD_STATS, stats);
    }

    @Override
    public void increaseStat(class_2960 stat) {
        increaseStat(stat, 1);
    }

    @Override
    public void increaseStat(class_2960 stat, long amount) {
        class_1309 livingEntity = (class_1309) (Object) this;
        ConcurrentHashMap<class_2960, Integer> stats = new ConcurrentHashMap<>(this.field_6011.method_12789(MOD_STATS));
        ThematicArmor armor = ThematicHelper.getArmor(livingEntity);
        // Without armor the call changes nothing, not even a missing entry.
        if (armor != null) {
            int max = armor.getStats().get(StatRegistry.getStat(stat));
            int current = stats.getOrDefault(stat, 0);
            int newValue = current + (int) amount;
            // The upper clamp runs before the lower one, so the lower bound wins. With max 10,
            // current 8 and amount 5, the value 13 becomes 9. With max 1, the 0 from the first
            // clamp is raised to 1, so this path never stores less than 1.
            if (newValue >= max) {
                newValue = max - 1;
            }
            if (newValue <= 1) {
                newValue = 1;
            }
            stats.put(stat, newValue);
            this.field_6011.method_12778(MOD_STATS, stats);
        }
    }

}

/*
 * Status effect that may carry an animation id and a priority number for callers that read them;
 * the two-argument constructor gives no animation and priority 0.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_4081;

import org.jetbrains.annotations.Nullable;

public class AnimatableStatusEffect extends class_1291 {
    @Nullable
    private final class_2960 animation;
    /**
     * Stored as given; this class neither compares nor bounds it.
     */
    private final int priority;

    public AnimatableStatusEffect(class_4081 category, int color, @Nullable class_2960 animation, int priority) {
        super(category, color);
        this.animation = animation;
        this.priority = priority;
    }

    public AnimatableStatusEffect(class_4081 category, int color) {
        this(category, color, null, 0);
    }

    @Nullable
    public class_2960 animation() {
        return this.animation;
    }

    public int priority() {
        return this.priority;
    }
}

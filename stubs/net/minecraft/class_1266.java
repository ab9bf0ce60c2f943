// Stand-in for Minecraft's LocalDifficulty (class_1266): the difficulty at a place, from game difficulty, time and moon.
package net.minecraft;

public class class_1266 {
    private final float localDifficulty;

    public class_1266(int difficultyId, long timeOfDay, long inhabitedTime, float moonSize) {
        this.localDifficulty = setLocalDifficulty(difficultyId, timeOfDay, inhabitedTime, moonSize);
    }

    private static float setLocalDifficulty(int difficultyId, long timeOfDay, long inhabitedTime, float moonSize) {
        if (difficultyId == 0) {
            return 0.0F;
        }
        boolean hard = difficultyId == 3;
        float f = 0.75F;
        float g = clamp(((float) timeOfDay - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        f += g;
        float h = 0.0F;
        h += clamp((float) inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (hard ? 1.0F : 0.75F);
        h += clamp(moonSize * 0.25F, 0.0F, g);
        if (difficultyId == 1) {
            h *= 0.5F;
        }
        return (float) difficultyId * (f + h);
    }

    private static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public float method_5457() {
        return this.localDifficulty;
    }

    public boolean method_5455(float difficulty) {
        return this.localDifficulty > difficulty;
    }

    public float method_5458() {
        if (this.localDifficulty < 2.0F) {
            return 0.0F;
        }
        return this.localDifficulty > 4.0F ? 1.0F : (this.localDifficulty - 2.0F) / 2.0F;
    }
}

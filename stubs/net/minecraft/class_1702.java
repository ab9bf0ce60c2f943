// Stand-in for Minecraft's HungerManager (class_1702): food level, saturation and exhaustion of a player.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;
    private int foodTickTimer;

    public void method_7585(int food, float saturationModifier) {
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + (float) food * saturationModifier * 2.0F, (float) this.foodLevel);
    }

    public void method_7588(class_1657 player) {
        if (this.exhaustion > 4.0F) {
            this.exhaustion -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                // Food drops here on every difficulty; Minecraft skips this in peaceful.
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        // Minecraft also heals faster from saturation at full food and obeys the
        // naturalRegeneration game rule; this stub does neither.
        if (this.foodLevel >= 18 && player.method_6032() > 0.0F && player.method_6032() < player.method_6063()) {
            this.foodTickTimer++;
            if (this.foodTickTimer >= 80) {
                player.method_6025(1.0F);
                this.method_7583(6.0F);
                this.foodTickTimer = 0;
            }
        } else if (this.foodLevel <= 0) {
            this.foodTickTimer++;
            if (this.foodTickTimer >= 80) {
                // Minecraft also starves at health above 1 on normal and at any health on hard;
                // here damage comes only above 10.
                if (player.method_6032() > 10.0F) {
                    player.method_5643(player.method_48923().method_48795(class_8111.STARVE), 1.0F);
                }
                this.foodTickTimer = 0;
            }
        } else {
            this.foodTickTimer = 0;
        }
    }

    public void method_7583(float exhaustion) {
        this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0F);
    }

    public int method_7586() {
        return this.foodLevel;
    }

    public boolean method_7587() {
        return this.foodLevel < 20;
    }

    public float method_7589() {
        return this.saturationLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public float method_35219() {
        return this.exhaustion;
    }

    public void method_35218(float exhaustion) {
        this.exhaustion = exhaustion;
    }

    public void method_7584(class_2487 nbt) {
        if (nbt.method_10573("foodLevel", 99)) {
            this.foodLevel = nbt.method_10550("foodLevel");
            this.foodTickTimer = nbt.method_10550("foodTickTimer");
            this.saturationLevel = nbt.method_10583("foodSaturationLevel");
            this.exhaustion = nbt.method_10583("foodExhaustionLevel");
        }
    }

    public void method_7582(class_2487 nbt) {
        nbt.method_10569("foodLevel", this.foodLevel);
        nbt.method_10569("foodTickTimer", this.foodTickTimer);
        nbt.method_10548("foodSaturationLevel", this.saturationLevel);
        nbt.method_10548("foodExhaustionLevel", this.exhaustion);
    }
}

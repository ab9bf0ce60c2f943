// Stand-in for Fabric API's DoubleRule: a bounded double game rule.
package net.fabricmc.fabric.api.gamerule.v1.rule;

import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

public final class DoubleRule extends class_1928.class_4315<DoubleRule> {
    private final double minimumValue;
    private final double maximumValue;
    private double value;

    public DoubleRule(class_1928.class_4314<DoubleRule> type, double value, double minimumValue, double maximumValue) {
        super(type);
        this.value = value;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
    }

    public double get() {
        return value;
    }

    public void set(double value, MinecraftServer server) {
        if (!inBounds(value)) {
            throw new IllegalArgumentException("Value " + value + " is outside [" + minimumValue + ", " + maximumValue + "]");
        }
        this.value = value;
        this.method_20778(server);
    }

    private boolean inBounds(double candidate) {
        return !Double.isNaN(candidate) && candidate >= minimumValue && candidate <= maximumValue;
    }

    @Override
    protected void method_20777(String text) {
        // Text that does not parse throws here. Fabric's DoubleRule logs it and reads it as 0.0
        // instead.
        double parsed = Double.parseDouble(text);
        if (inBounds(parsed)) {
            this.value = parsed;
        }
    }

    @Override
    public String method_20779() {
        return Double.toString(value);
    }

    @Override
    public int method_20781() {
        return Double.compare(value, 0.0D);
    }

    @Override
    protected DoubleRule method_20782() {
        return this;
    }

    @Override
    protected DoubleRule method_27338() {
        return new DoubleRule(this.field_19417, value, minimumValue, maximumValue);
    }

    @Override
    public void method_27337(DoubleRule rule, MinecraftServer server) {
        set(rule.value, server);
    }
}

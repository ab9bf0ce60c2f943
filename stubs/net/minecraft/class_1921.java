// Stand-in for Minecraft's RenderLayer (class_1921): named layers, one per name and texture; nothing is drawn.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();
    private static final class_1921 SOLID = of("solid", null);
    private static final class_1921 CUTOUT_MIPPED = of("cutout_mipped", null);
    private static final class_1921 CUTOUT = of("cutout", null);
    private static final class_1921 TRANSLUCENT = of("translucent", null);
    private static final class_1921 LIGHTNING = of("lightning", null);
    private static final class_1921 END_GATEWAY = of("end_gateway", null);
    private static final class_1921 LINE_STRIP = of("line_strip", null);
    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    private static class_1921 of(String name, class_2960 texture) {
        return LAYERS.computeIfAbsent(name + "|" + texture, key -> new class_1921(name, texture));
    }

    public static class_1921 method_23577() {
        return SOLID;
    }

    public static class_1921 method_23579() {
        return CUTOUT_MIPPED;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_23593() {
        return LIGHTNING;
    }

    public static class_1921 method_34571() {
        return END_GATEWAY;
    }

    public static class_1921 method_34572() {
        return LINE_STRIP;
    }

    public static class_1921 method_25448(class_2960 texture) {
        return of("armor_cutout_no_cull", texture);
    }

    public static class_1921 method_23576(class_2960 texture) {
        return of("entity_cutout", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return method_24294(texture, true);
    }

    public static class_1921 method_24294(class_2960 texture, boolean affectsOutline) {
        return of("entity_translucent" + (affectsOutline ? "" : "_no_outline"), texture);
    }

    public static class_1921 method_23592(class_2960 texture, boolean translucent) {
        return of("beacon_beam" + (translucent ? "_translucent" : ""), texture);
    }

    public static class_1921 method_23018(class_2960 texture, float x, float y) {
        return of("energy_swirl_" + x + "_" + y, texture);
    }
}

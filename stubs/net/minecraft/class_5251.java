// Stand-in for Minecraft's TextColor (class_5251): an RGB text colour, named when it is a Formatting colour.
package net.minecraft;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb & 0xFFFFFF;
        this.name = name;
    }

    public static class_5251 method_27717(int rgb) {
        // An exact Formatting colour match gets that colour's name here. Minecraft's fromRgb
        // always leaves the name null.
        for (class_124 formatting : class_124.values()) {
            if (formatting.method_532() != null && formatting.method_532() == (rgb & 0xFFFFFF)) {
                return method_27718(formatting);
            }
        }
        return new class_5251(rgb, null);
    }

    public static class_5251 method_27718(class_124 formatting) {
        Integer value = formatting.method_532();
        return value == null ? null : new class_5251(value, formatting.method_537());
    }

    public static class_5251 method_27719(String name) {
        if (name.startsWith("#")) {
            try {
                return method_27717(Integer.parseInt(name.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (class_124 formatting : class_124.values()) {
            if (formatting.method_532() != null && formatting.method_537().equals(name)) {
                return method_27718(formatting);
            }
        }
        return null;
    }

    public int method_27716() {
        return rgb;
    }

    public String method_27721() {
        return name != null ? name : String.format("#%06X", rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }
}

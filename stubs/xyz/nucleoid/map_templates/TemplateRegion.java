// Stand-in for map_templates' TemplateRegion: a named marker box with extra NBT data.
package xyz.nucleoid.map_templates;

import net.minecraft.class_2487;

public final class TemplateRegion {
    private final String marker;
    private final BlockBounds bounds;
    private class_2487 data;

    public TemplateRegion(String marker, BlockBounds bounds, class_2487 data) {
        this.marker = marker;
        this.bounds = bounds;
        this.data = data;
    }

    public String getMarker() {
        return this.marker;
    }

    public BlockBounds getBounds() {
        return this.bounds;
    }

    public class_2487 getData() {
        return this.data;
    }

    public void setData(class_2487 data) {
        this.data = data;
    }
}

// Stand-in for map_templates' MapTemplateMetadata: a template's regions and data.
package xyz.nucleoid.map_templates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.class_2487;

public final class MapTemplateMetadata {
    final List<TemplateRegion> regions = new ArrayList<>();
    class_2487 data = new class_2487();

    public TemplateRegion addRegion(String marker, BlockBounds bounds) {
        return addRegion(marker, bounds, new class_2487());
    }

    public TemplateRegion addRegion(String marker, BlockBounds bounds, class_2487 data) {
        TemplateRegion region = new TemplateRegion(marker, bounds, data);
        this.regions.add(region);
        return region;
    }

    public void removeRegion(TemplateRegion region) {
        this.regions.remove(region);
    }

    public Stream<TemplateRegion> getRegions() {
        return new ArrayList<>(this.regions).stream();
    }

    public Stream<TemplateRegion> getRegions(String marker) {
        return getRegions().filter(region -> region.getMarker().equals(marker));
    }

    public Stream<BlockBounds> getRegionBounds(String marker) {
        return getRegions(marker).map(TemplateRegion::getBounds);
    }

    public TemplateRegion getFirstRegion(String marker) {
        return getRegions(marker).findFirst().orElse(null);
    }

    public BlockBounds getFirstRegionBounds(String marker) {
        TemplateRegion region = getFirstRegion(marker);
        return region == null ? null : region.getBounds();
    }

    public List<TemplateRegion> getRegionList() {
        return Collections.unmodifiableList(this.regions);
    }

    public class_2487 getData() {
        return this.data;
    }

    public void setData(class_2487 data) {
        this.data = data;
    }
}

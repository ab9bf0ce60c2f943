// Stand-in for map_templates' MapTemplate: block states by position, explicit or computed bounds, and metadata.
package xyz.nucleoid.map_templates;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class MapTemplate {
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    private final MapTemplateMetadata metadata = new MapTemplateMetadata();
    private BlockBounds bounds;

    private MapTemplate() {
    }

    public static MapTemplate createEmpty() {
        return new MapTemplate();
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (state == null)
            this.blocks.remove(key);
        else
            this.blocks.put(key, state);
    }

    public class_2680 getBlockState(class_2338 pos) {
        return this.blocks.get(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()));
    }

    public Map<class_2338, class_2680> getBlocks() {
        return this.blocks;
    }

    public void setBounds(BlockBounds bounds) {
        this.bounds = bounds;
    }

    public BlockBounds getBounds() {
        if (this.bounds != null)
            return this.bounds;
        BlockBounds computed = null;
        for (class_2338 pos : this.blocks.keySet()) {
            BlockBounds block = BlockBounds.ofBlock(pos);
            computed = computed == null ? block : computed.union(block);
        }
        for (TemplateRegion region : this.metadata.regions) {
            computed = computed == null ? region.getBounds() : computed.union(region.getBounds());
        }
        return computed != null ? computed : BlockBounds.ofBlock(new class_2338(0, 0, 0));
    }

    public MapTemplateMetadata getMetadata() {
        return this.metadata;
    }
}

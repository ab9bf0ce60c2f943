// Stand-in for map_templates' MapTemplateSerializer: reads a template's bounds and regions from data/<namespace>/map_templates/<path>.nbt (compressed NBT).
package xyz.nucleoid.map_templates;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.server.MinecraftServer;

public final class MapTemplateSerializer {
    private static final int INT_TYPE = 3;
    private static final int COMPOUND_TYPE = 10;

    private MapTemplateSerializer() {
    }

    /**
     * A template missing from the server's resources is also looked up on the classpath. The real
     * serializer reads it only through the resource manager.
     */
    public static MapTemplate loadFromResource(MinecraftServer server, class_2960 identifier) throws IOException {
        class_2960 path = class_2960.method_43902(identifier.method_12836(), "map_templates/" + identifier.method_12832() + ".nbt");
        InputStream stream = null;
        if (server != null && server.method_34864() != null) {
            Map<class_2960, class_3298> resources = server.method_34864().method_14488("map_templates", id -> id.method_12832().endsWith(".nbt"));
            class_3298 resource = resources == null ? null : resources.get(path);
            if (resource != null)
                stream = resource.method_14482();
        }
        if (stream == null)
            stream = MapTemplateSerializer.class.getResourceAsStream("/data/" + path.method_12836() + "/" + path.method_12832());
        if (stream == null)
            throw new IOException("No map template found for " + identifier);
        File file = File.createTempFile("map_template", ".nbt");
        try (InputStream input = stream) {
            Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return loadFrom(class_2507.method_30613(file));
        } finally {
            file.delete();
        }
    }

    /**
     * Only bounds, metadata data and regions are read. Block and entity data in the file are
     * ignored, while the real serializer loads them into the template.
     */
    public static MapTemplate loadFrom(class_2487 root) {
        MapTemplate template = MapTemplate.createEmpty();
        if (root.method_10545("bounds"))
            template.setBounds(readBounds(root.method_10562("bounds")));
        class_2487 metadataNbt = root.method_10562("metadata");
        MapTemplateMetadata metadata = template.getMetadata();
        metadata.setData(metadataNbt.method_10562("data"));
        class_2499 regions = metadataNbt.method_10554("regions", COMPOUND_TYPE);
        for (int i = 0; i < regions.size(); i++) {
            class_2487 region = regions.method_10602(i);
            metadata.addRegion(region.method_10558("marker"), readBounds(region.method_10562("bounds")), region.method_10562("data"));
        }
        return template;
    }

    private static BlockBounds readBounds(class_2487 nbt) {
        return BlockBounds.of(readPos(nbt.method_10554("min", INT_TYPE)), readPos(nbt.method_10554("max", INT_TYPE)));
    }

    private static class_2338 readPos(class_2499 list) {
        return new class_2338(list.method_10600(0), list.method_10600(1), list.method_10600(2));
    }
}

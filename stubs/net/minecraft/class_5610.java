// Stand-in for Minecraft's ModelPartData (class_5610): a part's cuboids, transform and named children, built into a ModelPart.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<class_5604> cuboidData;
    private final class_5603 rotationData;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_5604> cuboidData, class_5603 rotationData) {
        this.cuboidData = cuboidData;
        this.rotationData = rotationData;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 rotationData) {
        class_5610 child = new class_5610(builder.method_32107(), rotationData);
        this.children.put(name, child);
        return child;
    }

    public class_5610 method_32116(String name) {
        return this.children.get(name);
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        this.children.forEach((name, data) -> parts.put(name, data.method_32112(textureWidth, textureHeight)));
        List<class_630.class_628> cuboids = this.cuboidData.stream().map(data -> data.method_32093(textureWidth, textureHeight)).toList();
        class_630 part = new class_630(cuboids, parts);
        part.method_32085(this.rotationData);
        return part;
    }
}

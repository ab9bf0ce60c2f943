// Stand-in for map_templates' BlockBounds: an inclusive box of block positions.
package xyz.nucleoid.map_templates;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public record BlockBounds(class_2338 min, class_2338 max) {
    public static BlockBounds of(class_2338 a, class_2338 b) {
        return new BlockBounds(
                new class_2338(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()), Math.min(a.method_10260(), b.method_10260())),
                new class_2338(Math.max(a.method_10263(), b.method_10263()), Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260())));
    }

    public static BlockBounds of(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return of(new class_2338(minX, minY, minZ), new class_2338(maxX, maxY, maxZ));
    }

    public static BlockBounds ofBlock(class_2338 pos) {
        return new BlockBounds(pos, pos);
    }

    public boolean contains(class_2338 pos) {
        return contains(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public boolean contains(int x, int y, int z) {
        return x >= this.min.method_10263() && y >= this.min.method_10264() && z >= this.min.method_10260()
                && x <= this.max.method_10263() && y <= this.max.method_10264() && z <= this.max.method_10260();
    }

    public class_243 center() {
        return new class_243((this.min.method_10263() + this.max.method_10263() + 1) / 2.0,
                (this.min.method_10264() + this.max.method_10264() + 1) / 2.0,
                (this.min.method_10260() + this.max.method_10260() + 1) / 2.0);
    }

    public BlockBounds union(BlockBounds other) {
        return of(
                new class_2338(Math.min(this.min.method_10263(), other.min.method_10263()), Math.min(this.min.method_10264(), other.min.method_10264()), Math.min(this.min.method_10260(), other.min.method_10260())),
                new class_2338(Math.max(this.max.method_10263(), other.max.method_10263()), Math.max(this.max.method_10264(), other.max.method_10264()), Math.max(this.max.method_10260(), other.max.method_10260())));
    }

    public BlockBounds offset(class_2338 offset) {
        return new BlockBounds(this.min.method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260()),
                this.max.method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260()));
    }
}

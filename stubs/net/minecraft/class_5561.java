// Stand-in for Minecraft's ViewerCountManager (class_5561): counts the players looking into a container.
package net.minecraft;

public abstract class class_5561 {
    private int viewerCount;

    protected abstract void method_31681(class_1937 world, class_2338 pos, class_2680 state);

    protected abstract void method_31683(class_1937 world, class_2338 pos, class_2680 state);

    protected abstract void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewerCount, int newViewerCount);

    protected abstract boolean method_31679(class_1657 player);

    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = this.viewerCount++;
        if (old == 0) {
            // Only the open callback runs; Minecraft also emits a container-open game event and
            // schedules a block tick to recount viewers.
            this.method_31681(world, pos, state);
        }
        this.method_31682(world, pos, state, old, this.viewerCount);
    }

    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = this.viewerCount;
        this.viewerCount = Math.max(0, old - 1);
        if (old > 0 && this.viewerCount == 0) {
            this.method_31683(world, pos, state);
        }
        this.method_31682(world, pos, state, old, this.viewerCount);
    }

    public int method_31678() {
        return this.viewerCount;
    }
}

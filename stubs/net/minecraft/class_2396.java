// Stand-in for Minecraft's ParticleType (class_2396): a registered kind of particle and how its parameters are read.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final boolean alwaysShow;
    private final class_2394.class_2395<T> parametersFactory;

    public class_2396(boolean alwaysShow, class_2394.class_2395<T> parametersFactory) {
        this.alwaysShow = alwaysShow;
        this.parametersFactory = parametersFactory;
    }

    public boolean method_10299() {
        return this.alwaysShow;
    }

    public class_2394.class_2395<T> method_10298() {
        return this.parametersFactory;
    }
}

// Stand-in for themAnim's AnimationStack: animation layers by priority.
package com.funalex.themAnim.api.layered;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AnimationStack implements IAnimation {
    private final List<Layer> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        this.layers.add(new Layer(priority, layer));
        this.layers.sort(Comparator.comparingInt(Layer::priority));
    }

    public boolean removeLayer(IAnimation layer) {
        return this.layers.removeIf(entry -> entry.animation() == layer);
    }

    public boolean removeLayer(int priority) {
        return this.layers.removeIf(entry -> entry.priority() == priority);
    }

    public List<IAnimation> getLayers() {
        List<IAnimation> result = new ArrayList<>();
        for (Layer layer : this.layers) {
            result.add(layer.animation());
        }
        return result;
    }

    @Override
    public boolean isActive() {
        for (Layer layer : this.layers) {
            if (layer.animation().isActive())
                return true;
        }
        return false;
    }

    @Override
    public void tick() {
        for (Layer layer : new ArrayList<>(this.layers)) {
            if (layer.animation().isActive())
                layer.animation().tick();
        }
    }

    private record Layer(int priority, IAnimation animation) {
    }
}

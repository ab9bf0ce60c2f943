// Stand-in for themAnim's AnimationStack: a player's animation layers by priority; a layer starting or removed is printed.
package com.funalex.themAnim.api.layered;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class AnimationStack implements IAnimation {
    private final List<Layer> layers = new ArrayList<>();
    private final String owner;

    public AnimationStack(String owner) {
        this.owner = owner;
    }

    public void addAnimLayer(int priority, IAnimation layer) {
        this.layers.add(new Layer(priority, layer));
        this.layers.sort(Comparator.comparingInt(Layer::priority));
        System.out.println("[animation] " + this.owner + " " + name(layer));
    }

    public boolean removeLayer(IAnimation layer) {
        return remove(entry -> entry.animation() == layer);
    }

    public boolean removeLayer(int priority) {
        return remove(entry -> entry.priority() == priority);
    }

    private boolean remove(Predicate<Layer> filter) {
        List<Layer> removed = this.layers.stream().filter(filter).toList();
        this.layers.removeAll(removed);
        for (Layer layer : removed) {
            System.out.println("[animation] " + this.owner + " " + name(layer.animation()) + " removed");
        }
        return !removed.isEmpty();
    }

    private static String name(IAnimation layer) {
        return layer instanceof KeyframeAnimationPlayer player ? player.getData().getName() : layer.getClass().getSimpleName();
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

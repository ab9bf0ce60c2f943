// Stand-in for Minecraft's ServerWorld (class_3218): the server side of a world; entity storage and ticking come from World.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_3215 chunkManager;
    private int clearWeatherTime;
    private int rainTime;
    private boolean raining;
    private boolean thundering;

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(registryKey, server.method_30611(), false);
        this.server = server;
        this.chunkManager = new class_3215(this);
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    public class_2995 method_14170() {
        return server.method_3845();
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    /**
     * Minecraft's weather tick picks new random durations and can start rain or thunder; this stub
     * only counts down and, when the rain time reaches zero, clears both flags without ever
     * starting rain.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
        } else if (rainTime > 0 && --rainTime == 0) {
            raining = false;
            thundering = false;
        }
        tickWorld();
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearDuration;
        this.rainTime = rainDuration;
        this.raining = raining;
        this.thundering = thundering;
    }

    public void method_18207(class_3222 player) {
        if (!entities.contains(player)) {
            entities.add(player);
        }
    }

    public void method_18770(class_3222 player) {
        entities.remove(player);
    }

    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities);
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid) && !entity.method_31481()) {
                return entity;
            }
        }
        return null;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : new ArrayList<>(entities)) {
            T typed = filter.method_31796(entity);
            if (typed != null && !entity.method_31481() && predicate.test(typed)) {
                result.add(typed);
            }
        }
        return result;
    }

    @Override
    public List<class_3222> method_18456() {
        return method_18766(player -> true);
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> result = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player && !player.method_31481() && predicate.test(player)) {
                result.add(player);
            }
        }
        return result;
    }

    /**
     * Minecraft sends a particle packet to each nearby player and returns how many got it; this
     * stub sends nothing and returns the count of all players, whatever their distance.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY,
            double deltaZ, double speed) {
        return method_18456().size();
    }
}

// Stand-in for Minecraft's ThreadExecutor (class_1255): runs tasks on its owner thread; tasks from other threads wait for method_5383.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class class_1255<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread thread = Thread.currentThread();

    protected class_1255(String name) {
        this.name = name;
    }

    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    public CompletableFuture<Void> method_20493(Runnable runnable) {
        return CompletableFuture.runAsync(runnable, this);
    }

    @Override
    public void execute(Runnable runnable) {
        if (method_18854()) {
            runnable.run();
        } else {
            tasks.add(runnable);
        }
    }

    public void method_40000(Runnable runnable) {
        execute(runnable);
    }

    public void method_5383() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}

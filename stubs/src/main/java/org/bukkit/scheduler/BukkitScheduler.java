// Stand-in for the Bukkit API's scheduler: each asynchronous task runs on a thread of its own.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Thread> asyncTasks = new CopyOnWriteArrayList<>();

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        Thread thread = new Thread(task, plugin.getName() + " task");
        asyncTasks.add(thread);
        thread.start();
    }

    // As a server does when it stops: waits for the asynchronous tasks started so far.
    public void awaitAsyncTasks() throws InterruptedException {
        for (Thread thread : asyncTasks)
            thread.join();
    }
}

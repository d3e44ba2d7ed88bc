/*
 * Stand-in for the short-play SDK's background task runner: one worker thread, tasks in order.
 */
package com.bytedance.sdk.shortplay.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskRunner2 {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pssdk-tasks");
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner2() {
    }

    static void post(Task task) {
        executor.execute(task);
    }

    abstract static class Task implements Runnable {
        final String name;

        Task(String name) {
            this.name = name;
        }
    }
}

/*
 * Provides a shared worker pool plus main-thread helpers. execute hands Runnables to a
 * ThreadPoolExecutor whose before/after hooks record which named worker is busy and since when;
 * the status methods read that record together with the pool's own counters. Timer-based methods
 * resubmit a Runnable to the pool or the main Handler at a fixed delay. Delayed main-thread tasks
 * can be cancelled through an id kept in waitingUITasks while pending and in cancelledUITasks once
 * cancelled, and the posted wrapper checks both sets when it fires.
 */
package com.selveto.nexo.base.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selveto.nexo.base.utils.UUIDUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局子线程管理器
 * 通过线程数和额外消息来推断当前阻塞的线程
 */
public class ThreadManager {
    /**
     * Incremented once per created thread, so each worker name is unique and can serve as a map
     * key.
     */
    private static final AtomicInteger mCount = new AtomicInteger(0);
    private static final ThreadPoolExecutor threadPoolExecutor = createThreadPool();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    // 线程运行记录（仅用于辅助推断）
    private static final Set<String> runningThreads = ConcurrentHashMap.newKeySet();
    /**
     * Maps a worker's thread name to the task it is running. It is filled in beforeExecute and
     * cleared in afterExecute, so its size is the number of pool workers busy right now. Tasks
     * that CallerRunsPolicy runs on the caller skip these hooks and are not recorded.
     */
    private static final ConcurrentHashMap<String, ThreadInfo> runningThreadMap = new ConcurrentHashMap<>();

    // 线程信息类
    private static class ThreadInfo {
        String taskName;
        long startTime;

        ThreadInfo(String taskName, long startTime) {
            this.taskName = taskName;
            this.startTime = startTime;
        }
    }

    // 线程统计方法
    public static int getRunningThreadCount() {
        return runningThreadMap.size();
    }

    public static Set<String> getRunningThreadNames() {
        // Returns a copy, so callers can iterate it while workers keep changing the live map.
        return new HashSet<>(runningThreadMap.keySet());
    }

    public static ConcurrentHashMap<String, ThreadInfo> getRunningThreadDetails() {
        return new ConcurrentHashMap<>(runningThreadMap);
    }

    public static void printThreadStatus() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n========== Thread Pool Status ==========\n");
        sb.append("Active threads: ").append(runningThreadMap.size()).append("\n");
        sb.append("Pool size: ").append(threadPoolExecutor.getPoolSize()).append("\n");
        sb.append("Active count: ").append(threadPoolExecutor.getActiveCount()).append("\n");
        sb.append("Completed tasks: ").append(threadPoolExecutor.getCompletedTaskCount()).append("\n");
        sb.append("Queued tasks: ").append(threadPoolExecutor.getQueue().size()).append("\n");

        if (!runningThreadMap.isEmpty()) {
            sb.append("\n--- Running Threads ---\n");
            long currentTime = System.currentTimeMillis();
            for (Map.Entry<String, ThreadInfo> entry : runningThreadMap.entrySet()) {
                ThreadInfo info = entry.getValue();
                // Elapsed time of the task so far, e.g. a start of 1000 and a current time of 1750
                // give 750ms.
                long duration = currentTime - info.startTime;
                sb.append(String.format("Thread: %s | Task: %s | Duration: %dms\n",
                        entry.getKey(), info.taskName, duration));
            }
        }
        sb.append("========================================\n");

        Log.i("ThreadManager", sb.toString());
    }

    public static String getThreadPoolStats() {
        return String.format("Pool[Size:%d, Active:%d, Completed:%d, Queue:%d, Running:%d]",
                threadPoolExecutor.getPoolSize(),
                threadPoolExecutor.getActiveCount(),
                threadPoolExecutor.getCompletedTaskCount(),
                threadPoolExecutor.getQueue().size(),
                runningThreadMap.size());
    }

    /**
     * 创建优化的线程池，支持线程信息记录
     */
    private static ThreadPoolExecutor createThreadPool() {
        // Two core threads, up to 128 threads, and idle threads reclaimed after 30 s (core threads
        // too, through allowCoreThreadTimeOut below). The SynchronousQueue holds nothing, so each
        // task goes straight to an idle or new thread and the reported queue size stays 0. Once
        // 128 threads are busy, CallerRunsPolicy runs the task on the thread that called execute.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                2,
                128,
                30L,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(true),
                r -> {
                    Thread thread = new Thread(r, "#" + mCount.getAndIncrement() + " HyperTerminal Thread");
                    thread.setDaemon(true);
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                },
                new ThreadPoolExecutor.CallerRunsPolicy()
        ) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                // 记录线程开始信息
                String taskName = r.getClass().getSimpleName();
                runningThreadMap.put(t.getName(), new ThreadInfo(taskName, System.currentTimeMillis()));
                super.beforeExecute(t, r);
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // 移除线程信息
                runningThreadMap.remove(Thread.currentThread().getName());
                super.afterExecute(r, t);
            }
        };
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static String getCallerMethod() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        for (StackTraceElement element : stackTrace) {
            if (!element.getClassName().contains("ThreadManager")) {
                return element.getClassName() + "." + element.getMethodName() + "()";
            }
        }
        return "UnknownCaller";
    }

    public static void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }

    public static Timer executeWithInterval(long interval, Runnable runnable) {
        // Each tick only submits the Runnable to the pool and returns, so a run longer than
        // interval overlaps the next one. schedule uses a fixed delay with no initial wait, and
        // the returned Timer must be cancelled to stop it.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                execute(runnable);
            }
        };
        timer.schedule(timerTask, 0, interval);
        return timer;
    }

    private static final Set<String> cancelledUITasks = new HashSet<>();
    private static final Set<String> waitingUITasks = new HashSet<>();


    public static Timer executeOnUIWithInterval(long interval, Runnable runnable) {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Only the post is timed; the Runnable itself runs whenever the main looper
                // reaches it.
                handler.post(runnable);
            }
        };
        timer.schedule(timerTask, 0, interval);
        return timer;
    }

    public static void executeOnUI(Runnable runnable) {
        handler.post(runnable);
    }

    public static void executeOnUIDelay(long delay, Runnable runnable) {
        handler.postDelayed(runnable, delay);
    }

    public static String executeOnUIDelayCancellable(long delay, Runnable runnable) {
        String id = UUIDUtils.uuid();
        // The id is added to waitingUITasks before the post, so a cancel made right after this
        // returns finds it.
        waitingUITasks.add(id);
        handler.postDelayed(() -> {
            // The wrapper always fires after the delay; for a cancelled id it only drops the id
            // from both sets and does not run the task.
            if (cancelledUITasks.contains(id)) {
                cancelledUITasks.remove(id);
                waitingUITasks.remove(id);
            } else {
                waitingUITasks.remove(id);
                runnable.run();
            }
        }, delay);
        return id;
    }

    public static boolean cancelUIDelayTask(String id) {
        // Succeeds only while the task is still waiting. For example, cancelling twice returns
        // true and then false, and cancelling after the task has run returns false because the
        // wrapper already removed the id.
        boolean isSuccess = waitingUITasks.remove(id);
        if (isSuccess) cancelledUITasks.add(id);
        return isSuccess;
    }

    public static ExecutorService getExecutor() {
        return threadPoolExecutor;
    }
}

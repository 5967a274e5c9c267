/*
 * Holds one lazily built ThreadPoolExecutor shared by all callers of getInstance. The executor's
 * queue is a SynchronousQueue, which holds no tasks. A submitted task therefore goes to an idle or
 * new thread up to the maximum pool size. Once all threads are busy, CallerRunsPolicy runs the
 * task on the submitting thread.
 */
package com.teldario.common.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sizing example: with 8 CPUs the core size is max(2, min(7, 4)) = 4 and the maximum is 17. With 2
 * CPUs the core size is max(2, min(1, 4)) = 2 and the maximum is 5. Threads above the core count
 * end after 30 idle seconds.
 */
public class ThreadPool {
    /**
     * Guarded by the synchronized getInstance, so only one instance is ever built.
     */
    private static ThreadPool instance = null;
    // 获取可以Cpu
    private final int cpuCount = Runtime.getRuntime().availableProcessors();
    // 核心线程数
    private final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    // 最大线程池大小
    private final int maxPoolSize = cpuCount * 2 + 1;
    // 线程闲置超时时长
    private final int keepAliveSeconds = 30;
    // 线程池任务队列
    private final BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
    // 线程工厂
    private final ThreadFactory threadFactory = new ThreadFactory() {
        // 同步累计器
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 in creation order, e.g. "Acme-Thread #1", then "#2".
            return new Thread(runnable, "Acme-Thread #" + threadNumber.getAndIncrement());
        }
    };
    // 线程池拒绝任务管理器
    private final RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.CallerRunsPolicy();
    // 线程池异步处理器
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            rejectedHandler);

    /**
     * Field initializers run in declaration order, so the sizes, queue, factory and handler all
     * exist before the executor is built from them.
     */
    private ThreadPool() {
    }

    /**
     * Synchronized so that concurrent first calls cannot each build their own pool.
     */
    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    /**
     * Callers share this one executor, so shutting it down affects every user.
     */
    public ThreadPoolExecutor getExecutor() {
        return executor;
    }


}

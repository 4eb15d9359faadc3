package com.selveto.hyperterminal.terminal.authentication.server;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the authentication server "name-1", "name-2" ... and gives them the
 * priority it was built with.
 */
public class AuthenticationThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String name;
    private final int priority;

    public AuthenticationThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + threadNumber.getAndIncrement());
        thread.setPriority(priority);
        return thread;
    }
}

/*
 * Runs a callback that may throw anything, Errors included, and prints the throwable instead of
 * letting it propagate.
 */
package com.selveto.nexo.base.utils;

public class ExceptionUtils {
    /**
     * 静默调用可能抛出异常的代码，使用不当会掩盖应用问题，尽量在未改造的Java原生代码中使用。
     *
     */
    public static void doWithoutException(FunctionWithException function) {
        try {
            function.invoke();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @FunctionalInterface
    public interface FunctionWithException {
        void invoke() throws Throwable;
    }
}

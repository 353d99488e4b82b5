/*
 * Callback that a LanlaniaStartUpRunnableProvider receives. The provider passes it a Runnable
 * together with a Mode that chooses whether the starter's default initialization also runs.
 */
package com.lanlania.fastboot.core.startup;

/**
 * 启动任务的登记入口：提供方以一种模式交给启动器一段启动代码
 */
@FunctionalInterface
public interface LanlaniaStartUpRunnable {

    /**
     * 模式
     */
    enum Mode {
        /**
         * 追加：先执行启动器自己的默认初始化，再执行提供方的代码
         */
        APPEND,
        /**
         * 覆盖：不执行启动器的默认初始化，只执行提供方的代码
         */
        OVERRIDE
    }

    void run(Mode mode, Runnable runnable);
}

/*
 * Implemented by an application; the starter calls run with its registration callback.
 */
package com.lanlania.fastboot.core.startup;

/**
 * 启动注册接口：程序实现它，把自己的启动代码交给框架的启动器执行
 */
@FunctionalInterface
public interface LanlaniaStartUpRunnableProvider {

    void run(LanlaniaStartUpRunnable lanlaniaStartUpRunnable);
}

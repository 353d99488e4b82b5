/*
 * Startup hook that hands its work, with a mode, to a LanlaniaStartUpRunnable.
 */
package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.core.startup.LanlaniaStartUpRunnable;

/**
 * 启动注册接口
 */
@FunctionalInterface
public interface QuatatecStartUpRunnableProvider {

    void run(LanlaniaStartUpRunnable lanlaniaStartUpRunnable);
}

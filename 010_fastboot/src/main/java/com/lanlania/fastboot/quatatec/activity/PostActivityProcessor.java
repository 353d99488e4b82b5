/*
 * Declares the per-activity-type hooks that PostActivityProcessorRouter dispatches to. processFor
 * names the single activity type an implementation serves. The four hooks each receive the
 * container before or after an activity is added or updated, and each can abort with
 * MallCommonException.
 */
package com.lanlania.fastboot.quatatec.activity;

import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;

import org.springframework.stereotype.Component;

@Component
public interface PostActivityProcessor {
    /**
     * 对于什么活动类型进行处理，可以处理的活动类型枚举
     */
    ActivitySanEnum processFor();

    /**
     * 添加活动之前进行的操作
     *
     * @param dataContainer 数据容器
     */
    void beforeAddActivity(PostActivityDataContainer dataContainer) throws MallCommonException;

    /**
     * 添加活动之后进行的操作
     *
     * @param dataContainer 数据容器
     */
    void afterAddActivity(PostActivityDataContainer dataContainer) throws MallCommonException;

    /**
     * 修改活动之前进行的操作
     *
     * @param dataContainer 数据容器
     */
    void beforeUpdateActivity(PostActivityDataContainer dataContainer) throws MallCommonException;

    /**
     * 修改活动之后进行的操作
     *
     * @param dataContainer 数据容器
     */
    void afterUpdateActivity(PostActivityDataContainer dataContainer) throws MallCommonException;
}

package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Collect;

public interface CollectService extends com.lanlania.fastboot.starter.common.service.CommonService<Collect> {
    /**
     * 判断收藏状态
     * @param collect 收藏对象
     * @return true 收藏 false 未收藏
     */
    default  boolean isCollected(Collect collect) {
        // Default throws rather than returning false, so an item is never reported as not
        // collected by default.
        throw notImplementException("is collected");
    }
}

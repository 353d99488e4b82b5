/*
 * Config service on top of CommonService whose two defaults fail unless an implementation
 * overrides them, one by throwing and the other by returning a failed response.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface ConfigService extends CommonService<Config> {

    /**
     * Throws the exception returned by the inherited notImplementException, so no Config comes
     * back without an override.
     */
    default Config findSysConfig(Integer merchantId) {
        throw notImplementException("find sys config");
    }

    default ResponseData isThousandShop(Integer merchantId) {
        return ResponseUtil.getFailedMsg("方法调用默认值错误");
    }
}

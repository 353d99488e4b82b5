/*
 * Declares release operations for mini programs: one-key submit, audit query, publish, and
 * listing, adding and updating release records.
 */
package com.lanlania.fastboot.open.service;

import com.lanlania.fastboot.open.entity.MiniprogramRelease;
import com.lanlania.wechat.open.exception.LoaderNotFoundException;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface MiniprogramService {

    int CODE_COMMITED = 85009;

    void oneKeySubmit(MiniprogramRelease om) ;

    String queryAuditResult(Integer id);

    void publish(Integer id);

    List<MiniprogramRelease> selects();

    MiniprogramRelease add(MiniprogramRelease om);

    int update(MiniprogramRelease release);

    /**
     * 通过商户号查询小程序发布信息, 默认返回 null
     * @param merchantid
     * @return MiniprogramRelease
     */
    default MiniprogramRelease getMiniprogramReleaseByMerchantid(Integer merchantid) {
        // Implementations without merchant lookup return null, so callers must handle null.
        return null;
    }

    default String testQrCode(MiniprogramRelease om) throws UnsupportedEncodingException, LoaderNotFoundException {
        // Fails unless an implementation overrides it.
        throw new IllegalArgumentException("method not implement");
    }
}

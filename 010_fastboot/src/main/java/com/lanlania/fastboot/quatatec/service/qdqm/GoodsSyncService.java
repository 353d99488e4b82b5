/*
 * Declares the batch goods sync entry points. Each takes a request VO and the logged-in user and
 * returns its result wrapped in ResponseData. The interface also has a hook for logging a sync
 * call and a click handler.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsClickRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncConfirmResponseVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncResponseVO;

public interface GoodsSyncService {

    ResponseData<GoodsSyncResponseVO> addGoodsSyncRecordBatch(GoodsSyncRequestVO goodsSyncRequestVO, LoginUser loginUser);

    ResponseData<GoodsSyncConfirmResponseVO> modifySyncRecordBatch(GoodsSyncRequestVO goodsSyncRequestVO, LoginUser loginUser);

    /**
     * Request and response are typed as Object, so any payload can be logged; this interface does
     * not fix what the Integer syncType codes mean.
     */
    void saveSyncLog(Integer syncType, Object obj, Object response, String syncGoodNo, LoginUser loginUser, String appid);

    /**
     * Returns a raw ResponseData with no type parameter, unlike the batch methods above.
     */
    ResponseData click(GoodsClickRequestVO goodsClickRequestVO);
}

/*
 * Service contract for goods sync records. Callers pass a GoodsSyncRequestVO or a
 * GoodsAuditRequestVO plus the acting LoginUser and get back a ResponseData wrapper. Batch add and
 * audit yield GoodsSyncResponseVO; batch modify yields GoodsSyncConfirmResponseVO.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsAuditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncConfirmResponseVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncResponseVO;

public interface GoodsSyncAuditService {

    ResponseData<GoodsSyncResponseVO> addGoodsSyncRecordBatch(GoodsSyncRequestVO requestVO, LoginUser user);

    ResponseData<GoodsSyncConfirmResponseVO> modifySyncRecordBatch(GoodsSyncRequestVO requestVO, LoginUser user);

    ResponseData<GoodsSyncResponseVO> audit(GoodsAuditRequestVO requestVO, LoginUser user);

}

/*
 * Declares batch goods-sync operations that return a ResponseData wrapper: batch add, batch add
 * with audit, and batch modify, each acting for a LoginUser. The audit variant also takes an
 * isExecute flag. Sync logging, a goods click endpoint and an audit executor over a list of
 * GoodsSyncRecordPO records complete the service.
 */
package com.lanlania.fastboot.quatatec.service.qdqm;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.po.GoodsSyncRecordPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsClickRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncConfirmResponseVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncRequestVO;
import com.lanlania.fastboot.quatatec.vo.qdqm.GoodsSyncResponseVO;

import java.util.List;

public interface GoodsSyncService {

    /***
     * 商品同步接口—批量新增同步
     * @param goodsSyncRequestVO
     * @return
     */
      ResponseData<GoodsSyncResponseVO> addGoodsSyncRecordBatch(GoodsSyncRequestVO goodsSyncRequestVO, LoginUser loginUser);

    /**
     * 商品同步接口-批量新增同步审核
     * @param goodsSyncRequestVO
     * @param loginUser
     * @param isExecute
     * @return
     */
    ResponseData<GoodsSyncResponseVO> addGoodsSyncRecordBatchAudit(GoodsSyncRequestVO goodsSyncRequestVO, LoginUser loginUser, Boolean isExecute);

    /**
     * 商品同步接口-批量修改同步
     * @param goodsSyncRequestVO
     * @param loginUser
     * @return
     */
    ResponseData<GoodsSyncConfirmResponseVO> modifySyncRecordBatch(GoodsSyncRequestVO goodsSyncRequestVO, LoginUser loginUser);

    /**
     * Takes the request and response as Object so any payload type can be logged with the URL,
     * user and remark; it returns void, so callers get no result from the log write.
     */
    void saveSyncLog(Integer singleMessage, Object request, Object response, String url, LoginUser loginUser, String remark);
/**
     * 商品点击埋点接口
     * @param goodsClickRequestVO
     * @return
     */
    ResponseData click(GoodsClickRequestVO goodsClickRequestVO);


    /**
     * 异步增删改同步审核执行器
     * @param records
     * @param loginUser
     * @return
     */
    public ResponseData asyncAuditExecute(List<GoodsSyncRecordPO> records, LoginUser loginUser);

}

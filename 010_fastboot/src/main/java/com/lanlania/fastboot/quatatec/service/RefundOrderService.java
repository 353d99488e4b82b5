/*
 * Extends CommonService for RefundOrder with four default methods that return 0 or null unless an
 * implementing class overrides them; the editor-fold markers group them into aggregation and
 * self-pickup sections.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.selfMention.SelfMentionRefundSecondRequestVO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.starter.common.service.CommonService;

public interface RefundOrderService extends CommonService<RefundOrder> {

    //<editor-fold desc="代码聚合接口">
    default int updateRefundStatus(RefundOrder refundOrder) {
        // Without an override the update reports 0.
        return 0;
    }

    default RefundOrder findRefundOrderById(Integer refundId) {
        // Callers get null for any id unless this is overridden.
        return null;
    }

    //</editor-fold>

    //<editor-fold desc="自提部分接口">
    default ResponseData updateRefundStatusReject(SelfMentionRefundSecondRequestVO vo){
        // The default gives null rather than a ResponseData, so callers must check for null.
        return null;
    }

    default PageInfo<RefundOrder> findByConditionSX(RefundOrder vo){
        return null;
    }

    //</editor-fold>
}

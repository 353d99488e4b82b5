/*
 * Validates one batch-shipping row: the order number, courier company and tracking number must
 * each be non-empty, checked in that order. The first empty field sets the matching Chinese
 * message on the row's errorMsg and returns false. A row that passes all three returns true and
 * its errorMsg is left unchanged.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import com.alibaba.fastjson.JSON;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class SendInfoExportCheck {
    private static final Logger log = LoggerFactory.getLogger(SendInfoExportCheck.class);

    /**
     * 校验发货信息
     */
    public static boolean checkParam(BatchSendExportTempleVO batchSendExportTempleVo) {
        // Logs the whole row as JSON before any check, so a rejected row can be traced with its
        // input.
        log.info(" SendInfoExportCheck # checkParam # batchSendExportTempleVo:{}", JSON.toJSONString(batchSendExportTempleVo));
        String errorMsg = null;

        String orderNo = batchSendExportTempleVo.getOrderNo();

        //订单编号不能为空
        if (StringUtils.isEmpty(orderNo)) {
            errorMsg = "订单编号不能为空";
            batchSendExportTempleVo.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String shippingVendor = batchSendExportTempleVo.getShippingVendor();

        //快递公司不能为空
        if (StringUtils.isEmpty(shippingVendor)) {
            errorMsg = "快递公司不能为空";
            batchSendExportTempleVo.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String shippingNo = batchSendExportTempleVo.getShippingNo();

        //快递单号不能为空
        if (StringUtils.isEmpty(shippingNo)) {
            errorMsg = "快递单号不能为空";
            batchSendExportTempleVo.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

}

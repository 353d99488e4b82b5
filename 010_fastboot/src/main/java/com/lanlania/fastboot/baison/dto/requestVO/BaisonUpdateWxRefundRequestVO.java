package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

/**
 * E3 作废销售退单入参
 */
@Data
public class BaisonUpdateWxRefundRequestVO {

    /**
     * 退单对应的订单号
     */
    private String orderCode;

    /**
     * 操作类型（固定值）
     */
    private final String serviceType = "update.wx.refund";
}

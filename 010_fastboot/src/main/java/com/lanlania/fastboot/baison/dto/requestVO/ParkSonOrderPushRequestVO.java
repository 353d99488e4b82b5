/*
 * Carries one points order to push, identified by both its id and its order number, together with
 * the merchant configuration the push uses.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPO;
import lombok.Data;

/**
 * 积分订单推送百盛入参
 */
@Data
public class ParkSonOrderPushRequestVO {

    private Integer merchantId;

    /**
     * 积分订单id
     */
    private Integer orderId;

    /**
     * 积分订单号
     */
    private String orderNo;

    /**
     * 商户线下配置
     */
    private IntegralMerchantOfflineConfigPO config;
}

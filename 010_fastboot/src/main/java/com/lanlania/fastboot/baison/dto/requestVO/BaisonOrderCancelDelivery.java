package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 作废发货单
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class BaisonOrderCancelDelivery {
    /**
     * 必传
     * Y
     * 指定平台单号
     */
    private String deal_code;

    /**
     * 必传
     * Y
     * 数据来源绑定店铺的来源代码，可从查看店铺信息--店铺来源接口获取
     */
    private String ly_type;

    /**
     * 必传
     * Y
     * order.cancel.delivery
     * API名称
     */
    public final String serviceType = "order.cancel.delivery";


}

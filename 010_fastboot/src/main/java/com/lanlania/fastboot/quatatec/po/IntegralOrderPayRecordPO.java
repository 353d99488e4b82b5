package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table integral_order_pay_record, read and written through IntegralOrderPayRecordPOMapper.
 */
@Data
public class IntegralOrderPayRecordPO {

    private Integer id;

    /** 商户id */
    private Integer merchantId;

    /** 订单编号 */
    private String orderNo;

    /** 绑定的公众号/小程序 appid */
    private String appId;

    private String mchId;

    /** 支付流水号 */
    private String transactionId;

    private String callbackJson;

    /** 创建时间 */
    private Date gmtCreate;
}

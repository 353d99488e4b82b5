package com.lanlania.fastboot.quatatec.po;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Row of table seckill_activity_order_record.
 */
@Data
public class SeckillActivityOrderRecordPO {

    private Long id;

    /** 订单编号 */
    private String orderNo;

    /** 商品名称 */
    private String goodsName;

    /** 所属俱乐部 */
    private String clubName;

    /** 所属俱乐部id */
    private String clubId;

    /** 商品编号 */
    private String goodsNo;

    /** 订单支付状态 */
    private Integer orderPayStatus;

    /** 下单件数 */
    private Integer orderPieceNum;

    /** 下单现金金额 */
    private BigDecimal orderCashNum;

    /** 下单积分数 */
    private Integer orderIntegralNum;

    /** 下单时间 */
    private Date orderTime;

    /** 会员编号 */
    private String memberCode;

    /** 活动编号 */
    private String activityCode;

    /** 商品id */
    private Integer goodsId;

    /** 商户id */
    private Integer merchantId;
}

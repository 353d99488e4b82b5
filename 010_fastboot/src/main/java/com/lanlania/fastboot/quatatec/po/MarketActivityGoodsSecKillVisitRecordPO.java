package com.lanlania.fastboot.quatatec.po;

import java.util.Date;

import lombok.Data;

/**
 * Row of table market_activity_goods_sec_kill_visit_record, read and written through MarketActivityGoodsSecKillVisitRecordPOMapper.
 */
@Data
public class MarketActivityGoodsSecKillVisitRecordPO {

    private Integer id;

    private Integer marketActivityGoodsSeckillStatisticalId;

    /** 限时购商品主键id */
    private Integer marketActivityGoodsSeckillId;

    /** 商户id */
    private Integer merchantId;

    /** 品牌id */
    private Integer sysBrandId;

    /** 用户编号 */
    private String userNo;

    private String openId;

    /** 创建时间 */
    private Date gmtCreate;

    /** 逻辑删除0删除1未删除 */
    private Boolean valid;
}

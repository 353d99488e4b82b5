/*
 * Top-level stock-change payload for one activity: who made the change, plus lists of goods (each
 * with its SKU rows) and coupons whose activity stock is adjusted; Lombok @Data supplies the
 * accessors and equality.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 营销活动库存操作请求参数
 */
@Data
public class ActivityChangeStockRequestVO implements Serializable {
    private static final long serialVersionUID = -587416216877420368L;

    /**
     * 活动id
     */
    private Long activityId;

    /**
     * 操作人id
     */
    private String modifierId;

    /**
     * 操作人
     */
    private String modifier;

    /**
     * 活动参与商品列表
     */
    private List<ActivityChangeGoodsStockVO> goodsList;

    /**
     * 活动参与优惠券列表
     */
    private List<ActivityChangeCouponStockVO> couponList;


}

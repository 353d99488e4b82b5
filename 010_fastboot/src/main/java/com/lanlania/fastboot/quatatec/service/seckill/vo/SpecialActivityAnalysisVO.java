/*
 * Serializable Lombok @Data holder for an activity query: activity, goods and SKU ids, paging
 * values, an IntegralOrders entity, price type, club, order remark and exchange id, with no logic
 * of its own.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import lombok.Data;

import java.io.Serializable;

@Data
public class SpecialActivityAnalysisVO implements Serializable {
    

    private static final long serialVersionUID = 1L;

    private Long activityId;

    private String goodsNo;

    private Integer goodsId;

    private Integer skuId;

    private Integer pageIndex;

    private Integer pageSize;

    private IntegralOrders integralOrders;

    private String priceType;

    private String clubId;


    //订单备注
    private String orderRemark;

    private Long exchangeId;
}

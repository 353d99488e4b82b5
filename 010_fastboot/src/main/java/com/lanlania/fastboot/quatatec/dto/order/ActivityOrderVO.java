package com.lanlania.fastboot.quatatec.dto.order;

import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 活动订单的值对象
 **/
@Data
public class ActivityOrderVO {

    /**
     * 订单项
     */
    private List<OrderItemsPO> orderItemsPOList;

    /**
     * 组合价格
     */
    private BigDecimal combinationPrice;

    /**
     * 满减价格
     */
    private BigDecimal fullReductionPrice;

    /**
     * 满折
     */
    private BigDecimal discountPrice;
}

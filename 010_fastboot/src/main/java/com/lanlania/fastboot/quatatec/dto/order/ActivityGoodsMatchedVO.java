/*
 * Lombok @Data holder that pairs one activity rule with the order items matched to it.
 */
package com.lanlania.fastboot.quatatec.dto.order;

import com.lanlania.fastboot.quatatec.po.ActivityRulePO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import lombok.Data;

import java.util.List;

/**
 * 获活动商品和对应规则封装
 */
@Data
public class ActivityGoodsMatchedVO {

    private ActivityRulePO activityRulePO;

    /**
     * Order item records that fall under the activity rule above.
     */
    private List<OrderItemsPO> orderItemsPOList;

}

package com.lanlania.fastboot.baison.dto;

import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityRulePO;
import lombok.Data;

import java.util.List;

/**
 * 满减活动及其命中的规则和商品
 */
@Data
public class FullDeductionDTO {

    /**
     * 满减活动
     */
    private ActivityPO activityPO;

    /**
     * 命中的活动规则
     */
    private ActivityRulePO activityRulePO;

    /**
     * 参与的商品id
     */
    private List<Integer> goodIds;
}

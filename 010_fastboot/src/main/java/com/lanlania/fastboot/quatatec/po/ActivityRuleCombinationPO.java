package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_rule_combination, read and written through ActivityRuleCombinationPOMapper.
 */
@Data
public class ActivityRuleCombinationPO {

    private Integer id;
}

package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table activity_rule_gift, read and written through ActivityRuleGiftPOMapper.
 */
@Data
public class ActivityRuleGiftPO {

    private Integer id;
}

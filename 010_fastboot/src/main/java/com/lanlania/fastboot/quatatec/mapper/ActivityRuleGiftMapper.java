/*
 * Gives ActivityRuleGift the generic tk.mybatis single-table CRUD, adding no queries.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.ActivityRuleGift;

import tk.mybatis.mapper.common.Mapper;

public interface ActivityRuleGiftMapper extends Mapper<ActivityRuleGift> {
}

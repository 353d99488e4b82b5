package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分订单详情表
 *
 */
public interface IntegralOrdersDetailsMapper extends Mapper<IntegralOrdersDetails> {
}

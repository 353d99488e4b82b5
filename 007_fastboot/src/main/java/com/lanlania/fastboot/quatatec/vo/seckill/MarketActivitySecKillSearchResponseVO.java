package com.lanlania.fastboot.quatatec.vo.seckill;

import lombok.Data;

/**
 * 秒杀活动列表查询结果(列表数据以分页信息返回)
 *
 */
@Data
public class MarketActivitySecKillSearchResponseVO {
}

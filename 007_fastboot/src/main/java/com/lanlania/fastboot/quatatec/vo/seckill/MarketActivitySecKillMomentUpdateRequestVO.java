package com.lanlania.fastboot.quatatec.vo.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 秒杀品牌时刻更新
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MarketActivitySecKillMomentUpdateRequestVO extends MarketActivityMomentPO {

}

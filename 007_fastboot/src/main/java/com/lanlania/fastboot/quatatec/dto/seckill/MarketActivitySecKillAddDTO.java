package com.lanlania.fastboot.quatatec.dto.seckill;

import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillAddRequestVO;
import lombok.Data;

/**
 * @ClassName MarketActivitySecKillAddDTO
 * @Description 秒杀活动创建中间DTO
 */
@Data
public class MarketActivitySecKillAddDTO {

	/**创建秒杀特卖活动请求*/
	private MarketActivitySecKillAddRequestVO requestVO;

	/**活动表实体类*/
	private MarketActivityPO marketActivityPO;

	/**活动统计表实体类*/
	private MarketActivityStatisticalPO marketActivityStatisticalPO;

}

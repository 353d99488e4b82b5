/*
 * Declares the builder that derives an activity statistical main record from an existing activity
 * record and the brand user. It returns one record and declares no checked exception.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;

public interface MarketActivityStatisticalBuilderService {

    /**
     * 新增秒杀活动统计主表
     * @param marketActivityPO
     * @param brandUserDTO
     * @return
     */
    public MarketActivityStatisticalPO marketActivityStatisticalPOBuilder(MarketActivityPO marketActivityPO, BrandUserDTO brandUserDTO);

}

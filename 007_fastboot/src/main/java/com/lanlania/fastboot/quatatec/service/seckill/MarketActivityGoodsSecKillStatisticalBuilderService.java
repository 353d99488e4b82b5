/*
 * Declares a single builder that produces one seckill goods statistical record from its add DTO
 * and the brand user context.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityGoodsSecKillStatisticalAddDTO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;

/**
 * Callers receive a single record rather than a list, and no checked exception is declared.
 */
public interface MarketActivityGoodsSecKillStatisticalBuilderService {

    /**
     * 新增秒杀活动商品统计
     * @param marketActivityGoodsSecKillStatisticalAddDTO
     * @param brandUserDTO
     * @return
     */
    MarketActivityGoodsSecKillStatisticalPO marketActivityGoodsSecKillStatisticalPOBuilder(MarketActivityGoodsSecKillStatisticalAddDTO marketActivityGoodsSecKillStatisticalAddDTO, BrandUserDTO brandUserDTO);

}

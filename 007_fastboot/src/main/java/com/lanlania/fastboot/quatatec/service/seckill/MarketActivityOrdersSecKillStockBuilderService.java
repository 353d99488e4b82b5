/*
 * Declares the builder that creates the order stock records for one activity goods SKU. The goods
 * builder implementation calls it once per SKU and reads each returned record's stock id.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityOrdersSecKillStockAddDTO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersSecKillStockPO;

import java.util.List;

/**
 * The goods builder calls this right after inserting the SKU record, passing the same brand user
 * it received.
 */
public interface MarketActivityOrdersSecKillStockBuilderService {


    /**
     * 新增市场活动库存（订单）
     * @param marketActivityOrdersSecKillStockAddDTO
     * @param brandUserDTO
     * @return
     */
    public List<MarketActivityOrdersSecKillStockPO> marketActivityOrdersSecKillStockPOBuilder(MarketActivityOrdersSecKillStockAddDTO marketActivityOrdersSecKillStockAddDTO, BrandUserDTO brandUserDTO);

}

/*
 * Declares the contract for turning a seckill goods request into per-SKU activity goods records.
 * It also declares a lookup for the seckill activities currently under way that match a
 * repeat-goods query.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityGoodsSecKillAddDTO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivityRepeatGoodsVO;

import java.util.List;

/**
 * The builder declares a checked Exception, so callers must handle or propagate it. The
 * implementation throws it when the request carries no SKUs.
 */
public interface MarketActivityGoodsBuilderService {


    /**
     * 新增市场活动商品sku
     * @param marketActivityGoodsSecKillAddDTO
     * @param brandUserDTO
     * @return
     */
    public List<MarketActivityGoodsPO> marketActivityGoodsPOBuilder(MarketActivityGoodsSecKillAddDTO marketActivityGoodsSecKillAddDTO, BrandUserDTO brandUserDTO) throws Exception;


    /**
     * 查询进行中的秒杀活动列表
     * @param recurrenceGoodsVO
     * @return
     */
    List<MarketActivityPO> queryOnGoingInMarketActivity(MarketActivityRepeatGoodsVO recurrenceGoodsVO);
}

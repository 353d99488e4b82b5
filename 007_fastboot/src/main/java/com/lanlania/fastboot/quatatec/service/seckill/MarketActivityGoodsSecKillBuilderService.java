/*
 * Declares three operations on seckill goods link records: building them from an activity add
 * request and the brand user, changing one from a modify VO, and fetching one by id scoped to a
 * merchant. The modify operation returns an Integer, and the fetch wraps its result in
 * ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivitySecKillAddDTO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsModifyVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsResponseVO;

import java.util.List;

/**
 * Only the builder declares a checked Exception, so only its callers must handle or propagate one.
 */
public interface MarketActivityGoodsSecKillBuilderService {

    /**
     * 新增秒杀活动商品中间表
     * @param marketActivitySecKillAddDTO
     * @param brandUserDTO
     * @return
     */
    public List<MarketActivityGoodsSecKillPO> marketActivityGoodsSecKillPOBuilder(MarketActivitySecKillAddDTO marketActivitySecKillAddDTO, BrandUserDTO brandUserDTO) throws Exception;



    /**
     * 秒杀活动商品中间表信息变更
     * @return
     */
    Integer modifyMarketActivityGoodsSecKillPO(MarketActivitySecKillGoodsModifyVO marketActivitySecKillGoodsModifyVO);


    /**
     * 秒杀活动商品详情
     * @param marketActivitySecKillGoodsId
     * @param merchantId
     * @return
     */
    ResponseData<MarketActivitySecKillGoodsResponseVO> findMarketActivitySecKillGoodsOne(Integer marketActivitySecKillGoodsId, Integer merchantId);

}

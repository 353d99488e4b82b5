/*
 * Builds and inserts the statistics row for one newly added seckill goods row. It takes the goods
 * row id and the activity's statistics id from the DTO, and the merchant and brand from the brand
 * user, then returns the inserted object. It is called once per good from the add flow in
 * MarketActivityGoodsSecKillBuilderServiceImpl.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivityGoodsSecKillStatisticalAddDTO;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillStatisticalPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityGoodsSecKillStatisticalBuilderService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MarketActivityGoodsSecKillStatisticalBuilderServiceImpl implements MarketActivityGoodsSecKillStatisticalBuilderService {

    private static final Logger log = LoggerFactory.getLogger(MarketActivityGoodsSecKillStatisticalBuilderServiceImpl.class);

    @Resource
    private MarketActivityGoodsSecKillStatisticalPOMapper marketActivityGoodsSecKillStatisticalPOMapper;

    /**
     * Both POs in the DTO and the relation in brandUserDTO must be non-null, or the getters below
     * throw NullPointerException. Only the two link ids, the merchant and the brand are set. The
     * selective insert leaves every other column, such as counters, to its database default. The
     * same object is returned after the insert, so any field the insert sets on it is visible to
     * the caller.
     */
    @Override
    public MarketActivityGoodsSecKillStatisticalPO marketActivityGoodsSecKillStatisticalPOBuilder(MarketActivityGoodsSecKillStatisticalAddDTO marketActivityGoodsSecKillStatisticalAddDTO,
                                                                                                  BrandUserDTO brandUserDTO) {
        MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = marketActivityGoodsSecKillStatisticalAddDTO.getMarketActivityGoodsSecKillPO();
        MarketActivityStatisticalPO marketActivityStatisticalPO = marketActivityGoodsSecKillStatisticalAddDTO.getMarketActivityStatisticalPO();
        CompanyBrandRelationPO companyBrandRelationPO = brandUserDTO.getCompanyBrandRelationPO();
        MarketActivityGoodsSecKillStatisticalPO marketActivityGoodsSecKillStatisticalPO = new MarketActivityGoodsSecKillStatisticalPO();
        marketActivityGoodsSecKillStatisticalPO.setMarketActivityGoodsSeckillId(marketActivityGoodsSecKillPO.getMarketActivityGoodsSeckillId());
        marketActivityGoodsSecKillStatisticalPO.setMarketActivityStatisticalId(marketActivityStatisticalPO.getMarketActivityStatisticalId());
        marketActivityGoodsSecKillStatisticalPO.setMerchantId(companyBrandRelationPO.getMerchantId());
        marketActivityGoodsSecKillStatisticalPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        marketActivityGoodsSecKillStatisticalPOMapper.insertSelective(marketActivityGoodsSecKillStatisticalPO);
        return marketActivityGoodsSecKillStatisticalPO;
    }

}

/*
 * Creates and saves the statistics record for a marketing activity. The record holds the
 * activity's id, plus the merchant and brand taken from the brand user's company-brand relation,
 * and is stamped with the current time. It is inserted through the mapper, logged as JSON and
 * returned to the caller.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.dto.seckill.BrandUserDTO;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityStatisticalPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivityStatisticalBuilderService;

import java.util.Date;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class MarketActivityStatisticalBuilderServiceImpl implements MarketActivityStatisticalBuilderService {

    @Resource
    private MarketActivityStatisticalPOMapper marketActivityStatisticalPOMapper;

    @Override
    public MarketActivityStatisticalPO marketActivityStatisticalPOBuilder(MarketActivityPO marketActivityPO, BrandUserDTO brandUserDTO) {
        // The caller must supply a BrandUserDTO with a company-brand relation set, because a null
        // relation fails with a NullPointerException on the reads below.
        CompanyBrandRelationPO companyBrandRelationPO = brandUserDTO.getCompanyBrandRelationPO();
        MarketActivityStatisticalPO marketActivityStatisticalPO = new MarketActivityStatisticalPO();
        marketActivityStatisticalPO.setMarketActivityId(marketActivityPO.getId());
        marketActivityStatisticalPO.setMerchantId(companyBrandRelationPO.getMerchantId());
        marketActivityStatisticalPO.setSysBrandId(companyBrandRelationPO.getBrandId());
        marketActivityStatisticalPO.setGmtCreate(new Date());
        // A selective insert writes only the fields set above and leaves the other columns to
        // their table defaults.
        marketActivityStatisticalPOMapper.insertSelective(marketActivityStatisticalPO);
        log.info("秒杀活动新增统计:{}", JSON.toJSONString(marketActivityStatisticalPO));
        return marketActivityStatisticalPO;
    }
}

/*
 * Looks up how a merchant relates to brands and to a main mall merchant, using criteria-example
 * queries on two mappers. getBrandIdByMerchantId and getMainMallMerchantIdByMerchantId read the
 * brand-relation table through BrandRelationNewByDesignerMapper. getPOByMerchantId and
 * allKidMallByMerchangId read only valid company-brand relation rows through
 * CompanyBrandRelationPOMapper. allKidMallByMerchangId chains the two: it resolves the main mall
 * merchant id first, which throws if there is none, and then lists the valid relations under that
 * id.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.BrandRelationNew;
import com.lanlania.fastboot.quatatec.entity.BrandRelationNewExample;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;
import com.lanlania.fastboot.quatatec.mapper.BrandRelationNewByDesignerMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPOExample;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CompanyBrandRelationServiceImpl implements CompanyBrandRelationService {
    private static final Logger log = LoggerFactory.getLogger(CompanyBrandRelationServiceImpl.class);

    @Resource
    private BrandRelationNewByDesignerMapper brandRelationNewByDesignerMapper;

    @Resource
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;

    /**
     * Returns a brand id only when the merchant maps to exactly one brand-relation row, so callers
     * must treat null as an ambiguous mapping.
     */
    @Override
    public Integer getBrandIdByMerchantId(Integer merchantId) {
        log.info("SysBrandIdUtil getSysBrandId merichantId:{}", merchantId);
        BrandRelationNewExample brandRelationNewExample = new BrandRelationNewExample();
        brandRelationNewExample.createCriteria().andMerchantIdEqualTo(merchantId);
        List<BrandRelationNew> brandRelationNews = brandRelationNewByDesignerMapper.selectByExample(brandRelationNewExample);
        log.info("brandRelationNews :{}", brandRelationNews);
        // Example: two rows with brand ids 7 and 9 give null rather than either id, while a single
        // row with brand id 7 returns 7.
        if (brandRelationNews.size() > 1) {
            log.info("该商户存在多个brandId");
            return null;
        }
        return brandRelationNews.get(0).getBrandId();
    }

    /**
     * Never returns null. A merchant with no main mall merchant id raises MallCommonException with
     * an "enterprise does not exist" message, which also aborts allKidMallByMerchangId.
     */
    @Override
    public Integer getMainMallMerchantIdByMerchantId(Integer merchantId) {
        log.info("SysBrandIdUtil getMainMallMerchantIdByMerchatId merichantId:{}", merchantId);
        Integer mainMallMerchantId = brandRelationNewByDesignerMapper.selectMainMallMerchantIdByMerchantId(merchantId);

        if (mainMallMerchantId == null) {
            log.info("SysBrandIdUtil#getMainMallMerchantIdByMerchatId#mainMallMerchantId不存在");
            throw new MallCommonException("该企业不存在");
        }

        log.info("CompanyBrandRelationServiceImpl#getMainMallMerchantIdByMerchantId#50#mainMallMerchantId:{}", mainMallMerchantId);

        return mainMallMerchantId;
    }

    /**
     * Only valid rows are considered. When several match, the first in mapper order is returned,
     * and no match yields null rather than an exception.
     */
    @Override
    public CompanyBrandRelationPO getPOByMerchantId(Integer merchantId) {
        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        companyBrandRelationPOExample.createCriteria()
                .andMerchantIdEqualTo(merchantId)
                .andValidEqualTo(true);

        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper.selectByExample(companyBrandRelationPOExample);
        if (!CollectionUtils.isEmpty(companyBrandRelationPOS)) {
            return companyBrandRelationPOS.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<CompanyBrandRelationPO> allKidMallByMerchangId(Integer merchantId) {
        log.info("CompanyBrandRelationServiceImpl#getAllKidMallByMerchangId#75#merchantId:{}", merchantId);

        // Any MallCommonException from the lookup propagates, so no relation query runs for an
        // unknown merchant.
        Integer mainMallMerchantId = getMainMallMerchantIdByMerchantId(merchantId);

        CompanyBrandRelationPOExample companyBrandRelationPOExample = new CompanyBrandRelationPOExample();
        // The brand-id column is compared with the main mall merchant id, not with the result of
        // getBrandIdByMerchantId. For example, merchant 12 whose main mall merchant id is 3
        // returns every valid row with brand id 3.
        companyBrandRelationPOExample.createCriteria()
                .andValidEqualTo(true)
                .andBrandIdEqualTo(mainMallMerchantId);

        List<CompanyBrandRelationPO> companyBrandRelationPOS = companyBrandRelationPOMapper
                .selectByExample(companyBrandRelationPOExample);

        log.info("CompanyBrandRelationServiceImpl#getAllKidMallByMerchangId#85#companyBrandRelationPOS:{}", JSON.toJSONString(companyBrandRelationPOS));

        return companyBrandRelationPOS;
    }

}

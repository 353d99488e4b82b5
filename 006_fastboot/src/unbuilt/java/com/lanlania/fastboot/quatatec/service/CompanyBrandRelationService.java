package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;

import java.util.List;

/**
 * Resolves a mall or store merchant id to its brand, its main mall, its relation record, or the
 * child malls and stores under a main mall.
 */
public interface CompanyBrandRelationService {

    /**
     * 根据商城id或店铺id获取所属品牌id
     * @param merchantId
     * @return
     */
    Integer getBrandIdByMerchantId(Integer merchantId);

    /**
     * 根据商城id或店铺id获取主商城id
     * @param merchantId
     * @return
     */
    Integer getMainMallMerchantIdByMerchantId(Integer merchantId);

    /**
     * 根据加盟商或加盟商下的店铺Id  获取加盟商信息
     * @param merchantId
     * @return
     */
    CompanyBrandRelationPO getPOByMerchantId(Integer merchantId);

    /**
     * 根据主商城id获取商城下的所有子商城或者门店
     * @param merchantId
     * @return
     */
    List<CompanyBrandRelationPO> allKidMallByMerchangId(Integer merchantId);

    /**
     * 根据商城id获取商城信息
     * @param merchantId
     * @return
     */
    CompanyBrandRelationPO findPoByMerchantId(Integer merchantId);

}

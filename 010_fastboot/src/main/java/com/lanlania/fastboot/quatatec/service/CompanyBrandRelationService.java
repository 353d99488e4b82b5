/*
 * Declares lookups keyed by a merchant id that return its brand id, its main mall merchant id, its
 * single relation record, or a list of relation records.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;

import java.util.List;

public interface CompanyBrandRelationService {

    Integer getBrandIdByMerchantId(Integer merchantId);

    Integer getMainMallMerchantIdByMerchantId(Integer merchantId);

    CompanyBrandRelationPO getPOByMerchantId(Integer merchantId);

    List<CompanyBrandRelationPO> allKidMallByMerchangId(Integer merchantId);
}

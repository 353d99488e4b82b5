/*
 * Extends BrandRelationNewMapper's example-based CRUD with one lookup returning a merchant id.
 */
package com.lanlania.fastboot.quatatec.mapper;

public interface BrandRelationNewByDesignerMapper extends BrandRelationNewMapper {

    //传入品牌id查询要同步到指定品牌的主商场品牌id
    Integer selectMainMallMerchantIdByMerchantId(Integer merchantId);
}

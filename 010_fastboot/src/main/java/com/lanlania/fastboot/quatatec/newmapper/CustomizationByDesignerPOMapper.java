/*
 * Extends CustomizationPOMapper with batch statements that take whole lists of customization
 * detail or goods-relation records and update, insert, delete or activate them in one call. It
 * also adds merchant-scoped reads of customization categories and their details, plus a category
 * search by goods id driven by a request VO.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPO;
import com.lanlania.fastboot.quatatec.vo.customization.CategoryListByGoodIdSearchRequestVO;

import java.util.List;

public interface CustomizationByDesignerPOMapper extends CustomizationPOMapper{

    int updateSelectiveDetailById(List<CustomizationDetailPO> list);

    int insertSelectiveDetailById(List<CustomizationDetailPO> list);

    int deleteAllRelation(List<CustomizationGoodsRelationPO> list);

    int insertAllRelation(List<CustomizationGoodsRelationPO> list);

    int activeAllRelation(List<CustomizationGoodsRelationPO> list);

    List<CustomizationCategoryPO> selectCustomizationListByMerchantId(Integer merchantId);


    List<CustomizationDetailPO> selectAllCategoryDetailList(Integer merchantId);

    List<CustomizationCategoryPO> searchCategoryListByGoodId(CategoryListByGoodIdSearchRequestVO vo);
}

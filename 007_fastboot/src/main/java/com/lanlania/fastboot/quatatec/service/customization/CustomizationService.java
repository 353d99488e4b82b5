/*
 * Declares the customization operations: searching and updating categories and their detail
 * entries, checking category names and usage, deleting categories, linking categories to goods,
 * and checking that a category or a detail belongs to a merchant. Most operations return a
 * ResponseData for the caller to pass on.
 */
package com.lanlania.fastboot.quatatec.service.customization;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryAndGoodRelationAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryListSearchRequestVO;

/**
 * @desc    定制化服务
 */
public interface CustomizationService {
    ResponseData searchCategoryList(CustomizationCategoryListSearchRequestVO customizationCategoryListSearchRequestVO);

    ResponseData searchAvailableCustomizationList(Integer categoryId);

    ResponseData updateCategory(CustomizationCategoryAddRequestVO customizationCategoryAddRequestVO);

    ResponseData searchCategoryDetailList(CustomizationCategoryDetailListSearchRequestVO customizationCategoryDetailListSearchRequestVO);

    ResponseData updateCategoryDetail(CustomizationCategoryDetailListAddRequestVO customizationCategoryDetailListAddRequestVO);

    /**
     * Unlike the other category operations, this answers with a plain boolean; what true means is
     * left to the implementation.
     */
    boolean checkCategoryName(CustomizationCategoryAddRequestVO customizationCategoryAddRequestVO);

    /**
     * The usage check answers inside a ResponseData rather than as a boolean, so callers read the
     * outcome from the response.
     */
    ResponseData checkCategoryInUsed(Integer categoryId);

    ResponseData deleteCategory(Integer categoryId);

    /**
     * 分类是否属于该商户
     */
    boolean checkCategoryMerchant(Integer merchantId, Integer categoryId);

    /**
     * 详情是否属于该商户
     */
    boolean checkDetailMerchant(Integer merchantId, Integer detailId);

    ResponseData addCategoryAndGoodsRelation(CustomizationCategoryAndGoodRelationAddRequestVO customizationCategoryAndGoodRelationAddRequestVO);

    /**
     * Takes the same request type as searchCategoryDetailList, so both searches are driven by one
     * search object.
     */
    ResponseData searchAllCategoryDetailList(CustomizationCategoryDetailListSearchRequestVO customizationCategoryDetailListSearchRequestVO);

}

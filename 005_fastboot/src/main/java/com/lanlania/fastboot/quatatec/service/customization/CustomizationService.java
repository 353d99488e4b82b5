/*
 * Declares the merchant customization-service lookups (available services, their categories,
 * category details and categories tied to a goods item), each wrapping its result in ResponseData.
 */
package com.lanlania.fastboot.quatatec.service.customization;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.customization.CategoryListByGoodIdSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryDetailListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.customization.CustomizationCategoryListSearchRequestVO;

public interface CustomizationService {

    /**
     * 查询可用的定制服务列表
     */
    public ResponseData searchCustomizationList(Integer merchantId);

    /**
     * 查询定制服务分类列表
     */
    public ResponseData searchCategoryList(CustomizationCategoryListSearchRequestVO vo);

    /**
     * 查询定制服务分类详情列表
     */
    public ResponseData searchCategoryDetailList(CustomizationCategoryDetailListSearchRequestVO vo);

    /**
     * 根据goodId查询定制分类
     */
    public ResponseData searchCategoryListByGoodId(CategoryListByGoodIdSearchRequestVO vo);

}

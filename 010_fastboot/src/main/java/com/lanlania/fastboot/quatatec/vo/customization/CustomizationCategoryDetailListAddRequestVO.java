/*
 * Request holder for a category's detail list, reusing the persistence object type for each
 * detail.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import lombok.Data;

import java.util.List;

@Data
public class CustomizationCategoryDetailListAddRequestVO {
    private Integer customizationCategoryId;
    private Integer merchantId;
    private String imgUrl;
    /**
     * No initializer, so it holds null unless set.
     */
    private List<CustomizationDetailPO> detailPOS;
}

/*
 * Lombok @Data bean of customization category list filters, plus a paging switch and page numbers.
 */
package com.lanlania.fastboot.quatatec.vo.customization;

import lombok.Data;

/**
 * 定制服务类别列表查询条件
 */
@Data
public class CustomizationCategoryListSearchRequestVO {

    /**
     * Merchant id, boxed so it may be null.
     */
    private Integer merchantId;

    /**
     * 定制服务关联id
     */
    private Integer customizationRelationId;

    /**
     * 定制类别名称
     */
    private String customizationCategoryName;

    /**
     * 是否分页
     */
    private Boolean pageJudge;

    /**
     * 页码
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;
}

/*
 * Lombok @Data bean of goods group list filters and paging fields.
 */
package com.lanlania.fastboot.quatatec.vo.goodsgroup;

import lombok.Data;

/**
 * 商品分组列表查询条件
 */
@Data
public class GoodsGroupSearchListResponseVO {

    /**
     * 商户id
     */
    private Integer merchantId;

    /**
     * 分组类id
     */
    private Integer pid;

    /**
     * 分组名称
     */
    private String goodsGroupName;

    /**
     * 是否分页
     */
    private Boolean pageJudge;

    /**
     * Page number.
     */
    private Integer pageNum;

    /**
     * Rows per page.
     */
    private Integer pageSize;
}

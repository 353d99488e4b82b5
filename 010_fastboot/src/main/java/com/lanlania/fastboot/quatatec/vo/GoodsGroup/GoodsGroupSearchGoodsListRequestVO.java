/*
 * Request for GoodsGroupService.searchGoodsList, whose pageJudge argument decides whether pageNum
 * and pageSize apply.
 */
package com.lanlania.fastboot.quatatec.vo.GoodsGroup;

import lombok.Data;

/**
 * 分组商品列表查询条件
 */
@Data
public class GoodsGroupSearchGoodsListRequestVO {

    /**
     * 分组id
     */
    private Integer id;

    private Integer merchantId;

    /**
     * 页码
     */
    private Integer pageNum;

    /**
     * 每页条数
     */
    private Integer pageSize;
}

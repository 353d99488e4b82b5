/*
 * Holds the criteria for a goods search: a list of goods ids, a merchant id and a free-text value.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

/**
 * No field has a validation annotation, and every field starts null.
 */
@Data
public class QwWorkbenchQueryGoodSearchVO {

    /**
     * 商品id列表
     */
    private List<Integer> goodsIds;

    /**
     * 品牌id
     */
    private Integer merchantId;

    /**
     * 检索字段
     */
    private String searchValue;

}

/*
 * Mutable activity-goods counts with a per-SKU breakdown list, with Lombok-generated accessors,
 * equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class SearchActiveGoodsCountDTO {

    private Long activityId;
    private Long goodsId;
    private Integer activityType;
    private Integer goodsType;

    private Integer addStockTotalCount;

    /**
     * Null until set, because the field has no initializer.
     */
    private List<SearchActiveGoodsSkuCountDTO> skuList;


}

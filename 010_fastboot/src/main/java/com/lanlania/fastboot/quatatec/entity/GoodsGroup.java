/*
 * Holds a goods group's fields together with page index and size; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.entity;

import lombok.Data;

@Data
public class GoodsGroup {
    private Integer id;

    private String goodsGroupName;

    private String goodsGroupDescription;

    private Integer displayCount;

    private Integer merchantId;

    private Integer brandId;

    private Integer isDel;

    private Integer pageIndex;
    private Integer pageSize;

    private Integer valid;
}

/*
 * Carries the stock query parameters; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.lanlania.fastboot.quatatec.service.huairen.vo;

import lombok.Data;

@Data
public class GetStockRequestVO {

    private Integer brandId; // 山谷品牌id

    private String offlineBrandCode; // 商城品牌id

    private String sessionTokenId; // 会话tokenId

    private String skuCodes; // 商品sku

    private String storeId; // 实体门店id
}

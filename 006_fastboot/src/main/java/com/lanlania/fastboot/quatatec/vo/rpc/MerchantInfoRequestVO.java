/*
 * Lombok data holder for a merchant query, combining merchant, brand, account and store filters
 * with paging.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

@Data
public class MerchantInfoRequestVO {
    private Long merchantId;
    private Long brandId;
    private String merchantName;
    private String merchantCode;
    private Integer merchantStatus;
    /**
     * The paging fields are Integer, so unset values are null rather than 0.
     */
    private Integer pageNumber;
    private Integer pageSize;
    private Long sysAccountId;
    private Long ctrlAccountId;
    private String storeName;
    private String offlineStoreCode;
    private Long isShowDefault;
}

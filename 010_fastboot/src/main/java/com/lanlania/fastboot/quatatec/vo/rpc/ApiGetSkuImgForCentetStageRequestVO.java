/*
 * Request naming one SKU number and brand id, used to look up that SKU's image.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * The explicit getters and setters below take the place of the ones Lombok would otherwise
 * generate.
 */
@Data
public class ApiGetSkuImgForCentetStageRequestVO {
    /**
     * sku编号
     */
    private String skuNo;
    /**
     * 品牌id
     */
    private Long sysBrandId;

    public String getSkuNo() {
        return skuNo;
    }

    public Long getSysBrandId() {
        return sysBrandId;
    }

    public void setSkuNo(final String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSysBrandId(final Long sysBrandId) {
        this.sysBrandId = sysBrandId;
    }
}

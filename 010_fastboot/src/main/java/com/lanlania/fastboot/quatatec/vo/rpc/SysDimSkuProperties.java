package com.lanlania.fastboot.quatatec.vo.rpc;

import lombok.Data;

/**
 * 中台 sku 属性
 */
@Data
public class SysDimSkuProperties {

    /**
     * 品牌名称
     */
    private String brandName;
}

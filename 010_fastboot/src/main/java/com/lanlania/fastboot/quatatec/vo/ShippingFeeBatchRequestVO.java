package com.lanlania.fastboot.quatatec.vo;

import lombok.Data;

/**
 * 批量退邮费入参
 */
@Data
public class ShippingFeeBatchRequestVO {

    /**
     * 订单编号，逗号分隔
     */
    private String orders;
}

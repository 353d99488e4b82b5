/*
 * Holds one shipment's carrier, tracking number, carrier source and tracking entries for a
 * response.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all fields.
 */
@Data
public class QwWorkbenchOrderLogisticsResponseVO {
    /**
     * 物流公司
     */
    private String shippingVendor;
    /**
     * 物流代码
     */
    private String shippingVendorCode;
    /**
     * 物流单号
     */
    private String shippingNo;
    /**
     * 物流公司来源：快递100：kuaidi100
     */
    private String shippingVendorFrom;
    /**
     * 物流信息
     */
    private List<QwWorkBenchLogisticsInfoDetailsDTO>  logisticsList;

}

/*
 * Lombok @Data bean for one batch-shipping template row.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

/**
 * 批量发货模板的一行：订单编号、快递公司、快递单号
 */
@Data
public class BatchSendExportTempleVO {

    /**
     * Row position.
     */
    private Integer index;

    private String orderNo;

    private String shippingVendor;

    private String shippingNo;

    /**
     * Error text for this row.
     */
    private String errorMsg;

}

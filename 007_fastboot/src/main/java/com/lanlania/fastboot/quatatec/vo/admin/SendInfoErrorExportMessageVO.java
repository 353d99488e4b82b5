/*
 * One row of a batch shipping result, echoing the order and carrier fields along with any error.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import lombok.Data;

/**
 * 批量发货处理结果(成功或失败)的一行
 */
@Data
public class SendInfoErrorExportMessageVO {

    private Integer index;

    private String orderNo;

    private String shippingVendor;

    private String shippingNo;

    private String errorMsg;

}

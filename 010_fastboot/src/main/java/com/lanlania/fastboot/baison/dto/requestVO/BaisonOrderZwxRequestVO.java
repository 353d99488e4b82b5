/*
 * Request payload for the order.zwx service, naming an order by order_sn and deal_code.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

@Data
public class BaisonOrderZwxRequestVO {
    private final String serviceType = "order.zwx";

    //订单号
    private String order_sn;

    //订单编号
    private String deal_code;
}

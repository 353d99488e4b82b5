/*
 * Holds the data for one exchange or return order, with Lombok @Data generating getters, setters,
 * equals, hashCode and toString. Field names keep their underscores as declared, so the generated
 * accessors follow them, for example getE3_return_order_sn.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import lombok.Data;

@Data
public class BiasonReturnOrderResponseSuccess {

    private String lylx_name;
    // 换货订单号
    private String e3_return_order_sn;
    // 发货仓库
    private String fhck;
    // 订单状态
    private String return_order_status;
    // 门店代码
    private String pos_code;

    private String pay_code;
    private String pay_name;
    // 订单入库时间
    private String warehousing_time;
    // 交易代码
    private String refund_deal_code;
    //原订单编号
    private String order_sn;


}

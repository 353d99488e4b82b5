/*
 * Query payload for return.detail.get, adding return filters to fields inherited from
 * BaisonPageBaseDTO.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import com.lanlania.fastboot.baison.dto.BaisonPageBaseDTO;
import lombok.Data;

@Data
public class BiasonReturnOrderGetVo extends BaisonPageBaseDTO {
    /**
     * Final and initialized, so Lombok generates no setter and every instance sends this service
     * name.
     */
    private final String serviceType = "return.detail.get";

    //退货编号
    private String refund_deal_code;

    //第三方退货编号
    private String outer_code;

    //退货单号
    private String return_order_sn;

    //退货单号状态
    private Integer return_order_status;

    //来源渠道
    private Integer Lylx;

    //是否O2O 0否 1是
    private Integer o2o;

    //所需字段
    private String fields;
}

/*
 * Holds the data of one points-store order as a plain request object, with Lombok @Data generating
 * getters, setters, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.Integralstore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotNull;

@Data
public class IntegralOrderSendMqRequestVo {

    private String memberCode;

    @NotNull
    private String orderNo;

    private Long sysCompandId;

    private Long sysBrandId;

    private Long sysStoreId;

    private Long sysStaffId;
    @ApiModelProperty("下单时间/订单创建时间")
    private Date orderTime;
    @ApiModelProperty("订单支付时间（现金支付才有）")
    private Date payTime;

    @ApiModelProperty("订单类型：1：实物订单，2券订单")
    @NotNull
    private Integer orderType;

    @ApiModelProperty("配送方式(实物订单才有)：0：寄货到家(快递)、1：寄货到店(自提)")
    private Integer shippingMode;

}

/*
 * Describes one trade in AddOrdersRequestVO's trade_list, with snake_case fields; Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.tiedashi.dto;

import java.math.BigDecimal;
import java.util.Date;
import lombok.Data;

@Data
public class AddOrderVO {

    private String tid;
    /**
     * Status and type codes are plain Integers, and this class does not check their values.
     */
    private Integer trade_status;
    private Integer delivery_term;
    private String buyer_nick;
    private String receiver_province;
    private String receiver_city;
    private String receiver_district;
    private String receiver_address;
    /**
     * The monetary amounts use BigDecimal, so they keep exact decimal values instead of
     * floating-point rounding.
     */
    private BigDecimal post_amount;
    private BigDecimal cod_amount;
    private BigDecimal ext_cod_fee;
    private BigDecimal other_amount;
    private BigDecimal paid;
    private Integer pay_status;
    private Date trade_time;
    private Date pay_time;
    private String receiver_name;
    private String receiver_mobile;
    private Integer logistics_type;
    private String buyer_message;
}

/*
 * Holds a request payload as a mutable bean: flat order and receiver fields plus a list of line
 * items, with Lombok generating the accessors.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import java.util.List;

import lombok.Data;

/**
 * Lombok derives accessor names from the snake_case fields unchanged, for example getReceiver_addr
 * and setOrder_sn, and also generates equals, hashCode and toString.
 */
@Data
public class ParkSonOrderAddRequestVO {
	private String lylx;
	private String receiver_addr;
	private String order_sn;
	private String deal_code;
	private String sd_code;
	private String shipping_code;
	private String user_name;
	private String receiver_name;
	private String receiver_country;
	private String receiver_province;
	private String receiver_city;
	private String receiver_district;
	private String receiver_address;
	private String receiver_zip;
	private String receiver_tel;
	private String receiver_mobile;
	private String receiver_email;
	/**
	 * Numeric fields are boxed, so an unset value stays null rather than zero.
	 */
	private Integer fh_priority;
	private Integer order_status;
	private Long add_time;
	private Long pay_time;
	private Integer pay_status;
	/**
	 * Float amounts are binary floating point, so values like 0.1 are stored inexactly.
	 */
	private Float shipping_fee;
	private Float order_amount;
	private Float payment;
	private Integer is_cod;
	private String source;
	private String sub_source;
	private String pay_code;
	/**
	 * Stays null until set.
	 */
	private List<ParkSonOrderAddItems> items;
}

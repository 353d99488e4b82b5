/*
 * Models a return order's header, with its shipping, payment, warehouse and timing values all kept
 * as strings, plus its goods lines.
 */
package com.lanlania.fastboot.baison.dto.responseVO;

import java.util.List;

import lombok.Data;

/**
 * 
 * 描述：退货单头信息
 */
@Data
public class BiasonReturnOrderList {

	private String return_order_sn;
	private String refund_deal_code;
	private String lylx;
	private String return_shipping_sn;
	private String sd_code;
	private String last_update;
	private String fhck;
	private String add_time;
	private String return_shipping_code;
	private String return_shipping_name;
	private String receiver_addr;
	private String pay_code;
	private String pay_name;
	private String warehousing_time;
	
	/**
	 * Each element wraps a single goods line in its orderDetailGet field.
	 */
	List<BiasonReturnOrderGoods> orderDetailGets;
}

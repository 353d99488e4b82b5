/*
 * Holds the merchant, courier and consignee details for a parcel tracking query, with all fields
 * null until set and accessors generated by Lombok.
 */
package com.lanlania.fastboot.quatatec.vo.logistics;

import lombok.Data;

@Data
public class QueryLogisticsInfoDetailsRequestVO {
	//商户ID
	private Integer merchantId;
	
	//快递公司名称
	private String courierCompanyName;
	//快递公司编码
	private String courierCompanyCode;
	//快递单号
	private String courierCode;
	//收货人手机
	private String consigneePhone;
	

	
}

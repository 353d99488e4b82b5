/*
 * Lombok @Data bean holding candidate couriers for a tracking number.
 */
package com.lanlania.fastboot.quatatec.vo.logistics;

import java.util.List;

import lombok.Data;

@Data
public class CourierCompanyCodeResponseVO {

	//单号可能所属的快递公司
	private List<CourierInfo> courierInfoList;
}

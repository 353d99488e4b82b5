/*
 * Lombok @Data bean describing one store: Long system ids for store, company and brand, text
 * codes, and contact and province-city-area address fields.
 */
package com.lanlania.fastboot.quatatec.vo.mjh;

import lombok.Data;

@Data
public class MjhStoreVO {
	
	private Long sysStoreId;

	private Long sysCompanyId;

	private Long sysBrandId;

	/**
	 * Held as a String, unlike the Long sysBrandId above.
	 */
	private String slaveSysBrandId;

	private String sysStoreOnlineCode;

	private String sysStoreOfflineCode;

	private String storeId;

	private String storeName;
	
	private String storePhone;
	
	private String provinceName;
	
	private String cityName;
	
	private String areaName;
	
	private String detailedAddress;
	
}

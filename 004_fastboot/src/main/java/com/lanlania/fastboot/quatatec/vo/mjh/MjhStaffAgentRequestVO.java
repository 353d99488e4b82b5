/*
 * Lombok @Data request bean holding query filters (merchant ids, date range, status, order and
 * staff fields) plus paging values.
 */
package com.lanlania.fastboot.quatatec.vo.mjh;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class MjhStaffAgentRequestVO {

	private Integer merchantId;

	private List<Integer> merchantIds;

	private Date beginDate;

	private Date endDate;

	private Integer queryStatus;

	private Integer orderMerchantId;

	private Integer orgId;

	private String orderNo;

	private String agentSysStaffName;

	/**
	 * Defaults are page index 1 and page size 10; they stay in place when the caller does not set
	 * them.
	 */
	private Integer pageIndex = 1;
	
	private Integer pageSize = 10;
}

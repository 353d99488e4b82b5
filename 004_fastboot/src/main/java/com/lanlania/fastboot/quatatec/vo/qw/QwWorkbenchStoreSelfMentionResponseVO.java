/*
 * Holds one page of nearby self-pickup store results, the distance range used to filter them, and
 * a flag saying whether another page follows.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 企微工作台 就近自提门店 出参 VO
 * @PackagePath: com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreSelfMentionResponseVO
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class QwWorkbenchStoreSelfMentionResponseVO {

	/**
	 * 距离筛选，传距离的值
	 */
	private Integer selfMentionRange;

	/**
	 * Starts as false, so a response that never sets it tells the caller there is no further page.
	 */
	private Boolean hasNextPage = false;

	/**
	 * 门店列表
	 */
	private List<QwWorkbenchStoreDetailVO> storeDetailVOList;

}

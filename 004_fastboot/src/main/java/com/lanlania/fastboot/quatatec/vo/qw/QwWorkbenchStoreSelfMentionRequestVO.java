package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 企微工作台 就近自提门店 入参 VO
 * @PackagePath: com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreSelfMentionRequestVO
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class QwWorkbenchStoreSelfMentionRequestVO extends QwWorkbenchPageVO {

	/**
	 * qw_user 主键
	 */
	private Integer qwMemberId;

	/**
	 * 经度
	 */
	private String lng;

	/**
	 * 纬度
	 */
	private String lat;

	/**
	 * 搜索值
	 */
	private String searchValue;

	/**
	 * 距离筛选，传距离的值
	 */
	private Integer selfMentionRange;

}

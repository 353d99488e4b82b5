package com.lanlania.fastboot.quatatec.vo.qw;

/**
 * @Description 企微工作台 门店信息 VO
 * @PackagePath com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchStoreVO
 */
public class QwWorkbenchStoreVO {

	/**
	 * 门店名称
	 */
	private String storeName;

	/**
	 * 所在城市
	 */
	private String cityName;

	/**
	 *  门店电话
	 */
	private String storePhone;

	/**
	 * 详细地址
	 */
	private String detailedAddress;

	/**
	 * 门店经度
	 */
	private String lng;

	/**
	 * 门店纬度
	 */
	private String lat;

	/**
	 * 距离
	 */
	private String distance;

	/**
	 * 是否是专属门店
	 */
	private String isExclusive;

	/**
	 * 会员编号
	 */
	private String memberCode;

	/**
	 * 集团编号
	 */
	private Long sysBrandId;

	/**
	 * 门店编号
	 */
	private Long sysStoreId;

	// 搜索值
	private String searchValue;

	/**
	 * 门店图片
	 */
	private String storeImgs;

}

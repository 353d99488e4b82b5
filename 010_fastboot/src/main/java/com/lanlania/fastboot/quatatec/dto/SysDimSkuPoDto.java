/*
 * Holds one SKU row with company, brand, price and colour fields. Lombok generates accessors,
 * equals/hashCode and two constructors; the all-arguments one takes parameters in field
 * declaration order, so reordering fields changes its signature.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 导购助手-商品sku信息表
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SysDimSkuPoDto {
	/** 主键id */
	private Integer sysDimSkuId;
	/** 企业ID */
	private String corpId;
	/** 所属公司ID */
	private Integer sysCompanyId;

	/** 商品SKUID */
	private String skuId;

	/** 商品SKU编码 */
	private String skuCode;

	/** 商品ID */
	private String productId;

	/** 商品编码 */
	private String productCode;

	/** 商品名称 */
	private String productName;

	/** 品牌编码 */
	private String brandCode;

	/** 品牌ID */
	private Integer sysBrandId;

	/** 统一定价/建议价格 */
	private Double priceSug;

	/** 成本价 */
	private Double costEst;

	/** 商品单位(计量单位描述) */
	private String unit;

	/** 产品颜色描述 */
	private String colorPrd;

	/** 产品颜色ID */
	private String colorId;

	/** 产品颜色代码 */
	private String colorCode;

	/**
	 * Comes after the colour fields, so all-arguments constructor calls pass it there, followed by
	 * the store and guide IDs.
	 */
	private String failReason;

	private Integer sysStoreId;

	private Integer sysGuideId;


}

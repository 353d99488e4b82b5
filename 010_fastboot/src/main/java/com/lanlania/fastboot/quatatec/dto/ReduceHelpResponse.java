/*
 * Response value with a goods item's bargained and original prices, description, picture, name,
 * number, id and activity flag, with Lombok-generated accessors, equality and builder.
 */
package com.lanlania.fastboot.quatatec.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The builder lets callers set any subset of fields by name; any field left unset stays null,
 * including the two BigDecimal prices.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode
@ToString
@Builder
public class ReduceHelpResponse {

  /** 砍价后的价格**/
  private BigDecimal reducePrice;

  /** 原价**/
  private BigDecimal salePrice;

  /** 描述**/
  private String desc;

  /** 商品图片**/
  private String picUrl;

  /** 商品名称**/
  private String goodsName;

  /** 商品编号**/
  private String goodsNo;

  /** 商品ID**/
  private String goodsId;

  /** 活动标志**/
  private Integer activitySign;
}

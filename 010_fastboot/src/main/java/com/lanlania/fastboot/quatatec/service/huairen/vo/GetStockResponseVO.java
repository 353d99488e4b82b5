/*
 * Carries a stock query result, where setting skuCode also fills goodsNo with the same value.
 */
package com.lanlania.fastboot.quatatec.service.huairen.vo;

import lombok.Data;

/**
 * 查询库存返回结果
 */
@Data
public class GetStockResponseVO {

  /**
   * 库存
   */
  private Integer stock;

  private String skuCode;

  private String goodsNo;

  /**
   * 设置 skuCode 时同时设置 goodsNo
   */
  public void setSkuCode(String skuCode) {
    this.skuCode = skuCode;
    this.goodsNo = skuCode;
  }

  /**
   * 总仓库存数
   */
  private Integer centerStock;

}

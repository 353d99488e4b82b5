/*
 * Bundles one seckill activity's search result with its goods entries, its coupons and an
 * IntegralGoods entity, each set and read through plain accessors. It implements Serializable and
 * defines no equals or hashCode, so instances compare by identity.
 */
package com.lanlania.fastboot.quatatec.service.seckill.vo;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;

import java.io.Serializable;
import java.util.List;

/**
 * rpc调用返回
 */
public class SeckillActivityResponseRpcVO implements Serializable {

  /**
   * A fixed serialVersionUID keeps serialized instances readable across builds, as long as field
   * changes stay compatible.
   */
  private static final long serialVersionUID = 5839802211790627757L;

  private SeckillActivitySearchResponseVO activityVO;

  private List<SeckillActivityGoodsRpcVO> goodsRpcVOList;

  private List<SeckillActivityCouponDTO> coupons;

  private IntegralGoods integralGoods;

  public void setActivityVO(final SeckillActivitySearchResponseVO activityVO) {
    this.activityVO = activityVO;
  }

  public void setGoodsRpcVOList(final List<SeckillActivityGoodsRpcVO> goodsRpcVOList) {
    this.goodsRpcVOList = goodsRpcVOList;
  }

  public void setCoupons(final List<SeckillActivityCouponDTO> coupons) {
    this.coupons = coupons;
  }

  public void setIntegralGoods(final IntegralGoods integralGoods) {
    this.integralGoods = integralGoods;
  }

  public SeckillActivitySearchResponseVO getActivityVO() {
    return this.activityVO;
  }

  public List<SeckillActivityGoodsRpcVO> getGoodsRpcVOList() {
    return this.goodsRpcVOList;
  }

  public List<SeckillActivityCouponDTO> getCoupons() {
    return this.coupons;
  }

  public IntegralGoods getIntegralGoods() {
    return this.integralGoods;
  }

  @Override
  public String toString() {
    // Nested lists and objects print through their own toString, and unset members print as null.
    return "SeckillActivityResponseRpcVO(activityVO=" + this.getActivityVO() + ", goodsRpcVOList="
        + this
        .getGoodsRpcVOList() + ", coupons=" + this.getCoupons() + ", integralGoods=" + this
        .getIntegralGoods() + ")";
  }
}

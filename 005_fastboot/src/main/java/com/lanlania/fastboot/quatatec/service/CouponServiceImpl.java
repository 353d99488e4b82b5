/*
 * Delegates coupon operations to QuatatecInterface (listing, pickup, locking, unlocking,
 * validation and detail lookup) and decides whether each of a user's coupons fits a pending order.
 * packCouponIsValid resets canUse to true and then runs the date, amount, member-discount,
 * cash-deduction and commodity checks in that order. Each failing check clears canUse and
 * overwrites tip, so the tip shown is the last failing check. findMineCoupons feeds this with the
 * order as priced by OrdersService.payConfirm.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.ApplianceCommodityTypeEnum;
import com.lanlania.fastboot.core.exception.CustomException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CouponServiceImpl implements CouponService {

  private static final Logger log = LoggerFactory.getLogger(CouponServiceImpl.class);

  @Resource
  private QuatatecInterface quatatecInterface;

  /**
   * OrdersService is injected lazily, as a proxy resolved on first call.
   */
  @Lazy
  @Resource
  private OrdersService ordersService;

  /**
   * One day in milliseconds, 86,400,000, used to turn a coupon's validDays into an end date.
   */
  private static final long DAY_MILLISECOND = 24 * 60 * 60 * 1000;

  @Override
  public List<CouponDTO> findByCondition(CouponDTO coupon) {
    log.info("CouponServiceImpl#findByCondition coupon:{}", JSON.toJSONString(coupon));
    try {
      // Any failure of the list call yields an empty list, so callers cannot tell an error from
      // having no coupons.
      return quatatecInterface.getCouponList(coupon);
    } catch (Exception e) {
      log.warn("CouponServiceImpl#findByCondition e:{}", e);
      return new ArrayList<>();
    }
  }

  @Override
  public Map<String, Object> findMineCoupons(CouponDTO coupon, Integer pageIndex, Orders orders) {
    log.info("CouponServiceImpl#findMineCoupons coupon:{},pageIndex:{},orders:{}", JSON.toJSONString(coupon), pageIndex, JSON.toJSONString(orders));
    Map<String, Object> customCounponList = quatatecInterface.getCustomCounponList(coupon, pageIndex);
    // Without order items there is nothing to check against, so the page is returned as fetched,
    // with no canUse or tip set.
    if (orders.getItems() == null) {
      return customCounponList;
    }
    Orders payConfirm = ordersService.payConfirm(orders);
    // The coupons are read from the page map under the key list and marked in place, so the
    // returned map carries the results.
    List<CouponDTO> list = (List<CouponDTO>) customCounponList.get("list");
    for (CouponDTO couponDTO : list) {
      packCouponIsValid(couponDTO, payConfirm);
    }
    return customCounponList;
  }

  @Override
  public void lock(String couponNo, String userNo) {
    quatatecInterface.lockCoupon(CouponDTO.builder().code(couponNo).userNo(userNo).build());
  }

  @Override
  public void unLock(String couponNo, String userNo) {
    // Unlocking is best effort: an empty coupon number is a no-op and errors are only logged,
    // whereas lock lets failures propagate.
    try {
      if (StringUtils.isEmpty(couponNo)) {
        return;
      }
      quatatecInterface.unLockCoupon(CouponDTO.builder().code(couponNo).userNo(userNo).build());
    } catch (Exception e) {
      log.warn(e.getMessage());
    }

  }

  @Override
  public void verify(CouponDTO couponDTO) {
    try {
      quatatecInterface.validCoupon(couponDTO);
    } catch (Exception e) {
      log.warn(e.getMessage());
      throw new CustomException(e.getMessage());
    }
  }

  /**
   * Prints 844.8 / 1200 rounded half-even to two places, which is 0.70, and then its comparison
   * with zero, which is -1; packUseAmountState does the same division.
   */
  public static void main(String[] args) {
    System.out.println(new BigDecimal("844.8").divide(new BigDecimal("1200"), 2, BigDecimal.ROUND_HALF_EVEN));
    System.out.println(BigDecimal.ZERO.compareTo(new BigDecimal("844.8").divide(new BigDecimal("1200"), 2, BigDecimal.ROUND_HALF_EVEN)));
  }

  /**
   * A coupon that may not be stacked with a member discount becomes unusable when the order
   * already carries a positive user deduction.
   */
  private void packUseFoldUserCard(CouponDTO couponDTO, Orders orders) {
    // 不可与会员卡折扣叠加
    if (!couponDTO.getIsAllowFoldUserDiscount()) {
      // 存在会员卡折扣      用户折扣不能叠加
      if (orders.getUserDeduction().compareTo(BigDecimal.ZERO) > 0) {
        couponDTO.setTip("不可与会员折扣叠加");
        couponDTO.setCanUse(false);
      }
    }
  }

  private void packUseAmountState(CouponDTO couponDTO, Orders orders) {
    // Sums list price times quantity over all items; for example, two items at 600 give 1200. A
    // zero total is rejected before it could be used as a divisor.
    BigDecimal sumMarketPrice = orders.getItems().stream().map(e -> e.getMarketPrice().multiply(BigDecimal.valueOf(e.getSaleQuantity())))
        .reduce(BigDecimal.ZERO, (aDouble, aDouble2) -> aDouble.add(aDouble2));
    if (BigDecimal.ZERO.compareTo(sumMarketPrice) == 0) {
      throw new CustomException("吊牌价计算为0，请联系管理员");
    }
    // The whole-order discount is the pay amount divided by the list total, rounded half-even to
    // two places. For example, 844.8 / 1200 = 0.70, so a coupon requiring 0.80 fails. The
    // minimum-spend check only runs when the discount check passes.
    BigDecimal orderDiscount = orders.getPayAmount().divide(sumMarketPrice, 2, BigDecimal.ROUND_HALF_EVEN);
    // 当所有的订单商品折扣均大于那么有效
    if (couponDTO.getCanUseDiscount().compareTo(orderDiscount) > 0) {
      couponDTO.setTip("整单折扣不满足使用要求");
      couponDTO.setCanUse(false);
    } else if (couponDTO.getMinConsume().compareTo(orders.getPayAmount()) > 0) {
      couponDTO.setTip("订单金额满" + couponDTO.getMinConsume() + "元使用");
      couponDTO.setCanUse(false);
    }
  }

  @Override
  public void packCouponIsValid(CouponDTO couponDTO, Orders orders) {
    if (couponDTO == null) {
      return;
    }
    couponDTO.setCanUse(true);
    log.info("validate coupon usable... => {}", JSONObject.toJSONString(couponDTO));
    // 日期状态
    packUseDateState(couponDTO);
    // 判断是否满足该优惠券最低消费金额   如果支持整单折扣是该整单的折扣是否满足该订券
    packUseAmountState(couponDTO, orders);
    // 不可与会员卡折扣叠加
    packUseFoldUserCard(couponDTO, orders);
    // 设置优惠券是否合法
    packDeductionIsMoreThanOrderAmount(couponDTO, orders);

    packCommodityLimit(couponDTO, orders);
  }

  private void packCommodityLimit(CouponDTO couponDTO, Orders orders) {
    log.info("CouponServiceImpl#packCommodityLimit couponDTO:{}", JSON.toJSONString(couponDTO));
    // Only coupons limited to part of the catalogue are checked. The first item missing from a
    // non-empty whitelist, or present in a non-empty blacklist, marks the coupon unusable and
    // stops the scan.
    if (ApplianceCommodityTypeEnum.PART.getCode().equals(couponDTO.getApplianceCommodityType())) {
      for (OrderItems items : orders.getItems()) {
        log.info("CouponServiceImpl#packCommodityLimit orderItems:{}", JSON.toJSONString(items));
        if (!StringUtils.isEmpty(couponDTO.getCommodityWhitelist()) && !couponDTO.getCommodityWhitelist().contains(items.getGoodsNo())) {
          couponDTO.setCanUse(false);
          couponDTO.setTip("部分商品无法使用此券");
          break;
        } else if (!StringUtils.isEmpty(couponDTO.getCommodityBlacklist()) && couponDTO.getCommodityBlacklist().contains(items.getGoodsNo())) {
          couponDTO.setCanUse(false);
          couponDTO.setTip("部分商品无法使用此券");
          break;
        }
      }
    }

  }

  private void packDeductionIsMoreThanOrderAmount(CouponDTO couponDTO, Orders orders) {
    // A cash coupon whose amount reaches or exceeds the payable amount is unusable; for example,
    // paying 50 with a 50 coupon.
    if (CouponDTO.CouponTypeEnum.CASH.equals(couponDTO.getCouponType())) {
      // 优惠金额不小于支付金额
      if (orders.getPayAmount().compareTo(couponDTO.getAmount()) <= 0) {
        couponDTO.setCanUse(false);
        couponDTO.setTip("您无法使用该券");
      }
    }
  }

  private void packUseDateState(CouponDTO couponDTO) {
    Date now = new Date();
    // A RANGE coupon is valid between its start and end dates, both inclusive. Any other kind is
    // valid from its pickup date for validDays days; for example, 7 days adds 604,800,000 ms. The
    // computed dates are written back onto the coupon.
    if (CouponDTO.CouponValidTypeEnum.RANGE.equals(couponDTO.getCouponValidType())) {
      if (couponDTO.getStartValidDate().getTime() <= now.getTime() && now.getTime() <= couponDTO.getEndValidDate().getTime()) {

      } else {
        couponDTO.setCanUse(false);
        couponDTO.setTip("券使用不在有效期范围内");
      }
    } else {
      // 没有结束时间
      if (couponDTO.getGetDate() != null) {
        couponDTO.setStartValidDate(new Date(couponDTO.getGetDate().getTime()));
        couponDTO.setEndValidDate(new Date(couponDTO.getGetDate().getTime() + couponDTO.getValidDays() * DAY_MILLISECOND));
        // 未过结束日期则有效
        if (now.getTime() <= couponDTO.getEndValidDate().getTime()) {

        } else {
          couponDTO.setCanUse(false);
          couponDTO.setTip("券使用不在有效期范围内");
        }
      } else {
        // A non-range coupon with no pickup date is treated as outside its validity period.
        couponDTO.setCanUse(false);
        couponDTO.setTip("券使用不在有效期范围内");
      }
    }
  }

  @Override
  public Map<String, Object> addCoupon(Map<String, Object> map) {

    return quatatecInterface.pickupCoupon(map);
  }

  @Override
  public CouponDTO findById(Integer id) {
    // Null and -1 both mean no coupon and return null without calling QuatatecInterface; other
    // failures are rethrown as CustomException with the same message.
    if (id == null || id == -1) {
      return null;
    }
    try {
      return quatatecInterface.getCouponDetail(id);
    } catch (Exception e) {
      throw new CustomException(e.getMessage());
    }
  }
}

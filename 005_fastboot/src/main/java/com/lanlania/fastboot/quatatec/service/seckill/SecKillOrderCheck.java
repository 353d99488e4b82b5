/*
 * Static validation and defaulting helpers for placing seckill orders. The check methods throw
 * UserException or MallWechatException when the user, seckill goods, goods or activity is missing.
 * They also throw when the activity is outside its allowed status or time window, when the
 * quantity is bad, or when shipping fields are blank. fillOrder and fillOrderNo then set initial
 * statuses, zero amounts, timestamps and an order number in place on the confirm object.
 * filterRegionName cuts a region name at its last occurrence of a given suffix.
 */
package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrderItemsConfirmVO;
import com.lanlania.fastboot.quatatec.vo.seckill.order.SecKillOrdersConfirmVO;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class SecKillOrderCheck {
    private static final Logger log = LoggerFactory.getLogger(SecKillOrderCheck.class);
    /**
     * 检查用户信息
     * @param user
     */
    public static void checkUserInfo(User user) {
        // A user object without a user number counts as missing. This is the only check in the
        // class that throws UserException rather than MallWechatException.
        if (user == null || StringUtils.isEmpty(user.getUserNo())) {
            throw new UserException("秒杀下单-用户信息为空");
        }
    }
    /**
     * Checks only that the seckill goods record exists; it reads none of its fields.
     */
    public static void checkSecKillGoods(MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO) {
        if (marketActivityGoodsSecKillPO == null) {
            throw new MallWechatException("秒杀活动商品无法下单!");
        }
    }

    /**
     * 检查商品信息
     * @param goodsPO
     */
    public static void checkGoods(GoodsPO goodsPO) {
        if (goodsPO == null) {
            throw new MallWechatException("商品不存在!");
        }
        // A goods item must be valid and not deleted; either flag alone is enough to reject the
        // order.
        if (goodsPO.getValid() == false || goodsPO.getIsDel() == true) {
            throw new MallWechatException("商品已被禁用!");
        }
    }

    public static void checkActivityTime(MarketActivityPO marketActivityPO) {
        if (marketActivityPO == null) {
            throw new MallWechatException("秒杀活动不存在!");
        }
        if (marketActivityPO.getValid() == false) {
            throw new MallWechatException("秒杀活动已被禁用!");
        }
        // The status checks run before the time check, so an ended or stopped activity reports its
        // status message even while its time window is still open.
        Integer activityStatusValue = marketActivityPO.getActivityStatusValue();
        if (MarketActivitySecKillStatusEnum.HAVE_NOT_START.getCode().equals(activityStatusValue)) {
            throw new MallWechatException("秒杀活动未开始!");
        }
        if (MarketActivitySecKillStatusEnum.HAS_ENDED.getCode().equals(activityStatusValue)) {
            throw new MallWechatException("秒杀活动已结束!");
        }
        if (MarketActivitySecKillStatusEnum.HAS_BEEN_STOP.getCode().equals(activityStatusValue)) {
            throw new MallWechatException("秒杀活动已停用!");
        }
        Date activityBeginTime = marketActivityPO.getActivityBeginTime();
        Date activityEndTime = marketActivityPO.getActivityEndTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Both ends of the window are inclusive. With begin 1000 ms and end 2000 ms, a current
        // time of 2000 passes and 2001 throws.
        if (currentTimeMillis < activityBeginTime.getTime() ||
                currentTimeMillis > activityEndTime.getTime()) {
            throw new MallWechatException("秒杀活动不在时间范围内!");
        }
    }

    /**
     * 检查商品购买数量
     * @param marketActivityPO marketActivityPO
     * @param secKillOrderItemsConfirmRequest SecKillOrderItemsConfirmVO
     * @param buyCountNow Long
     */
    public static void checkGoodsItem(MarketActivityPO marketActivityPO,SecKillOrderItemsConfirmVO secKillOrderItemsConfirmRequest,Long buyCountNow) {
        Integer saleQuantity = secKillOrderItemsConfirmRequest.getSaleQuantity();
        // Zero and negative quantities are rejected before any purchase-limit check.
        if (saleQuantity <= 0) {
            throw new MallWechatException("商品" + secKillOrderItemsConfirmRequest.getGoodsNo() + "["+ secKillOrderItemsConfirmRequest.getSkuNo() +"]数量有误");

        }
        Integer marketActivityBuyNum = marketActivityPO.getMarketActivityBuyNum();
        // A per-activity buy limit of 0 means no limit, so both limit checks are skipped.
        if (marketActivityBuyNum != 0) {
            // Rejects a single order above the limit on its own, with a message that leaves out
            // the earlier purchases.
            if (saleQuantity > marketActivityBuyNum) {
                throw new MallWechatException("秒杀下单-商品限购数量:" + marketActivityBuyNum + ",本次购买数量" + saleQuantity);
            }
            // Adds this order to what the user has already bought. With a limit of 5 and 3 already
            // bought, a quantity of 3 makes 6 and throws, while a quantity of 2 makes 5 and
            // passes.
            if ((saleQuantity + buyCountNow) > marketActivityBuyNum) {
                throw new MallWechatException("秒杀下单-商品限购数量:" + marketActivityBuyNum + ",本次购买数量" + saleQuantity + ",已购买数量:" + buyCountNow);
            }
        }
    }

    /**
     * 检测订单配送信息
     * @param orders
     */
    public static void checkOrdersShippingInfo(SecKillOrdersConfirmVO orders) {
        //校验下单信息准确性
        InputValidator.checkEmpty(orders.getShippingName(),"收货人姓名");
        InputValidator.checkEmpty(orders.getShippingMobile(),"手机号码");
        InputValidator.checkEmpty(orders.getShippingProvince(),"省份");
        InputValidator.checkEmpty(orders.getShippingCity(),"城市");
        InputValidator.checkEmpty(orders.getShippingDistrict(),"地区");
        InputValidator.checkEmpty(orders.getShippingAddress(),"详细地址");
    }

    /**
     * 填写订单信息
     * @param orders
     */
    public static void fillOrder(SecKillOrdersConfirmVO orders){
        // A non-null gmtCreate marks the order as already filled. Calling fillOrder again
        // therefore does not reset statuses, amounts or timestamps.
        if (orders.getGmtCreate() != null) {
            //已经填写
            return;
        }
        Date now = new Date();
        // The order starts unpaid, in the trade status, not yet shipped, visible and not
        // commented, with no repayments.
        orders.setPayStatus(PayStatusEnum.UN_PAY);
        orders.setRepayCount(0);
        orders.setIsVisable(true);
        orders.setIsComment(false);
        orders.setOrderStatus(OrdersStatusEnum.TRADE);
        orders.setLogisticsStatus(LogisticsStatusEnum.UN_SEND);
        orders.setGmtCreate(now);
        orders.setGmtModified(now);
        orders.setActiveDeduction(BigDecimal.ZERO);
        orders.setUserDeduction(BigDecimal.ZERO);
        orders.setCouponDeduction(BigDecimal.ZERO);

        //订单项的填写
        List<SecKillOrderItemsConfirmVO> secKillOrderItems = orders.getSecKillOrderItems();
        // Each item shares the order's `now` timestamp as its gmtCreate. Item discount fields
        // start at one, while shipping fee and deduction fields start at zero.
        for (SecKillOrderItemsConfirmVO secKillOrderItem : secKillOrderItems) {
            secKillOrderItem.setRefundStatus(RefundStatus.NONE);
            secKillOrderItem.setGmtCreate(now);

            secKillOrderItem.setShippingFee(BigDecimal.ZERO);
            secKillOrderItem.setItemsShippingDeduction(BigDecimal.ZERO);
            secKillOrderItem.setCouponDiscount(BigDecimal.ONE);
            secKillOrderItem.setUserDiscount(BigDecimal.ONE);
            secKillOrderItem.setActiveDiscount(BigDecimal.ONE);
            secKillOrderItem.setItemsCouponDeduction(BigDecimal.ZERO);
            secKillOrderItem.setItemsPointDeduction(BigDecimal.ZERO);
        }
    }

    /**
     * 填充订单号
     * @param orders
     */
    public static void fillOrderNo(SecKillOrdersConfirmVO orders) {
        String orderNo = orders.getOrderNo();
        if (StringUtils.isEmpty(orderNo)) {
            // A caller-supplied order number is kept. Otherwise a new one is made from a 14-digit
            // yyyyMMddHHmmss timestamp followed by RandomCodeUtil.randCode(10).
            orders.setOrderNo(DateUtil.format(LocalDateTime.now(),"yyyyMMddHHmmss") + RandomCodeUtil.randCode(10));
        }
    }

    /**
     * A null or empty name is returned unchanged.
     */
    public static String filterRegionName(String name,String filter){
        if (com.mzlion.core.lang.StringUtils.isEmpty(name)) {
            return name;
        }

        // Cuts at the last match, so for name "AxyBxy" and filter "xy" the index is 4 and the
        // result is "AxyB". An empty filter matches at name.length(), so the whole name comes
        // back.
        int filterId = name.lastIndexOf(filter);
        if (filterId != -1) {
            return name.substring(0,filterId);
        }

        return name;
    }
}

/*
 * Builds a purchase order in place. It fills an Orders object and its OrderItems with prices from
 * SKU records, then spreads activity, member and coupon deductions over the lines and keeps the
 * order totals in step with them. getBuilder wraps one order and sets defaults for a new one. The
 * from* steps all work on that same order and return the builder so they can be chained, and build
 * stamps the order number and hands the object back. For a new order, fromSku or fromSkuToCom has
 * to run before the discount steps, because it sets each line's itemsAmount and itemsPayAmount
 * that later steps read. fromSku may park a merged line for grouped activity goods in Redis under
 * the user id, which fromDiscount later reads, prices and deletes.
 */
package com.lanlania.fastboot.quatatec.builder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.RandomCodeUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * @description 构建Orders详细信息建造者
 */
public class OrdersBuilder {

    private static final Logger log = LoggerFactory.getLogger(OrdersBuilder.class);

    /**
     * The order being built. Every step works on this one object, and build returns the same
     * reference the caller passed in, so the caller sees all changes.
     */
    private Orders orders;

    /**
     * Every step goes through this accessor, so a builder whose order was never set fails with
     * CustomException on first use rather than with a NullPointerException deep in a calculation.
     */
    public Orders getOrders() {
        if (orders == null) {
            throw new CustomException("missing orders source");
        }
        return orders;
    }

    /**
     * Stores the caller's order and runs init at once, so default statuses and zero totals are in
     * place before any from* step. Passing null makes init throw through getOrders. Creating the
     * builder with new bypasses both.
     */
    public static OrdersBuilder getBuilder(Orders orders) {
        OrdersBuilder ordersBuilder = new OrdersBuilder();
        ordersBuilder.orders = orders;
        ordersBuilder.init();
        return ordersBuilder;
    }

    private void init() {
        Orders thisOrders = getOrders();
        // A set gmtCreate marks an order that already went through init or was loaded with its
        // figures, so nothing is reset. The order parsed in main has gmtCreate, so its stored
        // amounts survive and fromCoupons works on its saved payAmount.
        if (thisOrders.getGmtCreate() != null) {
            return;
        }
        Date now = new Date();

        thisOrders.setPayStatus(PayStatusEnum.UN_PAY);
        thisOrders.setRepayCount(0);
        thisOrders.setIsVisable(true);
        thisOrders.setIsComment(false);
        thisOrders.setOrderStatus(OrdersStatusEnum.TRADE);
        thisOrders.setLogisticsStatus(LogisticsStatusEnum.UN_SEND);

        thisOrders.setGmtCreate(now);
        thisOrders.setGmtModified(now);

        // Totals start at zero because later steps accumulate on them with add or subtract.
        // handleOrders in particular builds payAmount up from zero one line at a time, so a null
        // here would throw.
        thisOrders.setOrderAmount(BigDecimal.ZERO);
        thisOrders.setPayAmount(BigDecimal.ZERO);
        thisOrders.setActiveDeduction(BigDecimal.ZERO);
        thisOrders.setUserDeduction(BigDecimal.ZERO);
        thisOrders.setCouponDeduction(BigDecimal.ZERO);
        thisOrders.setCommission(BigDecimal.ZERO);

        // The item list must be non-null. Each line gets discount factors of one, meaning no
        // discount, and zero deductions. itemsActiveDeduction is not set here, so it stays as
        // given until an activity step fills it.
        List<OrderItems> orderItems = thisOrders.getItems();
        for (OrderItems orderItem : orderItems) {
            orderItem.setRefundStatus(RefundStatus.NONE);
            orderItem.setGmtCreate(thisOrders.getGmtCreate());
            orderItem.setShippingFee(BigDecimal.ZERO);
            orderItem.setItemsShippingDeduction(BigDecimal.ZERO);
            orderItem.setCouponDiscount(BigDecimal.ONE);
            orderItem.setUserDiscount(BigDecimal.ONE);
            orderItem.setActiveDiscount(BigDecimal.ONE);
            orderItem.setItemsCouponDeduction(BigDecimal.ZERO);
            orderItem.setItemsPointDeduction(BigDecimal.ZERO);
            orderItem.setItemsUserDeduction(BigDecimal.ZERO);
            orderItem.setCommission(BigDecimal.ZERO);

        }

    }

    /**
     * Only stamps the order number: a yyyyMMddHHmmss timestamp of the current time followed by
     * RandomCodeUtil.randCode(10). No amounts are computed here, so the from* steps must already
     * have produced them.
     */
    public Orders build() {
        Orders thisOrders = getOrders();

        thisOrders.setOrderNo(DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss") + RandomCodeUtil.randCode(10));


        return orders;
    }

    /**
     * Turns a missing deduction into zero so that subtracting it from a pay amount cannot hit
     * null. A present value, including zero, comes back unchanged.
     */
    private BigDecimal filterZero(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return BigDecimal.ZERO;
        }
        return bigDecimal;
    }

    /**
     * Rounds to two decimals with banker's rounding. 899.545 becomes 899.54 and 899.555 becomes
     * 899.56, because a trailing five rounds towards the even neighbour.
     */
    private BigDecimal scale(BigDecimal bigDecimal) {
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * 构建SKU商品信息
     * 此部分时必须属性,仅在此步构建订单信息
     */
    public OrdersBuilder fromSku(List<GoodsSkuDetail> dbSkuInfo, ActivityGoodsMapper activityGoodsMapper, List<Goods> discountInfo, RedisTemplate redisTemplate) {
        // For each line, finds its SKU record and copies names, prices and identifiers onto it. It
        // sets itemsAmount to salePrice times saleQuantity, with itemsPayAmount starting equal to
        // it. orderAmount and commission collect the line values, but payAmount is not touched.
        // When discountInfo is given, lines whose goods belong to a merchant activity are then
        // merged into one line that is written to Redis for fromDiscount.
        Orders thisOrders = getOrders();
        List<OrderItems> orderItems = thisOrders.getItems();


        for (OrderItems items : orderItems) {
            log.info("构造sku的订单OrderItems信息:{}", JSON.toJSON(items));
            // Each line must match a SKU by both SKU number and goods id. One unmatched line
            // aborts the build with CustomException.
            GoodsSkuDetail skuDetail = extractSkuInfo(items, dbSkuInfo);
            items.setGoodsId(skuDetail.getGoodsId());
            items.setGoodsName(skuDetail.getGoodsName());
            items.setGoodsImg(skuDetail.getSkuImg());
            items.setGoodsSkuNo(skuDetail.getSkuNo());
            items.setGoodsSkuName(skuDetail.getSpecNames());

            items.setMarketPrice(skuDetail.getMarketPrice());
            items.setSalePrice(skuDetail.getSalesPrice());
            items.setGoodsNo(skuDetail.getGoodsNo());
            items.setShippingMode(skuDetail.getShippingMode());
            items.setIntegralPoints(skuDetail.getIntegralPoints());
            items.setOfflineGoodsId(skuDetail.getOfflineGoodsId());
            items.setOfflineSkuId(skuDetail.getOfflineSkuId());
            items.setSpecIds(skuDetail.getSpecIds());
            items.setMarketPrice(skuDetail.getMarketPrice());
            items.setGoodsClassifyCustomList(skuDetail.getGoodsClassifyCustomList());

            // The SKU's commission is taken for the line only when enabledCommission is true. Null
            // counts as off and gives zero.
            items.setCommission(thisOrders.getEnabledCommission() != null && thisOrders.getEnabledCommission() ? skuDetail.getCommission() : BigDecimal.ZERO);


            // A sale price of 1999.00 and a quantity of 3 give an itemsAmount of 5997.00. That is
            // also the starting itemsPayAmount that the discount steps reduce.
            items.setItemsAmount(items.getSalePrice().multiply(BigDecimal.valueOf(items.getSaleQuantity())));
            // 初始化时 所有商品金额
            items.setItemsPayAmount(items.getItemsAmount());
            log.info(items.getGoodsSkuNo() + " 商品付款金额 {}", items.getItemsPayAmount());

            // Adds onto whatever orderAmount already holds. On a new order this is the sum of all
            // lines, but on an order that skipped init it grows on top of the stored value.
            thisOrders.setOrderAmount(thisOrders.getOrderAmount().add(items.getItemsAmount()));

            thisOrders.setCommission(thisOrders.getCommission().add(items.getCommission()));
        }


        log.info("现在订单明细详情:{}", JSONObject.toJSONString(orderItems));

        if (discountInfo != null) {
            // The mapper returns the activities, for this merchant, that the discounted goods
            // belong to. A null result skips the grouping entirely.
            List<Integer> activityIds = activityGoodsMapper.selectDistinctActivityIds(discountInfo, thisOrders.getMerchantId());

            if (activityIds != null) {
                // goodsids collects matching lines across all activities, and activeGoodsIds
                // collects their goods ids. A line whose goods sit in two activities is added once
                // per activity.
                List<OrderItems> goodsids = new ArrayList<>();
                List<Integer> activeGoodsIds = new ArrayList<>();
                for (Integer activityId : activityIds) {
                    List<Integer> goodsIds = activityGoodsMapper.selectActivityGoodsIdsByActivityId(activityId);
                    // 筛选出活动中的商品订单详情
                    for (OrderItems items : orderItems) {
                        if (goodsIds.contains(items.getGoodsId())) {
                            goodsids.add(items);
                            activeGoodsIds.add(items.getGoodsId());
                        }
                    }

                    // The same list object is stored on each pass, so after the loop the order
                    // holds the goods ids from every activity. fromDiscount uses it to skip these
                    // lines.
                    thisOrders.setActiveGoodsIds(activeGoodsIds);
                }

                // Every pass copies into the same object and carries the running totals forward, so
                // every matched item ends up in the stored merged item. Sale and market prices are
                // sums of each line's price × quantity.
                OrderItems activeOrdersItems = new OrderItems();
                for (int i = 0; i < goodsids.size(); i++) {
                    // Pairs index i with i + 1, so n matched lines give n − 1 passes and a single
                    // match gives none.
                    if (i + 1 <= goodsids.size() - 1) {
                        log.info("开始处理活动中的商品。。。");
                        // 前面已合并的金额
                        BigDecimal prevSalePrice = i == 0 ? goodsids.get(i).getSalePrice().multiply(BigDecimal.valueOf(goodsids.get(i).getSaleQuantity())) : activeOrdersItems.getSalePrice();
                        BigDecimal prevMarketPrice = i == 0 ? goodsids.get(i).getMarketPrice().multiply(BigDecimal.valueOf(goodsids.get(i).getSaleQuantity())) : activeOrdersItems.getMarketPrice();
                        BigDecimal prevItemsAmount = i == 0 ? goodsids.get(i).getItemsAmount() : activeOrdersItems.getItemsAmount();

                        // After the last copy, the merged line carries the last matched line's
                        // goods id, quantity, discounts and every other field. Only salePrice,
                        // marketPrice and itemsAmount are replaced with sums.
                        BeanUtils.copyProperties(goodsids.get(i + 1),activeOrdersItems);
                        //售价
                        activeOrdersItems.setSalePrice(
                                goodsids.get(i + 1).getSalePrice().multiply(BigDecimal.valueOf(goodsids.get(i + 1).getSaleQuantity())).
                                        add(prevSalePrice));
                        //市场价
                        activeOrdersItems.setMarketPrice(
                                goodsids.get(i + 1).getMarketPrice().multiply(BigDecimal.valueOf(goodsids.get(i + 1).getSaleQuantity())).add(
                                        prevMarketPrice
                                )
                        );
                        //订单总价
                        activeOrdersItems.setItemsAmount(
                                goodsids.get(i + 1).getItemsAmount().add(prevItemsAmount));
                    }
                }
                // The merged item is stored only when at least two lines matched, under the
                // shopper's own key; fromDiscount reads it and then deletes it.
                if (goodsids.size() > 1) {
                    log.info("将活动中的订单详情存入到redis中。。。");
                    // The key is a fixed prefix plus the user id, so each user has one slot. A
                    // second order built for the same user before fromDiscount runs overwrites it.
                    // No expiry is set here.
                    redisTemplate.opsForValue().set("active_orderItems" + thisOrders.getUserId(), activeOrdersItems);
                }
                log.info("活动处理后的订单明细详情:{}", JSONObject.toJSONString(orderItems));
            }
        }


        // payAmount is still whatever init or the loaded order gave it; the discount steps fill it
        // later.
        log.info("初始订单金额 {}", thisOrders.getPayAmount());
        return this;
    }

    /**
     * Linear search that returns the first SKU record matching both the line's SKU number and
     * goods id, or throws CustomException naming the line.
     */
    private GoodsSkuDetail extractSkuInfo(OrderItems items, List<GoodsSkuDetail> goodsSkuDetailList) {

        log.info("订单展开的sku信息参数items:{},goodsSkuDetailList:{}", JSON.toJSON(items), JSON.toJSON(goodsSkuDetailList));
        for (GoodsSkuDetail gsd : goodsSkuDetailList) {

            if (gsd.getSkuNo().equals(items.getGoodsSkuNo()) && gsd.getGoodsId().equals(items.getGoodsId())) {
                return gsd;
            }
        }

        throw new CustomException("未能找到商品[" + items.getGoodsSkuNo() + " " + items.getGoodsName() + "]");
    }

    /**
     * 活动优惠 针对商品的优惠
     */
    public OrdersBuilder fromActiveDiscount(List<Goods> discountInfo) {
        // Applies each line's activity discount factor on top of its current itemsPayAmount. Every
        // line needs a Goods entry in discountInfo, or extractActiveDiscountInfo throws.
        Orders thisOrders = getOrders();
        List<OrderItems> orderItems = thisOrders.getItems();
        log.info("from active ...");
        for (OrderItems items : orderItems) {
            Goods discountGoodsInfo = extractActiveDiscountInfo(items, discountInfo);
            // Factors above one are refused; a factor of one gives a zero deduction.
            if (discountGoodsInfo.getDiscount().compareTo(BigDecimal.ONE) > 0) {
                throw new CustomException("折扣信息异常：" + discountGoodsInfo.getDiscount());
            }
            // With itemsAmount 5997.00 and a factor of 0.85, the deduction is scale(5997.00 ×
            // 0.15) = 899.55 and the line pays 5097.45. The deduction is taken off itemsPayAmount,
            // so it stacks on whatever earlier steps already removed.
            items.setActiveDiscount(discountGoodsInfo.getDiscount());
            // 活动优惠
            items.setItemsActiveDeduction(scale(items.getItemsAmount().multiply(BigDecimal.ONE.subtract(items.getActiveDiscount()))));
            //事后计算
            items.setItemsPayAmount(items.getItemsPayAmount().subtract(filterZero(items.getItemsActiveDeduction())));

            log.info("SKU_NO " + items.getGoodsSkuNo() + " 活动折扣  {}, 活动抵扣金额 {} ,商品付款金额 {}",
                    items.getActiveDiscount(),
                    items.getItemsActiveDeduction(), items.getItemsPayAmount());


            // activeDeduction rises and payAmount falls by the same line deduction, so this step
            // leaves their sum unchanged.
            thisOrders.setActiveDeduction(thisOrders.getActiveDeduction().add(items.getItemsActiveDeduction()));
            thisOrders.setPayAmount(thisOrders.getPayAmount().subtract(items.getItemsActiveDeduction()));

            log.info("当前订单实际支付金额 {}, 活动抵扣 {}", thisOrders.getPayAmount(), thisOrders.getActiveDeduction());
        }

        return this;
    }

    /**
     * Returns the first Goods whose id equals the line's goods id, or throws CustomException when
     * none does. For the merged Redis line, the goods id is that of the last grouped line.
     */
    private Goods extractActiveDiscountInfo(OrderItems items, List<Goods> activeGoodsInfo) {
        for (Goods goods : activeGoodsInfo) {
            if (items.getGoodsId().equals(goods.getId())) {
                return goods;
            }
        }

        throw new CustomException("未能找到商品[" + items.getGoodsSkuNo() + " " + items.getGoodsName() + "]");
    }

    public OrdersBuilder fromUserDiscount(UserDiscountDTO userDiscountDTO) {
        // Applies the member discount line by line. With range ALL every line qualifies. Otherwise
        // a line qualifies only when its sale-to-market ratio lies inside the member range, and a
        // line that does not is skipped with no change to it or to the order. For qualifying
        // lines, settingUserDiscountInfo sets the deduction and pay amount, and the order then
        // moves that deduction from payAmount into userDeduction.
        Orders thisOrders = getOrders();

        List<OrderItems> orderItems = thisOrders.getItems();
        log.info("from user discount ...");
        // 会员折扣
        for (OrderItems items : orderItems) {
            // 计算商品的原价转折扣
            BigDecimal goodsDiscountForMarket;// 市场价转折扣
            // A zero market price would make the division throw, so such a line counts as
            // undiscounted with a ratio of one. Otherwise, 1999.00 over 2199.00 gives 0.909…, kept
            // as 0.91.
            if (items.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                goodsDiscountForMarket = BigDecimal.ONE;
            } else {
                goodsDiscountForMarket = items.getSalePrice().divide(items.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
            }

            // 会员打折逻辑
            if (userDiscountDTO.getDiscountRange().equals(UserDiscountDTO.DiscountRange.ALL)) {
                settingUserDiscountInfo(userDiscountDTO, items);
            } else {
                // 会员折扣范围
                if (isValidDiscountRange(goodsDiscountForMarket, userDiscountDTO.getDiscountMin(), userDiscountDTO.getDiscountMax())) {
                    settingUserDiscountInfo(userDiscountDTO, items);
                } else {
                    // 提示商品不在会员打折范围内
                    log.info(items.getGoodsName() + "的折扣为" + goodsDiscountForMarket + ",不在打折范围" + userDiscountDTO.getDiscountMin() + "~" + userDiscountDTO.getDiscountMax());
                    continue;
                }
            }
            // 会员优惠已在 settingUserDiscountInfo 中计入商品付款金额

            if (items.getItemsPayAmount() .compareTo(BigDecimal.ZERO) <= 0){
                BigDecimal decimal = new BigDecimal("0.01");
                items.setItemsPayAmount(decimal);
                items.setItemsUserDeduction(items.getItemsUserDeduction().subtract(decimal));
            }

            log.info(items.getGoodsSkuNo() + " 会员折扣  {}, 会员抵扣金额 {} ,商品付款金额 {}",
                    items.getUserDiscount(),
                    items.getItemsUserDeduction(), items.getItemsPayAmount());

            // The order totals then pick up the line's user deduction. This may be the zero from
            // init when the lowest-price rule kept the activity price.
            thisOrders.setUserDeduction(thisOrders.getUserDeduction().add(items.getItemsUserDeduction()));
            thisOrders.setPayAmount(thisOrders.getPayAmount().subtract(items.getItemsUserDeduction()));

            log.info("当前订单实际支付金额 {}, 会员抵扣 {}", thisOrders.getPayAmount(), thisOrders.getUserDeduction());
        }


        return this;
    }

    /**
     * Runs fromCoupons on its own. An order and a coupon record are parsed from JSON, the coupon
     * is turned into a CouponDTO, and the resulting order is printed.
     */
    public static void main(String[] args) {
        String str = "{\"activeDeduction\":899.55,\"couponDeduction\":0,\"couponNo\":\"2538530\",\"gmtCreate\":1540878285007,\"isComment\":false,\"isVisable\":true," +
                "\"items\":[{\"activeDiscount\":0.85,\"couponDiscount\":1,\"gifts\":[],\"gmtCreate\":1540878285007,\"goodsId\":199,\"goodsImg\":\"\"," +
                "\"goodsName\":\"徽章短棉袄\",\"goodsSkuName\":\"红,S\",\"goodsSkuNo\":\"206\",\"itemsActiveDeduction\":899.55,\"itemsAmount\":5997.00," +
                "\"itemsCouponDeduction\":0,\"itemsPayAmount\":3568.21,\"itemsPointDeduction\":0,\"itemsShippingDeduction\":0," +
                "\"itemsUserDeduction\":1529.24,\"marketPrice\":2199.00,\"merchantId\":96,\"refundStatus\":\"NONE\",\"salePrice\":1999.00,\"saleQuantity\":3," +
                "\"shippingFee\":0,\"userDiscount\":0.7}],\"logisticsStatus\":\"UN_SEND\",\"merchantId\":96,\"orderAmount\":5997.00,\"orderStatus\":\"TRADE\"," +
                "\"payAmount\":3568.21,\"payStatus\":\"UN_PAY\",\"repayCount\":0,\"shippingAddress\":\"为啥总不能\",\"shippingCity\":\"北京市\",\"shippingDeduction\":0," +
                "\"shippingDistrict\":\"东城区\",\"shippingFee\":0,\"shippingMobile\":\"13000000000\",\"shippingName\":\"测试收货人\",\"shippingProvince\":\"北京市\"," +
                "\"userComments\":\"\",\"userDeduction\":1529.24,\"userId\":268548,\"userNo\":\"e3f7794ca9ce4afa\"," +
                "\"wechatUnionId\":\"UNION_ID_PLACEHOLDER\"}\n";

        String coupon = "{\"couponDefinitionPO\":{\"couponDefinitionId\":818.0,\"sysCompanyId\":3841.0,\"sysBrandId\":96.0,\"couponDefinitionCode\":\"nAPdQtsd\"," +
                "\"couponDefinitionType\":1.0,\"couponName\":\"折扣购买限制\",\"useChannel\":3.0,\"preferentialType\":2.0,\"discount\":8.0,\"validType\":1.0," +
                "\"validDateStart\":\"2018-10-30 00:00:00\",\"validDateEnd\":\"2018-11-10 23:59:59\",\"isRealName\":false,\"isTransfer\":false," +
                "\"isSuperposition\":true,\"isTagPriceLimit\":false,\"minConsume\":2000.0,\"maxPreferential\":500.0,\"minDiscount\":7.0,\"applianceCommodityType\":1.0," +
                "\"applianceStoreType\":1.0,\"info\":\"能叠加\",\"status\":true,\"createUserId\":12831.0,\"createUserName\":\"测试员甲\",\"createDate\":\"2018-10-30 10:46:40\"," +
                "\"valid\":true,\"superpositionMemberCard\":true},\"couponEntityPO\":{\"couponEntityId\":2538534.0,\"sysCompanyId\":3841.0,\"sysBrandId\":96.0," +
                "\"couponCode\":\"TtLyk7qZ\",\"couponDefinitionId\":\"818\",\"couponBatchSendRecordId\":1236.0,\"memberCode\":\"e3f7794ca9ce4afa\",\"couponName\":\"折扣购买限制\"," +
                "\"discount\":8.0,\"info\":\"能叠加\",\"bindStatus\":false,\"validDateStart\":\"2018-10-30 00:00:00\",\"validDateEnd\":\"2018-11-10 23:59:59\"," +
                "\"isLock\":false,\"sendType\":\"85\",\"sendBusinessId\":1407.0,\"isUse\":false,\"couponStatus\":20.0,\"barcodeUrl\":\"https://barcode.example//6a4d4006fd6a424e8c3f9179f779b76d\"," +
                "\"createUserId\":12831.0,\"createUserName\":\"测试员乙\",\"createDate\":\"2018-10-30 10:47:02\",\"valid\":true,\"preferentialType\":2.0}," +
                "\"couponStatusLogList\":[],\"wxChannelInfoVo\":{\"version\":14.0,\"mbrMemberId\":268548.0,\"memberCode\":\"e3f7794ca9ce4afa\",\"cardNo\":\"17000000000\"," +
                "\"offlineCardNo\":\"17000000000\",\"name\":\"\",\"phone\":\"17000000000\",\"gender\":\"2\",\"birthdayMd\":\"1019\",\"province\":\"\",\"city\":\"\"," +
                "\"county\":\"\",\"address\":\"\",\"headPortraits\":\"https://avatar.example/132\"," +
                "\"memberSysId\":18.0,\"sysCompanyId\":3841.0,\"brandId\":96.0,\"openCardTime\":\"2018-10-19 00:00:00\",\"bindCardTime\":\"2018-10-19 19:35:15\"," +
                "\"effectiveTime\":\"2038-10-19 00:00:00\",\"openCardChannelId\":2.0,\"allChannelIds\":\"2,1\",\"generalizeChannel\":\"0\",\"openCardStoreId\":2.0," +
                "\"serviceStoreId\":5.0,\"wxOpenId\":\"OPEN_ID_PLACEHOLDER\",\"wxUnionId\":\"UNION_ID_PLACEHOLDER\",\"wxPublicId\":91.0," +
                "\"levelId\":127.0,\"countIntegral\":1538.0,\"distributionState\":0.0,\"cardStatus\":2.0,\"appId\":\"YOUR_APP_ID\",\"wxNick\":\"测试昵称\"," +
                "\"focus\":2.0,\"focusTime\":\"2018-10-19 19:35:12\",\"miniProgram\":2.0}}\n";

        /*
        分摊优惠券
         */
        Orders orders = JSONObject.parseObject(str, Orders.class);
        JSONObject data = JSONObject.parseObject(coupon);
        // fromCoupons then reads the DTO's coupon type, amount, discount, maximum discount amount
        // and code.
        CouponDTO couponDTOByDetailData = QuatatecInterface.getCouponDTOByDetailData(data);
        OrdersBuilder ordersBuilder = OrdersBuilder.getBuilder(orders).fromCoupons(couponDTOByDetailData);

        System.out.println(JSONObject.toJSONString(ordersBuilder.getOrders()));


    }

    /**
     * Spreads one coupon across the lines in proportion to each line's itemsPayAmount against the
     * order's payAmount. It then pushes any rounding gap onto the first line, and only afterwards
     * takes the deductions off the lines and the order. A null coupon leaves the order unchanged,
     * and coupon types other than cash and discount throw.
     */
    public OrdersBuilder fromCoupons(CouponDTO couponDTO) {
        if (couponDTO == null) {
            return this;
        }
        log.info("from coupon discount ...");
        Orders thisOrders = getOrders();

        List<OrderItems> orderItems = getOrders().getItems();
        BigDecimal totalDeduction = BigDecimal.ZERO;
        BigDecimal reallyDiscount = couponDTO.getDiscount();
        // maxDeduction is the coupon's overall cap; only the discount type reads it.
        BigDecimal maxDeduction = couponDTO.getMaxDiscountAmount();
        for (OrderItems items : orderItems) {
            switch (couponDTO.getCouponType()) {
                case CASH: {
                    // The share ratio is divided at the scale of itemsPayAmount and truncated,
                    // then multiplied by the coupon amount and truncated to cents. A 300.00 line
                    // in a 1000.00 order gets 0.30 × 50 = 15.00. A zero order payAmount makes the
                    // division throw ArithmeticException.
                    BigDecimal couponDeduction = items.getItemsPayAmount().divide(thisOrders.getPayAmount(), BigDecimal.ROUND_DOWN).multiply(couponDTO.getAmount()).setScale(2, BigDecimal.ROUND_DOWN);
                    // A share equal to or larger than the line's own pay amount rejects the coupon
                    // for the whole order.
                    if (couponDeduction.compareTo(items.getItemsPayAmount()) >= 0) {
                        log.warn("订单 {} 项 {} 抵扣金额{} 超过了实际付款{} ", thisOrders.getOrderNo(), items.getGoodsSkuNo(), couponDeduction, items.getItemsPayAmount());
                        throw new CustomException("您无法使用该券");
                    }
                    items.setItemsCouponDeduction(couponDeduction);
                    // The line's coupon factor is one minus deduction over pay, truncated. 15.00
                    // over 300.00 is 0.05, giving 0.95.
                    items.setCouponDiscount(BigDecimal.ONE.subtract(couponDeduction.divide(items.getItemsPayAmount(), BigDecimal.ROUND_DOWN).setScale(2, BigDecimal.ROUND_DOWN)));
                    totalDeduction = totalDeduction.add(items.getItemsCouponDeduction());
                    break;
                }
                case DISCOUNT: {
                    // The capped share uses the same truncated ratio against the coupon's maximum,
                    // and the uncapped deduction uses (1 − discount) truncated to two places. With
                    // a 300.00 line in a 1000.00 order, a discount of 0.8 and a cap of 50, the
                    // capped share is 15.00 while the uncapped deduction is 60.00. The branch
                    // below therefore keeps 15.00 and sets the factor to 1 − 15.00/300.00 = 0.95.
                    BigDecimal currentMaxDeduction = items.getItemsPayAmount().divide(thisOrders.getPayAmount(), BigDecimal.ROUND_DOWN).multiply(maxDeduction).setScale(2, BigDecimal.ROUND_DOWN);
                    BigDecimal currentDeduction = items.getItemsPayAmount().multiply(BigDecimal.ONE.subtract(couponDTO.getDiscount()).setScale(2, BigDecimal.ROUND_DOWN));
                    log.info("最大折扣：{},当前分摊的最大折扣：{},当前折扣的抵扣金额：{}", maxDeduction, currentMaxDeduction, currentDeduction);
                    // 当前折扣的抵扣金额超过分摊的最大抵扣时，按分摊的最大抵扣计算
                    if (currentDeduction.compareTo(currentMaxDeduction) > 0) {
                        log.info("矫正折扣和折扣的抵扣信息");
                        reallyDiscount = BigDecimal.ONE.subtract(currentMaxDeduction.divide(items.getItemsPayAmount(), 2, BigDecimal.ROUND_HALF_EVEN));
                        items.setCouponDiscount(reallyDiscount);
                        items.setItemsCouponDeduction(currentMaxDeduction);
                    } else {
                        items.setCouponDiscount(couponDTO.getDiscount());
                        items.setItemsCouponDeduction(currentDeduction);
                    }
                    totalDeduction = totalDeduction.add(items.getItemsCouponDeduction());

                    break;
                }
                default:
                    throw new CustomException("不支持的券类型");
            }
        }
        BigDecimal reallyDeduction;
        // For a cash coupon, the target total is its full face amount. For a discount coupon, it
        // is the whole order's uncapped deduction rounded to cents, or the cap when that is
        // smaller. For example, 1000.00 × 0.2 = 200.00 exceeds 50, so the target is 50.
        if (CouponDTO.CouponTypeEnum.CASH.equals(couponDTO.getCouponType())) {
            reallyDeduction = couponDTO.getAmount();
        } else {
            if (thisOrders.getPayAmount().multiply(BigDecimal.ONE.subtract(couponDTO.getDiscount())).compareTo(maxDeduction) > 0) {
                reallyDeduction = maxDeduction;
            } else {
                reallyDeduction = scale(thisOrders.getPayAmount().multiply(BigDecimal.ONE.subtract(couponDTO.getDiscount())));
            }
        }

        //优惠券尾差 自动加到第一项
        if (reallyDeduction.compareTo(totalDeduction) != 0) {
            BigDecimal subtract = reallyDeduction.subtract(totalDeduction);
            log.info("订单 优惠券折扣尾差 {} ", subtract);

            // 尾差计算
            orderItems.get(0).setItemsCouponDeduction(orderItems.get(0).getItemsCouponDeduction().add(subtract));
            // 重新计算第一项的折扣
            orderItems.get(0).setCouponDiscount(BigDecimal.ONE.subtract(orderItems.get(0).getItemsCouponDeduction().divide(orderItems.get(0).getItemsPayAmount(), 2, BigDecimal.ROUND_HALF_UP)));

        }

        // 优惠券优惠
        orderItems.forEach(od -> {
            // Deductions are applied only after all shares and the gap are fixed, so every line's
            // share was measured against the same order payAmount. Subtracting inside the first
            // loop would shrink the base for later lines.
            od.setItemsPayAmount(od.getItemsPayAmount().subtract(filterZero(od.getItemsCouponDeduction())));
            thisOrders.setCouponDeduction(thisOrders.getCouponDeduction().add(od.getItemsCouponDeduction()));
            thisOrders.setPayAmount(thisOrders.getPayAmount().subtract(od.getItemsCouponDeduction()));
        });

        thisOrders.setCouponNo(couponDTO.getCode());


        return this;
    }

    /**
     * Sets one line's member discount, user deduction and pay amount, and may undo its activity
     * deduction. itemsActiveDeduction must be non-null, which handleOrders ensures by setting it
     * first. The branch depends on whether an activity deduction exists and, if so, on the
     * member's discount method. The line is changed in place and also returned, though the callers
     * ignore the return value.
     */
    private OrderItems settingUserDiscountInfo(UserDiscountDTO userDiscountDTO, OrderItems items) {
        log.info("入参items:{}", JSON.toJSONString(items));
        //判断是否有活动折扣，没有活动折扣取会员折扣
        if (BigDecimal.ZERO.compareTo(items.getItemsActiveDeduction()) == 0) {
            log.info("无活动折扣，会员折扣{}", userDiscountDTO.getDiscount());
            items.setUserDiscount(userDiscountDTO.getDiscount());

            scale(items.getMarketPrice().multiply(new BigDecimal(items.getSumSaleQuantity())).multiply(BigDecimal.ONE.subtract(items.getUserDiscount())));
            // With no activity deduction, the member price is the market value times the member
            // factor, with the quantity taken from getSumSaleQuantity. For example, 2199.00 × 3 ×
            // 0.7 = 4617.90. A 5997.00 line is at least that, so it deducts 1379.10 and pays
            // 4617.90. A line already sold below the member price deducts nothing.
            BigDecimal yy = scale(items.getMarketPrice().multiply(new BigDecimal(items.getSumSaleQuantity())).multiply(items.getUserDiscount()));
            log.info("yy{}", JSON.toJSONString(yy));
            log.info("会员优惠执行逻辑:{}", items.getItemsAmount().compareTo(yy) > -1);
            // compareTo greater than -1 means itemsAmount is greater than or equal to yy.
            if (items.getItemsAmount().compareTo(yy) > -1) {
                log.info("执行了yy");
                items.setItemsUserDeduction(items.getItemsAmount().subtract(scale(yy)));
            } else {
                log.info("没有执行yy");
                items.setItemsUserDeduction(BigDecimal.ZERO);
            }
            // Pay is set from itemsAmount rather than from the current pay, so any earlier
            // reduction on this line is replaced.
            items.setItemsPayAmount(items.getItemsAmount().subtract(items.getItemsUserDeduction()));
            log.info("折扣items:{}", JSON.toJSONString(items));
        } else {
            // 折上折 or 就低原则
            if (userDiscountDTO.getDiscountMethod().equals(UserDiscountDTO.DiscountMethod.FOLD_UP_THE_FOLD)) {
                // 折上折，会员折上折只允许 会员折扣折上折
                log.info("start 折上折");
                items.setUserDiscount(userDiscountDTO.getFoldUpDiscount());
                // Fold-up applies the fold-up factor to what is left after the activity deduction.
                // (5997.00 − 899.55) × (1 − 0.9) = 509.745, rounded half-even to 509.74, leaving
                // 5097.45 − 509.74 = 4587.71 to pay. It subtracts from the current pay, so that
                // must already equal itemsAmount minus the activity deduction, as handleOrders
                // sets it.
                items.setItemsUserDeduction(scale(items.getItemsAmount().subtract(items.getItemsActiveDeduction()).multiply(BigDecimal.ONE.subtract(items.getUserDiscount()))));

                items.setItemsPayAmount(items.getItemsPayAmount().subtract(items.getItemsUserDeduction()));
            } else {
                log.info("start 就低原则");
                // 就低原则：商品满足折扣范围之后 需要根据 【商品折扣力度】和【会员折扣力度】划分

                //市场总价
                BigDecimal marketTotal = items.getMarketPrice().multiply(BigDecimal.valueOf(items.getSumSaleQuantity()));
                log.info("市场总价：{}", marketTotal);
                // 会员折扣后售价
                BigDecimal userDiscountAmount = scale(marketTotal.multiply(userDiscountDTO.getDiscount()));
                // The lowest-price rule picks whichever price is cheaper for the shopper. With a
                // 5997.00 line and an 899.55 activity deduction, 5097.45 is at least the member
                // price of 4617.90, so pay becomes 4617.90 and the user deduction 5997.00 −
                // 4617.90 = 1379.10. When the activity price is lower, nothing here changes and
                // the activity result stands.
                log.info("会员折扣后售价:{}", userDiscountAmount);
                // 订单 金额 - 活动抵扣 >= 会员折扣后售价  => 当前商品的折扣较低
                if (items.getItemsAmount().subtract(items.getItemsActiveDeduction()).compareTo(userDiscountAmount) >= 0) {
                    log.info("订单明细价格{} - 活动抵扣{} 大于会员折扣 {}", items.getItemsAmount(), items.getItemsActiveDeduction(), userDiscountAmount);
                    // 设置 userDiscount
                    items.setUserDiscount(userDiscountDTO.getDiscount());
                    //订单明细大于会员折扣后售价，说明是可以用会员优惠的才可以执行下面的代码
                    items.setItemsUserDeduction(items.getItemsAmount().subtract(userDiscountAmount));
                    getOrders();
                    // 付款金额
                    items.setItemsPayAmount(userDiscountAmount);
                    // 前面活动的抵扣金额（原路返回）
                    items.setActiveDiscount(BigDecimal.ONE);
                    // The activity factor and deduction are reset because the member price
                    // replaces the activity price rather than stacking on it. handleOrders then
                    // adds this zero to the order's activity total.
                    items.setItemsActiveDeduction(BigDecimal.ZERO);
                }

            }
        }
        return items;
    }

    /**
     * Both bounds are inclusive, so a ratio of 0.91 qualifies for a range of 0.80 to 0.91.
     */
    private boolean isValidDiscountRange(BigDecimal goodsDiscountForMarket, BigDecimal discountMin, BigDecimal discountMax) {
        return goodsDiscountForMarket.compareTo(discountMin) >= 0 && goodsDiscountForMarket.compareTo(discountMax) <= 0;
    }


    /**
     * Copies the freight fee and freight deduction onto the order; payAmount is not adjusted here.
     */
    public OrdersBuilder fromFreightInfo(FreightCalcResponse freightInfo) {
        Orders thisOrders = getOrders();
        thisOrders.setShippingFee(freightInfo.getFreightFee());
        thisOrders.setShippingDeduction(freightInfo.getFreightDeduction());
        return this;
    }

    public OrdersBuilder fromDiscount(List<Goods> discountInfo, UserDiscountDTO userDiscountDTO, RedisTemplate redisTemplate) {
        // Prices each line with activity and member discounts through handleOrders, which adds the
        // line's pay amount to the order. It then does the same for the merged activity line that
        // fromSku left in Redis, and deletes that entry. The merged line is not added to the item
        // list; only its amounts reach the order totals.
        Orders thisOrders = getOrders();
        List<OrderItems> orderItems = thisOrders.getItems();
        List<Integer> activeGoodsIds = thisOrders.getActiveGoodsIds();
        for (OrderItems items : orderItems) {
            // 属于组合活动的商品在此跳过，合并后的明细在后面单独处理
            if (activeGoodsIds != null && activeGoodsIds.size() > 1 && activeGoodsIds.contains(items.getGoodsId())) {
                // The size check matches fromSku, which stores a merged line only when at least
                // two lines matched. With a single match, the line is priced normally here
                // instead.
                continue;
            }
            Goods discountGoodsInfo = extractActiveDiscountInfo(items, discountInfo);

            handleOrders(discountGoodsInfo.getDiscount(), items, thisOrders, userDiscountDTO);

        }
        // The stored value must come back as an OrderItems, or the cast throws ClassCastException.
        // A missing key, as when fromSku stored nothing, skips this block.
        OrderItems activeOrderItems = (OrderItems) redisTemplate.opsForValue().get("active_orderItems" + thisOrders.getUserId());
        if (activeOrderItems != null) {
            Goods discountGoodsInfo = extractActiveDiscountInfo(activeOrderItems, discountInfo);

            // The key is deleted after pricing, so a later order for the same user cannot pick up
            // this merged line again.
            handleOrders(discountGoodsInfo.getDiscount(), activeOrderItems, thisOrders, userDiscountDTO);
            // 处理完成后删除redis中存储的内容
            redisTemplate.delete("active_orderItems" + thisOrders.getUserId());
            log.info("从redis中取出的订单详情为:{}", JSONObject.toJSONString(activeOrderItems));
        }


        return this;
    }

    /**
     * Prices one line in two stages and adds it to the order totals: the activity factor first,
     * then the member discount through settingUserDiscountInfo. It returns false only when the
     * member range excludes the line. In that case the line keeps its activity price, and only
     * payAmount and activeDeduction are updated. fromDiscount ignores the return value.
     */
    private boolean handleOrders(BigDecimal discount, OrderItems items, Orders thisOrders, UserDiscountDTO userDiscountDTO) {
        //活动价格
        boolean flag = true;
        log.info("from active ...");
        // 折扣逻辑
        if (discount.compareTo(BigDecimal.ONE) > 0) {
            throw new CustomException("折扣信息异常：" + discount);
        }
        //判断此活动是否满足活动折扣
        if (BigDecimal.ONE.compareTo(discount) != 0) {
            // A factor below one sets the activity deduction and recomputes pay from itemsAmount,
            // replacing any earlier reduction: 100.00 at 0.85 gives 15.00 off and 85.00 to pay. A
            // factor of exactly one only zeroes the deduction, which settingUserDiscountInfo needs
            // to be non-null, and leaves pay as it was.
            items.setActiveDiscount(discount);
            // 活动优惠
            items.setItemsActiveDeduction(scale(items.getItemsAmount().multiply(BigDecimal.ONE.subtract(items.getActiveDiscount()))));
            //事后计算
            items.setItemsPayAmount(items.getItemsAmount().subtract(filterZero(items.getItemsActiveDeduction())));

            log.info("SKU_NO " + items.getGoodsSkuNo() + " 活动折扣  {}, 活动抵扣金额 {} ,商品付款金额 {}",
                    items.getActiveDiscount(),
                    items.getItemsActiveDeduction(), items.getItemsPayAmount());
        } else {
            //活动满足折扣为1 直接活动抵扣为0
            items.setItemsActiveDeduction(BigDecimal.ZERO);
        }


        log.info("from user discount ...");
        // 计算商品的原价转折扣
        BigDecimal goodsDiscountForMarket;// 市场价转折扣
        if (items.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
            goodsDiscountForMarket = BigDecimal.ONE;
        } else {
            goodsDiscountForMarket = items.getSalePrice().divide(items.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
        }

        // 会员打折逻辑
        if (userDiscountDTO.getDiscountRange().equals(UserDiscountDTO.DiscountRange.ALL)) {
            settingUserDiscountInfo(userDiscountDTO, items);
        } else {
            // 会员折扣范围
            if (isValidDiscountRange(goodsDiscountForMarket, userDiscountDTO.getDiscountMin(), userDiscountDTO.getDiscountMax())) {
                settingUserDiscountInfo(userDiscountDTO, items);
            } else {
                // 提示商品不在会员打折范围内
                log.info(items.getGoodsName() + "的折扣为" + goodsDiscountForMarket + ",不在打折范围" + userDiscountDTO.getDiscountMin() + "~" + userDiscountDTO.getDiscountMax());
                // An out-of-range line contributes its post-activity pay and activity deduction
                // but no user deduction, and the method returns early.
                flag = false;
                //不满足会员折扣范围时，按活动处理后的金额计入订单
                thisOrders.setPayAmount(thisOrders.getPayAmount().add(items.getItemsPayAmount()));
                thisOrders.setActiveDeduction(thisOrders.getActiveDeduction().add(items.getItemsActiveDeduction()));
                return flag;
            }
        }
        log.info("=======会员付款金额经过计算后得到:{}", items.getItemsPayAmount());
        log.info(items.getGoodsSkuNo() + " 会员折扣  {}, 会员抵扣金额 {} ,商品付款金额 {}",
                items.getUserDiscount(),
                items.getItemsUserDeduction(), items.getItemsPayAmount());

        // The totals grow from the values the line now holds, which may include an activity
        // deduction reset to zero by the lowest-price rule.
        thisOrders.setUserDeduction(thisOrders.getUserDeduction().add(items.getItemsUserDeduction()));
        //CB 类型活动的订单不计入付款金额
        if (!String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(thisOrders.getOrdersActivityType())) {
            // The order's activity type is compared as text with the CB code converted to a
            // string. For orders of that type, this line's pay amount is not added here.
            thisOrders.setPayAmount(thisOrders.getPayAmount().add(items.getItemsPayAmount()));
        }
        thisOrders.setActiveDeduction(thisOrders.getActiveDeduction().add(items.getItemsActiveDeduction()));


        log.info("当前订单实际支付金额 {}, 会员抵扣 {}, 活动抵扣 {}", thisOrders.getPayAmount(), thisOrders.getUserDeduction(), thisOrders.getActiveDeduction());

        return flag;
    }

    /**
     * Works like fromSku but without activity grouping and with fewer copied fields. Each line
     * gets its SKU data, an itemsAmount of price times quantity and an equal starting pay amount,
     * and the order's orderAmount and commission collect them. An order with a single line then
     * has orderAmount set back to zero.
     */
    public OrdersBuilder fromSkuToCom(List<GoodsSkuDetail> dbSkuInfo) {
        Orders thisOrders = getOrders();
        List<OrderItems> orderItems = thisOrders.getItems();

        for (OrderItems items : orderItems) {
            GoodsSkuDetail skuDetail = extractSkuInfo(items, dbSkuInfo);
            items.setGoodsId(skuDetail.getGoodsId());
            items.setGoodsName(skuDetail.getGoodsName());
            items.setGoodsImg(skuDetail.getSkuImg());
            items.setGoodsSkuNo(skuDetail.getSkuNo());
            items.setGoodsSkuName(skuDetail.getSpecNames());

            items.setMarketPrice(skuDetail.getMarketPrice());
            items.setSalePrice(skuDetail.getSalesPrice());
            items.setCommission(thisOrders.getEnabledCommission() != null && thisOrders.getEnabledCommission() ? skuDetail.getCommission() : BigDecimal.ZERO);
            //明细价格=单价*数量
            items.setItemsAmount(items.getSalePrice().multiply(BigDecimal.valueOf(items.getSaleQuantity())));
            // 初始化时 所有商品金额
            items.setItemsPayAmount(items.getItemsAmount());
            log.info(items.getGoodsSkuNo() + " 商品付款金额 {}", items.getItemsPayAmount());

            thisOrders.setOrderAmount(thisOrders.getOrderAmount().add(items.getItemsAmount()));
            thisOrders.setCommission(thisOrders.getCommission().add(items.getCommission()));
        }
        // The reset comes after the loop, so a single line keeps its own itemsAmount; only the
        // order-level sum is cleared.
        if (orderItems.size() == 1){
            thisOrders.setOrderAmount(BigDecimal.ZERO);
        }

        log.info("组合活动的初始订单金额 {}", thisOrders.getPayAmount());
        return this;
    }

    /**
     * Checks a combination price rather than computing one. It sums the lines' current pay amounts
     * and requires sanPayAmount to equal that sum and payAmount to equal sanPayAmount, or else it
     * throws CustomException. compareTo ignores scale, so 10.0 and 10.00 count as equal. As in
     * fromSkuToCom, a single-line order gets an orderAmount of zero.
     */
    public OrdersBuilder fromSkuToCom2() {
        Orders thisOrders = getOrders();
        List<OrderItems> orderItems = thisOrders.getItems();
        BigDecimal total = BigDecimal.ZERO;
        for (OrderItems items : orderItems) {
            log.info(items.getGoodsSkuNo() + " 商品付款金额 {}", items.getItemsPayAmount());
            total = total.add(items.getItemsPayAmount());
        }
        if (orderItems.size() == 1){
            thisOrders.setOrderAmount(BigDecimal.ZERO);
        }

        if (thisOrders.getSanPayAmount().compareTo(total) != 0 || thisOrders.getPayAmount().compareTo(thisOrders.getSanPayAmount())!= 0){
            throw new CustomException("组合价计算失败");
        }
        log.info("组合价计算成功:{}",thisOrders.getSanPayAmount());

        log.info("组合活动的初始订单金额 {}", thisOrders.getPayAmount());
        return this;
    }
}

package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.AddressInfoDTO;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPreSalePOMapper;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePO;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePOExample;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Primary marks this bean as the one chosen when more than one OrdersService bean exists.
 */
@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private OrderPreSalePOMapper orderPreSalePOMapper;

    @Resource
    private OrdersMapper ordersMapper;

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private GoodsService goodsService;

    /**
     * Injected as a lazy proxy, so the coupon service bean is only resolved on first use.
     */
    @Lazy
    @Resource
    private CouponService couponService;

    @Resource
    private ExpressService expressService;

    @Resource(name = "commonConfigService")
    private ConfigService configService;

    @Resource
    private OrdersGiftService ordersGiftService;

    @Resource
    private GoodsGiftRelationService goodsGiftRelationService;

    @Resource
    private GoodsMapper goodsMapper;

    @Autowired
    private QuatatecProperties quatatecProperties;

    @Autowired
    private StorePriceStockService storePriceStockService;


    /**
     * 库存减少
     *
     * @param currentOrders 当前订单
     */
    private void reserveStock(Orders currentOrders) {
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        // Merchants listed in storeSelfPrice deduct stock per store through StorePriceStock; all
        // other merchants deduct from the shared SKU stock. Gifts are only deducted in the SKU
        // branch.
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains(currentOrders.getMerchantId())) {
            // 转换SKU信息
            List<StorePriceStock> storePriceStocks = convertOrderItemsToStorePriceStockInfo(currentOrders.getItems());
            // 将库存改为负的
            storePriceStocks.forEach(o -> o.setStoreStock(-o.getStoreStock()));
            // 进行库存减少
            storePriceStockService.inventoryReduction(storePriceStocks);
        } else {
            // 转换SKU信息
            List<GoodsSkuDetail> customSkuInfo = convertOrderItemsToSkuInfo(currentOrders.getItems());
            // 将库存改为负的
            customSkuInfo.forEach(o -> o.setStock(-o.getStock()));

            List<OrderGift> gifts = new ArrayList<>();
            // 收集赠品，数量改为负的
            for (OrderItems items : currentOrders.getItems()) {
                items.getGifts().forEach(g -> {
                    // This negates the gift objects held on the order items themselves, so after
                    // this call the order's gifts carry negative counts. Running it twice flips
                    // them back.
                    g.setGiftCount(-g.getGiftCount());
                });
                gifts.addAll(items.getGifts());
            }
            // 与赠品合并，进行库存减少
            customSkuInfo.addAll(convertOrderGiftToSkuInfo(gifts));
            // SKU rows and gift rows go out in one call, each with a negated quantity.
            goodsSkuDetailService.inventoryReduction(customSkuInfo);
        }
    }

    /**
     * 获取总运费抵扣
     *
     * @return 抵扣金额
     */
    private BigDecimal getFreightDeduction(Orders orders) {
        // 获取店铺设置信息
        Config config = configService.findSysConfig(orders.getMerchantId());
        // Free shipping applies when freePrice is at most payAmount. With freePrice 99 and
        // payAmount 120, the whole shipping fee is deducted; with payAmount 98, nothing is.
        if (config.getIsFreeShipping() && config.getFreePrice().compareTo(orders.getPayAmount()) <= 0) {
            return orders.getShippingFee();
        }
        return BigDecimal.ZERO;
    }

    /**
     * 根据收货地址和订单明细获取运费模板运费信息
     *
     * @param addressInfoDTO 收货地址
     * @param orderItems     订单items
     */
    private BigDecimal getFreightByOrderItems(AddressInfoDTO addressInfoDTO, List<OrderItems> orderItems) {
        return expressService.calcTemplate(FreightCalcDTO.builder()
                .province(addressInfoDTO.getProvince())
                .city(addressInfoDTO.getCity())
                .area(addressInfoDTO.getDistrict())
                .msg(orderItems.stream().map(od ->
                        FreightCalcDTO.Msg.builder()
                                .goodsId(od.getGoodsId())
                                .skuNo(od.getGoodsSkuNo())
                                .num(od.getSaleQuantity())
                                .build()).collect(Collectors.toList())).build());
    }

    @Override
    public FreightCalcResponse getFreight(Orders orders) {
        // 获取运费计算出的基础运费
        BigDecimal freight = getFreightByOrderItems(
                AddressInfoDTO.builder()
                        .province(orders.getShippingProvince())
                        .city(orders.getShippingCity())
                        .district(orders.getShippingDistrict()).build(),
                orders.getItems());

        log.info("Freight is {}", freight);
        // This must be set before getFreightDeduction, which returns orders.getShippingFee() as
        // the deduction.
        orders.setShippingFee(freight);
        // 计算可以减免的运费
        BigDecimal deduction = getFreightDeduction(orders);

        log.info("Freight Deduction {}", deduction);
        FreightCalcResponse response = new FreightCalcResponse();
        response.setFreightDeduction(deduction);
        response.setFreightFee(freight);
        log.info("OrdersServiceImpl#getFreight response:{}", JSON.toJSONString(response));
        return response;
    }

    private List<GoodsStockChangeResponseDTO> saveGiftGoods(Orders orders) {
        // 查询符合条件的订单赠品
        List<Goods> itemGiff = goodsGiftRelationService.findGoodsByGoodsIdList(orders
                .getItems()
                .stream()
                .map(OrderItems::getGoodsId)
                .collect(Collectors.toList()));

        // 先将订单项中的SKU编码作为Key，ORDERItems整体作为值 存入map，方便后续取用映射
        Map<String, OrderItems> goodsIdItemIdMap = new HashMap<>();
        // Keyed by SKU number. If two items share a SKU number, the later item overwrites the
        // earlier one.
        orders.getItems().forEach(od -> goodsIdItemIdMap.put(od.getGoodsSkuNo(), od));

        // 对赠品商品数量修正 原数量 2,订单数量3，商品个数 2*3=6
        itemGiff.forEach(g -> {
            // Gifts whose relation SKU is not in the order keep their configured count.
            if (goodsIdItemIdMap.get(g.getRelationSkuNo()) != null) {
                g.setCount(g.getCount() * goodsIdItemIdMap.get(g.getRelationSkuNo()).getSaleQuantity());
            }
        });

        List<GoodsStockChangeResponseDTO> responseDTO = new ArrayList<>();
        // Without any gifts, nothing is deducted or saved and an empty list is returned.
        if (!itemGiff.isEmpty() && itemGiff.size() > 0) {
            // 扣减赠品库存
            responseDTO = goodsSkuDetailService.inventoryReduction(convertGoodsToSkuInfo(itemGiff));

            // 将库存不足的商品从商品列表中删除，防止生成不合格的赠品订单
            if (!responseDTO.isEmpty()) {
                for (GoodsStockChangeResponseDTO noneStockGoods : responseDTO) {
                    // Each returned entry removes every gift with that goods id, so no gift row is
                    // created for it.
                    itemGiff.removeIf(activeGood -> activeGood.getId().equals(noneStockGoods.getGoodsId()));
                }
            }

            List<OrderGift> giftList = new ArrayList<>();
            // 保存赠品表信息
            itemGiff.forEach(g -> {
                // Only gifts tied to an order item become OrderGift rows. The order id, item id
                // and SKU come from that item.
                if (goodsIdItemIdMap.get(g.getRelationSkuNo()) != null) {
                    OrderGift gift = OrderGift
                            .builder()
                            .merchantId(orders.getMerchantId())
                            .giftCount(g.getCount())
                            .goodsId(g.getId())
                            .goodsImg(g.getCoverImg())
                            .goodsName(g.getGoodsName())
                            .orderId(goodsIdItemIdMap.get(g.getRelationSkuNo()).getOrderId())
                            .orderItemId(goodsIdItemIdMap.get(g.getRelationSkuNo()).getId())
                            .skuNo(goodsIdItemIdMap.get(g.getRelationSkuNo()).getGoodsSkuNo())
                            .hasRefund(false)
                            .build();
                    giftList.add(gift);
                }
            });

            ordersGiftService.add(giftList);
        }
        // Holds the entries returned by the gift stock reduction, or an empty list when there were
        // no gifts.
        return responseDTO;
    }


    /**
     * 检查当前用户信息
     */
    private void checkUserInfo(Orders orders) {
        // Either a user id or a non-empty user number is enough to pass.
        if (orders.getUserId() == null && StringUtils.isEmpty(orders.getUserNo())) {
            throw new UserException();
        }
    }

    /**
     * 检查门店ID信息
     */
    private void checkStoreId(Orders orders) {
        if (orders.getSysStoreId() == null && StringUtils.isEmpty(orders.getSysStoreId())) {
            throw new MallWechatException("门店信息不能为空");
        }
    }

    /**
     * 根据商品ID从商品列表中获取商品信息，如果不存在抛出异常
     */
    private Goods getGoodsById(Integer goodsId, List<Goods> dbGoods) {
        // Returns the first goods with a matching id and throws instead of returning null.
        for (Goods dbGood : dbGoods) {
            if (dbGood.getId().equals(goodsId)) {
                return dbGood;
            }
        }
        throw new MallWechatException("商品ID" + goodsId + "未找到");
    }

    /**
     * 检查用户提交为下单的商品是否合法
     *
     * @param customGoodsList       用户选中的商品
     * @param customGoodsSkuDetailList 用户选中的SKU数据
     * @return 商品列表
     */
    private List<Goods> checkAndGetGoodsInfo(List<Goods> customGoodsList, List<GoodsSkuDetail> customGoodsSkuDetailList) {
        if (customGoodsList == null || customGoodsList.isEmpty()) {
            throw new MallWechatException("未选择任何商品");
        } else {
            Integer merchantId = null;
            List<String> goodsSkuList = new ArrayList<>();
            for (Goods goods : customGoodsList) {
                // Only the last goods' merchant id is kept, so the query assumes every selected
                // goods belongs to one merchant.
                merchantId = goods.getMerchantId();
            }
            for (GoodsSkuDetail goodsSkuDetail : customGoodsSkuDetailList) {
                goodsSkuList.add(goodsSkuDetail.getSkuNo());
            }
            Goods queryCondition = new Goods();
            queryCondition.setGoodsSkuList(goodsSkuList);
            queryCondition.setMerchantId(merchantId);
            log.info("查询dbGoodsInfo的参数为queryCondition");
            // The database rows are returned as they are. Ownership and status are left to the
            // query condition.
            List<Goods> dbGoodsInfo = goodsService.findByCondition(queryCondition);
            log.info("查询出的dbGoodsInfo为:{}", JSON.toJSON(dbGoodsInfo));

            return dbGoodsInfo;
        }
    }

    /**
     * 检查用户提交为下单的SKU是否合法
     *
     * @param customSkuInfoList 用户选中的SKU数据
     * @return SKU数据列表
     */
    private List<GoodsSkuDetail> checkAndGetSkuInfo(List<GoodsSkuDetail> customSkuInfoList) {

        List<GoodsSkuDetail> dbSkuInfoList = goodsSkuDetailService.findByCondition(customSkuInfoList);
        // Throws when none of the requested SKUs exist.
        InputValidator.checkEmpty(dbSkuInfoList, "商品");

        for (GoodsSkuDetail customSku : customSkuInfoList) {
            GoodsSkuDetail extract = extractSkuInfoFromSkuList(customSku, dbSkuInfoList);

            // 验证SKU是否存在
            Assert.notNull(extract, "商品[" + getGoodsSkuName(customSku) + "]不存在");

            // Here the custom SKU's stock holds the requested quantity. With stock 5, a request of
            // 5 passes and a request of 6 fails.
            if ((extract.getStock() - customSku.getStock()) < 0) {
                throw new MallWechatException("商品[" + getGoodsSkuName(customSku) + "]库存不足");
            }
        }
        // Returns every database row the query matched, not only the rows matched above.
        return dbSkuInfoList;
    }

    /**
     * Matches on goodsNo and returns null when nothing matches.
     */
    private Goods extractSkuInfoFromSkuList(Goods qg, List<Goods> queryResultGoods) {
        for (Goods goods : queryResultGoods) {
            if (goods.getGoodsNo().equals(qg.getGoodsNo())) {
                return goods;
            }
        }
        return null;
    }

    /**
     * 从SKU列表中取出与指定SKU匹配的项
     *
     * @param goodsSkuDetail      需要匹配的SKU
     * @param goodsSkuDetailList 需要被匹配的List
     */
    private GoodsSkuDetail extractSkuInfoFromSkuList(GoodsSkuDetail goodsSkuDetail, List<GoodsSkuDetail> goodsSkuDetailList) {
        for (GoodsSkuDetail gsd : goodsSkuDetailList) {
            // A SKU only matches when both the SKU number and the goods id agree.
            if (gsd.getSkuNo().equals(goodsSkuDetail.getSkuNo()) && gsd.getGoodsId().equals(goodsSkuDetail.getGoodsId())) {
                return gsd;
            }
        }
        return null;
    }

    /**
     * 转换SKU商品信息
     *
     * @return SKU信息
     */
    private List<GoodsSkuDetail> convertGoodsToSkuInfo(List<Goods> activeGoods) {
        List<GoodsSkuDetail> goodsSkuDetails = new ArrayList<>();

        for (Goods activeGood : activeGoods) {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(activeGood.getId());
            skuInfo.setGoodsName(activeGood.getGoodsName());
            // Count becomes the quantity to deduct. No SKU number is set, so only the goods id
            // identifies the row.
            skuInfo.setStock(activeGood.getCount());
            goodsSkuDetails.add(skuInfo);
        }
        return goodsSkuDetails;
    }

    /**
     * 订单礼品转订单对应的SKU
     *
     * @return SKU信息
     */
    private List<GoodsSkuDetail> convertOrderGiftToSkuInfo(List<OrderGift> gifts) {
        List<GoodsSkuDetail> goodsSkuDetails = new ArrayList<>();

        for (OrderGift gift : gifts) {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(gift.getGoodsId());
            skuInfo.setGoodsName(gift.getGoodsName());
            // A gift's count becomes the stock delta. reserveStock has already negated it by this
            // point.
            skuInfo.setStock(gift.getGiftCount());
            goodsSkuDetails.add(skuInfo);
        }
        return goodsSkuDetails;
    }

    /**
     * 转换SKU信息
     *
     * @param orderItems 订单中商品信息
     * @return SKU信息
     */
    private List<GoodsSkuDetail> convertOrderItemsToSkuInfo(List<OrderItems> orderItems) {
        List<GoodsSkuDetail> skuInfoList = new ArrayList<>();

        for (OrderItems item : orderItems) {
            log.info("订单详情转换为SkuInfo列表：{}", item);
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(item.getGoodsId());
            skuInfo.setSkuNo(item.getGoodsSkuNo());
            skuInfo.setGoodsName(item.getGoodsName());
            // The sale quantity is copied as a positive number. Callers negate it when reducing
            // stock.
            skuInfo.setStock(item.getSaleQuantity());
            skuInfoList.add(skuInfo);
        }
        return skuInfoList;
    }

    /**
     * 转换SKU指定门店信息
     *
     * @param orderItems 订单中商品信息
     * @return SKU信息
     */
    private List<StorePriceStock> convertOrderItemsToStorePriceStockInfo(List<OrderItems> orderItems) {
        List<StorePriceStock> skuInfoList = new ArrayList<>();

        for (OrderItems item : orderItems) {
            StorePriceStock sps = new StorePriceStock();
            // Goods ids are widened to long for the store stock entity.
            sps.setGoodsId(item.getGoodsId().longValue());
            sps.setStoreId(item.getStoreId());
            sps.setSkuCode(item.getGoodsSkuNo());
            sps.setGoodsName(item.getGoodsName());
            sps.setStoreStock(item.getSaleQuantity());
            skuInfoList.add(sps);
        }
        return skuInfoList;
    }

    /**
     * 转换商品列表信息
     *
     * @param order 订单中商品信息
     * @return Goods信息
     */
    private List<Goods> convertOrderItemsToGoods(Orders order) {
        List<OrderItems> orderItems = order.getItems();
        order.getOrdersActivityType();
        // One Goods per goods id. Items of the same goods add up their sumSaleQuantity. For
        // example, items with 2 and 3 of goods 7 give one entry with count 5.
        Map<Integer, Goods> goodsMap = new HashMap<>(3);
        for (OrderItems orderItem : orderItems) {
            Goods querGoods = goodsMapper.selectById(orderItem.getGoodsId());
            Goods goods = new Goods();
            goods.setId(orderItem.getGoodsId());
            goods.setMerchantId(orderItem.getMerchantId());
            goods.setGoodsName(orderItem.getGoodsName());
            // The spec name is filled with the item's goods name as well.
            goods.setSpecNames(orderItem.getGoodsName());
            // Pre-sale time and send day are read from the stored goods, not from the order item.
            goods.setPreSaleTime(querGoods.getPreSaleTime());
            goods.setPreSendDay(querGoods.getPreSendDay());
            Integer quantity = orderItem.getSumSaleQuantity();
            if (goodsMap.containsKey(goods.getId())) {
                Goods goods1 = goodsMap.get(goods.getId());
                goods.setCount(goods1.getCount() + quantity);
            } else {
                goods.setCount(quantity);
            }
            goodsMap.put(goods.getId(), goods);
        }
        // HashMap values, so the result does not keep the order of the items.
        return new ArrayList<>(goodsMap.values());
    }

    private String getGoodsSkuName(GoodsSkuDetail orderItems) {
        return orderItems.getGoodsName() + " " + orderItems.getSkuNo();
    }

    @Override
    public Orders calcOrdersByCoupons(CouponDTO couponDTO, Orders orders) {
        if (couponDTO == null) {
            // A missing coupon gives null rather than the unchanged order.
            return null;
        }

        // 计算订单既有金额
        Orders confirmOrders = payConfirm(orders);

        // 校验优惠券是否可用
        couponService.packCouponIsValid(couponDTO, orders);

        // packCouponIsValid reports its result through couponDTO. canUse and tip are read back
        // here, and tip becomes the error message.
        if (!couponDTO.getCanUse()) {
            throw new CustomException(couponDTO.getTip());
        }

        // 更新优惠信息
        confirmOrders = OrdersBuilder.getBuilder(confirmOrders).fromCoupons(couponDTO).getOrders();

        return confirmOrders;
    }

    @Override
    public OrdersCountInfo getCountOrders(Orders orders) {
        return ordersMapper.selectCountOrders(orders);
    }

    /**
     * 获取不同状态的订单
     *
     * @param orders 查询条件
     * @return 订单列表
     */
    @Override
    public List<Orders> getOrdersList(OrdersQueryInfo orders) {
        // Listing needs either a user id or a user number. With neither, the caller is told to log
        // in again.
        if (StringUtils.isEmpty(orders.getUserId()) && StringUtils.isEmpty(orders.getUserNo())) {
            throw new UserException("用户信息丢失,请重新登录");
        }
        List<Orders> list = ordersMapper.selectOrderListByCondition(orders);
        list.forEach(e -> {
            // A missing query status counts as 0. Only status 1 loads goods numbers and pre-sale
            // data for each item.
            int queryStatus = orders.getQueryStatus() == null ? 0 : orders.getQueryStatus();
            if (1 == queryStatus) {
                e.getItems().forEach(orderItem -> {
                    Goods goods = goodsMapper.selectByPrimaryKey(orderItem.getGoodsId());
                    // If the goods no longer exists, the goods number stays null and nothing is
                    // thrown.
                    orderItem.setGoodsNo(goods != null ? goods.getGoodsNo() : null);
                    OrderPreSalePOExample orderPreSalePOExample = new OrderPreSalePOExample();
                    orderPreSalePOExample.createCriteria().andOrderIdEqualTo(e.getId()).andMerchantIdEqualTo(e.getMerchantId()).andValidEqualTo(true).andGoodsIdEqualTo(orderItem.getGoodsId());
                    List<OrderPreSalePO> preSaleOrderPOS = orderPreSalePOMapper.selectByExample(orderPreSalePOExample);
                    if (!CollectionUtils.isEmpty(preSaleOrderPOS)) {
                        // Pre-sale data is stored on the order, not on the item. When several
                        // items have valid records, the last processed item wins, using the first
                        // record found for it.
                        e.setPreSendDay(preSaleOrderPOS.get(0).getPreSendDay());
                        e.setPreSaleTime(preSaleOrderPOS.get(0).getPreSaleTime());
                    }
                });
            }
        });
        return list;
    }
}

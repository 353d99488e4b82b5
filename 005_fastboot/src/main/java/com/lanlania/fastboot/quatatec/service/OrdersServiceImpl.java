package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lanlania.fastboot.autoconfigure.wechat.WechatProperties;
import com.lanlania.fastboot.baison.dto.FullDeductionDTO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderZwxRequestVO;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.baison.utils.RetryUtil;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.quatatec.builder.OrdersBuilder;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.dto.AddressInfoDTO;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcDTO;
import com.lanlania.fastboot.quatatec.dto.FreightCalcResponse;
import com.lanlania.fastboot.quatatec.dto.GoodsStockChangeResponseDTO;
import com.lanlania.fastboot.quatatec.dto.OrdersCountInfo;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.dto.SysDimSkuPoDto;
import com.lanlania.fastboot.quatatec.dto.UserDiscountDTO;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityRule;
import com.lanlania.fastboot.quatatec.entity.ActivityRuleCombination;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderGift;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.OrdersFullGift;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.entity.StorePriceStock;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.enums.ErpSystemType;
import com.lanlania.fastboot.quatatec.enums.LogisticsStatusEnum;
import com.lanlania.fastboot.quatatec.enums.MarketActivityTradeStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OperationTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrderPreSellStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatus;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.enums.RefundStatus;
import com.lanlania.fastboot.quatatec.enums.ShippingModeEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderCancelSourceEnum;
import com.lanlania.fastboot.quatatec.enums.order.OrderPreSellOrderStatusEnum;
import com.lanlania.fastboot.quatatec.enums.seckill.MarketActivitySecKillStatusEnum;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.event.addorder.OrderAddEvent;
import com.lanlania.fastboot.quatatec.event.payorder.OrderPayEvent;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleCombinationMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityRuleMapper;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersFullGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;
import com.lanlania.fastboot.quatatec.mapper.StorePriceStockMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityCombinationGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRulePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationGoodsRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsSkuDetailPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderItemsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrderPreSalePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.OrdersPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.ActivityPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRulePO;
import com.lanlania.fastboot.quatatec.po.ActivityRulePOExample;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPO;
import com.lanlania.fastboot.quatatec.po.CustomizationGoodsRelationPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsSkuDetailPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivitySecKillStatisticalDetailSearchPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPO;
import com.lanlania.fastboot.quatatec.po.OrderItemsPOExample;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePO;
import com.lanlania.fastboot.quatatec.po.OrderPreSalePOExample;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.po.OrdersPOExample;
import com.lanlania.fastboot.quatatec.service.config.MerchantOfflineConfigService;
import com.lanlania.fastboot.quatatec.service.huairen.vo.GetStockResponseVO;
import com.lanlania.fastboot.quatatec.service.impl.OffLineInfoHandlerServiceImpl;
import com.lanlania.fastboot.quatatec.service.order.OrderPayConfirmService;
import com.lanlania.fastboot.quatatec.service.orderpush.OrderPushService;
import com.lanlania.fastboot.quatatec.service.seckill.CreateGoodsStaticatical;
import com.lanlania.fastboot.quatatec.service.seckill.SecKillGoodsStockService;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.quatatec.utils.EqualsUtil;
import com.lanlania.fastboot.quatatec.vo.OrderStatusCountVO;
import com.lanlania.fastboot.quatatec.vo.order.OrderPushRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalVisitRequestVO;
import com.lanlania.fastboot.quatatec.vo.selfpick.SelfPickNoticeRequestVO;
import com.lanlania.fastboot.starter.wechat.dto.WechatJsPayDTO;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.starter.wechat.service.WepayService;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.RandomCodeUtil;
import com.lanlania.fastboot.util.web.IpAddressHelper;
import com.mzlion.core.json.gson.JsonUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import me.hao0.wechat.exception.WechatException;
import me.hao0.wechat.model.base.WechatMch;
import me.hao0.wechat.model.base.WechatMp;
import me.hao0.wepay.core.Wepay;
import me.hao0.wepay.model.pay.JsPayRequest;
import me.hao0.wepay.model.pay.JsPayResponse;

import tk.mybatis.mapper.entity.Example;

/**
 * 订单流程
 * <p>
 * Marked primary so this bean is injected wherever more than one OrdersService is available.
 */
@SuppressWarnings({"all"})
@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

    private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

    @Resource
    private GoodsSkuDetailService goodsSkuDetailService;

    @Resource
    private ActivityService activityService;

    @Resource
    private UserService userService;

    @Resource
    private GoodsGiftRelationService goodsGiftRelationService;
    @Resource
    private UserCommissionService userCommissionService;
    // Passed only to OrdersBuilder.fromDiscount in payConfirm.
    @Resource
    private RedisTemplate redisTemplate;
    @Resource
    private ConfigMapper configMapper;

    // Supplies the storeSelfPrice merchant ids that switch stock and price handling to per-store
    // data, and the URL used for the self-pickup refund notice.
    @Autowired
    private QuatatecProperties quatatecProperties;

    @Autowired
    private StorePriceStockService storePriceStockService;

    @Autowired
    private StorePriceStockMapper storePriceStockMapper;

    @Autowired
    private OrderPayConfirmService orderPayConfirmService;

    @Resource
    private ActivityGoodsMapper activityGoodsMapper;
    @Resource
    private ActivityPOMapper activityPOMapper;
    @Resource
    private ActivityRulePOMapper activityRulePOMapper;
    @Resource
    private ActivityGoodsPOMapper activityGoodsPOMapper;

    @Resource
    private ActivityCombinationGoodsPOMapper activityCombinationGoodsPOMapper;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private ActivityMapper activityMapper;

    @Resource
    private ActivityRuleMapper activityRuleMapper;

    @Resource
    private ActivityRuleCombinationMapper activityRuleCombinationMapper;

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Autowired
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;

    @Autowired
    private StoreGoodsConvertHandler storeGoodsConvertHandler;

    @Resource
    private OrdersMapper ordersMapper;


    @Autowired
    private OrdersPOMapper ordersPOMapper;

    @Autowired
    private MerchantOfflineConfigService merchantOfflineConfigService;

    @Resource
    private CustomizationGoodsRelationPOMapper customizationGoodsRelationPOMapper;

    @Resource
    private GoodsSkuDetailPOMapper goodsSkuDetailPOMapper;

    // Shared executor for work that must run after the calling request: delayed automatic order
    // closes, the group cancel after its term, the post-payment ERP push check, the offline push
    // of full groups and the self-pickup refund notice.
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    @Resource
    private OrderPreSalePOMapper orderPreSalePOMapper;

    @Resource
    private OrderItemsMapper orderItemsMapper;

    // Injected lazily, so Spring places a lazy-resolution proxy here and the real bean is looked
    // up on first use.
    @Lazy
    @Resource
    private CouponService couponService;

    // Resolves the commonConfigService bean, the same bean as CommonConfigServiceImpl below; this
    // field serves add, updateForPaySuccess, cancel, the freight deduction and
    // checkRefundCondition.
    @Resource(name = "commonConfigService")
    private ConfigService configService;

    // Holds the debounce keys of add, cancel and refundOrder, and receives the expiry of the
    // pay-notify key in updateForPaySuccess.
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private OrdersFullGiftMapper ordersFullGiftMapper;

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private BrowseWrapperService browseWrapperService;

    @Resource
    private GoodsService goodsService;

    @Autowired
    private OffLineInfoHandlerServiceImpl offLineInfoHandlerServiceImpl;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

	@Autowired
	private OrderPushService orderPushService;

	@Resource
	private MarketActivityStatisticalByDesignerPOMapper marketActivityStatisticalByDesignerPOMapper;

	@Resource
	private MarketActivityGoodsSecKillStatisticalByDesignerPOMapper marketActivityGoodsSecKillStatisticalByDesignerPOMapper;

	@Resource
	private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

	@Resource
	private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

	@Resource
	private MarketActivityOrdersMapper marketActivityOrdersMapper;

	@Resource
	private MarketActivityMapper marketActivityMapper;

	@Autowired
	private AssembleService assembleService;

	@Resource
	private E3OrderService e3OrderService;

	@Autowired
	private RetryInfoRecordMapper retryInfoRecordMapper;

    @Resource
    private WepayService wepayService;

    // A second, lazily injected OrdersService bean, used only by cancel to load the order through
    // findById.
    @Lazy
    @Resource(name = "commonOrdersServiceImpl")
    private OrdersService commonOrdersServiceImpl;

    @Autowired
    private SecKillGoodsStockService secKillGoodsStockService;

    @Autowired
    private OrderPresellExpandService orderPresellExpandService;

    @Resource
    private ExpressService expressService;

    @Resource
    private OrdersGiftService ordersGiftService;

    @Resource
    private RefundOrderMapper refundOrderMapper;

    @Resource
    private WechatProperties wechatProperties;

    // Another reference to the commonConfigService bean, read only by checkRefund for the return
    // and confirm day limits.
    @Resource(name = "commonConfigService")
    private ConfigService CommonConfigServiceImpl;

    @Resource
    private WechatMchNewMapper wechatMchNewMapper;

    @Resource
    private WechatService wechatService;
    @Resource
    private OrderItemsPOMapper orderItemsPOMapper;

    // Builds a priced preview of the order without writing it. The submitted order is changed in
    // place (price system and per-item merchant and quantities), SKUs are matched against the
    // database or store stock, and OrdersBuilder turns the SKUs into an order whose discounts,
    // full reductions, gifts and deduction flags are filled in here. add calls this same method
    // and then persists its result, so any change here changes both the confirm screen and the
    // stored order.
    @Override
    public Orders payConfirm(Orders payOrders) {
        //默认接结算价格体系
        payOrders.setPriceSystem(0);

        // Both checks run before any item is read: an order needs a userId or a userNo, and at
        // least one item whose saleQuantity is 1 or more; a zero or negative quantity throws with
        // the goods and SKU names.
        checkUserInfo(payOrders);
        checkGoodsItem(payOrders.getItems());

        // Collects the SKU numbers as a comma-separated list, for example "S1,S2" after trimming,
        // which is the SKU argument of the remote store stock query below.
        StringBuffer buffer = new StringBuffer();
        Integer merchantId = payOrders.getMerchantId();
        // Each item is stamped before the conversions that follow read it: merchantId and
        // sumSaleQuantity are what convertOrderItemsToGoods uses for merchant and count, and
        // priceSystem is copied from the order.
        payOrders.getItems().forEach(od -> {
            od.setMerchantId(merchantId);
            od.setSumSaleQuantity(od.getSaleQuantity());
            od.setPriceSystem(payOrders.getPriceSystem());
            buffer.append(od.getGoodsSkuNo()).append(",");
        });
        // Removes the trailing comma; checkGoodsItem has already rejected an empty item list, so
        // the buffer holds at least one entry here.
        buffer.deleteCharAt(buffer.length() - 1);
        // 获取订单中的商品对象列表
        List<Goods> customGoods = convertOrderItemsToGoods(payOrders);
        // customGoods holds one Goods per goods id with the summed quantity of all its SKUs in the
        // order, so two SKUs of goods 5 bought 1 and 2 times give one entry with count 3.
        log.info("OrdersServiceImpl#payConfirm customGoods:{}", JSON.toJSONString(customGoods));
        // 获取订单中的商品规格对象列表
        List<GoodsSkuDetail> customSkuInfo = convertOrderItemsToSkuInfo(payOrders.getItems());
        // customSkuInfo keeps one entry per item, with the requested quantity stored in its stock
        // field; the database goods are then fetched by these SKU numbers together with the
        // merchant of the converted goods.
        log.info("OrdersServiceImpl#payConfirm customSkuInfo:{}", JSON.toJSONString(customSkuInfo));
        // 查询出订单中商品的信息，判断规格上下架销售时间等状态
        List<Goods> dbGoods = checkAndGetGoodsInfo(customGoods, customSkuInfo);
        // 查询出订单中商品规格的信息，判断是否存在以及上下架等
        List<GoodsSkuDetail> dbSkuInfo;
        // The service store id from the request; for store-priced merchants it may be replaced by
        // the pickup store below.
        String offlineStoreId = payOrders.getOfflineStoreId();
        log.info("offlineStoreId:{}", offlineStoreId);

        // 使用门店价格与线下库存的商户id
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();

        // Merchants listed in the storeSelfPrice property take stock from a remote per-store query
        // and the sales price from the store price table; every other merchant uses the SKU
        // table's stock and price.
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains
                (merchantId)) {
            log.info("示例品牌使用自提门店查询扣减库存");
            String pickStoreId = payOrders.getPickStoreId();
            Integer shippingMode = payOrders.getShippingMode();
            // Any shipping mode other than LOGISTICS with a pickup store set checks stock at the
            // pickup store instead of the service store.
            if (!ShippingModeEnum.LOGISTICS.getCode().equals(shippingMode) && !StringUtils.isEmpty(pickStoreId)) {
                log.info("示例品牌订单选择门店自提自动使用自提门店扣减库存,服务门店id:{},自提门店Id:{}", offlineStoreId,pickStoreId);
                offlineStoreId = pickStoreId;
            }
            // A store id is required from here on, as both the remote stock query and the price
            // lookup are keyed by it.
            if (StringUtils.isEmpty(offlineStoreId)) {
                throw new CustomException("该品牌下应提供门店编码");
            }

            // Loads the SKU rows for the requested SKUs without checking stock; stock for this
            // branch comes from the remote query.
            List<GoodsSkuDetail> dbSkuInfoList = goodsSkuDetailService.findByCondition(customSkuInfo);

            log.info("重复规格日志:{}", JSON.toJSON(dbSkuInfoList));

            List<GetStockResponseVO> remoteStocks = null;
            // Any exception from the remote call is reported as zero stock, while a call that
            // returns nothing is reported separately as a failure to read offline stock.
            try {
                remoteStocks = storePriceStockService.getRemoteStocks(merchantId, offlineStoreId,
                        buffer.toString());
            } catch (Exception e) {
                throw new MallWechatException("该商品库存为0");
            }
            if (CollectionUtils.isEmpty(remoteStocks)) {
                throw new MallWechatException("获取线下库存数据失败");
            }
            log.info("线下商品sku数据:{}", JSON.toJSON(remoteStocks));

            // The SKU list used from here on is the one staticConvert returns for the database
            // rows and the remote stock records.
            dbSkuInfo = StoreGoodsConvertHandler.staticConvert(dbSkuInfoList, remoteStocks);

            // 使用门店价格作为销售价
            log.info("组合信息:{}", JSON.toJSONString(dbSkuInfo));
            // A separate variable is needed because offlineStoreId is reassigned above and so
            // cannot be captured by the lambda.
            String priceStoreId = offlineStoreId;
            dbSkuInfo =
                    dbSkuInfo.stream().map(e -> {
                        StorePriceStock sps = new StorePriceStock();
                        sps.setOfflineStoreId(priceStoreId);
                        sps.setSkuId(e.getId().longValue());
                        sps.setMerchantId(merchantId.longValue());
                        // Looks up the price row by store, SKU id and merchant and overwrites the
                        // SKU's salesPrice with the store price, so each SKU needs a price row for
                        // that store.
                        sps = storePriceStockMapper.selectOne(sps);
                        e.setSalesPrice(sps.getStorePrice());
                        return e;
                    }).collect(Collectors.toList());
            // Compares the requested SKUs with the store-based SKU list after the price
            // replacement.
            StoreGoodsConvertHandler.checkStoreGoods(customSkuInfo, dbSkuInfo);
        } else {
            // Other merchants: every requested SKU must exist and have stock at least equal to the
            // requested quantity.
            dbSkuInfo = checkAndGetSkuInfo(customSkuInfo);
            log.info("OrdersServiceImpl#payConfirm dbSkuInfo:{}", JSON.toJSONString(dbSkuInfo));

        }

        // 限购数校验
        checkLimitionOrder(payOrders, dbGoods);
        // 封装商品分类信息
        dbGoods.forEach(e -> {
            // Attaches the custom classifications of each goods, one query per goods; they are
            // copied onto the SKUs below and later read by checkSeal in add.
            e.setGoodsClassifyCustomList(getClassifyInfo(e));
        });
        //获取数据库的规格配置信息，设置到返回规格对象中
        dbSkuInfo.forEach(sku -> {
            // 查询商品对象
            Goods singleDbGoods = getGoodsById(sku.getGoodsId(), dbGoods);
            // getGoodsById throws when a SKU's goods id is not among the database goods, so a SKU
            // whose goods was not returned stops the confirmation.
            log.info("singleDbGoods:{}", JSONObject.toJSONString(singleDbGoods));
            sku.setGoodsName(singleDbGoods.getGoodsName());
            sku.setGoodsNo(singleDbGoods.getGoodsNo());

            // The submitted goods with the same id is only logged; the quantity used for
            // commission comes from customSkuInfo.
            Goods singleCustomGoods = getGoodsById(sku.getGoodsId(), customGoods);
            log.info("singleCustomGoods:{}", JSONObject.toJSONString(singleCustomGoods));
            // Commission rate is stored as a percent, so it is scaled by 0.01, then multiplied by
            // the unit sales price and the requested quantity of this SKU; for example,
            // rate 10, price 99.00 and count 2 give 19.80.
            sku.setCommission(singleDbGoods.getCommissionRate().multiply(new BigDecimal("0.01")).multiply(sku.getSalesPrice()).multiply(new BigDecimal(extractSkuInfoFromSkuList(sku, customSkuInfo).getStock().intValue())));

            // 设置配送方式
            sku.setShippingMode(singleDbGoods.getShippingMode());
            // The goods' price system is what isIntergralPriceSystem later checks to send the
            // order to the points pricing path.
            sku.setPriceSystem(singleDbGoods.getPriceSystem());
            //设置商品线下商品id
            sku.setOfflineGoodsId(singleDbGoods.getOfflineGoodsId());
            log.info("佣金信息========:{}", JSONObject.toJSONString(sku.getCommission(), sku.getPriceSystem().intValue(), SerializerFeature.EMPTY));
            // 设置商品分类信息
            sku.setGoodsClassifyCustomList(singleDbGoods.getGoodsClassifyCustomList());
            // For goods marked uniform the goods cover image replaces the SKU image.
            if (singleDbGoods.getIsUniform()) {
                sku.setSkuImg(singleDbGoods.getCoverImg());
            }
        });
        log.info("组合订单构造前的订单数据payOrders:{},dbSkuInfo:{}", JSON.toJSON(payOrders),JSON.toJSONString(dbSkuInfo));
        // 根据规格信息构造组合订单
        Orders combinationOrders = OrdersBuilder.getBuilder(payOrders).fromSku(dbSkuInfo, null, null, null).getOrders();


        // combinationOrders is the order built by fromSku from the enriched SKU list; its
        // orderAmount is captured below as the total before discounts.
        log.info("OrdersServiceImpl#payConfirm combinationOrders:{}", JSON.toJSONString(combinationOrders));

        // 获取用户相关折扣信息
        User user = new User();
        // The member discount is looked up by union id, user number and merchant; its discount
        // value is used again for vipPrice when the merchant displays member prices.
        log.info("wechat union id => {}", payOrders.getWechatUnionId());
        user.setUnionid(payOrders.getWechatUnionId());
        user.setUserNo(payOrders.getUserNo());
        user.setMerchantId(merchantId);
        UserDiscountDTO userDiscountDTO = userService.getUserDiscountInfo(user);
        log.info("订单详情获取会员信息:[{}]", JSON.toJSON(user));

        // 积分系统处理
        if (isIntergralPriceSystem(dbGoods)) {
            // Reached when the order has exactly one goods whose price system is not 0; the points
            // pricing path prices from the first SKU alone and returns its own order without the
            // discount, full-reduction and deduction-flag steps below.
            GoodsSkuDetail goodsSkuDetail = dbSkuInfo.get(0);
            log.info("进入特殊价格体系入参:[{}]", JSONObject.toJSON(goodsSkuDetail));
            return integralPriceHandler(combinationOrders, goodsSkuDetail);
        }
        log.info("进入普通价格体系");

        // preOrdersAmount is the total before activity and member discounts; it is the base of the
        // proportional split in the else branch further down.
        BigDecimal preOrdersAmount = combinationOrders.getOrderAmount();
        // Both amounts start at 0.00, so for orders that are not combination purchases
        // combinationTotal stays zero, and for combination purchases getCombinationPrice
        // overwrites both with the combination total.
        BigDecimal combinationTotal = new BigDecimal("0.00");
        combinationOrders.setSanPayAmount(combinationTotal);
        combinationOrders.setPayAmount(combinationTotal);
        // The activity type is a string, so the enum code is converted to text before comparing.
        if (String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(payOrders.getOrdersActivityType())) {
            // 判断活动类型是不是组合购，如果是，则获取组合后的价格
            combinationTotal = getCombinationPrice(merchantId, combinationOrders);
        }

        // 获取商品的折扣信息
        List<Goods> discountInfo = activityService.queryDiscountByShopCartGoods(merchantId, convertOrderItemsToGoods(payOrders));
        // Activity discounts are computed from a fresh conversion of the items rather than from
        // customGoods, so they read the item quantities as they stand now.
        log.info("计算出的活动折扣为:[{}]", JSONObject.toJSONString(discountInfo));

        log.info("构造订单信息前的信息：{}", combinationOrders);
        // fromDiscount receives the activity discounts, the member discount and the Redis
        // template, and its result is the order used for the rest of the method.
        Orders newOrder = OrdersBuilder.getBuilder(combinationOrders).fromDiscount(discountInfo, userDiscountDTO,redisTemplate).getOrders();
        log.info("pay confirm orders => {}", JSONObject.toJSONString(newOrder));
        //查看是否关联了父级用户
        log.info("查看该订单的userNo:{}", JSONObject.toJSONString(payOrders.getUserNo()));
        // A user with no referrer, pid null or 0, earns no commission, so the commission is
        // cleared on the order and on every item; the account lookup must return an object for
        // this check.
        UserCommissionAccounts queryAccount = userCommissionService.selectUserCommissionAccountByUserNo(payOrders.getUserNo());
        log.info("查看该账户信息:{}", JSONObject.toJSONString(queryAccount.getPid()));
        if (queryAccount.getPid() == null || queryAccount.getPid().equals(0)) {
            //说明没有推荐人无佣金
            newOrder.setCommission(BigDecimal.ZERO);
            newOrder.getItems().forEach(i -> i.setCommission(BigDecimal.ZERO));

        }
        // payAmount strictly above sanPayAmount selects the full-reduction path; equal or lower
        // selects the combination split path.
        BigDecimal payAmount = newOrder.getPayAmount();
        BigDecimal sanPayAmount = newOrder.getSanPayAmount();
        if (payAmount.compareTo(sanPayAmount) == 1) {
            newOrder.setCanUseCoupon(1);
            // Full reductions can lower payAmount further; the items are then rescaled from the
            // payAmount before reduction to the one after it, for example from 200.00 to 180.00
            // when a 20.00 reduction applies.
            disposeFullReductionActivityOverwriteByActivity(newOrder, payAmount);
            //如果该平台有满减的活动则返回的追加到订单详情
            calOrdersItmesAmount(newOrder, payAmount, newOrder.getPayAmount());
        } else {
            // Items are rescaled from the pre-discount total to combinationTotal, which is the
            // combination price for CB orders and 0.00 for others; calOrdersItmesAmount changes
            // nothing when the two are equal.
            log.info("处理了itemsPayAmount的订单：{}", JSON.toJSONString(newOrder));
            calOrdersItmesAmount(newOrder, preOrdersAmount, combinationTotal);
            newOrder.getItems().forEach(e -> {
                // On this path the WeChat share of each item is the item's payable amount as just
                // computed.
                e.setWepayAmount(e.getItemsPayAmount());
            });
            log.info("calOrdersItmesAmount_newOrder:{}", JSON.toJSONString(newOrder));
            // Coupons are offered only on the full-reduction path and for combination purchases.
            newOrder.setCanUseCoupon(0);
            if (String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(payOrders.getOrdersActivityType())) {
                //设置组合购可使用优惠券信息
                newOrder.setCanUseCoupon(1);
            }
        }
        // 处理赠品信息
        List<Goods> goodsByGoodsIdList = goodsGiftRelationService.findGoodsByGoodsIdList(newOrder.getItems().stream().map(OrderItems::getGoodsId).collect(Collectors.toList()));
        // Attaches the gift configured for each item's SKU to a gift list on the item, creating
        // the list when the item has none.
        for (OrderItems items : newOrder.getItems()) {
            List<OrderGift> gifts = items.getGifts();
            if (gifts == null) {
                gifts = new ArrayList<>();
            }
            // The first configured gift whose related SKU number equals the item's SKU is used; an
            // item without a match keeps only the gifts it already had.
            Goods gift = getGiftGoodsByGoodsId(goodsByGoodsIdList, items.getGoodsSkuNo());
            if (gift != null) {
                // 小程序后台配置的赠品数量要乘以商品数量
                gift.setCount(gift.getCount() * items.getSaleQuantity());
                // The gift count was multiplied in place by the item quantity just above, for
                // example 2 per unit times 3 units gives 6, and that product is what the order
                // gift records.
                OrderGift orderGift = new OrderGift();
                orderGift.setGiftCount(gift.getCount());
                orderGift.setGoodsName(gift.getGoodsName());
                orderGift.setGoodsImg(gift.getCoverImg());
                orderGift.setGoodsId(gift.getId());
                gifts.add(orderGift);
            }
            items.setGifts(gifts);
        }
        //设置抵扣
        Example example = new Example(Config.class);
        // The merchant's config row decides whether points and balance may be deducted.
        example.createCriteria().andEqualTo("merchantId", newOrder.getMerchantId());
        Config config = configMapper.selectOneByExample(example);
        // Without a config row neither points nor balance deduction is allowed.
        if (Objects.isNull(config)) {
            //如果没有查询到不可设置默认抵扣配置
            newOrder.setIntegralDeduction(Boolean.FALSE);
            newOrder.setBalanceDeduction(Boolean.FALSE);
        } else {
            newOrder.setIntegralDeduction(config.getIntegralDeduction());
            newOrder.setBalanceDeduction(config.getBalanceDeduction());
            // When priceDisplay is 1 each item shows a member price of sale price times the user
            // discount, rounded half up to cents: 99.00 times 0.85 gives 84.15.
            if(config.getPriceDisplay().equals(1)){
                newOrder.getItems().forEach(items->{
                    items.setVipPrice(items.getSalePrice().multiply(userDiscountDTO.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP));
                });
            }
        }

        //活动类型为空时设为普通订单
        if(StringUtils.isEmpty(newOrder.getOrdersActivityType())){
            // Orders without an activity type are treated as ordinary orders.
            newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PT.getCode()));
        }
        // Runs last, on the fully priced order, so it sees the final amounts and gifts.
        orderPayConfirmService.partOfSellPayConfirm(newOrder);

        log.info("最终返回的订单详情为：{}", JSONObject.toJSONString(newOrder));
        return newOrder;
    }

    /**
     * 处理满减活动(重复使用只取其中一个活动的优惠金额)
     */
    @SuppressWarnings("Duplicates")
    private void disposeFullReductionActivityOverwriteByGoodsId(Orders newOrder, BigDecimal payAmount) {
        //商户id
        Integer merchantId = newOrder.getMerchantId();
        //子订单
        List<OrderItems> items = newOrder.getItems();
        // For each distinct goods in the order the activities containing it are examined one goods
        // at a time; per activity the qualifying rule with the highest threshold is recorded
        // together with the order goods that fall under it, and each recorded activity is applied
        // once at the end.
        List<Integer> goodIdList = items.stream().map(OrderItems::getGoodsId).collect(Collectors.toList());
        //商品id 不重复
        HashSet<Integer> goodIds = new HashSet<>(goodIdList);
        ArrayList<FullDeductionDTO> fullDeductionDTOList = new ArrayList<>();

        //商品逐个匹配活动,取当前订单最大优惠金额
        for (Integer goodId : goodIds) {
            //获取商品参与的活动
            List<ActivityPO> activityListByGoodIds = activityPOMapper.getFullReductionActivityListByGoodIds(merchantId,
                    Arrays.asList(goodId));
            if (CollectionUtils.isEmpty(activityListByGoodIds)){
                //此商品无参与满减活动,进入下一个循环
                continue;
            }
            log.info("goodsId:{}",goodId);
            //此商品是否被处理过
            Boolean isUss = false;
            // A goods already covered by a recorded activity is not used to start another search.
            for (FullDeductionDTO fullDeductionDTO : fullDeductionDTOList) {
                List<Integer> useGoodIds = fullDeductionDTO.getGoodIds();
                if (useGoodIds.contains(goodId)){
                    isUss = true;
                }
            }
            if (isUss){
                continue;
            }

            log.info("计算订单商品参与满减活动的最大金额");
            // Each activity's valid goods are intersected with the order's goods, and the
            // activity's valid rules are narrowed to those the intersection's total reaches.
            for (ActivityPO activityPO : activityListByGoodIds) {
                FullDeductionDTO fullDeductionDTO = new FullDeductionDTO();
                Integer activityId = activityPO.getId();
                //查询抵扣商品信息
                ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
                activityGoodsPOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);

                List<ActivityGoodsPO> activityGoodsPOS = activityGoodsPOMapper.selectByExample(activityGoodsPOExample);
                if (CollectionUtils.isEmpty(activityGoodsPOS)) {
                    continue;
                }

                //查询活动设置的商品集合
                List<Integer> activityGoodIds = activityGoodsPOS.stream().map(ActivityGoodsPO::getGoodsId).collect(Collectors.toList());
                //拿活动设置商品和订单中可能符合条件的商品取交集
                activityGoodIds.retainAll(goodIds);
                if (CollectionUtils.isEmpty(activityGoodIds)) {
                    return;
                }
                log.info("活动:{},参与商品:{}",activityId,activityGoodIds);
                //查询活动规则
                ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
                activityRulePOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);
                List<ActivityRulePO> activityRulePOS = activityRulePOMapper.selectByExample(activityRulePOExample);

                if (CollectionUtils.isEmpty(activityRulePOS)) {
                    continue;
                }
                //计算参与活动商品的总金额
                BigDecimal sumPrice = BigDecimal.ZERO;
                // Totals sale price times quantity over the items whose goods belong to the
                // activity: two units at 30.00 and one at 50.00 give 110.00 and quantity 3.
                Integer sumQuantity = 0;
                for (OrderItems item : items) {
                    if (activityGoodIds.contains(item.getGoodsId())) {
                        BigDecimal salePrice = item.getSalePrice();
                        Integer saleQuantity = item.getSaleQuantity();
                        sumPrice = sumPrice.add(salePrice.multiply(BigDecimal.valueOf(saleQuantity)));
                        sumQuantity = sumQuantity + saleQuantity;
                    }
                }
                log.info("总金额:{},总数量:{}",sumPrice,sumQuantity);
                Iterator<ActivityRulePO> iterator = activityRulePOS.iterator();

                while (iterator.hasNext()) {
                    ActivityRulePO next = iterator.next();
                    // A rule is kept when the activity goods total is at least its amount and the
                    // order's payAmount is at least that total; with a total of 150, rules at 100
                    // and 200 leave only the 100 rule.
                    if (sumPrice.compareTo(BigDecimal.valueOf(next.getAmount())) > -1 && payAmount.compareTo(sumPrice) > -1) {
                        //参与活动商品的总金额>=满减规则金额 不删除
                        continue;
                    }
                    iterator.remove();
                }
                if (CollectionUtils.isEmpty(activityRulePOS)) {
                    continue;
                }
                //当前活动最大满减规则
                ActivityRulePO activityRulePO = activityRulePOS.stream().sorted(Comparator.comparing(ActivityRulePO::getAmount).reversed()).findFirst().get();

                fullDeductionDTO.setActivityPO(activityPO);
                fullDeductionDTO.setGoodIds(activityGoodIds);
                fullDeductionDTO.setActivityRulePO(activityRulePO);
                log.info("活动id:{},最优条件:{}",activityId,JSON.toJSONString(fullDeductionDTO));

                fullDeductionDTOList.add(fullDeductionDTO);

            }
        }
        log.info("开始匹配满减活动条件,当前订单满足以下满减优惠信息:{}", JSON.toJSONString(fullDeductionDTOList));
        if (CollectionUtils.isEmpty(fullDeductionDTOList)){
            return;
        }
        // Each recorded activity is applied at its first item in the order; flag stops the same
        // activity from being applied again for its other items.
        for (FullDeductionDTO fullDeductionDTO : fullDeductionDTOList) {
            //优惠活动使用的商品数组
            List<Integer> useGoodIds = fullDeductionDTO.getGoodIds();
            Boolean flag = false;
            for (OrderItems item : items) {
                Integer goodsId = item.getGoodsId();
                if (useGoodIds.contains(goodsId)){
                    if (!flag){
                        //拿到活动规则
                        ActivityRulePO activityRulePO = fullDeductionDTO.getActivityRulePO();
                        //判断商品是否拿会员折扣
                        BigDecimal goodsDiscountForMarket = BigDecimal.ZERO;
                        if (item.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                        } else {
                            // Sale price over market price to two places, rounded half even: 80.00
                            // over 100.00 is 0.80; a market price of 0 leaves the ratio at 0.
                            goodsDiscountForMarket = item.getSalePrice().divide(item.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
                        }
                        //获取活动限制折扣
                        BigDecimal limitDis = BigDecimal.valueOf(activityRulePO.getLimitDiscount().doubleValue()).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);
                        // limitDiscount is stored in tenths, so 8 becomes 0.80. When the item's
                        // ratio reaches that limit and the rule does not allow member discounts,
                        // the item's member deduction is taken off userDeduction and added back to
                        // payAmount before the reduction is applied.
                        if (goodsDiscountForMarket.compareTo(limitDis) > -1 && activityRulePO.getMemberDiscount().equals(Boolean.FALSE)) {
                            BigDecimal itemUser = item.getItemsUserDeduction();
                            //子订单商品使用的积分金额
                            if (itemUser.compareTo(BigDecimal.ZERO) > 0) {
                                //扣除积分
                                newOrder.setUserDeduction(newOrder.getUserDeduction().subtract(itemUser));
                                newOrder.setPayAmount(newOrder.getPayAmount().add(itemUser));
                            }
                        }
                        //使用满减
                        newOrder.setPayAmount(newOrder.getPayAmount().subtract(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        newOrder.setActiveDeduction(newOrder.getActiveDeduction().add(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        flag=true;
                    }
                }

            }
        }



    }

    /**
     * 处理满减活动(重复使用取最大的优惠规则金额)
     */
    @SuppressWarnings("Duplicates")
    private void disposeFullReductionActivityOverwriteByActivity(Orders newOrder, BigDecimal payAmount) {
        //商户id
        Integer merchantId = newOrder.getMerchantId();
        //子订单
        List<OrderItems> items = newOrder.getItems();
        // Activities are taken in the order the mapper returns them; each claims the order goods
        // it contains that no earlier recorded activity has claimed, and keeps its highest rule
        // that the claimed goods' total reaches. A second pass then applies each recorded
        // reduction once all of its goods have been met in the item list.
        List<Integer> goodIdList = items.stream().map(OrderItems::getGoodsId).collect(Collectors.toList());
        //商品id 不重复
        HashSet<Integer> goodIds = new HashSet<>(goodIdList);
        ArrayList<FullDeductionDTO> fullDeductionDTOList = new ArrayList<>();
        //获得支持商品满减的活动
        List<ActivityPO> activityListByGoodIds = activityPOMapper.getFullReductionActivityListByGoodIds(merchantId,
                goodIdList);
        if (CollectionUtils.isEmpty(activityListByGoodIds)) {
            return;
        }

        // An activity is recorded only when it has valid goods, at least one unclaimed order goods
        // in common and a rule that the common goods reach.
        for (ActivityPO activityPO : activityListByGoodIds) {

            FullDeductionDTO fullDeductionDTO = new FullDeductionDTO();
            // The goods already claimed by every activity recorded so far, rebuilt at the start of
            // each iteration.
            List<Integer> useGoodIds = new ArrayList<>();
            for (FullDeductionDTO deductionDTO : fullDeductionDTOList) {
                useGoodIds.addAll(deductionDTO.getGoodIds());
            }
            Integer activityId = activityPO.getId();
            //查询抵扣商品信息
            ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
            activityGoodsPOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);
            List<ActivityGoodsPO> activityGoodsPOS = activityGoodsPOMapper.selectByExample(activityGoodsPOExample);
            if (CollectionUtils.isEmpty(activityGoodsPOS)) {
                continue;
            }

            //查询活动设置的商品集合
            List<Integer> activityGoodIds = activityGoodsPOS.stream().map(ActivityGoodsPO::getGoodsId).collect(Collectors.toList());
            //拿总商品和被使用的商品取差集
            goodIds.removeAll(useGoodIds);
            //拿活动设置商品和订单中可能符合条件的商品取交集
            activityGoodIds.retainAll(goodIds);
            // goodIds lost the claimed goods just above and keeps that removal for later
            // activities too, so an activity sees only goods that no earlier recorded activity
            // took.
            if (CollectionUtils.isEmpty(activityGoodIds)) {
                continue;
            }
            log.info("活动:{},参与商品:{}",activityId,activityGoodIds);
            //查询活动规则
            ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
            activityRulePOExample.createCriteria().andActivityIdEqualTo(activityId).andValidEqualTo(true);
            List<ActivityRulePO> activityRulePOS = activityRulePOMapper.selectByExample(activityRulePOExample);

            if (CollectionUtils.isEmpty(activityRulePOS)) {
                continue;
            }
            //计算参与活动商品的总金额
            BigDecimal sumPrice = BigDecimal.ZERO;
            // Totals sale price times quantity for the claimed goods; several items of the same
            // goods each count.
            Integer sumQuantity = 0;
            for (OrderItems item : items) {
                if (activityGoodIds.contains(item.getGoodsId())) {
                    BigDecimal salePrice = item.getSalePrice();
                    Integer saleQuantity = item.getSaleQuantity();
                    sumPrice = sumPrice.add(salePrice.multiply(BigDecimal.valueOf(saleQuantity)));
                    sumQuantity = sumQuantity + saleQuantity;
                }
            }
            log.info("总金额:{},总数量:{}",sumPrice,sumQuantity);
            Iterator<ActivityRulePO> iterator = activityRulePOS.iterator();

            while (iterator.hasNext()) {
                ActivityRulePO next = iterator.next();
                BigDecimal activityAmount = BigDecimal.valueOf(next.getAmount());
                // Only the activity goods total is compared with the rule amount here: with a
                // total of 180 and rules at 100, 150 and 200, the 100 and 150 rules remain and the
                // 150 rule is chosen.
                if (sumPrice.compareTo(activityAmount) > -1) {
                    //参与活动商品的总金额>=满减规则金额 不删除
                    continue;
                }
                iterator.remove();
            }
            if (CollectionUtils.isEmpty(activityRulePOS)) {
                continue;
            }
            //当前活动最大满减规则
            ActivityRulePO activityRulePO = activityRulePOS.stream().sorted(Comparator.comparing(ActivityRulePO::getAmount).reversed()).findFirst().get();

            // The chosen rule is the remaining one with the largest threshold amount.
            fullDeductionDTO.setActivityPO(activityPO);
            fullDeductionDTO.setGoodIds(activityGoodIds);
            fullDeductionDTO.setActivityRulePO(activityRulePO);
            log.info("活动id:{},最优条件:{}",activityId,JSON.toJSONString(fullDeductionDTO));

            fullDeductionDTOList.add(fullDeductionDTO);

        }
        log.info("计算订单商品参与满减活动的最大金额");
        log.info("开始匹配满减活动条件,当前订单满足以下满减优惠信息:{}", JSON.toJSONString(fullDeductionDTOList));
        if (CollectionUtils.isEmpty(fullDeductionDTOList)){
            return;
        }
        Boolean flag = false;
        Iterator<FullDeductionDTO> iterator = fullDeductionDTOList.iterator();
        // Applies the recorded activities in the order they were recorded, scanning the order's
        // items for each.
        while (iterator.hasNext()) {
            //该活动参与商品
            FullDeductionDTO fullDeductionDTO = iterator.next();
            List<Integer> useGoodIds = fullDeductionDTO.getGoodIds();
            // integers is a working copy of the activity's goods. Each matching item removes its
            // id, and the reduction is applied once the copy is empty, i.e. at the item whose
            // removal empties it.
            ArrayList<Integer> integers = new ArrayList<>();
            integers.addAll(useGoodIds);
            for (OrderItems item : items) {
                Integer goodsId = item.getGoodsId();
                // Every item whose goods belongs to the activity undoes its member deduction; with
                // two such items carrying 3.00 and 2.00, payAmount rises by 5.00 and userDeduction
                // falls by 5.00 before the reduction is taken.
                if (useGoodIds.contains(goodsId)){

                    //拿到活动规则
                    ActivityRulePO activityRulePO = fullDeductionDTO.getActivityRulePO();
                    //判断商品是否拿会员折扣
                    BigDecimal goodsDiscountForMarket = BigDecimal.ZERO;
                    if (item.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                    } else {
                        goodsDiscountForMarket = item.getSalePrice().divide(item.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
                    }
                    //获取活动限制折扣
                    BigDecimal limitDis = BigDecimal.valueOf(activityRulePO.getLimitDiscount().doubleValue()).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);

                    BigDecimal itemUser = item.getItemsUserDeduction();
                    //扣除积分
                    newOrder.setUserDeduction(newOrder.getUserDeduction().subtract(itemUser));
                    newOrder.setPayAmount(newOrder.getPayAmount().add(itemUser));
                    log.info("goodsId:{},itemUser:{}",goodsId,itemUser);


                    // goodsId is an Integer, so this calls remove(Object) and deletes the first
                    // equal element rather than the element at that index; it returns false for a
                    // goods already removed by an earlier item.
                    boolean removed = integers.remove(goodsId);
                    if (removed && CollectionUtils.isEmpty(integers)) {
                        //使用满减
                        newOrder.setPayAmount(newOrder.getPayAmount().subtract(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        newOrder.setActiveDeduction(newOrder.getActiveDeduction().add(new BigDecimal(activityRulePO.getEnjoyDiscount())));
                        // Removing the applied activity keeps it from being applied again; the
                        // list is local to this method.
                        iterator.remove();
                        log.info("iterator.remove");
                    }

                }
            }
        }

    }

    // Applies at most one full-reduction rule. Rules come from getRulesForMan, largest discount
    // first within each activity, and the first rule whose threshold the order's payAmount reaches
    // and for which at least one item qualifies is applied, after which the loop stops.
    private void disposeFullReductionActivityOld(Orders newOrder, BigDecimal payAmount) {
        Integer merchantId = newOrder.getMerchantId();
        List<ActivityRule> ruleList = getRulesForMan(merchantId);
        for (ActivityRule rule : ruleList) {
            log.info("正在执行的满减活动rule：{}", rule);
            List<Integer> goodIds = activityGoodsMapper.selectActivityGoodsIdsByActivityId(rule.getActivityId());
            log.info("正在执行的满减活动goodIds：{}", goodIds);
            // The threshold is compared with the whole order payAmount passed in, not with the
            // total of the activity goods.
            if (payAmount.compareTo(new BigDecimal(rule.getAmount())) > -1) {
                int i = newOrder.getItems().size();//总数
                int ii = 0;//不满足个数
                int iii=0;//满足个数
                for (OrderItems items : newOrder.getItems()) {
                    // Operator precedence groups this as (goods not in the activity and the
                    // activity lists goods) or zero quantity: an activity with an empty goods list
                    // covers every item, and items with a zero summed quantity are skipped.
                    if (!goodIds.contains(items.getGoodsId()) && goodIds.size() != 0||items.getSumSaleQuantity()==0) {
                        continue;
                    }
                    BigDecimal goodsDiscountForMarket;
                    // A market price of 0 gives a ratio of 1, which reaches any limit up to 10
                    // tenths.
                    if (items.getMarketPrice().compareTo(BigDecimal.ZERO) == 0) {
                        //如果市场价为0则默认折扣为1 表示不参与折扣计算
                        goodsDiscountForMarket = BigDecimal.ONE;
                    } else {
                        goodsDiscountForMarket = items.getSalePrice().divide(items.getMarketPrice(), 2, BigDecimal.ROUND_HALF_EVEN);
                    }
                    BigDecimal limitDis = rule.getLimitDiscount().divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);
                    // An item qualifies when its sale-to-market ratio is at least the limit, for
                    // example 0.85 against a limit of 8 tenths; qualifying items count in iii and,
                    // when the rule disallows member discounts, give their member deduction back
                    // to payAmount.
                    if (goodsDiscountForMarket.compareTo(limitDis) > -1) {
                        iii++;
                        if (rule.getMemberDiscount().equals(Boolean.FALSE)) {
                            BigDecimal itemUser = items.getItemsUserDeduction();
                            if (itemUser.compareTo(BigDecimal.ZERO) > 0) {
                                newOrder.setUserDeduction(newOrder.getUserDeduction().subtract(itemUser));
                                newOrder.setPayAmount(newOrder.getPayAmount().add(itemUser));
                            }
                        }
                       continue;
                    }
                    // A non-qualifying item is counted in ii when the order has more than one
                    // item; in a one-item order it ends the item loop.
                    if (i > 1) {
                        ii++;
                        continue;
                    }
                    break;
                }
                // The rule applies when not every item was counted as non-qualifying and at least
                // one qualified: with 3 items of which 1 qualifies, ii is at most 2 and iii is 1,
                // so the enjoyDiscount is subtracted.
                if (ii != i&&iii!=0) {
                    newOrder.setPayAmount(newOrder.getPayAmount().subtract(new BigDecimal(rule.getEnjoyDiscount())));
                    newOrder.setActiveDeduction(newOrder.getActiveDeduction().add(new BigDecimal(rule.getEnjoyDiscount())));
                    break;
                }
            }
        }
    }

    // Reads the user's points from the external interface by user number.
    public Integer getUserIntegral(String userNo) {
        return quatatecInterface.getUserIntegral(userNo);
    }

    // Reads the member balance from the external interface.
    public BigDecimal getUserBalance(String memberCode) {
        return quatatecInterface. getUserBalance(memberCode);
    }



    /**
     * 组合价订单,状态为进行中
     * @param merchantId
     * @param combinationOrders
     * @return
     */
    private BigDecimal getCombinationPrice(Integer merchantId, Orders combinationOrders) {
        // Prices a combination purchase: every item whose activity is ongoing and which has a
        // valid combination entry for this merchant, activity and goods is charged the combination
        // price, and the order's payAmount, sanPayAmount and activeDeduction are set from the
        // totals. The returned total is the combination sum less the order's userDeduction.
        ActivityPOExample activityPOExample = new ActivityPOExample();
        List<OrderItems> orderItemsList = combinationOrders.getItems();
        BigDecimal totalAmount = new BigDecimal("0.00");
        BigDecimal activityDiscount = new BigDecimal("0.00");
        // An empty item list skips pricing, so the result is 0.00 less the user deduction.
        if(!CollectionUtils.isEmpty(orderItemsList)){
            log.info("OrderServiceImpl_getCombinationPrice:{}", JSON.toJSONString(orderItemsList));

            // 验证商品:每个活动的必买组合价商品已经选中
            valideGoods(orderItemsList);

            for(OrderItems item :  orderItemsList){
                // Each item's activityId must name an existing activity; items in activities that
                // are not ongoing keep their current amounts and add nothing to the total.
                ActivityPO activityPO = activityPOMapper.selectByPrimaryKey(item.getActivityId());
                // 商品所参加活动的状态为进行中时,该商品走组合价
                if(MarketActivitySecKillStatusEnum.ON_GOING.getCode().equals(activityPO.getActivityStatusValue())){
                    log.info("\u8be5\u5546\u54c1\u53c2\u52a0\u7684\u6d3b\u52a8\u4fe1\u606f\uff1a{}",JSON.toJSONString(activityPO));
                    ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
                    // The combination entry must match the merchant, the item's activity and
                    // goods, and be valid.
                    activityCombinationGoodsPOExample.createCriteria()
                            .andMerchantIdEqualTo(merchantId)
                            .andActivityIdEqualTo(item.getActivityId())   //活动ID相等
                            .andGoodsIdEqualTo(item.getGoodsId())
                            .andValidEqualTo(Boolean.TRUE);
                    List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList = activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
                    log.info("OrderServiceImpl_getCombinationPrice_activityCombinationGoodsPOList:{}",JSON.toJSONString(activityCombinationGoodsPOList));
                    if(!CollectionUtils.isEmpty(activityCombinationGoodsPOList)){
                        // 一个商品可能有多个组合类型,默认取出第一个
                        ActivityCombinationGoodsPO activityCombinationGoodsPO = activityCombinationGoodsPOList.get(0);
                        // The discount is the SKU's sales price less the combination price, for
                        // example 120.00 less 99.00 gives 21.00; the item's amount, pay amount and
                        // WeChat amount all become the combination price.
                        GoodsSkuDetail goodsSkuDetail = goodsSkuDetailMapper.findByGoodsIdAndSkuNo(item.getGoodsId(), item.getGoodsSkuNo());
                        BigDecimal discount = goodsSkuDetail.getSalesPrice().subtract(activityCombinationGoodsPO.getSalePrice());
                        item.setItemsAmount(activityCombinationGoodsPO.getSalePrice());  // salePrice
                        item.setItemsActiveDeduction(discount);  // 活动抵扣额 原价-活动价
                        item.setWepayAmount(activityCombinationGoodsPO.getSalePrice());
                        item.setItemsPayAmount(activityCombinationGoodsPO.getSalePrice());

                        // The combination price is added once per item, without the item quantity;
                        // an item with quantity 2 at 99.00 adds 99.00.
                        totalAmount = totalAmount.add(activityCombinationGoodsPO.getSalePrice());
                        activityDiscount = activityDiscount.add(discount);
                        log.info("\u8ba2\u5355totalAmount:{}",totalAmount);
                    }
                }
            }
        }

        //纯活动订单价格=该活动实际的订单价格计算出来的支付时的实际金额
        totalAmount = totalAmount.subtract(combinationOrders.getUserDeduction());
        // Both amounts receive the same total, and payConfirm uses the returned value as the
        // target when it splits the amount over the items.
        combinationOrders.setPayAmount(totalAmount);
        combinationOrders.setSanPayAmount(totalAmount);
        combinationOrders.setActiveDeduction(activityDiscount);  // 活动总抵扣额

        log.info("\u7ec4\u5408\u6d3b\u52a8\u8ba1\u7b97\u540e\u7684\u8ba2\u5355{}", JSONObject.toJSONString(combinationOrders));
        return totalAmount;
    }

    /**
     * 验证商品的正确性:按活动分组,每个活动的必买组合价商品是否已经选中
     * @param orderItemsList
     */
    private void valideGoods(List<OrderItems> orderItemsList) {
        // 根据组合的活动ID分组
        Map<Integer, List<OrderItems>> map = orderItemsList.stream()
                .collect(Collectors.groupingBy(OrderItems::getActivityId));
        // Groups the items by activity id; Collectors.groupingBy throws on a null key, so every
        // item here must carry an activity id. Within each group all valid must-buy goods of that
        // activity must be selected: must-buy goods 1 and 2 with goods 1 and 3 selected fail.
        for(Map.Entry<Integer,List<OrderItems>>  entry : map.entrySet()) {
            log.info("\u7ec4\u5408\u4ef7\u5546\u54c1\u5206\u7ec4:{}", JSON.toJSONString(entry));
            ActivityCombinationGoodsPOExample activityCombinationGoodsPOExample = new ActivityCombinationGoodsPOExample();
            activityCombinationGoodsPOExample.createCriteria().andValidEqualTo(Boolean.TRUE)
                    .andActivityIdEqualTo(entry.getKey())
                    .andIsMustBuyEqualTo(Boolean.TRUE);
            List<ActivityCombinationGoodsPO> activityCombinationGoodsPOList
                    = activityCombinationGoodsPOMapper.selectByExample(activityCombinationGoodsPOExample);
            //获取该活动必买商品列表
            List<Integer> mustBuyGoodsId = activityCombinationGoodsPOList.stream()
                    .map(ActivityCombinationGoodsPO::getGoodsId)
                    .collect(Collectors.toList());
            // 订单选中的的商品
            List<Integer> goodsId = entry.getValue()
                    .stream().map(OrderItems::getGoodsId).collect(Collectors.toList());
            // 订单选中的商品是否包含该活动的全部必买商品
            if(!goodsId.containsAll(mustBuyGoodsId)){
                throw new MallWechatException("\u7ec4\u5408\u4ef7\u5546\u54c1\u5fc5\u4e70\u5546\u54c1\u6ca1\u6709\u5b8c\u5168\u9009\u4e2d\uff01");
            }
        }
    }

    // Checks the store id and returns the store-level SKU data for the SKUs; sysStoreId must be a
    // numeric string, as Long.parseLong throws otherwise.
    private  List<GoodsSkuDetail>  huaiRenOrdersConfirmConvert(Orders payOrders,List<GoodsSkuDetail> dbSkuInfo) {
        //校验子订单是不是在门店
        checkStoreId(payOrders);
        return storeGoodsConvertHandler.checkAndGetStoreSkuInfo(dbSkuInfo, Long.parseLong(payOrders.getSysStoreId()));
    }

    // Loads the custom classifications of one goods.
    private List<GoodsClassifyCustom> getClassifyInfo(Goods goods) {
        return goodsClassifyCustomMapper.selectByGoodsId(goods.getId());
    }

    // Prices a single-goods order under a non-zero price system. Price and points come from the
    // goods' enabled, non-deleted SKU multiplied by the first item's quantity; shipping is added
    // to payAmount, commission is cleared for users without a referrer, gifts are attached, and
    // price system 2 zeroes every money amount so only points are charged.
    private Orders integralPriceHandler(Orders payOrders, GoodsSkuDetail goodsSkuDetail) {
        Goods goods = goodsMapper.selectById(goodsSkuDetail.getGoodsId());
        if (goods.getIsDel()) {
            throw new CustomException("\u5546\u54c1\u5df2\u7ecf\u5220\u9664");
        }
        // Re-reads the SKU by goods and SKU number, requiring it to be enabled and not deleted.
        GoodsSkuDetail gsd = new GoodsSkuDetail();
        gsd.setGoodsId(goods.getId());
        gsd.setSkuNo(goodsSkuDetail.getSkuNo());
        gsd.setIsDel(false);
        gsd.setIsEnabled(true);
        gsd = goodsSkuDetailMapper.selectOne(gsd);
        Orders newOrder = OrdersBuilder.getBuilder(payOrders).build();
        newOrder.setPriceSystem(goods.getPriceSystem());
        // Price and points scale with the first item's quantity: a sales price of 10.00 and 50
        // points for 3 units give 30.00 and 150 points.
        BigDecimal sanIntegralPrice = gsd.getSalesPrice().multiply(BigDecimal.valueOf(Double.parseDouble(payOrders.getItems().get(0).getSaleQuantity() + "")));
        Long sanIntegralPoints = gsd.getIntegralPoints() * payOrders.getItems().get(0).getSaleQuantity();
        // A missing shipping fee counts as zero; with 30.00 and 8.00 shipping, payAmount and the
        // WeChat amount are 38.00 while orderAmount stays 30.00.
        newOrder.setPayAmount(sanIntegralPrice.add(newOrder.getShippingFee() == null ? BigDecimal.ZERO : newOrder.getShippingFee()));
        newOrder.setWxAmount(newOrder.getPayAmount());
        newOrder.setPoints(sanIntegralPoints);
        newOrder.setOrderAmount(sanIntegralPrice);
        // Every item receives the whole order's price and points, which matches the single-goods
        // case this method is reached for.
        newOrder.getItems().forEach(orderItems -> {
            orderItems.setWepayAmount(sanIntegralPrice);
            orderItems.setItemsPayAmount(sanIntegralPrice);
            orderItems.setItemsAmount(sanIntegralPrice);
            orderItems.setPoints(sanIntegralPoints);
            orderItems.setPriceSystem(goods.getPriceSystem());
            // Price system 2 charges points only, so the item's money amounts are cleared.
            if (newOrder.getPriceSystem().equals(2)) {
                orderItems.setWepayAmount(BigDecimal.ZERO);
                orderItems.setItemsPayAmount(BigDecimal.ZERO);
                orderItems.setItemsAmount(BigDecimal.ZERO);
            }
        });
        // Same referrer rule as payConfirm: a user with pid null or 0 gets no commission on the
        // order or its items.
        UserCommissionAccounts condition = new UserCommissionAccounts();
        condition.setUserNo(payOrders.getUserNo());
        UserCommissionAccounts queryAccount = userCommissionService.findOneByCondition(condition);
        if (queryAccount.getPid() == null || queryAccount.getPid().equals(0)) {
            newOrder.setCommission(BigDecimal.ZERO);
            newOrder.getItems().forEach(i -> {
                i.setCommission(BigDecimal.ZERO);
            });
        }
        // For price system 2 every order-level money amount, including shipping and its deduction,
        // becomes zero.
        if (newOrder.getPriceSystem().equals(2)) {
            newOrder.setOrderAmount(BigDecimal.ZERO);
            newOrder.setWxAmount(BigDecimal.ZERO);
            newOrder.setPayAmount(BigDecimal.ZERO);
            newOrder.setShippingFee(BigDecimal.ZERO);
            newOrder.setShippingDeduction(BigDecimal.ZERO);
        }
        // Gifts are attached as in payConfirm, with the configured count multiplied by the item
        // quantity.
        List<Goods> goodsByGoodsIdList = goodsGiftRelationService.findGoodsByGoodsIdList(newOrder.getItems().stream().map(OrderItems::getGoodsId).collect(Collectors.toList()));
        for (OrderItems items : newOrder.getItems()) {
            List<OrderGift> gifts = items.getGifts();
            if (gifts == null) {
                gifts = new ArrayList<>();
            }
            //商品赠品赠送

            Goods gift = getGiftGoodsByGoodsId(goodsByGoodsIdList, items.getGoodsSkuNo());
            if (gift != null) {
                gift.setCount(gift.getCount() * items.getSaleQuantity());
                OrderGift orderGift = new OrderGift();
                orderGift.setGiftCount(gift.getCount());
                orderGift.setGoodsName(gift.getGoodsName());
                orderGift.setGoodsImg(gift.getCoverImg());
                orderGift.setGoodsId(gift.getId());
                gifts.add(orderGift);
            }
            items.setGifts(gifts);
        }
        log.info("\u7279\u6b8a\u4ef7\u683c\u4f53\u7cfb\u8fd4\u53c2:[{}]", JSONObject.toJSON(newOrder));
        return newOrder;
    }

    // True only for an order with exactly one goods whose price system is not 0; an empty list or
    // several goods are priced normally.
    private boolean isIntergralPriceSystem(List<Goods> dbGoods) {
        if (!CollectionUtils.isEmpty(dbGoods)) {
            if (dbGoods.size() > 1) {
                return false;
            }
            if (dbGoods.get(0).getPriceSystem().equals(0)) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    
	
    /**
     * 获取当前时间所有的组合商品id及其组合价
     * @return
     */
    private Map getActivityCombinationGoods(Integer merchantId){
    	// Maps each rule's goods combination to its amount. Keys join the rule's goods ids with a
    	// dash, for example "12-15-20"; the LinkedHashMap keeps first-insertion order, newest
    	// activity first and within it largest combinationNum, then lowest amount, then sort.
    	Map<String, Integer> map = new LinkedHashMap<>();
    	Example example = new Example(Activity.class);
		example.orderBy("gmtCreate").desc();
		// Only enabled combination activities of the merchant whose window contains the database's
		// current time are used.
		example.createCriteria().andEqualTo("merchantId",merchantId)
				.andEqualTo("status",true)
				.andEqualTo("type", ActivitySanEnum.COMBINATION.getCode())
				.andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(begin_date,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(end_date,'%Y-%m-%d %H:%i:%S')");
		List<Activity> activities = activityMapper.selectByExample(example);
		for(Activity activity:activities) {
			Example ruleExample = new Example(ActivityRule.class);
			ruleExample.orderBy("combinationNum").desc();
			ruleExample.orderBy("amount").asc();
			ruleExample.orderBy("sort").asc();
			ruleExample.createCriteria().andEqualTo("activityId",activity.getId());
			List<ActivityRule> rules = activityRuleMapper.selectByExample(ruleExample);
			for (ActivityRule rule : rules) {
				Example comExample = new Example(ActivityRuleCombination.class);
				comExample.createCriteria().andEqualTo("ruleId", rule.getId());
				List<ActivityRuleCombination> combinationList = activityRuleCombinationMapper.selectByExample(comExample);
				StringBuffer sb = new StringBuffer();
				// Joins the goods ids with a dash, without a trailing dash.
				for (int i = 0; i < combinationList.size(); i++) {
					if (i == combinationList.size() - 1) {
						sb.append(combinationList.get(i).getGoodsId());
					} else {
						sb.append(combinationList.get(i).getGoodsId()).append("-");
					}
				}
				// A later rule with the same goods key overwrites the amount but keeps the key's
				// original position in iteration order; every rule is given the same shared map as
				// its promotion.
				map.put(sb.toString(), rule.getAmount());
				rule.setPromotion(map);
			}
		}
    	return map;
    }
    
	/**
	 * 组合活动
	 * @param merchantId
	 * @param combinationOrders
	 */
	private Integer getCombinationList(Integer merchantId,Orders combinationOrders) {
		// Applies combination rules greedily: for each combination in map order, one unit of every
		// goods in it is taken as long as all are present with a positive count, and the rule's
		// amount is added per round. With combination "1-2" at 50 and quantities {1:3, 2:2}, two
		// rounds give 100 and leave {1:1, 2:0}.
		log.info("\u5224\u65ad\u7ec4\u5408\u6d3b\u52a8\u7684\u5165\u53c2===>{}",JSONObject.toJSONString(combinationOrders));
		//将订单内的商品存放到map中
		List<OrderItems> itemsList = combinationOrders.getItems();
		Map<String,Integer> orderMap = new HashMap<>();
		// Quantities are summed per goods id as strings, to match the keys of the combination map.
		for(OrderItems orderItems : itemsList) {
			Integer num = orderItems.getSumSaleQuantity();
			if(orderMap.get(orderItems.getGoodsId().toString()) != null) {
				num = num + orderMap.get(orderItems.getGoodsId().toString());
			}
			orderMap.put(orderItems.getGoodsId().toString(), num);
		}
		int totalAmout = 0;
		
		//获取当前所有满足条件的组合商品
		Map promotion = getActivityCombinationGoods(merchantId);
		Set<String> combinedKey = promotion.keySet();
		Iterator<String> iteratorPromotion = combinedKey.iterator();
		// The label lets a combination containing a goods absent from the order be skipped from
		// inside the inner loops.
		label:
		while (iteratorPromotion.hasNext()) {
			String promotionKey = iteratorPromotion.next();
			String[] combinedArray = promotionKey.split("-");
			boolean hasCombinedCoodes = true;
			while (hasCombinedCoodes) {
				boolean containAllCombinedGoods = true;
				for (int i = 0 ;i < combinedArray.length ; i++) {
					if (orderMap.get(combinedArray[i]) == null) {
						continue label;
					}
					// A goods that has run out ends the rounds for this combination without
					// skipping the combinations after it.
					if (orderMap.get(combinedArray[i]) == 0) {
						hasCombinedCoodes = false;
						containAllCombinedGoods = false;
						break;
					}
				}
				if (!containAllCombinedGoods) {
					break;
				}
				// One unit of each goods in the combination is consumed per round.
				for (int i = 0 ;i < combinedArray.length;i++) {
					//如果包含当前商品那么减去
					if(orderMap.get(combinedArray[i]) != null) {
						orderMap.put(combinedArray[i], orderMap.get(combinedArray[i])-1);
					}
				}
				totalAmout = totalAmout + (Integer) promotion.get(promotionKey);
			}
		}
		log.info("\u8ba1\u7b97\u7684\u603b\u4ef7\u662f\u8fd9\u6837\u7684\uff01\uff01\uff01{}",totalAmout);
		//判断完之后设置进
		BigDecimal payAmount = new BigDecimal(totalAmout);
		combinationOrders.setPayAmount(payAmount);
		combinationOrders.setSanPayAmount(payAmount);
		//如果商品参加了活动，那么进行赋值
		if(totalAmout != 0) {
			// Each item receives the leftover quantity of its goods priced at its sale price, for
			// example 1 left at 30.00 gives 30.00; the map entry is then set to 0, so a second
			// item of the same goods receives quantity 0.
			for (OrderItems items : itemsList) {
				Integer num = orderMap.get(String.valueOf(items.getGoodsId()));
				orderMap.put(items.getGoodsId().toString(),0);
				items.setSumSaleQuantity(num);
				BigDecimal itemsAmount = items.getSalePrice().multiply(new BigDecimal(num));
				items.setItemsAmount(itemsAmount);
				items.setItemsPayAmount(itemsAmount);
			}
		}
		log.info("\u7ec4\u5408\u6d3b\u52a8\u8ba1\u7b97\u540e\u7684\u8ba2\u5355{}",JSONObject.toJSONString(combinationOrders));
		return totalAmout;
	}


    // Collects the rules of the merchant's enabled full-reduction activities whose window contains
    // the current database time, newest activity first, and within an activity ordered by
    // enjoy_discount and then amount, both descending.
    private List<ActivityRule> getRulesForMan(Integer merchantId) {
        List<ActivityRule> result = new ArrayList<>();
        Example example = new Example(Activity.class);
        example.orderBy("gmtCreate").desc();
        example.createCriteria()
                .andEqualTo("merchantId", merchantId)
                .andEqualTo("status", true)
                .andEqualTo("type", ActivitySanEnum.FULL_REDUCTION.getCode())
                .andCondition("DATE_FORMAT(NOW(),'%Y-%m-%d %H:%i:%S') BETWEEN DATE_FORMAT(begin_date,'%Y-%m-%d %H:%i:%S') AND DATE_FORMAT(end_date,'%Y-%m-%d %H:%i:%S')");
        List<Activity> activities = activityMapper.selectByExample(example);
        for (Activity activity : activities) {
            Example ruleExample = new Example(ActivityRule.class);
            ruleExample.setOrderByClause("enjoy_discount DESC,amount DESC");
            ruleExample.createCriteria().andEqualTo("activityId", activity.getId());
            List<ActivityRule> rules = activityRuleMapper.selectByExample(ruleExample);
            result.addAll(rules);
        }
        return result;
    }


    /**
     * 根据关联SKU编号查找对应的赠品信息
     */
    private Goods getGiftGoodsByGoodsId(List<Goods> giftGoods, String goodSkuNo) {
        // Returns the first gift whose related SKU number equals the given one, or null; every
        // gift must carry a related SKU number.
        for (Goods giftGood : giftGoods) {
            if (giftGood.getRelationSkuNo().equals(goodSkuNo)) {
                return giftGood;
            }
        }
        return null;
    }

    // Rejects an empty item list and any item with a quantity below 1.
    private void checkGoodsItem(List<OrderItems> items) {
        if (CollectionUtils.isEmpty(items)) {
            throw new MallWechatException("未选择商品");
        }
        for (OrderItems item : items) {
            if (item.getSaleQuantity() <= 0) {
                throw new MallWechatException("商品" + item.getGoodsName() + "[" + item.getGoodsSkuName() + "]购买数量不能小于1");
            }
        }
    }


    // Hides the order by setting isVisable to false; the selective update writes only that field,
    // and a missing row raises an exception. Returns 1 on success.
    @Override
    public int delete(Integer id) {
        Orders orders = new Orders();
        orders.setId(id);
        orders.setIsVisable(false);
        if (ordersMapper.updateByPrimaryKeySelective(orders) == 0) {
            throw new CustomException("删除失败");
        }
        return 1;
    }

    @Override
    public void inventoryReductionAdvance(Orders orders) {
        log.info("OrdersServiceImpl#inventoryReductionAdvance enter param:{}", JSON.toJSONString(orders));
        List<GoodsStockChangeResponseDTO> stockResponse;
        String sysStoreId = orders.getSysStoreId();
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        //门店自定价商户按门店库存扣减
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains(orders.getMerchantId())) {
            log.info("OrdersServiceImpl#inventoryReductionAdvance orders.getMerchantId():{}", orders.getMerchantId());
            // Store-priced merchants deduct from the order's store: sysStoreId is parsed as a
            // number and set on every item before conversion.
            orders.getItems().forEach(e -> e.setStoreId(Long.parseLong(sysStoreId)));
            stockResponse = storePriceStockService.inventoryReduction(convertOrderItemsToStorePriceStockInfo(orders.getItems()));
        } else {
            stockResponse = goodsSkuDetailService.inventoryReduction(convertOrderItemsToSkuInfo(orders.getItems()));
        }
        // The stock services return the SKUs that could not be deducted; any entry fails the whole
        // call with one message naming each as goods name followed by the SKU number in brackets.
        if (!stockResponse.isEmpty()) {
            log.info("OrdersServiceImpl#inventoryReductionAdvance !stockResponse.isEmpty()");
            StringBuffer sb = new StringBuffer("商品");
            stockResponse.forEach(s -> sb.append(s.getGoodsName()).append("[").append(s.getSkuNo()).append("] "));
            sb.append("库存不足");
            throw new CustomException(sb.toString());
        }
    }

    // Mirrors inventoryReductionAdvance, choosing store or SKU stock by the same merchant list; no
    // result is checked.
    @Override
    public void inventoryResumeAdvance(Orders orders) {
        log.info("OrdersServiceImpl#inventoryResumeAdvance enter param:{}", JSON.toJSONString(orders));
        String sysStoreId = orders.getSysStoreId();
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
        //门店自定价商户按门店库存恢复
        if (storeSelfPrice != null && storeSelfPrice.length != 0 && Arrays.asList(storeSelfPrice).contains(orders.getMerchantId())) {
            log.info("OrdersServiceImpl#inventoryReductionAdvance orders.getMerchantId():{}", orders.getMerchantId());
            orders.getItems().forEach(e -> e.setStoreId(Long.parseLong(sysStoreId)));
            storePriceStockService.inventoryResume(convertOrderItemsToStorePriceStockInfo(orders.getItems()));
        } else {
            goodsSkuDetailService.inventoryResume(convertOrderItemsToSkuInfo(orders.getItems()));
        }
    }

    // Deletes the valid order rows with this order number from the table, unlike delete, which
    // only hides the order.
    @Override
    public void voidOrder(String orderNo) {
        log.info("OrdersServiceImpl#voidOrder orderNo:{}", JSON.toJSONString(orderNo));
        OrdersPOExample example = new OrdersPOExample();
        example.createCriteria().andValidEqualTo(Boolean.TRUE).andOrderNoEqualTo(orderNo);
        ordersPOMapper.deleteByExample(example);
    }

    @Override
    public OrderStatusCountVO getOrdersStatusSum(Map query) {
        // The status count query runs twice, once for the log and once for the result.
        log.info("查询结果{}", JSON.toJSONString(ordersPOMapper.getOrdersStatusSum(query)));
        return ordersPOMapper.getOrdersStatusSum(query);
    }

    // Compares the order as submitted by the client (param) with the order just built and stored
    // (result). Differences per item and per amount are only logged; the one enforced rule is that
    // the submitted wxAmount stays within 0.1 of a value recomputed from the built order.
    // Merchants without the check enabled, combination orders and pre-sale orders are not checked.
    public void orderCompareTo(Orders param, Orders result) {
        Integer merchantId = result.getMerchantId();
        //校验订单配置
        MerchantOfflineConfigPO merchantOfflineConfigPO = merchantOfflineConfigService.findByMerchantId(merchantId);
        // A missing merchant config or isCheckOrder of 0 skips the check.
        if (merchantOfflineConfigPO == null || merchantOfflineConfigPO.getIsCheckOrder() == 0) {
            log.info("无配置 或未配置校验订单商户不执行 orderCompareTo 方法");
            return;
        }
        if (OrderActivityTypeEnum.CB.getCode().toString().equalsIgnoreCase(result.getOrdersActivityType())) {
            log.info("组合价订单不执行 orderCompareTo 方法");
            return;
        }
        log.info("Orders_param:{}", JSON.toJSONString(param));
        log.info("Orders_result:{}", JSON.toJSONString(result));
        //预售单不适用
        if (OrderActivityTypeEnum.YS.getCode().toString().equals(param.getOrdersActivityType())) {
            log.info("预售订单不适用此方法");
            return;
        }
        List<OrderItems> oldOrderItems = param.getItems();
        List<OrderItems> newOrderItems = result.getItems();
        // Either side without items stops the order with a generic retry message.
        if (CollectionUtils.isEmpty(oldOrderItems) || CollectionUtils.isEmpty(newOrderItems)) {
            log.error("订单items参数为空");
            throw new MallWechatException("订单正在处理中,请稍后重试");
        }
        // Items are keyed by goods id concatenated with SKU number, so goods 12 with SKU "A1"
        // gives "12A1"; Collectors.toMap throws on duplicate keys, so two items sharing both
        // values fail here.
        Map<String, OrderItems> oldOrderItemMap = oldOrderItems.stream()
                .collect(Collectors.toMap(orderItem -> orderItem.getGoodsId() + orderItem.getGoodsSkuNo(), orderItem -> orderItem));
        Map<String, OrderItems> newOrderItemMap = newOrderItems.stream()
                .collect(Collectors.toMap(orderItem -> orderItem.getGoodsId() + orderItem.getGoodsSkuNo(), orderItem -> orderItem));
        BigDecimal sumItemPayAmount = BigDecimal.ZERO;
        BigDecimal sumItemIntegeralAmount = BigDecimal.ZERO;
        Iterator<String> iterator = oldOrderItemMap.keySet().iterator();
        //订单参数校验,订单items参数
        while (iterator.hasNext()) {
            String oldOrderItemMapKey = iterator.next();
            // A submitted item missing from the built order is only logged.
            if (!newOrderItemMap.containsKey(oldOrderItemMapKey)) {
                log.error("订单add接口生成参数与payComfirm不一致");
            }
            OrderItems oldOrderItemValue = oldOrderItemMap.get(oldOrderItemMapKey);
            OrderItems newOrderItemValue = newOrderItemMap.get(oldOrderItemMapKey);

            //shipping_mode
            Integer oldShippingMode = oldOrderItemValue.getShippingMode();
            Integer newShippingMode = newOrderItemValue.getShippingMode();
            if (!EqualsUtil.equals(oldShippingMode, newShippingMode)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_shippingMode", oldShippingMode, newShippingMode);
            }
            //item_amount
            BigDecimal oldItemsAmount = oldOrderItemValue.getItemsAmount();
            BigDecimal newItemsAmount = newOrderItemValue.getItemsAmount();
            if (!EqualsUtil.equals(oldItemsAmount, newItemsAmount)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_itemsAmount", oldItemsAmount, newItemsAmount);
            }
            //item_pay_amount
            BigDecimal oldItemsPayAmount = oldOrderItemValue.getItemsPayAmount();
            BigDecimal newItemsPayAmount = newOrderItemValue.getItemsPayAmount();
            if (!EqualsUtil.equals(oldItemsPayAmount, newItemsPayAmount)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_itemsPayAmount", oldItemsPayAmount, newItemsPayAmount);
            }
            //sale_quantity
            Integer oldSaleQuantity = oldOrderItemValue.getSaleQuantity();
            Integer newSaleQuantity = newOrderItemValue.getSaleQuantity();
            if (!EqualsUtil.equals(oldSaleQuantity, newSaleQuantity)) {
                log.error("订单add接口生成参数:{}与payComfirm:{}不一致_saleQuantity", oldSaleQuantity, newSaleQuantity);
            }
            // The sums for the recomputation are taken from the built items, visiting only the
            // keys present in the submitted order.
            sumItemPayAmount = sumItemPayAmount.add(newOrderItemValue.getItemsPayAmount());
            sumItemIntegeralAmount = sumItemIntegeralAmount.add(newOrderItemValue.getIntegralAmount());
        }
        //订单参数校验,订单 orders 参数
        //pay_amount
        BigDecimal oldPayAmount = param.getPayAmount();
        BigDecimal newPayAmount = result.getPayAmount();
        // Order-level amounts are compared the same way, with missing coupon, points, balance and
        // shipping values read as zero.
        if (!EqualsUtil.equals(oldPayAmount, newPayAmount)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_payAmount", oldPayAmount, newPayAmount);
        }
        //coupon_deduction
        BigDecimal oldCouponDeduction = param.getCouponDeduction() == null ? BigDecimal.ZERO : param.getCouponDeduction();
        BigDecimal newCouponDeduction = result.getCouponDeduction() == null ? BigDecimal.ZERO : result.getCouponDeduction();
        if (!EqualsUtil.equals(oldCouponDeduction, newCouponDeduction)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_couponDeduction", oldCouponDeduction, newCouponDeduction);
        }
        //deduction_integral
        Integer oldDeductionIntegral = param.getDeductionIntegral() == null ? 0 : param.getDeductionIntegral();
        Integer newDeductionIntegral = result.getDeductionIntegral() == null ? 0 : result.getDeductionIntegral();
        if (!EqualsUtil.equals(oldDeductionIntegral, newDeductionIntegral)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_deductionIntegral", oldDeductionIntegral, newDeductionIntegral);
        }
        //integral_amount
        BigDecimal oldIntegralAmount = param.getIntegralAmount();
        BigDecimal newIntegralAmount = result.getIntegralAmount();
        if (!EqualsUtil.equals(oldIntegralAmount, newIntegralAmount)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_integralAmount", oldIntegralAmount, newIntegralAmount);
        }
        //deduction_balance
        BigDecimal oldDeductionBalance = param.getDeductionBalance() == null ? BigDecimal.ZERO : param.getDeductionBalance();
        BigDecimal newDeductionBalance = result.getDeductionBalance() == null ? BigDecimal.ZERO : result.getDeductionBalance();
        if (!EqualsUtil.equals(oldDeductionBalance, newDeductionBalance)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_deductionBalance", oldDeductionBalance, newDeductionBalance);
        }
        //shipping_fee
        BigDecimal oldShippingFee = param.getShippingFee() == null ? BigDecimal.ZERO : param.getShippingFee();
        BigDecimal newShippingFee = result.getShippingFee() == null ? BigDecimal.ZERO : result.getShippingFee();
        if (!EqualsUtil.equals(oldShippingFee, newShippingFee)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_shippingFee", oldShippingFee, newShippingFee);
        }
        //shipping_deduction
        BigDecimal oldShippingDeduction = param.getShippingDeduction() == null ? BigDecimal.ZERO : param.getShippingDeduction();
        BigDecimal newShippingDeduction = result.getShippingDeduction() == null ? BigDecimal.ZERO : result.getShippingDeduction();
        if (!EqualsUtil.equals(oldShippingDeduction, newShippingDeduction)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_shippingDeduction", oldShippingDeduction, newShippingDeduction);
        }
        //wx_amount
        BigDecimal oldWxAmount = param.getWxAmount() == null ? BigDecimal.ZERO : param.getWxAmount();
        BigDecimal newWxAmount = result.getWxAmount() == null ? BigDecimal.ZERO : result.getWxAmount();
        if (!EqualsUtil.equals(oldWxAmount, newWxAmount)) {
            log.error("订单add接口生成参数:{}与payComfirm:{}不一致_order_wxAmount", oldWxAmount, newWxAmount);
        }
        log.info("前端传值wxAmount:{}", oldWxAmount);
        // Recomputed WeChat amount: item pay amounts less points money less balance plus shipping
        // less shipping deduction, for example 100.00 - 10.00 - 5.00 + 8.00 - 8.00 = 85.00.
        BigDecimal calculateOldWxAmount = sumItemPayAmount.subtract(sumItemIntegeralAmount).subtract(newDeductionBalance).add(newShippingFee).subtract(newShippingDeduction);
        log.info("后端计算wxAmount:{}", calculateOldWxAmount);
        BigDecimal oldWxAmountAbs = oldWxAmount.abs();
        BigDecimal calculateOldWxAmountAbs = calculateOldWxAmount.abs();
        // BigDecimal.valueOf(double) goes through Double.toString, so the tolerance is exactly
        // 0.1.
        BigDecimal numericalFault = BigDecimal.valueOf(0.1);
        // The absolute values are compared: submitted 85.05 against 85.00 differs by 0.05 and
        // passes, submitted 85.20 differs by 0.20 and is rejected.
        BigDecimal calculateNumericalFaultAbs = oldWxAmountAbs.subtract(calculateOldWxAmountAbs).abs();
        log.info("后端计算wxAmount公式:{}", "sumItemPayAmount  - sumItemIntegeralAmount - deductionBalance  + shippingFee - shippingDeduction = wxAmount");
        if (calculateNumericalFaultAbs.compareTo(numericalFault) == 1) {
            log.error("wxAmount={}-{}-{}+{}-{},误差超过0.1,不允许生成订单", sumItemPayAmount, sumItemIntegeralAmount, newDeductionBalance, newShippingFee, newShippingDeduction);
            throw new MallWechatException("请求参数无效");
        }
    }


    // Creates an order in one transaction that rolls back on any exception. The submitted order is
    // repriced by payConfirm; orders in a non-zero price system go to
    // addIntegralPriceSystemOrders, and the rest get their coupon applied, amounts split over the
    // items, and are written with items, pre-sale rows and gifts before remote points and balance
    // are deducted, the coupon is locked and an automatic cancel is scheduled.
    @Override
    @Transactional(rollbackFor = java.lang.Exception.class)
    public Orders add(Orders orders) {

        // The request is serialized before payConfirm changes the same object, and the snapshot is
        // parsed back for orderCompareTo after the order is stored.
        String orderJson = JSONObject.toJSONString(orders);
        log.info("订单入库的参数======> {}", orderJson);

        // 防止重复下单
        String key = String.format("user:%s:add_order", orders.getUserId());
        // A per-user Redis key set only when absent rejects a second attempt; the key gets a 10
        // second expiry and is not deleted, so the same user cannot place another order within 10
        // seconds even after a success.
        if (!stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.info("用户ID {} 下单操作过于频繁", orders.getUserId());
            throw new CustomException("点的太快啦，稍后再试试吧");
        }
        stringRedisTemplate.expire(key, 10, TimeUnit.SECONDS);

        // 校验地址信息是否正确
        checkOrdersShippingInfo(orders);

        // 发货方式如果是自提
        if (orders.getShippingMode().equals(1)) {
            // For self pickup, shipping mode 1, the store lookup replaces the pickup store id with
            // the store's id and code and fills province, city and district from the store; a null
            // result leaves the request as it is.
            JSONObject data = quatatecInterface.getofflineStoreById(orders.getPickStoreId());
            if (data != null) {
                String storeId = data.getString("storeId");
                String sysStoreOfflineCode = data.getString("sysStoreOfflineCode");
                orders.setPickStoreId(storeId);
                orders.setPickStoreCode(sysStoreOfflineCode);

                String provinceName = data.getString("provinceName");
                String cityName = data.getString("cityName");
                String areaName = data.getString("areaName");
                orders.setShippingProvince(provinceName);
                orders.setShippingCity(cityName);
                orders.setShippingDistrict(areaName);
            }
        }

        // The order is priced again from the submitted items; the submitted amounts are used only
        // in the comparison at the end.
        Orders newOrder = payConfirm(orders);

        // Seal goods must be bought alone and singly, and their company data is verified and
        // copied onto the first item.
        checkSeal(newOrder);


        log.info("构建后订单信息：{}", JSON.toJSONString(newOrder));
        //如果priceSystem 没有设置 则跳过后续操作 ，直接抛出异常

        if (orders.getPriceSystem() == null) {

            // orders is the same object payConfirm received, so this reads its price system as it
            // stands after pricing.
            throw new CustomException("订单异常体系为null,订单编号:" + orders.getOrderNo());
        }
        // 非普通价格体系的订单交给积分价格体系的处理方法
        if (!orders.getPriceSystem().equals(0)) {
            // The call goes through the Spring proxy so that addIntegralPriceSystemOrders runs
            // with its @Transactional handling, which a direct call on this would bypass;
            // AopContext.currentProxy requires the proxy to be exposed in the Spring
            // configuration.
            return ((OrdersServiceImpl) AopContext.currentProxy()).addIntegralPriceSystemOrders(newOrder
                    , orders);
        } else {
            // 订单优惠券信息
            CouponDTO couponDTO = null;
            // couponNo holds the coupon's numeric id here; a non-numeric value makes
            // Integer.valueOf throw.
            if (!StringUtils.isEmpty(orders.getCouponNo())) {
                couponDTO = (CouponDTO) couponService.findById(Integer.valueOf(orders.getCouponNo()));
            }

            // Validation runs even without a coupon; with one, a coupon marked unusable stops the
            // order with its tip.
            couponService.packCouponIsValid(couponDTO, orders);
            if (couponDTO != null) {
                if (!couponDTO.getCanUse()) {
                    throw new CustomException(couponDTO.getTip());
                }
            }

            // Chooses how the final order is built: the full-reduction case and combination
            // purchases apply the coupon with fromCoupons, and every other order is built with
            // fromSkuToCom2.
            BigDecimal payAmount = newOrder.getPayAmount();
            BigDecimal sanPayAmount = newOrder.getSanPayAmount();
            //判断是否组合价会场交易类型
            if (payAmount.compareTo(sanPayAmount) > 0) {
                //构建组合价订单
                newOrder = OrdersBuilder.getBuilder(newOrder)
                        .fromCoupons(couponDTO)
                        .build();
            } else if (String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())) {
                log.info("构建组合价活动订单");
                newOrder = OrdersBuilder.getBuilder(newOrder)
                        .fromCoupons(couponDTO)
                        .build();

            } else if (!String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())) {
                //构建原价订单
                newOrder = OrdersBuilder.getBuilder(newOrder)
                        .fromSkuToCom2()
                        .build();
            }

            log.info("处理完信息后的订单：{}", JSON.toJSONString(newOrder));
            // The payable amount is captured before payAmount is overwritten with the WeChat
            // amount. It is the denominator for the per-item split below; a zero value gives the
            // items before the last a zero scale.
            BigDecimal payableAmount = newOrder.getPayAmount();

            // After the payable amount is captured, payAmount is replaced by the WeChat amount,
            // which is what payment later charges.
            newOrder.setPayAmount(newOrder.getWxAmount());

            // An order needing no WeChat payment is marked paid at once.
            if (newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0) {
                newOrder.setPayStatus(PayStatusEnum.SUCCESS);
                newOrder.setPayAt(new Date());
            }

            // Missing points, points money and balance default to zero so the split below and
            // orderCompareTo can do arithmetic on them.
            if (newOrder.getDeductionIntegral() == null) {
                newOrder.setDeductionIntegral(0);
            }

            if (newOrder.getIntegralAmount() == null) {
                newOrder.setIntegralAmount(BigDecimal.ZERO);
            }

            if (newOrder.getDeductionBalance() == null) {
                newOrder.setDeductionBalance(BigDecimal.ZERO);
            }
            log.info("OrdersServiceImpl#add before getOfflineInfo newOrder:{}", JSONObject.toJSONString(newOrder));
            // Adds offline member information; when that lookup fails the order comes back
            // unchanged.
            newOrder = getOfflineInfo(newOrder);
            newOrder.setMemberLevelName(orders.getMemberLevelName());
            log.info("OrdersServiceImpl#add before insertSelective newOrder:{}", JSONObject.toJSONString(newOrder));
            //订单活动类型为空设置默认值为（普通订单）
            if (StringUtils.isEmpty(newOrder.getOrdersActivityType())) {
                newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PT.getCode()));
            }
            // The items below take their order id from newOrder after this insert.
            ordersMapper.insertSelective(newOrder);
            log.info("OrdersServiceImpl#add after insertSelective newOrder:{}", JSONObject.toJSONString(newOrder));

            // 积分和余额处理
            BigDecimal proportion = getIntegralProportion(newOrder.getUserNo()) == null ? BigDecimal.ZERO : getIntegralProportion(newOrder.getUserNo());

            // Inputs of the split: the points used, the balance used, and wxAmount, which is the
            // WeChat amount without the net shipping fee, since shipping is not shared over the
            // items.
            BigDecimal integral = new BigDecimal(newOrder.getDeductionIntegral() == null ? 0 : newOrder.getDeductionIntegral());
            BigDecimal deductionBalance = newOrder.getDeductionBalance() == null ? BigDecimal.ZERO : newOrder.getDeductionBalance();


            BigDecimal shippingAmount = newOrder.getShippingFee().subtract(newOrder.getShippingDeduction());
            BigDecimal wxAmount = newOrder.getWxAmount().subtract(shippingAmount);

            // An effectively final copy for the closing task scheduled below, because newOrder is
            // reassigned later in this method.
            Orders finalNewOrder = newOrder;
            int i1;
            Integer totalIntegral = 0;
            BigDecimal totalIntegralAmount = new BigDecimal(0);
            BigDecimal totalBalance = new BigDecimal(0);
            BigDecimal totalWepay = new BigDecimal(0);

            // For each item: record pre-sale goods, flag customization, resolve the SKU id, then
            // split points, points money, balance and WeChat amount.
            for (i1 = 0; i1 < newOrder.getItems().size(); i1++) {
                OrderItems orderItems = newOrder.getItems().get(i1);
                orderItems.setOrderId(finalNewOrder.getId());
                orderItems.setOrderNo(finalNewOrder.getOrderNo());
                //如果商品参与预售则插入预售商品记录
                Goods goods = goodsMapper.selectByPrimaryKey(orderItems.getGoodsId());
                // Goods marked for pre-sale get a pre-sale record with the goods' sale time and
                // delivery days; getOrdersList reads these records back.
                if (goods.getIsPreSale() != null && goods.getIsPreSale()) {
                    OrderPreSalePO orderPreSalePO = new OrderPreSalePO();
                    orderPreSalePO.setGmtCreate(new Date());

                    orderPreSalePO.setGoodsId(goods.getId());
                    orderPreSalePO.setIsPreSale(goods.getIsPreSale());
                    orderPreSalePO.setMerchantId(goods.getMerchantId());
                    orderPreSalePO.setPreSaleTime(goods.getPreSaleTime());
                    orderPreSalePO.setPreSendDay(goods.getPreSendDay());
                    orderPreSalePO.setValid(true);
                    orderPreSalePO.setOrderId(finalNewOrder.getId());

                    orderPreSalePO.setGmtModified(new Date());
                    orderPreSalePOMapper.insert(orderPreSalePO);
                }
                // An item is flagged for customization when its goods has at least one valid
                // customization relation.
                CustomizationGoodsRelationPOExample checkCustomizationOpen = new CustomizationGoodsRelationPOExample();
                checkCustomizationOpen.createCriteria().andGoodIdEqualTo(orderItems.getGoodsId()).andValidEqualTo(Boolean.TRUE);
                List<CustomizationGoodsRelationPO> customizationGoodsRelationPOS = customizationGoodsRelationPOMapper.selectByExample(checkCustomizationOpen);
                orderItems.setCustomizationJudge(!CollectionUtils.isEmpty(customizationGoodsRelationPOS));


                //校验是否存在
                //这里补充订单商品的skuId
                GoodsSkuDetailPOExample supplementExample = new GoodsSkuDetailPOExample();
                supplementExample.createCriteria().andSkuNoEqualTo(orderItems.getGoodsSkuNo()).andGoodsIdEqualTo(orderItems.getGoodsId());
                List<GoodsSkuDetailPO> supplementSkuIdList = goodsSkuDetailPOMapper.selectByExample(supplementExample);
                log.info("获取到的GoodsDetail：{}", JSON.toJSONString(supplementSkuIdList));
                // The SKU number must identify exactly one SKU of the goods; none or several
                // throws and rolls the order back.
                if (CollectionUtils.isEmpty(supplementSkuIdList) || supplementSkuIdList.size() != 1) {
                    throw new MallWechatException("skuNo不存在或者有相同skuNo");
                }
                orderItems.setSkuId(supplementSkuIdList.get(0).getId());
                orderItems.setGoodsNo(goods != null ? goods.getGoodsNo() : null);
                // Items before the last get shares proportional to their pay amount over
                // payableAmount. With payableAmount 300.00 and an item at 100.00 the scale is
                // 0.3333333333: points 90 give 30, balance 15.00 gives 5.00, and a WeChat base of
                // 270.00 gives 90.00.
                if (i1 != newOrder.getItems().size() - 1) {
                    BigDecimal scale = payableAmount.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : orderItems.getItemsPayAmount().divide(payableAmount, 10, BigDecimal.ROUND_HALF_UP);

                    BigDecimal svgIntegral = integral.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);

                    // intValue drops the fraction, so 29.99 points become 29; the running total
                    // uses the same truncated value, which keeps the last item's remainder exact.
                    orderItems.setDeductionIntegral(svgIntegral.intValue());
                    totalIntegral = totalIntegral.intValue() + svgIntegral.intValue();

                    // Points money is the item's points times the user's points-to-money
                    // proportion, for example 30 points at 0.01 give 0.30.
                    BigDecimal svgIntegralAmount = svgIntegral.multiply(proportion).setScale(2, BigDecimal.ROUND_HALF_UP);

                    orderItems.setIntegralAmount(svgIntegralAmount);
                    totalIntegralAmount = totalIntegralAmount.add(svgIntegralAmount);

                    BigDecimal svgUserBalance = deductionBalance.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);

                    orderItems.setDeductionBalance(svgUserBalance);
                    totalBalance = totalBalance.add(svgUserBalance);


                    // A negative WeChat share means the deductions exceed the payable amount, and
                    // the order is refused.
                    BigDecimal svgWx = wxAmount.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);
                    if (svgWx.compareTo(BigDecimal.ZERO) < 0) {
                        throw new CustomException("订单计算错误，请联系管理员");
                    }

                    orderItems.setWepayAmount(svgWx);
                    totalWepay = totalWepay.add(svgWx);


                } else {
                    // 最后一项取剩余值，实付为0时不分摊
                    if (BigDecimal.ZERO.compareTo(orderItems.getItemsPayAmount()) == -1) {
                        // The last item with a positive pay amount takes what the earlier shares
                        // left: points 90 with 60 already given leave 30. Its points money is
                        // computed from those remaining points rather than as a money remainder.
                        BigDecimal lastSvgIntegral = integral.subtract(new BigDecimal(totalIntegral.intValue()));
                        orderItems.setDeductionIntegral(lastSvgIntegral.intValue());
                        BigDecimal lastSvgIntegralAmount = lastSvgIntegral.multiply(proportion).setScale(2, BigDecimal.ROUND_HALF_UP);

                        orderItems.setIntegralAmount(lastSvgIntegralAmount);

                        BigDecimal lastSvgUserBalance = deductionBalance.subtract(totalBalance);
                        orderItems.setDeductionBalance(lastSvgUserBalance);

                        BigDecimal lastWx = wxAmount.subtract(totalWepay);
                        orderItems.setWepayAmount(lastWx);

                        if (lastWx.compareTo(BigDecimal.ZERO) < 0) {
                            throw new CustomException("订单计算错误，请联系管理员");
                        }
                    }


                }
            }
            log.info("ItemsInsert:{}", JSON.toJSONString(newOrder.getItems()));
            // All items are written in one statement after every field has been set.
            orderItemsMapper.insertList(newOrder.getItems());
            log.info("insert order successfully ! ");
            //用于部分下单的逻辑调整
            newOrder = orderPayConfirmService.partOfSellAdd(newOrder);



            // 保存加购品
            List<GoodsStockChangeResponseDTO> noneStockGiftsInfo = saveGiftGoods(newOrder);
            // Full-amount gifts: each gift goods uses the SKU found by its goods id. Too little
            // stock is reported in the returned list instead of failing the order; otherwise a
            // gift row is written and the stock lowered, for example stock 5 with 2 given leaves
            // 3.
            if (newOrder.getFullGifts() != null && newOrder.getFullGifts().size() > 0) {
                for (Goods goods : newOrder.getFullGifts()) {
                    Example example = new Example(GoodsSkuDetail.class);
                    example.createCriteria().andEqualTo("goodsId", goods.getId());
                    GoodsSkuDetail detail = goodsSkuDetailMapper.selectOneByExample(example);
                    if (detail != null) {
                        Integer oldStock = detail.getStock();
                        Integer count = goods.getCount();
                        if (oldStock < count) {
                            GoodsStockChangeResponseDTO responseDTO = new GoodsStockChangeResponseDTO();
                            responseDTO.setGoodsId(goods.getId());
                            responseDTO.setGoodsName(goods.getGoodsName());
                            responseDTO.setSkuNo(detail.getSkuNo());
                            responseDTO.setFailReason("库存不足");
                            responseDTO.setCount(oldStock);
                            noneStockGiftsInfo.add(responseDTO);
                        } else {
                            // 插入记录
                            OrdersFullGift fullGift = new OrdersFullGift();
                            fullGift.setOrderId(newOrder.getId());
                            fullGift.setGoodId(goods.getId());
                            fullGift.setGoodNum(goods.getCount());
                            ordersFullGiftMapper.insertSelective(fullGift);

                            // 减库存
                            int stock = 0;
                            if (oldStock >= count) {
                                stock = oldStock - count;
                            }

                            detail.setStock(stock);
                            goodsSkuDetailMapper.updateByPrimaryKeySelective(detail);
                        }
                    }
                }
            }
            // The gifts that could not be given are returned to the caller on the order;
            // orderCompareTo then checks the stored order against the request snapshot.
            newOrder.setNoneStockGiftList(noneStockGiftsInfo);

            // 校验数据完整性
            orderCompareTo(JSON.parseObject(orderJson, Orders.class), newOrder);

            // 积分和余额处理完成后
            if (newOrder.getDeductionIntegral() != null && newOrder.getDeductionIntegral() > 0) {
                // Points and then balance are deducted through the external interface after the
                // local writes; a non-zero result code throws, which rolls back this transaction's
                // database writes.
                RestResult integralResult = wscConsumeIntegralChange(newOrder.getUserNo(), newOrder.getDeductionIntegral(), newOrder.getOrderNo());
                if (0 != integralResult.getCode()) {
                    throw new CustomException("扣减积分失败");
                }
            }

            // Balance is deducted only when it is greater than zero.
            if (newOrder.getDeductionBalance() != null && BigDecimal.ZERO.compareTo(newOrder.getDeductionBalance()) == -1) {
                log.info("扣减余额需要的参数1:{}", newOrder.getUserNo());
                log.info("扣减余额需要的参数2:{}", newOrder.getDeductionBalance());
                log.info("扣减余额需要的参数3:{}", newOrder.getOrderNo());
                RestResult balanceResult = wscConsumeBalance(newOrder.getUserNo(), newOrder.getDeductionBalance(), newOrder.getOrderNo());
                if (0 != balanceResult.getCode()) {
                    throw new CustomException("扣减余额失败");
                }
            }

            // A coupon that passed validation is locked to the user; it is verified only when the
            // order is paid, either right below or in updateForPaySuccess.
            if (couponDTO != null) {
                // 锁券
                log.info("锁券_券号:[{}]", couponDTO.getCode());
                couponService.lock(couponDTO.getCode(), newOrder.getUserNo());
            }

            // 无需微信支付时核销优惠券并增加销量
            if (BigDecimal.ZERO.compareTo(newOrder.getWxAmount()) == 0) {
                //使用优惠券的时候进行核销
                if (!StringUtils.isEmpty(newOrder.getCouponNo())) {
                    // A zero-amount order gets no payment callback, so the coupon is verified here
                    // with the coupon deduction and the pay amount.
                    couponService.verify(CouponDTO.builder().code(newOrder.getCouponNo()).userNo(newOrder.getUserNo()).deductionAmount(newOrder.getCouponDeduction()).verifyAmount(newOrder.getPayAmount()).merchantId(newOrder.getMerchantId()).build());
                }
                // Sales counts are raised here for the same reason; paid orders raise them in
                // updateForPaySuccess.
                incrementSales(newOrder.getItems());
            }


            //  自动关闭订单
            Config config = new Config();
            config.setMerchantId(orders.getMerchantId());
            // The merchant config must exist, as its awaitOrderPayMinute sets the delay of the
            // automatic cancel.
            Config oneByCondition = configService.findOneByCondition(config);
            // Taken through the proxy so that cancel's @Async and @Transactional apply when the
            // task calls it.
            OrdersService ordersService = (OrdersService) AopContext.currentProxy();
            // The close task is scheduled for every order, paid or not. It runs on an executor
            // thread after awaitOrderPayMinute minutes, outside this transaction, using the appid
            // and user id from the request object and the id of the inserted order.
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("close order {} schedule start ...", orders.getOrderNo());
                ordersService.cancel(orders.getAppid(), orders.getUserId(), finalNewOrder.getId(), OrderCancelSourceEnum.AUTO_CLOSE.getSource());
            }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);


            // The current user from the security context is recorded as a browse entry for this
            // order.
            User user = QuatatecSecurityContext.getUser();
            browseWrapperService.fillBrowse(newOrder, user);
            //订单信息推送企微
            OrderEvent orderEvent;
            // Chooses the push event: paid orders are pushed as paid to the connector, adding the
            // first-order notice when a staff id is present; unpaid orders with a staff id push
            // the first-order notice only, and unpaid orders without one publish a do-not-push
            // event. Publishing failures are logged and do not undo the order.
            try {
                log.info("newOrders:[{}]", JSON.toJSON(newOrder));
                // pay_status==1

                if (newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0) {
                    log.info("OrdersServiceImpl#add newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0");
                    if (StringUtils.isEmpty(orders.getSysStaffId())) {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                    } else {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is not empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                    }
                } else {
                    // pay_status==0
                    log.info("OrdersServiceImpl#add newOrder.getWxAmount().compareTo(BigDecimal.ZERO) != 0");
                    if (!StringUtils.isEmpty(orders.getSysStaffId())) {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is  not empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.Add_ORDER.getPushFlag(), PushToWhereEnum.TO_QIWEI_FIRST_ORDER.getPushToWhere(), PayStatus.UN_PAY.getPayStatus());
                    } else {
                        log.info("OrdersServiceImpl#add orders.getSysStaffId() is empty");
                        orderEvent = new OrderEvent(applicationContext, newOrder, PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag());
                    }
                }
                applicationContext.publishEvent(orderEvent);
            } catch (Exception e) {
                log.warn("普通价格体系订单事件发布失败");
            }

            try {
                // A second event for the new order is published separately, so its failure is also
                // only logged.
                OrderAddEvent orderAddEvent = new OrderAddEvent(applicationContext, newOrder);
                applicationContext.publishEvent(orderAddEvent);

            } catch (Exception e) {
                log.error("订单信息推送企微--新error:{}", e);
            }

        }
        return newOrder;

    }

    /**
     * Goods with a limitation of 0 have no purchase limit and are skipped. Otherwise the
     * quantities of this user's earlier orders for the same goods and merchant are summed. The
     * order is refused when that sum plus the quantity in the current order exceeds the
     * limit.
     */
    private void checkLimitionOrder(Orders orders, List<Goods> dbGoods) {
        for (Goods dbGood : dbGoods) {
            if (dbGood.getLimitation() == 0) {
                continue;
            }
            // Each returned value is a quantity of this goods in the user's earlier orders with
            // the merchant.
            List<Integer> ordercountList = ordersMapper.selectOrderLimitation(orders.getUserNo(), orders.getMerchantId(), dbGood.getId());
            //已经购买的数量达到限购的数量就不给购买
            int orderCount = 0;
            for (Integer buyAmount : ordercountList) {
                orderCount += buyAmount;
            }
            int currentCount = 0;
            for (OrderItems item : orders.getItems()) {
                if (dbGood.getId().equals(item.getGoodsId())) {
                    currentCount += item.getSaleQuantity();
                }
            }
            // With a limit of 3, 2 bought earlier and 2 in this order, the total 4 exceeds the
            // limit and the order is refused.
            if (orderCount + currentCount > dbGood.getLimitation().intValue()) {
                throw new MallWechatException("此商品只能购买" + dbGood.getLimitation() + "件");
            }
            //如果小于限购数量就不做处理
        }
    }

    /**
     * 计算付款订单项金额
     * @param newOrder
     * @param originalAmount
     * @param payableAmount
     */
    public  void calOrdersItmesAmount(Orders newOrder, BigDecimal originalAmount, BigDecimal payableAmount) {
        log.info("计算orderItems的originalAmount:{}, payableAmount:{}", originalAmount, payableAmount);
        // Equal amounts leave the items as they are; otherwise originalAmount must not be zero, as
        // the division below would throw.
        if(originalAmount.compareTo(payableAmount) == 0 ){
            return;
        }
        //计算各个订单项支付金额占订单原价百分比,然后用应付金额乘以这个百分比得出每个订单项平摊金额
        { // 按比例分配应付金额给订单项
            BigDecimal totalWepay = BigDecimal.ZERO;
            for (int i = 0; i < newOrder.getItems().size(); i++) {
                OrderItems orderItems = newOrder.getItems().get(i);
                if(i != newOrder.getItems().size()-1){
                    // Each item before the last gets payable times its share of the original:
                    // going from 200.00 to 180.00 with items at 120.00 and 80.00, the first
                    // becomes 108.00 and the last 72.00.
                    BigDecimal scale = orderItems.getItemsPayAmount().divide(originalAmount, 10, BigDecimal.ROUND_HALF_UP);
                    BigDecimal svgWx = payableAmount.multiply(scale).setScale(2, BigDecimal.ROUND_HALF_UP);
                    orderItems.setItemsPayAmount(svgWx);
                    totalWepay = totalWepay.add(svgWx);
                    // CB类型订单,订单项支付金额改为订单项金额
                    if(String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())){
                        // For combination orders the item keeps its itemsAmount as pay amount,
                        // though its scaled share still counts toward the total used for the last
                        // item.
                        orderItems.setItemsPayAmount(orderItems.getItemsAmount());
                    }
                }else {
                    // 最后一个订单项的金额为应付金额减前面订单项分摊之后剩下的金额
                    if (BigDecimal.ZERO.compareTo(orderItems.getItemsPayAmount()) == -1) {
                        // The last item gets the remainder so the items add up to payableAmount
                        // exactly; a last item whose pay amount is zero or less is left as it is.
                        BigDecimal lastWx = payableAmount.subtract(totalWepay);
                        newOrder.getItems().get(i).setItemsPayAmount(lastWx);
                        if(String.valueOf(OrderActivityTypeEnum.CB.getCode()).equals(newOrder.getOrdersActivityType())){
                            orderItems.setItemsPayAmount(orderItems.getItemsAmount());
                        }
                    }
                }
            }
        }
    }

    //判断订单中是否需要加校验盖法人章
    private void checkSeal(Orders orders) {
        //公章只能单独购买
        if(orders.getItems().stream().flatMap(e -> e.getGoodsClassifyCustomList().stream()).
                filter(e -> !StringUtils.isEmpty(e.getClassifyName()) && "公章".equals(e.getClassifyName())).findAny().isPresent()
                && orders.getItems().size() > 1){
            // Reached when any item is in the seal classification and the order has more than one
            // item; every item's classification list must be non-null for the stream above.
            throw new MallWechatException("公章不能与其他商品一起购买");
        }
        //公章只能购买一个
        List<GoodsClassifyCustom> goodsClassifyCustomList = orders.getItems().get(0).getGoodsClassifyCustomList();
        // Only the first item is examined, which covers seal orders because they have a single
        // item after the check above.
        if(!CollectionUtils.isEmpty(goodsClassifyCustomList)){
            Optional<GoodsClassifyCustom> any = goodsClassifyCustomList.stream().filter(e -> !StringUtils.isEmpty(e.getClassifyName()) && "公章".equals(e.getClassifyName())).findAny();
            if(any.isPresent()){
                //验证商品数量
                if(orders.getItems().get(0).getSaleQuantity() > 1){
                    throw new MallWechatException("公章购买数量不合法");
                }
                //校验企业信息
                JSONObject jsonObject = checkCompanyValid(orders);
                // A non-zero code from the company verification fails the order; on success the
                // returned company data is copied onto the first item with sealType 1.
                Integer code = jsonObject.getInteger("code");
                if(code != 0){
                    throw new MallWechatException("公章校验未通过");
                }
                JSONObject data = jsonObject.getJSONObject("data");
                log.info("验证印章数据并获取结果:[{}]",data.toString());
                //身份证号
                String idcardNumber = data.getString("idcardNumber");
                //企业名称
                String name = data.getString("name");
                //法人姓名
                String legalName = data.getString("legalName");
                //信用代码
                String uniformSocialCreditCode = data.getString("uniformSocialCreditCode");
                // 电话
                String telephone = data.getString("telephone");
                Integer type = data.getInteger("type");
                orders.getItems().get(0).setCorporation(name);
                orders.getItems().get(0).setCorporationTel(telephone);
                orders.getItems().get(0).setCorporationIdCard(idcardNumber);
                orders.getItems().get(0).setSealType(1);
                orders.getItems().get(0).setLegalName(legalName);
                orders.getItems().get(0).setCreditCode(uniformSocialCreditCode);
                orders.getItems().get(0).setCompanyType(type);
            }
        }
    }

    /**
     * 获取线下会员信息
     * */
    private Orders getOfflineInfo(Orders newOrder) {
        // Attaches offline member information through the company of the merchant's brand
        // relation, which must exist; each item's goods is loaded while building param.
        List<SysDimSkuPoDto> param = new ArrayList<>();
        CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
        companyBrandRelation.setMerchantId(newOrder.getMerchantId());
        companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);

        for(OrderItems item : newOrder.getItems()){
            SysDimSkuPoDto dto = new SysDimSkuPoDto();
            Goods goods = goodsMapper.selectByPrimaryKey(item.getGoodsId());
            dto.setProductCode(goods.getGoodsNo());
            dto.setSkuCode(item.getGoodsSkuNo());
            dto.setSysBrandId(companyBrandRelation.getMerchantId());
            dto.setSysCompanyId(companyBrandRelation.getCompanyId());
            param.add(dto);
        }

        List<Orders> list = new ArrayList<>();
        list.add(newOrder);
        // A failure of the offline lookup is logged and the order passed in is returned; otherwise
        // the first element of the returned list replaces it.
        try {
            list = offLineInfoHandlerServiceImpl.queryOfflineMemberInfoOrders(companyBrandRelation, list);
        } catch (Exception e) {
            log.warn(e.getMessage(),e);
        }
        return list.get(0);
    }

    /**
     * 处理特殊价格体系订单入库
     *
     * @param newOrder
     * @param orders
     */
    @Transactional
    public Orders addIntegralPriceSystemOrders(Orders newOrder, Orders orders) {
        // Stores an order in a non-zero price system: its points, points money and balance
        // deductions are zeroed, price system 2 is paid at once, and price system 1 pays its
        // amount less the shipping deduction. After the order, items and gifts are written, the
        // order's points are deducted, a cancel is scheduled for price system 1 and a push event
        // is published.
        log.info("订单入库特殊价格体系入参:原始:[{}],处理完成:[{}]", JSONObject.toJSON(newOrder), JSONObject.toJSON(orders));
        // 如果是积分专区,订单状态已支付
        if (newOrder.getPriceSystem().equals(2)) {
            newOrder.setPayStatus(PayStatusEnum.SUCCESS);
        }
        // payAt is set for both price systems, including price system 1 orders still awaiting
        // payment.
        newOrder.setPayAt(new Date());
        //积分专区不进行抵扣
        newOrder.setDeductionIntegral(0);
        newOrder.setIntegralAmount(BigDecimal.ZERO);
        newOrder.setDeductionBalance(BigDecimal.ZERO);
        // Adding the shipping deduction times -1 subtracts it: 60.00 with a 10.00 deduction gives
        // 50.00, written to payAmount, wxAmount and sanPayAmount; a result of zero or less is
        // refused.
        if (newOrder.getPriceSystem().equals(1)) {
            //减去运费优惠
            BigDecimal realPayAmount = newOrder.getPayAmount().add(newOrder.getShippingDeduction().multiply(new BigDecimal(Double.valueOf(-1))));
            newOrder.setPayAmount(realPayAmount);
            newOrder.setWxAmount(realPayAmount);
            newOrder.setSanPayAmount(realPayAmount);
            if (realPayAmount.compareTo(BigDecimal.ZERO) <= 0) {
                throw new CustomException("订单支付金额小于0");
            }
        }
        //添加orders
        log.info("insert order info...{}", JSONObject.toJSONString(newOrder));
        newOrder = getOfflineInfo(newOrder);
        String orderNo = newOrder.getOrderNo();
        if(StringUtils.isEmpty(newOrder.getOrdersActivityType())){
            newOrder.setOrdersActivityType(String.valueOf(OrderActivityTypeEnum.PT.getCode()));
        }
        ordersMapper.insertSelective(newOrder);
        // The generated id is kept for the items and for the cancel task, which captures it.
        Integer id = newOrder.getId();
        //设置orderItems
        newOrder.getItems().forEach(orderItems -> {
            orderItems.setOrderId(id);
            orderItems.setItemsActiveDeduction(BigDecimal.ZERO);
            orderItems.setOrderNo(orderNo);
        });
        orderItemsMapper.insertList(newOrder.getItems());
        log.info("insert order successfully ! ");

        //赠品扣除库存处理,返回无库存赠品
        List<GoodsStockChangeResponseDTO> noneStockGiftsInfo = saveGiftGoods(newOrder);
        // Gift stock is deducted and gift rows saved; gifts without stock are returned on the
        // order instead of failing it.
        newOrder.setNoneStockGiftList(noneStockGiftsInfo);

        //积分专区 下单减积分
        if (newOrder.getPoints() != null && newOrder.getPoints().longValue() > 0) {
            // The order's points are deducted through the external interface, converted with
            // intValue; a non-zero code throws and rolls back the local writes.
            RestResult integralResult = wscConsumeIntegralChange(newOrder.getUserNo(), newOrder.getPoints().intValue(), newOrder.getOrderNo());
            if (0 != integralResult.getCode()) {
                throw new CustomException("扣减积分失败");
            }
        }
        Config config = new Config();
        config.setMerchantId(orders.getMerchantId());
        Config oneByCondition = configService.findOneByCondition(config);
        // The proxy is taken so the scheduled cancel runs through cancel's @Async and
        // @Transactional handling.
        OrdersService ordersService = (OrdersService) AopContext.currentProxy();
        // An automatic cancel is scheduled for price system 1 after the merchant's configured wait
        // in minutes. It uses the appid and user taken from orders and the id of the inserted order.
        if (orders.getPriceSystem().equals(1)) {
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("close order {} schedule start ...", orders.getOrderNo());
                // The source is null here, so cancel's pre-sale exemption for automatic closes
                // does not apply.
                ordersService.cancel(orders.getAppid(), orders.getUserId(), id, null);
            }, oneByCondition.getAwaitOrderPayMinute(), TimeUnit.MINUTES);
        }
        log.info("订单入库特殊价格体系返参:[{}]", JSONObject.toJSON(newOrder));
        // 设置浏览记录
        User user = QuatatecSecurityContext.getUser();
        browseWrapperService.fillBrowse(newOrder, user);
        // 触发同步订单事件
        try {
            // Event choice matches add: paid orders push to the connector, with the first-order
            // notice when a staff id exists; unpaid orders push the first-order notice only with a
            // staff id, or a do-not-push event without one.
            OrderEvent orderEvent;
            // 订单支付金额为0，订单已支付
            if(newOrder.getWxAmount().compareTo(BigDecimal.ZERO) == 0){
                if(StringUtils.isEmpty(orders.getSysStaffId())){
                    log.info("staffId为空");
                    orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                }else {
                      orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.ADD_PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_CONNECTOR_AND_FIRST_ORDER_QW.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
                }
            }else {
                // 订单支付金额不为0，有店员，反馈首单
                if(!StringUtils.isEmpty(orders.getSysStaffId())){
                     orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.Add_ORDER.getPushFlag(), PushToWhereEnum.TO_QIWEI_FIRST_ORDER.getPushToWhere(), PayStatus.UN_PAY.getPayStatus());
                }else {
                    log.info("staffId为空");
                        orderEvent = new OrderEvent(applicationContext, newOrder ,PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag(), PushFlagEnum.DONT_PUSH.getPushFlag());
                }
            }

            applicationContext.publishEvent(orderEvent);
        } catch (Exception e) {
            log.warn("特殊价格体系订单事件发布失败_订单号:[{}]",orders.getOrderNo());
        }
        return newOrder;
    }

    /**
     * 增加商品销量
     * @param items
     */
    private void incrementSales(List<OrderItems> items) {
        // Raises sales at SKU level, keyed by goods id and SKU number, and at goods level by goods
        // id, each by the item's quantity.
        goodsSkuDetailService.incrementSales(items.stream()
                .map(item -> GoodsSkuDetail.builder().goodsId(item.getGoodsId()).skuNo(item.getGoodsSkuNo()).actualSales(item.getSaleQuantity()).build())
                .collect(Collectors.toList()));
        goodsService.incrementSales(items.stream()
                .map(item -> Goods.builder().id(item.getGoodsId()).actualSales(item.getSaleQuantity()).build())
                .collect(Collectors.toList()));
    }

	// Handles a successful payment for an order number: verifies the coupon, raises sales, marks
	// the order paid and traded, schedules an ERP push check, pushes through e3OrderService when
	// the merchant's ERP type is E3, publishes paid events for ordinary and ZB orders, and updates
	// bargain, group-buy and seckill records linked to the order.
	@Override
	public void updateForPaySuccess(Orders orders) {
		log.info("updateForPaySuccess更新入参:[{}]", JSON.toJSON(orders));
		InputValidator.checkEmpty(orders.getOrderNo(),"订单编号");
		// Only the expiry of this key is set, at the end of the method; this method neither writes
		// nor reads its value.
		String key = String.format("orders:%s:pay_notify_processed", orders.getOrderNo());
		Date now = new Date();
		// These fields are written below by a selective update matched on the order number.
		orders.setOrderStatus(OrdersStatusEnum.TRADE);
		orders.setPayStatus(PayStatusEnum.SUCCESS);
		orders.setPayAt(now);
		orders.setGmtModified(now);

		Example example = new Example(Orders.class);
		example.createCriteria().andEqualTo("orderNo", orders.getOrderNo());

		Orders param = new Orders();
		param.setOrderNo(orders.getOrderNo());
		// Loads the stored order with its items; the coupon, sales, events and statistics below
		// all use this copy rather than the argument.
		Orders od = ordersMapper.selectOrdersDetailById(param);
		log.info("OrdersServiceImpl#updateForPaySuccess od:{}", JSON.toJSONString(od));

		// The coupon is verified and sales raised before the status update; an update matching no
		// row then throws.
		if(!StringUtils.isEmpty(od.getCouponNo())){
			couponService.verify(CouponDTO.builder()
				.code(od.getCouponNo())
				.userNo(od.getUserNo())
				.deductionAmount(od.getCouponDeduction())
				.verifyAmount(od.getPayAmount())
				.merchantId(od.getMerchantId())
				.build());
		}


		incrementSales(od.getItems());

		int result = ordersMapper.updateByExampleSelective(orders, example);
		if (result == 0) {
			throw new CustomException("修改订单支付状态失败");
		}


		/**支付成功后异步推送检查**/
		try{
			// The try covers only handing the task to the executor, such as a rejected submission;
			// an exception inside the task happens on the executor thread and is not caught here.
			scheduledThreadPoolExecutor.execute(() -> {
				log.info("订单[" + od.getOrderNo() + "]进入异步推送检查");
				orderPushService.orderPushErp(new OrderPushRequestVO(od.getMerchantId(), od.getOrderNo()));
			});
		}catch (Exception e){
			log.error("OrdersServiceImpl#进入推送检查异常:[{}]_[{}]", e.getMessage(), e.getStackTrace());
		}


		log.info("支付成功后推送E3");
		// Re-reads the order after the update so the pay status check sees the stored value.
		Orders ordersE3 = ordersMapper.selectOneByOrderNo(od.getOrderNo());
		log.info("ordersE3:{}",JSON.toJSONString(ordersE3));
		//支付状态为支付成功，并且erp系统为e3系统进行对接
		if(PayStatusEnum.SUCCESS.equals(ordersE3.getPayStatus())){
			Config config = new Config();
			config.setMerchantId(ordersE3.getMerchantId());
			Config oneByCondition = (Config) configService.findOneByCondition(config);
			log.info("oneByCondition:{}",JSON.toJSONString(oneByCondition));
			// When the merchant's ERP type is E3 the order is pushed through e3OrderService; on an
			// exception a retry record is stored with the class and method from RetryUtil, the
			// order JSON and the interface name, and a failure to store it is only logged.
			if(oneByCondition != null && ErpSystemType.E3.getCode().equals(oneByCondition.getErpSystem())){
				BaisonResponseDTO baisonResponseDTO = null;
				try{
					log.info("e3接口对接中，单号:{}",ordersE3.getOrderNo());
					baisonResponseDTO = e3OrderService.orderAdd(ordersE3);
					log.info("e3对接订单推送结果结果：{}",baisonResponseDTO.getStatus());
				}catch (Exception e){
					log.info("e3接口对接出现异常");
					e.printStackTrace();
					//持久化至重试记录表
					RetryInfoRecord infoRecord = new RetryInfoRecord();
					infoRecord.setClassName(RetryUtil.getClassName());
					infoRecord.setMethodName(RetryUtil.getMethodName());
					infoRecord.setErrorReason(JsonUtil.toJson(baisonResponseDTO, new String[]{"data"}));
					//请求参数
					infoRecord.setRequestParams(JSONObject.toJSONString(ordersE3));
					infoRecord.setRetryInterface("order.detail.add");
					int count = 0;
					try{
						count = retryInfoRecordMapper.insertSelective(infoRecord);
					}catch (Exception ex){
						log.info("持久化异常记录失败:{}",ex.getStackTrace());
					}
				}
			}
		}


		//发布支付成功事件
		if ("0".equals(od.getOrdersActivityType()) || OrderActivityTypeEnum.ZB.getCode().toString().equals(od.getOrdersActivityType())) {
			log.info("OrdersServiceImpl#updateForPaySuccess 0.equals(od.getOrdersActivityType())");
			// Ordinary ("0") and ZB orders publish a paid event to all targets; the items are
			// given their goods number and spec ids after the event is built and before it is
			// published, and each item's goods and SKU must exist.
			OrderEvent addOrderEvent = new OrderEvent(applicationContext,od,PushFlagEnum.PAID_ORDERS.getPushFlag(), PushToWhereEnum.TO_All.getPushToWhere(), PayStatus.PAY_SUCCESS.getPayStatus());
			//补全订单明细的商品编号及规格id
			od.getItems().forEach(e -> {
				Goods goods = new Goods();
				goods.setId(e.getGoodsId());
				goods = goodsMapper.selectOne(goods);
				e.setGoodsNo(goods.getGoodsNo());

				GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
				goodsSkuDetail.setSkuNo(e.getGoodsSkuNo());
				goodsSkuDetail.setGoodsId(goods.getId());
				goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
				e.setSpecIds(goodsSkuDetail.getSpecIds());
			});
			try {
				log.info("OrdersServiceImpl#updateForPaySuccess addOrderEvent:{}", JSON.toJSONString(addOrderEvent));
				applicationContext.publishEvent(addOrderEvent);
			}catch (Exception e){
				log.warn("OrdersServiceImpl#updateForPaySuccess applicationContext.publishEvent error:{}", e.getMessage());
			}

			//发布支付成功回调接口
			try {
				// A separate pay event follows; failures of either publish are logged and do not
				// undo the payment update.
				OrderPayEvent orderPayEvent = new OrderPayEvent(applicationContext,od);
				applicationContext.publishEvent(orderPayEvent);
			}catch (Exception e){
				log.error("支付成功回调时间---新error:{}", e.getMessage());
			}
		}


		// Only ordinary orders without a marketing record stop here; every other combination
		// continues, including ordinary orders that carry a marketing record.
		if (od.getMarketActivityOrdersId() == null && "0".equals(od.getOrdersActivityType())) {
			return;
		}
		MarketActivityOrders marketActivityOrders = marketActivityOrdersMapper.selectByPrimaryKey(od.getMarketActivityOrdersId());
		if (marketActivityOrders != null) {
			// A partial update object sets the marketing record's trade status to "1"; bargain
			// orders ("1") also get order status "1" and a success time, and group orders ("2")
			// only the trade status.
			MarketActivityOrders tempS = new MarketActivityOrders();
			tempS.setId(marketActivityOrders.getId());
			//交易状态:已支付
			tempS.setTradeStatus("1");
			tempS.setGmtModified(new Date());
			log.info("orders:{}", JSON.toJSON(od));
			if ("1".equals(od.getOrdersActivityType())) {
				tempS.setOrdersStatus("1");
				tempS.setSuccessTime(new Date());
				marketActivityOrdersMapper.updateByPrimaryKeySelective(tempS);
			} else if ("2".equals(od.getOrdersActivityType())) {
                marketActivityOrdersMapper.updateByPrimaryKeySelective(tempS);
			}else if (OrderActivityTypeEnum.MS.getCode().toString().equals(od.getOrdersActivityType())) {
                //处理秒杀统计
				try {
					// Seckill statistics: the paid items are totalled per goods and overall, then
					// the activity's summary row and each goods' row gain one order, the amounts
					// and quantities, and one payer unless the user has already paid in this
					// activity or for this goods. A CustomException inside is only printed, and
					// the trade status is updated afterwards either way.
					BigDecimal activityBuyAmount = BigDecimal.ZERO;
					Integer activityBuySalQuantity = 0;
					Map<Integer, BigDecimal> goodsAmount = new HashMap<>();
					Map<Integer, Integer> goodsQuantity = new HashMap<>();
					String activityNo = marketActivityOrders.getActivityNo();
					//获取活动等数据
					MarketActivity secKillActivity = new MarketActivity();
					secKillActivity.setActivityNo(activityNo);
					List<MarketActivity> activities = marketActivityMapper.select(secKillActivity);
					// The activity number must identify exactly one activity.
					if (activities == null || activities.size() != 1) {
						log.info("查询出的活动:{}", JSON.toJSON(activities));
						throw new CustomException("活动编号对应的活动不存在或者出现多个同编号活动,统计失败" + JSON.toJSONString(activities == null ? null : activities.size()));
					}

					Integer activityID = activities.get(0).getId();
					//获取订单商品表 过滤计算指定信息字段
					List<OrderItems> orderItems = orderItemsMapper.selectOrderItemsList(od.getId());
					String userNo = od.getUserNo();
					//goodsAmount 存储商品id对应的支付总价(包含活动支付价格) 与 商品id对应的购买数量
					for (OrderItems item : orderItems) {
						// Amounts and quantities are merged per goods: two items of goods 7 paying
						// 10.00 and 15.00 for 1 and 2 units give 25.00 and 3.
						Set<Integer> goodsIds = goodsAmount.keySet();
						if (goodsIds.contains(item.getGoodsId())) {
							BigDecimal oldAmount = goodsAmount.get(item.getGoodsId()) == null ? BigDecimal.ZERO : goodsAmount.get(item.getGoodsId());
							Integer oldQuantity = goodsQuantity.get(item.getGoodsId()) == null ? 0 : goodsQuantity.get(item.getGoodsId());
							goodsAmount.replace(item.getGoodsId(), oldAmount.add(item.getItemsPayAmount()));
							goodsQuantity.replace(item.getGoodsId(), oldQuantity + item.getSaleQuantity());
						} else {
							goodsAmount.put(item.getGoodsId(), item.getItemsPayAmount());
							goodsQuantity.put(item.getGoodsId(), item.getSaleQuantity());
						}
						activityBuyAmount = activityBuyAmount.add(item.getItemsPayAmount());
						activityBuySalQuantity = activityBuySalQuantity + item.getSaleQuantity();
					}

					//查询活动统计总表
					List<MarketActivitySecKillStatisticalDetailSearchPO> marketActivitySecKillStatisticalDetailSearchPOS = marketActivityStatisticalByDesignerPOMapper.selectMarketActivitySecKillStatistical(activityID);
					log.info("统计总表数据查询：{}",JSON.toJSON(marketActivitySecKillStatisticalDetailSearchPOS));
					// The activity must have exactly one summary row.
					if (marketActivitySecKillStatisticalDetailSearchPOS == null || marketActivitySecKillStatisticalDetailSearchPOS.size() != 1) {
						log.info("统计总表数据查询:{}", JSON.toJSON(marketActivitySecKillStatisticalDetailSearchPOS == null ? null : marketActivitySecKillStatisticalDetailSearchPOS.size()));
						throw new CustomException("统计总表数据查询"+JSON.toJSONString(marketActivitySecKillStatisticalDetailSearchPOS == null ? null : marketActivitySecKillStatisticalDetailSearchPOS.size()));
					}
					MarketActivityStatisticalPO activityStatisticalPO = new MarketActivityStatisticalPO();
					activityStatisticalPO.setMarketActivityStatisticalId(marketActivitySecKillStatisticalDetailSearchPOS.get(0).getMarketActivityStatisticalId());
					activityStatisticalPO.setMarketActivityId(activities.get(0).getId());
					activityStatisticalPO.setMarketActivityStatisticalOrderAmount(activityBuyAmount);
					activityStatisticalPO.setMarketActivityStatisticalOrderNum(1);
					activityStatisticalPO.setMarketActivityStatisticalSkuQuantity(activityBuySalQuantity);
					//设置默认值为1,因为此处已经在订单满足付款的条件下执行，如果用户不存在活动付款人数中
					activityStatisticalPO.setMarketActivityStatisticalPayNum(1);
					//如果用户存在活动付款人数中不增加活动统计主表的付款人数
					MarketActivityOrdersPOExample checkActivityPayNumExample = new MarketActivityOrdersPOExample();
					// This order's own marketing record gets its trade status only after the
					// statistics, at the update below, so this check looks at the user's other
					// records.
					checkActivityPayNumExample.createCriteria().andActivityNoEqualTo(activityNo).andTradeStatusEqualTo(MarketActivityTradeStatusEnum.PAY_SUCCESS.getCode().toString()).andValidEqualTo(1).andUserNoEqualTo(userNo);
					List<MarketActivityOrdersPO> checkActivityResult = marketActivityOrdersPOMapper.selectByExample(checkActivityPayNumExample);
					if (checkActivityResult != null && checkActivityResult.size() > 0) {
						log.info("该用户编号:{}参与的活动编号:{}查出的结果为:{}", userNo, activityNo, JSON.toJSON(checkActivityResult));
						activityStatisticalPO.setMarketActivityStatisticalPayNum(0);
					}
					// 更新统计总表
					int i = marketActivityStatisticalByDesignerPOMapper.updateActivityPayNum(activityStatisticalPO);
					if(i != 1){
						throw new CustomException("统计总表更新出错,统计失败，更新条数"+i);
					}
					//统计活动下存在的商品 存在多次支付完成可能
					Set<Integer> goodsIds = goodsAmount.keySet();
					for (Integer goodsId : goodsIds) {
						//查询所支付商品是否是活动下的商品
						MarketActivityGoodsSecKillPOExample goodsSecKillPOExample = new MarketActivityGoodsSecKillPOExample();
						goodsSecKillPOExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(goodsId).andMarketActivityIdEqualTo(activityID);
						List<MarketActivityGoodsSecKillPO> marketActivityGoodsSecKillPOS = marketActivityGoodsSecKillPOMapper.selectByExample(goodsSecKillPOExample);
						log.info("查询出的活动商品列表：{}",JSON.toJSON(marketActivityGoodsSecKillPOS));
						if (marketActivityGoodsSecKillPOS == null || marketActivityGoodsSecKillPOS.size() != 1) {
							log.info("商品统计表表数据查询:{}", JSON.toJSON(marketActivityGoodsSecKillPOS == null ? null : marketActivityGoodsSecKillPOS.size()));
						}
						MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = new MarketActivityGoodsSecKillPO();
						// When the goods is not in the activity an empty record is used, so its
						// ids are null in the lookups below.
						if (!CollectionUtils.isEmpty(marketActivityGoodsSecKillPOS)) {
							marketActivityGoodsSecKillPO = marketActivityGoodsSecKillPOS.get(0);
						}
						//查询商品统计表是否已存在该商品的统计记录
						MarketActivityGoodsSecKillStatisticalPOExample checkGoodsExample = new MarketActivityGoodsSecKillStatisticalPOExample();
						checkGoodsExample.createCriteria().andValidEqualTo(true).andMarketActivityGoodsSeckillIdEqualTo(marketActivityGoodsSecKillPO.getMarketActivityGoodsSeckillId()).andMarketActivityStatisticalIdEqualTo(activityStatisticalPO.getMarketActivityStatisticalId());
						List<MarketActivityGoodsSecKillStatisticalPO> goodsStatisticalPOS = marketActivityGoodsSecKillStatisticalByDesignerPOMapper.selectByExample(checkGoodsExample);
						log.info("查询出的重复的商品统计记录:{}",JSON.toJSON(goodsStatisticalPOS));
						MarketActivitySecKillGoodsStatisticalVisitRequestVO vo = new MarketActivitySecKillGoodsStatisticalVisitRequestVO();
						vo.setMarketActivityGoodsSeckillId(marketActivityGoodsSecKillPO.getMarketActivityGoodsSeckillId());
						vo.setMerchantId(od.getMerchantId());
						vo.setSysBrandId(od.getSysBrandId());

						MarketActivityGoodsSecKillStatisticalPO secKillStatisticalPO = new MarketActivityGoodsSecKillStatisticalPO();
						secKillStatisticalPO.setMarketActivityGoodsSeckillId(marketActivityGoodsSecKillPO.getGoodsId());
						secKillStatisticalPO.setMarketActivityStatisticalId(marketActivitySecKillStatisticalDetailSearchPOS.get(0).getMarketActivityStatisticalId());
						//商品下单金额
						secKillStatisticalPO.setMarketActivityGoodsStatisticalOrderAmount(goodsAmount.get(goodsId));
						//商品下单数
						secKillStatisticalPO.setMarketActivityGoodsStatisticalOrderNum(1);
						//商品支付人数
						secKillStatisticalPO.setMarketActivityGoodsStatisticalPayNum(1);
						//查询此商品编号的商品是否存在已经支付完成的记录，如果是则 当前支付不增加商品支付人数
						MarketActivityOrdersPOExample checkGoodsPayNumExample = new MarketActivityOrdersPOExample();
						checkGoodsPayNumExample.createCriteria().andActivityNoEqualTo(activityNo).andTradeStatusEqualTo(MarketActivityTradeStatusEnum.PAY_SUCCESS.getCode().toString()).andValidEqualTo(1).andGoodsIdEqualTo(goodsId).andUserNoEqualTo(userNo);
						List<MarketActivityOrdersPO> checkGoodsResult = marketActivityOrdersPOMapper.selectByExample(checkGoodsPayNumExample);
						if (checkGoodsResult != null && checkGoodsResult.size() > 0) {
							log.info("该用户编号:{}参与的活动编号:{}购买并支付完成了id为:{}的商品,查出的结果为:{}", userNo, activityNo, goodsId, JSON.toJSON(checkGoodsResult));
							secKillStatisticalPO.setMarketActivityGoodsStatisticalPayNum(0);
						}
						//商品购买件数，存入商品id对应的购买数量
						secKillStatisticalPO.setMarketActivityGoodsStatisticalSkuQuantity(goodsQuantity.get(goodsId));
						//生成商品统计po
						MarketActivityGoodsSecKillStatisticalPO goodsSecKillStatisticalCreatePO = CreateGoodsStaticatical.createGoodsSecKillStatisticalPO(vo, secKillStatisticalPO);
						//商品统计记录不存在则创建po
						if (goodsStatisticalPOS == null || goodsStatisticalPOS.size() == 0) {
							// No goods row yet: a new row is inserted; one row: it is updated by
							// id with the increments; several rows throw a WechatException, which
							// the CustomException handler does not catch, so it leaves the method.
							log.info("商品统计记录不存在或失效，重新创建 PO:{}",goodsSecKillStatisticalCreatePO);
							marketActivityGoodsSecKillStatisticalByDesignerPOMapper.insertSelective(goodsSecKillStatisticalCreatePO);
							log.info("插入的秒杀商品统计id：{}",goodsSecKillStatisticalCreatePO.getMarketActivityGoodsSeckillStatisticalId());
						} else if (goodsStatisticalPOS.size() == 1) {
							// 商品统计存在，进行更新
							goodsSecKillStatisticalCreatePO.setMarketActivityGoodsSeckillStatisticalId(goodsStatisticalPOS.get(0).getMarketActivityGoodsSeckillStatisticalId());
							log.info("商品统计存在，进行更新 po：{}",JSON.toJSON(goodsSecKillStatisticalCreatePO));
							marketActivityGoodsSecKillStatisticalByDesignerPOMapper.updatePayNum(goodsSecKillStatisticalCreatePO);
						} else {
							throw new WechatException("商品记录存在多个");
						}
					}
				}catch (CustomException e){
					e.printStackTrace();
				}
				log.info("更新秒杀订单状态:{}",orders.getOrderNo());
				// The trade status update runs after the statistics, including when they ended in
				// a CustomException.
				marketActivityOrdersMapper.updateByPrimaryKeySelective(tempS);
			}
			// When the marketing activity exists, group counts, bargain counts and group
			// completion are handled.
			Example example3 = new Example(MarketActivity.class);
			example3.createCriteria().andEqualTo("activityNo", marketActivityOrders.getActivityNo());
			MarketActivity marketActivity = marketActivityMapper.selectOneByExample(example3);
			if (marketActivity != null) {
				marketActivityUpdateHandler(od, marketActivityOrders, marketActivity);
			}
		}

		//设置支付回调标记key的过期时间
		stringRedisTemplate.expire(key, 7, TimeUnit.DAYS);

		/**
		 * 拼团成团后推送线下
		 */
		  Orders temp = new Orders();
		  // Re-reads the order so a group just completed by marketActivityUpdateHandler is seen;
		  // completed group orders ("2") are pushed offline on the executor.
		  temp.setOrderNo(od.getOrderNo());
		  temp = ordersMapper.selectOne(temp);
		  if("2".equals(od.getOrdersActivityType()) && temp.getAssembleIsFull().equals(1)){
			scheduledThreadPoolExecutor.execute(() -> {
				log.info("拼团订单成团推送线下:当前订单号:{}",od.getOrderNo());
				assembleService.assembleOrdersOfflineHandler(od.getOrderNo());
			});
		  }
	}

    // Updates a paid group-buy or bargain participation: schedules the group's cancel when the
    // launcher pays, adds the item quantity to the goods' group count, counts bargain payments on
    // the SKU, and marks every order of the group complete when the paid members reach the
    // activity's person count.
    private void marketActivityUpdateHandler(Orders od, MarketActivityOrders marketActivityOrders,
            MarketActivity marketActivity) {
        log.info("enter OrdersServiceImpl#marketActivityUpdateHandler,od:{},marketActivityOrders:{},marketActivity:{}",
                JSON.toJSONString(od), JSON.toJSONString(marketActivityOrders), JSON.toJSONString(marketActivity));
        // 发起人下单后, 到期自动关闭活动
        if (marketActivityOrders.getLaunchUserNo().equals(marketActivityOrders.getUserNo())) {
            log.info("进入待执行线程池");
            // Only the launcher's own payment schedules the cancel, after activityTermValidity
            // hours.
            scheduledThreadPoolExecutor.schedule(() -> {
                log.info("close activity {} schedule start ...", marketActivityOrders.getActivityOrdersNo());
                assembleService.cancel(marketActivityOrders.getActivityOrdersNo());
            }, marketActivity.getActivityTermValidity().intValue(), TimeUnit.HOURS);
        }

        // 累加商品的拼团数量
        Example goodQ = new Example(Goods.class);
        // The goods is found by goods number, merchant and not deleted, and the order item by
        // order number, goods and SKU; both must exist. The group count grows by the item
        // quantity: 5 plus 2 units gives 7.
        goodQ.createCriteria().andEqualTo("goodsNo", marketActivityOrders.getGoodsNo())
                .andEqualTo("isDel", Boolean.FALSE).andEqualTo("merchantId", marketActivity.getMerchantId());
        Goods goods = goodsMapper.selectOneByExample(goodQ);
        Example orderItemsQ = new Example(OrderItems.class);
        orderItemsQ.createCriteria().andEqualTo("orderNo", od.getOrderNo()).andEqualTo("goodsId", goods.getId())
                .andEqualTo("goodsSkuNo", marketActivityOrders.getGoodsSkuNo());
        OrderItems orderItems = orderItemsMapper.selectOneByExample(orderItemsQ);
        int num = goods.getAssembleNum() == null ? 0 : goods.getAssembleNum();
        goods.setAssembleNum(num + orderItems.getSaleQuantity());
        goodsMapper.updateByPrimaryKeySelective(goods);

        // 累加sku的砍价数量
        if ("1".equals(od.getOrdersActivityType())) {
            MarketActivityOrders mao = marketActivityOrdersMapper.selectByPrimaryKey(od.getMarketActivityOrdersId());
            if (mao != null) {
                GoodsSkuDetail gsd = new GoodsSkuDetail();
                gsd.setGoodsId(mao.getGoodsId());
                gsd.setSkuNo(mao.getGoodsSkuNo());
                GoodsSkuDetail goodsSkuDetail = goodsSkuDetailMapper.selectOne(gsd);
                if (goodsSkuDetail != null) {
                    gsd = new GoodsSkuDetail();
                    gsd.setId(goodsSkuDetail.getId());
                    // Each paid bargain order adds 1 to the SKU's bargain count.
                    int bNum = goodsSkuDetail.getBargainNum() + 1;
                    gsd.setBargainNum(bNum);
                    goodsSkuDetailMapper.updateByPrimaryKeySelective(gsd);
                    log.info("砍价数量被更新");
                }
            }
        }

        // 人数已满时, 标记团内所有订单为成团
        Example example2 = new Example(MarketActivityOrders.class);
        // Members of the group: paid records of the same activity, goods, launcher and group
        // number with activity order type 1.
        example2.createCriteria().andEqualTo("activityNo", marketActivityOrders.getActivityNo())
                .andEqualTo("goodsNo", marketActivityOrders.getGoodsNo())
                .andEqualTo("launchUserNo", marketActivityOrders.getLaunchUserNo())
                .andEqualTo("tradeStatus", "1")
                .andEqualTo("activityOrdersNo", marketActivityOrders.getActivityOrdersNo())
                .andEqualTo("activityOrdersType", 1);
        List<MarketActivityOrders> marketActivityOrdersList = marketActivityOrdersMapper.selectByExample(example2);
        log.info("OrdersServiceImpl#marketActivityUpdateHandler marketActivityOrdersList:{}",
                JSON.toJSONString(marketActivityOrdersList));
        // When the member count equals the activity's person count, every member record is marked
        // successful and each member order of type "2" gets assembleIsFull 1, which
        // updateForPaySuccess reads to push the group offline.
        if (marketActivity.getActivityPersonNum() == marketActivityOrdersList.size()) {
            log.info("进入拼团修改营销订单表中");
            marketActivityOrdersList.forEach(marketActivityOrders1 -> {
                marketActivityOrders1.setOrdersStatus("1");
                marketActivityOrders1.setGmtModified(new Date());
                marketActivityOrders1.setSuccessTime(new Date());
                marketActivityOrdersMapper.updateByPrimaryKeySelective(marketActivityOrders1);
                Orders ors = new Orders();
                ors.setOrderNo(marketActivityOrders1.getOrdersNo());
                ors = ordersMapper.selectOne(ors);
                if (ors != null && "2".equals(ors.getOrdersActivityType())) {
                    log.info("进入拼团修改订单表中");
                    ors.setAssembleIsFull(1);
                    ordersMapper.updateByPrimaryKeySelective(ors);
                }
            });
        }
    }

    // Closes an unpaid order. @Async makes a proxied call return at once and run on Spring's
    // executor, and the transaction rolls back on runtime exceptions. After the guard and state
    // checks the order is marked failed, WeChat is asked to close the payment, and the marketing
    // record, stock, coupon, points, balance, ERP order and pre-sale state are released.
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    @Async
    public void cancel(String appid, Long userId, Integer ordersId, String source) {
        log.info("OrderServiceImpl#cancel appid:{},userId:{},ordersId:{}", appid, userId, ordersId);
        // 分布式锁  防止用户重复调用
        String key = String.format("orders:%s:close_handler", ordersId);
        // A per-order Redis key taken with setIfAbsent lets only the first caller within a minute
        // proceed, and later calls return silently; the key expires after one minute and is not
        // deleted.
        log.info("取消订单:key:[{}]", key);
        // 防止重复请求
        if (!this.stringRedisTemplate.opsForValue().setIfAbsent(key, "")) {
            log.warn("取消订单{},重复的请求", ordersId);
            return;
        }
        this.stringRedisTemplate.expire(key, 1, TimeUnit.MINUTES);
        // 先查询到订单
        Orders currentOrders = commonOrdersServiceImpl.findById(ordersId);
        log.info("OrdersServiceImpl#cancel currentOrders:{}", JSON.toJSONString(currentOrders));
        if (OrdersStatusEnum.FAIL.equals(currentOrders.getOrderStatus())) {
            log.info("已主动取消的订单不用再操作");
            return;
        }

        // The pre-sale status decides both the auto-close exemption and the pre-sale handling at
        // the end.
        Integer presellStatus = currentOrders.getPresellStatus();


        // 如果是自动关闭流程 且订单为预售订单  且当前预售类型订单为非默认预售, 且支付了定金, 无需自动关闭
        if (OrderCancelSourceEnum.AUTO_CLOSE.getSource().equalsIgnoreCase(source)) {
            // Automatic closes leave pre-sale orders alone once their pre-sale status has moved
            // past PART_DEFAULT; a manual cancel or a null source does not get this exemption.
            String ordersActivityType = currentOrders.getOrdersActivityType();
            if (OrderActivityTypeEnum.YS.getCode().toString().equalsIgnoreCase(ordersActivityType)
                    && !OrderPreSellStatusEnum.PART_DEFAULT.getCode().equals(presellStatus)) {
                log.warn("自动关闭订单流程,当前订单为预售订单,且当前状态非默认预售订单状态,已支付过定金,直接return");
                return;
            }
        }

        Assert.notNull(currentOrders, "订单不存在");

        // 1.更新订单状态为失败
        if (userId == null) {
            throw new UserException();
        }

        // The status update is conditional: group orders of type PIT match only while the group is
        // not full, whatever their pay status, and all others only while unpaid; both also require
        // the order number and user id.
        Orders condition = new Orders();
        condition.setOrderNo(currentOrders.getOrderNo());
        condition.setPayStatus(PayStatusEnum.UN_PAY);
        condition.setUserId(userId);

        Orders orders = new Orders();
        orders.setOrderStatus(OrdersStatusEnum.FAIL);
        orders.setClosedAt(new Date());
        orders.setClosedReason("取消订单");

        Example example = new Example(Orders.class);
        Example.Criteria criteria = example.createCriteria();
        // The activity type string must be numeric, as Integer.valueOf throws otherwise.
        Integer ordersActivityType = Integer.valueOf(currentOrders.getOrdersActivityType());

        if (OrderActivityTypeEnum.PIT.getCode().equals(ordersActivityType)) {
            criteria.andEqualTo("assembleIsFull", 0)
                    .andEqualTo("orderNo", condition.getOrderNo())
                    .andEqualTo("userId", condition.getUserId());
        } else {
            criteria
                    .andEqualTo("payStatus", condition.getPayStatus())
                    .andEqualTo("orderNo", condition.getOrderNo())
                    .andEqualTo("userId", condition.getUserId());
        }

        // No matching row, for example an order paid meanwhile or belonging to another user, ends
        // the cancel without touching anything else.
        int result = ordersMapper.updateByExampleSelective(orders, example);
        if (result == 0) {
            log.warn("取消订单失败,用户ID {}, 订单号 {}", userId, currentOrders.getOrderNo());
            return;
        }

        // 2. 调用微信关闭订单接口
        try {
            // A failure to close the WeChat payment is rethrown as a CustomException, which rolls
            // back the status update.
            wepayService.closeOrders(appid, currentOrders.getOrderNo());
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
            throw new CustomException(e.getMessage());
        }

        log.info("------->调用微信关闭订单接口完成");
        // 删除关联的营销活动订单
        if (currentOrders.getMarketActivityOrdersId() != null && !"0".equals(currentOrders.getOrdersActivityType())
                && !"4".equals(currentOrders.getOrdersActivityType())) {
            // Marketing records are deleted for orders other than types "0" and "4".
            marketActivityOrdersMapper.deleteByPrimaryKey(currentOrders.getMarketActivityOrdersId());
        }

        // 活动类型为1的订单不做其他处理
        if ("1".equals(currentOrders.getOrdersActivityType())) {
            // Bargain orders ("1") stop here: no stock, coupon, points or balance is handed back
            // for them.
            return;
        }


        // 释放锁住的sku库存
        reserveStock(currentOrders);

        // 3. 使用了优惠券时解锁优惠券
        if (!StringUtils.isEmpty(currentOrders.getCouponNo())) {
            // After reserveStock has passed the quantities back, a used coupon is unlocked for the
            // user.
            couponService.unLock(currentOrders.getCouponNo(), currentOrders.getUserNo());
        }

        // 如果使用了积分需要返回积分数
        if (("0").equals(currentOrders.getOrdersActivityType()) && currentOrders.getDeductionIntegral() > 0) {
            // Ordinary orders get their deducted points back through an ADD operation, and a
            // failing result code throws.
            log.info("订单No:[{}]cancel进入返还积分", currentOrders.getOrderNo());
            RestResult restResult = quatatecInterface.operationIntegral(currentOrders.getUserNo(), currentOrders.getDeductionIntegral(), OperationTypeEnum.ADD.getCode(),
                    currentOrders.getOrderNo());
            if (restResult.getCode() != 0) {
                log.warn(restResult.getMsg());
                throw new CustomException("关闭订单返回积分异常");
            }

        }

        // Orders in a non-zero price system return their order points the same way; getPoints must
        // be set.
        if(!currentOrders.getPriceSystem().equals(0) && currentOrders.getPoints().intValue() > 0){
            log.info("订单No:[{}]cancel进入返还积分_特殊价格体系", currentOrders.getOrderNo());
            RestResult restResult = quatatecInterface.operationIntegral(currentOrders.getUserNo(), currentOrders.getPoints().intValue(), OperationTypeEnum.ADD.getCode(),
                    currentOrders.getOrderNo());
            if (restResult.getCode() != 0) {
                log.warn(restResult.getMsg());
                throw new CustomException("处理特殊价格体系关闭订单返回积分异常");
            }
        }

        // 订单使用了余额需要返回余额
        if (("0").equals(currentOrders.getOrdersActivityType()) && currentOrders.getDeductionBalance().compareTo(BigDecimal.ZERO) > 0) {
            // Ordinary orders also get their deducted balance back, and a failing result code
            // throws.
            log.info("订单No:[{}]cancel进入返还余额", currentOrders.getOrderNo());
            RestResult restResult = quatatecInterface.operationBalance(currentOrders.getUserNo(), currentOrders.getDeductionBalance(), OperationTypeEnum.ADD.getCode(),
                    currentOrders.getOrderNo());
            if (restResult.getCode() != 0) {
                log.warn(restResult.getMsg());
                throw new CustomException("关闭订单返还余额异常");
            }

        }

        Config config = new Config();
        config.setMerchantId(currentOrders.getMerchantId());
        Config oneByCondition = (Config) this.configService.findOneByCondition(config);
        log.info("====oneByCondition=====:{}", oneByCondition);
        // For E3 merchants the ERP order is voided through e3OrderService; an exception stores a
        // retry record with the request and interface name instead of failing the cancel.
        if (oneByCondition != null && ErpSystemType.E3.getCode().equals(oneByCondition.getErpSystem())) {
            log.info("进入e3订单置无效 订单号:{}", currentOrders.getOrderNo());
            BaisonResponseDTO baisonResponse = null;
            BaisonOrderZwxRequestVO requestVO = new BaisonOrderZwxRequestVO();
            try {
                requestVO.setDeal_code(currentOrders.getOrderNo());
                baisonResponse = e3OrderService.orderZwx(requestVO);
                log.info("3订单置无效成功返回:{}", JSON.toJSONString(baisonResponse));
            } catch (Exception e) {
                log.info("3订单置无效失败:{}", e.getStackTrace());
                // 远程调用异常，持久化重试记录
                RetryInfoRecord infoRecord = new RetryInfoRecord();
                infoRecord.setClassName(RetryUtil.getClassName());
                infoRecord.setMethodName(RetryUtil.getMethodName());
                infoRecord.setErrorReason(JsonUtil.toJson(baisonResponse, "data"));
                infoRecord.setRequestParams(JSONObject.toJSONString(requestVO));
                infoRecord.setRetryInterface("order.zwx");
                try {
                    retryInfoRecordMapper.insertSelective(infoRecord);
                } catch (Exception e1) {
                    log.info("持久化异常记录失败:{}", e1.getStackTrace());
                }
            }
        }

        // 返还秒杀商品库存
        secKillGoodsStockService.inventoryIncrease(currentOrders.getOrderNo());

        // Pre-sale orders whose deposit is paid (PART_PAY_PORTION) can be cancelled only after
        // approval; otherwise the exception rolls back the whole cancel. closeOrder failures are
        // only logged.
        if (!OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
            Integer presellOrderStatus = currentOrders.getPresellOrderStatus();
            if (OrderPreSellStatusEnum.PART_PAY_PORTION.getCode().equals(presellStatus)
                    && !OrderPreSellOrderStatusEnum.APPROVED.getCode().equals(presellOrderStatus)) {
                throw new MallWechatException("已支付定金 预售订单 退单失败,订单未审批");
            }
            //修改订单预售状态
            try {
                orderPresellExpandService.closeOrder(ordersId);
            } catch (Exception e) {
                log.error("定金预售订单取消订单失败:{}!", currentOrders.getOrderNo());
            }
        }
    }


    /**
     * 库存减少
     *
     * @param currentOrders 当前订单
     */
    private void reserveStock(Orders currentOrders) {
        // Passes an order's quantities back through the same reduction calls used when stock is
        // taken, with every quantity negated. Store-priced merchants use the items' store stock;
        // others use SKU stock together with each item's gifts.
        Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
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
                // Gift counts are negated in place on the order's gift objects; every item needs a
                // non-null gift list here.
                items.getGifts().forEach(g -> {
                    g.setGiftCount(-g.getGiftCount());
                });
                gifts.addAll(items.getGifts());
            }
            // 与赠品合并，进行库存减少
            customSkuInfo.addAll(convertOrderGiftToSkuInfo(gifts));
            // SKU lines and gift lines go to stock in one call; gift lines carry a goods id but no
            // SKU number.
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
        // When free shipping is on and the order's payAmount reaches the merchant's freePrice, the
        // whole shipping fee is deducted: freePrice 99.00 with payAmount 120.00 deducts it,
        // payAmount 80.00 deducts nothing. payAmount must be set on the order.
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
        // Builds the freight template request from the address and each item's goods, SKU number
        // and quantity.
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
        // The fee is stored on the order first because getFreightDeduction returns the order's
        // shipping fee.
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

    // Deducts stock for the gifts configured for the order's goods and saves an order gift for
    // each gift that had stock, linked to its item; returns the gifts whose stock was short. add
    // calls it after the items are inserted, since each gift row takes the item's order id and id.
    private List<GoodsStockChangeResponseDTO> saveGiftGoods(Orders orders) {
        // 查询符合条件的订单赠品
        List<Goods> itemGiff = goodsGiftRelationService.findGoodsByGoodsIdList(orders
                .getItems()
                .stream()
                .map(OrderItems::getGoodsId)
                .collect(Collectors.toList()));

        // 先将订单项中的SKU编码作为Key，ORDERItems整体作为值 存入map，方便后续取用映射
        Map<String, OrderItems> goodsIdItemIdMap = new HashMap<>();
        // Items are keyed by SKU number; two items with the same SKU number leave only the later
        // one in the map.
        orders.getItems().forEach(od -> goodsIdItemIdMap.put(od.getGoodsSkuNo(), od));

        // 对赠品商品数量修正 原数量 2,订单数量3，商品个数 2*3=6
        itemGiff.forEach(g -> {
            if (goodsIdItemIdMap.get(g.getRelationSkuNo()) != null) {
                g.setCount(g.getCount() * goodsIdItemIdMap.get(g.getRelationSkuNo()).getSaleQuantity());
            }
        });

        List<GoodsStockChangeResponseDTO> responseDTO = new ArrayList<>();
        // Gifts short of stock are dropped from the list by goods id before rows are saved.
        if (!itemGiff.isEmpty() && itemGiff.size() > 0) {
            // 扣减赠品库存
            responseDTO = goodsSkuDetailService.inventoryReduction(convertGoodsToSkuInfo(itemGiff));

            // 将库存不足的商品从商品列表中删除，防止生成不合格的赠品订单
            if (!responseDTO.isEmpty()) {
                for (GoodsStockChangeResponseDTO noneStockGoods : responseDTO) {
                    itemGiff.removeIf(activeGood -> activeGood.getId().equals(noneStockGoods.getGoodsId()));
                }
            }

            List<OrderGift> giftList = new ArrayList<>();
            // 保存赠品表信息
            itemGiff.forEach(g -> {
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

            // All gift rows are added in one call.
            ordersGiftService.add(giftList);
        }
        return responseDTO;
    }


    /**
     * 检查当前用户信息
     */
    private void checkUserInfo(Orders orders) {
        // Requires at least one of userId and userNo.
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
        // Returns the goods with the given id, or throws naming the id.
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
        // Loads the database goods for all requested SKU numbers with the merchant of the last
        // goods in the list; an empty goods list throws. The result is returned as queried,
        // without per-goods checks.
        if (customGoodsList == null || customGoodsList.isEmpty()) {
            throw new MallWechatException("未选择任何商品");
        } else {
            Integer merchantId = null;
            List<String> goodsSkuList = new ArrayList<>();
            for (Goods goods : customGoodsList) {
                merchantId = goods.getMerchantId();
            }
            for (GoodsSkuDetail goodsSkuDetail : customGoodsSkuDetailList) {
                goodsSkuList.add(goodsSkuDetail.getSkuNo());
            }
            Goods queryCondition = new Goods();
            queryCondition.setGoodsSkuList(goodsSkuList);
            queryCondition.setMerchantId(merchantId);
            log.info("查询dbGoodsInfo的参数为queryCondition");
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

        // The query must return something, each requested SKU must be among the results (Assert
        // throws IllegalArgumentException otherwise), and its stock must cover the request: stock
        // 5 with 6 requested throws.
        List<GoodsSkuDetail> dbSkuInfoList = goodsSkuDetailService.findByCondition(customSkuInfoList);
        InputValidator.checkEmpty(dbSkuInfoList, "商品");

        for (GoodsSkuDetail customSku : customSkuInfoList) {
            GoodsSkuDetail extract = extractSkuInfoFromSkuList(customSku, dbSkuInfoList);

            // 验证SKU是否存在
            Assert.notNull(extract, "商品[" + getGoodsSkuName(customSku) + "]不存在");

            if ((extract.getStock() - customSku.getStock()) < 0) {
                throw new MallWechatException("商品[" + getGoodsSkuName(customSku) + "]库存不足");
            }
        }
        return dbSkuInfoList;
    }

    // Finds a goods by goods number, first match or null.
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
        // Finds the SKU with the same SKU number and goods id, first match or null.
        for (GoodsSkuDetail gsd : goodsSkuDetailList) {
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
        // Turns gift goods into stock lines with the gift count as quantity; no SKU number is set.
        List<GoodsSkuDetail> goodsSkuDetails = new ArrayList<>();

        for (Goods activeGood : activeGoods) {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(activeGood.getId());
            skuInfo.setGoodsName(activeGood.getGoodsName());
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
        // Turns order gifts into stock lines with the gift count as quantity, which reserveStock
        // has made negative.
        List<GoodsSkuDetail> goodsSkuDetails = new ArrayList<>();

        for (OrderGift gift : gifts) {
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(gift.getGoodsId());
            skuInfo.setGoodsName(gift.getGoodsName());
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
        // The stock field carries the item's sale quantity, not stock on hand, for the checks and
        // deductions that receive these lines.
        List<GoodsSkuDetail> skuInfoList = new ArrayList<>();

        for (OrderItems item : orderItems) {
            log.info("订单详情转换为SkuInfo列表：{}", item);
            GoodsSkuDetail skuInfo = new GoodsSkuDetail();
            skuInfo.setGoodsId(item.getGoodsId());
            skuInfo.setSkuNo(item.getGoodsSkuNo());
            skuInfo.setGoodsName(item.getGoodsName());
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
        // storeStock carries the item's sale quantity, and storeId must already be set on each
        // item.
        List<StorePriceStock> skuInfoList = new ArrayList<>();

        for (OrderItems item : orderItems) {
            StorePriceStock sps = new StorePriceStock();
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
        // Merges the items into one goods per goods id, summing sumSaleQuantity as count; pre-sale
        // time and delivery days come from the database goods, which must exist. The result order
        // follows the HashMap.
        List<OrderItems> orderItems = order.getItems();
        order.getOrdersActivityType();
        Map<Integer, Goods> goodsMap = new HashMap<>(3);
        for (OrderItems orderItem : orderItems) {
            Goods querGoods = goodsMapper.selectById(orderItem.getGoodsId());
            Goods goods = new Goods();
            goods.setId(orderItem.getGoodsId());
            goods.setMerchantId(orderItem.getMerchantId());
            goods.setGoodsName(orderItem.getGoodsName());
            goods.setSpecNames(orderItem.getGoodsName());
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
        return new ArrayList<>(goodsMap.values());
    }

    // Name and SKU number used in error messages.
    private String getGoodsSkuName(GoodsSkuDetail orderItems) {
        return orderItems.getGoodsName() + " " + orderItems.getSkuNo();
    }

    // Recomputes the order through payConfirm and applies the coupon; a null coupon returns null,
    // and a coupon marked unusable throws with its tip. The coupon is applied with getOrders
    // rather than build.
    @Override
    public Orders calcOrdersByCoupons(CouponDTO couponDTO, Orders orders) {
        if (couponDTO == null) {
            return null;
        }

        // 计算订单既有金额
        Orders confirmOrders = payConfirm(orders);

        // 校验优惠券是否可用
        couponService.packCouponIsValid(couponDTO, orders);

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
        // At least one of userId and userNo must be present.
        if (StringUtils.isEmpty(orders.getUserId()) && StringUtils.isEmpty(orders.getUserNo())) {
            throw new UserException("用户信息丢失,请重新登录");
        }
        List<Orders> list = ordersMapper.selectOrderListByCondition(orders);
        list.forEach(e -> {
            // With queryStatus 1 each item gets its goods number, and the order takes the pre-sale
            // time and delivery days of its items' pre-sale records, the last item with a record
            // winning.
            int queryStatus = orders.getQueryStatus() == null ? 0 : orders.getQueryStatus();
            if (1 == queryStatus) {
                e.getItems().forEach(orderItem -> {
                    Goods goods = goodsMapper.selectByPrimaryKey(orderItem.getGoodsId());
                    orderItem.setGoodsNo(goods != null ? goods.getGoodsNo() : null);
                    OrderPreSalePOExample orderPreSalePOExample = new OrderPreSalePOExample();
                    orderPreSalePOExample.createCriteria().andOrderIdEqualTo(e.getId()).andMerchantIdEqualTo(e.getMerchantId()).andValidEqualTo(true).andGoodsIdEqualTo(orderItem.getGoodsId());
                    List<OrderPreSalePO> preSaleOrderPOS = orderPreSalePOMapper.selectByExample(orderPreSalePOExample);
                    if (!CollectionUtils.isEmpty(preSaleOrderPOS)) {
                        e.setPreSendDay(preSaleOrderPOS.get(0).getPreSendDay());
                        e.setPreSaleTime(preSaleOrderPOS.get(0).getPreSaleTime());
                    }
                });
            }
        });
        return list;
    }

    // Files a refund request for one order item. A request whose auditStatus is 3 reopens the
    // rejected refund with the same refund number; any other request creates a new refund for the
    // item's full quantity, marks the item as refunding, updates pre-sale state and, for
    // self-pickup orders, notifies the store on the executor.
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void refundOrder(Integer itemId, RefundOrder refundOrder) {
        log.info("退单的参数======> {}", JSONObject.toJSONString(refundOrder));
        // 验证是否重复操作
        String checkStr = String.format("user:%s:add_order", refundOrder.getOrderNo() + ":" + itemId);
        // The key combines the order number from the request and the item id and lives one minute,
        // so the same item cannot be submitted twice within a minute.
        Boolean checkFlag = stringRedisTemplate.opsForValue().setIfAbsent(checkStr, "");
        if (!checkFlag) {
            log.info("用户ID {} 退单操作过于频繁", refundOrder.getUserId());
            throw new CustomException("退单操作过于频繁");
        }
        // 设置 1 分钟后过期
        stringRedisTemplate.expire(checkStr, 1, TimeUnit.MINUTES);
        // The item and its order must exist; the order's merchant and brand are copied onto the
        // refund before the checks.
        OrderItems orderItems = orderItemsMapper.selectByPrimaryKey(itemId);
        Orders orders = ordersMapper.selectByPrimaryKey(orderItems.getOrderId());
        log.info("使用订单的子商城id:{}和商户id:{}", orders.getMerchantId(), orders.getSysBrandId());
        refundOrder.setMerchantId(orders.getMerchantId());
        refundOrder.setSysBrandId(orders.getSysBrandId());

        // 检查是否符合退款条件
        checkRefund(refundOrder, orderItems, orders);
        // 判断是否是二次申请退款
        if (refundOrder.getAuditStatus() != null && refundOrder.getAuditStatus() == (byte) 3) {
            // 使用审核失败退单id
            RefundOrder rf = new RefundOrder();
            // A reopen needs a valid refund with this number in status 2; it is reset to status 0
            // with the new type, reason and return shipping number.
            rf.setRefundNo(refundOrder.getRefundNo());
            rf.setAuditStatus(new Byte("2"));
            rf.setValid(1);
            rf = refundOrderMapper.selectOne(rf);

            if (rf != null) {
                RefundOrder rfo = new RefundOrder();
                rfo.setAuditStatus(new Byte("0"));
                rfo.setAuditAt(new Date());
                rfo.setGmtModified(new Date());
                rfo.setId(rf.getId());
                rfo.setRefundType(refundOrder.getRefundType());
                rfo.setRefundReason(refundOrder.getRefundReason());
                rfo.setRefundShippingNo(refundOrder.getRefundShippingNo());
                // 判断是否最后一个售后的商品，如果是且未发货，退运费
                Example orderItemsExample = new Example(OrderItems.class);
                Example.Criteria criteria = orderItemsExample.createCriteria();
                criteria.andEqualTo("orderNo", refundOrder.getOrderNo());
                // The first count covers all items of the order; adding the SUCCESS condition to
                // the same criteria makes the second count only refunded ones. With 3 items of
                // which 2 are refunded and nothing shipped, this refund also returns the shipping
                // fee.
                int orderItemsCount = orderItemsMapper.selectCountByExample(orderItemsExample);
                log.info("RefundOrderServiceImpl#updateRefundStatus orderItemsCount:{}", orderItemsCount);
                criteria.andEqualTo("refundStatus", RefundStatus.SUCCESS);
                int orderItemsAlreadyRefundCount = orderItemsMapper.selectCountByExample(orderItemsExample);
                log.info("RefundOrderServiceImpl#updateRefundStatus orderItemsAlreadyRefundCount:{}", orderItemsAlreadyRefundCount);
                if (orderItemsCount - orderItemsAlreadyRefundCount == 1
                        && LogisticsStatusEnum.UN_SEND.equals(orders.getLogisticsStatus())) {
                    rfo.setRefundShippingFee(orders.getShippingFee());
                }
                refundOrderMapper.updateByPrimaryKeySelective(rfo);

            } else {
                throw new CustomException("退款单未找到，请重新检查");
            }
        } else {

            // A new refund is allowed only for an item with no refund in progress.
            if (!orderItems.getRefundStatus().equals(RefundStatus.NONE)) {
                throw new CustomException("商品已申请退款中");
            }
            // 生成退单id
            String refundNo = DateUtil.format(LocalDateTime.now(), "yyyyMMddHHmmss")
                    + RandomCodeUtil.randCode(10);
            // The refund number is the current time as yyyyMMddHHmmss followed by randCode(10).
            Date date = new Date();
            refundOrder.setOrderNo(orderItems.getOrderNo());
            refundOrder.setMerchantId(orderItems.getMerchantId());
            refundOrder.setUserId(orders.getUserId());
            refundOrder.setUserName(orders.getUserName());
            refundOrder.setUserNo(orders.getUserNo());
            refundOrder.setItemId(orderItems.getId());
            refundOrder.setRefundAt(date);
            refundOrder.setGmtCreate(date);
            refundOrder.setGmtModified(date);
            refundOrder.setRefundQuantity(orderItems.getSaleQuantity());
            // 添加退单id
            refundOrder.setRefundNo(refundNo);
            // Price system 0 refunds the item's pay amount, points and balance; other price
            // systems refund the whole order's points and no balance. The refunded money is the
            // item's WeChat amount in both cases.
            if (orders.getPriceSystem().equals(0)) {
                refundOrder.setItemAmout(orderItems.getItemsPayAmount());
                refundOrder.setRefundIntegral(orderItems.getDeductionIntegral());
                refundOrder.setRefundBalance(orderItems.getDeductionBalance());
            } else {
                refundOrder.setRefundIntegral(Integer.parseInt(orders.getPoints() + ""));
                refundOrder.setRefundBalance(BigDecimal.ZERO);
            }
            log.info("订单退款的金额：{}", orderItems.getWepayAmount());
            refundOrder.setRefundAmount(orderItems.getWepayAmount());
            refundOrderMapper.insertSelective(refundOrder);
            orderItems.setRefundStatus(RefundStatus.REFUND);
            orderItemsMapper.updateByPrimaryKeySelective(orderItems);
            // 扩展 更改退款状态
            Integer presellStatus = orders.getPresellStatus();
            if (!OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
                orderPresellExpandService.refundModify(orderItems.getOrderNo(), refundNo);
            }

            // 发线下接口
            if (Integer.valueOf(ShippingModeEnum.SELF_MENTION.getCode()).equals(orders.getShippingMode())) {
                // Self-pickup orders notify the store asynchronously; a failure is printed and
                // logged and does not affect the refund.
                log.info("自提订单推送线下 orders:{}", JSON.toJSON(orders));
                SelfPickNoticeRequestVO requestVO = new SelfPickNoticeRequestVO();
                requestVO.setBuyerName(orders.getUserName());
                requestVO.setBuyerPhone(orders.getMobile());
                requestVO.setOrderNo(orders.getOrderNo());
                requestVO.setRefundTime(
                        com.lanlania.fastboot.quatatec.utils.DateUtil.format(refundOrder.getGmtCreate(), com.lanlania.fastboot.quatatec.utils.DateUtil.ymdhms));
                requestVO.setSysBrandId(orders.getSysBrandId());
                requestVO.setSysCompanyId(orders.getSysCompanyId());
                requestVO.setOfflineStoreId(orders.getPickStoreId());
                requestVO.setWxNick(orders.getUserName());
                scheduledThreadPoolExecutor.execute(() -> {
                    try {
                        quatatecInterface.selfPickedOrderNoticeShow(requestVO, quatatecProperties.getShowSelfPickedOrderRefundNoticeUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                        log.info(e.getMessage());
                    }
                });
            }
        }
    }


    /**
     * 检查是否符合退款条件
     */
    private void checkRefund(RefundOrder refundOrder, OrderItems orderItems, Orders orders) {
        // Orders not yet shipped skip every check. Otherwise the receipt rule is checked, a return
        // of type 2 needs a return shipping number, and the request must fall before a deadline:
        // receipt time plus awaitOrderReturn days, or shipping time plus awaitOrderReturn and
        // awaitOrderConfirm days when not yet received.
        if (!LogisticsStatusEnum.UN_SEND.equals(orders.getLogisticsStatus())) {
            // 检查确认收货之后是否超过多少天
            checkRefundCondition(orders);
            // 检查是否退货有物流信息
            if (refundOrder.getRefundType() == 2) {
                InputValidator.checkEmpty(refundOrder.getRefundShippingNo(), "退货物流编号");
            }

            Config config = CommonConfigServiceImpl.findSysConfig(refundOrder.getMerchantId());
            Integer awaitOrderReturn = config.getAwaitOrderReturn();
            Integer awaitOrderConfirm = config.getAwaitOrderConfirm();

            Calendar cl = Calendar.getInstance();
            Date receiptAt = orders.getReceiptAt();
            if (receiptAt != null) {
                //订单已收货
                log.info("订单已退单,时间:{},awaitOrderReturn:{}", receiptAt, awaitOrderReturn);
                cl.setTime(receiptAt);
                // 增加可售后天数
                cl.add(Calendar.DAY_OF_YEAR, awaitOrderReturn);
            } else {
                //订单已发货
                receiptAt = orders.getShippingAt();
                log.info("订单已发货,时间:{},awaitOrderReturn:{},awaitOrderConfirm:{}",
                        new Object[]{receiptAt, awaitOrderReturn, awaitOrderConfirm});
                // With shipment on day 1, 7 return days and 10 confirm days the deadline is day
                // 18.
                cl.setTime(receiptAt);
                // 增加可售后天数 = 可售后天数+确认收货天数
                cl.add(Calendar.DAY_OF_YEAR, awaitOrderReturn + awaitOrderConfirm);
            }
            Date returnDate = cl.getTime();
            if (returnDate.before(new Date())) {
                throw new CustomException("您的订单已完成多日无法申请售后");
            }
        }


    }

    /**
     * 检查是否超过可申请售后天数
     */
    private void checkRefundCondition(Orders orders) {
        // Only received orders are checked: the time since receipt must not exceed
        // awaitOrderReturn days, 7 days being 604,800,000 ms.
        if (orders.getReceiptAt() == null) {
            return;
        }
        Config sysConfig = configService.findSysConfig(orders.getMerchantId());
        // 订单确认收货 awaitOrderReturn天后不能申请售后
        if (System.currentTimeMillis() - orders.getReceiptAt().getTime()
                > sysConfig.getAwaitOrderReturn() * 24 * 3600 * 1000L) {
            throw new CustomException("订单确认收货" + sysConfig.getAwaitOrderReturn() + "天后不能申请售后");
        }
    }


    // Builds a WeChat JS payment for an order: the shipping info is checked again, the amount is
    // the order's payAmount, and pre-sale orders get their payment data from
    // orderPayConfirmService instead.
    @Override
    public JsPayResponse payment(Integer ordersId, String appid) {
        InputValidator.checkNull(ordersId, "订单ID");
        Orders orders = ordersMapper.selectByPrimaryKey(ordersId);
        // 支付前验证收货信息
        checkOrdersShippingInfo(orders);
        WechatJsPayDTO wechatJsPayDTO = WechatJsPayDTO.builder().appid(appid).isTest(wechatProperties.isTest()).body(wechatProperties.getPay().getBody()).notifyUrl(wechatProperties.getUrls().get("pay-notify")).openid(orders.getWechatOpenid()).orderNo(orders.getOrderNo()).totalFee(orders.getPayAmount()).build();
        // 扩展业务接入
        Integer presellStatus = orders.getPresellStatus();
        if (!OrderPreSellStatusEnum.NONE.getCode().equals(presellStatus)) {
            wechatJsPayDTO = orderPayConfirmService.payment(orders, appid);
        }
        log.info("获取微信支付签名====>{}", JSONObject.toJSONString(wechatJsPayDTO));
        return prePay(wechatJsPayDTO, orders.getMerchantId());
    }

    /**
     * 微信支付
     */
    private JsPayResponse prePay(WechatJsPayDTO wechatJsPayDTO, Integer merchantId) {
        // 获取品牌微信支付配置
        Example example = new Example(WechatMchNew.class);
        // The merchant's own WeChat merchant config is required; its app id, merchant number, key
        // and certificate build the Wepay client.
        example.createCriteria().andEqualTo("merchantId", merchantId);
        WechatMchNew mchNew = wechatMchNewMapper.selectOneByExample(example);
        if (mchNew == null) {
            throw new CustomException("品牌ID:" + merchantId + ",未操作微信支付配置");
        }
        WechatMp wechatMp = new WechatMp();
        wechatMp.setAppid(mchNew.getAppId());

        WechatMch wechatMch = new WechatMch();
        wechatMch.setMchKey(mchNew.getMchKey());
        wechatMch.setMchNo(mchNew.getMchNo());
        wechatMch.setP12(mchNew.getP12());
        Wepay wepay = wechatService.getWepay(wechatMp, wechatMch);

        JsPayRequest jsPayRequest = new JsPayRequest();
        jsPayRequest.setBody(wechatJsPayDTO.getBody());
        jsPayRequest.setOutTradeNo(wechatJsPayDTO.getOrderNo());
        // WeChat takes fen, so yuan are multiplied by 100 and truncated: 12.34 becomes 1234.
        jsPayRequest.setTotalFee(wechatJsPayDTO.getTotalFee().multiply(new BigDecimal("100")).intValue());
        jsPayRequest.setOpenId(wechatJsPayDTO.getOpenid());
        // The client IP comes from the current servlet request, so this must run on a request
        // thread.
        jsPayRequest.setClientIp(IpAddressHelper.getRemoteHost(
                ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest()));
        jsPayRequest.setNotifyUrl(wechatJsPayDTO.getNotifyUrl());
        jsPayRequest.setTimeStart(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));

        log.info("微信支付签名参数===>{}", JSONObject.toJSONString(jsPayRequest));
        return wepay.pay().jsPay(jsPayRequest);
    }

    private void checkOrdersShippingInfo(Orders orders) {
        // Delivery orders (mode 0) need full recipient and address fields; any other mode needs
        // the pickup store id and name.
        if (orders.getShippingMode().equals(0)) {
            InputValidator.checkEmpty(orders.getShippingName(), "收货人姓名");
            InputValidator.checkEmpty(orders.getShippingMobile(), "手机号码");
            InputValidator.checkEmpty(orders.getShippingProvince(), "省份");
            InputValidator.checkEmpty(orders.getShippingCity(), "城市");
            InputValidator.checkEmpty(orders.getShippingDistrict(), "地区");
            InputValidator.checkEmpty(orders.getShippingAddress(), "详细地址");
        } else {
            InputValidator.checkEmpty(orders.getPickStoreId(), "自提门店ID");
            InputValidator.checkEmpty(orders.getPickStoreName(), "自提门店名称");
        }
    }


    /**
     * 售后接口完成后通知订单修改值
     */
    @Override
    public void updateRefundItems(OrderItems orderItems) {
        // Writes the item's refund fields, then closes the order as failed with reason refund
        // completed when no valid item of the order remains outside the SUCCESS refund status.
        log.info("OrdersServiceImpl#updateRefundItems:{}", JSON.toJSONString(orderItems));
        int result = orderItemsMapper.updateByPrimaryKeySelective(orderItems);
        log.info("updateRefundItems_result:{}", result);
        OrderItemsPO itemsPO = orderItemsPOMapper.selectByPrimaryKey(orderItems.getId());
        log.info("updateRefundItems_selectItem：{}", JSON.toJSONString(itemsPO));
        OrderItemsPOExample orderItemsPOExample = new OrderItemsPOExample();
        orderItemsPOExample.createCriteria()
                .andRefundStatusNotEqualTo(RefundStatus.SUCCESS.toString())
                .andValidEqualTo(Boolean.TRUE)
                .andOrderNoEqualTo(itemsPO.getOrderNo());
        List<OrderItemsPO> list = orderItemsPOMapper.selectByExample(orderItemsPOExample);
        log.info("updateRefundItems_UNRefundSuccess:{}", JSON.toJSONString(list));
        if (CollectionUtils.isEmpty(list)) {
            //订单全部退款成功 关闭订单
            OrdersPO ordersPO = new OrdersPO();
            ordersPO.setId(itemsPO.getOrderId());
            ordersPO.setOrderStatus(OrdersStatusEnum.FAIL.toString());
            ordersPO.setClosedAt(new Date());
            ordersPO.setClosedReason("退款完成");
            log.info("updateRefundItems_closeOrder:{}", JSON.toJSONString(ordersPO));
            ordersPOMapper.updateByPrimaryKeySelective(ordersPO);
        }
        log.info("退款回调成功");
    }


    public BigDecimal getIntegralProportion(String memberCode) {
        return quatatecInterface.getIntegralProportion(memberCode);
    }

    // Deducts points through the external interface with the REDUCE operation.
    public RestResult wscConsumeIntegralChange(String memberCode, Integer integral, String orderNo) {
        return quatatecInterface.operationIntegral(memberCode, integral, OperationTypeEnum.REDUCE.getCode(), orderNo);
    }

    // Deducts balance through the external interface with the REDUCE operation.
    public RestResult wscConsumeBalance(String memberCode, BigDecimal balance, String orderNo) {
        return quatatecInterface.operationBalance(memberCode, balance, OperationTypeEnum.REDUCE.getCode(), orderNo);
    }

    // Loads the order by number and only the item with the given id, adding goods number and spec
    // ids; the item's goods and SKU must exist.
    @Override
    public Orders findOneByCondition(String ordersNo, Integer itemsId) {
        // 查询基础订单信息
        Orders orders = new Orders();
        orders.setOrderNo(ordersNo);
        orders = ordersMapper.selectOne(orders);
        // 查询子项
        OrderItems orderItems = new OrderItems();
        orderItems.setId(itemsId);
        List<OrderItems> select = orderItemsMapper.select(orderItems);
        // 查询商品信息
        if (!CollectionUtils.isEmpty(select)) {
            select.forEach(e -> {
                Goods goods = goodsMapper.selectByPrimaryKey(e.getGoodsId());
                e.setGoodsNo(goods.getGoodsNo());

                // 查询当前订单项商品的规格并设置
                GoodsSkuDetail goodsSkuDetail = new GoodsSkuDetail();
                goodsSkuDetail.setSkuNo(e.getGoodsSkuNo());
                goodsSkuDetail.setGoodsId(goods.getId());
                goodsSkuDetail = goodsSkuDetailMapper.selectOne(goodsSkuDetail);
                e.setSpecIds(goodsSkuDetail.getSpecIds());
            });
            orders.setItems(select);
        }
        return orders;
    }

    /**
     * 根据订单no查询订单
     */
    @Override
    public Orders findOrderByOrderNo(String orderNo) {
        return ordersMapper.selectOneByOrderNo(orderNo);
    }


    /**
     * 校验印章
     */
    public JSONObject checkCompanyValid(Orders orders) {
        // The log leaves out corporationPassword. The company is verified by name and id card when
        // both are given, otherwise by phone and password, and otherwise the result carries code
        // -1, which checkSeal treats as a failed check.
        log.info("印章check数据入参:[{}]", JSON.toJSONString(orders, (PropertyFilter) (object, name, value) -> !"corporationPassword".equals(name)));
        // 获取订单信息
        OrderItems orderItems = orders.getItems().get(0);
        String corporation = orderItems.getCorporation();
        String corporationIdCard = orderItems.getCorporationIdCard();
        String corporationTel = orderItems.getCorporationTel();
        String corporationPassword = orderItems.getCorporationPassword();
        JSONObject result;
        if ((!StringUtils.isEmpty(corporation)) && (!StringUtils.isEmpty(corporationIdCard))) {
            result = quatatecInterface.checkCorporation(corporation, corporationIdCard);
        } else if ((!StringUtils.isEmpty(corporationTel)) && (!StringUtils.isEmpty(corporationPassword))) {
            result = quatatecInterface.checkCorporationPassword(corporationTel, corporationPassword);
        } else {
            result = new JSONObject();
            result.put("code", -1);
            result.put("msg", "印章入参不合法");
        }
        return result;
    }

    public static void main(String[] args) {
        if (!OrderPreSellOrderStatusEnum.APPROVED.getCode().equals(2)) {
            throw new MallWechatException("已支付定金 预售订单 退单失败,订单未审批");
        }
    }
}

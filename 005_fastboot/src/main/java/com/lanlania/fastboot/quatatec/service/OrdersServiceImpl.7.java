package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mzlion.core.json.gson.JsonUtil;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.baison.utils.RetryUtil;
import com.lanlania.fastboot.quatatec.dto.CouponDTO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.OrderItems;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.RetryInfoRecord;
import com.lanlania.fastboot.quatatec.enums.ErpSystemType;
import com.lanlania.fastboot.quatatec.enums.MarketActivityTradeStatusEnum;
import com.lanlania.fastboot.quatatec.enums.OrderActivityTypeEnum;
import com.lanlania.fastboot.quatatec.enums.OrdersStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PayStatus;
import com.lanlania.fastboot.quatatec.enums.PayStatusEnum;
import com.lanlania.fastboot.quatatec.enums.PushFlagEnum;
import com.lanlania.fastboot.quatatec.enums.PushToWhereEnum;
import com.lanlania.fastboot.quatatec.event.OrderEvent;
import com.lanlania.fastboot.quatatec.event.payorder.OrderPayEvent;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.OrderItemsMapper;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.RetryInfoRecordMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityStatisticalByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityOrdersPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivitySecKillStatisticalDetailSearchPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityStatisticalPO;
import com.lanlania.fastboot.quatatec.service.orderpush.OrderPushService;
import com.lanlania.fastboot.quatatec.service.seckill.CreateGoodsStaticatical;
import com.lanlania.fastboot.quatatec.vo.order.OrderPushRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalVisitRequestVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import me.hao0.wechat.exception.WechatException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class OrdersServiceImpl implements OrdersService {

	private static final Logger log = LoggerFactory.getLogger(OrdersServiceImpl.class);

	@Autowired
	private OrderPushService orderPushService;

	@Resource
	private MarketActivityStatisticalByDesignerPOMapper marketActivityStatisticalByDesignerPOMapper;

	@Resource
	private MarketActivityGoodsSecKillStatisticalByDesignerPOMapper marketActivityGoodsSecKillStatisticalByDesignerPOMapper;

	@Resource
	private MarketActivityOrdersPOMapper marketActivityOrdersPOMapper;

	@Autowired
	private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

	@Resource
	private OrdersMapper ordersMapper;

	@Resource
	private OrderItemsMapper orderItemsMapper;

	/**
	 * Injected as a lazy proxy, resolved on first call.
	 */
	@Lazy
	@Resource
	private CouponService couponService;

	@Resource(name = "commonConfigService")
	private ConfigService configService;

	@Resource
	private StringRedisTemplate stringRedisTemplate;

	@Resource
	private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

	@Resource
	private GoodsMapper goodsMapper;

	@Resource
	private GoodsSkuDetailMapper goodsSkuDetailMapper;

	@Resource
	private MarketActivityOrdersMapper marketActivityOrdersMapper;

	@Resource
	private MarketActivityMapper marketActivityMapper;

	@Autowired
	private AssembleService assembleService;

	@Autowired
	private ApplicationContext applicationContext;

	@Resource
	private E3OrderService e3OrderService;

	@Autowired
	private RetryInfoRecordMapper retryInfoRecordMapper;

	@Override
	public void updateForPaySuccess(Orders orders) {
		log.info("updateForPaySuccess更新入参:[{}]", JSON.toJSON(orders));
		// Rejects an empty order number before it is used in the Redis key and the queries.
		InputValidator.checkEmpty(orders.getOrderNo(),"订单编号");
		String key = String.format("orders:%s:pay_notify_processed", orders.getOrderNo());
		Date now = new Date();
		// Mutates the caller's object; its set fields form the selective update applied at 177.
		orders.setOrderStatus(OrdersStatusEnum.TRADE);
		orders.setPayStatus(PayStatusEnum.SUCCESS);
		orders.setPayAt(now);
		orders.setGmtModified(now);

		Example example = new Example(Orders.class);
		example.createCriteria().andEqualTo("orderNo", orders.getOrderNo());

		Orders param = new Orders();
		param.setOrderNo(orders.getOrderNo());
		// `od` is read before the status update and keeps the old pay status. Later steps use it
		// for order number, items, coupon and activity fields, not for status.
		Orders od = ordersMapper.selectOrdersDetailById(param);
		log.info("OrdersServiceImpl#updateForPaySuccess od:{}", JSON.toJSONString(od));

		// Coupon verification runs only when the order carries a coupon number. If it throws, the
		// order status is left unchanged.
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

		// Runs only after coupon verification and sales increment have already happened. If no row
		// matches the order number, a CustomException is thrown, but those two steps are not
		// rolled back here.
		int result = ordersMapper.updateByExampleSelective(orders, example);
		if (result == 0) {
			throw new CustomException("修改订单支付状态失败");
		}


		/**支付成功后异步推送检查**/
		try{
			// The push runs on the executor thread, so its failures never reach this method. The
			// catch only covers submitting the task.
			scheduledThreadPoolExecutor.execute(() -> {
				log.info("订单[" + od.getOrderNo() + "]进入异步推送检查");
				orderPushService.orderPushErp(new OrderPushRequestVO(od.getMerchantId(), od.getOrderNo()));
			});
		}catch (Exception e){
			log.error("OrdersServiceImpl#进入推送检查异常:[{}]_[{}]", e.getMessage(), e.getStackTrace());
		}


		log.info("支付成功后推送E3");
		// Re-reads the order after the update at 177. The pay-status check below therefore sees
		// SUCCESS, whereas `od` still holds the values from before the update. Moving this read
		// above the update would skip the E3 push.
		Orders ordersE3 = ordersMapper.selectOneByOrderNo(od.getOrderNo());
		log.info("ordersE3:{}",JSON.toJSONString(ordersE3));
		//支付状态为支付成功，并且erp系统为e3系统进行对接
		if(PayStatusEnum.SUCCESS.equals(ordersE3.getPayStatus())){
			Config config = new Config();
			config.setMerchantId(ordersE3.getMerchantId());
			Config oneByCondition = (Config) configService.findOneByCondition(config);
			log.info("oneByCondition:{}",JSON.toJSONString(oneByCondition));
			// The E3 push happens only when the merchant's configured ERP system code equals the
			// E3 code.
			if(oneByCondition.getErpSystem().equals(ErpSystemType.E3.getCode())){
				BaisonResponseDTO baisonResponseDTO = null;
				// E3 push failures do not propagate. They are stored as a retry record with the
				// serialized order as request parameters. If that insert also fails it is only
				// logged, and payment handling continues.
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
					// The response is serialized with its "data" field excluded.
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
			// Event publishing failures are logged and do not abort the rest of the payment
			// handling.
			try {
				log.info("OrdersServiceImpl#updateForPaySuccess addOrderEvent:{}", JSON.toJSONString(addOrderEvent));
				applicationContext.publishEvent(addOrderEvent);
			}catch (Exception e){
				log.warn("OrdersServiceImpl#updateForPaySuccess applicationContext.publishEvent error:{}", e.getMessage());
			}

			//发布支付成功回调接口
			try {
				OrderPayEvent orderPayEvent = new OrderPayEvent(applicationContext,od);
				applicationContext.publishEvent(orderPayEvent);
			}catch (Exception e){
				log.error("支付成功回调时间---新error:{}", e.getMessage());
			}
		}


		// Returns only when there is no activity-order id and the type is "0". This return also
		// skips the Redis expiry at 422 and the group-buy push at the end. Every other combination
		// continues, including a null id with another type.
		if (od.getMarketActivityOrdersId() == null && "0".equals(od.getOrdersActivityType())) {
			return;
		}
		MarketActivityOrders marketActivityOrders = marketActivityOrdersMapper.selectByPrimaryKey(od.getMarketActivityOrdersId());
		if (marketActivityOrders != null) {
			MarketActivityOrders tempS = new MarketActivityOrders();
			tempS.setId(marketActivityOrders.getId());
			//交易状态:已支付
			tempS.setTradeStatus("1");
			tempS.setGmtModified(new Date());
			log.info("orders:{}", JSON.toJSON(od));
			// Type "1" also records order status and success time; type "2" only gets the paid
			// trade status. The seckill type updates after its statistics.
			if ("1".equals(od.getOrdersActivityType())) {
				tempS.setOrdersStatus("1");
				tempS.setSuccessTime(new Date());
				marketActivityOrdersMapper.updateByPrimaryKeySelective(tempS);
			} else if ("2".equals(od.getOrdersActivityType())) {
                marketActivityOrdersMapper.updateByPrimaryKeySelective(tempS);
			}else if (OrderActivityTypeEnum.MS.getCode().toString().equals(od.getOrdersActivityType())) {
                //处理秒杀统计
				try {
					// Per-goods totals plus activity totals. Example: items (goods 5, 10.00, qty
					// 1), (goods 5, 20.00, qty 2), (goods 7, 5.00, qty 1) give goodsAmount
					// {5=30.00, 7=5.00}, goodsQuantity {5=3, 7=1}, activity amount 35.00, quantity
					// 4.
					BigDecimal activityBuyAmount = BigDecimal.ZERO;
					Integer activityBuySalQuantity = 0;
					Map<Integer, BigDecimal> goodsAmount = new HashMap<>();
					Map<Integer, Integer> goodsQuantity = new HashMap<>();
					String activityNo = marketActivityOrders.getActivityNo();
					//获取活动等数据
					MarketActivity secKillActivity = new MarketActivity();
					secKillActivity.setActivityNo(activityNo);
					List<MarketActivity> activities = marketActivityMapper.select(secKillActivity);
					// Statistics need exactly one activity for the activity number; zero or
					// duplicates abort with CustomException.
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
					// Exactly one statistics summary row is required for the activity.
					if (marketActivitySecKillStatisticalDetailSearchPOS == null || marketActivitySecKillStatisticalDetailSearchPOS.size() != 1) {
						log.info("统计总表数据查询:{}", JSON.toJSON(marketActivitySecKillStatisticalDetailSearchPOS == null ? null : marketActivitySecKillStatisticalDetailSearchPOS.size()));
						throw new CustomException("统计总表数据查询"+JSON.toJSONString(marketActivitySecKillStatisticalDetailSearchPOS == null ? null : marketActivitySecKillStatisticalDetailSearchPOS.size()));
					}
					MarketActivityStatisticalPO activityStatisticalPO = new MarketActivityStatisticalPO();
					activityStatisticalPO.setMarketActivityStatisticalId(marketActivitySecKillStatisticalDetailSearchPOS.get(0).getMarketActivityStatisticalId());
					activityStatisticalPO.setMarketActivityId(activities.get(0).getId());
					activityStatisticalPO.setMarketActivityStatisticalOrderAmount(activityBuyAmount);
					// Each paid order contributes one order to the activity totals.
					activityStatisticalPO.setMarketActivityStatisticalOrderNum(1);
					activityStatisticalPO.setMarketActivityStatisticalSkuQuantity(activityBuySalQuantity);
					//设置默认值为1,因为此处已经在订单满足付款的条件下执行，如果用户不存在活动付款人数中
					activityStatisticalPO.setMarketActivityStatisticalPayNum(1);
					//如果用户存在活动付款人数中不增加活动统计主表的付款人数
					MarketActivityOrdersPOExample checkActivityPayNumExample = new MarketActivityOrdersPOExample();
					// Runs before this order's own activity record gets trade status "1" at 411.
					// The lookup therefore finds only this user's earlier matching records. If one
					// exists, the payer count contribution drops to 0.
					checkActivityPayNumExample.createCriteria().andActivityNoEqualTo(activityNo).andTradeStatusEqualTo(MarketActivityTradeStatusEnum.PAY_SUCCESS.getCode().toString()).andValidEqualTo(1).andUserNoEqualTo(userNo);
					List<MarketActivityOrdersPO> checkActivityResult = marketActivityOrdersPOMapper.selectByExample(checkActivityPayNumExample);
					if (checkActivityResult != null && checkActivityResult.size() > 0) {
						log.info("该用户编号:{}参与的活动编号:{}查出的结果为:{}", userNo, activityNo, JSON.toJSON(checkActivityResult));
						activityStatisticalPO.setMarketActivityStatisticalPayNum(0);
					}
					// 更新统计总表
					int i = marketActivityStatisticalByDesignerPOMapper.updateActivityPayNum(activityStatisticalPO);
					// Exactly one statistics row must be updated. Otherwise a CustomException ends
					// the statistics step before any per-goods figures are written.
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
						// A count other than one is only logged. With an empty list the blank PO
						// below stays in use, so its seckill id is null in the lookups that
						// follow.
						if (marketActivityGoodsSecKillPOS == null || marketActivityGoodsSecKillPOS.size() != 1) {
							log.info("商品统计表表数据查询:{}", JSON.toJSON(marketActivityGoodsSecKillPOS == null ? null : marketActivityGoodsSecKillPOS.size()));
						}
						MarketActivityGoodsSecKillPO marketActivityGoodsSecKillPO = new MarketActivityGoodsSecKillPO();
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
						// Same idea per goods: a prior matching record for this user, activity and
						// goods sets this goods' payer contribution to 0.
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
				marketActivityOrdersMapper.updateByPrimaryKeySelective(tempS);
			}
			// Runs for every activity type once the activity order exists, but only if an activity
			// with that number is found.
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
		  temp.setOrderNo(od.getOrderNo());
		  // Re-reads the order to get the current group-full flag rather than the value loaded at
		  // 161.
		  temp = ordersMapper.selectOne(temp);
		  // The offline push happens only for group-buy type "2" once the group is full, and it
		  // runs asynchronously.
		  if("2".equals(od.getOrdersActivityType()) && temp.getAssembleIsFull().equals(1)){
			scheduledThreadPoolExecutor.execute(() -> {
				log.info("拼团订单成团推送线下:当前订单号:{}",od.getOrderNo());
				assembleService.assembleOrdersOfflineHandler(od.getOrderNo());
			});
		  }
	}

}
